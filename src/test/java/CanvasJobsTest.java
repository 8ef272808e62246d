import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The canvas's clicks and the pair dialogs, on the started window. */
public class CanvasJobsTest {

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

	// runs the opener on the event thread and the steps on the dialog of the given type once it shows; fails with what they threw
	static <T extends Window> void onDialog(Class<T> type, Runnable opener, Consumer<T> steps) throws Exception {
		boolean[] done = new boolean[2];
		Throwable[] failure = new Throwable[1];
		Timer timer = new Timer(100, e -> {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing() && !done[0]) {
					((Timer) e.getSource()).stop();
					done[0] = true;
					try {
						steps.accept(type.cast(w));
					} catch (Throwable t) {
						failure[0] = t;
						w.dispose();
					}
					done[1] = true;
				}
		});
		timer.start();
		SwingUtilities.invokeAndWait(opener);
		for (int i = 0; i < 200 && !done[1]; i++)
			Thread.sleep(50);
		timer.stop();
		if (failure[0] != null)
			throw new AssertionError(failure[0]);
		assertTrue(done[1]);
	}

	// a move over the canvas's plot and a click there, as a user makes them
	static void clickCanvas() {
		ChartPanel2 canvas = frame.mainPanel.optionsPanel.imagePanel;
		int x = canvas.getWidth() / 2, y = canvas.getHeight() / 2;
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	// under blank keys the palette's entries have no names: give the dialog's choices some
	static void namePalette() {
		Globals.colorPalette.plainNames = new Vector(Arrays.asList("n0"));
		Globals.colorPalette.flaggedNames = new Vector(Arrays.asList("n1"));
	}

	@Test(timeout = 30000)
	public void clickOnTheCanvasOpensTheLayerDialog() throws Exception {
		namePalette();
		onDialog(SettingsDialog9.class, CanvasJobsTest::clickCanvas, d -> d.removeButton.doClick());
	}

	// with the palette's names blank, as on every start, the click ends without the dialog and without a throw
	@Test(timeout = 30000)
	public void clickWithAnUnnamedPaletteEndsQuietly() throws Exception {
		Globals.colorPalette.refreshNames();
		SwingUtilities.invokeAndWait(CanvasJobsTest::clickCanvas);
	}

	@Test(timeout = 30000)
	public void acceptingTheLayerDialogRecomputesTheModels() throws Exception {
		namePalette();
		// a layer row holds one value under its blank keys: one that passes the dialog's checks
		((Hashtable) Globals.settings.layers.get(0)).put("", 1.0);
		Object fitted = Globals.primarySpline.spline;
		onDialog(SettingsDialog9.class, CanvasJobsTest::clickCanvas, d -> d.addButton.doClick());
		assertNotSame(fitted, Globals.primarySpline.spline);
	}

	// with a single layer the previous-row button stays on it
	@Test(timeout = 30000)
	public void previousRowOnTheOnlyLayerStaysOnIt() throws Exception {
		namePalette();
		Vector layers = Globals.settings.layers;
		Globals.settings.layers = new Vector(layers.subList(0, 1));
		((Hashtable) Globals.settings.layers.get(0)).put("", 1.0);
		try {
			onDialog(SettingsDialog9.class, CanvasJobsTest::clickCanvas, d -> {
				d.moveUpButton.doClick();
				d.dispose();
			});
		} finally {
			Globals.settings.layers = layers;
		}
	}

	// the reload buttons of both pair dialogs load nothing on a first start, and throw nothing
	@Test(timeout = 30000)
	public void pairDialogsReloadOnAFirstStart() throws Exception {
		Consumer<PairDialog> reload = d -> {
			d.secondButton.doClick();
			d.dispose();
		};
		onDialog(PairDialog.class, frame.menuBar.pasteItem::doClick, reload);
		onDialog(PairDialog.class, frame.menuBar.cutItem::doClick, reload);
	}
}
