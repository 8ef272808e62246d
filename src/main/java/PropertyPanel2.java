/*
 * Builds an absolutely positioned settings panel: a two-button header above a column of
 * SettingPanel rows, each described by a Hashtable in rows. The constructor splits the width into
 * two columns and calls buildLayout, which builds the row definitions before the header buttons.
 * load creates one SettingPanel per definition, fills each definition from the given values or
 * from defaults, and stacks the panels 17 pixels apart. save copies each panel back into its
 * definition and then into the caller's table by declared type, and onComboChanged swaps the
 * choice list of one row when a combo box in another row changes. save and onComboChanged index
 * rowPanels, which only load creates, so load must run first.
 */
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class PropertyPanel2 extends JPanel {
    /**
     * Starts true and is cleared only inside load; while true, onComboChanged returns at once, so
     * combo events fired while panels are being filled do not rewrite any row.
     */
    boolean loading = true;
    MainFrame model;

    // rows of the property panel
    Vector rows;

    // default values definitions
    Hashtable defaults;

    JButton leftButton = new JButton();
    JButton rightButton = new JButton();
    /**
     * Parallel to rows by index: rowPanels[i] shows rows.get(i).
     */
    SettingPanel[] rowPanels;
    int margin = 5;
    int topMargin = 2;
    int width = 200;
    int height;
    /**
     * Shared with every SettingPanel that load creates, so all rows line up with the header
     * buttons.
     */
    int[] columnWidths = new int[2];
    /**
     * -99 marks that no row with the id checked in load has been found; onComboChanged does
     * nothing to rows while it keeps this value.
     */
    int selectedRow = -99;
    /**
     * Replaced by the constructor argument before buildRows runs, so the rows read urlString
     * rather than this value.
     */
    String initialValue = strings[48];
    public PropertyPanel2(MainFrame model,int width,int height,String urlString) {
        this.model = model;
        this.width = width;
        this.height = height;
        this.initialValue = urlString;
        // The first column gets 60 percent, rounded down, and the second gets the rest: for width
        // 200 that is 120 and 80.
        columnWidths[0] = width * 6 / 10;
        columnWidths[1] = width - columnWidths[0];

        try {
            // Any exception here is swallowed, which leaves a partly built panel.
            buildLayout();
        }
        catch (Exception ex) {
         }
    }

    private void buildLayout() {
        // With no layout manager, the setBounds and setLocation calls below are the final
        // positions.
        this.setLayout(null);
        this.setSize(new Dimension(width, height));
        buildRows();

        // Spans the first column less one pixel, 18 pixels high, at the top margin.
        leftButton.setBounds(new Rectangle(margin, topMargin, columnWidths[0] - 1, 18));
        leftButton.setText(strings[34]);
        leftButton.setFocusable(false);
        leftButton.setDefaultCapable(false);
        leftButton.setContentAreaFilled(false);
        leftButton.setOpaque(true);
        leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
        leftButton.setBackground(Theme.buttonBackground);
        leftButton.setForeground(Theme.buttonForeground);
        this.add(leftButton, null);

        // Uses leftButton.getWidth(), which is only set because setBounds ran above; for width 200
        // this gives x 5 + 119 = 124 and width 79.
        rightButton.setBounds(margin + leftButton.getWidth(), topMargin, columnWidths[1]  - 1, 18);
        rightButton.setText(strings[20]);
        rightButton.setFocusable(false);
        rightButton.setDefaultCapable(false);
        rightButton.setContentAreaFilled(false);
        rightButton.setOpaque(true);
        rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
        rightButton.setBackground(Theme.buttonBackground);
        rightButton.setForeground(Theme.buttonForeground);
        this.add(rightButton, null);

        // load falls back to this table when values lacks an id, so any defaults must be assigned
        // after this line.
        defaults = null;

    }

    public void load(Hashtable values) {
        loading = true;

        // Replaced on every call, one slot per entry of rows.
        rowPanels = new SettingPanel[rows.size()];

        // Whether flags is null changes how the loop ends and how far each type test falls
        // through.
        int[] flags = PipeConfig.getFlags();
        String url = "";

        // When flags is not null, the loop leaves by returning once i reaches rows.size(), right
        // after loading is cleared.
        for (int i = 0; ; i++) {
            // without flags the first row is built before any bound check
            if ((i > 0 || flags != null) && i >= rows.size()) {
                loading = false;
                if (flags != null)
                    return;
            } else {
                rowPanels[i] = new SettingPanel(model, columnWidths);
            }

            Hashtable setting = (Hashtable) rows.get(i);
            String type = SwingUtils.getString(setting, strings[1], "");
            String id = SwingUtils.getString(setting, strings[32], "");

            // url stays empty until this row is seen, so only a row later in rows is affected by
            // the protocol value.
            if (id.equals(strings[52])) {
                // store setting to know how to deal with changes of combo box
                url = SwingUtils.getString(values, strings[16],strings[43]);
                rowPanels[i].comboBox.addActionListener(new WindowActionForwarder(this));
            }
            // Remembered so onComboChanged can replace this row's choice list; the list set here
            // depends on the url read earlier.
            if (id.equals(strings[22])) {
                selectedRow = i;
                if (url.equals(strings[50])) {
                    setting.put(strings[37], Globals.pipeConfig.secondNames);
                    if(flags==null)
                    setting.put(strings[35], Globals.pipeConfig.thirdNames);
                } else {
                    setting.put(strings[35], Globals.pipeConfig.thirdNames);
                }
            }
            // Becomes true when neither values nor defaults holds a value for the id, and is then
            // used below to load the panel from values.
            Boolean useDesign = false;

            // The labelled block lets each type test skip the remaining tests with break; without
            // flags no break happens and every later test is still checked.
            typeCheck: {
                if (type.equals(strings[8])) {
                    Double doubleValue = SwingUtils.getDouble(values, id, (Double)null);
                    if (doubleValue == null)
                        doubleValue = SwingUtils.getDouble(defaults, id, (Double)null);

                    if (doubleValue != null) {
                        setting.put(strings[44], doubleValue);
                        if(flags!=null)break typeCheck;
                    }
                    useDesign = true;

                    if(flags!=null)break typeCheck;
                }

                if (type.equals(strings[25])) {
                    Integer intValue = SwingUtils.getInteger(values, id, (Integer)null);
                    if (intValue == null)
                        intValue = SwingUtils.getInteger(defaults, id, (Integer)null);

                    if (intValue != null) {
                        setting.put(strings[17], intValue);
                        if(flags!=null)break typeCheck;
                    }
                    useDesign = true;

                    if(flags!=null)break typeCheck;
                }

                if (type.equals(strings[19])) {
                    String stringValue = SwingUtils.getString(values, id, (String)null);
                    if (stringValue == null)
                        stringValue = SwingUtils.getString(defaults, id, (String)null);

                    if (stringValue != null) {
                        setting.put(strings[17], stringValue);
                        if(flags!=null)break typeCheck;
                    }
                    useDesign = true;

                    if(flags!=null)break typeCheck;
                }

                if (type.equals(strings[18])) {
                    Boolean booleanValue = SwingUtils.getBoolean(values, id, (Boolean)null);
                    if (booleanValue == null)
                        booleanValue = SwingUtils.getBoolean(defaults, id, (Boolean)null);

                    // A found value is written into the definition so the panel shows it when
                    // loading from setting.
                    if (booleanValue != null) {
                        setting.put(strings[17], booleanValue);
                        if(flags==null)
                            useDesign = true;
                    }
                    else
                        useDesign = true;
                }
            }

            // A panel that uses the design loads from values; without flags it then loads from
            // setting as well.
            if (useDesign) {
                rowPanels[i].load(values);
                if(flags==null)
                rowPanels[i].load(setting);
            }
            else {
                rowPanels[i].load(setting);
            }

            // Rows start 16 pixels below the top margin and step 17: row 0 at y 18, row 3 at y 69.
            rowPanels[i].setLocation(margin, topMargin + 16 + i * 17);
            this.add(rowPanels[i], null);
        }
    }

    /**
     * Reads from rowPanels, so load must have run first.
     */
    public void save(Hashtable values) {
        int[] flags = PipeConfig.getFlags();
        // without flags the first row is saved before any bound check
        for (int i = 0; (i == 0 && flags == null) || i < rows.size(); i++) {
            // update the row from its panel
            Hashtable setting = (Hashtable) rows.get(i);
            // The panel writes into the definition before the id check, so even skipped rows have
            // their definition updated.
            rowPanels[i].save(setting);

            // get type of value
            String type = SwingUtils.getString(setting, strings[24], "");
            String id = SwingUtils.getString(setting, strings[39], "");

            // rows with this id are not saved
            if (id.equals(strings[36]))
                continue;

            // With flags, continue ends this row after the first matching type; without flags the
            // later tests run too and may overwrite values for the same id.
            if (type.equals(strings[2])) {
                values.put(id, SwingUtils.getDouble(setting, strings[17], (Double)null));
                if(flags!=null)continue;
            }

            if (type.equals(strings[14])) {
                values.put(id, SwingUtils.getInteger(setting, strings[17], (Integer)null));
                if(flags!=null)continue;
            }

            if (type.equals(strings[5])) {
                values.put(id, SwingUtils.getString(setting, strings[17], (String)null));
                if(flags!=null)continue;
            }

            if (type.equals(strings[4]))
                values.put(id, SwingUtils.getBoolean(setting, strings[17], (Boolean)null));
        }
    }

    /**
     * Each entry is a Hashtable of keys from strings, and its position in rows fixes its y
     * position and its index in rowPanels.
     */
    private void buildRows() {
        rows = new Vector();
        Hashtable row = new Hashtable();
        row.put(strings[39], strings[38]);
        row.put(strings[24], strings[2]);
        row.put(strings[13], strings[15]);
        row.put(strings[49], strings[3]);
        row.put(strings[41], initialValue);
        row.put(strings[29], 0);
        rows.add(row);

        row = new Hashtable();
        row.put(strings[39], strings[11]);
        row.put(strings[24], strings[2]);
        row.put(strings[0], strings[51]);
        row.put(strings[46], strings[23]);
        row.put(strings[42], initialValue);
        row.put(strings[26], 0);
        rows.add(row);

        row = new Hashtable();
        row.put(strings[39], strings[21]);
        row.put(strings[24], strings[14]);
        row.put(strings[0], strings[28]);
        row.put(strings[46], strings[23]);
        rows.add(row);

        // An entry with no keys still takes a slot, so every later row moves down by 17 pixels.
        row = new Hashtable();
        rows.add(row);

        // The two choices for the combo row below; the first is also the value load and
        // onComboChanged compare against.
        Vector protocols = new Vector();
        protocols.add(strings[50]);
        protocols.add(strings[31]);  

        row = new Hashtable();
        row.put(strings[39], strings[16]);
        row.put(strings[24], strings[5]);
        row.put(strings[0], strings[10]);
        row.put(strings[46], strings[30]);
        row.put(strings[35], protocols);
        row.put(strings[7], (Boolean)true);
        rows.add(row);

        row = new Hashtable();
        row.put(strings[39], strings[27]);
        row.put(strings[24], strings[5]);
        row.put(strings[0], strings[33]);
        row.put(strings[46], strings[6]);
        row.put(strings[35], Globals.pipeConfig.secondNames);
        row.put(strings[45], (Boolean)true);
        rows.add(row);

        row = new Hashtable();
        rows.add(row);

        row = new Hashtable();
        row.put(strings[39], strings[53]);
        row.put(strings[24], strings[14]);
        row.put(strings[46], strings[23]);
        row.put(strings[0], strings[9]);
        row.put(strings[42], strings[47]);
        rows.add(row);

        row = new Hashtable();
        rows.add(row);

        row = new Hashtable();
        row.put(strings[39], strings[40]);
        row.put(strings[24], strings[2]);
        row.put(strings[46], strings[23]);
        row.put(strings[0], strings[12]);
        row.put(strings[42], initialValue);
        // Set to 1 only when no initial value was passed in, otherwise 0.
        row.put(strings[26], initialValue.equals("") ? 1 : 0);
        rows.add(row);

        row = new Hashtable();
        rows.add(row);

    }

    /**
     * flags is read before the loading check, and the repaint at the end runs even when no row is
     * tracked.
     */
    void onComboChanged(ActionEvent e) {
        int[] flags = PipeConfig.getFlags();
        if (loading) return;

        if (selectedRow != -99) {
            // Assumes the event source is a JComboBox holding String items; anything else fails
            // the cast.
            String protocolType = (String)((JComboBox)e.getSource()).getSelectedItem();
            Hashtable row = (Hashtable) rows.get(selectedRow);
            if (protocolType.equals(strings[50])) {
                row.put(strings[35], Globals.pipeConfig.secondNames);
                if(flags==null)
                row.put(strings[35], Globals.pipeConfig.thirdNames);
            } else {
                row.put(strings[35], Globals.pipeConfig.thirdNames);
            }
            // Reloading the panel from the updated definition is what makes the new choice list
            // show up.
            rowPanels[selectedRow].load(row);
        }
        this.repaint();

    }

    
    /**
     * Filled once by the static block below and used for every label, key and type name in this
     * class.
     */
    private static final String[] strings;
    
    // decodes the string table from two length-prefixed blocks
    static {
      // Prefilled so that any index the decoding does not reach is never null.
      String[] tmp = new String[54];
      java.util.Arrays.fill(tmp, "");
      int tmpindex = 0;
      String cmd = "";
      int count = "".length();
      int chunkLength = 7;
      int key = 12;
      boolean secondBlock = false;
      int offset = -1;

      // Each pass decodes one chunk: offset is moved past the length character, and the chunk that
      // follows it is decoded.
      while (count > 0) {
        offset++;
        char[] x = cmd.substring(offset, offset + chunkLength).toCharArray();

        int i = 0;
        do {
          int mask;
          // The mask cycles through seven values by position, and each character is XORed with key
          // ^ mask.
          switch (i % 7) {
          case 0:
            mask = 79;
            break;
          case 1:
            mask = 94;
            break;
          case 2:
            mask = 98;
            break;
          case 3:
            mask = 93;
            break;
          case 4:
            mask = 35;
            break;
          case 5:
            mask = 69;
            break;
          default:
            mask = 48;
            break;
          }
          x[i] = (char) (x[i] ^ (key ^ mask));
          i++;
        } while (i < x.length);

        tmp[tmpindex++] = new String(x).intern();

        // The character after the chunk holds the next chunk's length; the increment at the top of
        // the loop then skips it.
        offset += chunkLength;
        if (offset < count) {
          chunkLength = cmd.charAt(offset);
          continue;
        }

        // After the first block the loop reloads with key 11 and chunk length 10 for a second
        // block, and stops when that block is done.
        if (secondBlock)
          break;

        cmd = "";
        count = "".length();
        chunkLength = 10;
        key = 11;
        offset = -1;
        secondBlock = true;
      }

      strings = tmp;
      }
}
