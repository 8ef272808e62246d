/*
 * Lays out a null-layout Swing panel with two header buttons above a column of SettingPanel
 * editors, one per setting descriptor. buildRows fills rows with one Hashtable per setting, keyed
 * by entries of the static stringTable. loadValues must run before storeValues, because it creates
 * rowEditors index-aligned with rows. loadValues resolves each row's value by category, from the
 * caller's table first and then from defaults, and hands the row map to its editor. storeValues
 * has each editor save back into its row map, then copies the typed value into the caller's table
 * under the row's name.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

public class SettingsPanel3 extends JPanel {
   MainFrame host;
   /**
    * Row descriptors, one Hashtable per setting; their order fixes each row's index into
    * rowEditors and its vertical position.
    */
   Vector rows;
   /**
    * Fallback table that loadValues consults when the caller's table has no entry for a name;
    * jbInit sets it to null.
    */
   Hashtable defaults;

   JButton leftButton = new JButton();
   JButton rightButton = new JButton();

   /**
    * Parallel to rows: entry ii edits rows.get(ii); it is created only by loadValues.
    */
   SettingPanel[] rowEditors;
   int marginX = 5;
   int marginY = 2;
   int width = 200;
   int height;
   int[] columnWidths = new int[2];

   public SettingsPanel3(MainFrame mainFrame,
                         int width, int height) {
      this.host = mainFrame;
      this.width = width;
      this.height = height;
      // Sixty/forty split, for example width 200 gives 120 and 80; the second column takes the
      // remainder, so the two always sum to width even when the division truncates (width 205
      // gives 123 and 82).
      columnWidths[0] = width*6/10;
      columnWidths[1] = width - columnWidths[0];
      try
      {
         jbInit();
      }
      catch(Exception e)
      {
      }
   }

   private void jbInit() {
      // With a null layout each child needs explicit bounds, which setBounds and setLocation
      // supply below.
      this.setLayout(null);
      this.setSize(new Dimension(width, height));
      defaults = null;
      // Rows must exist before loadValues, which sizes rowEditors from rows.size().
      buildRows();

      // The left header button spans the first column minus one pixel; with width 200 it sits at x
      // 5, 119 wide and 18 high.
      leftButton.setBounds(new Rectangle(marginX, marginY,
                                         columnWidths[0]-1, 18));
      leftButton.setText(stringTable[33]);
      leftButton.setFocusable(false);
      leftButton.setDefaultCapable(false);
      // Content fill is off while opacity is on, so the button's own Theme background is what gets
      // painted behind the text.
      leftButton.setContentAreaFilled(false);
      leftButton.setOpaque(true);
      leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
      leftButton.setBackground(Theme.background);
      leftButton.setForeground(Theme.foreground);
      this.add(leftButton, null);
      // Placed flush after the left button: with width 200 it sits at x 5 + 119 = 124 and is 79
      // wide.
      rightButton.setBounds(marginX+leftButton.getWidth(),
                            marginY, columnWidths[1]-1, 18);
      rightButton.setText(stringTable[32]);
      rightButton.setFocusable(false);
      rightButton.setDefaultCapable(false);
      rightButton.setContentAreaFilled(false);
      rightButton.setOpaque(true);
      rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
      rightButton.setBackground(Theme.background);
      rightButton.setForeground(Theme.foreground);
      this.add(rightButton, null);

   }

   /** Creates an editor per row and loads its value from the given values, else from the defaults. */

   public void loadValues(Hashtable values) {
      rowEditors = new SettingPanel[rows.size()];
      // When flags is non-null, each category branch below leaves the labelled block as soon as it
      // has stored a value or marked one missing.
      int[] flags = PipeConfig.getFlags();
      // Without flags the first row is built unchecked and the loop is only left through an exception.
      for (int ii = 0; flags == null || ii < rows.size(); ++ii) {
         if (ii == 0 || ii < rows.size()) {
            rowEditors[ii] = new SettingPanel(host, columnWidths);
         }
         Hashtable ms = (Hashtable)rows.get(ii);
         // The category picks which typed getter reads the value; name is the lookup key in both
         // values and defaults.
         String cat = SwingUtils.getString(ms, stringTable[29], "");
         String name = SwingUtils.getString(ms, stringTable[16], "");
         boolean noValue = false;
         // The labelled block lets a matched category break out, so with flags set only one
         // category's lookup runs per row.
         lookup: {
            if (cat.equals(stringTable[20])) {
               // The caller's value wins, and defaults are read only when values yields nothing; a
               // found value goes under stringTable[14], the same key buildRows uses for preset
               // values.
               Double dval = SwingUtils.getDouble(values, name, (Double)null);
               if (dval == null) {
                  dval = SwingUtils.getDouble(defaults, name, (Double)null);
               }
               if (dval != null) {
                  ms.put(stringTable[14], dval);
                  if (flags != null) break lookup;
               }
               // Reached with flags set only when neither table gave a value, which marks the row
               // to be loaded from the caller's table.
               noValue = true;
               if (flags != null) break lookup;
            }
            if (cat.equals(stringTable[19])) {
               Integer ival = SwingUtils.getInteger(values, name, (Integer)null);
               if (ival == null) {
                  ival = SwingUtils.getInteger(defaults, name, (Integer)null);
               }
               if (ival != null) {
                  ms.put(stringTable[14], ival);
                  if (flags != null) break lookup;
               }
               noValue = true;
               if (flags != null) break lookup;
            }
            if (cat.equals(stringTable[37])) {
               String sval = SwingUtils.getString(values, name, (String)null);
               if (sval == null) {
                  sval = SwingUtils.getString(defaults, name, (String)null);
               }
               if (sval != null) {
                  ms.put(stringTable[14], sval);
                  if (flags != null) break lookup;
               }
               noValue = true;
               if (flags != null) break lookup;
            }
            if (cat.equals(stringTable[3])) {
               Boolean bval = SwingUtils.getBoolean(values, name, (Boolean)null);
               if (bval == null) {
                  bval = SwingUtils.getBoolean(defaults, name, (Boolean)null);
               }
               if (bval != null) {
                  ms.put(stringTable[14], bval);
                  if (flags != null) break lookup;
               }
               noValue = true;
               if (flags != null) break lookup;
            }
            if (cat.equals(stringTable[47])) {
               Color cval = SwingUtils.getColor(values, name, (Color)null);
               if (cval == null) {
                  cval = SwingUtils.getColor(defaults, name, (Color)null);
               }
               if (cval != null) {
                  ms.put(stringTable[14], cval);
                  if (flags == null) noValue = true;
               } else {
                  noValue = true;
               }
            }
         }
         // A row without a resolved value lets its editor read the caller's table directly;
         // otherwise the editor reads the row map, which now carries the resolved value.
         if (noValue) {
            rowEditors[ii].load(values);
            if (flags == null) rowEditors[ii].load(ms);
         } else
            rowEditors[ii].load(ms);
         // Rows start 16 pixels below marginY and step 17 pixels, so row 0 sits at y 18 and row 3
         // at y 69.
         rowEditors[ii].setLocation(marginX, marginY+16+ii*17);
         this.add(rowEditors[ii], null);
      }
   }

   /**
    * Indexes rowEditors by row, so loadValues must have run first.
    */
   public void storeValues(Hashtable settings) {
      int[] flags = PipeConfig.getFlags();
      for (int ii = 0; (flags == null && ii == 0) || ii < rows.size(); ++ii) {
         Hashtable r = (Hashtable)rows.get(ii);
         // The editor writes its current state into the row map first, so the reads below see the
         // edited values.
         rowEditors[ii].save(r);

         Object value = null;
         String op = SwingUtils.getString(r, stringTable[30], "");
         String name = SwingUtils.getString(r, stringTable[26], "");
         // Rows whose name matches this entry write nothing to settings.
         if (name.equals(stringTable[28]))
            continue;
         if (op.equals(stringTable[41])) {
            value = SwingUtils.getDouble(r, stringTable[27], (Double)null);
            // Hashtable.put throws NullPointerException on a null value, so a row whose map lacks
            // a value of this type stops the loop here.
            settings.put(name, value);
            // With flags set, continue keeps this to a single put per row.
            if (flags != null) continue;
         }
         if (op.equals(stringTable[39])) {
            value = SwingUtils.getInteger(r, stringTable[14], (Integer)null);
            settings.put(name, value);
            if (flags != null) continue;
         }
         if (op.equals(stringTable[17])) {
            value = SwingUtils.getString(r, stringTable[14], (String)null);
            settings.put(name, value);
            if (flags != null) continue;
         }
         if (op.equals(stringTable[22])) {
            value = SwingUtils.getBoolean(r, stringTable[14], (Boolean)null);
            settings.put(name, value);
            if (flags != null) continue;
         }
         if (op.equals(stringTable[23])) {
            value = SwingUtils.getColor(r, stringTable[14], (Color)null);
            settings.put(name, value);
         }
      }
   }

   private void buildRows() {
      // Each call starts a fresh Vector, and the order of the adds below sets each row's index.
      rows = new Vector();

      Hashtable m;
      m = new Hashtable();
      m.put(stringTable[16], stringTable[11]);
      m.put(stringTable[29], stringTable[47]);
      m.put(stringTable[13], stringTable[44]);
      m.put(stringTable[25], stringTable[47]);
      rows.add(m);

      m = new Hashtable();
      m.put(stringTable[16], stringTable[46]);
      m.put(stringTable[29], stringTable[47]);
      m.put(stringTable[18], stringTable[2]);
      m.put(stringTable[1], stringTable[47]);
      rows.add(m);

      // An empty descriptor still counts as a row: it takes index 2, its own editor and its own
      // 17-pixel slot.
      rows.add(new Hashtable());

      m = new Hashtable();
      m.put(stringTable[16], stringTable[45]);
      m.put(stringTable[29], stringTable[3]);
      m.put(stringTable[18], stringTable[6]);
      m.put(stringTable[1], stringTable[15]);
      // Boolean row whose entry is autoboxed to Boolean.TRUE.
      m.put(stringTable[31], true);
      rows.add(m);

      {
         m = new Hashtable();
         // Option list for this integer row, autoboxed to Integer: 1, 2, 5, 10.
         Vector vval = new Vector();
         vval.add(1);
         vval.add(2);
         vval.add(5);
         vval.add(10);
         m.put(stringTable[16], stringTable[24]);
         m.put(stringTable[29], stringTable[19]);
         m.put(stringTable[18], stringTable[43]);
         m.put(stringTable[1], stringTable[21]);
         m.put(stringTable[36], vval);
         m.put(stringTable[5], stringTable[40]);
         rows.add(m);
      }

      {
         m = new Hashtable();
         m.put(stringTable[16], stringTable[0]);
         m.put(stringTable[29], stringTable[19]);
         m.put(stringTable[18], stringTable[12]);
         m.put(stringTable[1], stringTable[7]);
         double dval = 10.0;
         // The cast stores an Integer, 10.0 becoming 10, which matches the integer category that
         // loadValues reads; a value found in values or defaults overwrites it.
         m.put(stringTable[14], (int)dval);
         m.put(stringTable[35], stringTable[8]);
         rows.add(m);
      }

      {
         m = new Hashtable();
         m.put(stringTable[16], stringTable[4]);
         m.put(stringTable[29], stringTable[19]);
         m.put(stringTable[18], stringTable[9]);
         m.put(stringTable[1], stringTable[38]);
         double dval = 2.0;
         // The same cast stores the Integer 2.
         m.put(stringTable[14], (int)dval);
         rows.add(m);
      }

      {
         m = new Hashtable();
         m.put(stringTable[16], stringTable[42]);
         m.put(stringTable[29], stringTable[19]);
         m.put(stringTable[18], stringTable[10]);
         m.put(stringTable[1], stringTable[38]);
         m.put(stringTable[35], stringTable[34]);
         rows.add(m);
      }

   }

   private static final String[] stringTable;

   // Decodes the string table from two packed strings of length-prefixed segments,
   // each character XOR-ed with a per-part key and a seven-entry rolling key.
   static {
      // There are 48 slots, one per table index, and the fill keeps any slot the loop does not
      // write non-null.
      String[] buffer = new String[48];
      java.util.Arrays.fill(buffer, "");
      int index = 0;
      String packed = "";
      int packedLength = packed.length();
      // Length of the first segment; each later length is read from the character just before its
      // segment.
      char segmentLength = '\b';
      int pos = -1;
      int partKey = 69;
      boolean secondPart = false;
      while (packedLength > 0)
      {
         // The pre-increment steps past the length character, so pos points at the segment's first
         // character.
         pos++;
         char[] chars = packed.substring(pos, pos + segmentLength).toCharArray();
         int n = 0;
         do
         {
            int rollingKey;
            // The rolling key cycles through seven values by the character's position within the
            // segment, restarting at each new segment.
            switch(n % 7)
            {
            case 0:
               rollingKey = 115;
               break;
            case 1:
               rollingKey = 27;
               break;
            case 2:
               rollingKey = 31;
               break;
            case 3:
               rollingKey = 63;
               break;
            case 4:
               rollingKey = 91;
               break;
            case 5:
               rollingKey = 10;
               break;
            default:
               rollingKey = 102;
               break;
            }
            // Each character is XOR-ed with partKey ^ rollingKey, so one part's key affects every
            // character decoded from that part.
            chars[n] = (char)(chars[n] ^ (partKey ^ rollingKey));
            n++;
         } while (n < chars.length);
         // Interning lets equal entries share one instance; the lookups above still compare with
         // equals.
         buffer[index++] = new String(chars).intern();
         // After a segment, pos sits on the next length character; if that is still inside the
         // string, its value becomes the next segment length.
         if((pos += segmentLength) < packedLength)
         {
            segmentLength = packed.charAt(pos);
            continue;
         }
         // Once the second part is exhausted the loop ends; after the first it restarts on the
         // second packed string with its own first length and part key.
         if (secondPart)
            break;
         packed = "";
         packedLength = packed.length();
         segmentLength = '\n';
         pos = -1;
         partKey = 123;
         secondPart = true;
      }
      // Assigned once, after all parts are processed, so the final field is set exactly once.
      stringTable = buffer;
   }
}
