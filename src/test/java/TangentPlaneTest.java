import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.event.KeyEvent;

import javax.media.opengl.GLContext;

import org.junit.Test;

public class TangentPlaneTest {

	// Display list names in use in the 3D view's GL
	private static int lists(Program program) throws Exception {
		int[] count = {0};
		EventQueue.invokeAndWait(() -> {
			GLContext context = program.frame.canvas.getContext();
			context.makeCurrent();
			for (int i = 1; i < 10000; i++) {
				count[0] += context.getGL().glIsList(i) ? 1 : 0;
			}
			context.release();
		});
		return count[0];
	}

	@Test
	public void planeAndApproximationPointFollowTheArrowKeys() throws Exception {
		Program program = new Program("x*x+y*y", "tangent", "1", "2", "3", "3");
		try {
			TangentPlane plane = (TangentPlane)program.visualization();
			assertTrue(plane.toString().startsWith("Tangent Plane: z = "));
			xyExpression z = plane.getTanPlane().getFunc();
			assertEquals(5 + 2 * (3 - 1) + 4 * (0 - 2), z.eval(3, 0), 0.01f);

			int lists = lists(program);
			program.press(KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED);
			program.press(KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
			assertEquals("display lists in use", lists, lists(program));
			assertEquals(1.5f, plane.getTanPoint().x, 0f);
			assertEquals(1.5f, plane.getTanPoint().y, 0f);
			z = plane.getTanPlane().getFunc();
			assertEquals(4.5f + 3 * (3 - 1.5f) + 3 * (3 - 1.5f), z.eval(3, 3), 0.01f);
			TangentPlanePoint approx = plane.getTanPlaneApproxPt();
			assertTrue(approx.isVisible());
			assertEquals(18f, approx.getSurfacePt().z, 0.001f);
			assertEquals(z.eval(3, 3), approx.getTanPlanePt().z, 0.001f);

			// Orange reads the scheme id of the surface's colour
			for (int i = 0; i < 4; i++) {
				program.press('c');
			}
			// TangentPlane leaves the depth mask off, so the next frame's clear must turn it on, or
			// the (red again) surface fails the depth test
			program.picture();
			int red = Program.count(program.picture(), Program::red);
			assertTrue(red > 5000);
		} finally {
			program.close();
		}
	}
}
