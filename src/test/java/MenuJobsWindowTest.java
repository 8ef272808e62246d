/*
 * Tests the file menu jobs of a running MainFrame: save, reopening from the recent list, exit and
 * new-file prompts, a failed open, and the tracks job. answerInTurn starts a daemon watcher that
 * answers the next newly shown dialogs with one step each, on the event thread, while the test
 * thread blocks in the job that opens them. chooser pulls the JFileChooser out of a file dialog so
 * that a step can pick a file or cancel. The jobs read and change Globals, so each test sets the
 * fields it depends on first.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.Test;

// The file menu's save and recent-file jobs through the main window.
public class MenuJobsWindowTest {

    @Test
    public void fileMenuSavesAndRecentItemReopens() throws Exception {
        final File file = File.createTempFile("settings", ".txt");
        // The temporary file is deleted at once, so that the save below has to create it.
        file.delete();
        file.deleteOnExit();
        final MainFrame[] frame = new MainFrame[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame[0] = new MainFrame();
                // a save that cannot be written leaves the changes unsaved, and answers so
                Globals.unsavedChanges = true;
                // The parent folder cannot be written as a file, so saveFile returns false and the
                // changes stay unsaved.
                Globals.currentFilePath = file.getParent();
                assertFalse(frame[0].menuBar.saveFile());
                assertTrue(Globals.unsavedChanges);
                Globals.unsavedChanges = false;
                Globals.currentFilePath = file.getPath();
                frame[0].menuBar.saveItem.doClick();
            }
        });
        assertTrue(file.length() > 0);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Globals.currentFilePath = null;
                // Adding the file to the recent list fills recentItems[0], and clicking it opens
                // the file, puts its path first in the history and clears the unsaved flag.
                frame[0].addRecentFile(file.getPath());
                frame[0].menuBar.recentItems[0].doClick();
            }
        });
        assertEquals(file.getPath(), Globals.currentFilePath);
        assertEquals(file.getPath(), Globals.history.get(0));
        assertTrue(!Globals.unsavedChanges);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame[0].dispose();
            }
        });
    }

    /** Answers the dialogs that show next, one step each, in turn. */
    static void answerInTurn(final List<Consumer<Window>> steps) {
        final List<Window> handled = new ArrayList<>();
        // Windows already on screen are marked as handled, so only dialogs that open later are
        // answered.
        for (Window w : Window.getWindows()) if (w.isShowing()) handled.add(w);
        Thread watcher = new Thread(() -> {
            try {
                for (Consumer<Window> step : steps) {
                    Window next = null;
                    long end = System.currentTimeMillis() + 10000;
                    // Waits up to 10 seconds for a Dialog that has not been handled yet.
                    while (next == null && System.currentTimeMillis() < end) {
                        for (Window w : Window.getWindows())
                            if (w instanceof Dialog && w.isShowing() && !handled.contains(w)) next = w;
                        Thread.sleep(20);
                    }
                    handled.add(next);
                    Thread.sleep(200); // let it enter its modal wait
                    final Window dialog = next;
                    // The step runs on the event thread, and invokeAndWait holds the watcher there
                    // until the step has returned.
                    SwingUtilities.invokeAndWait(() -> step.accept(dialog));
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        watcher.setDaemon(true);
        watcher.start();
    }

    static JFileChooser chooser(Window dialog) {
        // The chooser is taken to be the first component in the file dialog's content pane.
        return (JFileChooser) ((JDialog) dialog).getContentPane().getComponent(0);
    }

    // exit, yes to save, an existing file, no to overwrite, then cancel: the exit does not go on;
    // nor does a new file after yes to save and a cancelled save
    @Test(timeout = 30000)
    public void cancelledSaveStopsTheExit() throws Exception {
        final File file = File.createTempFile("settings", ".txt");
        file.deleteOnExit();
        final MainFrame[] frame = new MainFrame[1];
        SwingUtilities.invokeAndWait(() -> frame[0] = new MainFrame());
        Globals.currentFilePath = null;
        Globals.unsavedChanges = true;
        // The steps are: yes to saving first, pick the existing file, no to overwriting it, then
        // cancel the chooser when it opens again.
        answerInTurn(Arrays.<Consumer<Window>>asList(
            w -> ((PromptDialog) w).yesButton.doClick(),
            w -> { chooser(w).setSelectedFile(file); chooser(w).approveSelection(); },
            w -> ((PromptDialog) w).noButton.doClick(),
            w -> chooser(w).cancelSelection()));
        Method confirmExit = MainMenuBar.class.getDeclaredMethod("confirmExit");
        confirmExit.setAccessible(true);
        // The cancelled save makes confirmExit return false, and the existing file is not written.
        assertFalse((Boolean) confirmExit.invoke(frame[0].menuBar));
        assertEquals(0, file.length());
        assertNull(Globals.currentFilePath);
        Settings unsaved = Globals.settings;
        answerInTurn(Arrays.<Consumer<Window>>asList(
            w -> ((PromptDialog) w).yesButton.doClick(),
            w -> chooser(w).cancelSelection()));
        // Yes to saving, then a cancelled chooser, leave the very same Settings object in place.
        frame[0].menuBar.newFile();
        assertSame(unsaved, Globals.settings);
        SwingUtilities.invokeAndWait(frame[0]::dispose);
    }

    // a file that cannot be read leaves the current file as it was
    @Test(timeout = 30000)
    public void failedOpenKeepsTheCurrentFile() throws Exception {
        final File bad = File.createTempFile("bad", ".txt");
        bad.deleteOnExit();
        Files.write(bad.toPath(), "text\n{\tthreshold\tDouble\t0.75\t}\n".getBytes("US-ASCII"));
        final MainFrame[] frame = new MainFrame[1];
        SwingUtilities.invokeAndWait(() -> frame[0] = new MainFrame());
        Globals.currentFilePath = "before.txt";
        Globals.unsavedChanges = false;
        boolean[] shown = DialogsTest.answerNextMessage();
        // The file cannot be read as settings, so the open returns false after a message box.
        assertFalse(MainMenuBar.invokeOpenFile(frame[0].menuBar, bad.getPath()));
        assertTrue(shown[0]);
        assertEquals("before.txt", Globals.currentFilePath);
        SwingUtilities.invokeAndWait(frame[0]::dispose);
    }

    // the tracks job keeps only the chosen tracks that have data
    @Test(timeout = 30000)
    public void tracksWithoutDataLeaveTheList() throws Exception {
        final MainFrame[] frame = new MainFrame[1];
        SwingUtilities.invokeAndWait(() -> frame[0] = new MainFrame());
        // Neither "a" nor "b" has any data, so OK keeps none of them.
        Globals.levelConfig.entries = new Vector(Arrays.asList("a", "b"));
        answerInTurn(Arrays.<Consumer<Window>>asList(w -> ((ItemPickerDialog) w).okButton.doClick()));
        SwingUtilities.invokeAndWait(() -> MainMenuBar.invokeEditVectorList(frame[0].menuBar));
        assertTrue(Globals.levelConfig.entries.isEmpty());
        // painted with no series, the plot keeps its place below the titles and right of the axis column
        GraphPanel2 plot = frame[0].mainPanel.sessionPanel.topPanel;
        // The plot is painted straight into an offscreen image, with no series loaded.
        SwingUtilities.invokeAndWait(() -> plot.paintComponent(new java.awt.image.BufferedImage(400, 300, java.awt.image.BufferedImage.TYPE_INT_RGB).getGraphics()));
        assertEquals(plot.headerHeight + plot.labelAreaHeight, plot.plotTop);
        assertEquals(plot.insetLeft + plot.plotWidth, plot.barStartX);
        SwingUtilities.invokeAndWait(frame[0]::dispose);
    }
}
