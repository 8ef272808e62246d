/*
 * Grabs a screen rectangle with a Robot and writes it using format as both the ImageIO writer name
 * and the file extension. AWTException and IOException are both caught and ignored, so callers get
 * no signal when a capture fails.
 */
import java.awt.AWTException;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ScreenCapture {

	public static void captureScreen(Rectangle screenRect, String path, String fileName, String format) {
		try {
			BufferedImage capture = new Robot().createScreenCapture(screenRect);
			File file = new File(SwingUtils.appendFileSeparator(path) + fileName + "." + format);
			try {
				ImageIO.write(capture, format, file);
			} catch (IOException e2) {
			}
		} catch (AWTException e1) {
		}
	}
}
