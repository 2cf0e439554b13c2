/*
 * Draws a 3-D arrow shaft as a thin square prism. The constructor and update compile a shaft of
 * the vector's length, pointing along +z, into a display list. draw moves to the tail location,
 * rotates +z onto the vector's direction and replays the list, scaled by vectorScaleFactor. The
 * setters and normalize only change fields, so update must follow them before a new length
 * appears.
 */
import java.util.Vector;

import javax.media.opengl.GL;

/**
 * 
 * Class to draw a 3-D vector. 
 * 
 */

public class DrawableVector implements DrawableObject {

	private GL gl;
	private Point3f location; //tail of the vector
	private Vector3f vector; 
	private int drawableVector;
	private float[][] colorScheme;
	private DrawableObject creator;
	private Vector created = new Vector();
	private boolean isTransparent = false;
	private boolean isVisible = true;

	/**
	 * Uniform scale applied at draw time to the compiled shaft's length and width; public so
	 * owners can size it to their scene.
	 */
	public float vectorScaleFactor = 0.4f;


	public DrawableVector(GL gl, float x, float y, float z)
	{
		//From point (0,0,0) to point <x, y, z>
		this.gl = gl;
		vector = new Vector3f(x, y, z);
		location = new Point3f(0, 0, 0);

		// Reserves a block of four consecutive list ids; only the first is compiled, here and in
		// update.
		drawableVector = gl.glGenLists(4); //initialize display list
		colorScheme = GLColors.pointColor;

		gl.glNewList(drawableVector, gl.GL_COMPILE);
		// Compiled with the initial length; later changes to the components need update to
		// recompile.
		createShaft(vector.length());
		gl.glEndList();		
	}

	public void setComponents(Vector3f v)
	{
		this.vector = v;
	}

	public void setLocation(Point3f pt)
	{
		this.location = pt;
	}

	public void normalize()
	{
		this.vector.normalize();
	}

	public void scalarMulti(float scalar)
	{
		this.vector.scalarMulti(scalar);
	}

	public boolean isVisible()
	{
		return isVisible;
	}

	public void setVisible(boolean b)
	{
		this.isVisible = b;
	}

	public DrawableObject getCreator() 
	{
		return creator;
	}
	public Vector getCreated() 
	{
		return created;
	}

	public void setCreator(DrawableObject creator) 
	{
		this.creator = creator;
	}

	public void setCreated(Vector created) 
	{
		this.created = created;
	}
	public boolean isTransparent() 
	{
		return isTransparent;
	}

	public void setTransparent(boolean b) 
	{
		this.isTransparent = b;
	}

	/**
	 * draws vector at location
	 */
	public void draw(GL gl)
	{
		gl.glPushMatrix();
		gl.glTranslatef(location.x, location.y, location.z);

		float[] pos = {2.0f, 2.0f, 2.0f, 1.0f};
		// The light position is transformed by the current modelview, so the light sits at offset
		// (2,2,2) from the tail.
		gl.glLightfv(gl.GL_LIGHT0, gl.GL_POSITION, pos, 0);

		float x = vector.x;
		float y = vector.y;
		float z = vector.z;

		// phi is the polar angle measured from +z; for <0,0,1> it is 0, for <0,1,0> it is 90.
		float phi = (float)Math.toDegrees(Math.acos(z/vector.length()));
		float theta;

		// theta is the azimuth in the xy plane; asin alone spans only -90 to 90, so for negative x
		// it is mirrored as 180 minus asin, and <-1,0,0> gives 180.
		if(0<=x)
		{
			// A vector along the z axis has no azimuth, so theta falls back to 0.
			if(Math.sqrt(x*x + y*y)==0)
				theta = 0.0f;
			else
				theta = (float)Math.toDegrees(Math.asin(y/Math.sqrt(x*x + y*y)));
		}
		else
			theta = (float)Math.toDegrees(Math.PI - Math.asin(y/Math.sqrt(x*x + y*y)));

		gl.glPushMatrix();
		// The rotations act on vertices in reverse order: phi about y tilts +z toward +x, then
		// theta about z swings it to the azimuth, so for <0,1,0> +z goes to +x and then to +y.
		gl.glRotatef(theta, 0.0f, 0.0f, 1.0f);
		gl.glRotatef(phi, 0.0f, 1.0f, 0.0f);

		drawShaft();

		gl.glPopMatrix();

		gl.glPopMatrix();
	}



