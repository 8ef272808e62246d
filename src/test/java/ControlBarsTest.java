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

public class ControlBarsTest {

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

	@Test
	public void scaleFieldTakesTheSizeOfANumberAndRejectsText() throws Exception {
		ColorValuePanel bar = frame.mainPanel.chartPanel.treePanel.firstRow.slider;
		onEdt(() -> {
			bar.valueSF.setText("-2.5");
			pressEnter(bar.valueSF);
		});
		assertEquals(2.5, Globals.eventBus.scale, 1e-9);
		onEdt(() -> {
			bar.valueSF.setText("x");
			pressEnter(bar.valueSF);
		});
		assertEquals(Color.RED, bar.valueSF.getBackground());
		assertEquals(2.5, Globals.eventBus.scale, 1e-9);
	}

	// a fill checkbox switches its fill, and the bar shows the state it holds
	@Test
	public void fillCheckboxSwitchesTheFill() throws Exception {
		ColorValuePanel bar = frame.mainPanel.chartPanel.treePanel.firstRow.slider;
		boolean before = Globals.eventBus.visible;
		onEdt(() -> bar.colorACheckBox.doClick());
		assertEquals(!before, Globals.eventBus.visible);
		assertEquals(!before, bar.colorACheckBox.isSelected());
	}

	// the session's control bar sets its marker on the first press and clears it and the view's on the second
	@Test
	public void markerButtonSetsAndClearsTheMarker() throws Exception {
		ControlBarPanel bar = frame.mainPanel.sessionPanel.controlBar;
		onEdt(() -> bar.markerButton.doClick());
		assertTrue(bar.markerActive);
		frame.mainPanel.gridPanel.topPanel.followEnabled = true;
		onEdt(() -> bar.markerButton.doClick());
		assertFalse(bar.markerActive);
		assertFalse(frame.mainPanel.gridPanel.topPanel.followEnabled);
	}
}
