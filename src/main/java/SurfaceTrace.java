import java.util.Vector;

import javax.media.opengl.GL;

/**
 * This class creates and manages a set of plane/trace combinations that lie in the specified directions.
 * The planes are simple grids, while the traces are the intersections of these planes with an underlying surface.
 *
 */
public class SurfaceTrace implements DrawableObject {    
    
    //Pointer to the GL object passed in by the creator.
    private GL gl;
    
    //The actual plane object that we put out there ...
    private Surface plane;
    
    //The height of the plane drawn in z mode.
    public float height = 0.5f;
    
    //Minimum tile width/height; tiles at or below this size are not subdivided any further
    // when computing the level curves.
    private final float PIXELWIDTH = 5.0f;
    
    //The domain range in each dimension (x,y,z). The planer surfaces are limited to the domain range
    // and don't stick out
    private float xmin;
    private float xmax;
    private float ymin;
    private float ymax;
    private float zmin;
    private float zmax;
    
    private float min;
    private float max;
    
    //The surface that created us
    private Surface creator;
    
    //Material colors of the planes and of the traces
    private float[][] planeColor;
    private float[][] traceColor;
    
    //The number of traces wanted -- you may change this to get more/less planes
    private int numOfSlices;
    
    //an int from 0-2 that controls which traces/planes can be seen.
    private int drawmode;
    
    //display lists for the z traces (3D) and the level curves (2D)
    private int surfacetraceZ;
    private int zTrace2D;
    
    //an indicator of whether the object is transparent
    private boolean isTransparent = true;
    
    //an indicator of visibility -- false means the object will not be drawn
    private boolean isVisible = true;
    
    //Objects created by this object
    private Vector created = new Vector();
    
    //Point data of the traces in each direction. The z data is stored as pairs of segment end points.
    private Vector xTracePtData = new Vector();
    private Vector yTracePtData = new Vector();
    private Vector zTracePtData = new Vector();
    private boolean showPlanes = true;
    
    //Start index in zTracePtData of each level curve, followed by the total number of points.
    private Vector indexes = new Vector();

    
    /**
     * drawmode is stored unchecked, so a value outside 0-2 reaches the fallback branches in
     * cycleDrawMode and draw.
     */
    public SurfaceTrace(GL gl, Surface creator, int drawmode){
        this.gl = gl;
        this.creator = creator;
        this.drawmode = drawmode;
        // Reserves six consecutive list names; surfacetraceZ names the first of them.
        surfacetraceZ = gl.glGenLists(6);
        zTrace2D = gl.glGenLists(7); 
        setColorProperties();
        numOfSlices = 5;
        min = creator.getMin();
        max = creator.getMax();
        xyExpression expr = new xyExpression("0");
        plane = new Surface(gl, 10, min, max, expr);
        plane.setColor(planeColor);
        plane.setDrawMode(1);
        xmin = creator.getMin();
        xmax = creator.getMax();
        ymin = creator.getMin();
        ymax = creator.getMax();
        zmin = creator.getMin();
        zmax = creator.getMax();
        min = creator.getMin();
        max = creator.getMax();
        
        // The z data must be built before the list is compiled, because the list records the
        // vertices issued during compilation. Later changes reach the drawing only through
        // update().
        createZaxisTraces();
        
        gl.glNewList(surfacetraceZ, GL.GL_COMPILE);
        storeZtrace3D();
        gl.glEndList();
        gl.glNewList(zTrace2D, GL.GL_COMPILE);
        storeZtrace2D();
        gl.glEndList();
    }
    
    public float getMin(){
        return min;
    }
    
    public float getMax(){
        return max;
    }
    
    public void increaseNumOfSlices(){
        numOfSlices++;
    }
    
    /**
     * The x and y slice loops need numOfSlices above zero to step forward, so it stays at 1 or more.
     */
    public void decreaseNumOfSlices(){
        if(numOfSlices > 1)
            numOfSlices--;
    }
    
    /** Cycles the draw mode 0 -> 1 -> 2 -> 0. */
    public void cycleDrawMode(){
        if(drawmode == 0)
            drawmode = 1;
        else if(drawmode == 1)
            drawmode = 2;
        else if(drawmode == 2)
            drawmode = 0;
        else{
            System.out.println( "In SurfaceTrace, something weird happened in cycleDrawMode");
            drawmode = 0;
        }
    }
    
