/*
 * Swing panel that shows two header buttons above a stack of SettingPanel rows, one row per entry
 * in the host frame's templatesA list, and moves setting values between a Hashtable and those
 * rows. loadValues copies values into each template Hashtable and loads the rows from them;
 * saveValues has each row write back into its template and then copies typed values into a target
 * table. The panel listens to every row's text field: typing sets dirty and turns the field
 * yellow, and Enter clamps a few named fields or checks the text is a decimal. The loading flag
 * blocks action handling while rows are being filled, and all labels and lookup keys come from the
 * static keys array.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SettingsPanel8 extends JPanel implements FocusListener, KeyListener {

  /**
   * Supplies the layout sizes (padding, tabSizes, totalSize) and the frame that holds the
   * templates, the model and refresh.
   */
  SettingsPanel10 host;
  Hashtable values;
  /**
   * Starts true so that actions fired while the constructor builds the rows are ignored by
   * handleAction until the first loadValues completes.
   */
  boolean loading = true;
  boolean dirty = false;
  JButton firstButton = new JButton();
  JButton secondButton = new JButton();
  /**
   * Index i of rows always pairs with template i of host.frame.templatesA, in both loadValues and
   * saveValues.
   */
  SettingPanel[] rows;
  /**
   * Built once when the class is loaded, so every instance and both buttons read the same array.
   */
  private final static String[] keys = initKeys();

  public SettingsPanel8(SettingsPanel10 parent) {
    host = parent;

    // With no layout manager, every child is placed only by its setBounds call in buildLayout.
    setLayout(null);
    try {
      buildLayout();
    } catch (Exception ex) {
    }
  }

  // builds the header buttons and one row per setting
  private void buildLayout() {
    // The first button spans the first tab column minus one pixel, at y 8 and 18 pixels high.
    firstButton.setBounds(host.padding, 8, host.tabSizes[0] - 1, 18);
    firstButton.setText(keys[8]);
    firstButton.setFocusable(false);
    firstButton.setDefaultCapable(false);
    firstButton.setContentAreaFilled(false);
    firstButton.setOpaque(true);
    firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
    firstButton.setBackground(Theme.buttonBackground);
    firstButton.setForeground(Theme.buttonForeground);

    add(firstButton, null);
    // Starts at the first button's right edge, so the two buttons sit side by side over the first
    // two tab columns.
    secondButton.setBounds(firstButton.getX() + firstButton.getWidth(), 8,
        host.tabSizes[1] - 1, 18);
    secondButton.setText(keys[15]);
    secondButton.setFocusable(false);
    secondButton.setDefaultCapable(false);
    secondButton.setContentAreaFilled(false);
    secondButton.setOpaque(true);
    secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
    secondButton.setBackground(Theme.buttonBackground);
    secondButton.setForeground(Theme.buttonForeground);

    add(secondButton, null);
    // The array is sized from the template list as it stands when the panel is constructed.
    rows = new SettingPanel[host.frame.templatesA.size()];
    for (int i = 0; Flags.isEnabled() || i < host.frame.templatesA.size(); i++) {
      rows[i] = new SettingPanel(new JFrame(), host.tabSizes);
      rows[i].setVisible(true);
      // Rows start at y 26, just below the 18-pixel buttons at y 8, and step 17 pixels while being
      // 18 high, so neighbours overlap by one pixel; row 2 sits at y 60.
      rows[i].setBounds(host.padding, 26 + i * 17, host.totalSize, 18);
      rows[i].textField.addFocusListener(this);
      rows[i].textField.addKeyListener(this);
      rows[i].comboBox.addActionListener(new SecondButtonListener(this));
      rows[i].checkBox.addActionListener(new FirstButtonListener(this));
      add(rows[i], null);
    }
  }

  /**
   * load values
   * @param values Hashtable
   */
  public void loadValues(Hashtable values) {
    // Kept true while rows load, so actions fired by the row widgets during load are dropped by
    // handleAction.
    loading = true;
    this.values = values;
    // for each setting
    for (int i = 0; Flags.isEnabled() || i < host.frame.templatesA.size(); i++) {
      // get the setting
      Hashtable h = (Hashtable) host.frame.templatesA.get(i);
      // get setting information
      String type = SwingUtils.getString(h, keys[13], "");
      // Missing template entries fall back to an empty string, which matches none of the type
      // branches below.
      String valueType = SwingUtils.getString(h, keys[7], "");
      String key = SwingUtils.getString(h, keys[16], "");
      // no value found: show an empty row
      boolean setToDefault = false;
      if (type.equals(keys[10])) {
        // The default is the template's own stored value, so a value in the incoming table wins,
        // the template value is kept otherwise, and null results only when both are absent; a
        // found value is written back so the row shows it.
        Double d = SwingUtils.getDouble(values, key,
                                        SwingUtils.getDouble(h, keys[11], (Double) null));
        if (d != null) {
          h.put(keys[11], d);
        } else {
          setToDefault = true;
        }
      } else if (type.equals(keys[9])) {
        Integer n = SwingUtils.getInteger(values, key,
                                          SwingUtils.getInteger(h, keys[11], (Integer) null));
        if (n != null) {
          h.put(keys[11], n);
        } else {
          setToDefault = true;
        }
      } else if (type.equals(keys[4])) {
        String s = SwingUtils.getString(values, key,
                                        SwingUtils.getString(h, keys[11], (String) null));
        if (s != null) {
          h.put(keys[11], s);
        } else {
          setToDefault = true;
        }
      } else if (type.equals(keys[21])) {
        Boolean b = SwingUtils.getBoolean(values, key,
                                          SwingUtils.getBoolean(h, keys[11], (Boolean) null));
        if (b != null) {
          h.put(keys[11], b);
        } else {
          setToDefault = true;
        }
      }
      rows[i].updating = true;
      // A row with no value, or whose key is empty or equals keys[14], is cleared and loses its
      // text-field listeners, so it never turns yellow or gets Enter validation.
      if (setToDefault || key.equals(keys[14]) || key.equals("")) {
        rows[i].load(new Hashtable());
        rows[i].textField.removeFocusListener(this);
        rows[i].textField.removeKeyListener(this);
        // apply value
        if (Flags.isEnabled()) {
          rows[i].load(h);
        }
      } else {
        rows[i].load(h);
        // Removing before adding keeps exactly one registration per listener; Swing would
        // otherwise collect duplicates each time loadValues runs.
        rows[i].textField.removeFocusListener(this);
        rows[i].textField.removeKeyListener(this);
        rows[i].textField.addFocusListener(this);
        rows[i].textField.addKeyListener(this);
      }
      // The value type decides which widget carries the key as its name; keyPressed later reads
      // the text field's name to choose its range rule.
      if (valueType.equals(keys[19])) {
        rows[i].textField.setName(key);
      } else if (valueType.equals(keys[22])) {
        rows[i].comboBox.setName(key);
      } else if (valueType.equals(keys[6])) {
        rows[i].checkBox.setName(key);
      }
    }
    loading = false;
  }

  /**
   * save values to hashtable 'values'
   * @param values Hashtable
   */
  public void saveValues(Hashtable values) {
    // With a null argument the values are gathered in a fresh local table that the caller does not
    // receive.
    if (values == null) {
      values = new Hashtable();
    }
    // save values from the rows back to the settings list
    for (int i = 0; Flags.isEnabled() || i < rows.length; i++) {
      // The row writes its widget state into the template first, so the lookups below read the
      // edited values; entries whose value is null or whose type matches no branch are skipped.
      rows[i].save((Hashtable) host.frame.templatesA.get(i));
      Hashtable h = (Hashtable) host.frame.templatesA.get(i);
      String type = SwingUtils.getString(h, keys[1], "");
      String key = SwingUtils.getString(h, keys[17], "");
      if (type.equals(keys[20])) {
        Double d = SwingUtils.getDouble(h, keys[2], (Double) null);
        if (d != null) {
          values.put(key, d);
        }
      } else if (type.equals(keys[23])) {
        Integer n = SwingUtils.getInteger(h, keys[11], (Integer) null);
        if (n != null) {
          values.put(key, n);
        }
      } else if (type.equals(keys[12])) {
        String s = SwingUtils.getString(h, keys[11], (String) null);
        if (s != null) {
          values.put(key, s);
        }
      } else if (type.equals(keys[18])) {
        Boolean b = SwingUtils.getBoolean(h, keys[11], (Boolean) null);
        if (b != null) {
          values.put(key, b);
        }
      }
    }
  }

  /**
   * mark not dirty anymore
   */
  private void markClean() {
    // Refreshes the host frame before clearing dirty; handleAction performs the same two steps.
    host.frame.refresh(false);
    dirty = false;
  }

  /**
   * on focus
   * @param e FocusEvent
   */
  public void focusGained(FocusEvent e) {
    // Selecting all on focus lets the next keystroke replace the whole value; a source that is not
    // a JTextField is caught and ignored.
    try {
      JTextField source = (JTextField) e.getSource();
      if (source.isEnabled()) {
        source.selectAll();
      }
    } catch (Exception ex) {
    }
  }

  /**
   *on focus lost
   * @param e FocusEvent
   */
  public void focusLost(FocusEvent e) {

  }

  /**
   * on key pressed
   * @param event KeyEvent
   */
  public void keyPressed(KeyEvent event) {
    // mark as modified
    dirty = true;
    // only need to validate on enter
    if (event.getKeyCode() != KeyEvent.VK_ENTER) {
      return;
    }
    // get the JTextField that has been edited
    JTextField tf = null;
    try {
      tf = (JTextField) event.getSource();
    } catch (Exception ex) {
    }
    if (tf == null) {
      return;
    }
    // read relevant field attributes
    String name = tf.getName();
    String value = tf.getText();
    // this marker determines the background colour (red=invalid, white=valid)
    boolean invalidNumber = false;
    // Clamped to 1..301, so "0" becomes "1" and "500" becomes "301"; text that is not an integer
    // is replaced by the model's spread with no decimals.
    if (name.equalsIgnoreCase(keys[0])) {
      // check for invalid value
      try {
        Integer n = Integer.valueOf(value);
        if (n.intValue() < 1) {
          tf.setText(String.valueOf(1));
        } else if (n.intValue() > 301) {
          tf.setText(String.valueOf(301));
        }
      }
      // non integer entered
      catch (Exception ex) {
        tf.setText(SwingUtils.formatDecimal(host.frame.model.spread, 0));
      }
    } else if (name.equalsIgnoreCase(keys[5])) {
      // check for invalid value
      try {
        // Even numbers are raised by one before the range check, so "4" becomes "5" and is then
        // compared against Flags.mode and Flags.code.
        Integer n = Integer.valueOf(value);
        // force an odd value
        if (MathUtils.isEven(n.intValue())) {
          n = n.intValue() + 1;
          tf.setText(String.valueOf(n));
        }
        if (n.intValue() < Flags.mode) {
          tf.setText(String.valueOf(Flags.mode));
        } else if (n.intValue() > Flags.code) {
          tf.setText(String.valueOf(Flags.code));
        }
      }
      // non numeral entered
      catch (Exception ex) {
        tf.setText(String.valueOf(host.frame.model.count));
      }
    } else if (name.equalsIgnoreCase(keys[3])) {
      // check for invalid value
      try {
        Integer n = Integer.valueOf(value);
        // Values outside 0..359 reset to 0, so "360" becomes "0"; non-integers are replaced by the
        // model's phase with no decimals.
        if (n.intValue() < 0 || n.intValue() >= 360) {
          tf.setText(String.valueOf(0));
        }
      }
      // non numeral entered
      catch (Exception ex) {
        tf.setText(SwingUtils.formatDecimal(host.frame.model.phase, 0));
      }
    } else if (!SwingUtils.isDecimal(value)) {
      invalidNumber = true;
    }
    // mark it red to indicate invalid
    if (invalidNumber) {
      // Red stays until an Enter with valid text; only that path calls markClean, which resets
      // dirty.
      tf.setBackground(Color.RED);
    } else {
      tf.setBackground(Color.WHITE);
      tf.setToolTipText(""); // reset tooltip
      markClean();
    }
  }

  /**
   * on key released
   * @param e KeyEvent
   */
  public void keyReleased(KeyEvent e) {
    // Runs after keyPressed has rewritten the text, so the corrected value is selected for the
    // next edit.
    if (e.getKeyCode() != KeyEvent.VK_ENTER) {
      return;
    }
    ( (JTextField) e.getSource()).selectAll();
  }

  /**
   * when a key is typed
   * @param event KeyEvent
   */
  public void keyTyped(KeyEvent event) {
    // Enter also arrives here as a newline character; skipping it keeps the field white after
    // keyPressed validated it instead of turning it yellow again.
    if (String.valueOf(event.getKeyChar()).equals(
        "\n")) {
      return;
    }
    // Yellow marks an edit that has not yet been confirmed with Enter.
    dirty = true;
    ( (JTextField) event.getSource()).setBackground(Color.YELLOW);
  }

  /**
   * handle action
   * @param e ActionEvent
   */
  void handleAction(ActionEvent e) {
    // Ignored while loadValues runs; otherwise it refreshes the host frame and clears dirty, like
    // markClean.
    if (loading) {
      return;
    }
    host.frame.refresh(false);
    dirty = false;
  }

  // decodes the packed key strings
  private static String[] initKeys() {
    String[] k = new String[24];
    // Every one of the 24 slots starts as an empty string, so a slot never written holds "" rather
    // than null.
    java.util.Arrays.fill(k, "");
    int count = 0;
    String s = "";
    int limit = s.length();
    int chunk = 10;
    int pos = -1;
    int seed = 106;
    boolean last = false;

    // The string is read as chunks: each chunk's characters are XORed with seed XOR a mask picked
    // by position modulo seven, and the character after a chunk gives the next chunk's length;
    // after the first block a second one is read with chunk 5 and seed 11, and then the array is
    // returned.
    while (limit > 0) {
      pos++;
      char[] c = s.substring(pos, pos + chunk).toCharArray();
      int m = 0;
      do {
        int mask;
        switch (m % 7) {
          case 0:
            mask = 95;
            break;
          case 1:
            mask = 5;
            break;
          case 2:
            mask = 21;
            break;
          case 3:
            mask = 70;
            break;
          case 4:
            mask = 110;
            break;
          case 5:
            mask = 51;
            break;
          default:
            mask = 14;
            break;
        }
        c[m] = (char) (c[m] ^ (seed ^ mask));
        m++;
      } while (m < c.length);
      // Interned so that equal keys share one String instance.
      k[count++] = new String(c).intern();
      pos += chunk;
      if (pos < limit) {
        chunk = s.charAt(pos);
        continue;
      }
      if (last) {
        return k;
      }
      // continue with the second packed block
      s = "";
      limit = s.length();
      chunk = 5;
      pos = -1;
      seed = 11;
      last = true;
    }
    return k;
  }
}
