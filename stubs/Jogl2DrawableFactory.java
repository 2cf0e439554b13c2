/*
 * Stand-in for JOGL 1's native half (stubs/): JOGL 1.1.1's native libraries are not served for
 * this machine's processors, so this drawable factory, chosen by the system property
 * opengl.factory.class.name, hands JOGL 1's GLCanvas and GLJPanel over to JOGL 2, which binds the
 * system's OpenGL (Mesa) on x86 and Arm. JOGL 1's API, GLU and GLUT stay as they are.
 */
import java.awt.Canvas;
import java.awt.Graphics;

import javax.media.opengl.AbstractGraphicsConfiguration;
import javax.media.opengl.AbstractGraphicsDevice;
import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLCapabilitiesChooser;
import javax.media.opengl.GLContext;
import javax.media.opengl.GLDrawable;
import javax.media.opengl.GLException;
import javax.media.opengl.GLPbuffer;

import com.jogamp.opengl.GLProfile;
import com.sun.opengl.impl.GLDrawableFactoryImpl;
import com.sun.opengl.impl.GLDrawableImpl;

public class Jogl2DrawableFactory extends GLDrawableFactoryImpl {

	static final GLProfile PROFILE = GLProfile.get(GLProfile.GL2);

	/** GLCanvas then keeps AWT's default configuration. */
	public AbstractGraphicsConfiguration chooseGraphicsConfiguration(GLCapabilities capabilities,
			GLCapabilitiesChooser chooser, AbstractGraphicsDevice device) {
		return null;
	}

	/** A drawable on the GLCanvas itself. */
	public GLDrawable getGLDrawable(Object target, GLCapabilities capabilities, GLCapabilitiesChooser chooser) {
		return new Jogl2Drawable((Canvas)target);
	}

	/** GLJPanel's off-screen drawable; GLJPanel reads the picture back itself. */
	public GLDrawableImpl createOffscreenDrawable(GLCapabilities capabilities, GLCapabilitiesChooser chooser) {
		return new Jogl2Drawable(null);
	}

	public boolean canCreateGLPbuffer() {
		return false;
	}

	public GLPbuffer createGLPbuffer(GLCapabilities capabilities, GLCapabilitiesChooser chooser,
			int width, int height, GLContext shareWith) {
		throw new GLException("no pbuffers in this stand-in");
	}

	public GLContext createExternalGLContext() {
		throw new GLException("no external contexts in this stand-in");
	}

	public boolean canCreateExternalGLDrawable() {
		return false;
	}

	public GLDrawable createExternalGLDrawable() {
		throw new GLException("no external drawables in this stand-in");
	}

	public long dynamicLookupFunction(String name) {
		return 0;
	}

	public void lockAWTForJava2D() {
	}

	public void unlockAWTForJava2D() {
	}

	public void loadGLULibrary() {
	}

	public boolean canCreateContextOnJava2DSurface() {
		return false;
	}

	public GLContext createContextOnJava2DSurface(Graphics g, GLContext shareWith) {
		throw new GLException("no Java 2D contexts in this stand-in");
	}
}