    public void setDrawMode(int mode){
        if( mode >= 0 && 2 >= mode)
            drawmode = mode;
        else
            System.out.println("In SurfaceTrace: setDrawMode(int mode) -- mode was not 0,1,2");
    }
    
    /** Returns the number of desired slices, i.e. the number of traces that are to be drawn.
     @return the numberOfSlices, an int. */
    public int getNumOfSlices(){
        return numOfSlices;
    }
    
    /** Sets the value of the "showplanes" to b. Showplanes (a boolean) determines if the plane-grid is to be shown
     * or not. */
    public void setShowPlanes(boolean b){
        showPlanes = b;
    }
    
    /** Calls the display list of the 2D level curves.*/
    public void drawLevelCurves(GL gl){
        gl.glCallList(zTrace2D);
    }
    
    /** Returns the point data of the given direction: i = 0 for xTrace, 1 for yTrace, and 2 for zTrace.
     * Any other value returns the xTrace data.
     * @return the point data vector. */
    public Vector getPtData(int i){
        if(i == 0)
            return xTracePtData;
        else if(i==1)
            return yTracePtData;
        else if(i==2)
            return zTracePtData;
        else
            return xTracePtData;        //default is xtrace.
    }
    
    /** Returns the vector holding the start index of each level curve in the z trace data,
     * followed by the total number of points.
     * @return indexes, a vector of Integers. */
    public Vector getIndexVector(){
        // The same vector is cleared and refilled by each rebuild.
        return indexes;
    }
    
    /** Returns the visibility status of this object. True indicates that it is visible and will be drawn to the
     * requestor, and false indicates that it will not be drawn.
     * @return isVisible, a boolean. */
    public boolean isVisible(){
    	return isVisible;
    }
    
    /** Sets the visibility status of this object to the inputted boolean b.
     * @param b, a boolean that controls visibility. True means visible. */
    public void setVisible( boolean b ){
    	isVisible = b;
    }
    
    /** This method returns the surface object that created the surfacetrace. The surfacetrace is based on
     * values that are shared by the surface.
     * @return the creator, a DrawableObject that is actually a surface obj. */
    public DrawableObject getCreator(){
    	return creator;
    }
    
    /** Returns the vector of objects created by the surface trace.
     * @return created, a vector. */
    public Vector getCreated(){
    	return created;
    }
    
    /** Sets "created" to the inputted vector "cr".
     * @param cr, A vector containing drawable objects. */
    public void setCreated( Vector cr ){
    	created = cr;
    }
    
    /** Sets the parent object of this trace. In this case, the parent object is the specified surface.
     * @param c, a DrawableObject (actually a Surface). */
    public void setCreator( DrawableObject c ){
    	// Throws ClassCastException for any object that is not a Surface.
    	creator = (Surface)c;
    }
    
    /** Indicates whether the object is transparent or not. True means it is (partially) transparent, 
     * false means it is completely opaque.
     * @return isTransparent, a boolean. */
    public boolean isTransparent(){
    	return isTransparent;
    }
    
    /** Sets the transparency property of this surface trace.
     * @param b, a boolean that indicates whether the plane should be transparent or not. */
    public void setTransparent( boolean b ){
    	isTransparent = b;
    }
    
    
    /** Draws this interaction of planes and curves.
     * This is essentially the draw method, using gl calls and the specified
     * point information to draw this tesselation. */
    public void draw(GL gl){
        switch(drawmode){

            case 0:{
                drawXaxisPlanes();      //relies on gl objects and data in this class to draw the appropriate
                                        // planes in this direction.
                break;
            }

            case 1:{
                drawYaxisPlanes();     
                break;
            }
            
            case 2:{
                drawZaxisPlanes();     
                break;
            }
            
            //default is drawmode = 0 (draw xaxis planes). This should never happen, since the value of
            // drawmode is within [0-2], and that set is covered by the 3 above cases.
            default:{
                System.out.println( "Error in SurfaceTrace object -- SWITCH ERROR: drawmode is not a valid value");
                drawXaxisPlanes();      //relies on gl objects and data in this class to draw the appropriate
                                        // planes in this direction.
                break;
            }
            
            
        }
        
    }
    
