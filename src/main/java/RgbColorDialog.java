/*
 * Provides a small modal dialog for typing red, green and blue values. The constructor stores the
 * starting color, sets the title, size and modality, places the window at the given screen point,
 * and calls layoutComponents. layoutComponents fills three text fields with that color's
 * components under colored label strips and adds an apply button driven by an action constructed
 * with this dialog. After the dialog closes, callers read the public accepted flag and then
 * getColor.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
  * The dialog class provides a simple means of entering values of
  * R, G, and B for setting a color.
  */
public class RgbColorDialog  extends JDialog {

  JPanel contentPanel;
  /**
   * Holds the color passed to the constructor; getColor returns whatever this field holds.
   */
  Color color;
  /**
   * Public and false until something sets it; chooseCustomColor reads it before taking the color.
   */
  public boolean accepted = false;

  Action applyAction = new ApplyColorAction(this);
  Border border;

  JLabel redLabel = new JLabel();
  JTextField redField = new JTextField();
  JLabel greenLabel = new JLabel();
  JTextField greenField = new JTextField();
  JLabel blueLabel = new JLabel();
  JTextField blueField = new JTextField();
  JButton applyButton = new JButton(applyAction);

  private static final String messages[];

  static {
    String[] decoded = new String[2];
    // Pre-filling with empty strings keeps both slots non-null even if unpack writes fewer
    // entries.
    java.util.Arrays.fill(decoded, "");
    unpack("", (char) 2, 27, decoded, 0);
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
    while (pos < packed.length()) {
      char[] chars = packed.substring(pos, pos + length).toCharArray();
      int k = 0;
      do {
        int mask;
        switch (k % 7) {
          case 0: mask = 52; break;
          case 1: mask = 73; break;
          case 2: mask = 87; break;
          case 3: mask = 108; break;
          case 4: mask = 118; break;
          case 5: mask = 42; break;
          default: mask = 121; break;
        }
        // The masks here cycle 52, 73, 87, 108, 118, 42, 121; for key 27 at k = 0 the XOR value is
        // 27 ^ 52 = 47.
        chars[k] = (char) (chars[k] ^ (key ^ mask));
        k++;
      } while (k < chars.length);
      out[count++] = new String(chars).intern();
      pos += length;
      if (pos >= packed.length()) {
        return count;
      }
      length = packed.charAt(pos);
      pos++;
    }
    return count;
  }

  /**
   * p is a screen point. c must be non-null, or the first getRed in layoutComponents throws; that
   * exception is printed and the remaining components are never added.
   */
  public RgbColorDialog(Point p, Color c) {
    this.setResizable(false);
    color = c;
    this.setTitle(messages[1]);
    this.setSize(new Dimension(163, 116));
    this.setModal(true);
    this.setLocation(p);
    try {
      layoutComponents();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void layoutComponents() throws Exception {

    contentPanel = (JPanel)this.getContentPane();
    contentPanel.setLayout(null);

    border = BorderFactory.createLineBorder(Color.gray, 1);

    // Each channel gets a 40 px column at x = 18, 58 and 98, with a colored 10 px strip at y = 15
    // directly above an 18 px field at y = 25.
    redLabel.setBounds(new Rectangle(18, 15, 40, 10));
    redLabel.setOpaque(true);
    redLabel.setBackground(Color.red);

    redField.setBorder(border);
    redField.setBackground(Color.white);
    // Each field starts with the incoming component as a decimal number from 0 to 255.
    redField.setText(Integer.toString(color.getRed()));
    redField.setBounds(new Rectangle(18, 25, 41, 18));

    greenLabel.setBounds(new Rectangle(58, 15, 40, 10));
    greenLabel.setOpaque(true);
    greenLabel.setBackground(Color.green);

    greenField.setBorder(border);
    greenField.setBackground(Color.white);
    greenField.setText(Integer.toString(color.getGreen()));
    greenField.setBounds(new Rectangle(58, 25, 41, 18));

    blueLabel.setBounds(new Rectangle(98, 15, 41, 10));
    blueLabel.setOpaque(true);
    blueLabel.setBackground(Color.blue);

    blueField.setBorder(border);
    blueField.setBackground(Color.white);
    blueField.setText(Integer.toString(color.getBlue()));
    blueField.setBounds(new Rectangle(98, 25, 41, 18));

    // At x = 53 with width 50, the button sits roughly centered under the three columns.
    applyButton.setBounds(new Rectangle(53, 57, 50, 20));;
    applyButton.setText(messages[0]);
    applyButton.setDefaultCapable(false);

    // The order of adding does not affect placement, since each child has fixed bounds under the
    // null layout.
    contentPanel.add(greenField, null);
    contentPanel.add(redLabel, null);
    contentPanel.add(greenLabel, null);
    contentPanel.add(blueLabel, null);
    contentPanel.add(blueField, null);
    contentPanel.add(redField, null);
    contentPanel.add(applyButton, null);
  }

  public Color getColor() {
    return color;
  }
}
