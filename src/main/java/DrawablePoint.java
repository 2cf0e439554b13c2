import com.sun.opengl.util.GLUT;

import javax.media.opengl.GL;

/**
 * Class to draw a point in 3-space as a small solid sphere.
 */
public class DrawablePoint {

	private GL gl;
	private int drawablePoint;
	private float[][] colorScheme;

	public float x;
	public float y;
	public float z;

	public float ptScaleFactor = 0.1f;

	public DrawablePoint(GL gl, float x, float y, float z)
	{
		this.gl = gl;
		setPoint(x, y, z);
		colorScheme = GLColors.pointColor;

		// A sphere of radius 1; its size on screen comes only from ptScaleFactor.
		drawablePoint = gl.glGenLists(1);
		gl.glNewList(drawablePoint, GL.GL_COMPILE);
		new GLUT().glutSolidSphere(1.0, 12, 12);
		// Back to GL's default normal, which the surface's polygons (that give none) are lit by
		gl.glNormal3f(0.0f, 0.0f, 1.0f);
		gl.glEndList();
	}

	public DrawablePoint(GL gl, Point3f pt)
	{
		this(gl, pt.x, pt.y, pt.z);
	}

	public Point3f getPoint()
	{
		return new Point3f(x, y, z);
	}

	public void setPoint(float x, float y, float z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * draws the sphere at the point
	 */
	public void draw(GL gl)
	{
		gl.glMaterialfv(GL.GL_FRONT_AND_BACK, GL.GL_AMBIENT, colorScheme[0], 0);
		gl.glMaterialfv(GL.GL_FRONT_AND_BACK, GL.GL_DIFFUSE, colorScheme[1], 0);
		gl.glMaterialfv(GL.GL_FRONT_AND_BACK, GL.GL_SPECULAR, colorScheme[2], 0);
		gl.glMaterialfv(GL.GL_FRONT_AND_BACK, GL.GL_EMISSION, colorScheme[3], 0);
		gl.glMaterialfv(GL.GL_FRONT_AND_BACK, GL.GL_SHININESS, colorScheme[4], 0);

		gl.glPushMatrix();
		gl.glTranslatef(x, y, z);
		gl.glScalef(ptScaleFactor, ptScaleFactor, ptScaleFactor);
		gl.glCallList(drawablePoint);
		gl.glPopMatrix();
	}

	/**
	 * The scale and the place are applied when drawn, so the list needs no rebuild.
	 */
	public void update()
	{
	}
}