    /** Updates this object -- a recent change was made to the surface object that made this planes object, so
     * we must similarly reflect these changes to create an updated object that matches the new values.
     */
    public void update(){
        setColorProperties();
        min = creator.getMin();
        max = creator.getMax();
        xyExpression expr = new xyExpression("0");
        // The plane is rebuilt in place; its update() frees its old display lists.
        plane.setMin(min);
        plane.setMax(max);
        plane.setFunc(expr);
        plane.update();
        plane.setColor(planeColor);
        plane.setDrawMode(1);
        xmin = creator.getMin();
        xmax = creator.getMax();
        ymin = creator.getMin();
        ymax = creator.getMax();
        zmin = creator.getMin();
        zmax = creator.getMax();
        min = creator.getMin();
        max = creator.getMax();
        
        createZaxisTraces();
        
        // Compiling into the same name replaces the previous list contents.
        gl.glNewList(surfacetraceZ, GL.GL_COMPILE);
        storeZtrace3D();
        gl.glEndList();
        gl.glNewList(zTrace2D, GL.GL_COMPILE);
        storeZtrace2D();
        gl.glEndList();
    }
    
    /** Sets the material properties and line width for the trace drawing.  */
    private void setTraceMaterialProperties(){
        
        gl.glMaterialfv(GL.GL_FRONT_AND_BACK,
                        GL.GL_AMBIENT,
                        traceColor[0],
                        0                  );
        
        gl.glMaterialfv(GL.GL_FRONT_AND_BACK,
                        GL.GL_DIFFUSE,
                        traceColor[1],
                        0                  );

        gl.glMaterialfv(GL.GL_FRONT_AND_BACK,
                        GL.GL_SPECULAR,
                        traceColor[2],
                        0                  );        
        gl.glMaterialfv(GL.GL_FRONT_AND_BACK,
                        GL.GL_EMISSION,
                        traceColor[3],
                        0               );
        
        gl.glMaterialfv(GL.GL_FRONT_AND_BACK,
                        GL.GL_SHININESS,
                        traceColor[4],
                        0                );
         gl.glLineWidth( 4.0f);
    }
    
    
    /** Sets the planeColor & traceColor properties according to the color scheme of the creator surface. */
    private void setColorProperties(){
        float[][] surfaceColor = creator.getColorScheme();
        // Row 5 holds the scheme id. The ids are whole numbers, so an exact float comparison
        // matches them.
        float schemeID = surfaceColor[5][0];
        if( schemeID == 0.0f){
            planeColor = GLColors.tanPlaneBlue;
            traceColor = GLColors.traceyellow;
        }
        else if( schemeID == 1.0f){
            planeColor = GLColors.tanPlaneYellow;
            traceColor = GLColors.traceyellow;
        }
        else if( schemeID == 2.0f){
            planeColor = GLColors.tanPlanePurple;
            traceColor = GLColors.traceyellow;
        }
        else{
            planeColor = GLColors.tanPlanePurple;
            traceColor = GLColors.traceyellow;
        }
    }
    
    /** Draws the x axis traces directly as line strips, breaking a strip wherever the surface leaves
     * the [min, max] range. */
    private void createXaxisTraces(){
        // Drawn in immediate mode every frame, so a change to numOfSlices shows on the next frame.
        // For example, xmin = -5, xmax = 5 and numOfSlices = 5 give xinc = 2 and traces at -5, -3,
        // ..., 5.
        float xinc = (xmax - xmin)/numOfSlices;
        float yinc = (ymax - ymin)/creator.getNumSlices();
        for(float x = xmin; x < xmax + xinc/2; x+=xinc){
            // The loop runs to half a step past xmax so float drift in the repeated adds cannot
            // skip the edge; this snaps that final slice onto xmax.
            if((xmax-x) < xinc/2)
                x = xmax;
            gl.glBegin( GL.GL_LINE_STRIP);
            for(float y = xmin; y < ymax+ yinc/2; y+=yinc){
                if((ymax-y) < yinc/2)
                    y = ymax;
                float z = creator.getFunc().eval(x,y);
                // A point outside [min, max] ends the current strip so the line does not bridge
                // the clipped gap; an empty strip draws nothing.
                if(z <= max && min <= z)
                    gl.glVertex3f(x,y,z);
                else{
                    gl.glEnd();
                    gl.glBegin(GL.GL_LINE_STRIP);
                }
            }
            gl.glEnd();
        }
        
    }
    
