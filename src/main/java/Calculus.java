import java.math.BigDecimal;

/**
 * Numeric calculus on a function z = f(x, y) by central differences.
 */
public class Calculus {

	// Steps large enough that the float rounding of f stays small beside the difference
	private static final float STEP = 0.01f;
	private static final float STEP2 = 0.05f;

	/** Returns (fx, fy) at (p.x, p.y). */
	public static Vector2f gradientVector(xyExpression f, Point3f p) {
		float xp = p.x + STEP, xm = p.x - STEP;
		float yp = p.y + STEP, ym = p.y - STEP;
		return new Vector2f((f.eval(xp, p.y) - f.eval(xm, p.y)) / (xp - xm),
				(f.eval(p.x, yp) - f.eval(p.x, ym)) / (yp - ym));
	}

	/** Returns (fxx, fyy) at (p.x, p.y). */
	public static Vector2f hessianVector(xyExpression f, Point3f p) {
		float xp = p.x + STEP2, xm = p.x - STEP2;
		float yp = p.y + STEP2, ym = p.y - STEP2;
		float z = 2 * f.eval(p.x, p.y);
		return new Vector2f((f.eval(xp, p.y) - z + f.eval(xm, p.y)) / ((xp - p.x) * (p.x - xm)),
				(f.eval(p.x, yp) - z + f.eval(p.x, ym)) / ((yp - p.y) * (p.y - ym)));
	}

	/** Returns (fx, fy, -1), a normal of the surface at (p.x, p.y). */
	public static Vector3f calculateNormalVector(xyExpression f, Point3f p) {
		Vector2f gradient = gradientVector(f, p);
		return new Vector3f(gradient.x, gradient.y, -1.0f);
	}

	/** Returns the plane z = p.z + fx (x - p.x) + fy (y - p.y). */
	public static xyExpression calculateTangentPlane(xyExpression f, Point3f p) {
		Vector2f gradient = gradientVector(f, p);
		return new xyExpression(number(p.z) + " + " + number(gradient.x) + "*(x - " + number(p.x)
				+ ") + " + number(gradient.y) + "*(y - " + number(p.y) + ")");
	}

	// Plain decimals in parentheses where negative; Infinity and NaN as the divisions that give them
	private static String number(float v) {
		if (Float.isNaN(v)) {
			return "(0/0)";
		}
		if (Float.isInfinite(v)) {
			return v > 0 ? "(1/0)" : "(-1/0)";
		}
		String s = new BigDecimal(Float.toString(v)).toPlainString();
		return v < 0 ? "(" + s + ")" : s;
	}
}
