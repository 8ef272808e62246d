/*
 * Provides a single modal dialog type for message boxes, yes/no(/cancel) confirmations and
 * one-line text input. A constructor records the owner (a frame, a dialog or none), sets the title
 * and size, and calls layoutDialog, which places a message pane in the center and a button panel
 * at the bottom and then positions the window. The caller then invokes one show method, which adds
 * that prompt's buttons and blocks in setVisible until the dialog closes. Each button's action is
 * constructed with this dialog, and the caller reads the public flags, or getInput, after the show
 * method returns.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
  * The PromptDialog class shows the different prompt dialogs used, such as
  * message boxes, confirmations and text input prompts.
  */
public class PromptDialog extends JDialog {

  JFrame ownerFrame ;
  JDialog ownerDialog;
  JPanel contentPanel;
  JEditorPane messagePane = new JEditorPane();
  JPanel buttonPanel = new JPanel();
  FlowLayout buttonLayout = new FlowLayout(FlowLayout.CENTER);
  BorderLayout borderLayout = new BorderLayout();

  int dialogWidth = 200;
  int dialogHeight = 110;

  /**
   * Every button added by a show method is given this 60 by 25 preferred size.
   */
  int buttonWidth = 60;
  int buttonHeight = 25;

  JLabel promptLabel = new JLabel();
  JPanel inputPanel = new JPanel();
  JLabel inputLabel = new JLabel();
  JTextField inputField = new JTextField();

  /**
   * Result flags for the caller to read once the show method returns. layoutDialog resets
   * isCancelled to true and the other two to false; isAccepted starts false from its initializer.
   */
  public boolean isAccepted = false;
  public boolean isCancelled = false;
  public boolean isConfirmed = false;
  public boolean isDismissed = false;

  /**
   * Each button is built around an action that receives this dialog; its text is set later by
   * whichever show method adds it.
   */
  Action okAction = new OkAction1(this);
  JButton okButton = new JButton(okAction);

  Action yesAction = new ShowRAction(this);
  JButton yesButton = new JButton(yesAction);

  Action noAction = new ShowSAction(this);
  JButton noButton = new JButton(noAction);

  Action cancelAction = new ShowQAction(this);
  JButton cancelButton = new JButton(cancelAction);

  private static final String messages[];

