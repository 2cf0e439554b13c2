import java.util.Vector;

import javax.media.opengl.GL;

public class Surface implements DrawableObject {
	private GL gl;
	private xyExpression func;
  private DrawableObject creator;
  private Vector created = new Vector();
  private boolean isTransparent = false;
  private boolean isVisible = true;
	private int numSlices = 150;
	private int surface;
	private int wireframe;
	private int drawMode = 0;
	private float min = -8.00f;
	private float max = 8.00f;
	private float inc;
	private float zMax = 0.0f;
	private float zMin = 0.0f;
	private float lightZpos = 0.0f;
	private float[][] colorScheme = GLColors.limitVisSurfaceColor;
	private float[] wireframeColorScheme = GLColors.limitVisWireframe;
	


	/**
	 * Leaves gl and func unset and builds no display lists.
	 */
	public Surface() {
	}//end Surface

	
	public Surface(GL gl, xyExpression f) {
		this.gl = gl;
		func = f;
		createDisplayLists();
	}
  public Surface(GL gl, xyExpression f, Vector c) {
    this.gl = gl;
    func = f;
    created = c;
    createDisplayLists();
  }

	public Surface(GL gl, int slices, xyExpression f) {
		this.gl = gl;
		numSlices = slices;
		func = f;
		
		createDisplayLists();
	}//end Surface

	public Surface(GL gl, int slices, float[][] colorAr, xyExpression f) {
		this.gl = gl;
		numSlices = slices;
		colorScheme = colorAr;
		func = f;
		
		createDisplayLists();
	}//end Surface

  public Surface(GL gl, int slices, xyExpression f, Vector c) {
    this.gl = gl;
    numSlices = slices;
    func = f;
    created = c;
    createDisplayLists();
  }//end Surface


	public Surface(GL gl, int slices, float mn, float mx, xyExpression f) {
		this.gl = gl;
		numSlices = slices; 
		min = mn;
		max = mx;
		func = f;
		
		createDisplayLists();
	}//end Surface

	
	public void setColorScheme(float[][] sc) {
		colorScheme = sc;
		
	}//end setColorScheme	
	
	
	public void setDrawMode(int dv) {
		drawMode = dv;
	}//end setDrawMode

  /**
   * Unknown names and null are logged and fall back to indigoBlue.
   */
  public void setColor(String c) {
    if ("Blue".equals(c)) {
      colorScheme = GLColors.indigoBlue;
    }
    else if ("Green".equals(c)) {
      colorScheme = GLColors.greenooze;
    }
    else if ("Red".equals(c)) {
      colorScheme = GLColors.rubyred;
    }
    else if ("Orange".equals(c)) {
      colorScheme = GLColors.sunorange;
    }
    else {
      System.out.println("ERROR with setColor(String) in Surface: bad string passed");
    colorScheme = GLColors.indigoBlue;
  }
  }//end setColor

  public void setColor(float[][] c) {
    colorScheme = c;
  }

	public void setFunc(xyExpression f) {
		func = f;
	}//end setFunc


	/**
	 * Changes to min, max, numSlices or func take effect only after update() rebuilds the lists.
	 */
	public void setMin(float mn) {
		min = mn;
	}//end setMin

	public void setMax(float mx) {
		max = mx;
	}//end setMax

	public void setNumSlices(int num) {
		numSlices = num;
	}//end setNumSlices
	
	public xyExpression getFunc() {
		return func;
	}//end getFunc
	
	public float getMin() {
		return min;
	}//end getMin
	
	public float getMax() {
		return max;
	}//end getMax
	
	public float getZmax() {
		return zMax;
	}//end getZmax
	
	public float getZmin() {
		return zMin;
	}//end getZmin

	public float getNumSlices() {
		return numSlices;
	}//end getNumSlices
	
	public float[][] getColorScheme() {
		return colorScheme;
	}//end getColorScheme
	
  public boolean isVisible() {
    return isVisible;
  }

  public void setVisible(boolean b) {
    isVisible = b;
  }

  public DrawableObject getCreator() {
    return creator;
  }

  public Vector getCreated() {
    return created;
  }

  public void setCreated(Vector v) {
    created = v;
  }

  public void setCreator(DrawableObject c) {
    creator = c;
  }

	public boolean isTransparent() {
		return isTransparent;
	}//end isTransparent

	public void setTransparent(boolean b) {
		isTransparent = b;
	}//end setTransparent

	public void draw(GL gl) {
		// The light sits one unit above the highest sampled z, capped at max. zMax comes from the
		// last list build and stays 0 until one runs.
		lightZpos = zMax;
    if (lightZpos > max) {
      lightZpos = max;
    }
    float[] pos = {0.0f, 0.0f, lightZpos +1.0f, 1.0f};
    gl.glLightfv(GL.GL_LIGHT0, GL.GL_POSITION, pos, 0);   

		// Mode 0 draws the surface and wireframe, 1 the surface only, 2 the wireframe only. Any
		// other value is logged and drawn as 0.
		switch (drawMode) {
		case 0:
			drawSurfaceWithWireframe();
			break;
		case 1:
			drawSurface();
			break;
		case 2:
			drawWireframe();
			break;
		default:
			System.out.println("Error in Surface object -- SWITCH ERROR: drawMode is not a valid value");
			drawSurfaceWithWireframe();
		}
	}//end draw


	public void update() {
		// need to regenerate surface
		zMax = 0.0f;
		zMin = 0.0f;
		lightZpos = 0.0f;
		// The lists are made anew, so the old ones are freed first
		gl.glDeleteLists(surface, 1);
		gl.glDeleteLists(wireframe, 2);
		createDisplayLists();
	}//end update
	

