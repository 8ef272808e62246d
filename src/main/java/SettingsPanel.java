/*
 * Builds a titled Swing panel of labeled text fields, laid out by absolute coordinates in two
 * groups shown as tabs, and moves values between those fields and a Hashtable. buildUi first calls
 * initKeys to fill the key lists and the label, type and unit tables, then creates one row per
 * key. setValues copies table entries into the fields, writing entries of two field types as
 * four-decimal text. getValues reads the fields back, parses each by its type and files a list of
 * change descriptions under a separate key. All keys and texts come from the static strings array,
 * and whether MainMenuBar.getKeyTable() returns null changes branches in all three methods.
 */
import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Registers itself as KeyListener on every field, but its handlers are empty.
 */
public class SettingsPanel extends JPanel implements KeyListener
{
    /**
     * Any exception from buildUi is caught and dropped, so construction always returns; components
     * created before the failure stay in place.
     */
    public SettingsPanel() 
        {
        try
            {
            buildUi();
            }
        catch(Exception e)
            {
            }
        }

    private void buildUi()
        {
        this.setLayout(new BorderLayout());
        
        // Set up the panel border
        Border etched = BorderFactory.createEtchedBorder();
        // The title, like every key and label below, is read from the static strings table.
        String title = strings[49];
        this.setBorder(BorderFactory.createTitledBorder(etched, title, TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, Theme.titleFont));
        
        // Must run before the loops below, which read primaryKeys, secondaryKeys, labels and
        // units.
        initKeys();
        int[] table = MainMenuBar.getKeyTable();
        // A non-null key table changes layout and control flow here and in setValues and
        // getValues.
        boolean found=(table!=null);
        
        // Row geometry: labels at x=10 (70 wide), fields at x1=80 (200 wide), unit labels at
        // xu=82+200=282, and the panel is 200+80+20=300 wide.
        int x0 = 10;
        int y0 = 20;
        int labelwidth = 70;
        int x1 = x0+labelwidth;
        int fieldwidth = 200;
        int width = fieldwidth+x1+20;
        int xu = x1+fieldwidth+2;
        int unitwidth = 120;
        int height = 20;
        primaryPanel = new JPanel();
        primaryPanel.setLayout(null);
        // One label, field and unit label per primary key, all indexed in step with primaryKeys.
        JLabel[] ltable = new JLabel[primaryKeys.size()];
        JLabel[] utable = new JLabel[primaryKeys.size()];
        primaryFields = new JTextField[primaryKeys.size()];
        for(int i=0;i<primaryKeys.size();i++)
            {
            String code = (String)primaryKeys.get(i);            
            ltable[i] = new JLabel();
            // Each row is 20 high; controls sit 1 below the row top and are 18 high, so
            // neighbouring rows don't touch.
            ltable[i].setBounds(x0, y0+1, labelwidth, height-2);            
            primaryFields[i] = new JTextField();
            primaryFields[i].addKeyListener(this);
            
            // This field gets a wider text box
            if(code.equals(strings[30]))
                {
                // The field for this one key is 300 wide, but when the key table exists it is
                // reset to the normal 200.
                primaryFields[i].setBounds(x1, y0+1, 300, height-2);
                if(found) primaryFields[i].setBounds(x1, y0+1, fieldwidth, height-2);
                }
            else primaryFields[i].setBounds(x1, y0+1, fieldwidth, height-2);
            
            // The key is stored as the component name; setValues and getValues use getName to map
            // each field back to its table entry.
            primaryFields[i].setName(code);

            // Show the label for the code, or the code itself
            // if it has none
            ltable[i].setText(SwingUtils.getString(labels, code, code));

            // Identify units for each field
            String unit = SwingUtils.getString(units, code,"");
            utable[i] = new JLabel(unit);
            utable[i].setBounds(xu, y0+1, unitwidth, height-2);
                        
            primaryPanel.add(ltable[i], null);
            primaryPanel.add(primaryFields[i], null);
            primaryPanel.add(utable[i], null);            
            // With the 13 keys initKeys adds, y0 ends at 20+13*20=280, giving a panel 300 high.
            y0+=height;
            }
        primaryPanel.setBounds(10,20,width,y0+20);

        //----------------------------------------------------------------
        // Build a panel for the secondary fields
        //----------------------------------------------------------------
        
        secondaryPanel = new JPanel();
        secondaryPanel.setLayout(null);
        height = 20;
        y0 = 20;
        ltable = new JLabel[secondaryKeys.size()];
        // When the key table exists, building stops here, before secondaryFields and the tabs are
        // created.
        if(found) return;
        secondaryFields = new JTextField[secondaryKeys.size()];
        for(int i=0;i<secondaryKeys.size();i++)
            {
            String code = (String)secondaryKeys.get(i);            
            ltable[i] = new JLabel();
            ltable[i].setBounds(x0, y0+1, labelwidth, height-2);            
            secondaryFields[i] = new JTextField();
            secondaryFields[i].addKeyListener(this);
            secondaryFields[i].setBounds(x1, y0+1, fieldwidth, height-2);
            secondaryFields[i].setName(code);
            
            // Show the label for the code, or the code itself
            // if it has none
            ltable[i].setText(SwingUtils.getString(labels, code, code));

            secondaryPanel.add(ltable[i], null);
            secondaryPanel.add(secondaryFields[i], null);
            y0+=height;
            }
        secondaryPanel.setBounds(10,20,width,y0+20);

        // The primary rows go on the first tab and the secondary rows on the second; the tabbed
        // pane fills the centre of this panel.
        tabs = new JTabbedPane();
        tabs.addTab(strings[98], primaryPanel);
        
        tabs.addTab(strings[19], secondaryPanel);
        add(tabs, BorderLayout.CENTER);
        }

