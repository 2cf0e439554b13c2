/*
 * Runs the program on sin(x)+cos(y) and checks the title, the red pixels of the picture and the
 * effect of the 'm', 'c' and 'o' keys. A second test starts a child JVM with a malformed
 * expression and checks the exit status and the single error line.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class GraphSurfaceTest {

	@Test
	public void surfaceIsDrawnAndItsKeysChangeIt() throws Exception {
		Program program = new Program("sin(x)+cos(y)");
		try {
			assertEquals("Surface: z = sin(x)+cos(y)", program.frame.window.getTitle());
			assertTrue(Program.count(program.picture(), Program::red) > 10000);

			// Two 'm' presses reach a mode with no red filled pixels, and a third press returns to
			// the filled surface.
			program.press('m');
			program.press('m');
			assertEquals("wireframe only", 0, Program.count(program.picture(), Program::red));
			program.press('m');
			assertTrue(Program.count(program.picture(), Program::red) > 10000);

			// One 'c' press moves the colour from Red to Orange.
			program.press('c');
			assertSame(GLColors.sunorange, program.surface().getColorScheme());
			program.press('o');
			assertTrue(program.surface().isTransparent());
			assertEquals(0.5f, program.surface().getColorScheme()[1][3], 0f);
			program.press('o');
			assertEquals(1.0f, program.surface().getColorScheme()[1][3], 0f);
		} finally {
			program.close();
		}
	}

	@Test
	public void malformedExpressionExitsWithStatus2AndOneLine() throws Exception {
		// The child uses the running JVM and its class path so that it finds GraphFrame and its
		// libraries.
		Process process = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-cp", System.getProperty("java.class.path"), "GraphFrame", "x+*").start();
		assertTrue(process.waitFor(60, TimeUnit.SECONDS));
		String err = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(2, process.exitValue());
		// The line with the usage text must be the only output on stderr.
		assertEquals(1, err.trim().split("\n").length);
		assertTrue(err, err.contains("usage"));
	}
}
