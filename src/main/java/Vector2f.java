/**
 * A mutable 2D vector; every operation returns a new instance.
 */
public class Vector2f {

    //2-space Vector
    
	public float x;
	public float y;
	
	public Vector2f(){
		x = 0.0f;
		y = 0.0f;
	}
	
	public Vector2f(float x, float y){
		this.x = x;
		this.y = y;
	}
	
	//return length
	public float length(){
		return (float)Math.sqrt(x*x + y*y);
	}	
	
	//return normal Vector2f
	public Vector2f getNormal(){
		// Rotates by 90 degrees counterclockwise; for example, (1,0) becomes (0,1).
		return new Vector2f(-y,x);
	}
	
	//return unit vector
	public Vector2f getUnitVector(){
		// A zero vector gives NaN components because 0/0 is NaN in float.
		return new Vector2f(x/length(),y/length());
	}
	
	//add
	public Vector2f plus (Vector2f operand){
		return new Vector2f(x + operand.x, y + operand.y);
	}
	
	//multiply by scalar
	public Vector2f timesScalar(float scalar){
		return new Vector2f(scalar * x, scalar * y);
	}
	
}