    /**
     * Field types default to strings[43] when a key has no entry in fieldTypes. For the two
     * numeric types, a Double is written with four decimals; a missing or failing value blanks the
     * field, and the raw string is then also written only when the key table exists. Every other
     * field, and every secondary field, gets the plain string or "".
     */
    public void setValues(Hashtable values)
        {
        int[] table = MainMenuBar.getKeyTable();
        boolean found=(table!=null);
        for(int i=0;i<primaryFields.length;i++)
            {
            String code = primaryFields[i].getName();
            String type = SwingUtils.getString(fieldTypes, code, strings[43]);
            if(type.equals(strings[55]) || type.equals(strings[74]))
                {
                try
                    {
                    Double d = SwingUtils.getDouble(values,code,(Double)null);
                    if(d==null) primaryFields[i].setText("");
                    else
                        {
                        primaryFields[i].setText(SwingUtils.formatDecimal(d.doubleValue(), 4));
                        // Skips the plain-string write below, so the formatted number is kept.
                        continue;
                        }
                    }
                catch(Exception e) 
                    {
                    primaryFields[i].setText("");
                    }
                // Without the key table the field stays blank; with it, the code falls through and
                // overwrites the field with the entry's plain string.
                if(!found) continue;
                }
            String s = SwingUtils.getString(values, code, "");
            primaryFields[i].setText(s);
            }
        for(int i=0;i<secondaryFields.length;i++)
            {
            String code = secondaryFields[i].getName();
            String s = SwingUtils.getString(values, code, "");
            secondaryFields[i].setText(s);
            }
        }

