/*
 * Stand-in for JOGL 1's native half (stubs/, see Jogl2DrawableFactory): a JOGL 1 drawable that is
 * a JOGL 2 drawable, on an AWT Canvas or off-screen.
 */
import java.awt.Canvas;

import javax.media.opengl.GLContext;

import com.jogamp.nativewindow.NativeWindowFactory;
import com.jogamp.nativewindow.awt.AWTGraphicsConfiguration;
import com.jogamp.opengl.GLCapabilities;
import com.jogamp.opengl.GLDrawableFactory;
import com.jogamp.opengl.GLOffscreenAutoDrawable;
import com.sun.opengl.impl.GLDrawableImpl;

/**
 * Delegates realizing, sizing, buffer swaps and teardown to a JOGL 2 drawable: a canvas gets its
 * JOGL 2 drawable when first realized, an off-screen one on its first setSize, and later setSize
 * calls resize that off-screen surface.
 */
public class Jogl2Drawable extends GLDrawableImpl {

	private Canvas canvas;                          // null: off-screen
	com.jogamp.opengl.GLDrawable drawable;          // made when realized, or sized off-screen

	Jogl2Drawable(Canvas canvas) {
		this.canvas = canvas;
	}

	public GLContext createContext(GLContext shareWith) {
		return new Jogl2Context(this, shareWith);
	}

	public void setRealized(boolean realized) {
		if (realized && canvas != null && drawable == null) {
			GLCapabilities caps = new GLCapabilities(Jogl2DrawableFactory.PROFILE);
			drawable = GLDrawableFactory.getFactory(Jogl2DrawableFactory.PROFILE).createGLDrawable(
					NativeWindowFactory.getNativeWindow(canvas,
							AWTGraphicsConfiguration.create(canvas.getGraphicsConfiguration(), caps, caps)));
		}
		if (drawable != null) {
			drawable.setRealized(realized);
		}
	}

	public void setSize(int width, int height) {
		if (drawable == null) {
			GLCapabilities caps = new GLCapabilities(Jogl2DrawableFactory.PROFILE);
			caps.setOnscreen(false);
			caps.setDoubleBuffered(false);
			drawable = GLDrawableFactory.getFactory(Jogl2DrawableFactory.PROFILE)
					.createOffscreenAutoDrawable(null, caps, null, width, height);
		}
		else {
			((GLOffscreenAutoDrawable)drawable).setSurfaceSize(width, height);
		}
	}

	public int getWidth() {
		return drawable.getSurfaceWidth();
	}

	public int getHeight() {
		return drawable.getSurfaceHeight();
	}

	public void swapBuffers() {
		drawable.swapBuffers();
	}

	public void destroy() {
		if (drawable instanceof GLOffscreenAutoDrawable) {
			((GLOffscreenAutoDrawable)drawable).destroy();
		}
		else if (drawable != null) {
			drawable.setRealized(false);
		}
		drawable = null;
	}
}
