/*
 * Builds a modal, fixed-size settings dialog whose rows are described by hashtables, fills those
 * rows from a settings table with fallbacks from a defaults table, and reads them back into a new
 * table. The constructor creates the row descriptions and the two header buttons plus the OK and
 * cancel buttons. loadValues must run next, because it sizes the dialog, places the buttons and
 * creates one SettingPanel per row, and collectValues relies on the row array that loadValues
 * fills. validateSettings gathers those values and checks two integer entries, and canClose
 * reports that result. All labels and keys come from a static string table built when the class
 * loads.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class SettingsDialog7 extends JDialog {
  /**
   * Initial size only; loadValues replaces it with a size computed from the row count.
   */
  int width = 420;
  int height = 390;
  /**
   * One Hashtable per row, in display order; index i here matches row[i] in the panel array.
   */
  Vector rows;
  /**
   * Fallback values looked up by row key in loadValues; initRows creates it empty.
   */
  Hashtable defaults;
  /**
   * Widths of the two header buttons; the same array is handed to every SettingPanel.
   */
  int buttonWidths[] = { 128,
                         125
                       };
  JPanel panel;
  SettingPanel row[];
  public boolean confirmed = false;
  Action okAction = new ValidatedConfirmAction(this);
  Action cancelAction = new DismissAction(this);
  JButton okButton = new JButton(okAction);
  JButton cancelButton = new JButton(cancelAction);
  JButton leftButton = new JButton();
  JButton rightButton = new JButton();
  boolean firstFlag = false;
  boolean secondFlag = false;
  JFrame parentFrame = null;
  JDialog childDialog = null;

  public SettingsDialog7(JFrame parentFrame, boolean firstFlag, boolean secondFlag) {
    // The true argument makes the dialog modal; the title comes from the string table.
    super(parentFrame, strings[15], true);
    this.parentFrame = parentFrame;
    childDialog = null;
    super.setResizable(false);
    setSize(new Dimension(width, height));
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = this.getSize();
    if (frameSize.height > screenSize.height)
    {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width)
    {
      frameSize.width = screenSize.width;
    }
    // Centring uses the initial 420x390 size; loadValues resizes the dialog later without moving
    // it.
    super.setLocation(SwingUtils.centerOver(this, this.parentFrame));
    // Closing from the window frame is handled in processWindowEvent instead of by the default
    // operation.
    this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    this.firstFlag = firstFlag;
    this.secondFlag = secondFlag;
    // A failure while building controls is only printed, so the dialog can still appear without
    // some controls.
    try { buildControls(); }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void buildControls() throws Exception {

    // Rows must exist before loadValues runs, since it reads rows.size() and each row's entries.
    initRows();

    // Initialize the main panel
    panel = (JPanel)this.getContentPane();
    // With no layout manager, every component is placed with setBounds, so a new control needs
    // explicit bounds.
    panel.setLayout(null);

    leftButton.setBounds(new Rectangle(8, 8, buttonWidths[0] - 1, 18));
    leftButton.setText(strings[30]);
    leftButton.setFocusable(false);
    leftButton.setDefaultCapable(false);
    leftButton.setContentAreaFilled(false);
    leftButton.setOpaque(true);
    leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
    leftButton.setBackground(Theme.background);
    leftButton.setForeground(Theme.foreground);
    panel.add(leftButton, null);
    
    // Starts where the left button ends: x = 8 + 127 = 135, width 124, so the pair spans x 8 to
    // 259.
    rightButton.setBounds(new Rectangle(leftButton.getX() + leftButton.getWidth(), 8, buttonWidths[1] - 1, 18));
    rightButton.setText(strings[7]);
    rightButton.setFocusable(false);
    rightButton.setDefaultCapable(false);
    rightButton.setContentAreaFilled(false);
    rightButton.setOpaque(true);
    rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
    rightButton.setBackground(Theme.background);
    rightButton.setForeground(Theme.foreground);
    panel.add(rightButton, null);
    
    // OK and cancel get their bounds in loadValues, because their position depends on the final
    // dialog height.
    okButton.setDefaultCapable(false);
    okButton.setMargin(new Insets(2, 2, 2, 2));
    okButton.setText(strings[41]);
    cancelButton.setMargin(new Insets(2, 2, 2, 2));
    cancelButton.setText(strings[24]);
    cancelButton.setDefaultCapable(false);
    panel.add(okButton, null);
    panel.add(cancelButton, null);
    
  }

  // Dispose the dialog when it is closed
  @Override
  protected void processWindowEvent(WindowEvent e) {
    // The superclass call runs first so listeners still see the event; the dialog is then disposed
    // without running validation.
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      this.dispose();
    }
  }

  public void loadValues(Hashtable settings) {
    int b = 95;
    int h = 17;
    int w = 274;
    // With the five rows from initRows, height = (5 + 1) * 17 + 95 = 197 and width is 274.
    int dialogHeight = (rows.size() + 1) * h + b;
    this.setSize(new Dimension(w, dialogHeight));
    // Both buttons sit 65 px above the bottom edge: OK at x 152, cancel at x 210, each 50 wide;
    // with five rows y = 132.
    okButton.setBounds(new Rectangle(w - 122, dialogHeight - 65, 50, 21));
    cancelButton.setBounds(new Rectangle(w - 64, dialogHeight - 65, 50, 21));
    int keys[] = MainMenuBar.getKeyTable();
    // load the actual values for the rows
    row = new SettingPanel[rows.size()];
    // with a key table the first row is loaded without the bounds check
    for (int i = 0; (keys != null && i == 0) || i < rows.size(); i++) {
      Hashtable example = (Hashtable)rows.get(i);
      String key = SwingUtils.getString(example, strings[8], "");
      String s = SwingUtils.getString(example, strings[38], "");
      // Each type branch stores its result under the same value entry, with the settings table
      // winning over defaults and defaults over a fixed fallback.
      if (s.equals(strings[14])) {
        String defaultValue = SwingUtils.getString(this.defaults, key, "");
        example.put(strings[17], SwingUtils.getString(settings, key, defaultValue));
      }
      if (s.equals(strings[12]) && (keys != null || !s.equals(strings[14]))) {
        Double defaultValue = SwingUtils.getDouble(this.defaults, key, SwingUtils.parseDouble(""));
        example.put(strings[17], SwingUtils.getDouble(settings, key, defaultValue));
      }
      if (s.equals(strings[27])) {
        // An integer found in neither table falls back to 0.
        Integer defaultValue = SwingUtils.getInteger(this.defaults, key, Integer.valueOf(0));
        example.put(strings[17], SwingUtils.getInteger(settings, key, defaultValue));
      }
      if (s.equals(strings[11])) {
        Boolean defaultValue = SwingUtils.getBoolean(this.defaults, key, null);
        // a value that neither table holds is not stored
        Boolean value = SwingUtils.getBoolean(settings, key, defaultValue);
        if (value != null) example.put(strings[17], value);
      }
      if (s.equals(strings[3])) {
        // A colour found in neither table falls back to black.
        Color defaultValue = SwingUtils.getColor(this.defaults, key, Color.black);
        example.put(strings[17], SwingUtils.getColor(settings, key, defaultValue));
      }
      // The constructor sets childDialog to null, so when a parent frame exists this branch is the
      // one that builds the panel.
      if (parentFrame != null) {
        row[i] = new SettingPanel(this.parentFrame, this.buttonWidths);
      }
      if (childDialog != null && (keys != null || parentFrame == null)) {
        row[i] = new SettingPanel(this.childDialog, this.buttonWidths);
      }
      row[i].load(example);
      // Rows stack below the header buttons at y = 8 + 18 + i * 17, so row 0 sits at 26 and row 4
      // at 94, each 252 wide.
      row[i].setBounds(new Rectangle(8, 8 + 18 + i * h, w - 22, 18));
      panel.add(row[i], null);
    }
  }

  /**
   * Each panel first saves its edits into its row hashtable; typed values are then copied into a
   * new table keyed by each row's key, and a missing value removes the key instead of storing
   * null, which Hashtable does not accept.
   */
  public Hashtable collectValues() {
    Hashtable toReturn = new Hashtable();
    int keys[] = MainMenuBar.getKeyTable();
    // Without a key table the loop ends at the first index past the last row and returns the
    // collected table.
    for (int i = 0; ; i++) {
      Hashtable example;
      // with a key table the first row is saved without the bounds check
      if ((keys != null && i == 0) || i < rows.size()) {
        row[i].save((Hashtable)rows.get(i));
        example = (Hashtable)rows.get(i);
      }
      else if (keys == null) {
        return (toReturn);
      }
      else {
        example = toReturn;
      }
      String s = SwingUtils.getString(example, strings[38], "");
      String key = SwingUtils.getString(example, strings[8], "");
      // without a key table only the first matching type is handled
      valueCheck: {
        if (s.equals(strings[19])) {
          Double value = SwingUtils.getDouble(example, strings[34], null);
          if (value != null) {
            toReturn.put(key, value);
            if (keys == null) break valueCheck;
          }
          toReturn.remove(key);
          if (keys == null) break valueCheck;
        }
        if (s.equals(strings[27])) {
          Integer value = SwingUtils.getInteger(example, strings[17], null);
          if (value != null) {
            toReturn.put(key, value);
            if (keys == null) break valueCheck;
          }
          toReturn.remove(key);
          if (keys == null) break valueCheck;
        }
        if (s.equals(strings[6])) {
          String value = SwingUtils.getString(example, strings[17], null);
          if (value != null) {
            toReturn.put(key, value);
            if (keys == null) break valueCheck;
          }
          toReturn.remove(key);
          if (keys == null) break valueCheck;
        }
        if (s.equals(strings[32])) {
          Boolean value = SwingUtils.getBoolean(example, strings[17], null);
          if (value != null) {
            toReturn.put(key, value);
            if (keys == null) break valueCheck;
          }
          toReturn.remove(key);
          if (keys == null) break valueCheck;
        }
        if (s.equals(strings[23])) {
          // The lookup falls back to black, so a colour row without a value still yields a
          // non-null colour here.
          Color value = SwingUtils.getColor(example, strings[17], Color.black);
          if (value != null) {
            toReturn.put(key, value);
            if (keys != null) {
              toReturn.remove(key);
            }
          }
          else {
            toReturn.remove(key);
          }
        }
      }
    }
  }

  /**
   * Two integer entries of the collected values must each be at least 100; for example 150 and 80
   * selects the second message and returns false. A missing entry makes intValue throw, and the
   * catch reports it with its own message.
   */
  private boolean validateSettings() {
    Hashtable values = collectValues();
    Integer firstValue = SwingUtils.getInteger(values, strings[13], null);
    Integer secondValue = SwingUtils.getInteger(values, strings[39], null);
    String message = null;
    try {
      if (firstValue.intValue() < 100)
      {
        message = strings[18];
      }
      else
        if (secondValue.intValue() < 100)
        {
          message = strings[26];
        }
    }
    catch(Exception ex) {
      message = strings[36];
    }
    if (message != null) {
      // The message appears in a 300x90 prompt owned by this dialog, and false tells the caller
      // not to close.
      new PromptDialog(this, strings[42], 300, 90).
                showMessage(message);
      return (false);
    }
    return (true);
  }

  /**
   * Five row descriptions are built in display order, and the third is left empty. Two rows carry
   * the boolean flags from the constructor, autoboxed to Boolean, so those flags must be set
   * before this runs.
   */
  private void initRows() {
    rows = new Vector();
    this.defaults = new Hashtable();
    Hashtable example;
    example = new Hashtable();
    example.put(strings[9], strings[10]);
    example.put(strings[33], strings[20]);
    example.put(strings[1], strings[37]);
    example.put(strings[22], strings[16]);
    rows.add(example);
    example = new Hashtable();
    example.put(strings[8], strings[29]);
    example.put(strings[38], strings[27]);
    example.put(strings[5], strings[0]);
    example.put(strings[40], strings[2]);
    rows.add(example);
    example = new Hashtable();
    rows.add(example);
    example = new Hashtable();
    example.put(strings[8], strings[35]);
    example.put(strings[38], strings[27]);
    example.put(strings[5], strings[0]);
    example.put(strings[40], strings[25]);
    example.put(strings[21], this.secondFlag);
    rows.add(example);
    example = new Hashtable();
    example.put(strings[8], strings[4]);
    example.put(strings[38], strings[27]);
    example.put(strings[5], strings[0]);
    example.put(strings[40], strings[31]);
    example.put(strings[28], this.firstFlag);
    rows.add(example);
  }

  /**
   * Static access to the private validation for code outside the instance.
   */
  static boolean canClose(SettingsDialog7 s) {
    return (s.validateSettings());
  }

  private static final String[] strings;

  // Decodes the string table: length-prefixed chunks XORed with a rotating key
  static {
    // Every slot is filled first, so a slot that no chunk reaches is never null.
    String[] table = new String[43];
    java.util.Arrays.fill(table, "");
    int count = 0;
    String data = "";
    int dataLength = "".length();
    int chunkLength = 9;
    int pos = -1;
    int key = 98;
    boolean secondPart = false;
    // Runs over two data sources in turn: the first with key 98 and a first chunk of 9 chars, the
    // second with key 34 and a first chunk of 6 chars.
    while (dataLength > 0) {
      pos++;
      char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
      int n = 0;
      do {
        int mask;
        // The mask cycles with the character position modulo 7 inside the chunk, and each
        // character is XORed with key ^ mask.
        switch (n % 7) {
          case 0:
            mask = 82;
            break;
          case 1:
            mask = 77;
            break;
          case 2:
            mask = 94;
            break;
          case 3:
            mask = 22;
            break;
          case 4:
            mask = 42;
            break;
          case 5:
            mask = 87;
            break;
          default:
            mask = 3;
            break;
        }
        chars[n] = (char) (chars[n] ^ (key ^ mask));
        n++;
      } while (n < chars.length);
      // Each chunk fills the next slot, so the chunk count across both parts must not exceed the
      // 43 slots.
      table[count++] = new String(chars).intern();
      // pos now points at the character that holds the next chunk's length; the pos++ at the top
      // of the loop steps past it.
      pos += chunkLength;
      if (pos < dataLength) {
        chunkLength = data.charAt(pos);
        continue;
      }
      // Once the second part is used up the loop stops; otherwise the state is reset for the
      // second part.
      if (secondPart) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = 6;
      pos = -1;
      key = 34;
      secondPart = true;
    }
    // The static final field is assigned once, after both parts have been read.
    strings = table;
  }

}
