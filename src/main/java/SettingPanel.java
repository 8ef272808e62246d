/*
 * A single Swing settings row that draws a label in a left column and one editor in a right
 * column, fixed at 18 pixels high and bordered by thin gray lines. load reads a settings Hashtable
 * and picks the editor from its format and mode: a text field, a combo box, a field with a button,
 * a colour field or a check box. save writes the editor's value back under a value key. Buttons
 * reach the private helpers through the static dispatchers. Those helpers open modal editors and
 * keep results in items, textValue or state until save reads them. The updating flag stops the
 * toggle handlers from reacting while load sets controls.
 */
import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Listens for focus only on textField, so focusGained can select its contents.
 */
public class SettingPanel extends JPanel implements FocusListener {
  JFrame frame;
  JDialog dialog;
  /**
   * The map last passed to load; chooseFile reads the starting path and filter settings from it.
   */
  Hashtable settings;
  /**
   * Element 0 is the label column width and element 1 the editor column width; buildBorders needs
   * at least two entries.
   */
  int[] widths;
  int totalWidth;

  /**
   * kind, mode and format are null until load runs; save guards on format being null.
   */
  String kind;
  String mode;
  String format;

  // Shared layout elements
  public JLabel label = new JLabel();
  public JTextField textField = new JTextField();
  public JLabel infoLabel = new JLabel();
  public JComboBox comboBox = new JComboBox();
  /**
   * Each button gets its action object, built around this panel, at construction; load only
   * positions the buttons and shows or hides them.
   */
  JButton clearButton = new JButton(new PerformAAction(this));
  JButton browseButton = new JButton(new PerformBAction(this));
  JButton resetButton = new JButton(new PerformCAction(this));
  JButton editButton = new JButton(new PerformDAction(this));
  JButton defaultButton = new JButton(new PerformEAction(this));
  /**
   * No action is set here, so the owner of the panel must attach one itself.
   */
  public JButton extraButton = new JButton();
  public JButton pickButton = new JButton(new PerformFAction(this));

  // Toggle state elements
  public JCheckBox checkBox = new JCheckBox();
  JLabel colorLabel = new JLabel();
  JButton presetButton = new JButton(new ApplyOptionAction(this));

  // Border segment labels
  JLabel borderBottom = new JLabel();
  JLabel borderLeft = new JLabel();
  JLabel borderMiddle = new JLabel();
  JLabel borderRight = new JLabel();

  // Runtime data holders
  public Vector items;
  /**
   * Must be set before load for a toggle row to get the preset button and colour swatch.
   */
  public Hashtable options;
  /**
   * Nested table for the table format; editMap replaces it with a new table only when its dialog
   * is confirmed.
   */
  public Hashtable state;
  /**
   * True while load runs, so the check box listeners ignore the setSelected calls that load makes
   * itself.
   */
  public boolean updating = false;
  public Boolean sticky = false;
  /**
   * Told about check box changes; an exception from it, or a null listener, is caught by the
   * toggle handlers.
   */
  public SettingsDialog9 listener;
  public Boolean enabledFlag = false;
  public Boolean visibleFlag = false;
  public String title;
  /**
   * Holds the text-dialog value between load, editText and save, since that field does not show
   * it.
   */
  private String textValue;