	public void cycleDrawMode() {
		if (drawMode == 0) {
			drawMode = 1;
		}
		else if (drawMode == 1) {
			drawMode = 2;
		}
		else {
			drawMode = 0;
		}
	}//end cycleDrawMode
	
	/**
	 * This writes alpha into the held arrays in place, so anyone else holding the same arrays sees
	 * the change. Rows 0 to 2 need an index 3.
	 */
	public void changeOpacity(float o) {
		colorScheme[0][3] = o;
		colorScheme[1][3] = o;
		colorScheme[2][3] = o;
		wireframeColorScheme[3] = o;

	}//end changeOpacity


	public String toString() {
		return "Surface: z = "+func.getExpr();
	}//end toString
	

	

	private void createDisplayLists() {
		
		// Cell size per axis. For the defaults -8 to 8 with 150 slices it is 16/150, about 0.107.
		// With 0 slices it becomes infinite and no polygons are built.
		inc = (max-min)/numSlices;

		surface = gl.glGenLists(1);
                wireframe = gl.glGenLists(2);
		
		// surface display list
                gl.glNewList(surface, GL.GL_COMPILE);
                createPolygonSurface();
                gl.glEndList();
                
                // wireframe display list
                gl.glNewList(wireframe, GL.GL_COMPILE);
                createWireframe();
                gl.glEndList();

	}//end createDisplayLists
			

	/**
	 * colorScheme needs five rows: ambient, diffuse, specular, emission and shininess.
	 */
	private void drawSurface() {

		gl.glMaterialfv(GL.GL_FRONT, GL.GL_AMBIENT, colorScheme[0], 0);
                gl.glMaterialfv(GL.GL_FRONT, GL.GL_DIFFUSE, colorScheme[1], 0);
                gl.glMaterialfv(GL.GL_FRONT, GL.GL_SPECULAR, colorScheme[2], 0);
                gl.glMaterialfv(GL.GL_FRONT, GL.GL_EMISSION, colorScheme[3], 0);
                gl.glMaterialfv(GL.GL_FRONT, GL.GL_SHININESS, colorScheme[4], 0);

		gl.glCallList(surface);

	}//end drawSurface


	private void drawWireframe() {
		gl.glMaterialfv(GL.GL_FRONT, GL.GL_AMBIENT_AND_DIFFUSE, wireframeColorScheme, 0);
		gl.glLineWidth(1);
		gl.glCallList(wireframe);
	}//end drawWireframe


	private void drawSurfaceWithWireframe() {
		// When the surface is opaque, the wireframe is drawn twice, shifted max/800 above and
		// below it along z, so the lines show on both sides. For max 8 the shift is 0.01. The push
		// and pop undo the net shift.
		if (colorScheme[0][3] == 1.0) {
			drawSurface();
			gl.glPushMatrix();
			gl.glTranslatef(0,0,max/800);
			drawWireframe();
			gl.glTranslatef(0,0,-2*max/800);
			drawWireframe();
			gl.glPopMatrix();
		}
		else {
                	drawSurface();
               		drawWireframe();
		}
	}//end drawSurfaceWithWireframe
	
	
	private void createPolygonSurface() {
		float x;
		float y;

		// x and y walk the lower corners of the cells, and each cell reaches to x+inc. The snap
		// makes the last cell end exactly at max.
		for (x = min; x < max -inc/2; x += inc) 
		{
			// snap the last step onto the edge to absorb float drift
			if (max-inc - x < inc/2.0) {
				x = max-inc;
			}

			for (y = min; y < max - inc/2; y += inc)
			{
				if (max-inc - y < inc/2.0) {
					y = max-inc;
				}

				// Extremes are taken only at each cell's (x, y) corner, so points on the x = max
				// or y = max edges are not counted.
				if (func.eval(x,y) > zMax) {
					zMax = func.eval(x,y);
				}
				if (func.eval(x,y) < zMin) {
                                        zMin = func.eval(x,y);
				}
                    
				gl.glBegin(GL.GL_POLYGON);
					gl.glVertex3f(x, y, func.eval(x,y));
					gl.glVertex3f(x+inc, y, func.eval(x+inc,y));
					gl.glVertex3f(x+inc, y+inc, func.eval(x+inc,y+inc));
					gl.glVertex3f(x, y+inc, func.eval(x,y+inc));
				gl.glEnd();
				
			
			}// ends inner for loop

		}// ends big for loop

	}// ends createPolygonSurface


	/**
	 * The first pass draws lines along x at fixed y, and the second along y at fixed x. Both run
	 * from min to max inclusive; each bound, max + inc/5, still admits the point snapped to max.
	 */
	private void createWireframe() 
	{
		// prints wireframe lines through x steps
		for (float i=min; i<max+inc/5.0; i+=inc)
		{
			if (max-i < inc/2.0) {
				i = max;
			}
			gl.glBegin(GL.GL_LINE_STRIP);
			for (float j=min; j<max+inc/5.0; j+=inc)
			{
                                if (max-j < inc/2.0) {
                                        j = max;
                                }

				gl.glVertex3f(j, i, func.eval(j,i));
			}//end inner for loop
                        gl.glEnd();

		}//end outer for loop

		//y wires
                // prints wireframe lines through y steps
                for (float i=min; i<max+inc/5.0; i+=inc)
                {
                        if (max-i < inc/2.0) {
                                i = max;
                        }
                        gl.glBegin(GL.GL_LINE_STRIP);
                        // The bound max + inc/5 still admits the final point snapped to max.
                        for (float j=min; j<max+inc/5.0; j+=inc)
                        {
                                if (max-j < inc/2.0) {
                                        j = max;
                                }

                                gl.glVertex3f(i, j,  func.eval(i,j));

                        }//end inner for loop
                        gl.glEnd();

                }//end outer for loop

	}//ends createWireframe
	

}//end Surface