    /**
     * Reuses the values field across calls, so entries from earlier calls persist and a blank
     * field never removes one. Each non-blank field is parsed by its type and stored under its
     * key, and a description of each stored value is added to a change list. Returns null rather
     * than an empty table.
     */
    public Hashtable getValues()
        {
        int[] table = MainMenuBar.getKeyTable();
        boolean found=(table!=null);
        if(values==null) values = new Hashtable();
        Vector changed = new Vector();
        for(int i=0;i<primaryFields.length;i++)
            {
            String code = primaryFields[i].getName();
            // The default type is the same strings[50] tested below, so keys with no entry in
            // fieldTypes are stored as text.
            String type = SwingUtils.getString(fieldTypes, code, strings[50]);
            String label = SwingUtils.getString(labels, code, code);
            String value = primaryFields[i].getText();
            if(!value.equals(""))
                {
                if(type.equals(strings[50]))
                    {
                    values.put(code, value);
                    changed.add(label+strings[78]+value);
                    // When the key table exists there is no continue, so the same value is also
                    // tested against the later type branches.
                    if(!found) continue;
                    }
                if(type.equals(strings[15]))
                    {
                    // A value that is not a decimal is dropped without any change entry.
                    if(SwingUtils.isDecimal(value))
                        {
                        values.put(code, SwingUtils.parseDouble(value));
                        changed.add(label+strings[21]+value);
                        if(!found) continue;
                        }
                    }
                if(type.equals(strings[75])) 
                    {
                    // Try to parse as a straight decimal degree value
                    if (!value.contains("") && SwingUtils.isDecimal(value))
                        {
                        values.put(code, SwingUtils.parseDouble(value));
                        changed.add(label+strings[21]+value);
                        if(!found) continue;
                        }
                                                    
                    // Try to parse as degrees, minutes and seconds
                    if (value.contains(""))
                        {
                        String[] tokens = value.split("");
                        // A three-part value is read as degrees, minutes and seconds, with the
                        // sign taken from the degrees. For example "-12","30","36" gives
                        // 12+30/60+36/3600=12.51, negated to -12.51, and the change entry shows it
                        // with two decimals.
                        if(tokens.length==3)
                            {
                            double d = SwingUtils.parseDouble(tokens[0]);
                            boolean neg = (d<0.0);
                            double m = SwingUtils.parseDouble(tokens[1]);
                            double s = SwingUtils.parseDouble(tokens[2]);
                            double v = Math.abs(d)+(m/60.0)+(s/3600.0);
                            if(neg) v*=-1.0;
                            values.put(code, v);
                            changed.add(label+strings[21]+SwingUtils.formatDecimal(v,2));
                            }
                        }
                    }
                }
            }
        // The change list sits in the same table under its own key; when nothing changed, any list
        // left there by an earlier call is kept.
        if(changed.size()>0) values.put(strings[10], changed);
        // A fresh list, so secondary changes are filed separately under strings[65].
        changed = new Vector();
        for(int i=0;i<secondaryFields.length;i++)
            {
            String code = secondaryFields[i].getName();
            String type = SwingUtils.getString(fieldTypes, code, strings[50]);
            String label = SwingUtils.getString(labels, code, code);
            String value = secondaryFields[i].getText();
            if(!value.equals(""))
                {
                // Only fields of the text type are read back from the secondary group; fields of
                // any other type are ignored.
                if(type.equals(strings[50]))
                    {
                    values.put(code, value);
                    changed.add(label+strings[21]+value);
                    }
                }
            }
        if(changed.size()>0) values.put(strings[65], changed);
        // Resets the field as well, so the next call starts from a new table.
        if(values.size()==0) values = null;
        return values;
        }

    /**
     * Fills the two key lists and the lookup tables, all keyed by field key. Keys missing from
     * labels show the key itself, and keys missing from units get no unit text.
     */
    private void initKeys()
        {
        primaryKeys = new Vector();
        primaryKeys.add(strings[22]);
        primaryKeys.add(strings[59]);
        primaryKeys.add(strings[64]);
        primaryKeys.add(strings[24]);
        primaryKeys.add(strings[91]);
        primaryKeys.add(strings[77]);
        primaryKeys.add(strings[25]);
        primaryKeys.add(strings[52]);
        primaryKeys.add(strings[67]);
        primaryKeys.add(strings[3]);
        primaryKeys.add(strings[92]);
        primaryKeys.add(strings[62]);
        primaryKeys.add(strings[35]);

        // Secondary fields
        secondaryKeys = new Vector();
        secondaryKeys.add(strings[1]);
        secondaryKeys.add(strings[13]);
        secondaryKeys.add(strings[63]);
        secondaryKeys.add(strings[2]);
        secondaryKeys.add(strings[12]);
        secondaryKeys.add(strings[81]);

        labels = new Hashtable();
        labels.put(strings[22], strings[44]);
        labels.put(strings[56], strings[9]);
        labels.put(strings[6], strings[85]);
        labels.put(strings[34], strings[41]);
        labels.put(strings[66], strings[84]);
        labels.put(strings[33], strings[79]);
        labels.put(strings[32], strings[95]);
        labels.put(strings[14], strings[39]);
        labels.put(strings[88], strings[36]);
        labels.put(strings[54], strings[46]);
        labels.put(strings[93], strings[0]);
        labels.put(strings[20], strings[11]);
        labels.put(strings[28], strings[89]);
        labels.put(strings[31], strings[60]);
        labels.put(strings[5], strings[47]);
        labels.put(strings[17], strings[16]);
        labels.put(strings[57], strings[68]);
        labels.put(strings[45], strings[82]);
        labels.put(strings[97], strings[27]);
        labels.put(strings[7], strings[26]);
        labels.put(strings[90], strings[83]);
        labels.put(strings[69], strings[37]);
        labels.put(strings[61], strings[71]);
        labels.put(strings[51], strings[58]);
        labels.put(strings[42], strings[40]);

        // Set up data types
        fieldTypes = new Hashtable();
        fieldTypes.put(strings[32], strings[75]);
        fieldTypes.put(strings[14], strings[75]);
        fieldTypes.put(strings[88], strings[15]);
        fieldTypes.put(strings[54], strings[15]);
        fieldTypes.put(strings[18], strings[15]);
        fieldTypes.put(strings[53], strings[15]);
        fieldTypes.put(strings[23], strings[15]);
        fieldTypes.put(strings[8], strings[15]);
        fieldTypes.put(strings[4], strings[15]);

        // Hash table of default types
        defaultTypes = new Hashtable();
        // The same key may be put twice; Hashtable keeps only the later value.
        defaultTypes.put(strings[18], strings[94]);
        defaultTypes.put(strings[23], strings[38]);
        defaultTypes.put(strings[18], strings[38]);
        defaultTypes.put(strings[8], strings[38]);
        defaultTypes.put(strings[4], strings[96]);

        // Hash table of choices
        choices = new Hashtable();
        Vector listChoice = new Vector();
        listChoice.add("");
        listChoice.add(strings[48]);
        listChoice.add(strings[80]);
        choices.put(strings[86], listChoice);
        
        // Units and Formats
        units = new Hashtable();
        units.put(strings[32], strings[76]);
        units.put(strings[14], strings[72]);
        
        formats = new Hashtable();
        // One Vector instance is shared by all seven keys, so a change to it shows under every one
        // of them.
        Vector formatChoice = new Vector();
        formatChoice.add("");
        formatChoice.add(strings[73]);
        formatChoice.add("");
        formats.put(strings[18], formatChoice);
        formats.put(strings[53], formatChoice);
        formats.put(strings[23], formatChoice);
        formats.put(strings[8], formatChoice);
        formats.put(strings[4], formatChoice);
        formats.put(strings[87], formatChoice);
        formats.put(strings[29], formatChoice);
        }

