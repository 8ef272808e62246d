/*
 * Builds a left-aligned toolbar strip with a title, three icon buttons for rotating left, rotating
 * right and resetting, one more icon button, and a status label. The rotate and reset buttons run
 * Action objects that are given this panel, so those actions can call back into rotate,
 * updateLabel or refresh. rotate moves the shared kernel's phase by 10 degrees, keeps it within 0
 * to 360, redraws the main frame and marks the document as having unsaved changes. updateLabel and
 * refresh read Globals.kernel and the frame's menu bar, so both need those objects to exist.
 */
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

public class ToolBarPanel extends JPanel {
  MainFrame frame;
  int index = 1;
  
  JButton resetButton = new JButton();
  JButton helpButton = new JButton();
  JButton aboutButton = new JButton();
  
  Action rotateLeftAction = new RotateLeftAction(this);
  JButton rotateLeftButton = new JButton(rotateLeftAction);
  
  Action rotateRightAction = new RotateRightAction(this);
  JButton rotateRightButton = new JButton(rotateRightAction);

  /**
   * The button for this action is added to the toolbar last among the buttons.
   */
  Action resetAction = new ResetAction2(this);
  JButton resetToolButton = new JButton(resetAction);
  
  JLabel statusLabel;
  
  private static final String s[];
  
  static {
    // Lookup table for the title and tooltip texts, filled from two packed strings in chunks. Each
    // chunk after the first takes its length from the char right after the previous chunk.
    String table[] = new String[5];
    java.util.Arrays.fill(table, "");
    int count = 0;
    
    // The table is stored as two encoded strings of length-prefixed chunks
    String packed = "";
    int length = packed.length();
    int chunkLength = 20;
    int pos = -1;
    while (length > 0) {
      pos++;
      table[count++] = decode(packed.substring(pos, pos + chunkLength), 30);
      pos += chunkLength;
      if (pos >= length) break;
      chunkLength = packed.charAt(pos);
    }
    
    packed = "";
    length = packed.length();
    chunkLength = 16;
    pos = -1;
    while (length > 0) {
      pos++;
      table[count++] = decode(packed.substring(pos, pos + chunkLength), 67);
      pos += chunkLength;
      if (pos >= length) break;
      chunkLength = packed.charAt(pos);
    }
    
    s = table;
  }
  
  /**
   * Each char is XORed with key ^ mask, where mask repeats every seven positions; the same call
   * applied twice gives back the input.
   */
  private static String decode(String chunk, int key) {
    char chars[] = chunk.toCharArray();
    int index = 0;
    do {
      int mask;
      switch (index % 7) {
        case 0: mask = 55; break;
        case 1: mask = 45; break;
        case 2: mask = 126; break;
        case 3: mask = 115; break;
        case 4: mask = 6; break;
        case 5: mask = 74; break;
        default: mask = 60; break;
      }
      chars[index] = (char) (chars[index] ^ (key ^ mask));
      index++;
    } while (index < chars.length);
    return new String(chars).intern();
  }
  
  public ToolBarPanel(MainFrame frame) {
    this.frame = frame;
    
    // A failure inside initComponents is printed and the constructor still returns, leaving the
    // toolbar only partly built.
    try {
      initComponents();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  private void initComponents() throws Exception {
    FlowLayout fl = new FlowLayout(FlowLayout.LEFT);
    
    setLayout(fl);
    setUI(new ToolbarUI(160));
    setBackground(Theme.toolbarBackground);
    fl.setHgap(2);
    fl.setVgap(1);
    
    // This changes the shared ToolTipManager, so tooltips across the whole program use heavyweight
    // popups, not just the ones on this toolbar.
    ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
    
    JLabel titleLabel = new JLabel(s[2]);
    
    rotateLeftButton.setBorder(null);
    rotateLeftButton.setIcon(Icons.rotateLeftIcon);
    rotateLeftButton.setRolloverIcon(Icons.rotateLeftRolloverIcon);
    rotateLeftButton.setPressedIcon(Icons.rotateLeftPressedIcon);
    // An empty border replaces the null set above, so the icon is drawn without any padding.
    rotateLeftButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    rotateLeftButton.setToolTipText(s[3]);
    rotateLeftButton.setFocusable(false);
    rotateLeftButton.setContentAreaFilled(false);
    
    resetButton.setBorder(null);
    resetButton.setIcon(Icons.resetIcon);
    resetButton.setFocusable(false);
    resetButton.setContentAreaFilled(false);
    
    rotateRightButton.setBorder(null);
    rotateRightButton.setIcon(Icons.rotateRightIcon);
    rotateRightButton.setRolloverIcon(Icons.rotateRightRolloverIcon);
    rotateRightButton.setPressedIcon(Icons.rotateRightPressedIcon);
    rotateRightButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    rotateRightButton.setToolTipText(s[0]);
    rotateRightButton.setFocusable(false);
    rotateRightButton.setContentAreaFilled(false);
    
    resetToolButton.setBorder(null);
    resetToolButton.setIcon(Icons.resetToolIcon);
    resetToolButton.setRolloverIcon(Icons.resetToolRolloverIcon);
    resetToolButton.setPressedIcon(Icons.resetToolPressedIcon);
    resetToolButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    resetToolButton.setToolTipText(s[1]);
    resetToolButton.setFocusable(false);
    resetToolButton.setContentAreaFilled(false);
    
    statusLabel = new JLabel("");

    add(titleLabel, null);
    add(rotateLeftButton, null);
    add(resetButton, null);
    add(rotateRightButton, null);
    add(resetToolButton, null);
    add(statusLabel);
  }
  
  /**
   * Shows whatever the kernel describes; it needs Globals.kernel to be set.
   */
  public void updateLabel() {
    statusLabel.setText(Globals.kernel.describe());
  }
  
  public void refresh() {
    frame.menuBar.syncMenuState();
  }

  /**
   * Returns without changes when there is no kernel, so nothing is redrawn and the unsaved flag
   * stays as it was.
   */
  public void rotate(String action) {
    final int flags[] = PipeConfig.getFlags();

    if (Globals.kernel == null) {
      return;
    }

    double inc = 10.0;
    double angle = Globals.kernel.phase;
    
    // An action equal to s[4] adds the step, and any other action subtracts it.
    if (action.equals(s[4])) {
      angle += inc;
      if (flags == null) {
        angle -= inc;
      }
    }
    else {
      angle -= inc;
    }
    
    // Wrap the angle around to stay within 0..360
    if (angle >= 360.0) {
      angle = 0.0;
    }
    else if (angle < 0.0) {
      angle = 360.0 - inc;
    }

    // The new phase is written back before the frame and main panel are refreshed and repainted,
    // so the redraw sees it.
    Globals.kernel.phase = angle;
    frame.refreshState();
    frame.mainPanel.updateView();
    frame.mainPanel.repaint();
    frame.repaint();
    Globals.unsavedChanges = true;
  }
}
