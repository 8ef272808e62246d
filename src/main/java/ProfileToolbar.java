/*
 * Builds the toolbar strip of an EntryDialog, with three rows of controls laid out left to right:
 * navigation buttons driven by Action objects, theme-editing buttons, and three mutually exclusive
 * mode radio buttons. The create, duplicate and delete handlers prompt through PromptDialog and
 * check the name against Globals.themeStore. They then update the store and ask the frame to
 * select the result. updateForName and updateIcons keep button enablement and pressed-look icons
 * in step with the selected theme and mode, and pass the mode on to the frame's color panel. All
 * visible text comes from the static strings table, filled when the class is initialized.
 */
import java.awt.FlowLayout;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ToolTipManager;

public class ProfileToolbar extends JPanel {
  /**
   * The owning dialog; the handlers below read its values, selection and list, and drive its color
   * panel.
   */
  EntryDialog frame;
  JButton upButton = new JButton();
  JButton downButton = new JButton();
  JButton moveUpButton = new JButton();
  JButton moveDownButton = new JButton();
  /**
   * Each Action receives this toolbar so its handler can call back into it; the JButton built from
   * an Action takes its behaviour from it.
   */
  Action firstAction = new InvokeFirstAction(this);
  JButton firstButton = new JButton(firstAction);
  Action previousAction = new RefreshAction3(this);
  JButton previousButton = new JButton(previousAction);
  Action nextAction = new InvokeSecondAction(this);
  JButton nextButton = new JButton(nextAction);
  Action lastAction = new CommandOneAction(this);
  JButton lastButton = new JButton(lastAction);
  Action newAction = new CommandTwoAction(this);
  JButton newButton = new JButton(newAction);
  Action deleteAction = new CommandThreeAction(this);
  JButton deleteButton = new JButton(deleteAction);
  /**
   * These initializers read the static strings table, which the static block fills at class
   * initialization, before any instance field initializer runs.
   */
  JRadioButton modeOneRadio = new JRadioButton(this.strings[20]);
  JRadioButton modeTwoRadio = new JRadioButton(this.strings[5]);
  JRadioButton modeThreeRadio = new JRadioButton(this.strings[15]);

