/*
 * Starts a GraphFrame inside the test JVM, waits until its GL init has made the surface, and gives
 * the tests the frame's canvas, surface, visualization and key handler. Keys go straight to
 * CommandExecutor.keyPressed on the event thread. Pictures are read back from the GL frame buffer
 * through a temporary listener, or by painting a Swing panel. count, with red or drawn, turns a
 * picture into a number the tests can compare.
 */
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.function.IntPredicate;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLEventListener;
import javax.swing.JComponent;

/**
 * The program started as GraphFrame.main starts it, with its keys sent to its CommandExecutor and
 * its canvases read back as pictures.
 */
class Program {

	final GraphFrame frame;

	Program(String... args) throws Exception {
		frame = new GraphFrame(args);
		// Showing the window starts the canvas, whose init sets the surface that the loop below
		// waits for.
		EventQueue.invokeAndWait(() -> frame.window.setVisible(true));
		long end = System.currentTimeMillis() + 30000;
		// The loop polls for up to 30 seconds; past that, the constructor goes on with a null
		// surface rather than throwing.
		while (frame.canvas.getSurface() == null && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		// An empty task run through the queue, so events posted during init are handled before the
		// test goes on.
		EventQueue.invokeAndWait(() -> { });
	}

	Surface surface() {
		return frame.canvas.getSurface();
	}

	DrawableObject visualization() {
		return frame.canvas.getVisualization();
	}

	void press(char key) throws Exception {
		// The key code is derived from the character, so 'm' carries the code of the M key.
		press(KeyEvent.getExtendedKeyCodeForChar(key), key);
	}

	void press(int code, char key) throws Exception {
		// The handler is called directly on the event thread rather than through a posted event,
		// so the change is done when press returns.
		EventQueue.invokeAndWait(() -> frame.cmdExec.keyPressed(
				new KeyEvent(frame.canvas, KeyEvent.KEY_PRESSED, 0, 0, code, key)));
	}

	/** The 3D view's next frame, as drawn before it is shown. */
	BufferedImage picture() {
		BufferedImage image = new BufferedImage(frame.canvas.getWidth(), frame.canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
		// This listener is added for a single display call, after GraphFrame's own listener, and
		// reads what that listener drew.
		GLEventListener reader = new GLEventListener() {
			public void init(GLAutoDrawable drawable) {
			}
			public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
			}
			public void displayChanged(GLAutoDrawable drawable, boolean modeChanged, boolean deviceChanged) {
			}
			public void display(GLAutoDrawable drawable) {
				// Four bytes per pixel, RGBA; the alpha byte is read but not used.
				ByteBuffer pixels = ByteBuffer.allocateDirect(image.getWidth() * image.getHeight() * 4);
				drawable.getGL().glReadPixels(0, 0, image.getWidth(), image.getHeight(), GL.GL_RGBA, GL.GL_UNSIGNED_BYTE, pixels);
				for (int i = 0; i < image.getWidth() * image.getHeight(); i++) {
					// The red, green and blue bytes are packed as 0xRRGGBB, each masked with 0xff
					// to undo the sign of Java's byte.
					int rgb = (pixels.get(4 * i) & 0xff) << 16 | (pixels.get(4 * i + 1) & 0xff) << 8 | pixels.get(4 * i + 2) & 0xff;
					// GL rows start at the bottom, so pixel i lands in image row height - 1 - i /
					// width.
					image.setRGB(i % image.getWidth(), image.getHeight() - 1 - i / image.getWidth(), rgb);
				}
			}
		};
		frame.canvas.addGLEventListener(reader);
		frame.canvas.display();
		// The listener is removed at once, so later frames are not read.
		frame.canvas.removeGLEventListener(reader);
		return image;
	}

	/** A Swing panel (a TraceCanvas) painted into a picture. */
	static BufferedImage picture(JComponent panel) throws Exception {
		BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
		EventQueue.invokeAndWait(() -> {
			Graphics g = image.getGraphics();
			panel.paint(g);
			g.dispose();
		});
		return image;
	}

	/** The number of pixels whose colour passes the test. */
	static int count(BufferedImage image, IntPredicate colour) {
		int count = 0;
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				// Only the low 24 bits are tested, since the alpha from getRGB is masked off.
				count += colour.test(image.getRGB(x, y) & 0xffffff) ? 1 : 0;
			}
		}
		return count;
	}

	static boolean red(int rgb) {
		// A pixel counts as red when its red channel is above 100 and both green and blue are
		// below 60.
		return (rgb >> 16 & 0xff) > 100 && (rgb >> 8 & 0xff) < 60 && (rgb & 0xff) < 60;
	}

	static boolean drawn(int rgb) {
		// Anything but pure white, the clear colour set in GraphFrame.init.
		return rgb != 0xffffff;
	}

	void close() throws Exception {
		EventQueue.invokeAndWait(frame.window::dispose);
	}
}
