/*
 * Builds a settings panel with one row for each entry in settings.frame.templatesB, under two
 * non-focusable header buttons, and moves values between those rows and a caller's Hashtable.
 * loadValues puts each incoming value into its template entry and then loads the entry into its
 * row. saveValues has each row write back into its entry and copies typed values out under the
 * entry's label. The panel listens to the rows' text fields itself: typing colours a field yellow,
 * and Enter checks the text by the field's name. Combo box and check box actions count as changes
 * only once loading has finished.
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

public class SettingsPanel7 extends JPanel implements FocusListener, KeyListener {

    /**
     * Holds every label and map key the panel uses; it is filled once by the static initializer,
     * so it is complete before any instance is built.
     */
    private static final String[] stringTable;

    SettingsPanel10 settings;
    Hashtable values;

    /**
     * Starts true so that actions fired while the rows are first built or loaded are ignored;
     * loadValues clears it at the end.
     */
    boolean suppressEvents = true;
    /**
     * Set by any key in a row's text field and cleared by markUnchanged.
     */
    boolean modified = false;

    JButton firstButton = new JButton();
    JButton secondButton = new JButton();
    /**
     * Sized from templatesB when the layout is built; row qa shows template entry qa.
     */
    SettingPanel[] rows;

    public SettingsPanel7(SettingsPanel10 settings) {
        this.settings = settings;
        // With no layout manager, every child is placed only by the setBounds calls in
        // buildLayout.
        setLayout(null);
        try {
            buildLayout();
        } catch (Exception e) {
        }
    }

    private void buildLayout() {
        // Both buttons are one pixel narrower than their tab size, and the second starts where the
        // first ends, so they line up with the row columns sized by the same tabSizes.
        firstButton.setBounds(settings.padding, 8, settings.tabSizes[0] - 1, 18);
        firstButton.setText(stringTable[14]);
        firstButton.setFocusable(false);
        firstButton.setDefaultCapable(false);
        firstButton.setContentAreaFilled(false);
        firstButton.setOpaque(true);
        firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
        firstButton.setBackground(Theme.background);
        firstButton.setForeground(Theme.foreground);
        add(firstButton, null);
        secondButton.setBounds(firstButton.getX() + firstButton.getWidth(), 8, settings.tabSizes[1] - 1, 18);
        secondButton.setText(stringTable[26]);
        secondButton.setFocusable(false);
        secondButton.setDefaultCapable(false);
        secondButton.setContentAreaFilled(false);
        secondButton.setOpaque(true);
        secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
        secondButton.setBackground(Theme.background);
        secondButton.setForeground(Theme.foreground);
        add(secondButton, null);
        // One row per template entry; the rows are stacked 17 pixels apart but are 18 pixels tall,
        // so neighbours overlap by one pixel (row 2 sits at y = 26 + 2 * 17 = 60).
        rows = new SettingPanel[settings.frame.templatesB.size()];
        for (int qa = 0; qa < settings.frame.templatesB.size(); qa++) {
            rows[qa] = new SettingPanel(new JFrame(), settings.tabSizes);
            rows[qa].setVisible(true);
            rows[qa].setBounds(settings.padding, 26 + qa * 17, settings.totalSize, 18);
            // Text fields report focus and keys to this panel; combo box and check box events go
            // through separate listener objects that are given this panel.
            rows[qa].textField.addFocusListener(this);
            rows[qa].textField.addKeyListener(this);
            rows[qa].comboBox.addActionListener(new SettingsActionListener(this));
            rows[qa].checkBox.addActionListener(new SettingsActionListenerAlt(this));
            this.add(rows[qa], null);
        }
    }

    public void loadValues(Hashtable values) {
        // Raised for the whole load so that handleAction ignores the actions that loading a row's
        // combo box or check box may fire.
        suppressEvents = true;
        this.values = values;
        for (int qa = 0; qa < settings.frame.templatesB.size(); qa++) {
            Hashtable entry = (Hashtable) settings.frame.templatesB.get(qa);
            String key = SwingUtils.getString(entry, stringTable[27], "");
            String valueLabel = SwingUtils.getString(entry, stringTable[30], "");
            String valueColumn = SwingUtils.getString(entry, stringTable[18], "");
            boolean emptyValue = false;
            if (key.equals(stringTable[20])) {
                // Takes the value from the incoming map under the entry's column and falls back to
                // the entry's current value; whichever is found is written back into the template
                // entry, so the entry itself is changed.
                Double value = SwingUtils.getDouble(values, valueColumn, SwingUtils.getDouble(entry, stringTable[13], (Double) null));
                if (value != null) {
                    entry.put(stringTable[13], value);
                } else {
                    emptyValue = true;
                }
            } else if (key.equals(stringTable[5])) {
                Integer value = SwingUtils.getInteger(values, valueColumn, SwingUtils.getInteger(entry, stringTable[13], (Integer) null));
                if (value != null) {
                    entry.put(stringTable[13], value);
                } else {
                    emptyValue = true;
                }
            } else if (key.equals(stringTable[8])) {
                String value = SwingUtils.getString(values, valueColumn, SwingUtils.getString(entry, stringTable[13], (String) null));
                if (value != null) {
                    entry.put(stringTable[13], value);
                } else {
                    emptyValue = true;
                }
            } else if (key.equals(stringTable[16])) {
                Boolean value = SwingUtils.getBoolean(values, valueColumn, SwingUtils.getBoolean(entry, stringTable[13], (Boolean) null));
                if (value != null) {
                    entry.put(stringTable[13], value);
                } else {
                    emptyValue = true;
                }
            }
            // The row's updating flag is held true while it is loaded and named, and cleared just
            // after.
            rows[qa].updating = true;
            // With no value, or with an empty or reserved column, the row is loaded from an empty
            // table and its text field stops reporting to this panel, so key checks and focus
            // selection no longer apply to it.
            if (emptyValue || valueColumn.equals(stringTable[19]) || valueColumn.equals("")) {
                rows[qa].load(new Hashtable());
                rows[qa].textField.removeFocusListener(this);
                rows[qa].textField.removeKeyListener(this);
            } else {
                rows[qa].load(entry);
                // AWT keeps duplicate listener registrations, so the listeners are removed before
                // being added again; this leaves exactly one of each after repeated loads.
                rows[qa].textField.removeFocusListener(this);
                rows[qa].textField.removeKeyListener(this);
                rows[qa].textField.addFocusListener(this);
                rows[qa].textField.addKeyListener(this);
            }
            // The column name becomes the name of the matching control; keyPressed reads the text
            // field's name to choose how to check the text.
            if (valueLabel.equals(stringTable[6])) {
                rows[qa].textField.setName(valueColumn);
            } else if (valueLabel.equals(stringTable[24])) {
                rows[qa].comboBox.setName(valueColumn);
            } else if (valueLabel.equals(stringTable[11])) {
                rows[qa].checkBox.setName(valueColumn);
            }
            rows[qa].updating = false;
        }
        suppressEvents = false;
    }

    public void saveValues(Hashtable values) {
        if (values == null) {
            values = new Hashtable();
        }
        for (int qa = 0; qa < rows.length; qa++) {
            // The row writes its current state into its template entry first, so the reads below
            // see the edited values.
            rows[qa].save((Hashtable) settings.frame.templatesB.get(qa));
            Hashtable entry = (Hashtable) settings.frame.templatesB.get(qa);
            String rowType = SwingUtils.getString(entry, stringTable[10], "");
            String valueLabel = SwingUtils.getString(entry, stringTable[28], "");
            if (rowType.equals(stringTable[23])) {
                Double value = SwingUtils.getDouble(entry, stringTable[3], (Double) null);
                // Missing values are skipped, so a key already in the map keeps its old value;
                // this also keeps null out of the Hashtable, which does not accept null values.
                if (value != null) values.put(valueLabel, value);
            } else if (rowType.equals(stringTable[15])) {
                Integer value = SwingUtils.getInteger(entry, stringTable[13], (Integer) null);
                if (value != null) values.put(valueLabel, value);
            } else if (rowType.equals(stringTable[29])) {
                String value = SwingUtils.getString(entry, stringTable[13], (String) null);
                if (value != null) values.put(valueLabel, value);
            } else if (rowType.equals(stringTable[1])) {
                Boolean value = SwingUtils.getBoolean(entry, stringTable[13], (Boolean) null);
                if (value != null) values.put(valueLabel, value);
            }
        }
    }

    private void markUnchanged() {
        // Refreshes the owning frame and then clears the modified flag.
        settings.frame.refresh(false);
        modified = false;
    }

    public void focusGained(FocusEvent e) {
        try {
            // A source that is not a text field fails the cast, and the exception is ignored.
            JTextField tf = (JTextField) e.getSource();
            try {
                if (tf.isEnabled()) {
                    // Selecting all text lets the next keystroke replace the whole value.
                    tf.selectAll();
                }
            } catch (Exception ee) {
            }
        } catch (Exception ee) {
        }
    }

    public void focusLost(FocusEvent e) {
    }

    public void keyPressed(KeyEvent e) {
        // Any key counts as a change; only Enter goes on to check the text.
        modified = true;
        try {
            if (e.getKeyCode() != KeyEvent.VK_ENTER) return;
        } catch (Exception ee) {
        }
        JTextField tf = null;
        try {
            tf = (JTextField) e.getSource();
        } catch (Exception ee) {
        }
        if (tf == null) return;
        String name = tf.getName();
        String text = tf.getText();
        boolean good = true;
        // Text for this name is checked as a whole by checkValue; a message turns the field red
        // and sets the tooltip, and the method returns without marking the panel unchanged.
        if (name.equalsIgnoreCase(stringTable[25])) {
            String msg = checkValue(text);
            if (msg != null) {
                tf.setToolTipText(msg);
                tf.setBackground(Color.RED);
                return;
            } else {
                good = true;
            }
        } else if (name.equalsIgnoreCase(stringTable[0])) {
            try {
                Integer value = Integer.valueOf(text);
                // An even number is raised by one before the range check, then clamped to
                // [Flags.mode, Flags.code]; for example, 4 becomes 5, and 5 is then replaced by
                // Flags.mode if it is below that bound.
                if (MathUtils.isEven(value)) tf.setText(String.valueOf(++value));
                if (value < Flags.mode) tf.setText(String.valueOf(Flags.mode));
                else if (value > Flags.code) tf.setText(String.valueOf(Flags.code));
            } catch (Exception ee) {
                // Text that is not an integer is replaced by the model's count.
                tf.setText(String.valueOf(settings.frame.model.count));
            }
        } else if (name.equalsIgnoreCase(stringTable[21])) {
            try {
                Integer value = Integer.valueOf(text);
                // Angles outside 0 to 359 are reset to 0, so 360 and -5 both become 0; text that
                // is not an integer is replaced by the model's phase with no decimals.
                if (value < 0 || value >= 360) tf.setText(String.valueOf(0));
            } catch (Exception ee) {
                tf.setText(SwingUtils.formatDecimal(settings.frame.model.phase, 0));
            }
        } else if (!SwingUtils.isDecimal(text)) {
            // Any other field needs decimal text; only this branch marks the text bad, because the
            // named branches above either return or correct the text.
            good = false;
        }
        // Good text clears the yellow typing colour and the tooltip, and the panel is treated as
        // unchanged.
        if (good) {
            tf.setBackground(Color.WHITE);
            tf.setToolTipText("");
            markUnchanged();
        } else {
            tf.setBackground(Color.RED);
        }
    }

    /**
     * Returns null when the text is valid, otherwise a message built from the table and the
     * 1-based position that failed.
     */
    private String checkValue(String value) {
        try {
            // Splitting on the empty pattern gives one token per character, so only four-character
            // text reaches the checks.
            String[] tokens = value.split("");
            if (tokens.length == 4) {
                double[] numbers = new double[4];
                for (int qa = 0; qa < tokens.length; qa++) {
                    String pos = String.valueOf(qa + 1);
                    // Each token must be decimal, at least 1 and greater than the one before:
                    // "1234" passes, "0123" fails at position 1 and "1224" fails at position 3.
                    if (!SwingUtils.isDecimal(tokens[qa])) return stringTable[7] + pos + stringTable[17];
                    else numbers[qa] = SwingUtils.parseDouble(tokens[qa]);
                    if (numbers[qa] < 1.0) return stringTable[9] + pos + stringTable[2];
                    else if (qa > 0 && numbers[qa] <= numbers[qa - 1]) return stringTable[9] + pos + stringTable[12];
                }
                return null;
            }
        } catch (Exception ee) {
            // Any exception, including null text, gives this message.
            return stringTable[4];
        }
        // Reached when the text does not split into exactly four tokens.
        return stringTable[22];
    }

    public void keyReleased(KeyEvent e) {
        try {
            if (e.getKeyCode() != KeyEvent.VK_ENTER) return;
        } catch (Exception ee) {
        }
        JTextField tf = (JTextField) e.getSource();
        // Runs after keyPressed may have rewritten the text, so the corrected value ends up
        // selected.
        tf.selectAll();
    }

    public void keyTyped(KeyEvent e) {
        try {
            // Enter arrives here as a newline and is left to keyPressed; any other typed character
            // marks the field yellow as a pending edit.
            if (String.valueOf(e.getKeyChar()).equals("\n")) return;
        } catch (Exception ee) {
        }
        modified = true;
        JTextField tf = (JTextField) e.getSource();
        tf.setBackground(Color.YELLOW);
    }

    void handleAction(ActionEvent e) {
        // Ignored while a load is in progress, and before the first load has finished.
        if (suppressEvents) {
            return;
        }
        markUnchanged();
    }

    static {
        // Decodes the string table; every segment after the first is preceded by its length
        final String[] strTable = new String[31];
        // Every slot starts as an empty string, so entries the decoding does not reach are never
        // null.
        java.util.Arrays.fill(strTable, "");
        int strIndex = 0;
        String encodedStr = "";
        int strLen = encodedStr.length();
        int segmentLen = 5;
        // Starts at -1 because each pass first steps forward one place; after the first segment,
        // this step skips the length character read at the end of the previous segment.
        int position = -1;
        int tempKey = 27;
        boolean lastPart = false;
        while (strLen > 0) {
            position++;
            char[] charArray = encodedStr.substring(position, position + segmentLen).toCharArray();
            int charIndex = 0;
            do {
                int xorVal;
                switch (charIndex % 7) {
                    case 0:
                        xorVal = 101;
                        break;
                    case 1:
                        xorVal = 103;
                        break;
                    case 2:
                        xorVal = 86;
                        break;
                    case 3:
                        xorVal = 44;
                        break;
                    case 4:
                        xorVal = 101;
                        break;
                    case 5:
                        xorVal = 31;
                        break;
                    default:
                        xorVal = 124;
                        break;
                }

                // Each character is XORed with the pass key combined with one of seven values
                // chosen by its index modulo 7.
                charArray[charIndex] = (char) (charArray[charIndex] ^ (tempKey ^ xorVal));

                charIndex++;
            } while (charIndex < charArray.length);
            strTable[strIndex++] = new String(charArray).intern();
            position += segmentLen;
            if (position < strLen) {
                // The character after a segment gives the length of the next segment.
                segmentLen = encodedStr.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            // A second source is decoded once with its own first length and key; lastPart ends the
            // loop after it.
            encodedStr = "";
            strLen = encodedStr.length();
            segmentLen = 6;
            position = -1;
            tempKey = 1;
            lastPart = true;
        }
        stringTable = strTable;
    }
}
