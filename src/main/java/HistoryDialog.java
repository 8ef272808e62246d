/*
 * Keeps the Vector that loadHistory receives, not a copy, so removals change the caller's vector
 * and getHistory hands back that same object. Its three buttons remove the selected entry, accept,
 * or close, and only the accepting one sets accepted before disposing. Before loadHistory the list
 * shows an empty vector of its own.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

// Shows the layer history in a list; the selected layer can be removed before the history is accepted.
public class HistoryDialog extends JDialog {

    /**
     * False unless the accepting button closed the dialog; the closing button or the window's own
     * close leaves it false.
     */
    public boolean accepted = false;
    Vector history = new Vector();
    JList list = new JList();

    public HistoryDialog(MainFrame owner) {
        // Modal, so showing it blocks the caller until the dialog is closed.
        super(owner, "", true);
        setSize(new Dimension(300, 260));
        setLocation(SwingUtils.centerOver(this, owner));
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(new JButton(new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // -1 when nothing is selected, which the guard below turns into no change.
                int index = list.getSelectedIndex();
                // applying the history reads its second entry: two stay
                if (index < 0 || history.size() <= 2) return;
                history.remove(index);
                // The list is refreshed from the same vector so the removal shows at once.
                list.setListData(history);
            }
        }));
        buttonPanel.add(new JButton(new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                accepted = true;
                dispose();
            }
        }));
        buttonPanel.add(new JButton(new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        }));
        getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    }

    public void loadHistory(Vector layers) {
        history = layers;
        list.setListData(history);
    }

    public Vector getHistory() {
        return history;
    }
}
