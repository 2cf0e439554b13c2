/*
 * Parses the command line into a function and a mode, builds the window with the 3D canvas and its
 * key handler, and in trace mode adds three cross-section canvases. The surface and the
 * visualization are made in init, once a GL exists, and handed to the canvas, from which display
 * and the key handler read them on each frame or key. main shows the window only after the
 * constructor has checked the arguments, so bad input ends the program before any window or GL
 * appears.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLEventListener;
import javax.media.opengl.glu.GLU;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The start: a window with the 3D view of z = f(x, y) and one visualization, and in trace mode
 * the three 2D cross sections under it.
 */
public class GraphFrame implements GLEventListener {

	/**
	 * main prints this after the reason the constructor gave for refusing the arguments.
	 */
	static final String USAGE = "usage: GraphFrame \"<f(x,y)>\" [tangent X0 Y0 [AX AY] | trace | limit]";

	private Settings settings = new Settings();
	private GLU glu = new GLU();
	private xyExpression func;
	private String mode = "";
	private float[] point;                  // tangent X0 Y0 [AX AY]
	JFrame window;
	GraphCanvas canvas;
	CommandExecutor cmdExec;
	TraceCanvas[] traceCanvases = new TraceCanvas[3];
	private JPanel traces;

	/**
	 * A malformed expression or bad arguments throw IllegalArgumentException before any window
	 * is made.
	 */
	public GraphFrame(String[] args) {
		if (args.length == 0) {
			throw new IllegalArgumentException("no function given");
		}
		func = new xyExpression(args[0]);
		if (args.length > 1) {
			mode = args[1];
		}
		// Tangent mode takes two or four numbers after the mode word: four arguments give X0 Y0,
		// and six give X0 Y0 AX AY.
		boolean tangent = mode.equals("tangent") && (args.length == 4 || args.length == 6);
		// Accepted forms are the function alone, the function with trace or limit, or a tangent
		// form; anything else, such as "tangent 1" or an unknown mode word, is refused.
		if (!tangent && !(args.length == 2 && (mode.equals("trace") || mode.equals("limit")))
				&& args.length != 1) {
			throw new IllegalArgumentException("bad arguments after the function");
		}
		if (tangent) {
			point = new float[args.length - 2];
			for (int i = 0; i < point.length; i++) {
				// A non-number here throws NumberFormatException, which is an
				// IllegalArgumentException, so main catches it like the other argument errors.
				point[i] = Float.parseFloat(args[i + 2]);
			}
		}

		window = new JFrame();
		canvas = new GraphCanvas(new GLCapabilities());
		canvas.addGLEventListener(this);
		cmdExec = new CommandExecutor(canvas);
		window.getContentPane().add(canvas, BorderLayout.CENTER);
		if (mode.equals("trace")) {
			// Shown once the trace is set: TraceCanvas reads its range on its first reshape
			traces = new JPanel(new GridLayout(1, 3));
			for (int i = 0; i < 3; i++) {
				// Each canvas gets its index and is registered as a listener, so a trace key
				// repaints the cross sections as well as the 3D view.
				traceCanvases[i] = new TraceCanvas(new GLCapabilities(), i);
				traceCanvases[i].setPreferredSize(new Dimension(300, 300));
				traces.add(traceCanvases[i]);
				cmdExec.addListener(traceCanvases[i]);
			}
			traces.setVisible(false);
			window.getContentPane().add(traces, BorderLayout.SOUTH);
		}
		// The extra 200 pixels of height in trace mode leave space for the 300-pixel-high cross
		// sections.
		window.setSize(900, mode.equals("trace") ? 900 : 700);
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	public static void main(String[] args) {
		GraphFrame frame;
		try {
			frame = new GraphFrame(args);
		} catch (IllegalArgumentException e) {
			System.err.println("Bad input: " + e.getMessage() + "; " + USAGE);
			System.exit(2);
			// The return after System.exit keeps frame definitely assigned for the lines below.
			return;
		}
		frame.window.setVisible(true);
		// Focus goes to the canvas so that its key listener, the CommandExecutor, receives the
		// keys.
		frame.canvas.requestFocus();
	}

	public void init(GLAutoDrawable drawable) {
		GL gl = drawable.getGL();
		gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
		gl.glEnable(GL.GL_DEPTH_TEST);
		gl.glEnable(GL.GL_LIGHTING);
		gl.glEnable(GL.GL_LIGHT0);
		gl.glEnable(GL.GL_BLEND);
		// Blending by source alpha is what lets a surface at alpha 0.5 show what lies behind it.
		gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA);

		// The surface takes the GL, so it can only be made here, once a context exists.
		Surface surface = new Surface(gl, settings.numberOfSlices, settings.colorScheme, func);
		canvas.setSurface(surface);
		// The title is the surface's text, for example "Surface: z = sin(x)+cos(y)".
		window.setTitle(surface.toString());
		System.out.println(surface);

		DrawableObject vis = null;
		if (mode.equals("tangent")) {
			TangentPlane plane = new TangentPlane(gl, surface, new Point2f(point[0], point[1]), surface.getMax()/80);
			// Four numbers mean AX AY were given, and the approximation point is placed at (AX,
			// AY) on both the plane and the surface, with z 0 until update() runs.
			if (point.length == 4) {
				TangentPlanePoint approx = plane.getTanPlaneApproxPt();
				approx.setTanPlanePt(new Point3f(point[2], point[3], 0));
				approx.setSurfacePt(new Point3f(point[2], point[3], 0));
				approx.update();
				approx.setVisible(true);
			}
			System.out.println(plane);
			vis = plane;
		}
		else if (mode.equals("trace")) {
			SurfaceTrace trace = new SurfaceTrace(gl, surface, 0);
			for (int i = 0; i < 3; i++) {
				// All three canvases share one trace, and the panel becomes visible only after
				// each of them has it.
				traceCanvases[i].setTrace(trace);
			}
			traces.setVisible(true);
			traces.revalidate();
			vis = trace;
		}
		else if (mode.equals("limit")) {
			LimitPathVis limits = new LimitPathVis(gl, cmdExec, surface);
			// A step of 0 is passed before the first frame reads the selected path's eye.
			limits.cycleCameras(0);
			vis = limits;
		}
		if (vis != null) {
			// Listing the visualization among the surface's created objects is what lets the 'c'
			// key update it along with the surface.
			surface.getCreated().add(vis);
			canvas.setVisualization(vis);
		}
	}

