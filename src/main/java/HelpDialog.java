/*
 * Builds a fixed-size modal dialog with an empty title, centred over the main frame, holding the
 * text in a read-only area and one button at the bottom right. The constructor only builds it, so
 * a caller must make it visible, and nothing is read back from it.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;

// Shows the program's title (Globals.mainTitle).
public class HelpDialog extends JDialog {

    public HelpDialog(MainFrame owner) {
        super(owner, "", true);
        setSize(new Dimension(300, 160));
        setLocation(SwingUtils.centerOver(this, owner));
        JTextArea text = new JTextArea(Globals.mainTitle);
        text.setEditable(false);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        // The single button only disposes the dialog.
        buttonPanel.add(new JButton(new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        }));
        getContentPane().add(text, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    }
}