    /**
     * All three handlers are empty, so the listeners added to the fields have no effect.
     */
    @Override
    public void keyPressed(KeyEvent e) {}
    @Override
    public void keyReleased(KeyEvent e) {}
    @Override
    public void keyTyped(KeyEvent e) {}

    public JTabbedPane tabs;
    
    /**
     * Built and kept by getValues; null until its first call, or after a call that found nothing
     * to store.
     */
    Hashtable values;
    
    Vector primaryKeys;
    JPanel primaryPanel;
    JTextField[] primaryFields;

    Vector secondaryKeys;
    JPanel secondaryPanel;
    JTextField[] secondaryFields;

    Hashtable labels;
    Hashtable fieldTypes;
    Hashtable units;
    Hashtable formats;
    Hashtable choices;
    Hashtable defaultTypes;
    /**
     * Text table filled once by the static initializer below, before any instance is created.
     */
    private static final String[] strings;
    static
        {
        // Every slot is prefilled with "", so any slot that no chunk reaches stays empty. Each
        // chunk is decoded by XOR-ing every character with key and a repeating entry of keys, then
        // interned into the next slot. The first chunk of a block has a fixed length, and each
        // later length is read from the character that follows the previous chunk.
        final int[] keys = new int[] { 69, 57, 70, 4, 46, 111, 99 };
        final String[] result = new String[99];
        java.util.Arrays.fill(result, "");
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        // '\n' is 10, the length of the first chunk; n starts at -1 so that ++n points at the
        // first character.
        int len = '\n', n = -1;
        int key = 53;
        boolean second = false;
        while (encodedLength > 0)
            {
            // ++n is evaluated before n+len, so the chunk runs from just past the length character
            // for len characters.
            final char[] chars = encoded.substring(++n, n + len).toCharArray();
            int i = 0;
            // Each chunk decodes at least its first character
            do
                {
                chars[i] ^= key ^ keys[i % keys.length];
                i++;
                }
            while (i < chars.length);
            result[count++] = new String(chars).intern();
            // n now points at the length character of the next chunk, or past the end of the
            // block.
            if ((n += len) < encodedLength)
                {
                len = encoded.charAt(n);
                continue;
                }
            // After the second block is done, decoding stops.
            if (second)
                break;
            // Switch over to the second block of encoded strings
            second = true;
            encoded = "";
            encodedLength = "".length();
            len = 3;
            n = -1;
            key = 70;
            }
        strings = result;
        }
    }
