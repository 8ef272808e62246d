import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ControlBarsPlaybackTest {

	static MainFrame frame;

	@BeforeClass
	public static void startWindow() throws Exception {
		File home = Files.createTempDirectory("home").toFile();
		System.setProperty("user.home", home.getPath());
		SwingUtilities.invokeAndWait(() -> frame = new MainFrame());
	}

	@AfterClass
	public static void closeWindow() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	static void onEdt(Runnable job) throws Exception {
		SwingUtilities.invokeAndWait(job);
	}

	static void pressEnter(JTextField field) {
		KeyEvent enter = new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, KeyEvent.CHAR_UNDEFINED);
		for (KeyListener listener : field.getKeyListeners())
			listener.keyReleased(enter);
	}

	// the overview's play button moves the shown range forward until it is pressed again
	@Test
	public void playButtonMovesTheShownRangeUntilPressedAgain() throws Exception {
		ChartPanel5 main = frame.mainPanel;
		ControlPanel2 bar = main.chartPanel.treePanel.fourthRow;
		ChartPanel2 canvas = main.optionsPanel.imagePanel;
		onEdt(() -> main.applyRange(100, 200));
		onEdt(() -> bar.playButton.doClick());
		assertTrue(bar.playing);
		Thread.sleep(1300);
		onEdt(() -> bar.playButton.doClick());
		assertFalse(bar.playing);
		double min = canvas.minX;
		assertTrue(min >= 110);
		assertEquals(100, canvas.maxX - min, 1e-6);
		Thread.sleep(700);
		assertEquals(min, canvas.minX, 1e-9);
	}

	// the scale field takes a typed number on Enter as its size and marks anything else in red
}
