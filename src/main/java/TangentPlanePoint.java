/*
 * Pairs a point on a tangent plane with the surface point at the same x and y, and draws both as
 * markers joined by a thick black line. Both z values come from the owning TangentPlane: the plane
 * function through its getTanPlane() and the surface function through its creator, cast to
 * Surface. Marker size follows the surface's maximum divided by 80, so the markers scale with the
 * plotted range. update() reads the plane function, so the owner must rebuild its plane before
 * calling it.
 */
import com.sun.opengl.util.GLUT;

import java.util.Vector;

import javax.media.opengl.GL;

//This class represents one point on the tangent plane, and the corresponding point on the surface, with a line connecting the two.
public class TangentPlanePoint implements DrawableObject{
	
	private GL gl;
	private GLUT glut = new GLUT();
	
	private TangentPlane creator;
	private Vector created = new Vector();
	
	private boolean isTransparent = false;
	private boolean isVisible = true;
	
	private Point3f tanPlanePt;
	private Point3f surfacePt;
	private DrawablePoint drawableTanplanePt;
	private DrawablePoint drawableSurfacePt;
	
	/**
	 * The owner must already hold its plane surface, because getTanPlane().getFunc() is read here;
	 * TangentPlane builds tanPlane before it constructs this point.
	 */
	public TangentPlanePoint(GL gl, TangentPlane creator, float x, float y) {
		this.gl = gl;
		this.creator = creator;
		
		Surface surface = (Surface)creator.getCreator();
		xyExpression tanplaneFunc = creator.getTanPlane().getFunc();
		xyExpression surfaceFunc = surface.getFunc();		

		// Both points share x and y, so the joining line is vertical and its length is the gap
		// between plane and surface; at (1,0) with a plane z of 2 and a surface z of 1.5, it spans
		// z 1.5 to 2.
		tanPlanePt = new Point3f(x,y,tanplaneFunc.eval(x,y));
		surfacePt = new Point3f(x,y,surfaceFunc.eval(x, y));
		
		drawableTanplanePt = new DrawablePoint(gl, tanPlanePt);
		// With a surface maximum of 8 the scale factor is 8/80 = 0.1.
		drawableTanplanePt.ptScaleFactor = surface.getMax()/80;
		
		drawableSurfacePt = new DrawablePoint(gl, surfacePt);
		drawableSurfacePt.ptScaleFactor = surface.getMax()/80;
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

	public void setCreator(DrawableObject creator) {
		this.creator = (TangentPlane)creator;
	}
	
	public void setCreated(Vector created) {
		this.created = created;
	}
	
	public boolean isTransparent() {
		return isTransparent;
	}
	
	public void setTransparent(boolean b) {
		isTransparent = b;
	}
	
	public void draw(GL gl){
		drawableTanplanePt.draw(gl);
		drawableSurfacePt.draw(gl);
		
        // Line width 5 stays set in the GL state after this call returns.
        gl.glMaterialfv(GL.GL_FRONT, GL.GL_AMBIENT_AND_DIFFUSE, GLColors.black, 0);
        gl.glLineWidth(5.0f);
        gl.glBegin(GL.GL_LINES);
            gl.glVertex3f(tanPlanePt.x,tanPlanePt.y,tanPlanePt.z);
            gl.glVertex3f(surfacePt.x,surfacePt.y,surfacePt.z);
        gl.glEnd();	
	}
	
	/**
	 * x and y are kept and both z values are re-evaluated. The markers are moved to the new points;
	 * they draw at their point, so no new display lists are made.
	 */
	public void update(){
		Surface surface = (Surface)creator.getCreator();
		xyExpression tanplaneFunc = creator.getTanPlane().getFunc();
		xyExpression surfaceFunc = surface.getFunc();
		
		// New Point3f objects replace the old ones, so references returned earlier by
		// getTanPlanePt or getSurfacePt keep their old values.
		tanPlanePt = new Point3f(tanPlanePt.x,tanPlanePt.y,tanplaneFunc.eval(tanPlanePt.x,tanPlanePt.y));
		surfacePt = new Point3f(surfacePt.x,surfacePt.y,surfaceFunc.eval(surfacePt.x, surfacePt.y));
		
		drawableTanplanePt.setPoint(tanPlanePt.x, tanPlanePt.y, tanPlanePt.z);
		drawableTanplanePt.ptScaleFactor = surface.getMax()/80;
		
		drawableSurfacePt.setPoint(surfacePt.x, surfacePt.y, surfacePt.z);
		drawableSurfacePt.ptScaleFactor = surface.getMax()/80;
	}
	
	public Point3f getTanPlanePt() {
		return tanPlanePt;
	}
	
	public Point3f getSurfacePt() {
		return surfacePt;
	}

    /**
     * Only the stored point changes: draw uses it for the line at once, but the marker stays where
     * it was until update() moves it.
     */
    public void setTanPlanePt(Point3f pt) {
    	tanPlanePt = pt;
    }
    
    public void setSurfacePt(Point3f pt) {
    	surfacePt = pt;
    }
}
