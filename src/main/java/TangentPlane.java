import java.util.Vector;

import javax.media.opengl.GL;

/**
 * A plane tangent to the creator surface at one point, drawn as its own Surface, with the tangent
 * point and an optional approximation point.
 */
public class TangentPlane implements DrawableObject{
	
	private GL gl;
	
	private Surface creator;			      //The surface this plane is tangent to
	private Surface tanPlane;                 //The surface of this tangent plane 
	private Vector created = new Vector();    //Vector of created objects
	private Point3f approxPt;                 //The approximation point
	private DrawablePoint tanPoint;           //The tangent point	
	private TangentPlanePoint tanPlaneApproxPt;          //The approximation point on the tangent plane
	private float [][] planeColor;                       //The color of this tangent plane
	private float scaleFactor;
	
	private boolean isTransparent = true;
	private boolean isVisible = true;
	
	
	/** Tangent plane constructor */
	public TangentPlane(GL gl, Surface creator, Point2f tanPointXY, float scaleFactor) {
		this.gl = gl;
		this.creator = creator;
		this.scaleFactor = scaleFactor;
				
		//Create the tangent point
		tanPoint = new DrawablePoint(gl, tanPointXY.x, tanPointXY.y, 
				 creator.getFunc().eval(tanPointXY.x, tanPointXY.y));
		// Marker size follows the surface range; for example, a max of 5 gives a scale of 0.0625.
		tanPoint.ptScaleFactor = creator.getMax()/80;
		
		//Create the tangent plane and its approximation point
		xyExpression expr = Calculus.calculateTangentPlane(creator.getFunc(), tanPoint.getPoint());
		// The plane is rebuilt as a Surface over the creator's min..max range so that it covers
		// the same domain.
		tanPlane = new Surface(gl, 10, creator.getMin(), creator.getMax(), expr);
		// This must come after tanPlane is assigned, because the TangentPlanePoint constructor
		// reads getTanPlane().getFunc(). The point starts at (0,0) and hidden.
		tanPlaneApproxPt = new TangentPlanePoint(gl,this,0,0);
		tanPlaneApproxPt.setVisible(false);
		
		// planeColor must be set before it is handed to the plane.
		setColorProperties();
		tanPlane.setColor(planeColor);
		tanPlane.setDrawMode(1);
	}
	
	public boolean isVisible() {
		return isVisible;
	}
	
	public void setVisible(boolean b){
		isVisible = b;
	}
	
	public DrawableObject getCreator() {
		return creator;
	}
	
	public Vector getCreated() {
		return created;
	}

	public void setCreated(Vector created) {
		this.created = created;
	}
	
	public void setCreator(DrawableObject creator) {
		this.creator = (Surface)creator;
	}
	
	public boolean isTransparent() {
		return isTransparent;
	}
	
	public void setTransparent(boolean b){
		isTransparent = b;
	}
	
	public void draw(GL gl){

		/** Clipping Plane */
		double clipZmax = creator.getMax();
		// Clip plane 0 keeps z >= -max and clip plane 1 keeps z <= max. Both stay enabled after
		// this method returns.
		double[] eqn = {0.0, 0.0, 1.0, clipZmax};
		double[] eqn2 = {0.0, 0.0, -1.0, clipZmax};

		gl.glClipPlane (GL.GL_CLIP_PLANE0, eqn, 0);
		gl.glEnable (GL.GL_CLIP_PLANE0);
		gl.glClipPlane(GL.GL_CLIP_PLANE1, eqn2, 0);
		gl.glEnable(GL.GL_CLIP_PLANE1);
				


		// The points are drawn opaque and write depth first. The plane is then blended without
		// writing depth, so it never hides anything drawn later. Blending is left on and the depth
		// mask off.
		gl.glDepthMask(true);
		gl.glDisable(GL.GL_BLEND);
		tanPoint.draw(gl);

		if (tanPlaneApproxPt.isVisible()){
			tanPlaneApproxPt.draw(gl);
		}

		gl.glEnable(GL.GL_BLEND);
		gl.glDepthMask(false);
		tanPlane.draw(gl);
	}
	
	//Update this tangent plane
	public void update() {		

		// The point keeps its x and y, and z is recomputed in case the surface function changed.
		tanPoint.setPoint(tanPoint.x, tanPoint.y, creator.getFunc().eval(tanPoint.x, tanPoint.y));
		tanPoint.ptScaleFactor = creator.getMax()/80;

		//Recreate the tangent plane and update its approximation point
		xyExpression expr = Calculus.calculateTangentPlane(creator.getFunc(), tanPoint.getPoint());
		// The plane must be rebuilt before tanPlaneApproxPt.update(), which reads the plane
		// function through getTanPlane(). Its update() frees its old display lists.
		tanPlane.setMin(creator.getMin());
		tanPlane.setMax(creator.getMax());
		tanPlane.setFunc(expr);
		tanPlane.update();
		tanPlaneApproxPt.update();

		setColorProperties();
		tanPlane.setColor(planeColor);
		tanPlane.setDrawMode(1);

		// Dependent objects update last, so they see the rebuilt plane.
		for (int i=0; i < created.size(); i++){
			DrawableObject obj = (DrawableObject)created.elementAt(i);
			obj.update();
		}
	}
    
	public void setScaleFactor(float scaleFactor){
		this.scaleFactor = scaleFactor;
	}
	
	public Point3f getTanPoint() {
		return tanPoint.getPoint();
	}
	
	/**
	 * This only moves the point; the plane stays at the old point until update() is called.
	 */
	public void setTanPoint(Point2f tanPointXY) {
		tanPoint.setPoint(tanPointXY.x, tanPointXY.y, 
				 creator.getFunc().eval(tanPointXY.x, tanPointXY.y));
	}
	
	public Surface getTanPlane() {
		return tanPlane;
	}
	
	public TangentPlanePoint getTanPlaneApproxPt() {
		return tanPlaneApproxPt;
	}
	
	/**
	 * The expression is recomputed from the current tangent point rather than read from tanPlane.
	 */
	public String toString() {
		return "Tangent Plane: z = " + 
		Calculus.calculateTangentPlane(creator.getFunc(), tanPoint.getPoint()).getExpr();
	}
	
	private void setColorProperties() {
		//Pick the plane color from the surface's color scheme ID
		float[][] surfaceColor = creator.getColorScheme();
		// Row 5, column 0 of the scheme holds its ID. Any ID other than 0 or 1 gets purple.
		float schemeID = surfaceColor[5][0];

		if (schemeID == 0.0f){
			planeColor = GLColors.tanPlaneBlue;
		} 
		else if (schemeID == 1.0f) {
			planeColor = GLColors.tanPlaneYellow;
		}
		else if (schemeID == 2.0f){
			planeColor = GLColors.tanPlanePurple;
		}
		else {
			planeColor = GLColors.tanPlanePurple;
		}

	}
	

}