  static {
    String[] decoded = new String[14];
    // Empty-string fill keeps unwritten slots non-null, and the second unpack continues at the
    // count the first returned.
    java.util.Arrays.fill(decoded, "");
    int count = unpack("", (char) 6, 35, decoded, 0);
    unpack("", (char) 2, 21, decoded, count);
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
      // Each segment after the first takes its length from the char that follows the previous
      // segment; a length of zero would fail at chars[0].
      char[] chars = packed.substring(pos, pos + length).toCharArray();
      int k = 0;
      do {
        int mask;
        switch (k % 7) {
          case 0: mask = 13; break;
          case 1: mask = 64; break;
          case 2: mask = 11; break;
          case 3: mask = 85; break;
          case 4: mask = 104; break;
          case 5: mask = 65; break;
          default: mask = 115; break;
        }
        // The masks here cycle 13, 64, 11, 85, 104, 65, 115; for key 35 at k = 0 the XOR value is
        // 35 ^ 13 = 46.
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
   * The owner fields and the size are set before layoutDialog because it uses both to position the
   * window. Any exception from layout is dropped silently.
   */
  public PromptDialog(JFrame parent, String title, int width, int height) {
    ownerFrame = parent;
    ownerDialog = null;
    this.setTitle(title);
    this.setSize(width, height);
    try { layoutDialog(); }
    catch (Exception ex) { }
  }

  public PromptDialog(JDialog parent, String title, int width, int height) {
    ownerFrame = null;
    ownerDialog = parent;
    this.setTitle(title);
    this.setSize(width, height);
    try { layoutDialog(); }
    catch (Exception ex) { }
  }

  public PromptDialog(String title, int width, int height) {
    ownerFrame = null;
    ownerDialog = null;
    this.setTitle(title);
    this.setSize(width, height);
    try { layoutDialog(); }
    catch (Exception ex) { }
  }

  private void layoutDialog() {
    this.setModal(true);
    boolean active = Theme.isActive();

    this.setResizable(false);

    isConfirmed = false;
    isDismissed = false;
    // Cancelled is the default outcome, so unless a button action changes the flags, closing the
    // window reads as a cancel.
    isCancelled = true;

    contentPanel = (JPanel)this.getContentPane();
    contentPanel.setLayout(borderLayout);

    messagePane.setBorder(null);
    messagePane.setContentType(messages[6]);
    messagePane.setEditable(false);
    messagePane.setOpaque(false);
    messagePane.setFont(Theme.textFont);

    inputPanel.setBorder(null);
    inputPanel.setOpaque(false);

    buttonLayout.setHgap(6);
    buttonLayout.setVgap(4);
    buttonPanel.setLayout(buttonLayout);
    // The panel's preferred width follows the dialog width fixed by the constructor; its height is
    // held at 32 px.
    buttonPanel.setPreferredSize(new Dimension(this.getWidth(), 32));
    contentPanel.add(buttonPanel, BorderLayout.SOUTH);
    contentPanel.add(messagePane, BorderLayout.CENTER);

    // Tries the frame owner, then the dialog owner, then the screen center. When Theme.isActive()
    // is false, no early return happens, so each later setLocation replaces the previous one and
    // the dialog ends up centered on screen.
    if (ownerFrame != null) {
      this.setLocation(SwingUtils.centerOver(this, ownerFrame));
      if (active) {
        return;
      }
    }
    if (ownerDialog != null) {
      this.setLocation(SwingUtils.centerOver(this, ownerDialog));
      if (active) {
        return;
      }
    }
    this.setLocation(SwingUtils.centerLocation(this.getWidth(), this.getHeight()));
  }

  public void showMessage(String message) {
    // Wraps the message between two messages entries, adds only the OK button and shows the dialog
    // modally.
    messagePane.setText(messages[9] + message + messages[8]);

    okButton.setDefaultCapable(false);
    okButton.setMargin(new Insets(2, 2, 2, 2));
    okButton.setText(messages[12]);
    okButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
    buttonPanel.add(okButton, null);
    this.setVisible(true);
  }

  /**
   * Yes and No are always added; Cancel is added only when showCancel is true.
   */
  public void showConfirm(String message, boolean showCancel) {
    messagePane.setText(messages[13] + message + messages[5]);
    yesButton.setDefaultCapable(false);
    yesButton.setMargin(new Insets(2, 2, 2, 2));
    yesButton.setText(messages[3]);
    yesButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
    buttonPanel.add(yesButton, null);
    noButton.setDefaultCapable(false);
    noButton.setMargin(new Insets(2, 2, 2, 2));
    noButton.setText(messages[11]);
    noButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
    buttonPanel.add(noButton, null);
    if (showCancel == true) {
      cancelButton.setDefaultCapable(false);
      cancelButton.setMargin(new Insets(2, 2, 2, 2));
      cancelButton.setText(messages[10]);
      cancelButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
      buttonPanel.add(cancelButton, null);
    }
    this.setVisible(true);
  }

  public void showInput(String prompt, String predef) {
    boolean toggled = Theme.isToggled();
    // A null default is treated as empty text.
    if (predef == null) predef = "";
    inputField.setText(predef);
    // Integer arithmetic multiplies by 4 before dividing by 5, so a 200 px wide dialog gives a 160
    // px field.
    inputField.setPreferredSize(new Dimension(this.getWidth() * 4/5, 20));
    // A non-empty default is fully selected so that typing replaces it; for "abc" the selection
    // runs from 0 to 3.
    if (!predef.equals("")) {
      inputField.setSelectionStart(0);
      inputField.setSelectionEnd(predef.length());
    }
    inputLabel.setPreferredSize(new Dimension(this.getWidth() * 4/5, 20));
    inputLabel.setText(prompt);
    inputPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
    inputPanel.add(inputLabel);
    inputPanel.add(inputField);
    okButton.setDefaultCapable(false);
    okButton.setMargin(new Insets(2, 2, 2, 2));
    okButton.setText(messages[0]);
    okButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
    buttonPanel.add(okButton, null);
    cancelButton.setDefaultCapable(false);
    cancelButton.setMargin(new Insets(2, 2, 2, 2));
    cancelButton.setText(messages[7]);
    cancelButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
    buttonPanel.add(cancelButton, null);
    // Swaps the message pane out of the center region for the label-and-field panel.
    contentPanel.remove(messagePane);
    contentPanel.add(inputPanel, BorderLayout.CENTER);

    this.setVisible(true);
    // After the modal dialog closes, Theme's toggled state is set to the opposite of the value
    // read on entry, but only when SwingUtils.getInstances() is non-null.
    if (SwingUtils.getInstances() != null) {
      Theme.setToggled(!toggled);
    }
  }

  public String getInput() {
    // Returns null unless isAccepted is set, so the caller can tell a dismissed prompt from empty
    // input.
    return isAccepted ? getInputText() : null;
  }

  public String getInputText() {
    // Reads the field regardless of how the dialog closed and returns null if reading throws.
    try {
      return inputField.getText();
    }
    catch (Exception ex) {
      return null;
    }
  }
}
