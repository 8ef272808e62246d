import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class SettingsDialog10 extends JDialog {

  JDialog parentDialog;
  JFrame parentFrame;
  boolean autoSave = false;
  JPanel contentPanel;
  SettingPanel[] rows;
  Vector entries;
  int[] columnWidths = {128, 225};
  public boolean accepted = false;
  JButton leftButton = new JButton();
  JButton rightButton = new JButton();
  Action leftAction = new LeftAction2(this);
  JButton leftActionButton = new JButton(leftAction);
  Action rightAction = new RightAction2(this);
  JButton rightActionButton = new JButton(rightAction);
  private static final String[] strings;

  // Decodes the packed string table.
  static {
    String[] decoded = new String[62];
    java.util.Arrays.fill(decoded, "");
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char partLength = '\u0006';
    int pos = -1;
    int seed = 9;
    boolean lastPart = false;
    while (packedLength > 0) {
      pos++;
      char[] chars = packed.substring(pos, pos + partLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 21;
            break;
          case 1:
            mask = 91;
            break;
          case 2:
            mask = 30;
            break;
          case 3:
            mask = 116;
            break;
          case 4:
            mask = 64;
            break;
          case 5:
            mask = 76;
            break;
          default:
            mask = 34;
            break;
        }
        chars[index] = (char) (chars[index] ^ (seed ^ mask));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      pos += partLength;
      if (pos < packedLength) {
        partLength = packed.charAt(pos);
        continue;
      }
      if (lastPart)
        break;
      lastPart = true;
      packed = "";
      packedLength = "".length();
      partLength = '\b';
      pos = -1;
      seed = 49;
    }
    strings = decoded;
  }

  public SettingsDialog10(JDialog d, boolean showAllSettings) {
    super(d, strings[30], true);
    setResizable(false);
    setSize(420, 390);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dialogSize = getSize();
    if (dialogSize.height > screenSize.height)
       dialogSize.height = screenSize.height;
    if (dialogSize.width > screenSize.width)
       dialogSize.width = screenSize.width;
    setLocation(SwingUtils.centerOver(this, d));
    this.parentDialog = d;
    this.parentFrame = null;
    this.autoSave = showAllSettings;
    initEntries();
    try {
      layoutButtons();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      accepted = false;
      dispose();
    }
    e.getID();
  }

  private void layoutButtons() {
    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    this.contentPanel = (JPanel)getContentPane();
    this.contentPanel.setLayout(null);

    this.leftButton.setBounds(new Rectangle(8, 8, this.columnWidths[0]-1, 18));
    this.leftButton.setText(strings[60]);
    this.leftButton.setFocusable(false);
    this.leftButton.setDefaultCapable(false);
    this.leftButton.setContentAreaFilled(false);
    this.leftButton.setOpaque(true);
    this.leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
    this.leftButton.setBackground(Theme.headerBackground);
    this.leftButton.setForeground(Theme.headerForeground);
    this.contentPanel.add(leftButton, null);
    this.rightButton.setBounds(new Rectangle(this.leftButton.getX()+this.leftButton.getWidth(), 8, this.columnWidths[1]-1, 18));
    this.rightButton.setText(strings[26]);
    this.rightButton.setFocusable(false);
    this.rightButton.setDefaultCapable(false);
    this.rightButton.setContentAreaFilled(false);
    this.rightButton.setOpaque(true);
    this.rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
    this.rightButton.setBackground(Theme.headerBackground);
    this.rightButton.setForeground(Theme.headerForeground);
    this.contentPanel.add(rightButton, null);
    this.leftActionButton.setDefaultCapable(false);
    this.leftActionButton.setMargin(new Insets(2, 2, 2, 2));
    this.leftActionButton.setText(strings[31]);
    this.rightActionButton.setMargin(new Insets(2, 2, 2, 2));
    this.rightActionButton.setText(strings[7]);
    this.rightActionButton.setDefaultCapable(false);
    this.contentPanel.add(leftActionButton, null);
    this.contentPanel.add(rightActionButton, null);
  }

  public void populateRows(Hashtable source, boolean test) {
    this.rows = new SettingPanel[entries.size()];
    for (int i = 0; i < entries.size(); ++i) {
      if (this.parentDialog != null)
        this.rows[i] = new SettingPanel(this.parentDialog, this.columnWidths);
      else
        this.rows[i] = new SettingPanel(this.parentFrame, this.columnWidths);
      Hashtable settings = (Hashtable)this.entries.get(i);
      String type = SwingUtils.getString(settings, strings[41], "");
      String key = SwingUtils.getString(settings, strings[58], "");
      if (key.equals(strings[46]))
        settings.put(strings[1], Boolean.valueOf(test));
      boolean overrideValue = false;
      if (type.equals(strings[57])) {
        Double v = SwingUtils.getDouble(source, key,
          SwingUtils.getDouble(settings, strings[3], (Double)null));
        if (v != null)
          settings.put(strings[3], v);
        else
          overrideValue = true;
      } else if (type.equals(strings[50])) {
        Integer v = SwingUtils.getInteger(source, key,
          SwingUtils.getInteger(settings, strings[3], (Integer)null));
        if (v != null)
          settings.put(strings[3], v);
        else
          overrideValue = true;
      } else if (type.equals(strings[0])) {
        String v = SwingUtils.getString(source, key,
          SwingUtils.getString(settings, strings[3], (String)null));
        if (v != null)
          settings.put(strings[3], v);
        else
          overrideValue = true;
      } else if (type.equals(strings[49])) {
        Boolean v = SwingUtils.getBoolean(source, key,
          SwingUtils.getBoolean(settings, strings[3], (Boolean)null));
        if (v != null)
          settings.put(strings[3], v);
        else
          overrideValue = true;
      } else if (type.equals(strings[40])) {
        Vector v = SwingUtils.getVector(source, key,
          SwingUtils.getVector(settings, strings[3], (Vector)null));
        this.rows[i].items = v;
        if (v != null)
          settings.put(strings[3], v);
        else
          overrideValue = true;
      }
      if (overrideValue || key.equals(strings[37]))
        this.rows[i].load(new Hashtable());
      else
        this.rows[i].load(settings);
      this.rows[i].setBounds(new Rectangle(8, 26 + i * 17, 352, 18));
      this.contentPanel.add(this.rows[i], null);
    }
    int h = 95 + 17 * (entries.size() + 1);
    setSize(new Dimension(374, h));
    this.leftActionButton.setBounds(new Rectangle(252, h - 65, 50, 21));
    this.rightActionButton.setBounds(new Rectangle(310, h - 65, 50, 21));
  }

  public void collectValues(Hashtable values) {
    if (values == null)
      values = new Hashtable();
    for (int i = 0; i < this.entries.size(); ++i) {
      Hashtable row = (Hashtable)entries.get(i);
      this.rows[i].save(row);
      String type = SwingUtils.getString(row, strings[16], "");
      String key = SwingUtils.getString(row, strings[11], "");
      if (key.equals(strings[33]))
        continue;
      if (type.equals(strings[20]))
        values.put(key, SwingUtils.getDouble(row, strings[8], (Double)null));
      else if (type.equals(strings[4]))
        values.put(key, SwingUtils.getInteger(row, strings[3], (Integer)null));
      else if (type.equals(strings[61]))
        values.put(key, SwingUtils.getString(row, strings[3], (String)null));
      else if (type.equals(strings[13]))
        values.put(key, SwingUtils.getBoolean(row, strings[3], (Boolean)null));
      else if (type.equals(strings[24]))
        values.put(key, SwingUtils.getVector(row, strings[3], (Vector)null));
    }
  }

  private boolean validateInput() {
    PromptDialog promptDialog = null;
    PromptDialog confirmDialog = null;
    if (this.parentDialog != null) {
      promptDialog = new PromptDialog(this.parentDialog, strings[15], 300, 90);
      confirmDialog = new PromptDialog(this.parentDialog, strings[59], 300, 120);
    } else {
      promptDialog = new PromptDialog(this.parentFrame, strings[52], 300, 90);
      confirmDialog = new PromptDialog(this.parentFrame, strings[5], 300, 120);
    }
    try {
      Hashtable values = new Hashtable();
      collectValues(values);
      String destPath = SwingUtils.getString(values, strings[21], Globals.userHome);
      if (!StringUtil.fileExists(destPath)) {
        confirmDialog.showConfirm(destPath + strings[23], false);
        if (confirmDialog.isDismissed)
          return false;
        if (!(new File(destPath)).mkdir()) {
          promptDialog.showMessage(strings[22] + destPath);
          return false;
        }
      }
      String fileName = SwingUtils.getString(values, strings[34], "");
      if (fileName.equals("")) {
        promptDialog.showMessage(strings[56]);
        return false;
      }
      String extension = SwingUtils.getString(values, strings[47], "");
      if (!StringUtil.isValidFileName(extension + "" + fileName)) {
        promptDialog.showMessage(strings[28]);
        return false;
      }
      String absolutePath = SwingUtils.appendFileSeparator(destPath) + extension + "" + fileName;
      boolean captureScreen = SwingUtils.getBoolean(values, strings[48], Boolean.valueOf(true)).booleanValue();
      if (StringUtil.fileExists(absolutePath)) {
        try {
          if (captureScreen)
            return true;
        } catch (Exception exception) {
          throw exception;
        }
        promptDialog.showMessage(strings[42]);
        return false;
      }
      return true;
    } catch (Exception e) {
      promptDialog.showMessage(strings[6]);
      return false;
    }
  }

  private void initEntries() {
    this.entries = new Vector();
    Hashtable h = new Hashtable();
    h.put(strings[58], strings[14]);
    h.put(strings[41], strings[0]);
    h.put(strings[39], strings[32]);
    h.put(strings[54], strings[43]);
    h.put(strings[3], Globals.userHome);
    this.entries.add(h);
    h = new Hashtable();
    h.put(strings[58], strings[29]);
    h.put(strings[41], strings[0]);
    h.put(strings[19], strings[12]);
    h.put(strings[25], strings[2]);
    h.put(strings[3], strings[36]);
    this.entries.add(h);
    h = new Hashtable();
    Vector v = new Vector();
    v.add(strings[27]);
    v.add(strings[9]);
    h.put(strings[58], strings[51]);
    h.put(strings[41], strings[0]);
    h.put(strings[19], strings[18]);
    h.put(strings[25], strings[44]);
    h.put(strings[17], v);
    h.put(strings[3], strings[35]);
    h.put(strings[45], Boolean.valueOf(true));
    this.entries.add(h);
    this.entries.add(new Hashtable());
    h = new Hashtable();
    h.put(strings[58], strings[53]);
    h.put(strings[41], strings[49]);
    h.put(strings[19], strings[55]);
    h.put(strings[25], strings[38]);
    h.put(strings[10], Boolean.valueOf(true));
    h.put(strings[3], Boolean.valueOf(true));
    this.entries.add(h);
  }

  // Lets the button actions run the input check.
  static boolean runValidation(SettingsDialog10 dialog) {
    return dialog.validateInput();
  }
}
