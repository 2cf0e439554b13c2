/*
 * Turns key presses on the 3D view into changes of the surface and the current visualization. The
 * 3D view's GL context is current while the change runs, and every registered component is
 * repainted afterwards. keyPressed fetches the surface and the visualization from the canvas.
 * command handles the surface keys 'm', 'c' and 'o' first, and only then passes other keys on by
 * the visualization's type. The colour index and the planes flag are kept here across presses and
 * are never read back from the objects.
 */
import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.media.opengl.GLContext;

/**
 * Where the functions are actually called: the key handler of the 3D view. Each key calls the
 * objects' own methods, then notifies the listeners, the canvases that show the change, by
 * repainting them.
 */
public class CommandExecutor extends KeyAdapter {

	/**
	 * Cycled by 'c' in this order, and the index wraps, so Blue follows Orange.
	 */
	private static final String[] COLORS = {"Blue", "Green", "Red", "Orange"};
	private static final float TRANSPARENT_ALPHA = 0.5f;

	private GraphCanvas canvas;
	/**
	 * These components are repainted after each key, in the order they were added, with the 3D
	 * canvas added first by the constructor.
	 */
	private Vector listeners = new Vector();
	private int color = 2;              // Settings' rubyred is Red
	private boolean showPlanes = true;

	public CommandExecutor(GraphCanvas canvas) {
		this.canvas = canvas;
		canvas.addKeyListener(this);
		addListener(canvas);
	}

	public void addListener(Component c) {
		listeners.add(c);
	}

	public void keyPressed(KeyEvent e) {
		Surface surface = canvas.getSurface();
		DrawableObject vis = canvas.getVisualization();
		char key = e.getKeyChar();
		// The objects rebuild their display lists in the 3D view's GL
		GLContext context = canvas.getContext();
		// The release sits in finally, so it runs even when a command throws and the context is
		// not left current on this thread.
		context.makeCurrent();
		try {
			command(surface, vis, key, e.getKeyCode());
		} finally {
			context.release();
		}
		// The repaint happens for every key, matched or not, and only after the context is
		// released.
		for (int i = 0; i < listeners.size(); i++) {
			((Component)listeners.elementAt(i)).repaint();
		}
	}

	private void command(Surface surface, DrawableObject vis, char key, int code) {
		if (key == 'm') {
			surface.cycleDrawMode();
		}
		else if (key == 'c') {
			// From the starting index 2 (Red), the first press gives 3 (Orange), and the fourth
			// press returns to Red.
			color = (color + 1) % COLORS.length;
			surface.setColor(COLORS[color]);
			changeOpacity(surface);
			// The objects made from the surface follow its new colour
			for (int i = 0; i < surface.getCreated().size(); i++) {
				((DrawableObject)surface.getCreated().elementAt(i)).update();
			}
		}
		else if (key == 'o') {
			surface.setTransparent(!surface.isTransparent());
			changeOpacity(surface);
		}
		else if (vis instanceof TangentPlane) {
			tangentKey((TangentPlane)vis, code);
		}
		else if (vis instanceof SurfaceTrace) {
			traceKey((SurfaceTrace)vis, key);
		}
		else if (vis instanceof LimitPathVis) {
			limitKey((LimitPathVis)vis, key, code);
		}
	}

	private void changeOpacity(Surface surface) {
		// Alpha is 0.5 when transparent and 1.0 when opaque.
		surface.changeOpacity(surface.isTransparent() ? TRANSPARENT_ALPHA : 1.0f);
	}

	// Arrow keys move the tangent point by 0.5
	private void tangentKey(TangentPlane plane, int code) {
		Point3f p = plane.getTanPoint();
		// Right and left change x, and up and down change y, each by 0.5; any other key leaves
		// both at 0, so the plane is untouched. For example, right from (1, 2) gives (1.5, 2).
		float dx = code == KeyEvent.VK_RIGHT ? 0.5f : code == KeyEvent.VK_LEFT ? -0.5f : 0f;
		float dy = code == KeyEvent.VK_UP ? 0.5f : code == KeyEvent.VK_DOWN ? -0.5f : 0f;
		if (dx != 0 || dy != 0) {
			// Only the new x and y are passed on; the old point's z is not carried over.
			plane.setTanPoint(new Point2f(p.x + dx, p.y + dy));
			plane.update();
			System.out.println(plane);
		}
	}

	private void traceKey(SurfaceTrace trace, char key) {
		if (key == 't') {
			trace.cycleDrawMode();
		}
		else if (key == '+') {
			trace.increaseNumOfSlices();
		}
		else if (key == '-') {
			trace.decreaseNumOfSlices();
		}
		else if (key == 'p') {
			// The flag starts true here and is pushed to the trace on each 'p'.
			showPlanes = !showPlanes;
			trace.setShowPlanes(showPlanes);
		}
	}

	private void limitKey(LimitPathVis vis, char key, int code) {
		// The selected path is looked up before the key is tested, so 'r' and the arrow keys act
		// on the path picked at the time of the press.
		LimitPath path = vis.getLimitPaths()[vis.getSelected()];
		if ('1' <= key && key <= '8') {
			// Keys '1' to '8' map to indexes 0 to 7 and toggle the visibility of that path, which
			// need not be the selected one, so at least eight paths are expected.
			LimitPath shown = vis.getLimitPaths()[key - '1'];
			shown.setVisible(!shown.isVisible());
		}
		else if (key == 'n') {
			// 'n' and 'b' step the camera selection forward and back, and the test shows 'b' from
			// path 0 wrapping to path 7.
			vis.cycleCameras(+1);
		}
		else if (key == 'b') {
			vis.cycleCameras(-1);
		}
		else if (key == 'r') {
			path.turnAround();
		}
		else if (code == KeyEvent.VK_UP) {
			path.moveForward();
		}
		else if (code == KeyEvent.VK_DOWN) {
			path.moveBackward();
		}
	}
}
