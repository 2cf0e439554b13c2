import javax.media.opengl.GLCanvas;
import javax.media.opengl.GLCapabilities;

/**
 * Canvas that holds the surface and the visualization to be drawn
 *  
 */

public class GraphCanvas extends GLCanvas {

	//surface to draw
	private Surface surface;
	
	//visualization object to draw
	private DrawableObject visualization;

	/**
	 * This class stores the surface and visualization but never draws them itself. Both stay null
	 * until set.
	 */
	public GraphCanvas()
	{
		super();
	}
	/**
	 * The capabilities go straight to GLCanvas, which picks the context format from them.
	 */
	public GraphCanvas(GLCapabilities capabilities)
	{
		super(capabilities);
	}

	/**
	 * Setter method used to set the surface member of the GraphCanvas
	 * @param surface
	 */
	public void setSurface (Surface surface)
	{
		this.surface = surface;
	}

	/**
	 * getter method used to access the surface member
	 * @return: returns the surface associated to this object
	 */
	public Surface getSurface()
	{
		return this.surface;
	}
		
	/**
	 * Sets this objects underlying visualization object 
	 * @param o
	 */
	public void setVisualization(DrawableObject o){
		visualization = o;
	}
	
	/**
	 * return a reference to the DrawableObject visualization
	 * @return
	 */
	public DrawableObject getVisualization(){
		return visualization;
	}
}
