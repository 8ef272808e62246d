/*
 * Shows a modal Swing dialog that edits the rows of Globals.settings.layers one row at a time,
 * with each row held as a Hashtable. initEntries builds a fixed list of field descriptors, and
 * buildLayout gives each descriptor a SettingPanel. loadEntry converts the selected row to stored
 * units, writes each field's current value into its descriptor and loads the panels. navigate and
 * accept first run validateInputs, which calls saveRows to write the panels back into rowData.
 * They then copy chosen fields to neighbouring rows, and either move to another row or assign
 * rowData back to the global settings. saveRows relies on the currentIndex, atFirst, atLast,
 * minValue and maxValue left by the last loadEntry call.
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
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The dialog instance holds the working copy of the rows and the descriptor list; the move, add
 * and remove actions are handed this instance when the fields are created.
 */
public class SettingsDialog9 extends JDialog {
  MainFrame owner;
  ChartPanel2 mainPanel;
  /**
   * entries holds one descriptor Hashtable per on-screen field, in display order; rowData holds
   * the rows being edited, indexed by currentIndex.
   */
  Vector entries, rowData;
  /**
   * buttonWidths sets the widths of the two header buttons (minus one pixel each) and is also
   * passed to every SettingPanel, so the header and row columns line up.
   */
  int currentIndex,buttonWidths[]={128,125};
  JPanel contentPanel;
  
  SettingPanel[] rowPanels;
  public boolean modified=false;
  /**
   * -99 marks "no such descriptor"; initEntries replaces these with the positions 7, 11 and 12 of
   * the descriptors it adds.
   */
  int fixedIndex=-99,firstOptionIndex=-99,secondOptionIndex=-99;
  /**
   * Recomputed by each loadEntry call; when there is only one row, both are true.
   */
  public boolean atLast=false, atFirst=false;
  /**
   * These starting values are replaced in loadEntry by unit-converted bounds. saveRows uses them
   * as the floor and ceiling on the first and last rows.
   */
  double minValue=500.0,maxValue=1000.0;
  /**
   * Passed to a row panel in place of its descriptor when that descriptor has no usable value;
   * nothing in this class writes to it.
   */
  Hashtable overrides=new Hashtable();
  Action addAction=new AddAction(this);
  JButton addButton=new JButton(addAction);
  Action removeAction=new RemoveAction(this);
  JButton removeButton=new JButton(removeAction);
  Action moveUpAction=new MoveUpAction2(this);
  JButton moveUpButton=new JButton(moveUpAction);
  Action moveDownAction=new MoveDownAction2(this);
  JButton moveDownButton=new JButton(moveDownAction);
  JButton firstButton=new JButton();
  JButton secondButton=new JButton();

  /**
   * The separator is a label with a one-pixel gray line border, and loadEntry sizes it as a
   * horizontal rule above the buttons.
   */
  JLabel separator=new JLabel(),
    headerLabel=new JLabel(strings[101]);

  private JCheckBox copyNames=new JCheckBox();
  private JCheckBox copyLeftValues=new JCheckBox();
  private JCheckBox copyRightValues=new JCheckBox();
  /**
   * Becomes true only in accept, after the checks pass; closing the window leaves it false.
   */
  public Boolean confirmed=false;

  private static final String[] strings;

  static {
    // decode the string table
    String[] table=new String[124];
    // Prefilling with empty strings means any slot the decoding loop does not reach reads as ""
    // rather than null.
    java.util.Arrays.fill(table, "");
    int count=0;
    String data="";
    int dataLength=data.length();
    // Each chunk is read at its own length. The first chunk is 7 characters long, and the
    // character right after each chunk gives the length of the next one.
    int chunkLength=7;
    // pos starts at -1 so that the increment at the top of the loop lands on 0 for the first chunk
    // and, later, steps past each length character.
    int pos=-1;
    int seed=17;
    boolean secondBlock=false;
    while(dataLength > 0) {
      pos++;
      char[] chars=data.substring(pos,pos+chunkLength).toCharArray();
      int j=0;
      do {
        int mask;
        // The mask cycles through seven values by position within the chunk, so character 7 of a
        // chunk uses the same mask as character 0.
        switch(j%7) {
          case 0:
            mask=60;
            break;
          case 1:
            mask=38;
            break;
          case 2:
            mask=3;
            break;
          case 3:
            mask=100;
            break;
          case 4:
            mask=124;
            break;
          case 5:
            mask=55;
            break;
          default:
            mask=72;
            break;
        }
        // Each character is XORed with seed^mask; for example, with seed 17 and mask 60 the key is
        // 45.
        chars[j]=(char)(chars[j]^(seed^mask));
        j++;
      } while(j < chars.length);
      // Strings are stored in decoding order, so the table index of a string is its position in
      // the combined stream of both blocks.
      table[count++]=new String(chars).intern();
      pos+=chunkLength;
      // pos now points just past the chunk. If data remains, that character is the next chunk's
      // length, and the loop's pos++ skips over it.
      if(pos < dataLength) {
        chunkLength=data.charAt(pos);
        continue;
      }
      // The second block ends decoding; the first block falls through to switch over to it.
      if(secondBlock)
        break;
      data="";
      dataLength=data.length();
      // The second block starts with a chunk length of 6 and seed 15, and its positions restart at
      // -1 like the first.
      chunkLength=6;
      pos=-1;
      seed=15;
      secondBlock=true;
    }
    strings=table;
  }