	public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
		GL gl = drawable.getGL();
		gl.glMatrixMode(GL.GL_PROJECTION);
		gl.glLoadIdentity();
		// Math.max avoids a zero divisor for a zero-height canvas; for example, 900 by 600 gives
		// an aspect of 1.5.
		glu.gluPerspective(45.0, (double)width / Math.max(height, 1), 0.05, 200.0);
		gl.glMatrixMode(GL.GL_MODELVIEW);
	}

	public void display(GLAutoDrawable drawable) {
		GL gl = drawable.getGL();
		Surface surface = canvas.getSurface();
		DrawableObject vis = canvas.getVisualization();
		// TangentPlane and LimitPath leave the depth mask off, and a clear obeys it
		gl.glDepthMask(true);
		gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
		gl.glLoadIdentity();
		// In limit mode the camera follows the selected path; otherwise it looks from the fixed
		// point (20, -22, 16) at the origin, with z up.
		if (vis instanceof LimitPathVis) {
			// The view rides at the picked path's eye
			LimitPathVis limits = (LimitPathVis)vis;
			LimitPath path = limits.getLimitPaths()[limits.getSelected()];
			Point3f eye = path.getEyeLoc();
			Point3f center = path.getCenterLoc();
			Vector3f up = path.getEyeUp();
			glu.gluLookAt(eye.x, eye.y, eye.z, center.x, center.y, center.z, up.x, up.y, up.z);
		}
		else {
			glu.gluLookAt(20.0, -22.0, 16.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0);
		}
		if (surface.isVisible()) {
			surface.draw(gl);
		}
		if (vis != null && vis.isVisible()) {
			vis.draw(gl);
		}
	}

	public void displayChanged(GLAutoDrawable drawable, boolean modeChanged, boolean deviceChanged) {
	}
}
