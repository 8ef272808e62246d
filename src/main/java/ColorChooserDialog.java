/*
 * Builds a modal color picker made of a 6-row by 8-column grid of 48 swatch buttons, with a wide
 * OK button and a small edit button underneath that both show the current color. All swatch
 * buttons share one action object built with this dialog. The OK button gets a
 * ColorChooserCloseListener and the edit button an EditListener, each given this dialog.
 * chooseCustomColor opens a modal RgbColorDialog at the edit button's screen position and, if that
 * dialog was accepted, copies its color into selectedColor. The static initializer fills the
 * messages table at class load, before any constructor reads titles or labels from it.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
  * A modal color chooser offering a palette of swatches and a button for
  * entering a custom RGB value.
  */
public class ColorChooserDialog  extends JDialog {

  JPanel contentPanel;
  /**
   * Parallel to swatchButtons: slot n of each array holds the color and the button for the same
   * grid cell, so both need 48 slots, 6 rows times 8 columns.
   */
  Color[] swatchColors = new Color[48];
  JButton[] swatchButtons = new JButton[48];
  Border border;
  /**
   * Public, so callers can read it directly as well as through getSelectedColor; it stays null
   * until layoutComponents sets it to the first swatch.
   */
  public Color selectedColor = null;

  /**
   * One action instance is shared by every swatch button and is constructed with this dialog as
   * its argument.
   */
  Action swatchAction = new SwatchAction(this);
  JButton okButton = new JButton();
  JButton editButton = new JButton();

  private static final String messages[];

  static {
    String[] decoded = new String[7];
    // Pre-filling with empty strings keeps every slot non-null even where unpack writes nothing.
    java.util.Arrays.fill(decoded, "");
    // The second call starts at the count the first call returns, so its entries follow directly
    // without overwriting earlier ones.
    int count = unpack("", (char) 5, 27, decoded, 0);
    unpack("", (char) 4, 69, decoded, count);
    messages = decoded;
  }

  /**
    * Splits a packed literal into segments, each preceded by its length
    * (the first length is given), and unmasks every character.
    */
  private static int unpack(String packed, char firstLength, int key, String[] out, int start) {
    int count = start;
    int length = firstLength;
    int pos = 0;
    // Each segment is followed by one char holding the next segment's length. With firstLength 5,
    // chars 0 to 4 form the first entry, char 5 is a length, and the next segment begins at char
    // 6.
    while (pos < packed.length()) {
      char[] chars = packed.substring(pos, pos + length).toCharArray();
      int k = 0;
      // The do-while touches chars[0] before its test, so every segment must be at least one char
      // long.
      do {
        int mask;
        switch (k % 7) {
          case 0: mask = 45; break;
          case 1: mask = 79; break;
          case 2: mask = 114; break;
          case 3: mask = 49; break;
          case 4: mask = 98; break;
          case 5: mask = 109; break;
          default: mask = 21; break;
        }
        // Each char is XORed with key ^ mask, and mask cycles through seven values by position
        // within the segment; for key 27 at k = 1 this is 27 ^ 79 = 84.
        chars[k] = (char) (chars[k] ^ (key ^ mask));
        k++;
      } while (k < chars.length);
      out[count++] = new String(chars).intern();
      pos += length;
      // Returning here avoids reading a length char past the end of the literal.
      if (pos >= packed.length()) {
        return count;
      }
      length = packed.charAt(pos);
      pos++;
    }
    return count;
  }

  public ColorChooserDialog(JFrame parent) {
    super(parent, messages[6], true);
    this.setResizable(false);
    this.setLocation(SwingUtils.centerOver(this, parent));
    // Any exception from layout is printed and swallowed, so the dialog is still constructed,
    // possibly with only some of its components added.
    try  { layoutComponents(); }
    catch (Exception ex) { ex.printStackTrace(); }
  }