  public SettingsDialog9(MainFrame owner, ChartPanel2 mainPanel) {
    // The dialog is modal, so the owner frame is blocked until it closes.
    super(owner,strings[54], true);
    this.setResizable(false);
    this.setSize(new Dimension(420, 390));
    // clamp to screen size
    Dimension d=Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dlgSize=this.getSize();
    if(dlgSize.height > d.height)
      dlgSize.height=d.height;
    if(dlgSize.width > d.width)
      dlgSize.width=d.width;
    // SwingUtils.centerOver places the dialog over the owner frame.
    this.setLocation(SwingUtils.centerOver(this,owner));
    this.owner=owner;
    this.mainPanel=mainPanel;
    // rowData is the list every later step edits; accept assigns it back to
    // Globals.settings.layers only after validation passes.
    rowData=SwingUtils.copyVector(Globals.settings.layers);
    // Must run before buildLayout, which sizes rowPanels from entries.size().
    initEntries();
    try {
      // Any failure while building the layout is printed, and the dialog is still constructed.
      buildLayout();    
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
  
  private void buildLayout() throws Exception {
    // With closing disabled here, processWindowEvent handles closing itself by disposing, without
    // saving.
    this.setDefaultCloseOperation(
      JDialog.DO_NOTHING_ON_CLOSE);
    contentPanel=(JPanel)this.getContentPane();
    // The null layout means every component needs explicit bounds; the lower controls are only
    // placed later, in loadEntry.
    contentPanel.setLayout(null);
    firstButton.setBounds(new Rectangle(8, 8, buttonWidths[0]-1, 18));
    firstButton.setText(strings[44]);
    firstButton.setFocusable(false);
    firstButton.setDefaultCapable(false);
    firstButton.setContentAreaFilled(false);
    firstButton.setOpaque(true);
    firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
    firstButton.setBackground(Theme.background);
    firstButton.setForeground(Theme.foreground);
    contentPanel.add(firstButton, null);
    // The second button starts where the first ends: x = 8 + 127 = 135, width 124.
    secondButton.setBounds(new Rectangle(firstButton.getX()+firstButton.getWidth(), 8, buttonWidths[1]-1, 18));
    secondButton.setText(strings[84]);
    secondButton.setFocusable(false);
    secondButton.setDefaultCapable(false);
    secondButton.setContentAreaFilled(false);
    secondButton.setOpaque(true);
    secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
    secondButton.setBackground(Theme.background);
    secondButton.setForeground(Theme.foreground);
    contentPanel.add(secondButton, null);
    copyNames.setText(strings[111]);
    copyLeftValues.setText(strings[93]);
    copyRightValues.setText(strings[92]);
    addButton.setDefaultCapable(false);
    addButton.setMargin(new Insets(2,2,2,2));
    addButton.setText(strings[24]);
    removeButton.setMargin(new Insets(2,2,2,2));
    removeButton.setText(strings[75]);
    removeButton.setDefaultCapable(false);
    moveUpButton.setDefaultCapable(false);
    moveUpButton.setMargin(new Insets(2,2,2,2));
    moveUpButton.setText(strings[28]);
    moveDownButton.setDefaultCapable(false);
    moveDownButton.setMargin(new Insets(2,2,2,2));
    moveDownButton.setText(strings[8]);
    // add components
    contentPanel.add(addButton, null);
    contentPanel.add(removeButton, null);
    contentPanel.add(moveUpButton, null);
    contentPanel.add(moveDownButton, null);
    contentPanel.add(separator, null);
    contentPanel.add(copyNames, null);
    contentPanel.add(copyLeftValues, null);
    contentPanel.add(copyRightValues, null);
    contentPanel.add(headerLabel, null);
    // One panel per descriptor, at the same index, so rowPanels[i] always displays entries.get(i).
    rowPanels=new SettingPanel[entries.size()];
    for(int i=0;i < entries.size();i++) {
      rowPanels[i]=
        new SettingPanel(owner,buttonWidths);
      // The first row panel is marked sticky; loadEntry also marks the panel at fixedIndex.
      if(i == 0)
        rowPanels[i].sticky=true;
      rowPanels[i].listener=this;
      // Rows are 18 pixels tall but spaced 17 apart, so neighbours overlap by one pixel. Row 12,
      // the last, sits at y = 26 + 204 = 230.
      rowPanels[i].setBounds(new Rectangle(8, 26+(i*17), 252, 18));
      contentPanel.add(rowPanels[i], null);
    }
  }
  
  protected void processWindowEvent(WindowEvent evt) {
    super.processWindowEvent(evt);
    // Closing the window only disposes the dialog, so confirmed and modified keep their false
    // values and the global layers are left unchanged.
    if(evt.getID() == WindowEvent.WINDOW_CLOSING) {
      this.dispose();
    }
    switch(evt.getID()) {
      case WindowEvent.WINDOW_OPENED:
        break;
      case WindowEvent.WINDOW_CLOSING:
        break;
    }
  }
  
  /**
   * The bounds arrive in display units and are converted with the strings[21] unit. navigate
   * converts them back with getValueInUnit before calling again, so repeated calls round-trip the
   * same bounds.
   */
  public void loadEntry(int rowIndex,double minValue,double maxValue) {
    this.minValue=Globals.unitConverter.getConvertedValue(strings[21],minValue);
    this.maxValue=Globals.unitConverter.getConvertedValue(strings[21],maxValue);
    this.currentIndex=rowIndex;

    boolean forceUnchecked=false;
    // The row is read through toStoredUnits, and all values below are read from and written to
    // that converted map.
    Hashtable source=(Hashtable)rowData.get(currentIndex);
    Hashtable normalMap=Globals.unitConverter.toStoredUnits(source);
    String startFieldName=strings[19],
      endFieldName=strings[1],
      deltaFieldName=strings[115];
    Double startValue=SwingUtils.getDouble(normalMap,
      startFieldName,0.0d), endValue=SwingUtils.getDouble(
      normalMap,endFieldName, 0.0d);
    boolean useNormalRange=SwingUtils.getBoolean(normalMap,
      deltaFieldName, true);
    // In normal-range mode, the start and end values are turned into indices into
    // Globals.primarySpline.baseValues, and the base values at those indices become the range.
    if(useNormalRange) {
      // convert from normal range
      int startIndex=1+(int)Globals.unitConverter.getValueInUnit(strings[21],startValue),
        endIndex=(int)Globals.unitConverter.getValueInUnit(strings[21],
        startValue+endValue);
      double rangeStart=Globals.missingValue,rangeEnd=Globals.missingValue;
      try {
        rangeStart=Globals.unitConverter.getConvertedValue(strings[46],
          Globals.primarySpline.baseValues[startIndex]);
        rangeEnd=Globals.unitConverter.getConvertedValue(strings[46],
          Globals.primarySpline.baseValues[endIndex]);
      } catch(Exception e) {
        rangeStart=Globals.missingValue;
        rangeEnd=Globals.missingValue;
      }
      normalMap.put(strings[77], rangeStart);
      normalMap.put(strings[53], rangeEnd);
    }
    else {
      // Outside normal-range mode, the stored limits under strings[35] and strings[79] are
      // converted in place with the strings[46] unit, falling back to the missing value.
      double lowerLimit=SwingUtils.getDouble(
        normalMap,strings[35],Globals.missingValueBoxed),
      upperLimit=SwingUtils.getDouble(
        normalMap,strings[79],Globals.missingValueBoxed);
      normalMap.put(strings[35],
        Globals.unitConverter.getConvertedValue(strings[46],lowerLimit));
      normalMap.put(strings[79],
        Globals.unitConverter.getConvertedValue(strings[46],upperLimit));
    }
    // format start value
    String startString=SwingUtils.formatDecimal(
      startValue.doubleValue(),0),
      unitName=Globals.unitConverter.getUnitName();
    // The title combines the row index with the start value rounded to no decimals and the current
    // unit name.
    this.setTitle(strings[4]+rowIndex+strings[112]+startString+" "+
      unitName+strings[81]);
    atLast=false;
    atFirst=false;
    // Both flags are true when the row is the only one, so the first-row and last-row rules below
    // then both apply.
    if(rowIndex == (rowData.size()-1))
      atLast=true;
    if(rowIndex == 0)
      atFirst=true;
    // height
    int height=115+((entries.size()+1)*17);
    this.setSize(new Dimension(274, height));
    // checkboxes
    copyNames.setSelected(false);
    copyLeftValues.setSelected(false);
    copyRightValues.setSelected(false);
    // labels
    headerLabel.setBounds(new Rectangle(10, height-105, 120, 20));
    // checkboxes
    copyNames.setBounds(new Rectangle(12, height-85, 80, 20));
    copyLeftValues.setBounds(new Rectangle(96, height-85, 80, 20));
    copyRightValues.setBounds(new Rectangle(178, height-85, 80, 20));
    separator.setBorder(BorderFactory.createLineBorder(Color.gray));
    separator.setBounds(new Rectangle(8, height-60, 252, 1));
    addButton.setBounds(new Rectangle(152, height-55, 50, 21));
    removeButton.setBounds(new Rectangle(210, height-55, 50, 21));
    // move up button
    moveUpButton.setBounds(new Rectangle(8, height-55, 50, 21));
    // move down button
    moveDownButton.setBounds(new Rectangle(66, height-55, 50, 21));
    // load rows
    for(int i=0;i < entries.size();i++) {
      // fixedIndex is 7 after initEntries, so that panel is also marked sticky and rewired to this
      // dialog.
      if(i == fixedIndex) {
        // select box at index
        rowPanels[i].sticky=true;
        rowPanels[i].listener=this;
      }
      Hashtable map=(Hashtable)entries.get(i);
      String mapKey=SwingUtils.getString(map,
        strings[98],(String)null);
      // In initEntries, only descriptors 11 and 12 carry a strings[98] key. Only those panels get
      // options, an item list and a title that includes the row index.
      if(mapKey != null) {
        rowPanels[i].options=SwingUtils.getTable(normalMap,mapKey,
          SwingUtils.copyHashtable(Globals.settings.defaults));
        rowPanels[i].items=SwingUtils.getVector(map,
          strings[121],(Vector)null);
        String name=strings[26]+rowIndex;
        if(mapKey.equals(strings[109]))
          name+=strings[66];
        else
          name+=strings[47];
        rowPanels[i].title=name;
      }
      String fieldName=SwingUtils.getString(map,strings[116],""),
        keyString=SwingUtils.getString(map,strings[73],"");
      // On the last row, the strings[1] value is raised to at least maxValue; a missing value is
      // treated as too small and replaced.
      if(atLast && keyString.equals(strings[1])) {
        Double keyValue=SwingUtils.getDouble(
          normalMap,keyString,SwingUtils.getDouble(
          map,strings[52],(Double)null));
        if(keyValue == null || keyValue.doubleValue() < maxValue) {
          normalMap.put(strings[1],maxValue);
        }
      }
      // On the first row, the same value is raised to at least minValue.
      if(atFirst && keyString.equals(strings[1])) {
        Double keyValue=SwingUtils.getDouble(
          normalMap,keyString,SwingUtils.getDouble(
          map,strings[52],(Double)null));
        if(keyValue == null || keyValue.doubleValue() < minValue) {
          normalMap.put(strings[1],minValue);
        }
      }
      // On an edge row, keys containing strings[43] are zeroed and the strings[7] and strings[40]
      // flags are cleared. Their descriptors also get strings[113] set to false.
      if(atLast || atFirst) {
        if(keyString.contains(strings[43])) {
          normalMap.put(keyString,0.0d);
          map.put(strings[113],false);
        }
        else if(keyString.equals(strings[7]) || 
          keyString.equals(strings[40])) {
          normalMap.put(keyString,false);
          map.put(strings[113],false);
        }
      }
      // A stored name that is not in the palette's plain list (or flagged list, for strings[11])
      // is replaced by that list's first name, so the choice field always holds a listed value.
      if(keyString.equals(strings[13])) {
        String keyValue=SwingUtils.getString(
          normalMap,keyString,"");
        if(!Globals.colorPalette.plainNames.contains(keyValue)) {
          normalMap.put(strings[13],
            (String)Globals.colorPalette.plainNames.firstElement());
        }
      }
      else if(keyString.equals(strings[11])) {
        String keyValue=SwingUtils.getString(
          normalMap,keyString,"");
        if(!Globals.colorPalette.flaggedNames.contains(keyValue)) {
          normalMap.put(strings[11],
            (String)Globals.colorPalette.flaggedNames.firstElement());
        }
      }
      // changed marks a field with no value in either the row or the descriptor; such a panel is
      // loaded from overrides further down.
      boolean changed=false;
      // Each field type copies the row's value into the descriptor's strings[52] slot, falling
      // back to the value already in the descriptor.
      if(fieldName.equals(strings[37])) {
        // double
        Double keyValue=SwingUtils.getDouble(
          normalMap,keyString,SwingUtils.getDouble(
          map,strings[52],(Double)null));
        if(keyValue != null) {
          map.put(strings[52],keyValue);
        }
        else
          changed=true;
      }
      else if(fieldName.equals(strings[105])) {
        String leftKey=keyString+"",
          rightKey=keyString+"";
        Double leftValue=SwingUtils.getDouble(
          normalMap,leftKey,SwingUtils.getDouble(
          map,strings[52],(Double)null));
        Double rightValue=SwingUtils.getDouble(
          normalMap,rightKey,SwingUtils.getDouble(
          map,strings[52],(Double)null));
        if(leftValue != null && rightValue != null) {
          // both are valid
          map.put(strings[52],
            leftValue.toString()+""+
            rightValue.toString());
        }
        else if(leftValue != null) {
          map.put(strings[52],
            leftValue.toString()+""+
            leftValue.toString());
        }
        else
          changed=true;
        // For the strings[46] field, the strings[113] flag is the opposite of the normal-range
        // setting read at the top.
        if(keyString.equals(strings[46]))
          map.put(strings[113],!useNormalRange);
      }
      else if(fieldName.equals(strings[12])) {
        // integer
        Integer keyValue=SwingUtils.getInteger(
          normalMap,keyString,SwingUtils.getInteger(
          map,strings[52],(Integer)null));
        if(keyValue != null) {
          map.put(strings[52],keyValue);
        }
        else
          changed=true;
      }
      else if(fieldName.equals(strings[104])) {
        // choice
        String keyValue=SwingUtils.getString(
          normalMap,keyString,SwingUtils.getString(
          map,strings[52],(String)null));
        if(keyValue != null) {
          map.put(strings[52],keyValue);
        }
        else
          changed=true;
      }
      else if(fieldName.equals(strings[103])) {
        // boolean
        Boolean keyValue=SwingUtils.getBoolean(
          normalMap,keyString,SwingUtils.getBoolean(
          map,strings[52],false));
        if(keyValue != null) {
          map.put(strings[52],keyValue);
        }
        else
          changed=true;
        // The strings[7] boolean is remembered so that, after the loop, setSecondOptionFlag can
        // set the second option row to match.
        if(keyString.equals(strings[7]))
          forceUnchecked=keyValue.booleanValue();
      }
      // Spacer descriptors have no strings[73] key, so their keyString is "" and they are loaded
      // from overrides rather than from their own map.
      if(changed || keyString.equals(strings[39]) ||
        keyString.equals("")) {
        rowPanels[i].load(overrides);
      }
      else {
        rowPanels[i].load(map);
      }
    }
    // applyChoice must run after the loop, because it reloads the option rows that the loop has
    // just filled.
    applyChoice(SwingUtils.getString(normalMap,
      strings[13],""));
    // Runs last, so for the second option row this flag overrides what applyChoice set.
    setSecondOptionFlag(forceUnchecked);
  }

  /**
   * Sets both option rows from the palette entry for the given name, and skips them on the first
   * or last row.
   */
  public void applyChoice(String fileName) {
    if(atLast || atFirst)
      return;
    Hashtable file=Globals.colorPalette.findEntry(fileName);
    Boolean isDirectBox=SwingUtils.getBoolean(file,
      strings[51],false);
    if(firstOptionIndex != -99) {
      Hashtable next=(Hashtable)entries.get(firstOptionIndex);
      Boolean makeDefaults=SwingUtils.getBoolean(
        next,strings[52],true);
      // strings[113] follows the entry's strings[51] flag. The value is ANDed with the row's
      // previous value (default true), so a false flag forces the value false and a true flag
      // keeps it.
      next.put(strings[113], isDirectBox);
      next.put(strings[52], isDirectBox && makeDefaults);
      rowPanels[firstOptionIndex].load(next);
    }
    if(secondOptionIndex != -99) {
      Hashtable next=(Hashtable)entries.get(secondOptionIndex);
      Boolean makeDefaults=SwingUtils.getBoolean(
        next,strings[52],true);
      next.put(strings[113], isDirectBox);
      next.put(strings[52], isDirectBox && makeDefaults);
      rowPanels[secondOptionIndex].load(next);
    }
    repaint();
  }

  /**
   * Uses the same rule as applyChoice, but for the second option row only and driven by the
   * argument. For example, passing false sets both of its flags to false.
   */
  public void setSecondOptionFlag(boolean disableOptions) {
    if(secondOptionIndex != -99) {
      Hashtable next=(Hashtable)entries.get(secondOptionIndex);
      Boolean makeDefaults=SwingUtils.getBoolean(
        next,strings[52],true);
      next.put(strings[113], disableOptions);
      next.put(strings[52], disableOptions && makeDefaults);
      rowPanels[secondOptionIndex].load(next);
    }
  }

  /**
   * Finds the descriptors keyed strings[115] and strings[46]; if a key appears more than once, the
   * last match wins. It then sets the first one's value to the argument and the second one's
   * strings[113] flag to its negation.
   */
  public void setOptionFlags(boolean yesNoGrid) {
    int diffIndex=-99, makeIndex=-99;
    for(int i=0;i < entries.size();i++) {
      Hashtable map=(Hashtable)entries.get(i);
      String keyString=SwingUtils.getString(map,strings[73],"");
      if(keyString.equals(strings[115]))
        diffIndex=i;
      else if(keyString.equals(strings[46]))
        makeIndex=i;
    }
    if(diffIndex != -99) {
      Hashtable map=(Hashtable)entries.get(diffIndex);
      map.put(strings[52], yesNoGrid);
      rowPanels[diffIndex].load(map);
    }
    if(makeIndex != -99) {
      Hashtable map=(Hashtable)entries.get(makeIndex);
      map.put(strings[113], !yesNoGrid);
      rowPanels[makeIndex].load(map);
    }
  }

  /**
   * Rebuilds the current row from the panels: each panel saves into its descriptor, and the
   * descriptor's value is then written into the stored-unit copy of the row.
   */
  private void saveRows() {
    Hashtable next, source=(Hashtable)rowData.get(currentIndex);
    // copy source
    Hashtable truth=Globals.unitConverter.toStoredUnits(source);
    for(int i=0;i < entries.size();i++) {
      next=(Hashtable)entries.get(i);
      rowPanels[i].save(next);
      String fieldName=SwingUtils.getString(next,strings[48],""),
        keyString=SwingUtils.getString(next,strings[30],"");
      // reset max value if at last
      if(atLast && keyString.equals(strings[1])) {
        Double end=SwingUtils.getDouble(
          next,strings[107],maxValue);
        if(end == null || end.doubleValue() < maxValue)
          next.put(strings[52], maxValue);
      }
      // reset fixed values if at first
      if(atFirst && keyString.equals(strings[1])) {
        Double start=SwingUtils.getDouble(next,
          strings[52], minValue);
        if(start == null || start.doubleValue() < minValue)
          next.put(strings[52], minValue);
      }
      // The continue skips both the value write and the list write below for this key.
      if(keyString.equals(strings[96]))
        continue;
      else if(fieldName.equals(strings[122])) {
        // double
        Double valueDouble=SwingUtils.getDouble(
          next,strings[52],(Double)null);
        // In every branch, a null value removes the key from the row rather than storing null,
        // which Hashtable would reject.
        if(valueDouble == null)
          truth.remove(keyString);
        else
          truth.put(keyString,valueDouble);
      }
      else if(fieldName.equals(strings[86])) {
        String leftKey=keyString+"",
          rightKey=keyString+"";
        Double leftValue, rightValue;
        String keyValue=SwingUtils.getString(next,
          strings[52],(String)null);
        if(keyValue == null) {
          truth.remove(leftKey);
          truth.remove(rightKey);
        }
        else {
          String[] pieces=keyValue.split("");
          leftValue=Double.valueOf(pieces[0]);
          rightValue=Double.valueOf(pieces[1]);
          truth.put(leftKey,leftValue);
          truth.put(rightKey,rightValue);
        }
      }
      else if(fieldName.equals(strings[0])) {
        // integer
        Integer valueInteger=SwingUtils.getInteger(
          next,strings[52],(Integer)null);
        if(valueInteger == null)
          truth.remove(keyString);
        else
          truth.put(keyString,valueInteger);
      }
      else if(fieldName.equals(strings[20])) {
        // choice
        String keyValue=SwingUtils.getString(next,
          strings[52],(String)null);
        if(keyValue == null)
          truth.remove(keyString);
        else
          truth.put(keyString,keyValue);
      }
      else if(fieldName.equals(strings[89])) {
        // boolean
        Boolean keyValue=SwingUtils.getBoolean(
          next,strings[52],(Boolean)null);
        if(keyValue == null)
          truth.remove(keyString);
        else
          truth.put(keyString,keyValue);
      }
      // List
      String listKey=SwingUtils.getString(
        next,strings[90],(String)null);
      // Panels that carry an options table have it stored in the row under the descriptor's
      // strings[90] key.
      if(listKey != null && rowPanels[i].options != null) {
        // save it to row data
        truth.put(listKey,rowPanels[i].options);
      }
    }
    // convert back to new units for display
    Hashtable display=Globals.unitConverter.toDisplayUnits(truth);
    // save it to row data
    rowData.setElementAt(display,currentIndex);
  }

  /**
   * Saves the panels first, so the checks see the values just entered. It returns false after
   * showing a message for the first value that fails.
   */
  private boolean validateInputs() {
    saveRows();
    Hashtable source=(Hashtable)rowData.get(
      currentIndex), normalMap=Globals.unitConverter.toStoredUnits(
        source);
    boolean valid=true;
    String errorField=null;
    // display error message if a problem is encountered
    PromptDialog dialog=new PromptDialog(
      owner,strings[95],300,90);
    try {
        // errorField is set before each read. A missing value makes doubleValue throw, and the
        // catch then names the field that was being read.
        errorField=strings[102];
        Double values=SwingUtils.getDouble(normalMap,
          strings[58],(Double)null);
        // This value must be at least 1 once converted to the strings[61] unit; a value of 0.5 in
        // that unit is rejected.
        if(Globals.unitConverter.getValueInUnit(strings[61],values.doubleValue()) < 1) {
          dialog.showMessage(strings[108]);
          return(false);
        }
        errorField=strings[91];
        values=SwingUtils.getDouble(normalMap,
          strings[55],(Double)null);
        // The next four values must be strictly positive; zero fails.
        if(values.doubleValue() <= 0) {
          dialog.showMessage(strings[110]);
          return(false);
        }
        errorField=strings[82];
        values=SwingUtils.getDouble(normalMap,
          strings[97],(Double)null);
        if(values.doubleValue() <= 0) {
          dialog.showMessage(strings[56]);
          return(false);
        }
        errorField=strings[64];
        values=SwingUtils.getDouble(normalMap,
          strings[88],(Double)null);
        if(values.doubleValue() <= 0) {
          dialog.showMessage(strings[70]);
          return(false);
        }
        errorField=strings[67];
        values=SwingUtils.getDouble(normalMap,
          strings[32],(Double)null);
        if(values.doubleValue() <= 0) {
          dialog.showMessage(strings[59]);
          return(false);
        }
        errorField=strings[45];
        values=SwingUtils.getDouble(normalMap,
          strings[9],(Double)null);
        // The last two values must lie within 0 to 1 inclusive, so both 0 and 1 pass and 1.01
        // fails.
        if(values.doubleValue() < 0 || values.doubleValue() > 1) {
          dialog.showMessage(strings[33]);
          return(false);
        }
        errorField=strings[6];
        values=SwingUtils.getDouble(normalMap,
          strings[25],(Double)null);
        if(values.doubleValue() < 0 || values.doubleValue() > 1) {
          dialog.showMessage(strings[119]);
          return(false);
        }
        // Cleared after the checks, so an exception with no field recorded gets the generic
        // message.
        errorField=null;
    }
    catch(Exception e) {
      if(errorField == null)
        dialog.showMessage(strings[69]);
      else {
        dialog.showMessage(strings[36]+errorField);
      }
      return(false);
    }
    // Reaching this point means every check passed.
    return(valid);
  }

  /**
   * Does nothing if validation fails. Otherwise it copies the chosen fields, then moves back for
   * strings[60] or forward for strings[72], without going past either end; any other command
   * reloads the same row.
   */
  private void navigate(String actionCommand) {
    // save row data
    if(!validateInputs())
      return;
    applyCopyOptions();
    if(actionCommand.equals(strings[60]) && !atFirst) {
      // decrement row index
      currentIndex--;
    }
    else if(actionCommand.equals(strings[72]) && !atLast) {
      // increment row index
      currentIndex++;
    }
    // The stored bounds are converted back with getValueInUnit because loadEntry converts its
    // arguments again.
    loadEntry(currentIndex,Globals.unitConverter.getValueInUnit(strings[21],minValue),
      Globals.unitConverter.getValueInUnit(strings[21],maxValue));
    // Keeps the chart's selection in step with the row being edited.
    mainPanel.selectedIndex=currentIndex;
    mainPanel.repaint();
  }
  
  /**
   * Static entry point that the navigation actions can call with the dialog they hold.
   */
  static void navigate(SettingsDialog9 dialog,String actionCommand) {
    dialog.navigate(actionCommand);
  }

  // keeps the edited rows once they pass the checks
  static void accept(SettingsDialog9 dialog) {
    if(!dialog.validateInputs())
      return;
    dialog.applyCopyOptions();
    // The edited list replaces the global layers only here, after validation and copying have run.
    Globals.settings.layers=dialog.rowData;
    dialog.modified=true;
    dialog.confirmed=true;
    dialog.dispose();
  }

  /**
   * saveRows runs again here, so copying uses the row as it is currently shown.
   */
  public void applyCopyOptions() {
    // save changes to rowData
    saveRows();
    boolean theCopyNames=copyNames.isSelected();
    boolean theCopyLeftValues=copyLeftValues.isSelected();
    boolean theCopyRightValues=copyRightValues.isSelected();
    copyToNeighbors(currentIndex,theCopyNames,theCopyLeftValues,
      theCopyRightValues);
  }

  /**
   * Copies the current row's chosen fields into the rows next to it, but only across the unbroken
   * run of neighbours whose strings[7] flag is true.
   */
  private void copyToNeighbors(int index,boolean theCopyNames,
    boolean theCopyLeftValues,boolean theCopyRightValues) {
    if(!theCopyNames && !theCopyLeftValues && !theCopyRightValues)
      return;
    Hashtable source=(Hashtable)rowData.get(index);
    // get range
    int fromIndex=0, toIndex=rowData.size()-1;
    // Scans outward in both directions. For index 3, with rows 4 and 5 true, row 6 false and row 2
    // false, the range is 3 to 5. The current row's own flag is not checked.
    for(int i=index+1;i < rowData.size();i++) {
      if(!SwingUtils.getBoolean((Hashtable)rowData.get(i),
        strings[7],false)) {
        toIndex=i-1;
        break;
      }
    }
    for(int i=index-1;i >= 0;i--) {
      if(!SwingUtils.getBoolean((Hashtable)rowData.get(i),
        strings[7],false)) {
        fromIndex=i+1;
        break;
      }
    }
    // Only the current row is in range, so there is nothing to copy.
    if(fromIndex == index && toIndex == index)
      // nothing to copy
      return;
    Hashtable csvTable=SwingUtils.getTable(source,
      strings[109],(Hashtable)null);
    Hashtable xmlTable=SwingUtils.getTable(source,
      strings[23],(Hashtable)null);
    // Missing names fall back to the first plain and first flagged palette names, so destinations
    // always receive a name.
    String csvFolder=SwingUtils.getString(source,
      strings[13],(String)Globals.colorPalette.plainNames.firstElement());
    String xmlFile=SwingUtils.getString(source,
      strings[11],(String)Globals.colorPalette.flaggedNames.firstElement());
    Boolean grouped=SwingUtils.getBoolean(source,
      strings[7],false);
    Hashtable destination=null;
    // try each row in range
    for(int i=fromIndex;i <= toIndex;i++) {
      if(i == index)
        continue;
      destination=(Hashtable)rowData.get(i);
      // When the source's strings[7] flag is false, copying names also turns on both value copies.
      // Because the parameters are changed, this holds for every later row in the loop.
      if(theCopyNames) {
        destination.put(strings[13],csvFolder);
        destination.put(strings[11],xmlFile);
        if(!grouped) {
          theCopyLeftValues=true;
          theCopyRightValues=true;
        }
      }
      if(theCopyLeftValues) {
        // A grouped source passes on its strings[109] table and sets the flag in the destination.
        // An ungrouped source clears the flag there instead.
        if(grouped) {
          destination.put(strings[109],
            SwingUtils.copyHashtable(csvTable));
          destination.put(strings[7],true);
        }
        else
          destination.put(strings[7],false);
      }
      // Same rule for the right-hand values, using the strings[23] table and the strings[40] flag.
      if(theCopyRightValues) {
        if(grouped) {
          destination.put(strings[23],
            SwingUtils.copyHashtable(xmlTable));
          destination.put(strings[40],true);
        }
        else
          destination.put(strings[40],false);
      }
    }
  }
  
  /**
   * Builds the 13 descriptors in display order. strings[73] names the row key and strings[116]
   * names the field type, and loadEntry reads both.
   */
  private void initEntries() {
    entries=new Vector();
    Hashtable next=new Hashtable();
    next.put(strings[73], strings[1]);
    next.put(strings[116], strings[37]);
    next.put(strings[117], strings[22]);
    next.put(strings[31], strings[65]);
    next.put(strings[50], Globals.unitConverter.getUnitName());
    // Unit names and unit settings are read once, when the dialog is built.
    next.put(strings[5], 3);
    entries.add(next);
    next=new Hashtable();
    next.put(strings[73], strings[120]);
    next.put(strings[116], strings[105]);
    next.put(strings[106], strings[42]);
    next.put(strings[14], strings[94]);
    next.put(strings[34], Globals.unitConverter.getSetting(strings[74]));
    next.put(strings[76], 0);
    entries.add(next);
    next=new Hashtable();
    next.put(strings[73], strings[100]);
    next.put(strings[116], strings[105]);
    next.put(strings[106], strings[99]);
    next.put(strings[14], strings[94]);
    next.put(strings[34], Globals.unitConverter.getSetting(strings[57]));
    next.put(strings[76], 2);
    entries.add(next);
    // An empty descriptor acts as a spacer; such rows are loaded from overrides. The spacers sit
    // at positions 3, 6 and 10.
    next=new Hashtable();
    entries.add(next);
    next=new Hashtable();
    next.put(strings[73], strings[85]);
    next.put(strings[116], strings[103]);
    next.put(strings[106], strings[62]);
    next.put(strings[14], strings[68]);
    next.put(strings[118], true);
    next.put(strings[52], true);
    entries.add(next);
    next=new Hashtable();
    next.put(strings[73], strings[41]);
    next.put(strings[116], strings[105]);
    next.put(strings[106], strings[18]);
    next.put(strings[14], strings[94]);
    next.put(strings[34], Globals.unitConverter.getSetting(strings[46]));
    next.put(strings[113], false);
    next.put(strings[76], 0);
    entries.add(next);
    next=new Hashtable();
    entries.add(next);
    next=new Hashtable();
    next.put(strings[73], strings[83]);
    next.put(strings[116], strings[104]);
    next.put(strings[106], strings[78]);
    next.put(strings[14], strings[114]);
    next.put(strings[38], Globals.colorPalette.plainNames);
    entries.add(next);
    // Records position 7, the palette choice row, which loadEntry keeps sticky.
    fixedIndex=entries.size()-1;
    next=new Hashtable();
    next.put(strings[73], strings[15]);
    next.put(strings[116], strings[105]);
    next.put(strings[106], strings[10]);
    next.put(strings[14], strings[94]);
    next.put(strings[76], 2);
    entries.add(next);
    next=new Hashtable();
    next.put(strings[73], strings[29]);
    next.put(strings[116], strings[104]);
    next.put(strings[106], strings[3]);
    next.put(strings[14], strings[71]);
    next.put(strings[87], Globals.colorPalette.flaggedNames);
    entries.add(next);
    next=new Hashtable();
    entries.add(next);
    next=new Hashtable();
    next.put(strings[73], strings[16]);
    next.put(strings[116], strings[103]);
    next.put(strings[106], strings[80]);
    next.put(strings[14], strings[123]);
    next.put(strings[113], true);
    next.put(strings[98], strings[27]);
    next.put(strings[17], Globals.settings.order);
    entries.add(next);
    // Records position 11 as the first option row, used by applyChoice.
    firstOptionIndex=entries.size()-1;
    next=new Hashtable();
    next.put(strings[73], strings[2]);
    next.put(strings[116], strings[103]);
    next.put(strings[106], strings[63]);
    next.put(strings[14], strings[123]);
    next.put(strings[113], true);
    next.put(strings[98], strings[49]);
    next.put(strings[121], Globals.settings.order);
    entries.add(next);
    // Records position 12 as the second option row, used by applyChoice and setSecondOptionFlag.
    secondOptionIndex=entries.size()-1;
  }
}
