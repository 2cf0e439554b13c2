import java.util.Vector;

import javax.media.opengl.GL;

/**
 * Something drawn in the 3D view. An object keeps the one that created it and the ones it
 * created, and update() brings it in line with its creator after a change.
 */
public interface DrawableObject {

	public boolean isVisible();

	public void setVisible(boolean b);

	public DrawableObject getCreator();

	public void setCreator(DrawableObject creator);

	public Vector getCreated();

	public void setCreated(Vector created);

	public boolean isTransparent();

	public void setTransparent(boolean b);

	public void draw(GL gl);

	public void update();
}
