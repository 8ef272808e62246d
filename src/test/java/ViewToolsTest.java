import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ViewToolsTest {

	@Test
	public void theToolbarsViewToolsBarRunsAndItsToolsAreReleased() throws Exception {
		File home = Files.createTempDirectory("home").toFile();
		System.setProperty("user.home", home.getPath());
		MainFrame[] frame = new MainFrame[1];
		SwingUtilities.invokeAndWait(() -> frame[0] = new MainFrame());
		ChartPanel5 main = frame[0].mainPanel;
		ChartPanel2 canvas = main.optionsPanel.imagePanel;
		ModeButtonPanel bar = frame[0].toolBar.toolGroup;
		assertTrue(bar.isShowing() && bar.getY() + bar.getHeight() <= frame[0].toolBar.getHeight());

		// the bar's left button compares its blank mode with blank entries and takes the first branch: the view's reset
		double[] reset = new double[2];
		SwingUtilities.invokeAndWait(() -> {
			main.resetView();
			reset[0] = canvas.minX;
			reset[1] = canvas.maxX;
			main.applyRange(10, 20);
			((JButton) bar.getComponent(1)).doClick();
		});
		assertEquals(reset[0], canvas.minX, 0);
		assertEquals(reset[1], canvas.maxX, 0);

		// a view that ends its own zoom or selection box releases that tool on every view through the bar
		GraphPanel2 side = main.sessionPanel.topPanel;
		SwingUtilities.invokeAndWait(() -> {
			main.chartPanel.xView.lock();
			main.chartPanel.yView.lock();
			side.beginLowerDrag();
			main.chartPanel.xView.pause();
			side.beginUpperDrag();
			side.endLowerDrag();
			side.endUpperDrag();
		});
		assertFalse(main.chartPanel.xView.locked || main.chartPanel.yView.locked || main.chartPanel.xView.paused);

		// the toolbar's halt button releases both tools
		SwingUtilities.invokeAndWait(() -> {
			main.chartPanel.xView.lock();
			canvas.selecting = true;
			((JButton) frame[0].toolBar.getComponent(10)).doClick();
		});
		SwingUtilities.invokeAndWait(() -> { });
		assertFalse(main.chartPanel.xView.locked || canvas.selecting);
		SwingUtilities.invokeAndWait(() -> frame[0].dispose());
	}
}