    /** Draws the y axis traces directly as line strips, breaking a strip wherever the surface leaves
     * the [min, max] range. */
    private void createYaxisTraces(){
        float yinc = (ymax - ymin)/numOfSlices;
        float xinc = (xmax - xmin)/creator.getNumSlices();
        for(float y = ymin; y < ymax + yinc/2; y+=yinc){
            // Same snapping as the x traces, so the last trace lies on ymax.
            if((ymax-y) < yinc/2)
                y = ymax;                
            gl.glBegin( GL.GL_LINE_STRIP);
            for(float x = xmin; x <= xmax; x+=xinc){
                if((xmax-x) < xinc/2)
                    x = xmax;
                float z = creator.getFunc().eval(x,y);
                // Same strip breaking as the x traces for points outside [min, max].
                if(z <= max && min <= z)
                    gl.glVertex3f(x,y,z);
                else{
                    gl.glEnd();
                    gl.glBegin(GL.GL_LINE_STRIP);
                }
            }
            gl.glEnd();
        }
        
    }
        
    /** Issues the gl calls for the line segments stored in zTracePtData. Meant to be called while a
     * display list is being compiled, so that the level curves can be drawn quickly afterwards. */
    private void storeZtrace3D(){
        Point3f firstpt, secondpt;

        // Points are stored strictly in pairs, one pair per segment, so stepping by two never
        // reads past the end.
        for( int count = 0; count < zTracePtData.size(); count += 2){
            firstpt = (Point3f)zTracePtData.get( count );
            secondpt = (Point3f)zTracePtData.get( count+1 );
            // Each pair is its own strip so that unrelated segments are not joined.
            gl.glBegin( GL.GL_LINE_STRIP );

                gl.glVertex3f( firstpt.x, firstpt.y, firstpt.z);
                gl.glVertex3f( secondpt.x, secondpt.y, secondpt.z);


            gl.glEnd();
        }
    }
    
    /** Issues the gl calls for the same segments flattened onto the xy plane, for the zTrace2D list. */
    private void storeZtrace2D(){
        for( int count = 0; count < zTracePtData.size(); count += 2){
            Point3f firstpt = (Point3f)zTracePtData.get( count );
            Point3f secondpt = (Point3f)zTracePtData.get( count+1 );
            gl.glBegin( GL.GL_LINE_STRIP );
                gl.glVertex2f( firstpt.x, firstpt.y);
                gl.glVertex2f( secondpt.x, secondpt.y);
            gl.glEnd();
        }
    }
    
    private void drawXaxisPlanes(){  
        if( showPlanes){
            // The push/pop pair keeps the rotation and translates from reaching the trace drawing
            // that follows.
            gl.glPushMatrix();
    
            
            // After a 90 degree turn about y the local z axis points along world x, so each
            // translate moves the next plane xinc further along x. Snapping x to xmax only changes
            // the loop count; the position comes from the accumulated translates.
            gl.glRotatef(90.0f, 0.0f, 1.0f, 0.0f);
            gl.glTranslatef(0.0f,0.0f,xmin);
            float xinc = (xmax - xmin)/numOfSlices;
            for(float x = xmin; x < xmax + xinc/2; x+=xinc){
                if((xmax-x) < xinc/2)
                    x = xmax;
                plane.draw(gl);
                gl.glTranslatef(0.0f,0.0f,xinc);
            }
        
            gl.glPopMatrix();
        }
        
        // The trace material and the 4-pixel line width stay in GL state after this call.
        setTraceMaterialProperties();
        createXaxisTraces();
    }
    
    private void drawYaxisPlanes(){        
        if( showPlanes){
            gl.glPushMatrix();
        
            // After a 90 degree turn about x the local z axis points along world -y, so the planes
            // start at y = ymax and step toward smaller y.
            gl.glRotatef(90.0f, 1.0f, 0.0f, 0.0f);
            gl.glTranslatef(0.0f,0.0f,-ymax);
            float yinc = (ymax - ymin)/numOfSlices;
            for(float y = ymin; y < ymax + yinc/2; y+=yinc){
                if((ymax-y) < yinc/2)
                    y = ymax;
                plane.draw(gl);
                gl.glTranslatef(0.0f,0.0f,yinc);
            }

            gl.glPopMatrix();
        }
        
        setTraceMaterialProperties();
        createYaxisTraces();
    }
    
