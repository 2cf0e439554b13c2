import java.util.Vector;

import javax.media.opengl.GL;

/**
 * Holds eight fixed paths, and each one is drawn only when its own visibility flag is set.
 */
public class LimitPathVis implements DrawableObject {

	// Where the functions are actually called, notifies listeners
	private CommandExecutor cmdExec;
	private GL gl;
	
	private DrawableObject creator;
	private Vector created = new Vector();
	private boolean isTransparent = false;
	private boolean isVisible = true;
	private Surface surface;
	private LimitPath[] limitPaths = new LimitPath[8];
	private int selected = 0;
	
	public LimitPathVis(GL gl, CommandExecutor cmdExec, Surface surface)
	{
		this.gl = gl;
		this.cmdExec = cmdExec;
		this.surface = surface;
		// With t passed as the x argument of eval, these trace the x-axis, the y-axis, y=x, y=-x,
		// y=x², y=-x², x=y² and x=-y². All of them pass through (0,0) at t=0.
		limitPaths[0] = new LimitPath(gl, cmdExec, surface, new xyExpression("x"), new xyExpression("0"));
		limitPaths[1] = new LimitPath(gl, cmdExec, surface, new xyExpression("0"), new xyExpression("x"));
		limitPaths[2] = new LimitPath(gl, cmdExec, surface, new xyExpression("x"), new xyExpression("x"));
		limitPaths[3] = new LimitPath(gl, cmdExec, surface, new xyExpression("x"), new xyExpression("-1*x"));
		limitPaths[4] = new LimitPath(gl, cmdExec, surface, new xyExpression("x"), new xyExpression("x*x"));
		limitPaths[5] = new LimitPath(gl, cmdExec, surface, new xyExpression("x"), new xyExpression("-1*x*x"));
		limitPaths[6] = new LimitPath(gl, cmdExec, surface, new xyExpression("x*x"), new xyExpression("x"));
		limitPaths[7] = new LimitPath(gl, cmdExec, surface, new xyExpression("-1*x*x"), new xyExpression("x"));
		// All paths start hidden, so nothing is drawn until a path is made visible.
		limitPaths[0].setVisible(false);
		limitPaths[1].setVisible(false);
		limitPaths[2].setVisible(false);
		limitPaths[3].setVisible(false);
		limitPaths[4].setVisible(false);
		limitPaths[5].setVisible(false);
		limitPaths[6].setVisible(false);
		limitPaths[7].setVisible(false);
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

	public void setTransparent(boolean b) 
	{
		this.isTransparent = b;
	}

	public void draw(GL gl) 
	{
		// Every slot must be non-null, since isVisible is called on each.
		for(int i=0;i<limitPaths.length;i++){
			if(limitPaths[i].isVisible()){
				limitPaths[i].draw(gl);
			}
		}
	}
	
	/**
	 * Updates every limit path
	 */
	public void update() 
	{
		// Hidden paths are updated too, so their sizes are current once shown.
		for(int i=0;i<limitPaths.length;i++){
			limitPaths[i].update();
		}
	}
	
	/**
	 * Returns the internal array, so a caller's changes to it affect drawing.
	 */
	public LimitPath[] getLimitPaths()
	{
		return this.limitPaths;
	}
	
	public void cycleCameras(int direction)
	{
		// The picked path draws the point and arrow; selected wraps through the eight paths.
		limitPaths[selected].setDrawPoint(false);
		selected = (selected + direction + limitPaths.length) % limitPaths.length;
		limitPaths[selected].setDrawPoint(true);
	}
	
	public int getSelected(){
		return selected;
	} 
	
	/**
	 * The value is not range-checked against the eight paths.
	 */
	public void setSelected(int i){
		selected=i;
	}
	
}
