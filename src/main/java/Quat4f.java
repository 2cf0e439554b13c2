//This is a 4 component vector, it will be used for quaternions


/**
 * 
 * Class used to create a 4d vector which is going to be used as part of a quaternion.
 * It only holds the basic definition.
 * 
 * The quaternions are defined as;
 * 
 * q = w + xi + yj + zk
 * 
 * where i,j,k are standard basis vectors that obey;
 * 
 * ii = jj = kk = ijk = -1
 * 
 * w,x,y,z are defined as vector components
 * 
 */
public class Quat4f {
	 /**
	  * Nothing keeps this normalized. w is the scalar part, and x, y and z are the i, j and k
	  * parts.
	  */
	 public float x;
	 public float y;
	 public float z;
	 public float w;

}
