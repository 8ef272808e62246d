/*
 * Builds a three-part status bar: a fixed-width message field on the left, a size field on the
 * right, and an info field between them. Each field is a white, opaque label with a lowered bevel.
 * The labels are public, so other classes set their text directly.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class StatusPanel extends JPanel {
  BorderLayout layout = new BorderLayout();
  public JLabel messageLabel = new JLabel();
  public JLabel infoLabel = new JLabel();
  public JLabel sizeLabel = new JLabel();

  /**
   * As in ProfileToolbar, setup failures are printed and the panel is still constructed.
   */
  public StatusPanel() {
    try {
      initComponents();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  private void initComponents() throws Exception {
    setLayout(layout);
    messageLabel.setBorder(BorderFactory.createLoweredBevelBorder());
    // BorderLayout gives WEST and EAST their preferred widths, 260 and 185, and CENTER the rest,
    // so only the info label widens with the window.
    messageLabel.setPreferredSize(new Dimension(260, 21));
    messageLabel.setBackground(Color.white);
    // JLabel is not opaque by default, so this is what makes the white background paint.
    messageLabel.setOpaque(true);
    infoLabel.setBorder(BorderFactory.createLoweredBevelBorder());
    infoLabel.setBackground(Color.white);
    infoLabel.setOpaque(true);
    sizeLabel.setBorder(BorderFactory.createLoweredBevelBorder());
    sizeLabel.setPreferredSize(new Dimension(185, 21));
    sizeLabel.setBackground(Color.white);
    sizeLabel.setOpaque(true);
    this.add(messageLabel, BorderLayout.WEST);
    this.add(infoLabel, BorderLayout.CENTER);
    this.add(sizeLabel, BorderLayout.EAST);
  }

  /**
   * Holds three decoded entries.
   */
  private static final String[] texts;
  // Decodes the packed string table: each chunk is preceded by its length and XOR-masked per position.
  static {
    int index = 0;
    String[] decoded = new String[3];
    java.util.Arrays.fill(decoded, "");
    String text = "";
    int length = text.length();
    char chunkSize = 6;
    int start = -1;
    while (length > 0) {
      start++;
      char[] plain = text.substring(start, start + chunkSize).toCharArray();
      // Unlike ProfileToolbar's table, one packed string and a single key serve every chunk, and
      // decoding stops once start reaches the end.
      int key = 126;
      int i = 0;
      do {
        int mask;
        switch (i % 7) {
          case 0: mask = 126; break;
          case 1: mask = 57; break;
          case 2: mask = 29; break;
          case 3: mask = 95; break;
          case 4: mask = 64; break;
          case 5: mask = 118; break;
          default: mask = 75; break;
        }
        plain[i] ^= key ^ mask;
        i++;
      } while (i < plain.length);
      decoded[index++] = new String(plain).intern();
      if ((start += chunkSize) >= length) {
        break;
      }
      chunkSize = text.charAt(start);
    }
    texts = decoded;
  }
}
