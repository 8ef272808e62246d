/*
 * Tests that drive the modal dialogs from the test thread, which blocks in setVisible or a show
 * call while a daemon helper thread polls Window.getWindows and clicks buttons on the event
 * thread. Each test checks the result flags once the modal call returns. answerNextMessage and
 * cancelNextEntryDialog answer a prompt that a job opens midway, and answerNextMessage is also
 * used by the other window tests. The last two tests build a whole MainFrame against a fresh
 * temporary home directory and work on the Globals models it creates.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Drives the modal dialogs through their own buttons and actions (run under xvfb-run). */
public class DialogsTest {

	/** Clicks the buttons in turn on the event thread, once the first one shows. */
	static void clickInTurn(final AbstractButton... buttons) {
		// Polls every 20 ms for up to 10 seconds until the first button is on screen; if time runs
		// out it goes on and clicks anyway.
		Thread clicker = new Thread(() -> {
			long end = System.currentTimeMillis() + 10000;
			while (!buttons[0].isShowing() && System.currentTimeMillis() < end) {
				try { Thread.sleep(20); } catch (InterruptedException e) { return; }
			}
			try {
				Thread.sleep(200); // the test thread shows the dialog: let it enter its modal wait first
				// invokeAndWait returns only when doClick has returned, so if a click opens a
				// modal message, the next button is clicked only after that message has been
				// closed.
				for (AbstractButton button : buttons) SwingUtilities.invokeAndWait(button::doClick);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// As a daemon the helper cannot keep the JVM running once the tests have finished.
		clicker.setDaemon(true);
		clicker.start();
	}

	/** Answers the next message box that shows with its OK button; returns whether one showed. */
	static boolean[] answerNextMessage() {
		// A one-element array lets the lambda set a flag that the caller reads after its blocking
		// call returns.
		final boolean[] shown = { false };
		// a message answered just before may still be closing: it is not the next one
		final java.util.List<Window> earlier = new java.util.ArrayList<>();
		for (Window w : Window.getWindows()) if (w.isShowing()) earlier.add(w);
		Thread watcher = new Thread(() -> {
			long end = System.currentTimeMillis() + 10000;
			while (System.currentTimeMillis() < end) {
				for (Window w : Window.getWindows()) {
					// Only a PromptDialog that was not already on screen when the snapshot was
					// taken counts, so a message still closing from an earlier answer is skipped.
					if (w instanceof PromptDialog && w.isShowing() && !earlier.contains(w)) {
						shown[0] = true;
						SwingUtilities.invokeLater(() -> ((PromptDialog) w).okButton.doClick()); // read on the event thread, after the dialog is built
						return;
					}
				}
				try { Thread.sleep(20); } catch (InterruptedException e) { return; }
			}
		});
		watcher.setDaemon(true);
		watcher.start();
		return shown;
	}

	@Test(timeout = 20000)
	public void promptDialogReportsWhichButtonClosedIt() {
		JFrame frame = new JFrame();
		PromptDialog yes = new PromptDialog(frame, "", 200, 90);
		clickInTurn(yes.yesButton);
		// showConfirm blocks until the clicked button closes the dialog, so the flags below are
		// read only after the answer.
		yes.showConfirm("", true);
		assertTrue(yes.isConfirmed);
		assertFalse(yes.isCancelled);

		PromptDialog no = new PromptDialog(frame, "", 200, 90);
		clickInTurn(no.noButton);
		no.showConfirm("", true);
		assertFalse(no.isConfirmed);
		// No sets isDismissed but not isCancelled, which keeps it apart from the Cancel case
		// below.
		assertTrue(no.isDismissed);
		assertFalse(no.isCancelled);

		PromptDialog cancel = new PromptDialog(frame, "", 200, 90);
		clickInTurn(cancel.cancelButton);
		cancel.showConfirm("", true);
		assertFalse(cancel.isConfirmed);
		assertTrue(cancel.isCancelled);

		PromptDialog input = new PromptDialog(frame, "", 400, 120);
		clickInTurn(input.okButton);
		// OK returns the preset text unchanged as the input.
		input.showInput("", "shot");
		assertTrue(input.isAccepted);
		assertEquals("shot", input.getInput());

		PromptDialog dropped = new PromptDialog(frame, "", 400, 120);
		clickInTurn(dropped.cancelButton);
		dropped.showInput("", "shot");
		// Cancel leaves getInput null rather than the preset text.
		assertNull(dropped.getInput());
		frame.dispose();
	}

	@Test(timeout = 20000)
	public void itemPickerChoosesOrdersSavesAndLoads() throws Exception {
		JFrame frame = new JFrame();
		ItemPickerDialog dialog = new ItemPickerDialog(frame);
		// All three items start out chosen, so moving "b" out with StepFourAction leaves a and c.
		dialog.setItems(new Vector(Arrays.asList("a", "b", "c")));
		dialog.rightList.setSelectedValue("b", false);
		new StepFourAction(dialog).actionPerformed(null);
		assertEquals(Arrays.asList("a", "c"), dialog.getChosenItems());
		dialog.leftList.setSelectedValue("b", false);
		new StepThreeAction(dialog).actionPerformed(null);
		// Together, StepThreeAction and StepFiveAction bring "b" back and put it between a and c.
		new StepFiveAction(dialog).actionPerformed(null);
		assertEquals(Arrays.asList("a", "b", "c"), dialog.getChosenItems());

		File file = File.createTempFile("items", ".txt");
		file.deleteOnExit();
		dialog.save(file);
		dialog.setItems(new Vector(Arrays.asList("x")));
		// The load restores the saved chosen list, and "x", which is not in the file, stays among
		// the other items.
		dialog.load(file);
		assertEquals(Arrays.asList("a", "b", "c"), dialog.getChosenItems());
		assertEquals(Arrays.asList("x"), new Vector(dialog.otherItems));

		boolean[] shown = answerNextMessage();
		// A missing file shows a message box, which the watcher answers, and the chosen items stay
		// as they were.
		dialog.load(new File(file.getPath() + ".missing"));
		assertTrue(shown[0]);
		assertEquals(Arrays.asList("a", "b", "c"), dialog.getChosenItems());

		clickInTurn(dialog.okButton);
		// Blocks until the clicker's OK closes the dialog; OK sets confirmed.
		dialog.setVisible(true);
		assertTrue(dialog.confirmed);
		frame.dispose();
	}

	@Test(timeout = 20000)
	public void valuesDialogApplies() {
		JFrame frame = new JFrame();
		// the models that MainFrame creates before its menus open this dialog
		Globals.units = new UnitConverter2();
		Globals.unitConverter = new UnitConverter();
		Globals.settings = new Settings();
		Globals.levelConfig = new LevelConfig();
		Hashtable values = new Hashtable();
		SettingsDialog5 dialog = new SettingsDialog5(frame, "", LevelConfig.stages, values, false);
		dialog.layoutRows(values, new int[] {128, 178});
		clickInTurn(dialog.applyButton);
		dialog.setVisible(true);
		// Apply closes the dialog, which is why setVisible returns, and marks both the handler's
		// success and the changed flag.
		assertTrue(dialog.handler.succeeded);
		assertTrue(dialog.changed);
		frame.dispose();
	}

	@Test(timeout = 20000)
	public void settingsDialogsRefuseOkWithEmptyFieldsAndClose() {
		JFrame frame = new JFrame();
		SettingsDialog3 checked = new SettingsDialog3(frame, "");
		// Empty tables leave the fields blank, so OK shows a complaint and the dialog stays open
		// until the second click, Cancel, closes it unconfirmed.
		checked.loadValues(new Hashtable(), null);
		boolean[] shown = answerNextMessage();
		clickInTurn(checked.okButton, checked.cancelButton);
		checked.setVisible(true);
		assertTrue(shown[0]);
		assertFalse(checked.confirmed);

		SettingsDialog7 sized = new SettingsDialog7(frame, true, true);
		sized.loadValues(new Hashtable());
		shown = answerNextMessage();
		clickInTurn(sized.okButton, sized.cancelButton);
		sized.setVisible(true);
		assertTrue(shown[0]);
		assertFalse(sized.confirmed);

		// the units dialog loaded again (as its check does) shows one row panel a row
		SettingsDialog4 units = new SettingsDialog4(frame, "");
		units.loadValues(new Hashtable());
		// Loading twice checks that a second load replaces the row panels instead of adding a
		// second set.
		units.loadValues(new Hashtable());
		int panels = 0;
		for (java.awt.Component c : units.getContentPane().getComponents()) if (c instanceof SettingPanel) panels++;
		assertEquals(units.rowPanels.length, panels);
		frame.dispose();
	}

	@Test(timeout = 20000)
	public void dualListKeepsTheChosenIndicesInOrder() {
		JFrame frame = new JFrame();
		// The static presets are swapped for known names here and restored at the end of the test.
		String[] presets = SwingUtils.presets;
		SwingUtils.presets = new String[] { "n0", "n1", "n2" }; // the table's names are blank
		DualListDialog dialog = new DualListDialog(frame);
		// "20" means the chosen indices 2 then 0.
		dialog.notifyChange("20");
		assertEquals("20", dialog.getSelectedIndexText());
		dialog.rightList.setSelectedIndex(1);
		// Right-list row 1 holds index 0; moving it up gives "02".
		new MoveUpAction(dialog).actionPerformed(null);
		assertEquals("02", dialog.getSelectedIndexText());
		// The selection stays on index 0, now in row 0, so removing it leaves "2".
		new RemoveOneAction(dialog).actionPerformed(null);
		assertEquals("2", dialog.getSelectedIndexText());
		dialog.leftList.setSelectedValue("n1", false);
		// Adding "n1" from the left list appends index 1, giving "21".
		new AddOneAction(dialog).actionPerformed(null);
		assertEquals("21", dialog.getSelectedIndexText());
		clickInTurn(dialog.okButton);
		dialog.setVisible(true);
		assertTrue(dialog.confirmed);
		SwingUtils.presets = presets;
		frame.dispose();
	}

	@Test(timeout = 20000)
	public void lineEditorReturnsTheEditedLinesOnOk() {
		JFrame frame = new JFrame();
		LineEditorDialog editor = new LineEditorDialog(frame);
		// The lines are shown joined with "\n", and collectLines splits the edited text back into
		// three lines after OK.
		editor.displayLines(new Vector(Arrays.asList("one", "two")));
		assertEquals("one\ntwo", editor.textArea.getText());
		editor.textArea.setText("one\ntwo\nthree");
		clickInTurn(editor.okButton);
		editor.setVisible(true);
		assertTrue(editor.confirmed);
		assertEquals(Arrays.asList("one", "two", "three"), editor.collectLines());
		frame.dispose();
	}

	@Test(timeout = 20000)
	public void colorChooserTakesTheClickedSwatch() {
		JFrame frame = new JFrame();
		ColorChooserDialog dialog = new ColorChooserDialog(frame);
		dialog.setSelectedColor(Color.white);
		// Swatch 9 is expected to be pure red; choosing it also paints the OK button's background
		// in that colour.
		dialog.swatchButtons[9].doClick();
		assertEquals(new Color(255, 0, 0), dialog.getSelectedColor());
		assertEquals(new Color(255, 0, 0), dialog.okButton.getBackground());
		clickInTurn(dialog.okButton);
		dialog.setVisible(true);
		// OK disposes the dialog, so it is no longer displayable.
		assertFalse(dialog.isDisplayable());
		frame.dispose();
	}

	/** Clicks the cancel button of the next colour dialog that shows. */
	static void cancelNextEntryDialog() {
		// Unlike answerNextMessage, no snapshot is taken, so any EntryDialog already on screen
		// would be the one cancelled.
		Thread watcher = new Thread(() -> {
			long end = System.currentTimeMillis() + 10000;
			while (System.currentTimeMillis() < end) {
				for (Window w : Window.getWindows()) {
					if (w instanceof EntryDialog && w.isShowing()) {
						SwingUtilities.invokeLater(() -> ((EntryDialog) w).cancelButton.doClick());
						return;
					}
				}
				try { Thread.sleep(20); } catch (InterruptedException e) { return; }
			}
		});
		watcher.setDaemon(true);
		watcher.start();
	}

	// the overview's second bar runs its jobs on the empty model that a fresh start has
	@Test(timeout = 30000)
	public void overviewSecondBarRunsOnAnEmptyModel() throws Exception {
		// Pointing user.home at an empty temporary directory gives the frame the fresh start the
		// test name refers to.
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		MainFrame[] frame = new MainFrame[1];
		SwingUtilities.invokeAndWait(() -> frame[0] = new MainFrame());
		SettingsPanel2 bar = frame[0].mainPanel.chartPanel.treePanel.secondRow;
		SwingUtilities.invokeAndWait(() -> {
			bar.opacityField.setText("0.5");
			KeyEvent enter = new KeyEvent(bar.opacityField, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, KeyEvent.CHAR_UNDEFINED);
			// The Enter key event goes straight to the field's listeners, so the field needs no
			// focus and no event-queue delivery.
			for (KeyListener listener : bar.opacityField.getKeyListeners()) listener.keyPressed(enter);
		});
		assertEquals(0.5, Globals.pipeConfig.opacity, 1e-9);
		SwingUtilities.invokeAndWait(() -> {
			// These buttons act on the empty model; the test needs them to run without throwing
			// and to leave the grid visible.
			bar.rbFixedReset.doClick();
			bar.rbAutoScale.doClick();
			bar.btnDecrease.doClick();
			bar.btnIncrease.doClick();
		});
		assertTrue(Globals.pipeConfig.gridVisible);
		// a colour table that stops short of the scale's ends, here of one entry, is extended to both of them in its colour
		Hashtable colors = new Hashtable();
		// With the scale running from -100 to 100, a single entry at "50" stops short of both
		// ends.
		colors.put("50", Color.BLUE);
		Globals.themeStore.themes.put("range", colors);
		Globals.pipeConfig.selectedName = "range";
		// The update opens an EntryDialog, which the watcher cancels; the extension of the table
		// is checked afterwards.
		cancelNextEntryDialog();
		SwingUtilities.invokeAndWait(bar.btnUpdate::doClick);
		assertTrue(colors.containsKey("-100") && colors.containsKey("100"));
		assertEquals(Color.BLUE, colors.get("-100"));
		// No at a marker's removal keeps the marker
		EntryDialog editor = new EntryDialog(frame[0]);
		editor.selectEntry("range");
		MenuJobsWindowTest.answerInTurn(Arrays.<Consumer<Window>>asList(w -> ((PromptDialog) w).noButton.doClick()));
		// Removing the marker asks for confirmation, which the watcher answers with No.
		ColorRangePanel.removeMarkerFor(editor.colorPanel, "50");
		assertTrue(colors.containsKey("50"));
		SwingUtilities.invokeAndWait(() -> frame[0].dispose());
	}

	// the Edit menu's undo item: removing entries stops at the two that applyHistory reads
	@Test(timeout = 30000)
	public void historyDialogKeepsTheEntriesThatApplyingReads() throws Exception {
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		MainFrame[] frame = new MainFrame[1];
		SwingUtilities.invokeAndWait(() -> frame[0] = new MainFrame());
		int entries = Globals.settings.layers.size();
		// More than two entries are needed for the stop at two to show.
		assertTrue(entries > 2);
		Thread clicker = new Thread(() -> {
			try {
				HistoryDialog dialog = null;
				while (dialog == null) {
					for (Window w : Window.getWindows())
						if (w instanceof HistoryDialog && w.isShowing()) dialog = (HistoryDialog) w;
					Thread.sleep(20);
				}
				// The dialog's button row sits in the south of its BorderLayout: button 0 removes
				// the selected entry and button 1 closes the dialog.
				Container buttons = (Container) ((BorderLayout) dialog.getContentPane().getLayout()).getLayoutComponent(BorderLayout.SOUTH);
				HistoryDialog shown = dialog;
				// It tries one removal per entry, more than can succeed, so the dialog must refuse
				// to go below two.
				for (int i = 0; i < entries; i++)
					SwingUtilities.invokeAndWait(() -> {
						shown.list.setSelectedIndex(0);
						((AbstractButton) buttons.getComponent(0)).doClick();
					});
				SwingUtilities.invokeAndWait(((AbstractButton) buttons.getComponent(1))::doClick);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		clicker.setDaemon(true);
		clicker.start();
		// The undo item opens the history dialog modally, so this call returns only after the
		// clicker has closed it.
		SwingUtilities.invokeAndWait(frame[0].menuBar.undoItem::doClick);
		assertEquals(2, Globals.settings.layers.size());
		SwingUtilities.invokeAndWait(() -> frame[0].dispose());
	}
}
