/*
 * Draws a 2D cross-section view of a surface trace on a Swing OpenGL panel: a grid, the trace
 * curves and axis labels. display picks x-slices, y-slices or z contour segments from the drawmode
 * field. setTrace stores the trace and resets the view range to the trace's min and max. display
 * re-applies the projection on every frame, so the new range shows on the next repaint. With no
 * trace set, the range is -5 to 5 and only the grid and labels are drawn.
 */
import com.sun.opengl.util.GLUT;

import java.util.Vector;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLEventListener;
import javax.media.opengl.GLJPanel;
import javax.media.opengl.glu.GLU;

public class TraceCanvas extends GLJPanel {

    private GLU glu;                  // For the GL Utility
    private SurfaceTrace trace;
    /**
     * Bound both axes of the view and also the range a computed z must fall in to be plotted.
     */
    private float min, max;
    /**
     * Stored by reshape so that display can call reshape again with the same size.
     */
    private int pixelWidth, pixelHeight;
    private int zTrace; //number of z slices
    private int drawmode; ///0 = xTrace, 1 = yTrace, 2 = zTrace

    public TraceCanvas() {
    }
    
    /** Constructor to setup the GUI for this Component */
    public TraceCanvas(GLCapabilities capabilities, int drawmode) {
      super(capabilities);
      min = -5.0f;
      max = 5.0f;

		// Add an OpenGL event listener to the canvas
		this.addGLEventListener(new GLEventListener() {
			/** Initialize the OpenGL graphics environment */
			public void init(GLAutoDrawable drawable) {
				GL gl = drawable.getGL();
				gl.glEnable(GL.GL_LINE_SMOOTH);
				// Alpha blending is needed for GL_LINE_SMOOTH to give antialiased lines.
				gl.glEnable(GL.GL_BLEND);
				gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA);						
				gl.glHint(GL.GL_LINE_SMOOTH_HINT, GL.GL_DONT_CARE);	          
				gl.glClearColor(1.0f, 1.0f, 1.0f, 0.0f);	
				gl.glShadeModel(GL.GL_FLAT);
				glu = new GLU();
			}
			/** Called back when the component is resized */
			public void reshape(GLAutoDrawable drawable, int x,
				int y, int width, int height) {
				GL gl = drawable.getGL();
				pixelWidth = width;
				pixelHeight = height;
				gl.glMatrixMode(GL.GL_PROJECTION);
				gl.glLoadIdentity();
				// Both axes span min..max whatever the pixel size. display calls this each frame,
				// so a later setTrace changes the projection on the next frame.
				glu.gluOrtho2D(min,max,min,max);
			}

			 /**Draw the grid, the trace and the labels*/
			 public void display(GLAutoDrawable drawable) {
				 GL gl = drawable.getGL();				
				 reshape(drawable, 0, 0, pixelWidth, pixelHeight);
				 gl.glClear(GL.GL_COLOR_BUFFER_BIT);
				 drawGraph(gl);
				 gl.glLineWidth(2);
				 gl.glColor3f(.7f, 0.0f, 0.0f);
				 // No trace yet: only the grid and the labels are drawn.
				 if (trace != null){
					 switch(drawmode){
					 case 0:
						 drawXtrace(gl);
						 break;
					 case 1:
						 drawYtrace(gl);
						 break;
					 case 2:
						 drawZtrace2(gl);
						 break;
					 }
				 }
				 labelGraph(gl,drawmode);
			 }

			 /** Called back before the OpenGL context changes resolution */
			 public void displayChanged(GLAutoDrawable drawable,
				 boolean modeChanged, boolean deviceChanged) {
			 }
		});		  
    }

	private void drawOneLine(GL gl, float x1, float y1, float x2, float y2) {
		gl.glBegin(GL.GL_LINES);
		gl.glVertex2f(x1,y1);
		gl.glVertex2f(x2,y2);
		gl.glEnd();	
	}

    private void drawGraph(GL gl){
    	float i;
		gl.glLineWidth(1);
		gl.glColor3f(.7f, .7f, .7f);

		// Minor grid every 0.25 units; for -5 to 5 this gives 41 lines in each direction.
		for (i = min; i <= max; i+=.25f){
			drawOneLine(gl, i, min, i, max);
			drawOneLine(gl, min, i, max, i);		
		}

		gl.glColor3f(.7f, .7f, .7f);
		gl.glLineWidth(2);
		// Major lines every whole unit are drawn at width 2 over the minor grid.
		for(i = min; i <= max; i+= 1f){
			drawOneLine(gl, i, min, i, max);
			drawOneLine(gl, min, i, max, i);				
		}
		
		gl.glLineWidth(2);
		gl.glColor3f(0.0f, 0.0f, 0.0f);
		// Axes through zero go last, in black, so they sit on top of the grid.
		drawOneLine(gl, 0, min, 0, max);
		drawOneLine(gl, min, 0, max, 0);
	}

	private void labelGraph(GL gl, int mode){
		GLUT glut  = new  GLUT() ;
		gl .glColor3f (0, 0, 0) ;
		// Offset of one hundredth of the range (0.1 for -5 to 5) keeps the text off the lines.
		float tab = ((max-min)/100);

		// The first label names the horizontal axis and the second the vertical; mode 0 shows Y
		// against Z, matching drawXtrace, which plots (y, z).
		if (mode == 0){
			gl.  glRasterPos2f(min+tab, 0+tab) ; 
			glut.glutBitmapString(GLUT.BITMAP_HELVETICA_18,  "Y") ;	
			gl.  glRasterPos2f(0+tab, min+tab) ; 
			glut.glutBitmapString(GLUT.BITMAP_HELVETICA_18,  "Z") ;	
		}
		else if (mode == 1){
			gl.  glRasterPos2f(min+tab, 0+tab) ; 
			glut.glutBitmapString(GLUT.BITMAP_HELVETICA_18,  "X") ;	
			gl.  glRasterPos2f(0+tab, min+tab) ; 
			glut.glutBitmapString(GLUT.BITMAP_HELVETICA_18,  "Z") ;	
		}
		else if (mode == 2){
			gl.  glRasterPos2f(min+tab, 0+tab) ; 
			glut.glutBitmapString(GLUT.BITMAP_HELVETICA_18,  "X") ;	
			gl.  glRasterPos2f(0+tab, min+tab) ; 
			glut.glutBitmapString(GLUT.BITMAP_HELVETICA_18,  "Y") ;	
		}		
		
		// Tick values sit at a quarter, a half and three quarters of max on the positive side of
		// each axis; with max 5 they read 1.25, 2.5 and 3.75.
		gl.  glRasterPos2f(0+tab, max/4) ; 
		glut.glutBitmapString(GLUT.BITMAP_HELVETICA_12,  (max/4)+"") ;	

		gl.  glRasterPos2f(0+tab, max/2) ; 
		glut.glutBitmapString(GLUT.BITMAP_HELVETICA_12,  (max/2)+"") ;	

		gl.  glRasterPos2f(0+tab, (3*max)/4) ; 
		glut.glutBitmapString(GLUT.BITMAP_HELVETICA_12,  ((3*max)/4)+"") ;	

		gl.  glRasterPos2f(max/4, 0+tab) ; 
		glut.glutBitmapString(GLUT.BITMAP_HELVETICA_12,  (max/4)+"") ;	

		gl.  glRasterPos2f(max/2, 0+tab) ; 
		glut.glutBitmapString(GLUT.BITMAP_HELVETICA_12,  (max/2)+"") ;	

		gl.  glRasterPos2f((3*max)/4, 0+tab) ; 
		glut.glutBitmapString(GLUT.BITMAP_HELVETICA_12,  ((3*max)/4)+"") ;			
	}

    /**
     * t must not be null, since its min and max are read at once.
     */
    public void setTrace(SurfaceTrace t){

    	trace = t;
		min = trace.getMin();
		max = trace.getMax();	
    }
    
    private void drawXtrace(GL gl){

    		    	
    	float xmin = trace.getMin();
    		float xmax = trace.getMax();
    		float ymin = trace.getMin();
    		float ymax = trace.getMax();
    		int numOfSlices = trace.getNumOfSlices();

    		xyExpression func = ((Surface)trace.getCreator()).getFunc();

    		// For a range of -5 to 5 with 10 slices, xinc is 1 and yinc is 0.2, giving 11 slices
    		// of 51 points each.
    		float xinc = ((xmax-xmin)/numOfSlices);
    		float yinc = (ymax-ymin)/50.0f;

    		for (float x=xmin; x < xmax + xinc/2; x+=xinc){
    			// Running to half a step past xmax keeps float drift from skipping the last
    			// slice; snapping to xmax when within half a step puts it on the edge.
    			if (xmax-x < xinc/2) x= xmax;
    			gl.glBegin(GL.GL_LINE_STRIP);
    				// Both the x and y ranges come from the trace's min and max, so starting y at
    				// xmin is the same value as ymin.
    				for (float y=xmin; y < ymax + yinc/2; y+=yinc){
    					if (ymax-y < yinc/2) y = ymax;
    					float z = func.eval(x,y);

    					// A point outside min..max ends the strip and opens a new one, so a curve
    					// that leaves the view breaks there instead of joining across the gap.
    					if (z <= max && min <= z){
    						gl.glVertex2f(y, z);
    					}
    					else {
    						gl.glEnd();
    						gl.glBegin(GL.GL_LINE_STRIP);
    					}    					
    					
    				}
    			gl.glEnd();
    		}    	
    }
    
    private void drawYtrace(GL gl){

    	
			float xmin = trace.getMin();
			float xmax = trace.getMax();
			float ymin = trace.getMin();
			float ymax = trace.getMax();
			int numOfSlices = trace.getNumOfSlices();

			xyExpression func = ((Surface)trace.getCreator()).getFunc();

			// Same sampling as drawXtrace, with the roles swapped: numOfSlices steps in y and 50
			// steps in x, plotting (x, z).
			float yinc = (ymax-ymin)/numOfSlices;
			float xinc = (xmax-xmin)/50.0f;

			// The same half-step bound and snapping to ymax as in drawXtrace.
			for (float y=ymin; y < ymax + yinc/2; y+=yinc){
				if (ymax-y < yinc/2) y= ymax;
				gl.glBegin(GL.GL_LINE_STRIP);
					for (float x=xmin; x < xmax + xinc/2; x+=xinc){
						if (xmax-x <xinc/2) x = xmax;
						float z = func.eval(x,y);
						if (z <= max && min <= z){
							gl.glVertex2f(x, z);
						}
						else {
							gl.glEnd();
							gl.glBegin(GL.GL_LINE_STRIP);
						} 						
					}
				gl.glEnd();
			}

    }
        
  private void drawZtrace(GL gl){
  	
  		Vector ptData = trace.getPtData(2);
  		for (int i=0; i < ptData.size(); i+=2){

  			Point3f start = (Point3f)ptData.get(i);
  			Point3f end = (Point3f)ptData.get(i+1);
  			
  				gl.glBegin(GL.GL_LINE_STRIP);
  				gl.glVertex2f(start.x,start.y);
  				gl.glVertex2f(end.x,end.y);
  				gl.glEnd();	
  		}
  }
  
  private void drawZtrace2(GL gl){
    	
			// ptData holds segment endpoints in pairs; group j runs from index indexes[j] up to
			// indexes[j+1], so the last entry of indexes marks the end.
			Vector ptData = trace.getPtData(2);
			Vector indexes = trace.getIndexVector();
			
			// The first four groups get reds of 0.1, 0.3, 0.5 and 0.7, and later groups full red;
			// indexes of 0, 4, 10 give two segments at 0.1 and three at 0.3.
			for (int j=0; j < indexes.size()-1; j++){
				if (j == 0) {
					gl.glColor3f(.1f, 0.0f, 0.0f);	
				}
				else if (j == 1) {
					gl.glColor3f(.3f, 0.0f, 0.0f);	
				}
				else if (j == 2) {
					gl.glColor3f(.5f, 0.0f, 0.0f);	
				}
				else if (j == 3) {
					gl.glColor3f(.7f, 0.0f, 0.0f);	
				} 
				else {
					gl.glColor3f(1f, 0.0f, 0.0f);	
				} 
					for (int i=(Integer)indexes.get(j); 
					     i < (Integer)indexes.get(j+1); i+=2){

						// Each pair is drawn as its own two-vertex strip, so separate segments are
						// never joined.
						Point3f start = (Point3f)ptData.get(i);
						Point3f end = (Point3f)ptData.get(i+1);

							gl.glBegin(GL.GL_LINE_STRIP);
							gl.glVertex2f(start.x,start.y);
							gl.glVertex2f(end.x,end.y);
							gl.glEnd();
					}
			}
    }

}
