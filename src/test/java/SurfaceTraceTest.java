/*
 * Checks the trace visualization through its keys and its level-curve data. 'p' hides the planes,
 * '+' and '-' change the slice count with 1 as the floor, and 't' cycles through three modes. The
 * level curves of x*x/4+y*y/4 must lie on their levels, and those of x must reach the edge of the
 * range.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

public class SurfaceTraceTest {

	@Test
	public void traceKeysChangeSlicesModeAndPlanes() throws Exception {
		Program program = new Program("sin(x)*cos(y)*3", "trace");
		try {
			SurfaceTrace trace = (SurfaceTrace)program.visualization();
			int withPlanes = Program.count(program.picture(), Program::drawn);
			program.press('p');
			// Hiding the planes must remove more than half of the non-white pixels.
			assertTrue(Program.count(program.picture(), Program::drawn) < withPlanes / 2);

			program.press('+');
			assertEquals(6, trace.getNumOfSlices());
			// Seven presses from 6 would go below 1, so the count stops at 1.
			for (int i = 0; i < 7; i++) {
				program.press('-');
			}
			assertEquals(1, trace.getNumOfSlices());

			int xMode = Program.count(program.picture(), Program::drawn);
			program.press('t');
			program.press('t');
			int zMode = Program.count(program.picture(), Program::drawn);
			// The third 't' press brings back the first mode: the picture after two presses
			// differs from the first, and the picture after three matches it.
			program.press('t');
			assertNotEquals(xMode, zMode);
			assertEquals(xMode, Program.count(program.picture(), Program::drawn));
		} finally {
			program.close();
		}
	}

	@Test
	public void levelCurveEndsLieOnTheirLevels() throws Exception {
		Program program = new Program("x*x/4+y*y/4", "trace");
		try {
			SurfaceTrace trace = (SurfaceTrace)program.visualization();
			// Data set 2 holds the level curves, and getIndexVector gives where each of the five
			// levels starts in the point list, plus the end.
			Vector points = trace.getPtData(2);
			Vector indexes = trace.getIndexVector();
			assertEquals(6, indexes.size());
			assertTrue(points.size() > 100);
			assertEquals(0, points.size() % 2);
			for (int level = 0; level < 5; level++) {
				float height = ((Point3f)points.get((Integer)indexes.get(level))).z;
				for (int i = (Integer)indexes.get(level); i < (Integer)indexes.get(level + 1); i++) {
					Point3f p = (Point3f)points.get(i);
					// Every point of a level has exactly the height of that level's first point
					// and lies on the surface within 0.02.
					assertEquals(height, p.z, 0f);
					assertEquals(height, p.x * p.x / 4 + p.y * p.y / 4, 0.02f);
				}
			}
		} finally {
			program.close();
		}
	}

	@Test
	public void levelCurvesReachTheEdgeOfTheRange() throws Exception {
		Program program = new Program("x", "trace");
		try {
			// The search starts at -8, and the rightmost level-curve point of z = x must pass 7.7.
			float right = -8;
			for (Object p : ((SurfaceTrace)program.visualization()).getPtData(2)) {
				right = Math.max(right, ((Point3f)p).x);
			}
			assertTrue("rightmost level curve at x = " + right, right > 7.7f);
		} finally {
			program.close();
		}
	}
}
