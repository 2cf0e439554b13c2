import static org.junit.Assert.*;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class TraceCanvasTest {

	// Rows red across most of the width, counted as separate lines
	private static int horizontalLines(BufferedImage image) {
		int lines = 0;
		boolean inLine = false;
		for (int y = 0; y < image.getHeight(); y++) {
			int count = 0;
			for (int x = 0; x < image.getWidth(); x++) {
				count += Program.red(image.getRGB(x, y)) ? 1 : 0;
			}
			boolean line = count > image.getWidth() * 3 / 4;
			lines += line && !inLine ? 1 : 0;
			inLine = line;
		}
		return lines;
	}

	@Test
	public void crossSectionsShowTheWholeRangeAndFollowTheSlices() throws Exception {
		Program program = new Program("x*0.75", "trace");
		try {
			TraceCanvas xTrace = program.frame.traceCanvases[0];
			long end = System.currentTimeMillis() + 20000;
			while (xTrace.getWidth() == 0 && System.currentTimeMillis() < end) {
				Thread.sleep(50);
			}
			// Slices x = -8, -4.8, ..., 8 give z = -6, -3.6, ..., 6: six lines over -8..8, four over -5..5
			assertEquals(6, horizontalLines(Program.picture(xTrace)));
			// Six slices: float drift carries the last x past 8, and the slice there must still be drawn
			program.press('+');
			assertEquals(7, horizontalLines(Program.picture(xTrace)));
			program.press('-');
			program.press('-');
			assertEquals(5, horizontalLines(Program.picture(xTrace)));

			// Points x = -8, -7.68, ..., 8: float drift carries the last x past 8, and the point there must still be drawn
			BufferedImage yTrace = Program.picture(program.frame.traceCanvases[1]);
			BufferedImage edge = yTrace.getSubimage(yTrace.getWidth() - 3, 0, 3, yTrace.getHeight());
			assertTrue(Program.count(edge, Program::red) > 0);

			BufferedImage levels = Program.picture(program.frame.traceCanvases[2]);
			int red = Program.count(levels, Program::red);
			assertTrue(red > 100);
		} finally {
			program.close();
		}
	}
}
