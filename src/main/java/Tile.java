//A surface is segmented into tiles during plotting algorithm
public class Tile {

	public Point3f sw;	//south west point
	public Point3f se;	//south east point
	public Point3f ne;	//north east point
	public Point3f nw;	//north west point
	
	//Tile Constructor //
	public Tile(Point3f sw, Point3f se, Point3f ne, Point3f nw){
		this.sw = sw;
		this.se = se;
		this.ne = ne;
		this.nw = nw;
	}
    
	/**
	 * Absolute differences make the result independent of corner order. Only sw, se and nw are
	 * read.
	 */
	public float getWidth() {
		return Math.abs(se.x - sw.x);
	}
	
	public float getHeight(){
		return Math.abs(nw.y - sw.y);
	}
}
