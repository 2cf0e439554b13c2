/*
 * Checks xyExpression's arithmetic and functions, its Java-style division by zero, and that empty
 * or malformed text is refused with a message.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class xyExpressionTest {

	@Test
	public void evaluatesOperatorsAndFunctions() {
		// 2 + 3*2^2 - 1 = 13.
		assertEquals(2 + 3 * 4f - 1, new xyExpression("2 + 3*x^2 - y").eval(2, 1), 1e-6f);
		// cos(pi)*1 + 2 - 2 = -1.
		assertEquals(-1f, new xyExpression("cos(x)*abs(-y) + sqrt(4) - 2").eval((float)Math.PI, 1), 1e-6f);
	}

	@Test
	public void divisionByZeroFollowsFloatArithmetic() {
		assertEquals(Float.POSITIVE_INFINITY, new xyExpression("1/x").eval(0, 0), 0f);
		assertTrue(Float.isNaN(new xyExpression("x/y").eval(0, 0)));
	}

	@Test
	public void emptyOrMalformedTextIsRefused() {
		for (String text : new String[] {"", "x+*y", "sin(x"}) {
			try {
				new xyExpression(text);
				fail(text);
			} catch (IllegalArgumentException e) {
				assertNotNull(e.getMessage());
			}
		}
	}
}
