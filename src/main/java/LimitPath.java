import java.util.Vector;

import javax.media.opengl.GL;

/**
 * A curve (x(t), y(t)) lifted onto the surface, with a point moving along it and an eye position
 * trailing it.
 */
public class LimitPath implements DrawableObject {

	// Where the functions are actually called, notifies listeners
	private CommandExecutor cmdExec;
	private GL gl;
	
	private DrawableObject creator;
	private Vector created = new Vector();
	private boolean isTransparent = false;
	private boolean isVisible = true;
	
	private Surface surface;
	private xyExpression xt;
	private xyExpression yt;
	private Point3f eyeLoc;
	private DrawablePoint centerLoc;
	private DrawableVector directionVector;
	private Vector3f eyeUp;
	private float centerT;
	private float eyeT;
	private float incrementT; // so I can increment or decrement
	private boolean flip;
	private boolean drawPoint = false;
	
	/* A display list. By creating an int of your object from GLGenLists() you
	give yourself a reference to it for use with GLCallList */
	private int limitPath;
	
	// This is for the +- that we have for Backward/Forward
	private boolean positiveDirection = true;
	
	/**
	 * Limit Path Constructor.  We must pass it the GL, command executor and Surface and
	 * the x(t) and y(t) expressions to help us draw this path
	 * @param gl
	 * @param cmdExec
	 * @param surface
	 * @param xt
	 * @param yt
	 */
	public LimitPath(GL gl, CommandExecutor cmdExec, Surface surface, xyExpression xt, xyExpression yt)
	{
		this.gl = gl;
		this.cmdExec = cmdExec;
		this.surface = surface;
		this.xt = xt;
		this.yt = yt;
		
		//Set some values
		incrementT = 0.05f;
		// The eye starts 0.6 behind the center in t. Moves keep that gap, and turnAround puts the
		// eye on the other side.
		centerT = -3;
		float x = xt.eval(centerT,0f);
		float y = yt.eval(centerT,0f);
		centerLoc = new DrawablePoint(gl, x, y, surface.getFunc().eval(x,y));
		centerLoc.ptScaleFactor = surface.getMax()/80f; // keeps size decent
		
		eyeT = -3.6f;
		x = xt.eval(eyeT,0f);
		y = yt.eval(eyeT,0f);
		eyeLoc = new Point3f(x, y, surface.getFunc().eval(x,y));
		
		// Set up
		directionVector = new DrawableVector(gl, 1f, 1f, 1f);
		// This is built from the surface points before the eye is raised below, so it follows the
		// curve on the surface.
		directionVector.setComponents(new Vector3f(centerLoc.x-eyeLoc.x,centerLoc.y-eyeLoc.y,centerLoc.z-eyeLoc.z));
		directionVector.setLocation(centerLoc.getPoint());
		directionVector.normalize();
		// Normalized then scaled, so the list is compiled at length 0.7 and its size on screen
		// comes only from vectorScaleFactor.
		directionVector.scalarMulti(0.7f);
		directionVector.vectorScaleFactor = surface.getMax()/8f; // This is cause it's drawn per unit length, make the parts also relative to the surface size
		directionVector.update();
		
		// Starts just above first xy-coord
		Vector3f unitNormal = Calculus.calculateNormalVector(surface.getFunc(), eyeLoc);
		unitNormal.normalize();
		// The eye sits 0.1 along the negated normal. eyeUp is this same offset, not a unit vector.
		unitNormal.scalarMulti(-0.1f);
		eyeLoc.x = eyeLoc.x+unitNormal.x;
		eyeLoc.y = eyeLoc.y+unitNormal.y;
		eyeLoc.z = eyeLoc.z+unitNormal.z;
		// Set the up vector
		eyeUp = unitNormal;
		
		// Only the first of the nine list ids is used.
		limitPath = gl.glGenLists(9);
		/* limitPath is a display list that holds the drawn path */
		gl.glNewList(limitPath, gl.GL_COMPILE);
		createPath(gl);
		gl.glEndList();		
	}
	
