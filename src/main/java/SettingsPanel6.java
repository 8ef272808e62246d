/*
 * Builds a settings panel with two header buttons above one row per template in
 * model.frame.templatesE, and moves values between a settings Hashtable and those rows. load picks
 * an entry from Globals.entries, writes a value into each template from it and the passed table,
 * and has each row show it. save asks each row to write back into its template and copies the
 * typed values into a table. Key and focus events on the text fields check the input and refresh
 * model.frame. The ready flag is true from construction and during load, so onComboChanged and
 * onButtonClicked ignore events fired while the rows are being filled.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SettingsPanel6 extends JPanel implements FocusListener, KeyListener {
    ClassLoader classLoader = getClass().getClassLoader();
    SettingsPanel10 model;
    /**
     * Holds the table last passed to load; onComboChanged writes the selected combo item into it.
     */
    Hashtable values;
    SettingPanel[] rows;
    /**
     * ready blocks the action handlers until load finishes. dirty is set by any key input and
     * cleared by commit and by the action handlers.
     */
    boolean ready, dirty;
    JButton leftButton, rightButton;
    private static final String[] lookup;

    // Decodes the encrypted string table used for the lookups below.
    static {
        String[] decoded = new String[32];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String data = "";
        int length = data.length();
        int partLength = 11;
        int position = -1;
        int key = 65;
        boolean lastBlock = false;
        // The loop runs only while the current data string is non-empty. Each pass takes
        // partLength chars after position and XORs every char with key combined with a mask that
        // repeats every seven chars. The result goes into the next slot of decoded.
        while (length > 0) {
            position++;
            char[] chars = data.substring(position, position + partLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0: mask = 35; break;
                    case 1: mask = 53; break;
                    case 2: mask = 47; break;
                    case 3: mask = 84; break;
                    case 4: mask = 80; break;
                    case 5: mask = 28; break;
                    default: mask = 84; break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += partLength;
            // The char right after a chunk gives the next chunk's length. When the first string
            // runs out, a second string with its own key and first length is read once, then the
            // loop stops.
            if (position < length) {
                partLength = data.charAt(position);
                continue;
            }
            if (lastBlock) break;
            data = "";
            length = data.length();
            partLength = 19;
            position = -1;
            key = 17;
            lastBlock = true;
        }
        lookup = decoded;
    }

    public SettingsPanel6(SettingsPanel10 panel_parent) {
        // Starting with ready set keeps onComboChanged and onButtonClicked from acting before the
        // first complete load.
        ready = true; dirty = false;
        leftButton = new JButton();
        rightButton = new JButton();
        this.model = panel_parent;
        // With a null layout, every child is placed only by the setBounds calls in buildControls.
        setLayout(null);
        // Any exception from buildControls is discarded, leaving whatever controls were added
        // before it.
        try { buildControls(); }
        catch (Exception ignore) { }
    }

    private void buildControls() {
        int y = 8;
        // Both buttons sit at y = 8 and are 18 high. Each is one pixel narrower than its tab
        // width, so the right button starts where the left one ends.
        leftButton.setBounds(model.padding, y, model.tabSizes[0] - 1, 18);
        leftButton.setText(lookup[4]);
        leftButton.setFocusable(false);
        leftButton.setDefaultCapable(false);
        leftButton.setContentAreaFilled(false);
        leftButton.setOpaque(true);
        leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
        leftButton.setBackground(Theme.background);
        leftButton.setForeground(Theme.foreground);
        this.add(leftButton, null);
        rightButton.setBounds(leftButton.getX() + leftButton.getWidth(), y, model.tabSizes[1] - 1, 18);
        rightButton.setText(lookup[31]);
        rightButton.setFocusable(false);
        rightButton.setDefaultCapable(false);
        rightButton.setContentAreaFilled(false);
        rightButton.setOpaque(true);
        rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
        rightButton.setBackground(Theme.background);
        rightButton.setForeground(Theme.foreground);
        this.add(rightButton, null);
        // Rows are sized from the template list. load and save index rows and templatesE in step,
        // so the list must not change size after construction.
        rows = new SettingPanel[model.frame.templatesE.size()];
        for (int i = 0; i < model.frame.templatesE.size(); i++) {
            rows[i] = new SettingPanel(new JFrame(), model.tabSizes);
            rows[i].setVisible(true);
            // Rows are 18 high but spaced 17 apart, so neighbours overlap by one pixel. Row 0 sits
            // at y 26 and row 2 at 26 + 34 = 60.
            rows[i].setBounds(model.padding, y + 18 + 17 * i, model.totalSize, 18);
            rows[i].textField.addFocusListener(this);
            rows[i].textField.addKeyListener(this);
            rows[i].comboBox.addActionListener(new PrimaryActionListener2(this));
            rows[i].checkBox.addActionListener(new SecondaryActionListener2(this));
            this.add(rows[i], null);
        }
    }

    public void load(Hashtable table)  {
        // Every early return below leaves ready true, so the action handlers keep ignoring events
        // until a load runs to its end.
        if (Globals.entries == null) return;
        ready = true;
        values = table;
        String string_current_theme = SwingUtils.getString(table, lookup[22], null);
        Vector<String> vector_themes = Globals.listEntries();
        // An unknown or absent stored choice falls back to the first listed entry.
        if (string_current_theme == null || !vector_themes.contains(string_current_theme))
            string_current_theme = vector_themes.firstElement();
        Hashtable themeSettings = SwingUtils.getTable(Globals.entries, string_current_theme, null);
        if (themeSettings == null) return;
        Vector patterns = SwingUtils.getVector(themeSettings, lookup[29], null);
        if (patterns == null) return;
        // Derived values from the chosen entry are written into the caller's table before the rows
        // read from it. The double falls back to the table's own value, then to 2.
        table.put(lookup[7], patterns.size());
        table.put(lookup[13], SwingUtils.getDouble(themeSettings, lookup[6], SwingUtils.getDouble(table, lookup[6], 2.)));
        table.put(lookup[15], SwingUtils.getString(themeSettings, lookup[24], ""));
        for (int i = 0; i < model.frame.templatesE.size(); i++) {
            Hashtable hashtable_source = (Hashtable) model.frame.templatesE.get(i);
            String string_data_type = SwingUtils.getString(hashtable_source, lookup[5], "");
            String string_element_type = SwingUtils.getString(hashtable_source, lookup[0], "");
            String string_key = SwingUtils.getString(hashtable_source, lookup[1], "");
            boolean missing = false;
            // This key is matched ignoring case and gets a list of choices plus a value. A stored
            // value that is not in the list falls back to the first element.
            if (string_key.equalsIgnoreCase(lookup[22])){
                if (vector_themes != null) {
                    hashtable_source.put(lookup[14], vector_themes);
                    String string_value = SwingUtils.getString(table, string_key,
                            SwingUtils.getString(hashtable_source, lookup[10], ""));
                    if (!vector_themes.contains(string_value)) string_value = vector_themes.firstElement();
                    hashtable_source.put(lookup[16], string_value);
                } else missing = true;
            } else if (string_data_type.equals(lookup[20])) {
                // For each data type, the value from table wins and the template's current value
                // is the fallback. If both are absent, the row is marked missing.
                Double double_value = SwingUtils.getDouble(table, string_key,
                        SwingUtils.getDouble(hashtable_source, lookup[16], null));
                if (double_value != null) hashtable_source.put(lookup[16], double_value);
                else missing = true;
            } else if (string_data_type.equals(lookup[8])) {
                Integer integer_value = SwingUtils.getInteger(table, string_key,
                        SwingUtils.getInteger(hashtable_source, lookup[16], null));
                if (integer_value != null) hashtable_source.put(lookup[16], integer_value);
                else missing = true;
            } else if (string_data_type.equals(lookup[9])) {
                String string_value = SwingUtils.getString(table, string_key,
                        SwingUtils.getString(hashtable_source, lookup[16], null));
                if (string_value != null) hashtable_source.put(lookup[16], string_value);
                else missing = true;
            } else if (string_data_type.equals(lookup[11])) {
                Boolean boolean_value = SwingUtils.getBoolean(table, string_key,
                        SwingUtils.getBoolean(hashtable_source, lookup[16], null));
                if (boolean_value != null) hashtable_source.put(lookup[16], boolean_value);
                else missing = true;
            }
            // The flag is set on the row before it loads and is not cleared in this method.
            rows[i].updating = true;
            // Missing, empty or specially named keys get an empty table, and their text field
            // loses this panel's listeners, so edits there are not checked or committed.
            if (missing || string_key.equals(lookup[12]) || string_key.equals("")) {
                rows[i].load(new Hashtable());
                rows[i].textField.removeFocusListener(this);
                rows[i].textField.removeKeyListener(this);
            } else {
                rows[i].load(hashtable_source);
                // Removing before adding keeps one copy of each listener when load runs again on
                // the same rows.
                rows[i].textField.removeFocusListener(this);
                rows[i].textField.removeKeyListener(this);
                rows[i].textField.addFocusListener(this);
                rows[i].textField.addKeyListener(this);
            }
            // The element type decides which control carries the key as its name. keyPressed later
            // reads that name to choose its check.
            if (string_element_type.equals(lookup[26])) rows[i].textField.setName(string_key);
            else if (string_element_type.equals(lookup[17])) {
                rows[i].comboBox.setName(string_key);
                rows[i].comboBox.setToolTipText(SwingUtils.getString(hashtable_source, lookup[16], ""));
            } else if (string_element_type.equals(lookup[25])) rows[i].checkBox.setName(string_key);
            // One text field and one combo, picked by key, are shown but disabled.
            if (string_key.equalsIgnoreCase(lookup[3])) rows[i].textField.setEnabled(false);
            else if (string_key.equalsIgnoreCase(lookup[6])) rows[i].comboBox.setEnabled(false);
        }
        ready = false;
    }

    public void save(Hashtable table) {
        int index = 0;
        if (table == null) table = new Hashtable<String, Object>();
        while (index < rows.length) {
            // The row writes its state into its template first, so the typed value read next
            // reflects the user's edits.
            rows[index].save((Hashtable) model.frame.templatesE.get(index));
            Hashtable hashtable_source = (Hashtable) model.frame.templatesE.get(index);
            String string_data_type = SwingUtils.getString(hashtable_source, lookup[19], "");
            String string_key = SwingUtils.getString(hashtable_source, lookup[27], "");
            // Only values that are present are copied. Keys whose value is null leave any existing
            // entry in table untouched.
            if (string_data_type.equals(lookup[23])) {
                Double double_value = SwingUtils.getDouble(hashtable_source, lookup[16], null);
                if (double_value != null) table.put(string_key, double_value);
            } else if (string_data_type.equals(lookup[2])) {
                Integer integer_value = SwingUtils.getInteger(hashtable_source, lookup[16], null);
                if (integer_value != null) table.put(string_key, integer_value);
            } else if (string_data_type.equals(lookup[21])) {
                String string_value = SwingUtils.getString(hashtable_source, lookup[16], null);
                if (string_value != null) table.put(string_key, string_value);
            } else if (string_data_type.equals(lookup[18])) {
                Boolean boolean_value = SwingUtils.getBoolean(hashtable_source, lookup[16], null);
                if (boolean_value != null) table.put(string_key, boolean_value);
            }
            index++;
        }
    }

    /**
     * Refreshes the frame without the flag and marks the panel as clean.
     */
    private void commit() {
        model.frame.refresh(false);
        dirty = false;
    }

    public void focusGained(FocusEvent focusEvent) {
        JTextField textField;
        // Sources that are not text fields throw a ClassCastException, which is swallowed.
        try { textField = ((JTextField)focusEvent.getSource());
            if (textField.isEnabled()) textField.selectAll();
        } catch (Exception exception) { }
    }
    public void focusLost(FocusEvent focusEvent) {
    }
    public void keyPressed(KeyEvent keyEvent) {
        // Any key marks the panel dirty. Only Enter (VK_ENTER, 10) goes on to check and commit.
        dirty = true;
        if (keyEvent.getKeyCode() != 10) return;
        JTextField textField = null;
        try { textField = (JTextField)keyEvent.getSource(); }
        catch (Exception ignore) { }
        if (textField == null) return;
        String string_name = textField.getName();
        String string_text = textField.getText();
        boolean wrong = false;
        // For the angle field, a whole number outside 0 to 359 is reset to 0, and unparseable text
        // is replaced by the model's phase with no decimals. Both cases still commit. For example,
        // 400 becomes 0.
        if (string_name.equalsIgnoreCase(lookup[28])) {
            try {
                Integer integer_angle = Integer.valueOf(string_text);
                if (!(integer_angle >= 0 && integer_angle < 360)) textField.setText(String.valueOf(0));
            } catch (Exception e_text) { textField.setText(SwingUtils.formatDecimal(model.frame.model.phase, 0)); }
        } else if (!SwingUtils.isDecimal(string_text)) wrong = true;
        if (!wrong) {
            textField.setBackground(Color.WHITE);
            textField.setToolTipText("");
            commit();
        } else textField.setBackground(Color.RED);
    }
    public void keyReleased(KeyEvent keyEvent){
        // After Enter, all text is selected so the next typing replaces it.
        if (keyEvent.getKeyCode() != 10) return;
        ((JTextField)keyEvent.getSource()).selectAll();
    }
    public void keyTyped(KeyEvent keyEvent){
        // The Enter char is skipped so that it does not turn the field yellow again after
        // keyPressed has set white or red.
        if (String.valueOf(keyEvent.getKeyChar()).equals("\n")) return;
        dirty = true;
        ((JTextField)keyEvent.getSource()).setBackground(Color.YELLOW);
    }

    void onComboChanged(ActionEvent actionEvent) {
        // Ignored while load is filling the rows, since setting combo values there would otherwise
        // refresh the frame.
        if (ready) return;
        JComboBox comboBox = (JComboBox)actionEvent.getSource();
        // The selection is stored in the table from the last load before the refresh, and the
        // tooltip is updated to show it.
        values.put(lookup[30], (String)comboBox.getSelectedItem());
        model.frame.refresh(false);
        comboBox.setToolTipText((String)comboBox.getSelectedItem());
        dirty = false;
    }

    /**
     * Ignored while ready is set. commit already clears dirty.
     */
    void onButtonClicked(ActionEvent actionEvent) { if (ready) return; commit(); dirty = false; }
}