  public ColorChooserDialog(JDialog parent) {
    super(parent, messages[0], true);
    this.setResizable(false);
    this.setLocation(SwingUtils.centerOver(this, parent));
    try {
      layoutComponents();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void layoutComponents() throws Exception {
    boolean active = Theme.isActive();

    this.initSwatchColors();
    // Starts as swatch 0, white; the bottom buttons' tooltips are only set later, by
    // setSelectedColor or chooseCustomColor.
    selectedColor = swatchColors[0];

    contentPanel = (JPanel)this.getContentPane();
    // With no layout manager, every child needs explicit bounds, which are set below.
    contentPanel.setLayout(null);
    this.setSize(new Dimension(197, 202));

    border = BorderFactory.createLineBorder(Color.gray, 1);

    int i, j;
    for (i=0; i<6; i++) {
      for (j=0; j<8; j++) {
        // Row-major index: for row i = 2 and column j = 3 the index is 19 and the button sits at x
        // = 76, y = 54. The 22 px pitch leaves 6 px between the 16 px swatches.
        int index = j + i*8;
        int x = 10 + j * 22;
        int y = 10 + i * 22;
        swatchButtons[index] = new JButton(swatchAction);
        swatchButtons[index].setBounds(new Rectangle(x, y, 16, 16));
        swatchButtons[index].setBackground(this.swatchColors[index]);
        swatchButtons[index].setBorder(border);
        swatchButtons[index].setFocusable(false);
        // Switching off the content-area fill while keeping the button opaque lets the background
        // color show as a flat square inside the gray border.
        swatchButtons[index].setContentAreaFilled(false);
        swatchButtons[index].setOpaque(true);
        swatchButtons[index].setToolTipText(this.colorTooltip(this.swatchColors[index]));
        contentPanel.add(swatchButtons[index], null);
      }
    }

    // The last swatch row ends at y = 136, so the two buttons at y = 140 sit just below the grid.
    okButton.setBounds(new Rectangle(10, 140, 151, 19));
    okButton.setBackground(selectedColor);
    okButton.setFocusable(false);
    okButton.addActionListener(new ColorChooserCloseListener(this));
    okButton.setText(messages[3]);
    okButton.setBorder(border);
    okButton.setContentAreaFilled(false);
    okButton.setOpaque(true);

    editButton.setBounds(new Rectangle(160, 140, 20, 19));
    editButton.setBackground(selectedColor);
    editButton.setFocusable(false);
    editButton.addActionListener(new EditListener(this));
    editButton.setText(messages[1]);
    editButton.setBorder(border);
    editButton.setContentAreaFilled(false);
    editButton.setOpaque(true);

    contentPanel.add(okButton, null);
    contentPanel.add(editButton, null);
  }

  /**
   * Interleaves messages entries with the red, green and blue components (0 to 255); c must be
   * non-null.
   */
  private String colorTooltip(Color c) {
    return messages[2] + c.getRed() + 
            messages[4] + c.getGreen() + messages[5] + c.getBlue();

  }

  /**
   * Row 0 holds light tints. Each later row starts with a gray that steps 214, 173, 132, 91 and
   * then black at index 40. The gray is followed by red, orange, yellow, green, cyan, blue and
   * magenta at falling intensity, for example 255, 204, 153, 127 and 76 down the red column.
   */
  private void initSwatchColors() {
    swatchColors[0] = new Color(255, 255, 255);
    swatchColors[1] = new Color(255, 127, 127);
    swatchColors[2] = new Color(255, 191, 127);
    swatchColors[3] = new Color(255, 255, 127);
    swatchColors[4] = new Color(127, 255, 127);
    swatchColors[5] = new Color(127, 255, 255);
    swatchColors[6] = new Color(127, 127, 255);
    swatchColors[7] = new Color(255, 127, 255);

    swatchColors[8] = new Color(214, 214, 214);
    swatchColors[9] = new Color(255, 0, 0);
    swatchColors[10] = new Color(255, 127, 0);
    swatchColors[11] = new Color(255, 225, 0);
    swatchColors[12] = new Color(0, 255, 0);
    swatchColors[13] = new Color(0, 255, 255);
    swatchColors[14] = new Color(0, 0, 255);
    swatchColors[15] = new Color(255, 0, 255);

    swatchColors[16] = new Color(173, 173, 173);
    swatchColors[17] = new Color(204, 0, 0);
    swatchColors[18] = new Color(204, 102, 0);
    swatchColors[19] = new Color(204, 204, 0);
    swatchColors[20] = new Color(0, 204, 0);
    swatchColors[21] = new Color(0, 204, 204);
    swatchColors[22] = new Color(0, 0, 204);
    swatchColors[23] = new Color(204, 0, 204);

    swatchColors[24] = new Color(132, 132, 132);
    swatchColors[25] = new Color(153, 0, 0);
    swatchColors[26] = new Color(153, 76, 0);
    swatchColors[27] = new Color(153, 153, 0);
    swatchColors[28] = new Color(0, 153, 0);
    swatchColors[29] = new Color(0, 153, 153);
    swatchColors[30] = new Color(0, 0, 153);
    swatchColors[31] = new Color(153, 0, 153);

    swatchColors[32] = new Color(91, 91, 91);
    swatchColors[33] = new Color(127, 0, 0);
    swatchColors[34] = new Color(127, 63, 0);
    swatchColors[35] = new Color(127, 127, 0);
    swatchColors[36] = new Color(0, 127, 0);
    swatchColors[37] = new Color(0, 127, 127);
    swatchColors[38] = new Color(0, 0, 127);
    swatchColors[39] = new Color(127, 0, 127);

    swatchColors[40] = new Color(0, 0, 0);
    swatchColors[41] = new Color(76, 0, 0);
    swatchColors[42] = new Color(76, 38, 0);
    swatchColors[43] = new Color(76, 76, 0);
    swatchColors[44] = new Color(0, 76, 0);
    swatchColors[45] = new Color(0, 76, 76);
    swatchColors[46] = new Color(0, 0, 76);
    swatchColors[47] = new Color(76, 0, 76);
  }

  /**
   * Updates only the two bottom buttons, not the swatches; c must be non-null because its
   * components are read.
   */
  public void setSelectedColor(Color c) {
    selectedColor = c;
    boolean toggled = Theme.isToggled();
    okButton.setBackground(selectedColor);
    okButton.setToolTipText(this.colorTooltip(selectedColor));
    editButton.setBackground(selectedColor);
    editButton.setToolTipText(this.colorTooltip(selectedColor));
    // A component sum below 380 counts as dark and gets white text: (204, 102, 0) sums to 306 and
    // stays white, while (255, 255, 127) sums to 637 and gets black. When Theme.isToggled() is
    // true, the dark case falls through and also ends black.
    if (selectedColor.getRed() + selectedColor.getGreen() + selectedColor.getBlue() < 380) {
      okButton.setForeground(Color.white);
      editButton.setForeground(Color.white);
      if (!toggled) {
        return;
      }
    }
    okButton.setForeground(Color.black);
    editButton.setForeground(Color.black);
  }

  public Color getSelectedColor() {
    return selectedColor;
  }

  void close(ActionEvent e) {
    // Disposing the modal dialog ends the caller's blocking setVisible(true) call; the event
    // argument is not used.
    this.dispose();
  }

  void chooseCustomColor(ActionEvent e) {
    Point location = new Point(0, 0);
    // Converting the edit button's own origin gives its top-left corner in screen coordinates,
    // which is where the RGB dialog opens.
    SwingUtilities.convertPointToScreen(location, editButton);
    boolean active = Theme.isActive();
    RgbColorDialog dlg = new RgbColorDialog(location, selectedColor);
    // RgbColorDialog is modal, so this call blocks until it closes; its accepted flag and its
    // color are read only afterwards.
    dlg.setVisible(true);
    if (dlg.accepted) {
      selectedColor = dlg.getColor();
      okButton.setBackground(selectedColor);
      okButton.setToolTipText(this.colorTooltip(selectedColor));
      editButton.setBackground(selectedColor);
      editButton.setToolTipText(this.colorTooltip(selectedColor));
      // Uses the same 380 threshold as setSelectedColor, but here a dark color keeps white text
      // only while Theme.isActive() is true.
      if (selectedColor.getRed() + selectedColor.getGreen() + selectedColor.getBlue() < 380) {
        okButton.setForeground(Color.white);
        editButton.setForeground(Color.white);
        if (active) {
          return;
        }
      }
      okButton.setForeground(Color.black);
      editButton.setForeground(Color.black);
    }
  }
}
