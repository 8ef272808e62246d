import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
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
		// under blank keys the default model has no cells: fit both models on a profile made here, as refreshState does
		int cells = 6000;
		double[] depth = new double[cells], vp = new double[cells], vs = new double[cells], rho = new double[cells];
		for (int i = 0; i < cells; i++) {
			depth[i] = i;
			vp[i] = i < 4000 ? 8000.0 : 10000.0;
			vs[i] = vp[i] / 2.0;
			rho[i] = i < 4000 ? 2.2 : 2.4;
		}
		onEdt(() -> {
			Globals.scheduleCalculator.positionsSnapshot = depth;
			try {
				Globals.primarySpline.fit(vp, rho, vs, null);
				Globals.secondarySpline.fit(vp, rho, vs, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			frame.mainPanel.adjustZoom();
		});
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
		assertEquals(2.5, Globals.pipeConfig.scale, 1e-9);
		onEdt(() -> {
			bar.valueSF.setText("x");
			pressEnter(bar.valueSF);
		});
		assertEquals(Color.RED, bar.valueSF.getBackground());
		assertEquals(2.5, Globals.pipeConfig.scale, 1e-9);
	}

	// a fill checkbox switches its fill, and the bar shows the state it holds
	@Test
	public void fillCheckboxSwitchesTheFill() throws Exception {
		ColorValuePanel bar = frame.mainPanel.chartPanel.treePanel.firstRow.slider;
		boolean before = Globals.pipeConfig.visible;
		onEdt(() -> bar.colorACheckBox.doClick());
		assertEquals(!before, Globals.pipeConfig.visible);
		assertEquals(!before, bar.colorACheckBox.isSelected());
	}

	// the session's control bar sets its marker on the first press and clears it and the view's on the second
	@Test
	public void markerButtonSetsAndClearsTheMarker() throws Exception {
		ControlBarPanel bar = frame.mainPanel.sessionPanel.controlBar;
		onEdt(() -> bar.markerButton.doClick());
		assertTrue(bar.markerActive);
		frame.mainPanel.sessionPanel.topPanel.followEnabled = true;
		onEdt(() -> bar.markerButton.doClick());
		assertFalse(bar.markerActive);
		assertFalse(frame.mainPanel.sessionPanel.topPanel.followEnabled);
	}

	// dragging the selection edge keeps it short of the other edge
	@Test
	public void draggingTheSelectionEdgeStopsShortOfTheOtherEdge() throws Exception {
		ChartPanel5 main = frame.mainPanel;
		GraphPanel view = main.chartPanel.xView;
		double width = Globals.primarySpline.scale / 4;
		onEdt(() -> {
			main.clampAndSetRange(0, width);
			view.dataY = 100;
			view.plotHeight = 200;
			view.setSelection(width / 4, width / 2);
			GraphPanel.handleDrag(view, new Point(10, 250), "");
		});
		assertEquals(width / 2 - 0.001, view.selectionStart, 1e-9);
	}

	// a drag on the canvas shows the positions between its ends
	@Test
	public void dragOnTheCanvasShowsTheDraggedPositions() throws Exception {
		ChartPanel5 main = frame.mainPanel;
		ChartPanel2 canvas = main.optionsPanel.imagePanel;
		boolean[] boxShown = new boolean[1];
		onEdt(() -> {
			main.applyRange(0, 400);
			int y1 = canvas.positionToPixel(100);
			int y2 = canvas.positionToPixel(300);
			canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, 50, y1, 1, false, MouseEvent.BUTTON1));
			canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, 50, y1, 0, false));
			canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, 50, y2, 0, false));
			boxShown[0] = canvas.selectionBox.isVisible();
			canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, 0, 0, 50, y2, 1, false, MouseEvent.BUTTON1));
		});
		assertTrue(boxShown[0]);
		assertFalse(canvas.selectionBox.isVisible());
		double pixel = 400.0 / canvas.plotArea.height;
		assertEquals(100, canvas.minX, pixel);
		assertEquals(300, canvas.maxX, pixel);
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
		Thread.sleep(700);
		assertEquals(min, canvas.minX, 1e-9);
	}

	// the overview's back button shows the range from above the profile's first layer down, start below end
	@Test
	public void backButtonShowsARangeThatStartsBelowItsEnd() throws Exception {
		ChartPanel2 canvas = frame.mainPanel.optionsPanel.imagePanel;
		onEdt(() -> frame.mainPanel.chartPanel.treePanel.fourthRow.backButton.doClick());
		assertEquals(Globals.settings.upperBound - 500, canvas.minX, 1e-9);
		assertTrue(canvas.minX < canvas.maxX);
	}

	// the toolbar's stop button stops playback through the bar, which releases its play button
	@Test
	public void toolbarStopReleasesThePlayButton() throws Exception {
		ControlPanel2 bar = frame.mainPanel.chartPanel.treePanel.fourthRow;
		onEdt(() -> bar.playButton.doClick());
		for (Component button : frame.toolBar.getComponents())
			if (button instanceof JButton && ((JButton) button).getAction() instanceof DeferredDialogAction5)
				onEdt(((JButton) button)::doClick);
		onEdt(() -> { }); // the stop runs later on the event thread
		assertFalse(bar.playing);
	}

	// a percentage scale narrower than five units still paints its band
	@Test(timeout = 30000)
	public void narrowPercentageScalePaints() throws Exception {
		GraphPanel view = frame.mainPanel.chartPanel.xView;
		Thread paint = new Thread(() -> view.paintComponent(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB).getGraphics()));
		paint.setDaemon(true);
		// the event thread waits meanwhile, so that the window paints nothing with the narrow scale
		onEdt(() -> {
			int low = Globals.pipeConfig.kind, high = Globals.pipeConfig.sizeA;
			Globals.pipeConfig.kind = 0;
			Globals.pipeConfig.sizeA = 4;
			view.ready = true;
			paint.start();
			try {
				paint.join(5000);
			} catch (InterruptedException e) {
			}
			Globals.pipeConfig.kind = low;
			Globals.pipeConfig.sizeA = high;
		});
		assertFalse(paint.isAlive());
	}
}