  /**
   * Frame-owned row: dialog stays null, so the helpers take their frame branches.
   */
  public SettingPanel(JFrame parent, int[] colWidths) {
    title = lookupStrings[22];
    widths = colWidths;
    frame = parent;
    dialog = null;
    // With no layout manager, every child is placed by setBounds in pixels relative to this row.
    setLayout(null);
    setBorder(null);
    setBackground(Color.WHITE);
    // A failure here, such as widths with fewer than two entries, is printed and leaves the row
    // without its borders.
    try {
      buildBorders();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Dialog-owned row: frame stays null, so the helpers take their dialog branches where they have
   * one.
   */
  public SettingPanel(JDialog parent, int[] colWidths) {
    title = lookupStrings[38];
    widths = colWidths;
    frame = null;
    dialog = parent;
    setLayout(null);
    setBorder(null);
    setBackground(Color.WHITE);
    try {
      buildBorders();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Draws the frame as four one-pixel labels with gray line borders. For example, widths {120,
   * 200} give totalWidth 320, a bottom line at y 17 that is 319 wide, the divider at x 120 and the
   * right edge at x 318.
   */
  private void buildBorders() {
    totalWidth = widths[0] + widths[1];
    setSize(totalWidth, 18);

    // Bottom separator
    borderBottom.setBorder(BorderFactory.createLineBorder(Color.gray));
    borderBottom.setBounds(new Rectangle(0, 17, totalWidth - 1, 1));
    this.add(borderBottom, null);

    // Left edge
    borderLeft.setBorder(BorderFactory.createLineBorder(Color.gray));
    borderLeft.setBounds(new Rectangle(0, 0, 1, 18));
    this.add(borderLeft, null);

    // Middle divider
    borderMiddle.setBorder(BorderFactory.createLineBorder(Color.gray));
    borderMiddle.setBounds(new Rectangle(widths[0], 0, 1, 18));
    this.add(borderMiddle, null);

    // Right edge
    borderRight.setBorder(BorderFactory.createLineBorder(Color.gray));
    borderRight.setBounds(new Rectangle(totalWidth - 2, 0, 1, 18));
    this.add(borderRight, null);

    // Registered once here rather than in load, so repeated loads do not add more focus listeners.
    textField.addFocusListener(this);
  }

  /**
   * Lays out and fills the controls for one setting. The branch comes from format; inside the text
   * branch, mode decides how the value is parsed and shown. Controls from an earlier load that the
   * new format does not use are not hidden here, except in the empty-kind case.
   */
  public void load(Hashtable data) {
    updating = true;
    settings = data;

    boolean decorated = SwingUtils.getBoolean(data, lookupStrings[21], false);
    kind = SwingUtils.getString(data, lookupStrings[12], "");
    // An empty kind, or the one kind matched here, hides every editor and clears the texts, then
    // returns before the layout code below.
    if (kind.equals("") || kind.equals(lookupStrings[28])) {
      // Clear all controls when no mode is set
      label.setText("");
      textField.setText("");
      infoLabel.setText("");
      textField.setVisible(false);
      infoLabel.setVisible(false);
      comboBox.setVisible(false);
      checkBox.setVisible(false);
      resetButton.setVisible(false);
      editButton.setVisible(false);
      defaultButton.setVisible(false);
      pickButton.setVisible(false);
      clearButton.setVisible(false);
      browseButton.setVisible(false);
      presetButton.setVisible(false);
      colorLabel.setVisible(false);
      extraButton.setVisible(false);
      return;
    }

    // Label
    label.setBorder(null);
    // The label fills the left column, minus a 3-pixel inset on the left and 1 pixel on the right.
    label.setBounds(new Rectangle(3, 1, widths[0] - 4, 16));
    label.setText(SwingUtils.getString(data, lookupStrings[46], ""));
    label.setBackground(Color.WHITE);
    label.setEnabled(SwingUtils.getBoolean(data, lookupStrings[23], true));
    this.add(label, null);

    // Determine editing format and optional info text width
    format = SwingUtils.getString(data, lookupStrings[24], "");
    mode = SwingUtils.getString(data, lookupStrings[56], "");
    String summary = SwingUtils.getString(data, lookupStrings[51], "");
    // A non-empty summary reserves a third of the editor column. With widths[1] = 210, infoWidth
    // is 70 and the text field below is 210 - 70 - 2 = 138 pixels wide.
    int infoWidth = summary.equals("") ? 0 : widths[1] / 3;

    if (format.equals(lookupStrings[44])) {
      // Single-line text field
      textField.setBorder(null);
      textField.setBounds(new Rectangle(widths[0] + 2, 1, widths[1] - infoWidth - 2, 16));
      textField.setVisible(true);
      this.add(textField, null);

      if (mode.equals(lookupStrings[34])) {
        // String value
        textField.setText((String) data.get(lookupStrings[6]));
        textField.setHorizontalAlignment(SwingConstants.LEFT);
      } else if (mode.equals(lookupStrings[9])) {
        // Formatted numeric value
        int decimals = SwingUtils.getInteger(data, lookupStrings[16], 0);
        // When no value is stored, the default is parsed from a lookup string.
        double value = SwingUtils.getDouble(data, lookupStrings[6], SwingUtils.parseDouble(lookupStrings[48]));
        textField.setText(SwingUtils.formatDecimal(value, decimals));
        textField.setHorizontalAlignment(SwingConstants.LEFT);
      } else if (mode.equals(lookupStrings[13])) {
        // Numeric range of two values
        int decimals = SwingUtils.getInteger(data, lookupStrings[57], 0);
        String packed = SwingUtils.getString(data, lookupStrings[6], lookupStrings[7]);
        // The packed value is split, and its first two pieces become the low and high ends. When
        // both format to the same text at the given decimals, only one is shown.
        String[] pieces = packed.split("");
        Double low = SwingUtils.parseDouble(pieces[0]);
        Double high = SwingUtils.parseDouble(pieces[1]);
        String lowText = SwingUtils.formatDecimal(low.doubleValue(), decimals);
        String highText = SwingUtils.formatDecimal(high.doubleValue(), decimals);
        if (lowText.equals(highText)) {
          textField.setText(lowText);
        } else {
          textField.setText(lowText + "" + highText);
        }
      } else if (mode.equals(lookupStrings[58])) {
        // Integer inside text field
        Integer value = SwingUtils.getInteger(data, lookupStrings[6], 0);
        textField.setText(value.toString());
      }

      // A decorated row is always read-only; otherwise the enabled key decides, and true is the
      // default.
      textField.setEnabled(decorated ? false : SwingUtils.getBoolean(data, lookupStrings[63], true));
      textField.setBackground(Color.WHITE);
    } else if (format.equals(lookupStrings[39]) || format.equals(lookupStrings[55])) {
      // Combo box with predefined values
      Vector values = SwingUtils.getVector(data, lookupStrings[29], new Vector());
      comboBox.removeAllItems();
      for (int i = 0; i < values.size(); i++) {
        if (kind.contains(lookupStrings[45]) || kind.contains(lookupStrings[4])) {
          String entry = (String) values.get(i);
          String description = SwingUtils.getString(SwingUtils.defaultSettings(), entry, "");
          if (description.equals("")) {
            comboBox.addItem(entry);
          } else {
            comboBox.addItem(description + lookupStrings[64] + entry);
          }
        } else {
          comboBox.addItem(values.get(i));
        }
      }

      comboBox.setEditable(SwingUtils.getBoolean(data, lookupStrings[32], false));
      // A failed lookup or cast here, such as an empty values list reached through values.get(0),
      // is swallowed and the selection is left as it was.
      try {
        if (mode.equals(lookupStrings[34])) {
          if (kind.contains(lookupStrings[45]) || kind.contains(lookupStrings[4])) {
            String identifier = SwingUtils.getString(data, lookupStrings[6], (String) values.get(0));
            String description = SwingUtils.getString(SwingUtils.defaultSettings(), identifier, "");
            if (description.equals("")) {
              comboBox.setSelectedItem(identifier);
            } else {
              comboBox.setSelectedItem(description + lookupStrings[66] + identifier);
            }
          } else {
            comboBox.setSelectedItem(SwingUtils.getString(data, lookupStrings[6], (String) values.get(0)));
          }
        } else if (kind.equals(lookupStrings[33])) {
          // For this kind the stored integer is turned into prefixed text, so that it matches the
          // text items in the list.
          String text = SwingUtils.prefixedString(SwingUtils.getInteger(data, lookupStrings[6], 0));
          comboBox.setSelectedItem(text);
        } else if (mode.equals(lookupStrings[58])) {
          comboBox.setSelectedItem(SwingUtils.getInteger(data, lookupStrings[6], (Integer) values.get(0)));
        } else if (mode.equals(lookupStrings[9])) {
          comboBox.setSelectedItem(SwingUtils.getDouble(data, lookupStrings[6], (Double) values.get(0)));
        }
      } catch (Exception exception) {
      }

      comboBox.setBorder(null);
      // The combo narrows by 9 pixels for each summary character: widths[1] = 200 with a
      // 4-character summary gives 200 - 3 - 36 = 161. Under the look and feel checked next, it is
      // moved up and left by one pixel and made one pixel taller.
      comboBox.setBounds(new Rectangle(widths[0] + 1, 1, widths[1] - 3 - summary.length() * 9, 16));
      if (Theme.lookAndFeel.equals(lookupStrings[41])) {
        comboBox.setBounds(new Rectangle(widths[0], 0, widths[1] - 2 - summary.length() * 9, 17));
      }

      comboBox.setBackground(Color.WHITE);
      comboBox.setMaximumRowCount(6);
      comboBox.setVisible(true);
      comboBox.setEnabled(decorated ? false : SwingUtils.getBoolean(data, lookupStrings[63], true));
      this.add(comboBox, null);
    } else if (format.equals(lookupStrings[37]) || format.equals(lookupStrings[53])) {
      // Text field with a chooser button
      textField.setBorder(null);
      // The field leaves 21 pixels on the right for a 17-pixel button placed at widths[0] +
      // widths[1] - 19.
      textField.setBounds(new Rectangle(widths[0] + 2, 2, widths[1] - 21, 15));
      textField.setBackground(Color.WHITE);
      textField.setVisible(true);
      this.add(textField, null);

      textField.setEnabled(decorated ? false : SwingUtils.getBoolean(data, lookupStrings[63], true));
      // Only one of the two formats below gets its button, so a single slot serves both the clear
      // and the browse buttons.
      textField.setText((String) data.get(lookupStrings[6]));
      if (format.equals(lookupStrings[37])) {
        clearButton.setText(lookupStrings[5]);
        clearButton.setBounds(new Rectangle(widths[0] + widths[1] - 19, 0, 17, 17));
        clearButton.setVisible(true);
        clearButton.setFocusable(false);
        this.add(clearButton, null);
      }

      if (format.equals(lookupStrings[53])) {
        browseButton.setText(lookupStrings[59]);
        browseButton.setBounds(new Rectangle(widths[0] + widths[1] - 19, 0, 17, 17));
        browseButton.setVisible(true);
        browseButton.setFocusable(false);
        this.add(browseButton, null);
      }
    } else if (format.equals(lookupStrings[25])) {
      // List edited in a separate dialog
      textField.setBorder(null);
      textField.setBounds(new Rectangle(widths[0] + 2, 2, widths[1] - 21, 15));
      textField.setBackground(Color.WHITE);
      textField.setVisible(true);
      this.add(textField, null);

      textField.setEnabled(decorated ? false : SwingUtils.getBoolean(data, lookupStrings[63], true));
      // The list field is shown but cannot be typed into; its value only changes through editList.
      textField.setEnabled(false);

      resetButton.setText(lookupStrings[59]);
      resetButton.setBounds(new Rectangle(widths[0] + widths[1] - 19, 0, 17, 17));
      resetButton.setVisible(true);
      this.add(resetButton, null);
    } else if (format.equals(lookupStrings[15])) {
      // Text edited in a separate dialog
      textField.setBorder(null);
      textField.setBounds(new Rectangle(widths[0] + 2, 2, widths[1] - 21, 15));
      textField.setBackground(Color.WHITE);
      textField.setVisible(true);
      this.add(textField, null);

      textField.setEnabled(decorated ? false : SwingUtils.getBoolean(data, lookupStrings[63], true));
      textField.setEnabled(false);

      editButton.setText(lookupStrings[59]);
      editButton.setBounds(new Rectangle(widths[0] + widths[1] - 19, 0, 17, 17));
      editButton.setVisible(true);
      this.add(editButton, null);
      // The value goes into textValue, not the field, so editText and save work with it.
      textValue = (String) data.get(lookupStrings[6]);
    } else if (format.equals(lookupStrings[1])) {
      // Color display
      textField.setBorder(null);
      textField.setBounds(new Rectangle(widths[0] + 2, 2, widths[1] - 19, 15));
      // In the colour format the field's background is the value itself; save turns it back into a
      // string and pickColor replaces it.
      textField.setBackground(SwingUtils.getColor(data, lookupStrings[6], Color.WHITE));
      textField.setVisible(true);
      this.add(textField, null);

      textField.setEnabled(decorated ? false : SwingUtils.getBoolean(data, lookupStrings[63], false));
      pickButton.setOpaque(true);
      pickButton.setBorder(null);
      pickButton.setText(lookupStrings[59]);
      pickButton.setContentAreaFilled(false);
      pickButton.setBounds(new Rectangle(widths[0] + widths[1] - 17, 2, 15, 15));
      pickButton.setVisible(true);
      pickButton.setFocusable(false);
      pickButton.setEnabled(SwingUtils.getBoolean(data, lookupStrings[63], true));
      this.add(pickButton, null);
    } else if (format.equals(lookupStrings[0])) {
      // Nested table entry
      state = SwingUtils.getTable(data, lookupStrings[6], new Hashtable<>());

      textField.setBorder(null);
      textField.setBounds(new Rectangle(widths[0] + 2, 2, widths[1] - 21, 15));
      textField.setBackground(Color.WHITE);
      textField.setVisible(true);
      textField.setText(SwingUtils.getString(state, lookupStrings[43], ""));
      this.add(textField, null);

      textField.setEnabled(decorated ? false : SwingUtils.getBoolean(data, lookupStrings[63], true));
      textField.setEnabled(false);

      defaultButton.setText(lookupStrings[59]);
      defaultButton.setBounds(new Rectangle(widths[0] + widths[1] - 19, 0, 17, 17));
      defaultButton.setVisible(true);
      this.add(defaultButton, null);
    } else if (format.equals(lookupStrings[69])) {
      // Integer field with adjacent button
      textField.setBorder(null);
      textField.setBounds(new Rectangle(widths[0] + 2, 2, widths[1] - 21, 15));
      textField.setBackground(Color.WHITE);
      textField.setVisible(true);

      Integer value = SwingUtils.getInteger(data, lookupStrings[6], 0);
      textField.setText(value.toString());
      this.add(textField, null);
      // The integer-with-button field is enabled without checking the decorated flag or the
      // enabled key.
      textField.setEnabled(true);

      extraButton.setText(lookupStrings[59]);
      extraButton.setBounds(new Rectangle(widths[0] + widths[1] - 19, 0, 17, 17));
      extraButton.setVisible(true);
      this.add(extraButton, null);
    } else if (format.equals(lookupStrings[11])) {
      // Toggle row
      checkBox.setBackground(Color.WHITE);
      checkBox.setBounds(new Rectangle(widths[0] + 4, 1, 57, 16));
      checkBox.setVisible(true);
      checkBox.setEnabled(decorated ? false : SwingUtils.getBoolean(data, lookupStrings[63], false));
      this.add(checkBox, null);

      // The selection is set while updating is true, so the listener added below does not react to
      // it.
      Boolean active = SwingUtils.getBoolean(data, lookupStrings[6], false);
      if (active) {
        checkBox.setSelected(true);
      } else {
        checkBox.setSelected(false);
      }

      // A listener is added on each load that reaches this branch. The preset button and swatch
      // are enabled and shown only while the box is checked.
      if (options != null) {
        // Display selectable preset options for the toggle
        checkBox.addActionListener(new PrimaryToggleListener(this));
        presetButton.setText(lookupStrings[59]);
        presetButton.setBounds(new Rectangle(widths[0] + widths[1] - 19, 1, 17, 17));
        presetButton.setVisible(true);
        presetButton.setEnabled(checkBox.isSelected());

        colorLabel.setVisible(checkBox.isSelected());
        colorLabel.setOpaque(true);
        colorLabel.setBackground(Globals.colorFor(options));
        colorLabel.setBounds(new Rectangle(widths[0] + widths[1] - 36, 2, 17, 15));
        this.add(colorLabel, null);

        this.add(presetButton, null);
      } else if (kind.equals(lookupStrings[72])) {
        checkBox.addActionListener(new SecondaryToggleListener(this));
      }
    }

    // The info label is right-aligned in the last infoWidth pixels: totalWidth 320 and infoWidth
    // 70 place it at x 247.
    if (!summary.equals("")) {
      // Optional info field on the right
      infoLabel.setBorder(null);
      infoLabel.setBackground(Color.WHITE);
      infoLabel.setBounds(new Rectangle(totalWidth - 3 - infoWidth, 1, infoWidth, 17));
      infoLabel.setText(summary);
      infoLabel.setToolTipText(summary);
      infoLabel.setHorizontalAlignment(SwingConstants.RIGHT);
      infoLabel.setVisible(true);
      this.add(infoLabel, null);
    }

    // Cleared only at the end of a full layout; the early return above leaves it as it was set.
    updating = false;
  }

  /**
   * Writes the editor value into target under the value key. A row that has no format yet, or
   * whose label is blank, writes an empty string under a separate key instead. The branch is
   * chosen from format and mode.
   */
  public void save(Hashtable target) {
    if (format == null || label.getText().equals("")) {
      target.put(lookupStrings[54], "");
      return;
    }

    if (format.equals(lookupStrings[30])
        || format.equals(lookupStrings[47])
        || format.equals(lookupStrings[70])) {

      // In the text-field modes, input that cannot be parsed removes the value key, so no invalid
      // value is stored.
      if (mode.equals(lookupStrings[20])) {
        // Number directly in the text field
        Double number = readDouble();
        if (number != null) {
          target.put(lookupStrings[6], number);
        } else {
          target.remove(lookupStrings[6]);
        }
      } else if (mode.equals(lookupStrings[26])) {
        String packed = readString();
        if (packed != null) {
          target.put(lookupStrings[6], packed);
        } else {
          target.remove(lookupStrings[6]);
        }
      } else if (mode.equals(lookupStrings[40])) {
        target.put(lookupStrings[6], textField.getText());
      } else if (mode.equals(lookupStrings[67])) {
        Integer value = readInteger();
        if (value != null) {
          target.put(lookupStrings[6], value);
        } else {
          target.remove(lookupStrings[6]);
        }
      }
    } else if (format.equals(lookupStrings[18]) || format.equals(lookupStrings[3])) {
      if (mode.equals(lookupStrings[9])) {
        // Store the selected double value
        target.put(lookupStrings[6], (Double) comboBox.getSelectedItem());
        return;
      }

      if (mode.equals(lookupStrings[34])) {
        if (kind.contains(lookupStrings[65]) || kind.contains(lookupStrings[17])) {
          // Extract the actual stored value from combobox entry
          String composite = (String) comboBox.getSelectedItem();
          try {
            String[] parts = composite.split("");
            target.put(lookupStrings[6], SwingUtils.stripAll(parts[parts.length - 1]));
          } catch (Exception exception) {
            target.put(lookupStrings[6], "");
          }
          return;
        }
        target.put(lookupStrings[6], (String) comboBox.getSelectedItem());
        return;
      }

      if (mode.equals(lookupStrings[58])) {
        if (kind.equals(lookupStrings[27])) {
          // Convert the selected text before storing
          String text = (String) comboBox.getSelectedItem();
          // Turns the prefixed display text back into a number before storing it.
          target.put(lookupStrings[6], SwingUtils.parseAfterPrefix(text));
        } else {
          target.put(lookupStrings[6], (Integer) comboBox.getSelectedItem());
        }
        return;
      }
      // Other combo modes write nothing, so target keeps its earlier value.
      return;
    } else if (format.equals(lookupStrings[61])
        || format.equals(lookupStrings[73])) {
      // Simple text entry
      target.put(lookupStrings[6], textField.getText());
    } else if (format.equals(lookupStrings[2])) {
      // Color chosen from palette
      target.put(lookupStrings[6], SwingUtils.colorToString(textField.getBackground()));
    } else if (format.equals(lookupStrings[62])) {
      // Boolean toggle
      target.put(lookupStrings[6], checkBox.isSelected());
    } else if (format.equals(lookupStrings[68])) {
      // The list is stored by reference, so later edits to items also show through target.
      target.put(lookupStrings[6], items);
    } else if (format.equals(lookupStrings[52])) {
      target.put(lookupStrings[6], items);
    } else if (format.equals(lookupStrings[36])) {
      target.put(lookupStrings[6], textValue);
    }
  }

  /**
   * Returns null when parsing fails or the format has no numeric reader; save then removes the
   * key.
   */
  private Double readDouble() {
    Double number = null;
    try {
      if (format.equals(lookupStrings[44])) {
        number = SwingUtils.parseDouble(textField.getText());
      } else if (format.equals(lookupStrings[39])
          || format.equals(lookupStrings[55])) {
        number = (Double) comboBox.getSelectedItem();
      }
    } catch (Exception exception) {
    }
    return number;
  }

  /**
   * Builds a packed pair from the field. With a separator, the first piece must be numeric; if the
   * second piece is not numeric, the first is used for both halves. A lone number becomes both
   * halves. Anything else returns null.
   */
  private String readString() {
    String packed = null;
    try {
      String text = textField.getText();
      if (text.contains("")) {
        String[] parts = text.split("");
        if (SwingUtils.isNumber(parts[0])) {
          if (SwingUtils.isNumber(parts[1])) {
            packed = text;
          } else {
            packed = parts[0] + "" + parts[0];
          }
        }
      } else {
        // Goes through Double.toString, so an integer entry is stored in decimal form.
        Double single = SwingUtils.parseDouble(textField.getText());
        packed = single.toString() + "" + single.toString();
      }
    } catch (Exception exception) {
    }
    return packed;
  }

  /**
   * Integer.valueOf rejects blank, decimal or out-of-range text, and the caught exception makes
   * the method return null.
   */
  private Integer readInteger() {
    Integer value = null;
    try {
      if (format.equals(lookupStrings[44]) || format.equals(lookupStrings[69])) {
        value = Integer.valueOf(textField.getText());
      } else if (format.equals(lookupStrings[39])
          || format.equals(lookupStrings[55])) {
        value = (Integer) comboBox.getSelectedItem();
      }
    } catch (Exception exception) {
    }
    return value;
  }

  /**
   * Starts in the parent folder of the stored path, or in the user's home folder when there is
   * none. The field changes only if the chooser returns a non-null selection.
   */
  private void chooseFile() {
    String path = SwingUtils.getString(settings, lookupStrings[42], "");
    String base = StringUtil.getParentPath(path);
    if (base == null) {
      base = System.getProperty("user.home");
    }
    String ext = SwingUtils.getString(settings, lookupStrings[19], "");
    String desc = SwingUtils.getString(settings, lookupStrings[60], "");
    FileNameExtensionFilter filter = null;
    String selection = path;
    if (dialog != null) {
      selection = SwingUtils.chooseFile(dialog, lookupStrings[31], base, false, filter);
    } else if (frame != null) {
      selection = SwingUtils.chooseFile(dialog, lookupStrings[8], base, false, filter);
    }
    if (selection != null) {
      textField.setText(selection);
    }
  }

  private void resolveFile() {
    // The separator is appended so the chooser opens inside the current folder.
    String current = SwingUtils.appendFileSeparator(textField.getText());
    String selection = null;
    if (dialog != null) {
      selection = SwingUtils.chooseFolder(dialog, lookupStrings[10], current);
    } else if (frame != null) {
      selection = SwingUtils.chooseFolder(frame, lookupStrings[35], current);
    }
    if (selection != null) {
      textField.setText(selection);
    }
  }

  /**
   * Opens the line editor at the screen position of its button, owned by the dialog when there is
   * one. items is replaced only on confirmation, so cancelling keeps the old list.
   */
  private void editList() {
    LineEditorDialog editor;
    if (dialog != null) {
      editor = new LineEditorDialog(dialog);
    } else {
      editor = new LineEditorDialog(frame);
    }
    Point origin = new Point(0, 0);
    SwingUtilities.convertPointToScreen(origin, resetButton);
    editor.setLocation(origin.x, origin.y);
    editor.displayLines(items);
    editor.setVisible(true);
    if (editor.confirmed) {
      items = editor.collectLines();
    }
  }

  /**
   * Prefers the frame as owner and returns without opening anything when the row has neither a
   * frame nor a dialog.
   */
  private void editText() {
    DualListDialog dialogRef;
    if (frame != null) {
      dialogRef = new DualListDialog(frame);
    } else if (dialog != null) {
      dialogRef = new DualListDialog(dialog);
    } else {
      return;
    }
    Point origin = new Point(0, 0);
    SwingUtilities.convertPointToScreen(origin, editButton);
    dialogRef.setLocation(origin.x, origin.y);
    dialogRef.notifyChange(textValue);
    dialogRef.setVisible(true);
    if (dialogRef.confirmed) {
      textValue = dialogRef.getSelectedIndexText();
    }
  }

  private void editMap() {
    // The dialog works on a copy, so a cancelled edit leaves state unchanged; the field is
    // refreshed only on confirmation.
    Hashtable working = SwingUtils.copyHashtable(state);
    SettingsDialog2 mapDialog = new SettingsDialog2();
    mapDialog.loadState(working);
    mapDialog.setLocation(SwingUtils.centerOver(mapDialog, dialog));
    mapDialog.setVisible(true);
    if (mapDialog.confirmed) {
      state = mapDialog.collectState();
      textField.setText(SwingUtils.getString(state, lookupStrings[14], ""));
    }
  }

  /**
   * Opens the colour chooser at the button's screen position, starting from the current
   * background. Whatever selectedColor holds afterwards becomes the new background, with no
   * confirmation check.
   */
  private void pickColor() {
    Point origin = new Point(0, 0);
    SwingUtilities.convertPointToScreen(origin, pickButton);
    ColorChooserDialog colorDialog;
    if (dialog != null) {
      colorDialog = new ColorChooserDialog(dialog);
    } else {
      colorDialog = new ColorChooserDialog(frame);
    }
    colorDialog.setLocation(origin.x, origin.y);
    colorDialog.setSelectedColor(textField.getBackground());
    colorDialog.setVisible(true);
    textField.setBackground(colorDialog.selectedColor);
  }

  /**
   * Only acts when options is set. The dialog's values are written back into options, and the
   * swatch recoloured, only if the dialog reports a change.
   */
  private void showSwatch(String identifier) {
    if (options != null) {
      Point origin = new Point(0, 0);
      SwingUtilities.convertPointToScreen(origin, presetButton);
      SettingsDialog5 dialogRef = new SettingsDialog5(frame, identifier, items, options, false);
      dialogRef.setLocation(origin.x, origin.y);
      dialogRef.loadValues(options);
      dialogRef.setVisible(true);
      if (dialogRef.changed) {
        dialogRef.saveValues(options);
        colorLabel.setBackground(Globals.colorFor(options));
        this.validate();
      }
    }
  }

  /**
   * Selecting all text on focus lets typing replace the old value; a disabled field is left alone.
   */
  @Override
  public void focusGained(FocusEvent event) {
    try {
      if (textField.isEnabled()) {
        textField.selectAll();
      }
    } catch (Exception exception) {
    }
  }

  @Override
  public void focusLost(FocusEvent event) {}

  /**
   * Makes the preset button and swatch follow the check box, and for one kind also passes the new
   * state to listener. Calls made during load are ignored.
   */
  void onPrimaryToggle(ActionEvent event) {
    if (updating) {
      return;
    }
    try {
      presetButton.setEnabled(checkBox.isSelected());
      colorLabel.setVisible(checkBox.isSelected());
      if (kind.equals(lookupStrings[49])) {
        listener.setOptionFlags(checkBox.isSelected());
      }
    } catch (Exception exception) {
    }
  }

  /**
   * Passes the new check state to listener unless load is running.
   */
  void onSecondaryToggle(ActionEvent event) {
    if (updating) {
      return;
    }
    try {
      listener.setSecondOptionFlag(checkBox.isSelected());
    } catch (Exception exception) {
    }
  }

  /**
   * Table of text values looked up by index all through load, save and the helpers; it is built
   * once in the static block below.
   */
  private static final String[] lookupStrings;

  static {
    // Strings are stored XOR-encoded in length-prefixed chunks
    String[] decoded = new String[74];
    java.util.Arrays.fill(decoded, "");
    int count = 0;
    String encoded = "";
    int chunkLength = 7;
    // The key and chunk length below apply to the first part; the second part switches to its own
    // values.
    int key = 27;
    int position = -1;
    boolean secondPart = false;
    while (encoded.length() > 0) {
      position++;
      char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles with a period of 7 over character positions within a chunk, and each
        // character is XORed with key ^ mask.
        switch (index % 7) {
          case 0:
            mask = 97;
            break;
          case 1:
            mask = 27;
            break;
          case 2:
            mask = 41;
            break;
          case 3:
            mask = 56;
            break;
          case 4:
            mask = 109;
            break;
          case 5:
            mask = 62;
            break;
          default:
            mask = 71;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // Entries fill the table in order; slots that are never filled keep the empty string set by
      // Arrays.fill.
      decoded[count++] = new String(chars).intern();
      position += chunkLength;
      // The character right after a chunk gives the length of the next chunk.
      if (position < encoded.length()) {
        chunkLength = encoded.charAt(position);
      } else if (!secondPart) {
        encoded = "";
        chunkLength = 8;
        key = 69;
        position = -1;
        secondPart = true;
      } else {
        break;
      }
    }
    lookupStrings = decoded;
  }

  // Dispatchers used by the button actions
  static void invokeChooseFile(SettingPanel panel) {
    panel.chooseFile();
  }

  static void invokeResolveFile(SettingPanel panel) {
    panel.resolveFile();
  }

  static void invokeEditList(SettingPanel panel) {
    panel.editList();
  }

  static void invokeEditText(SettingPanel panel) {
    panel.editText();
  }

  static void invokeEditMap(SettingPanel panel) {
    panel.editMap();
  }

  static void invokePickColor(SettingPanel panel) {
    panel.pickColor();
  }

  static void invokeShowSwatch(SettingPanel panel, String identifier) {
    panel.showSwatch(identifier);
  }
}