	/**
	 * Steps both t values by incrementT (0.05) in the travel direction. t has no bound, so the
	 * point can leave the drawn range -3 to 3.
	 */
	public void moveForward()
	{
		if(positiveDirection){
			increaseT();
		}else{
			decreaseT();
		}
		updatePtValues();
	}
	
	public void moveBackward()
	{
		if(positiveDirection){
			decreaseT();
		}else{
			increaseT();
		}
		updatePtValues();
	}
	
	public void turnAround()
	{
		if(positiveDirection){
			positiveDirection = false;
			// Moves the eye from 0.6 behind to 0.6 ahead in t, so it trails again in the new
			// direction. For example, centerT 0 with eyeT -0.6 becomes eyeT 0.6.
			eyeT += 2*0.6f;
		}else{
			positiveDirection = true;
			eyeT -= 2*0.6f;
		}
		updatePtValues();
	}
	
	public Point3f getCenterLoc()
	{
		return centerLoc.getPoint();
	}
	
	public Point3f getEyeLoc() // This is our spot that determines where our eye is
	{
		return eyeLoc;
	}
	
	public Vector3f getEyeUp() // Our eyeUp
	{
		return eyeUp;
	}
	public void setDrawPoint(boolean b){
		drawPoint = b;
	}
	
	public boolean getDrawPoint(){
		return drawPoint;
	}
	
	
	public xyExpression getXT(){
		return xt;
	}
	
public xyExpression getYT(){
	return yt;
	}
	
	public boolean isVisible() 
	{
		return this.isVisible;
	}
	
	/**
	 * Makes this object visible 
	 * @param b
	 */
	public void setVisible(boolean b) 
	{
		this.isVisible = b;
	}
	
	/**
	 * Returns the creator of this DrawableObject 
	 * @return
	 */
	public DrawableObject getCreator() 
	{
		return this.creator;
	}
	
	/**
	 * Returns a vector of objects created due to this ones interaction 
	 * @return
	 */
	public Vector getCreated() 
	{
		return this.created;
	}
	
	/**
	 * Sets the vector of created objects 
	 * @param created
	 */
	public void setCreated(Vector created) 
	{
		this.created = created;
	}
	
	/**
	 * Sets the creator of this object 
	 * @param creator
	 */
	public void setCreator(DrawableObject creator) 
	{
		this.creator = creator;
	}

	public boolean isTransparent() {
		return isTransparent;
	}

	public void setTransparent(boolean b) {
		this.isTransparent = b;
	}

	public void draw(GL gl) 
	{
		/** Setting the colors */
        if(drawPoint){
  		  // Not the prettiest, could be fixed w/ a color change, but works for now
  		  gl.glDepthMask(true);//allow writes to the depth buffer
  		  // The point and arrow are drawn opaque with depth writes. Afterwards blending stays on
  		  // and depth writes stay off for the translucent path and for whatever is drawn next.
  		  gl.glDisable(gl.GL_BLEND);
		  centerLoc.draw(gl);
		  directionVector.draw(gl);
		  gl.glEnable(gl.GL_BLEND);
		  gl.glDepthMask(false);//enable depth checking but disallow writes to the depth buffer
  		  gl.glMaterialfv(gl.GL_FRONT_AND_BACK, gl.GL_AMBIENT, GLColors.traceblue[0], 0);
		  gl.glMaterialfv(gl.GL_FRONT_AND_BACK, gl.GL_DIFFUSE, GLColors.traceblue[1], 0);
		  gl.glMaterialfv(gl.GL_FRONT_AND_BACK, gl.GL_SPECULAR, GLColors.traceblue[2], 0);
		  gl.glMaterialfv(gl.GL_FRONT_AND_BACK, gl.GL_EMISSION, GLColors.traceblue[3], 0);
		  gl.glMaterialfv(gl.GL_FRONT_AND_BACK, gl.GL_SHININESS, GLColors.traceblue[4], 0);
        }else{
      	  gl.glMaterialfv(gl.GL_FRONT_AND_BACK, gl.GL_AMBIENT, GLColors.traceyellow[0], 0);
    	  gl.glMaterialfv(gl.GL_FRONT_AND_BACK, gl.GL_DIFFUSE, GLColors.traceyellow[1], 0);
    	  gl.glMaterialfv(gl.GL_FRONT_AND_BACK, gl.GL_SPECULAR, GLColors.traceyellow[2], 0);
    	  gl.glMaterialfv(gl.GL_FRONT_AND_BACK, gl.GL_EMISSION, GLColors.traceyellow[3], 0);
    	  gl.glMaterialfv(gl.GL_FRONT_AND_BACK, gl.GL_SHININESS, GLColors.traceyellow[4], 0);
        }
        gl.glLineWidth(10f);
        
        //Drawing the Path
        if(this.surface.isTransparent()){
        	drawPath(gl);
        	
        } else{
        	// Draw slightly above and below the surface so the path stays visible
        	float max = surface.getMax();
        	// Two copies offset by max/800 on either side, for example ±0.01 for a max of 8, keep
        	// the path from hiding inside an opaque surface.
        	gl.glPushMatrix();
        	gl.glTranslatef(0.0f,0.0f,max/800f);
        	drawPath(gl);
        	// The offset is doubled because the first translate is still applied.
        	gl.glTranslatef(0.0f,0.0f,-2*max/800f);
        	drawPath(gl);
        	gl.glPopMatrix();	
        }
        
	}
	