	public void update()
	{
		gl.glNewList(drawableVector, gl.GL_COMPILE);
		createShaft(vector.length());
		gl.glEndList();
	}

	public String toString()
	{
		return "Vector: <" + vector.x + ", " + vector.y + ", " + vector.z + "> at: (" + location.x + ", " + location.y + ", " + location.z + ")";
	}

	private void drawShaft()
	{
		// Rows 0 to 4 of the scheme are ambient, diffuse, specular, emission and shininess.
		gl.glMaterialfv(gl.GL_FRONT_AND_BACK, gl.GL_AMBIENT, colorScheme[0], 0);
		gl.glMaterialfv(gl.GL_FRONT_AND_BACK, gl.GL_DIFFUSE, colorScheme[1], 0);
		gl.glMaterialfv(gl.GL_FRONT_AND_BACK, gl.GL_SPECULAR, colorScheme[2], 0);
		gl.glMaterialfv(gl.GL_FRONT_AND_BACK, gl.GL_EMISSION, colorScheme[3], 0);
		gl.glMaterialfv(gl.GL_FRONT_AND_BACK, gl.GL_SHININESS, colorScheme[4], 0);

		gl.glPushMatrix();

		gl.glScalef(vectorScaleFactor, vectorScaleFactor, vectorScaleFactor);
		gl.glCallList(drawableVector);

		gl.glPopMatrix();
	}

	private void createVector()
	{
		
	}
	
	//Calls openGL methods to create a shaft from <0, 0, 0> to <0, 0, length>
	private void createShaft(float length)
	{
		// Six quads of four vertices each close a square prism with half-width length/80; for
		// length 0.7 that is 0.00875.
		gl.glBegin(gl.GL_QUADS);
		gl.glVertex3f(length/80f, length/80f, 0.0f); 
		gl.glVertex3f(length/80f, -length/80f, 0.0f);
		gl.glVertex3f(-length/80f, -length/80f, 0.0f);
		gl.glVertex3f(-length/80f, length/80f, 0.0f);
		gl.glVertex3f(length/80f, length/80f, 0.0f);
		gl.glVertex3f(-length/80f, length/80f, 0.0f);
		gl.glVertex3f(-length/80f, length/80f, length);
		gl.glVertex3f(length/80f, length/80f, length);
		gl.glVertex3f(-length/80f, length/80f, 0.0f);
		gl.glVertex3f(-length/80f, -length/80f, 0.0f);
		gl.glVertex3f(-length/80f, -length/80f, length);
		gl.glVertex3f(-length/80f, length/80f, length);
		gl.glVertex3f(-length/80f, -length/80f, 0.0f);
		gl.glVertex3f(length/80f, -length/80f, 0.0f);
		gl.glVertex3f(length/80f, -length/80f, length);
		gl.glVertex3f(-length/80f, -length/80f, length);
		gl.glVertex3f(length/80f, -length/80f, 0.0f);
		gl.glVertex3f(length/80f, length/80f, 0.0f);
		gl.glVertex3f(length/80f, length/80f, length);
		gl.glVertex3f(length/80f, -length/80f, length);
		gl.glVertex3f(length/80f, length/80f, length);
		gl.glVertex3f(-length/80f, length/80f, length);
		gl.glVertex3f(-length/80f, -length/80f, length);
		gl.glVertex3f(length/80f, -length/80f, length);
		gl.glEnd();		
	}

}
