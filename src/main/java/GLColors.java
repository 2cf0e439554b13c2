/**
 * This class holds the different coloring schemes we have
 * for the surface
 * 
 */

public class GLColors {
	
	// Arrays contain the values for the basic colors
	static float red[] =     	{0.8f,0.1f,0.0f,1.0f};
	static float white[] =   	{1.0f,1.0f,1.0f,1.0f};
	static float blue[] =    	{0.2f,0.2f,1.0f,1.0f};
	static float green [] = 	{0.2f,1.0f,0.2f,1.0f};
	static float black[] =  	{0.0f,0.0f,0.0f,1.0f};
	static float limitVisWireframe[] = {0.0f,0.0f,0.0f,1.0f};

	//These colors are arrays and contain all material properties for coloring:
	//ambient, diffuse, specular, emission and shininess.
	static float rubyred[][] = {
		{0.1f,0.1f,0.1f,1.0f},
		{0.9f,0.0f,0.0f,1.0f},
		{0.3f,0.0f,0.0f,1.0f},
		{0.0f,0.0f,0.0f,0.0f},
		{5.0f},
		{0.0f}
	};
		
	/**
	 * Each scheme's rows are ambient, diffuse, specular, emission and shininess, read by index 0
	 * to 4. The sixth row is the scheme's id, which TangentPlane and SurfaceTrace read.
	 */
	static float indigoBlue[][] = {
		{0.1f,0.1f,0.1f,1.0f},
		{0.1f,0.2f,0.6f,1.0f},
		{0.0f,0.0f,0.2f,1.0f},
		{0.0f,0.0f,0.0f,0.0f},
		{5.0f},
		{1.0f}
	};
	
	static float greenooze[][] = {
		{0.1f,0.1f,0.1f,1.0f},
		{0.2f,0.68f,0.2f,1.0f},
		{0.0f,0.2f,0.3f,1.0f},
		{0.0f,0.0f,0.0f,0.0f},
		{5.0f},
		{2.0f}
	};
			
	/**
	 * The single value {5.0f} is the shininess, which GL accepts from 0 to 128.
	 */
	static float sunorange[][] = {
		{0.1f,0.1f,0.1f,1.0f},
		{0.8f,0.4f,0.0f,1.0f},
		{0.3f,0.2f,0.0f,1.0f},
		{0.0f,0.0f,0.0f,0.0f},
		{5.0f},
		{3.0f}
	};
		
	/**
	 * The fourth value of each color is alpha, and values below 1 only show through when blending
	 * is enabled.
	 */
	static float lightgrey[][] = {
		{0.1f,0.4f,0.4f,0.0f},
		{0.1f,0.1f,0.4f,0.4f},
		{0.0f,0.0f,0.0f,0.6f},
		{0.0f,0.0f,0.0f,0.0f},
		{5.0f}
	};
		
	static float tanPlaneBlue[][] = {
		{0.1f,0.2f,0.2f,0.0f},
		{0.1f,0.1f,0.4f,0.7f},
		{0.0f,0.0f,0.0f,0.6f},
		{0.0f,0.0f,0.0f,0.0f},
		{5.0f}
	};
	static float tanPlaneYellow[][] = {
		{0.2f,0.1f,0.0f,0.0f},	
		{0.4f,0.3f,0.0f,0.7f},
		{0.0f,0.0f,0.0f,0.6f},
		{0.0f,0.0f,0.0f,0.0f},
		{5.0f}
	};
	static float tanPlanePurple[][] = {
		{0.3f,0.0f,0.6f,0.0f},	
		{0.15f,0.0f,0.4f,0.7f},
		{0.0f,0.0f,0.0f,0.6f},
		{0.0f,0.0f,0.0f,0.0f},
		{5.0f}
	};
	static float traceyellow[][] = {
		{1f,1f,0f,0.0f},	
		{0.4f,0.4f,0.1f,0.4f},
		{0.0f,0.0f,0.0f,0.6f},
		{0.0f,0.0f,0.0f,0.0f},
		{5.0f}
	};
	static float traceblue[][] = {
		{0f,0.5f,1f,0.0f},	
		{0f,0.5f,1f,0.9f},
		{0.0f,0.0f,0.0f,0.6f},
		{0.0f,0.0f,0.0f,0.0f},
		{5.0f}
	};
	
	static float limitVisSurfaceColor[][] = {
		{0.1f,0.1f,0.1f,1.0f},
		{0.9f,0.0f,0.0f,1.0f},
		{0.3f,0.0f,0.0f,1.0f},
		{0.0f,0.0f,0.0f,0.0f},
		{5.0f}
	};
	
	/**
	 * These are shared static arrays, so changing one entry alters every object that references
	 * the scheme.
	 */
	static float pointColor[][] = {
		{0f,0f,0f,1.0f},
		{0.3f,0.3f,0.3f,1.0f},
		{0.0f,0.0f,0.0f,1.0f},
		{0.0f,0.0f,0.0f,0.0f},
		{5.0f}
	};



}
