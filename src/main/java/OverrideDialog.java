/*
 * Edits a working copy of a key-to-value table in a modal dialog. Choosing a key shows its value
 * in the text field. The text is written back to the previously chosen key whenever the selection
 * changes, and again on OK, which also sets accepted.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

// Edits the overrides: their keys in a list, the value of the selected key in the field below it.
public class OverrideDialog extends JDialog {

    public boolean accepted = false;
    Hashtable values = new Hashtable();
    /**
     * The key whose value the field currently shows. storeValue writes to it, so it may change
     * only after the store has run.
     */
    String selectedKey;

    public ListPanel listPanel = new ListPanel();
    JTextField valueField = new JTextField();

    public OverrideDialog(MainFrame owner) {
        super(owner, "", true);
        setSize(new Dimension(300, 260));
        setLocation(SwingUtils.centerOver(this, owner));
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(new JButton(new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // Stores first, so an edit still in the field is kept.
                storeValue();
                accepted = true;
                dispose();
            }
        }));
        buttonPanel.add(new JButton(new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // Cancel leaves accepted false, but edits already stored on selection changes stay
                // in the copy.
                dispose();
            }
        }));
        JPanel south = new JPanel(new BorderLayout());
        south.add(valueField, BorderLayout.NORTH);
        south.add(buttonPanel, BorderLayout.SOUTH);
        getContentPane().add(listPanel, BorderLayout.CENTER);
        getContentPane().add(south, BorderLayout.SOUTH);
        listPanel.list.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                storeValue();
                // Null when the selection is cleared, which blanks the field and turns storeValue
                // into a no-op.
                selectedKey = (String) listPanel.list.getSelectedValue();
                valueField.setText(selectedKey == null ? "" : String.valueOf(values.get(selectedKey)));
            }
        });
    }

    public void loadValues(Hashtable table) {
        // A null table keeps the current copy. Hashtable.clone is shallow, and later puts change
        // only the copy, never the caller's table.
        if (table != null) values = (Hashtable) table.clone();
        listPanel.list.setListData(new Vector(values.keySet()));
    }

    public Hashtable getValues() {
        return values;
    }

    private void storeValue() {
        if (selectedKey != null) values.put(selectedKey, valueField.getText());
    }

    public static class ListPanel extends JScrollPane {
        public JList list = new JList();

        ListPanel() {
            setViewportView(list);
        }
    }
}
