import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.Test;

// The file menu's save and recent-file jobs through the main window.
public class MenuJobsWindowTest {

    @Test
    public void fileMenuSavesAndRecentItemReopens() throws Exception {
        final File file = File.createTempFile("settings", ".txt");
        file.delete();
        file.deleteOnExit();
        final MainFrame[] frame = new MainFrame[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame[0] = new MainFrame();
                Globals.debugMode = false;
                Globals.headerText = file.getPath();
                frame[0].menuBar.saveItem.doClick();
            }
        });
        assertTrue(file.length() > 0);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Globals.headerText = null;
                frame[0].addRecentFile(file.getPath());
                frame[0].menuBar.recentItems[0].doClick();
            }
        });
        assertEquals(file.getPath(), Globals.headerText);
        assertEquals(file.getPath(), Globals.history.get(0));
        assertTrue(!Globals.debugMode);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame[0].dispose();
            }
        });
    }
}
