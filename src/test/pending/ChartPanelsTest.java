import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ChartPanelsTest {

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

	static double position(double value) {
		return Globals.primaryPanel.spline.interpolateAt(value);
	}

	// a wheel turn on the range view of the main panel moves the range that every view shows
	@Test
	public void wheelOnTheRangeViewMovesTheRangeOfEveryView() throws Exception {
		ChartPanel5 main = frame.mainPanel;
		GraphPanel view = main.chartPanel.xView;
		double width = Globals.primaryPanel.scale / 4;
		onEdt(() -> main.clampAndSetRange(width, 2 * width));
		onEdt(() -> view.dispatchEvent(new MouseWheelEvent(view, MouseEvent.MOUSE_WHEEL, 0, 0, 10, 10, 0, false,
				MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1)));
		double sample = 1.5 * Globals.primaryPanel.spline.step;
		assertEquals(0.9 * width, Globals.colorScheme.getMinValue(), sample);
		assertEquals(1.9 * width, Globals.colorScheme.getMaxValue(), sample);
		assertEquals(position(Globals.colorScheme.getMinValue()), main.optionsPanel.imagePanel.minX, position(width) - position(width - sample));
		assertEquals(position(Globals.colorScheme.getMaxValue()), view.rangeMax, 1e-9);
	}

	// the range view maps pixels to values inside its plot and clamps outside it
	@Test
	public void rangeViewMapsPixelsAndValuesAndClampsAtThePlotEdges() throws Exception {
		GraphPanel view = frame.mainPanel.chartPanel.xView;
		double width = Globals.primaryPanel.scale / 4;
		double[] values = new double[3];
		onEdt(() -> {
			frame.mainPanel.clampAndSetRange(0, width);
			view.dataY = 100;
			view.plotHeight = 200;
			values[0] = GraphPanel.yToValue(view, 40);
			values[1] = GraphPanel.yToValue(view, 400);
			values[2] = GraphPanel.yToValue(view, 150);
		});
		assertEquals(0, values[0], 1e-9);
		assertEquals(width, values[1], 1e-9);
		assertEquals(width / 4, values[2], 1e-9);
	}

	// a wheel step of the range view keeps the width of the range and stops at zero
	@Test
	public void wheelStepKeepsTheWidthAndStopsAtZero() throws Exception {
		ChartPanel5 main = frame.mainPanel;
		GraphPanel view = main.chartPanel.xView;
		double width = Globals.primaryPanel.scale / 10;
		onEdt(() -> main.clampAndSetRange(width / 20, width / 20 + width));
		onEdt(() -> view.dispatchEvent(new MouseWheelEvent(view, MouseEvent.MOUSE_WHEEL, 0, 0, 10, 10, 0, false,
				MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1)));
		assertEquals(0, Globals.colorScheme.getMinValue(), 1e-9);
		assertEquals(width, Globals.colorScheme.getMaxValue(), 1.5 * Globals.primaryPanel.spline.step);
	}

	// zooming in narrows the shown positions by a tenth on each side, but never below ten;
	// zooming out widens them no further than zero
	@Test
	public void zoomInStopsAtTenPositionsAndZoomOutAtZero() throws Exception {
		ChartPanel5 main = frame.mainPanel;
		ChartPanel2 canvas = main.optionsPanel.imagePanel;
		double slack = 0.02 * Limits.maxAmount;
		onEdt(() -> main.applyRange(0.2 * Limits.maxAmount, 0.6 * Limits.maxAmount));
		onEdt(() -> main.zoomIn());
		assertEquals(0.24 * Limits.maxAmount, canvas.minX, slack);
		assertEquals(0.56 * Limits.maxAmount, canvas.maxX, slack);
		onEdt(() -> main.applyRange(1000, 1011));
		onEdt(() -> main.zoomIn());
		assertEquals(1000, canvas.minX, 0);
		assertEquals(1011, canvas.maxX, 0);
		onEdt(() -> main.applyRange(0.01 * Limits.maxAmount, 0.51 * Limits.maxAmount));
		onEdt(() -> main.zoomOut());
		assertEquals(0, canvas.minX, 0);
		assertEquals(0.56 * Limits.maxAmount, canvas.maxX, slack);
	}

	// dragging the selection edge keeps it short of the other edge and sets the marker of every view
	@Test
	public void draggingTheSelectionEdgeStopsShortOfTheOtherEdgeAndSetsTheMarker() throws Exception {
		ChartPanel5 main = frame.mainPanel;
		GraphPanel view = main.chartPanel.xView;
		double width = Globals.primaryPanel.scale / 4;
		onEdt(() -> {
			main.clampAndSetRange(0, width);
			view.dataY = 100;
			view.plotHeight = 200;
			view.setSelection(width / 4, width / 2);
			GraphPanel.handleDrag(view, new Point(10, 250), "");
		});
		assertEquals(width / 2 - 0.001, view.selectionStart, 1e-9);
		assertEquals(width * 3 / 4, view.pickedValue, 1e-9);
		assertEquals(position(width * 3 / 4), main.optionsPanel.imagePanel.cursorValue, 1e-6);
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
}