    private void drawZaxisPlanes(){

        if( showPlanes){
            
            gl.glPushMatrix();

            gl.glTranslatef(0.0f,0.0f, height);    
            plane.draw(gl);

            gl.glPopMatrix();
        }

        // The z traces come from the compiled list, so they show the data from the last
        // constructor or update call.
        setTraceMaterialProperties();
        gl.glCallList(surfacetraceZ);

    }
    
    /** Computes the level curves of the creator surface. A grid of tiles approximated by tangent planes
     * is subdivided where the curvature is high, and each tile crossing a level adds the end points of
     * one line segment to zTracePtData. The start index of each level is stored in indexes. */
    private void createZaxisTraces(){
        
        //Data stored to be used in the model construction -- reset these!
        zTracePtData.removeAllElements();
        indexes.removeAllElements();
        
        //Gridsize is the number of tiles along each side of the starting grid
        int gridSize = 50;
        // The z mode always uses five levels; numOfSlices only affects the x and y modes.
        int numOfCurves = 5;
        float zmax = creator.getZmax();
        float zmin = creator.getZmin();
        xyExpression creatorFunc = creator.getFunc();
        
        //Adjusts the zrange value so that it is visible in the drawn screen
        if(zmax > max)
            zmax = max;
        if(zmin < min)
            zmin = min;    
        // The clamped range is pulled in by 0.1 at each end. For example, min = -5, max = 5 and
        // surface z in [-2, 10] give levels from -1.9 toward 4.9 in steps of 6.8 / 5 = 1.36. If
        // the pulled-in range is empty, no level is computed.
        zmax -= 0.1f;
        zmin += 0.1f;
        float zinc = (zmax-zmin)/numOfCurves;

        //For each level, the domain is covered with tiles whose corner heights come from a tangent plane
        // at the tile center. Tiles with "lots" of curvature are split into four smaller tiles, which are
        // put back on the tileStack; the others are intersected with the level.
        for(float z = zmin; z < zmax; z+=zinc){
        
            //if we get really close to the end, might be the last slice -- draw the top
            if( (zmax - z) < zinc/2)
                z = zmax;
            
            float lvlHeight = z;
            // The current size is the first index of this level's points. With the final size
            // added after the loop, level k owns entries indexes[k] up to indexes[k+1] - 1.
            indexes.add( zTracePtData.size() );
            
            //TileStack is a vector, treated as a queue, that holds the Tiles used to compute level curves
            // at the given lvlHeight.
            Vector tileStack = new Vector();
            // Starting tile size; for example, min = -5 and max = 5 give tiles of 0.2 per side.
            // Both loops stop one inc short of max because each tile reaches i + inc; the last
            // step is snapped onto max-inc to absorb float drift.
            float inc = (max-min)/gridSize;
        
            //scans across all (x,y)
            for(float i = min; i < max-inc/2; i+=inc){
                if(max-inc-i < inc/2)
                    i = max-inc;
                for(float j = min; j < max-inc/2; j+=inc){
                    if(max-inc-j < inc/2)
                        j = max-inc;
                    xyExpression tanApprox = 
                            Calculus.calculateTangentPlane(creatorFunc, new Point3f(i+inc/2,j+inc/2,creatorFunc.eval(i+inc/2,j+inc/2)));
                    float sw1 = tanApprox.eval(i,j);
                    float se1 = tanApprox.eval(i+inc,j);
                    float ne1 = tanApprox.eval(i+inc,j+inc);
                    float nw1 = tanApprox.eval(i,j+inc);
                    Point3f a = new Point3f(i,j, sw1);
                    Point3f b = new Point3f(i+inc,j, se1);
                    Point3f c = new Point3f(i+inc,j+inc, ne1);
                    Point3f d = new Point3f(i,j+inc, nw1);
                    // Corner order is south-west, south-east, north-east, north-west. The four
                    // quarters added on subdivision keep the same order.
                    Tile tile = new Tile(a,b,c,d);
                    tileStack.add(tile);
                }
            }
            
            //In the while loop, we do the final decomposition of the planes and add the line segments created
            // by each additional level to the overall tesselation structure created.
            while( tileStack.size() > 0){
                // Tiles are taken from the front, so the stack acts as a queue. Segments are
                // therefore stored in tile order, not along the curve, and each pair has to be
                // drawn on its own.
                Tile tile = (Tile)tileStack.remove(0);
                float sw = tile.sw.z;
                float se = tile.se.z;
                float ne = tile.ne.z;
                float nw = tile.nw.z;
                float width = tile.getWidth();
                // This local hides the field height, which only places the plane in z mode.
                float height = tile.getHeight();
                float i = tile.sw.x;
                float j = tile.sw.y;
                
                //Center values
                float centerX = i+width/2;
                float centerY = j+height/2;
                float centerZ = creatorFunc.eval(centerX, centerY);
                Point3f centerPt = new Point3f( centerX, centerY, centerZ);
                Vector2f hessianVector = Calculus.hessianVector(creatorFunc, centerPt);
                Vector2f gradientVector = Calculus.gradientVector(creatorFunc, centerPt);

                // Measures how far the surface bends away from a flat tile: the squared hessian
                // length times the squared width, over four times the gradient length. Where the
                // gradient length is zero the quotient is Infinity, which forces a split, or NaN
                // when the hessian length is zero too, which fails the test and skips the split.
                float curvatureValue = 
                        hessianVector.length() * hessianVector.length() * width * width/(gradientVector.length() * 4);
                
                //Checks how "good" the tangent plane reflection of the area under the tile is.
                if(curvatureValue > 50){
                    // A tile that fails the curvature check but is already at or below PIXELWIDTH
                    // on either side is dropped here and adds no segment for this level.
                    if( width > PIXELWIDTH && height > PIXELWIDTH){
                        //make four tiles in place of current tile, each with its own tangent plane
                        float quarterWidth = width * 0.25f;
                        float quarterHeight = height * 0.25f;
                        float threeQuarterWidth = width * 0.75f;
                        float threeQuarterHeight = height * 0.75f;
                        // Centres of the four quarters, at a quarter and three quarters of the
                        // width and height. For example, width 0.2 from x = 1 gives x = 1.05 and x
                        // = 1.15.
                        Point3f rect1Center = new Point3f(tile.sw.x+quarterWidth, tile.sw.y+quarterHeight, 
                                creatorFunc.eval(tile.sw.x+quarterWidth, tile.sw.y+quarterHeight)); 
                        Point3f rect2Center = new Point3f(tile.sw.x+threeQuarterWidth, tile.sw.y+quarterHeight, 
                                creatorFunc.eval(tile.sw.x+threeQuarterWidth, tile.sw.y+quarterHeight)); 
                        Point3f rect3Center = new Point3f(tile.sw.x+threeQuarterWidth, tile.sw.y+threeQuarterHeight, 
                                creatorFunc.eval(tile.sw.x+threeQuarterWidth, tile.sw.y+threeQuarterHeight)); 
                        Point3f rect4Center = new Point3f(tile.sw.x+quarterWidth, tile.sw.y+threeQuarterHeight, 
                                creatorFunc.eval(tile.sw.x+quarterWidth, tile.sw.y+threeQuarterHeight));
                        // Each quarter gets its own tangent plane, so neighbouring quarters may
                        // disagree on the height of a point on their shared edge.
                        xyExpression tanApprox1 = Calculus.calculateTangentPlane(creatorFunc, rect1Center);
                        xyExpression tanApprox2 = Calculus.calculateTangentPlane(creatorFunc, rect2Center);
                        xyExpression tanApprox3 = Calculus.calculateTangentPlane(creatorFunc, rect3Center);
                        xyExpression tanApprox4 = Calculus.calculateTangentPlane(creatorFunc, rect4Center);
                        //corners, edge midpoints and center of the current tile
                        Point3f southWest = new Point3f(tile.sw.x, tile.sw.y, tile.sw.z);
                        Point3f southEast = new Point3f(tile.se.x, tile.se.y, tile.se.z);
                        Point3f northEast = new Point3f(tile.ne.x, tile.ne.y, tile.ne.z);
                        Point3f northWest = new Point3f(tile.nw.x, tile.nw.y, tile.nw.z);
                        Point3f middle = new Point3f(centerX, centerY, centerZ);
                        Point3f south = new Point3f(centerX, j, creatorFunc.eval(centerX, j));
                        Point3f north = new Point3f(centerX, j+height, creatorFunc.eval(centerX, j+height));
                        Point3f east = new Point3f(i+width, centerY, creatorFunc.eval(i+width, centerY));
                        Point3f west = new Point3f(i, centerY, creatorFunc.eval(i, centerY));
                        //quadrant1
                        tileStack.add(new Tile(new Point3f( southWest.x, southWest.y, tanApprox1.eval(southWest.x, southWest.y) ), new Point3f( south.x, south.y, tanApprox1.eval(south.x, south.y) ),
                                              new Point3f( middle.x, middle.y, tanApprox1.eval(middle.x, middle.y) ),new Point3f( west.x, west.y, tanApprox1.eval(west.x, west.y) )));
                        //quadrant2
                        tileStack.add(new Tile(new Point3f( south.x, south.y, tanApprox2.eval(south.x, south.y) ), new Point3f( southEast.x, southEast.y, tanApprox2.eval(southEast.x, southEast.y) ),
                                                new Point3f( east.x, east.y, tanApprox2.eval(east.x, east.y) ), new Point3f( middle.x, middle.y, tanApprox2.eval(middle.x, middle.y) )));
                        //quadrant3
                        tileStack.add(new Tile(new Point3f( middle.x, middle.y, tanApprox3.eval(middle.x, middle.y) ), new Point3f( east.x, east.y, tanApprox3.eval(east.x, east.y) ),
                                                new Point3f( northEast.x, northEast.y, tanApprox3.eval(northEast.x, northEast.y) ), new Point3f( north.x, north.y, tanApprox3.eval(north.x, north.y) )));
                        //quadrant4
                        tileStack.add(new Tile(new Point3f( west.x, west.y, tanApprox4.eval(west.x, west.y) ), new Point3f( middle.x, middle.y, tanApprox4.eval(middle.x, middle.y) ),
                                                new Point3f( north.x, north.y, tanApprox4.eval(north.x, north.y) ), new Point3f( northWest.x, northWest.y, tanApprox4.eval(northWest.x, northWest.y) )));
                    }
                } 
                
                //if the planar approx is good enough
                //else-if the current level is below the height of all corners  or above the height of all corners.. don't draw them...
                else if ((sw < lvlHeight && se < lvlHeight && ne < lvlHeight && nw < lvlHeight) || (sw > lvlHeight && se > lvlHeight && ne > lvlHeight && nw > lvlHeight)){
                }
                //else-if the desired height is above 2 corners and below the remaining two corners
                else if ((sw < lvlHeight && se < lvlHeight && ne > lvlHeight && nw > lvlHeight )){
                    // Each fraction is where the level falls between the two corner heights of one
                    // edge. For example, sw = 1, nw = 3 and level 2 give 0.5, a point halfway up
                    // the west edge. The strict comparisons put the two corners on opposite sides
                    // of the level, so the divisor is never zero.
                    float a = (lvlHeight - sw)/(nw-sw);
                    float b = (lvlHeight - se)/(ne-se);
                    zTracePtData.add(new Point3f( i, j+a*height, lvlHeight));
                    zTracePtData.add(new Point3f( i+width, j+b*height, lvlHeight));
                }
                else if ((sw > lvlHeight && se < lvlHeight && ne < lvlHeight && nw > lvlHeight )){
                    float a = (lvlHeight - ne)/(nw-ne);
                    float b = (lvlHeight - se)/(sw-se);
                    zTracePtData.add(new Point3f( i+width-a*width, j+height, lvlHeight));
                    zTracePtData.add(new Point3f( i+width-b*width, j, lvlHeight));
                }
                else if ((sw > lvlHeight && se > lvlHeight && ne < lvlHeight && nw < lvlHeight )){
                    float a = (lvlHeight - nw)/(sw-nw);
                    float b = (lvlHeight - ne)/(se-ne);
                    zTracePtData.add(new Point3f( i, j+height-a*height, lvlHeight));
                    zTracePtData.add(new Point3f( i+width, j+height-b*height, lvlHeight));
                }
                else if ((sw < lvlHeight && se > lvlHeight && ne > lvlHeight && nw < lvlHeight )){
                    float a = (lvlHeight - sw)/(se-sw);
                    float b = (lvlHeight - nw)/(ne-nw);
                    zTracePtData.add(new Point3f( i+a*width, j, lvlHeight));
                    zTracePtData.add(new Point3f( i+b*width, j+height, lvlHeight));
                }
                //else-if the desired height separates one corner from the remaining three corners
                else if ((sw > lvlHeight && se < lvlHeight && ne < lvlHeight && nw < lvlHeight )){
                    float a = (lvlHeight - nw)/(sw-nw);
                    float b = (lvlHeight - se)/(sw-se);
                    zTracePtData.add(new Point3f( i, j+height-a*height, lvlHeight));
                    zTracePtData.add(new Point3f( i+width-b*width, j, lvlHeight));
                }
                else if ((sw < lvlHeight && se > lvlHeight && ne < lvlHeight && nw < lvlHeight )){
                    float a = (lvlHeight - sw)/(se-sw);
                    float b = (lvlHeight - ne)/(se-ne);
                    zTracePtData.add(new Point3f( i+a*width, j, lvlHeight));
                    zTracePtData.add(new Point3f( i+width, j+height-b*height, lvlHeight));
                }
                else if ((sw < lvlHeight && se < lvlHeight && ne > lvlHeight && nw < lvlHeight )){
                    float a = (lvlHeight - nw)/(ne-nw);
                    float b = (lvlHeight - se)/(ne-se);
                    zTracePtData.add(new Point3f( i+a*width, j+height, lvlHeight));
                    zTracePtData.add(new Point3f( i+width, j+b*height, lvlHeight));
                }
                else if ((sw < lvlHeight && se < lvlHeight && ne < lvlHeight && nw > lvlHeight )){
                    float a = (lvlHeight - sw)/(nw-sw);
                    float b = (lvlHeight - ne)/(nw-ne);
                    zTracePtData.add(new Point3f( i, j+a*height, lvlHeight));
                    zTracePtData.add(new Point3f( i+width-b*width, j+height, lvlHeight));
                }
                else if ((sw < lvlHeight && se > lvlHeight && ne > lvlHeight && nw > lvlHeight )){
                    float a = (lvlHeight - sw)/(nw-sw);
                    float b = (lvlHeight - sw)/(se-sw);
                    zTracePtData.add(new Point3f( i, j+a*height, lvlHeight));
                    zTracePtData.add(new Point3f( i+b*width, j, lvlHeight));
                }
                else if ((sw > lvlHeight && se < lvlHeight && ne > lvlHeight && nw > lvlHeight )){
                    float a = (lvlHeight - se)/(sw-se);
                    float b = (lvlHeight - se)/(ne-se);
                    zTracePtData.add(new Point3f( i+width-a*width, j, lvlHeight));
                    zTracePtData.add(new Point3f( i+width, j+b*height, lvlHeight));
                }
                else if ((sw > lvlHeight && se > lvlHeight && ne < lvlHeight && nw > lvlHeight )){
                    float a = (lvlHeight - ne)/(nw-ne);
                    float b = (lvlHeight - ne)/(se-ne);
                    zTracePtData.add(new Point3f( i+width-a*width, j+height, lvlHeight));
                    zTracePtData.add(new Point3f( i+width, j+height-b*height, lvlHeight));
                }
                else if ((sw > lvlHeight && se > lvlHeight && ne > lvlHeight && nw < lvlHeight )){
                    float a = (lvlHeight - nw)/(ne-nw);
                    float b = (lvlHeight - nw)/(sw-nw);
                    zTracePtData.add(new Point3f( i+a*width, j+height, lvlHeight));
                    zTracePtData.add(new Point3f( i, j+height-b*height, lvlHeight));
                }
                else{
                    // A tile with a corner exactly at the level, or one where only diagonally
                    // opposite corners share a side, reaches this branch and adds no points. Every
                    // stored entry therefore stays a two-point segment.
                    System.out.println("ERROR: the massive else-if in the SurfaceTrace class did not work!");
                }

            }
        }
        // Closing entry so the last level's range can be read the same way. If no level is
        // computed, indexes holds only this value.
        indexes.add( zTracePtData.size() );
    }

}//end SurfaceTrace.java