	/**
	 * Rescales the point and direction vector to the surface size and rebuilds them
	 */
	public void update() 
	{
		// Only the sizes follow the surface. The path list compiled in the constructor is not
		// rebuilt here.
		centerLoc.ptScaleFactor = surface.getMax()/80f; // keeps size decent
		directionVector.vectorScaleFactor = surface.getMax()/8f; // This is cause it's drawn per unit length, make the parts also relative to the surface size

		centerLoc.update();
		directionVector.update();
	}
	
	private void createPath(GL gl)
	{
		gl.glBegin(gl.GL_LINE_STRIP);
		// Float steps of 0.1 give about 60 samples, and rounding decides whether t near 3 is
		// included.
		for(float t=-3f; t<3f; t+=0.1f)
		{
			float x = xt.eval(t,0f);
			float y = yt.eval(t,0f);
			gl.glVertex3f(x, y, surface.getFunc().eval(x, y));
		}
		gl.glEnd();
	}
	
	private void drawPath(GL gl)
	{
        gl.glCallList(limitPath);
	}
	
	private void increaseT()
	{
		centerT = centerT + incrementT;
		eyeT = eyeT + incrementT;
	}
	
	private void decreaseT()
	{
		centerT = centerT - incrementT;
		eyeT = eyeT - incrementT;
	}
	
	private void updatePtValues()
	{
		float x = xt.eval(centerT,0f);
		float y = yt.eval(centerT,0f);
		centerLoc.setPoint(x, y, surface.getFunc().eval(x,y));
		x = xt.eval(eyeT,0f);
		y = yt.eval(eyeT,0f);
		// This replaces eyeLoc with a new object, so a Point3f returned earlier by getEyeLoc does
		// not follow later moves.
		eyeLoc = new Point3f(x, y, surface.getFunc().eval(x,y));
		directionVector.setComponents(new Vector3f(centerLoc.x-eyeLoc.x,centerLoc.y-eyeLoc.y,centerLoc.z-eyeLoc.z));
		directionVector.setLocation(centerLoc.getPoint());
		directionVector.normalize();
		directionVector.scalarMulti(0.7f);
		directionVector.update();
		// Starts just above first xy-coord
		Vector3f unitNormal = Calculus.calculateNormalVector(surface.getFunc(), eyeLoc);
		unitNormal.normalize();
		unitNormal.scalarMulti(-0.1f);
		eyeLoc.x = eyeLoc.x+unitNormal.x;
		eyeLoc.y = eyeLoc.y+unitNormal.y;
		eyeLoc.z = eyeLoc.z+unitNormal.z;
		eyeUp = unitNormal;
	}
}
