import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class MainWindowTest {

	@Test
	public void startsTheWindowAndSavesThroughTheToolbar() throws Exception {
		File home = Files.createTempDirectory("home").toFile();
		System.setProperty("user.home", home.getPath());
		MainFrame[] frame = new MainFrame[1];
		SwingUtilities.invokeAndWait(() -> frame[0] = new MainFrame());
		assertTrue(frame[0].isShowing());
		assertNotNull(frame[0].getJMenuBar());
		assertTrue(frame[0].toolBar.isShowing() && frame[0].mainPanel.isShowing() && frame[0].footerBar.isShowing());
		// the axes that the start could not store leave no blocker over the window's mouse input
		assertFalse(frame[0].getRootPane().getGlassPane().isVisible());

		// the toolbar's save button writes the settings to the current file
		File file = new File(home, "settings");
		Globals.currentFilePath = file.getPath();
		SwingUtilities.invokeAndWait(() -> ((JButton) frame[0].toolBar.getComponent(1)).doClick());
		assertTrue(file.length() > 0);
		SwingUtilities.invokeAndWait(() -> frame[0].dispose());
	}

	@Test(timeout = 30000)
	public void helpMenuItemsOpenTheAboutPathAndCloseTheFile() throws Exception {
		System.setProperty("user.home", Files.createTempDirectory("home").toFile().getPath());
		MainFrame[] frame = new MainFrame[1];
		SwingUtilities.invokeAndWait(() -> frame[0] = new MainFrame());
		MainMenuBar bar = frame[0].menuBar;
		assertSame(bar.helpMenu, bar.getMenu(bar.getMenuCount() - 1));

		// a page item takes the about job's path: with no browser name it ends in a message box
		boolean[] shown = DialogsTest.answerNextMessage();
		SwingUtilities.invokeAndWait(bar.logItem::doClick);
		for (long end = System.currentTimeMillis() + 10000; !shown[0] && System.currentTimeMillis() < end;) Thread.sleep(20);
		assertTrue(shown[0]);

		// the close item starts new settings, as File > New does
		Globals.unsavedChanges = false;
		Globals.currentFilePath = "settings";
		SwingUtilities.invokeAndWait(bar.closeItem::doClick);
		SwingUtilities.invokeAndWait(() -> { });
		assertNull(Globals.currentFilePath);
		assertTrue(Globals.unsavedChanges);
		SwingUtilities.invokeAndWait(() -> frame[0].dispose());
	}
}
