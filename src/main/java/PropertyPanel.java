/*
 * Shows a column of editable settings under a two-button header, moving each setting's value
 * between the program's value map and the on-screen rows. The constructor calls buildItems, which
 * fills items with one Hashtable per row and fills values with defaults. populate must run before
 * saveValues. For each item, populate finds a value, first in the caller's map and then in values,
 * stores it in the item and loads it into a new SettingPanel placed below the header. saveValues
 * does the reverse: each row writes back into its item, and the item's value is copied into the
 * caller's map under the item's name.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

public class PropertyPanel extends JPanel {
  MainFrame frame;
  /**
   * Row descriptors in display order, one Hashtable per row; the bare empty Hashtables added in
   * buildItems also get a row of their own.
   */
  Vector items;
  /**
   * Default values keyed by setting name, filled by buildItems and used by populate only when the
   * caller's map has no value.
   */
  Hashtable values;
  
  JButton firstButton = new JButton();
  JButton secondButton = new JButton();
  /**
   * Runs parallel to items, so rows[i] shows items.get(i); it stays null until populate runs,
   * which is why saveValues needs populate first.
   */
  SettingPanel rows[];
  
  int originX = 5;
  int originY = 2;
  int width = 200;
  int height;
  /**
   * Widths of the label and value columns, split 60/40 in the constructor and shared with every
   * SettingPanel row.
   */
  int columnWidths[] = new int[2];
  
  private static final String s[];
  
  static {
    // Lookup table of strings, filled from two packed strings in order; slots that no chunk
    // reaches keep the fill value.
    String table[] = new String[45];
    java.util.Arrays.fill(table, "");
    int count = 0;
    
    // The table is stored as two encoded strings of length-prefixed chunks
    String packed = "";
    int length = packed.length();
    int chunkLength = 6;
    int pos = -1;
    // Each loop runs only for a non-empty packed string. pos starts at -1 so the first chunk
    // begins at 0; after a chunk, the char at pos gives the next chunk's length, and the next
    // pos++ steps past it. For example, with a first length of 6, chars 0..5 form the chunk, char
    // 6 holds the next length and the next chunk starts at 7.
    while (length > 0) {
      pos++;
      table[count++] = decode(packed.substring(pos, pos + chunkLength), 67);
      pos += chunkLength;
      if (pos >= length) break;
      chunkLength = packed.charAt(pos);
    }
    
    packed = "";
    length = packed.length();
    chunkLength = 13;
    pos = -1;
    while (length > 0) {
      pos++;
      table[count++] = decode(packed.substring(pos, pos + chunkLength), 33);
      pos += chunkLength;
      if (pos >= length) break;
      chunkLength = packed.charAt(pos);
    }
    
    s = table;
  }
  
  /**
   * XORs each char with key ^ mask, where mask cycles through seven fixed values by position, so
   * the pattern repeats every seven chars; the result is interned so equal strings share one
   * instance.
   */
  private static String decode(String chunk, int key) {
    char chars[] = chunk.toCharArray();
    int index = 0;
    do {
      int mask;
      switch (index % 7) {
        case 0: mask = 8; break;
        case 1: mask = 75; break;
        case 2: mask = 7; break;
        case 3: mask = 111; break;
        case 4: mask = 50; break;
        case 5: mask = 97; break;
        default: mask = 1; break;
      }
      chars[index] = (char) (chars[index] ^ (key ^ mask));
      index++;
    } while (index < chars.length);
    return new String(chars).intern();
  }
  
  public PropertyPanel(MainFrame frame, int width, int height) {
    this.frame = frame;
    this.width = width;
    this.height = height;
    
    // With width 200 the columns are 120 and 80; the second column takes the remainder so the two
    // always add up to width.
    columnWidths[0] = width * 6 / 10;
    columnWidths[1] = width - columnWidths[0];
    
    // Any exception from initLayout is swallowed, which can leave the panel with only part of its
    // header.
    try {
      initLayout();
    }
    catch (Exception ig) { /* Do nothing */ }    
  }
  
  /**
   * Uses a null layout, so every child needs explicit bounds. buildItems runs first so that items
   * exists before populate.
   */
  private void initLayout() {
    setLayout(null);
    setSize(new Dimension(width, height));
    
    buildItems();
    
    firstButton.setBounds(new Rectangle(originX, originY, columnWidths[0] - 1, 18));
    firstButton.setText(s[33]);
    firstButton.setFocusable(false);
    firstButton.setDefaultCapable(false);
    firstButton.setContentAreaFilled(false);
    firstButton.setOpaque(true);
    firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
    firstButton.setBackground(Theme.buttonBackground);
    firstButton.setForeground(Theme.buttonForeground);
    add(firstButton, null);
    
    // Starts right after the first button: with width 200 the x is 5 + 119 = 124 and the width is
    // 79.
    secondButton.setBounds(originX + firstButton.getWidth(), originY, columnWidths[1] - 1, 18);
    secondButton.setText(s[30]);
    secondButton.setFocusable(false);
    secondButton.setDefaultCapable(false);
    secondButton.setContentAreaFilled(false);
    secondButton.setOpaque(true);
    secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
    secondButton.setBackground(Theme.buttonBackground);
    secondButton.setForeground(Theme.buttonForeground);
    add(secondButton, null);
    
    values = null;
  }

  /**
   * Builds a fresh rows array sized to items and adds each row to this panel.
   */
  public void populate(Hashtable appValues) {
    final int flags[] = PipeConfig.getFlags();
    rows = new SettingPanel[items.size()]; 
    
    // With non-null flags this makes exactly one pass per item.
    for (int i=0; (flags == null) || (i < items.size()); i++) {
      if ((i == 0) || (i < items.size())) {
        rows[i] = new SettingPanel(frame, columnWidths);
      }
      Hashtable item = (Hashtable) items.get(i);
      
      String kind = SwingUtils.getString(item, s[24], "");
      String name = SwingUtils.getString(item, s[31], "");
      
      // Look up the item's value, first in the given values, then in the stored ones
      boolean useLocal = false;
      // Each branch tries the caller's map and then the stored defaults. A found value is written
      // into the item, and the branch leaves the block when flags are non-null. When no value is
      // found, useLocal is set so the row loads from the caller's map directly.
      lookup: {
        if (kind.equals(s[9])) {
          Double value = SwingUtils.getDouble(
            appValues, name, (Double) null);
          if (value == null) {
            value = SwingUtils.getDouble(
              values, name, (Double) null);
          }
          if (value != null) {
            // Only the first kind stores its value under s[28]; the other kinds use s[37], the
            // same key that saveValues reads.
            item.put(s[28], value);
            if (flags != null) break lookup;
          }
          
          useLocal = true;
          if (flags != null) break lookup;
        }
        
        if (kind.equals(s[4])) {
          Integer value = SwingUtils.getInteger(
            appValues, name, (Integer) null);
          if (value == null) {
            value = SwingUtils.getInteger(
              values, name, (Integer) null);
          }
          if (value != null) {
            item.put(s[37], value);
            if (flags != null) break lookup;
          }
          
          useLocal = true;
          if (flags != null) break lookup;
        }
        
        if (kind.equals(s[35])) {
          String value = SwingUtils.getString(
            appValues, name, (String) null);
          if (value == null) {
            value = SwingUtils.getString(
              values, name, (String) null);
          }
          if (value != null) {
            item.put(s[37], value);
            if (flags != null) break lookup;
          }
          
          useLocal = true;
          if (flags != null) break lookup;
        }
        
        if (kind.equals(s[7])) {
          Boolean value = SwingUtils.getBoolean(
            appValues, name, (Boolean) null);
          if (value == null) {
            value = SwingUtils.getBoolean(
              values, name, (Boolean) null);
          }
          if (value != null) {
            item.put(s[37], value);
            if (flags != null) break lookup;
          }
          
          useLocal = true;
          if (flags != null) break lookup;
        }
        
        // For the last kind, useLocal stays false after a value is found only when flags are
        // non-null.
        if (kind.equals(s[19])) {
          Color value = SwingUtils.getColor(
            appValues, name, (Color) null);
          if (value == null) {
            value = SwingUtils.getColor(
              values, name, (Color) null);
          }
          if (value != null) {
            item.put(s[37], value);
            if (flags == null) {
              useLocal = true;
            }
          }
          else {
            useLocal = true;
          }
        }
      }
      
      // Initialize the settings row's properties
      if (useLocal) {
        // With useLocal, the row reads the caller's whole map rather than its own descriptor.
        rows[i].load(appValues);
        if (flags == null) {
          rows[i].load(item);
        }
      }
      else {
        rows[i].load(item);
      }
      
      // Rows start 16 px below originY and are spaced 17 px apart: row 0 is at y 18 and row 2 at y
      // 52.
      rows[i].setLocation(originX, originY + 16 + i*17);
      add(rows[i], null);
    }
  }
  
  /**
   * Needs populate first, because it reads rows[i] for each item.
   */
  public void saveValues(Hashtable appValues) {
    final int flags[] = PipeConfig.getFlags();
    for (int i=0; (i < items.size()) || ((flags == null) && (i == 0)); i++)  {
      Hashtable item = (Hashtable) items.get(i);
      
      // Saving the row into its item first means the value read below is the one the user edited.
      rows[i].save(item);
      String kind = SwingUtils.getString(item, s[2], "");
      String name = SwingUtils.getString(item, s[25], "");
      
      // Items whose name equals s[20] are not copied into the caller's map.
      if (!name.equals(s[20])) {
        store: {
          // The stored value is read back with the getter that matches the item's kind, and a
          // missing value is passed to put as null.
          if (kind.equals(s[10])) {
            appValues.put(name,
              SwingUtils.getDouble(item, s[37], (Double) null));
            if (flags != null) break store;
          }
          
          if (kind.equals(s[17])) {
            appValues.put(name,
              SwingUtils.getInteger(item, s[37], (Integer) null));
            if (flags != null) break store;
          }
          
          if (kind.equals(s[36])) {
            appValues.put(name,
              SwingUtils.getString(item, s[37], (String) null));
            if (flags != null) break store;
          }
          
          if (kind.equals(s[13])) {
            appValues.put(name,
              SwingUtils.getBoolean(item, s[37], (Boolean) null));
            if (flags != null) break store;
          }
          
          if (kind.equals(s[39])) {
            appValues.put(name,
              SwingUtils.getColor(item, s[37], (Color) null));
          }
        }
      }
    }
  }
  
  /**
   * Replaces both items and values on each call. The entries go in display order: a setting, a
   * blank Hashtable, two settings that share a list of choices, another blank, and a colour
   * setting; each setting also gets a default in values.
   */
  private void buildItems() {
    int flags[] = PipeConfig.getFlags();
    items = new Vector();
    values = new Hashtable();
    
    Hashtable item = new Hashtable();
    item.put(s[25], s[23]);
    item.put(s[2], s[13]);
    item.put(s[41], s[14]);
    item.put(s[32], s[34]);
    item.put(s[15], true);
    
    items.add(item);
    values.put(s[44], true);
    
    items.add(new Hashtable());
    
    item = new Hashtable();
    Vector elements = new Vector();
    
    // Eleven choices from 0 to 100 in steps of 10.
    for (int i=0; i <= 10; i++) {
      elements.add(Integer.valueOf(i * 10));
    }
    
    // Without flags this entry keeps being added
    do {
      // With non-null flags this body runs once.
      item.put(s[25], s[5]);
      item.put(s[2], s[17]);
      item.put(s[3], s[43]);
      item.put(s[27], s[38]);
      item.put(s[8], elements);
      item.put(s[21], s[29]);
      
      items.add(item);
      values.put(s[11], 0);
    } while (flags == null);
    
    item = new Hashtable();
    elements = new Vector();
    
    for (int i=0; i <= 10; i++) {
      elements.add(Integer.valueOf(i * 10));
    }
    
    item.put(s[25], s[0]);
    item.put(s[2], s[17]);
    item.put(s[3], s[1]);
    item.put(s[27], s[40]);
    item.put(s[16], elements);
    item.put(s[26], s[18]);
    
    items.add(item);
    values.put(s[42], 100);
    
    items.add(new Hashtable());
    
    item = new Hashtable();
    item.put(s[25], s[6]);
    item.put(s[2], s[39]);
    item.put(s[3], s[12]);
    item.put(s[27], s[39]);
    
    items.add(item);
    // The default colour for the last setting, kept in values for the populate fallback.
    values.put(s[22], Color.GREEN);
  }
}
