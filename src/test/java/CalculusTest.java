/*
 * Checks Calculus on a paraboloid and a cubic whose derivatives are known exactly, within
 * tolerances that the finite-difference steps allow.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class CalculusTest {

	private static final xyExpression PARABOLOID = new xyExpression("x*x+y*y");

	@Test
	public void tangentPlaneAtPositiveAndNegativePoints() {
		xyExpression plane = Calculus.calculateTangentPlane(PARABOLOID, new Point3f(1, 2, 5));
		// At (1, 2), fx = 2 and fy = 4, so at (4, -3) the plane gives 5 + 6 - 20 = -9.
		assertEquals(5 + 2 * (4 - 1) + 4 * (-3 - 2), plane.eval(4, -3), 0.01f);
		plane = Calculus.calculateTangentPlane(PARABOLOID, new Point3f(-1, -2, 5));
		// At (-1, -2) the slopes are -2 and -4, which number() writes in parentheses, so the plane
		// gives 5 - 10 + 4 = -1.
		assertEquals(5 - 2 * (4 + 1) - 4 * (-3 + 2), plane.eval(4, -3), 0.01f);
	}

	@Test
	public void derivativesAndNormal() {
		Point3f p = new Point3f(1, -2, 5);
		// fxx of x^3 is 6x, which is 6 at x = 1, and fyy of y*y is 2.
		Vector2f hessian = Calculus.hessianVector(new xyExpression("x^3 + y*y"), p);
		assertEquals(6f, hessian.x, 0.02f);
		assertEquals(2f, hessian.y, 0.02f);
		Vector3f normal = Calculus.calculateNormalVector(PARABOLOID, p);
		assertEquals(2f, normal.x, 0.01f);
		assertEquals(-4f, normal.y, 0.01f);
		assertEquals(-1f, normal.z, 0f);
	}
}