  /**
   * Failures during setup are printed rather than thrown, so a toolbar is still returned even if
   * setup stopped part way.
   */
  public ProfileToolbar(EntryDialog frame) {
    super();
    this.frame = frame;
    try {
      initComponents();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void initComponents() throws Exception {
    // Components appear in the order added: three navigation buttons, a separator, the three
    // editing buttons, another separator, then the mode label and radios.
    FlowLayout flow = new FlowLayout(FlowLayout.LEFT);
    this.setLayout(flow);
    this.setUI(new ToolbarUI(160));
    this.setBackground(Theme.toolbarBackground);
    flow.setHgap(2);
    flow.setVgap(1);
    // Disabling lightweight popups makes tooltips use heavyweight windows, so they are not hidden
    // behind heavyweight components; the setting is global to the shared ToolTipManager.
    ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
    this.setBorder(BorderFactory.createEtchedBorder());
    firstButton.setIcon(Icons.firstIcon);
    firstButton.setRolloverIcon(Icons.firstRolloverIcon);
    firstButton.setPressedIcon(Icons.firstPressedIcon);
    // An empty border with no content fill leaves only the icon visible, and the rollover and
    // pressed icons give the hover and click feedback; not being focusable keeps clicks from
    // taking keyboard focus.
    firstButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    firstButton.setToolTipText(this.strings[24]);
    firstButton.setFocusable(false);
    firstButton.setContentAreaFilled(false);
    previousButton.setIcon(Icons.previousIcon);
    previousButton.setRolloverIcon(Icons.previousRolloverIcon);
    previousButton.setPressedIcon(Icons.previousPressedIcon);
    previousButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    previousButton.setToolTipText(this.strings[29]);
    previousButton.setFocusable(false);
    previousButton.setContentAreaFilled(false);
    nextButton.setIcon(Icons.nextIcon);
    nextButton.setRolloverIcon(Icons.nextRolloverIcon);
    nextButton.setPressedIcon(Icons.nextPressedIcon);
    nextButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    nextButton.setToolTipText(this.strings[27]);
    nextButton.setFocusable(false);
    nextButton.setContentAreaFilled(false);
    // upButton has no action; with the separator icon it only divides the navigation group from
    // the editing group.
    upButton.setBorder(null);
    upButton.setIcon(Icons.separatorIcon);
    upButton.setFocusable(false);
    upButton.setContentAreaFilled(false);
    this.add(firstButton, null);
    this.add(previousButton, null);
    this.add(nextButton, null);
    this.add(upButton, null);
    lastButton.setBorder(null);
    lastButton.setIcon(Icons.lastIcon);
    lastButton.setRolloverIcon(Icons.lastRolloverIcon);
    lastButton.setPressedIcon(Icons.lastPressedIcon);
    lastButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    lastButton.setToolTipText(this.strings[36]);
    lastButton.setFocusable(false);
    lastButton.setContentAreaFilled(false);
    newButton.setBorder(null);
    newButton.setIcon(Icons.newIcon);
    newButton.setRolloverIcon(Icons.newRolloverIcon);
    newButton.setPressedIcon(Icons.newPressedIcon);
    newButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    newButton.setToolTipText(this.strings[26]);
    newButton.setFocusable(false);
    newButton.setContentAreaFilled(false);
    deleteButton.setBorder(null);
    deleteButton.setIcon(Icons.deleteIcon);
    deleteButton.setRolloverIcon(Icons.deleteRolloverIcon);
    deleteButton.setPressedIcon(Icons.deletePressedIcon);
    deleteButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    deleteButton.setToolTipText(this.strings[22]);
    deleteButton.setFocusable(false);
    deleteButton.setContentAreaFilled(false);
    this.add(lastButton, null);
    this.add(newButton, null);
    this.add(deleteButton, null);
    downButton.setBorder(null);
    downButton.setIcon(Icons.separatorIcon);
    downButton.setFocusable(false);
    downButton.setContentAreaFilled(false);
    this.add(downButton, null);
    JLabel modeLabel = new JLabel(this.strings[3]);
    modeLabel.setOpaque(false);
    // The group makes selecting one radio deselect the others, which getMode relies on.
    ButtonGroup modeButtonGroup = new ButtonGroup();
    modeButtonGroup.add(modeOneRadio);
    modeButtonGroup.add(modeTwoRadio);
    modeButtonGroup.add(modeThreeRadio);
    this.add(modeLabel);
    modeOneRadio.setOpaque(false);
    this.add(modeOneRadio);
    modeTwoRadio.setOpaque(false);
    this.add(modeTwoRadio);
    modeThreeRadio.setOpaque(false);
    this.add(modeThreeRadio);
  }

  public void updateForName(String name) {
    // Names listed in excludedThemes count as read-only here: the last, new and delete buttons are
    // disabled for them and enabled for any other name.
    boolean editable = !Globals.themeStore.excludedThemes.contains(name);
    deleteButton.setEnabled(editable);
    lastButton.setEnabled(editable);
    newButton.setEnabled(editable);
    deleteButton.setEnabled(editable);
    // The icons are then reset for the mode given by strings[7], which also forwards that mode to
    // the color panel.
    this.updateIcons(strings[7]);
  }

  /**
   * Checks run in order: cancel, empty name, excluded name, then existing name; each failure shows
   * a message or confirm and returns without touching the store.
   */
  private void createProfile() {
    PromptDialog promptDialog = new PromptDialog(frame, this.strings[25], 400, 120);
    promptDialog.showInput(this.strings[23], this.strings[4]);
    if (!promptDialog.isAccepted) { return; }
    String name = promptDialog.getInputText();
    // Only an exactly empty string is rejected; a name made of spaces passes this check.
    if (name.equals("")) {
      promptDialog = new PromptDialog(frame, this.strings[8], 300, 90);
      promptDialog.showMessage(this.strings[32]);
      return;
    }
    if (Globals.themeStore.excludedThemes.contains(name)) {
      promptDialog = new PromptDialog(frame, this.strings[13], 300, 90);
      promptDialog.showMessage(this.strings[35]);
      return;
    }
    // For an existing name the user must confirm; declining returns, while confirming lets the put
    // below store under that same name.
    if (Globals.themeStore.getThemeNames().contains(name)) {
      promptDialog = new PromptDialog(frame, this.strings[16], 300, 90);
      promptDialog.showConfirm(this.strings[28], false);
      if (!promptDialog.isConfirmed) { return; }
    }
    // The new entry is built by SwingUtils.copyHashtable from the frame's current values, then
    // selected in the frame and the color panel repainted.
    Hashtable values = SwingUtils.copyHashtable(
      frame.getValues());
    Globals.themeStore.themes.put(name, values);
    frame.selectEntry(name);
    frame.colorPanel.repaint();
  }

  /**
   * Runs the same checks as createProfile, but the input is prefilled with the selected name
   * followed by strings[12].
   */
  public void duplicateProfile() {
    String name = frame.getSelectedName();
    PromptDialog promptDialog = new PromptDialog(frame, this.strings[2], 400, 120);
    promptDialog.showInput(this.strings[33], name + this.strings[12]);
    if (!promptDialog.isAccepted) { return; }
    name = promptDialog.getInputText();
    if (name.equals("")) {
      promptDialog = new PromptDialog(frame, this.strings[13], 300, 90);
      promptDialog.showMessage(this.strings[6]);
      return;
    }
    if (Globals.themeStore.excludedThemes.contains(name)) {
      promptDialog = new PromptDialog(frame, this.strings[13], 300, 90);
      promptDialog.showMessage(this.strings[21]);
      return;
    }
    if (Globals.themeStore.getThemeNames().contains(name)) {
      promptDialog = new PromptDialog(frame, this.strings[11], 300, 90);
      promptDialog.showConfirm(this.strings[31], false);
      if (!promptDialog.isConfirmed) { return; }
    }
    Hashtable values = SwingUtils.copyHashtable(frame.getValues());
    Globals.themeStore.themes.put(name, values);
    frame.selectEntry(name);
    frame.colorPanel.repaint();
  }

  private void deleteProfile() {
    // The selection is read straight from the frame's list; with nothing selected this is a no-op.
    String name = (String)frame.list.getSelectedValue();
    if (name == null) { return; }
    if (Globals.themeStore.excludedThemes.contains(name)) {
      PromptDialog message = new PromptDialog(frame, this.strings[13], 280, 90);
      message.showMessage(this.strings[18]);
      return;
    }
    PromptDialog dialog = new PromptDialog(frame, this.strings[11], 280, 110);
    dialog.showConfirm(this.strings[17] + name, true);
    if (!dialog.isConfirmed) { return; }
    Globals.themeStore.deleteTheme(name);
    // Vector.firstElement throws NoSuchElementException on an empty vector, so this needs at least
    // one theme name left after the delete.
    Vector names = Globals.themeStore.getThemeNames();
    frame.selectEntry((String)names.firstElement());
  }

  /**
   * Matching ignores case; a mode matching neither strings[0] nor strings[10] selects the first
   * radio.
   */
  public void selectRadio(String mode) {
    SwingUtils[] options = EntryDialog.getOptions();
    if (mode.equalsIgnoreCase(this.strings[0])) {
      modeTwoRadio.setSelected(true);
      if (options == null) { return; }
    }
    if (mode.equalsIgnoreCase(this.strings[10])) {
      modeThreeRadio.setSelected(true);
      if (options == null) { return; }
    }
    modeOneRadio.setSelected(true);
  }

  /**
   * Radios are checked in order; with none selected the third mode's text strings[14] is returned.
   * The returned texts are different table entries from those selectRadio matches.
   */
  public String getMode() {
    if (modeOneRadio.isSelected())
      return this.strings[19];
    if (modeTwoRadio.isSelected())
      return this.strings[1];
    return this.strings[14];
  }

  /**
   * All three editing buttons first get their normal icons back, so pressed looks from an earlier
   * mode do not remain. Example: mode strings[30] marks last as pressed, and also new and delete
   * when options is non-null; strings[34] marks new, plus delete when options is non-null;
   * strings[9] marks only delete; any other mode leaves all normal.
   */
  public void updateIcons(String mode) {
    lastButton.setIcon(Icons.lastIcon);
    SwingUtils[] options = EntryDialog.getOptions();
    lastButton.setRolloverIcon(Icons.lastRolloverIcon);
    newButton.setIcon(Icons.newIcon);
    newButton.setRolloverIcon(Icons.newRolloverIcon);
    deleteButton.setIcon(Icons.deleteIcon);
    deleteButton.setRolloverIcon(Icons.deleteRolloverIcon);
    if (mode.equals(this.strings[30])) {
      lastButton.setIcon(Icons.lastPressedIcon);
      lastButton.setRolloverIcon(Icons.lastPressedIcon);
      if (options != null) {
        newButton.setIcon(Icons.newPressedIcon);
        newButton.setRolloverIcon(Icons.newPressedIcon);
        deleteButton.setIcon(Icons.deletePressedIcon);
        deleteButton.setRolloverIcon(Icons.deletePressedIcon);
      }
    } else if (mode.equals(this.strings[34])) {
      newButton.setIcon(Icons.newPressedIcon);
      newButton.setRolloverIcon(Icons.newPressedIcon);
      if (options != null) {
        deleteButton.setIcon(Icons.deletePressedIcon);
        deleteButton.setRolloverIcon(Icons.deletePressedIcon);
      }
    } else if (mode.equals(this.strings[9])) {
      deleteButton.setIcon(Icons.deletePressedIcon);
      deleteButton.setRolloverIcon(Icons.deletePressedIcon);
    }
    // The mode reaches the color panel whichever branch ran.
    frame.colorPanel.setMode(mode);
  }

  /**
   * These static accessors let code outside the class, given a toolbar, run its private create and
   * delete handlers.
   */
  static void accessCreateProfile(ProfileToolbar toolbar) {
    toolbar.createProfile();
  }

  static void accessDeleteProfile(ProfileToolbar toolbar) {
    toolbar.deleteProfile();
  }

  /**
   * Indices up to 36 are read, matching the 37 slots decoded below.
   */
  private static final String[] strings;
  // Decodes two packed string tables: each chunk is preceded by its length and XOR-masked per position.
  static {
    int index = 0;
    String[] decoded = new String[37];
    // Prefilling keeps any slot that is never decoded non-null.
    java.util.Arrays.fill(decoded, "");
    String string = "";
    int length = string.length();
    char chunkSize = 3;
    // start begins at -1 so the first chunk starts at index 0. After each chunk, start lands on a
    // length character; the next start++ steps past it. Example: a first chunk of 3 covers 0–2,
    // char 3 gives the next length, and the next chunk begins at 4.
    int start = -1;
    int key = 90;
    boolean secondBlock = false;
    while (length > 0) {
      start++;
      char[] plain = string.substring(start, start + chunkSize).toCharArray();
      int i = 0;
      do {
        int mask;
        // The mask cycles through seven values by position within the chunk, restarting at 0 for
        // every chunk, and is combined with the current block's key.
        switch (i % 7) {
          case 0: mask = 76; break;
          case 1: mask = 83; break;
          case 2: mask = 62; break;
          case 3: mask = 19; break;
          case 4: mask = 105; break;
          case 5: mask = 109; break;
          default: mask = 52; break;
        }
        plain[i] ^= key ^ mask;
        i++;
      } while (i < plain.length);
      decoded[index++] = new String(plain).intern();
      if ((start += chunkSize) < length) {
        chunkSize = string.charAt(start);
        continue;
      }
      // The flag ends decoding once the second packed string is exhausted; reaching the end of the
      // first switches to the second.
      if (secondBlock) {
        break;
      }
      // the remaining entries come from a second packed string with its own key
      string = "";
      length = string.length();
      // The second block's first chunk has a fixed length of 44 and its own key; index keeps
      // counting, so its entries follow the first block's.
      chunkSize = 44;
      start = -1;
      key = 38;
      secondBlock = true;
    }
    strings = decoded;
  }
}
