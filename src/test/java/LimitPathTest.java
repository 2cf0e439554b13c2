/*
 * Drives the limit visualization of x*y through its keys. '1' toggles a path's visibility, 'b' and
 * 'n' pick paths, and the arrow keys and 'r' move along path 0.
 */
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;

import org.junit.Test;

public class LimitPathTest {

	@Test
	public void pathsAreShownPickedAndTravelled() throws Exception {
		Program program = new Program("x*y", "limit");
		try {
			LimitPathVis vis = (LimitPathVis)program.visualization();
			LimitPath[] paths = vis.getLimitPaths();
			program.press('1');
			assertTrue(paths[0].isVisible());
			// Path 0 is selected at the start, so it is the one that draws its point.
			assertTrue(paths[0].getDrawPoint());

			program.press('b');
			// 'b' from path 0 wraps to path 7, and the drawn point moves with the selection.
			assertEquals(7, vis.getSelected());
			assertTrue(paths[7].getDrawPoint());
			assertFalse(paths[0].getDrawPoint());
			program.press('n');
			assertEquals(0, vis.getSelected());

			// Path 0 is (t, 0); its eye trails 0.6 behind in t
			program.press(KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
			// One step forward moves the center by 0.05 from -3, and the eye trails 0.6 behind at
			// -3.55.
			assertEquals(-2.95f, paths[0].getCenterLoc().x, 1e-4f);
			assertEquals(-3.55f, paths[0].getEyeLoc().x, 1e-4f);
			program.press(KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
			program.press(KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
			assertEquals(-3.05f, paths[0].getCenterLoc().x, 1e-4f);
			assertEquals(0f, paths[0].getCenterLoc().z, 1e-4f);

			program.press('r');
			// After 'r' the eye sits 0.6 on the other side of the center: -3.05 + 0.6 = -2.45.
			// Forward then moves toward smaller x.
			assertEquals(-2.45f, paths[0].getEyeLoc().x, 1e-4f);
			program.press(KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
			assertEquals(-3.10f, paths[0].getCenterLoc().x, 1e-4f);
			assertEquals(-2.50f, paths[0].getEyeLoc().x, 1e-4f);
			assertTrue("the eye is above the surface", paths[0].getEyeLoc().z > 0);
		} finally {
			program.close();
		}
	}
}
