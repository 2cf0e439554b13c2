/**
 * A point in the xy-plane.
 */
public class Point2f {

	public float x;
	public float y;

	public Point2f(float x, float y){
		this.x = x;
		this.y = y;
	}
}
