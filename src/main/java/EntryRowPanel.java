/*
 * Lays out an index label and a row of text fields by absolute position, one field per key of a
 * Hashtable in sorted key order. loadRow replaces the fields from a record, and collectValues
 * reads them back into a copy of that record, parsing each text by the type of the value it
 * replaced. The keys vector ties field i to its key, so collectValues relies on loadRow having run
 * first. The index label's listener reaches invokeToggleRange, which flips the text of every field
 * whose value is a Boolean.
 */
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
  * One row of the RecordListPanel: its number, and a field for each value of
  * the record it shows. A double click on the number toggles the record's
  * range flag.
  */
public class EntryRowPanel extends JPanel {

	MainFrame frame;
	ParameterPanel model;
	public boolean readOnly = false;
	public boolean allowEdit = false;
	Hashtable record;
	Vector keys = new Vector();
	/**
	 * Starts empty, so the first loadRow has no fields to remove.
	 */
	JTextField[] fields = new JTextField[0];
	JLabel indexLabel = new JLabel();
	int fieldWidth = 60;

	public EntryRowPanel(MainFrame frame, ParameterPanel model) {
		this.frame = frame;
		this.model = model;
		setLayout(null);
		setBorder(null);
		indexLabel.setBounds(new Rectangle(0, 0, 30, 17));
		indexLabel.setBorder(BorderFactory.createRaisedBevelBorder());
		indexLabel.setOpaque(true);
		indexLabel.setBackground(Theme.headerBackground);
		indexLabel.setForeground(Theme.headerForeground);
		indexLabel.addMouseListener(new DoubleClickListener2(this));
		add(indexLabel, null);
	}

	public void loadRow(Hashtable values, int index) {
		// Old fields are removed before new ones are built, so reloading never stacks them.
		for (int i = 0; i < fields.length; i++) {
			remove(fields[i]);
		}
		record = values;
		// Sorted keys give each key a stable column from one load to the next.
		keys = values == null ? new Vector() : SwingUtils.sortedCopy(SwingUtils.keysToVector(values));
		indexLabel.setText(values == null ? "" : String.valueOf(index));
		fields = new JTextField[keys.size()];
		for (int i = 0; i < fields.length; i++) {
			fields[i] = new JTextField(String.valueOf(values.get(keys.get(i))));
			fields[i].setFont(Theme.cellFont);
			// Editable unless read-only, and allowEdit overrides read-only.
			fields[i].setEditable(!readOnly || allowEdit);
			// Field i starts at 30 + i * fieldWidth: with the default 60, the third field (i = 2)
			// starts at 150, right of the 30-pixel label.
			fields[i].setBounds(new Rectangle(30 + i * fieldWidth, 0, fieldWidth, 17));
			add(fields[i], null);
		}
		repaint();
	}

	public Hashtable collectValues() {
		if (record == null) {
			return null;
		}
		// Starting from a copy keeps values of other types unchanged and leaves the stored record
		// untouched.
		Hashtable values = (Hashtable) record.clone();
		for (int i = 0; i < fields.length; i++) {
			Object old = record.get(keys.get(i));
			String text = fields[i].getText();
			if (old instanceof Double) {
				// Text that doesn't parse as a number throws NumberFormatException out of this
				// method, whereas Boolean.valueOf gives false for anything but "true" in any case.
				values.put(keys.get(i), Double.valueOf(text));
			} else if (old instanceof Integer) {
				values.put(keys.get(i), Integer.valueOf(text));
			} else if (old instanceof Boolean) {
				values.put(keys.get(i), Boolean.valueOf(text));
			} else if (old instanceof String) {
				values.put(keys.get(i), text);
			}
		}
		return values;
	}

	private void toggleRange() {
		// Rows without a record, and read-only rows, ignore the toggle even when allowEdit is set.
		if (record == null || readOnly) {
			return;
		}
		for (int i = 0; i < fields.length; i++) {
			if (record.get(keys.get(i)) instanceof Boolean) {
				// Only the field text changes; the new value reaches a record only when
				// collectValues reads the fields.
				fields[i].setText(String.valueOf(!Boolean.valueOf(fields[i].getText())));
			}
		}
	}

	static void invokeToggleRange(EntryRowPanel row) {
		row.toggleRange();
	}
}
