/*
 * Drives the settings dialog, the data wizard and the load-data flow through their Swing buttons,
 * and checks what they leave on the row, the dialog and the shared globals. Each dialog test goes
 * through open, which polls the window list from a Swing timer while a button click runs on the
 * event thread, then runs the given steps once the dialog shows. The steps close the dialog so
 * that the click can finish, and a failure inside them is carried back to the test thread. The
 * last two tests set user.home and fields of Globals, which later tests in the same run will see.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SettingsDialogTest {

	/**
	 * TemporaryFolder gives each test a fresh directory that is deleted afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	// opens the settings dialog with the button or menu item that the program gives it, and runs the given steps in it
	private SettingsDialog2 open(AbstractButton opener, Consumer<SettingsDialog2> steps) throws Exception {
		// One-element arrays let the timer's lambda hand back the dialog and any failure, because
		// the locals it captures must be effectively final.
		SettingsDialog2[] seen = new SettingsDialog2[1];
		Throwable[] failure = new Throwable[1];
		// Swing timers fire on the event thread, so this polls every 100 ms for a showing settings
		// dialog while the click below is still running.
		Timer timer = new Timer(100, e -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof SettingsDialog2 && w.isShowing()) {
					((Timer) e.getSource()).stop();
					// The timer is stopped just before this, so the steps run only once even when
					// they take longer than a tick.
					seen[0] = (SettingsDialog2) w;
					try {
						steps.accept(seen[0]);
					} catch (Throwable t) {
						// Disposing the dialog on failure lets the blocked click return, and the
						// error is kept so it can be rethrown where JUnit sees it.
						failure[0] = t;
						w.dispose();
					}
				}
			}
		});
		// The timer starts before the click because doClick returns only after its handlers have
		// returned.
		timer.start();
		SwingUtilities.invokeAndWait(opener::doClick);
		timer.stop();
		if (failure[0] != null) throw new AssertionError(failure[0]);
		// A null here means no settings dialog was showing at any tick while the click ran.
		assertNotNull(seen[0]);
		return seen[0];
	}

	@Test(timeout = 30000)
	public void resetButtonReloadsTheKernelAndTheRowTakesTheAcceptedState() throws Exception {
		SettingPanel row = new SettingPanel(new JDialog(), new int[] {100, 260});
		row.state = new Hashtable();
		// Keeps the model as it was on opening, so it can be compared with the one left after
		// reset.
		Object[] before = new Object[1];
		SettingsDialog2 dialog = open(row.defaultButton, d -> {
			before[0] = d.model;
			d.headerPanel.resetButton.doClick();
			d.cancelButton.doClick();
		});
		// Reset swaps in a new model object, cancel afterwards still leaves the dialog confirmed,
		// and the row holds the very table collectState returns.
		assertNotSame(before[0], dialog.model);
		assertTrue(dialog.confirmed);
		assertSame(dialog.collectState(), row.state);
	}

	@Test(timeout = 30000)
	public void viewMenuOpensTheDialogOnTheModelAndAcceptingReloadsIt() throws Exception {
		System.setProperty("user.home", folder.newFolder().getPath());
		MainFrame[] frame = new MainFrame[1];
		SwingUtilities.invokeAndWait(() -> frame[0] = new MainFrame());
		// Kept so the test can check that accepting keeps the same kernel object and gives it the
		// dialog model's count.
		Flags model = Globals.kernel;
		SettingsDialog2 dialog = open(frame[0].menuBar.scaleItem, d -> {
			d.headerPanel.resetButton.doClick();
			d.cancelButton.doClick();
		});
		assertTrue(dialog.confirmed);
		// the tabs' templates start from all five base templates
		assertEquals(5, dialog.baseTemplates.size());
		assertSame(model, Globals.kernel);
		assertEquals(dialog.model.count, Globals.kernel.count);
		assertTrue(frame[0].isShowing());
		SwingUtilities.invokeAndWait(frame[0]::dispose);
	}

	@Test(timeout = 30000)
	public void closingWithoutAcceptingKeepsTheRowState() throws Exception {
		SettingPanel row = new SettingPanel(new JDialog(), new int[] {100, 260});
		Hashtable state = new Hashtable();
		row.state = state;
		// Clicking OK straight away leaves confirmed false and the row's table untouched.
		SettingsDialog2 dialog = open(row.defaultButton, d -> d.okButton.doClick());
		assertFalse(dialog.confirmed);
		assertSame(state, row.state);
	}

	@Test(timeout = 30000)
	public void dataWizardReadsTheFileAndStaysOnTheColumnStepUntilAColumnIsMapped() throws Exception {
		File data = folder.newFile("kernel.txt");
		// Four data rows, with a blank line between the first two.
		Files.write(data.toPath(), "0.000\t0.0\n\n0.002\t0.5\n0.004\t1.0\n0.006\t0.5\n".getBytes());
		SwingUtilities.invokeAndWait(() -> {
			DataEditorDialog wizard = new DataEditorDialog(new JDialog(), data.getPath());
			wizard.nextButton.doClick();
			assertEquals(1, wizard.step);
			// Four history entries match the four non-blank lines.
			assertEquals(4, wizard.history.size());
			// A second Next stays on step 1 with Finish off, since no column has been mapped.
			wizard.nextButton.doClick();
			assertEquals(1, wizard.step);
			assertFalse(wizard.finishButton.isEnabled());
			wizard.backButton.doClick();
			assertEquals(0, wizard.step);
		});
	}

	// load data: the entry with the blank name is the placeholder, so the new entry takes that name at the first asking (a name asked again times out)
	@Test(timeout = 30000)
	public void loadDataTakesThePlaceholderName() throws Exception {
		File data = folder.newFile("kernel.txt");
		Files.write(data.toPath(), "0.000\t0.0\n0.002\t0.5\n".getBytes());
		// Entries is cleared so that the placeholder is the only entry before loading.
		Globals.userHome = Globals.directory = folder.getRoot().getPath();
		Globals.entries = null;
		Hashtable placeholder = new Hashtable();
		placeholder.put("", "");
		placeholder.put("old", "");
		Globals.addEntry(placeholder);
		Hashtable read = new Hashtable();
		read.put("", new Vector(Arrays.asList(0.0, 0.002, 0.004)));
		SettingPanel row = new SettingPanel(new JDialog(), new int[] {100, 260});
		row.state = new Hashtable();
		open(row.defaultButton, d -> {
			// The three answers are armed before the load is triggered, because the chooser, the
			// wizard and the name prompt open in that order during that call.
			MenuJobsWindowTest.answerInTurn(Arrays.<Consumer<Window>>asList(
				w -> { MenuJobsWindowTest.chooser(w).setSelectedFile(data); MenuJobsWindowTest.chooser(w).approveSelection(); },
				w -> { ((DataEditorDialog) w).settings = read; w.dispose(); }, // the wizard, closed with what it read
				w -> ((PromptDialog) w).okButton.doClick())); // the name, left blank
			ToolbarPanel.triggerLoadData(d.headerPanel);
			d.cancelButton.doClick();
		});
		// The blank-named entry no longer has the old key, so the new entry has replaced the
		// placeholder.
		assertNull(((Hashtable) Globals.entries.get("")).get("old"));
	}
}
