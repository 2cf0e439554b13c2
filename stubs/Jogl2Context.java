/*
 * Stand-in for JOGL 1's native half (stubs/, see Jogl2DrawableFactory): a JOGL 1 context that makes
 * a JOGL 2 context current, and whose GL forwards each call to JOGL 2's GL2 method of the same name
 * and parameter types. GL has too many methods for java.lang.reflect.Proxy, so the forwarding class
 * is generated once at run time.
 */
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import javax.media.opengl.GL;
import javax.media.opengl.GLContext;
import javax.media.opengl.GLDrawable;
import javax.media.opengl.GLException;

import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

import com.jogamp.opengl.GL2;
import com.jogamp.opengl.GLAutoDrawable;
import com.sun.opengl.impl.GLContextImpl;

public class Jogl2Context extends GLContextImpl {

	private static GL forwarder;

	private Jogl2Drawable drawable;
	private com.jogamp.opengl.GLContext context;    // made on the first makeCurrent

	Jogl2Context(Jogl2Drawable drawable, GLContext shareWith) {
		super(shareWith);
		this.drawable = drawable;
	}

	public GLDrawable getGLDrawable() {
		return drawable;
	}

	protected int makeCurrentImpl() {
		boolean created = context == null;
		if (created) {
			GLAutoDrawable auto = drawable.drawable instanceof GLAutoDrawable ? (GLAutoDrawable)drawable.drawable : null;
			context = auto == null ? null : auto.getContext();
			if (context == null) {
				context = drawable.drawable.createContext(null);
				if (auto != null) {
					auto.setContext(context, true);
				}
			}
		}
		if (context.makeCurrent() == com.jogamp.opengl.GLContext.CONTEXT_NOT_CURRENT) {
			return CONTEXT_NOT_CURRENT;
		}
		return created ? CONTEXT_CURRENT_NEW : CONTEXT_CURRENT;
	}

	protected void releaseImpl() {
		context.release();
	}

	protected void destroyImpl() {
		// An off-screen drawable destroys its own context with itself
		if (context != null && !(drawable.drawable instanceof GLAutoDrawable)) {
			context.destroy();
		}
		context = null;
	}

	public boolean isCreated() {
		return context != null;
	}

	protected GL createGL() {
		synchronized (Jogl2Context.class) {
			if (forwarder == null) {
				forwarder = generateForwarder();
			}
			return forwarder;
		}
	}

	/** Each method of GL calls GLContext.getCurrentGL().getGL2() and the same method there. */
	private static GL generateForwarder() {
		ClassWriter cw = new ClassWriter(ClassWriter.COMPUTE_MAXS);
		cw.visit(Opcodes.V1_8, Opcodes.ACC_PUBLIC | Opcodes.ACC_SUPER, "Jogl2GL", null, "java/lang/Object",
				new String[] {Type.getInternalName(GL.class)});
		MethodVisitor mv = cw.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "()V", null, null);
		mv.visitCode();
		mv.visitVarInsn(Opcodes.ALOAD, 0);
		mv.visitMethodInsn(Opcodes.INVOKESPECIAL, "java/lang/Object", "<init>", "()V", false);
		mv.visitInsn(Opcodes.RETURN);
		mv.visitMaxs(0, 0);
		mv.visitEnd();
		for (Method m : GL.class.getMethods()) {
			String desc = Type.getMethodDescriptor(m);
			mv = cw.visitMethod(Opcodes.ACC_PUBLIC, m.getName(), desc, null, null);
			mv.visitCode();
			if (hasGL2Method(m)) {
				mv.visitMethodInsn(Opcodes.INVOKESTATIC, "com/jogamp/opengl/GLContext", "getCurrentGL",
						"()Lcom/jogamp/opengl/GL;", false);
				mv.visitMethodInsn(Opcodes.INVOKEINTERFACE, "com/jogamp/opengl/GL", "getGL2",
						"()Lcom/jogamp/opengl/GL2;", true);
				int slot = 1;
				for (Class<?> p : m.getParameterTypes()) {
					Type t = Type.getType(p);
					mv.visitVarInsn(t.getOpcode(Opcodes.ILOAD), slot);
					slot += t.getSize();
				}
				mv.visitMethodInsn(Opcodes.INVOKEINTERFACE, Type.getInternalName(GL2.class), m.getName(), desc, true);
				mv.visitInsn(Type.getReturnType(m).getOpcode(Opcodes.IRETURN));
			}
			else {
				mv.visitTypeInsn(Opcodes.NEW, "java/lang/UnsupportedOperationException");
				mv.visitInsn(Opcodes.DUP);
				mv.visitLdcInsn(m.getName() + " has no JOGL 2 GL2 counterpart");
				mv.visitMethodInsn(Opcodes.INVOKESPECIAL, "java/lang/UnsupportedOperationException", "<init>",
						"(Ljava/lang/String;)V", false);
				mv.visitInsn(Opcodes.ATHROW);
			}
			mv.visitMaxs(0, 0);
			mv.visitEnd();
		}
		try {
			Class<?> c = MethodHandles.lookup().defineClass(cw.toByteArray());
			return (GL)c.getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new GLException(e);
		}
	}

	private static boolean hasGL2Method(Method m) {
		try {
			return GL2.class.getMethod(m.getName(), m.getParameterTypes()).getReturnType() == m.getReturnType();
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	public boolean offscreenImageNeedsVerticalFlip() {
		return true;
	}

	public int getOffscreenContextPixelDataType() {
		return GL.GL_UNSIGNED_INT_8_8_8_8_REV;
	}

	/**
	 * This stub always throws GLException, whereas JOGL 1's GLContext.copy copies the chosen
	 * groups of GL state from the source context into this one.
	 */
	public void copy(GLContext source, int mask) {
		throw new GLException("copy is not in this stand-in");
	}

	public Object getPlatformGLExtensions() {
		return null;
	}

	public void bindPbufferToTexture() {
		throw new GLException("no pbuffers in this stand-in");
	}

	public void releasePbufferFromTexture() {
		throw new GLException("no pbuffers in this stand-in");
	}

	public ByteBuffer glAllocateMemoryNV(int size, float readFrequency, float writeFrequency, float priority) {
		throw new GLException("glAllocateMemoryNV is not in this stand-in");
	}

	protected String mapToRealGLFunctionName(String name) {
		return name;
	}

	protected String mapToRealGLExtensionName(String name) {
		return name;
	}

	public String getPlatformExtensionsString() {
		return "";
	}
}
