/**
 * A mutable 3D vector; normalize and scalarMulti change it in place.
 */
public class Vector3f {

	public float x;
	public float y;
	public float z;

	public Vector3f(float x, float y, float z){
		this.x = x;
		this.y = y;
		this.z = z;
	}

	//return length
	public float length(){
		return (float)Math.sqrt(x*x + y*y + z*z);
	}

	//make this a unit vector; a zero vector gives NaN components
	public void normalize(){
		scalarMulti(1/length());
	}

	//multiply by scalar
	public void scalarMulti(float scalar){
		x *= scalar;
		y *= scalar;
		z *= scalar;
	}
}
