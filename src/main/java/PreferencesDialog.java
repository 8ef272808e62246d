/*
 * Builds a modal, fixed-size preferences dialog whose settings are described by row tables and
 * edited through one SettingPanel per row. The constructor builds the row descriptions and their
 * default values, then lays out the header buttons and the OK and Cancel buttons. populateRows
 * must then be called with the live value table to create and place the row panels. saveValues
 * copies panel contents back into a table by key, and validateValues runs that save before
 * checking two numeric settings. Because rows, rowPanels, values and defaults are shared, calls
 * must follow the order constructor, populateRows, then save or validate.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class PreferencesDialog extends JDialog {

	MainFrame ownerFrame;
	String label = "";
	/**
	 * Each element is a Hashtable describing one setting row; its size drives both the dialog
	 * height and the number of row panels.
	 */
	Vector rows;
	/**
	 * Column widths shared by the two header buttons and every SettingPanel; each header button is
	 * one pixel narrower than its column.
	 */
	int[] columnWidths = new int[] {128, 125};

	JPanel panel;
	/**
	 * Live value table supplied to populateRows and written back by validateValues; defaults holds
	 * the fallback value per key, filled by initRows.
	 */
	Hashtable values;
	Hashtable defaults;

	/**
	 * Allocated with null entries by layoutComponents and filled by populateRows, so saveValues
	 * depends on populateRows having run.
	 */
	SettingPanel[] rowPanels;

	public boolean accepted = false;
	Action okAction = new ValidatedConfirmAction3(this);
	JButton okButton = new JButton(okAction);
	Action cancelAction = new CloseAction3(this);
	JButton cancelButton = new JButton(cancelAction);
	JButton firstButton = new JButton();
	JButton secondButton = new JButton();

	/**
	 * Cleared once populateRows finishes.
	 */
	boolean active = true;

    public PreferencesDialog(final MainFrame parent, final String label) {
		super(parent, strings[12], true);
		super.setResizable(false);

		setModal(true);

		setSize(new Dimension(490, 340));
		final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		final Dimension size = getSize();
		try {
			if (size.height > screenSize.height) {
				size.height = screenSize.height;
			}
		} catch (final Exception ex) {
			throw ex;
		}
		try {
			if (size.width > screenSize.width) {
				size.width = screenSize.width;
			}
		} catch (final Exception ex) {
			throw ex;
		}
		this.setLocation(SwingUtils.centerOver(this, parent));

		ownerFrame = parent;
		this.label = label;

		// initRows must come first because layoutComponents reads rows.size() for the height and
		// the panel array.
		initRows();

		// Layout failures are printed rather than propagated, so the dialog is still constructed.
		try {
			layoutComponents();
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
    }

    private static final String[] strings;

    // Decodes the string table.
    static {
		String[] decoded = new String[43];
		java.util.Arrays.fill(decoded, "");
		int count = 0;
		String data = "";
		int dataLength = data.length();
		// Each block starts with a five-character first segment and its own key; after each
		// segment, the next character of data gives the length of the following segment.
		int segmentLength = 5;
		int position = -1;
		int key = 31;
		boolean lastBlock = false;
		while (dataLength > 0) {
			position++;
			char[] cs = data.substring(position, position + segmentLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 31;
					break;
				case 1:
					mask = 79;
					break;
				case 2:
					mask = 37;
					break;
				case 3:
					mask = 93;
					break;
				case 4:
					mask = 5;
					break;
				case 5:
					mask = 83;
					break;
				default:
					mask = 33;
					break;
				}
				// Each character is XORed with the block key combined with one of seven masks
				// chosen by its position, so position 8 uses the same mask as position 1.
				cs[index] = (char) (cs[index] ^ (key ^ mask));
				index++;
			} while (index < cs.length);
			// Decoded segments fill the table in order, and their index is what the rest of the
			// class uses.
			decoded[count++] = new String(cs).intern();
			position += segmentLength;
			if (position < dataLength) {
				segmentLength = data.charAt(position);
				continue;
			}
			// After the first block, a second block is read with segment length 7 and key 18;
			// lastBlock stops the loop after that one.
			if (lastBlock) {
				break;
			}
			data = "";
			dataLength = data.length();
			segmentLength = 7;
			position = -1;
			key = 18;
			lastBlock = true;
		}
		strings = decoded;
    }

    private void layoutComponents() throws Exception {
    	// Closing is handled in processWindowEvent, which disposes the dialog itself.
    	setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		panel = (JPanel)this.getContentPane();

		// With a null layout, every component is placed by explicit bounds.
		panel.setLayout(null);

		firstButton.setBounds(new Rectangle(8, 8, columnWidths[0] - 1, 18));
		firstButton.setText(strings[22]);
		firstButton.setFocusable(false);
		firstButton.setDefaultCapable(false);
		firstButton.setContentAreaFilled(false);
		firstButton.setOpaque(true);
		firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
		firstButton.setBackground(Theme.headerBackground);
		firstButton.setForeground(Theme.headerForeground);

		panel.add(firstButton, null);

		// The second header starts where the first ends: 8 + 127 = 135.
		secondButton.setBounds(new Rectangle(firstButton.getX() + firstButton.getWidth(), 8, columnWidths[1] - 1, 18));
		secondButton.setText(strings[2]);
		secondButton.setFocusable(false);
		secondButton.setDefaultCapable(false);
		secondButton.setContentAreaFilled(false);
		secondButton.setOpaque(true);
		secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
		secondButton.setBackground(Theme.headerBackground);
		secondButton.setForeground(Theme.headerForeground);

		panel.add(secondButton, null);

		okButton.setDefaultCapable(false);
		okButton.setMargin(new Insets(2, 2, 2, 2));
		okButton.setText(strings[19]);

		cancelButton.setMargin(new Insets(2, 2, 2, 2));
		cancelButton.setText(strings[3]);
		cancelButton.setDefaultCapable(false);
		panel.add(okButton, null);
		panel.add(cancelButton, null);

		// With the three rows from initRows the height is 22 + 4 * 17 + 73 = 163, leaving room for
		// the header, one line per row and the button strip.
		int height = 22 + (rows.size() + 1) * 17 + 73;
		this.setSize(new Dimension(274, height));

		// Buttons sit 65 pixels above the bottom edge; for height 163 both are at y 98, OK at x
		// 152 and Cancel at x 210.
		okButton.setBounds(new Rectangle(274 - 122, height - 65, 50, 21));
		cancelButton.setBounds(new Rectangle(274 - 64, height - 65, 50, 21));

		rowPanels = new SettingPanel[rows.size()];

	}

	@Override
	protected void processWindowEvent(final WindowEvent e) {

		// The superclass handles the event before the dialog is disposed.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			dispose();
		}
		switch (e.getID()) {
		case WindowEvent.WINDOW_OPENED:
			break;
		}
	}

    public void populateRows(final Hashtable valuesVal) {
		this.values = valuesVal;

		// The key table only decides whether a row panel also loads its row on the fallback path.
		int[] keys = MainMenuBar.getKeyTable();

		for (int j1 = 0; j1 < rows.size(); j1++) {
			rowPanels[j1] = new SettingPanel(ownerFrame, columnWidths);

			Hashtable row = (Hashtable) rows.get(j1);

			// The row type picks the value class, and key names the entry in values and defaults.
			String rowType = SwingUtils.getString(row, strings[25], "");
			String key = SwingUtils.getString(row, strings[6], "");

			boolean useDefault = false;

			if (rowType.equals(strings[30])) {
				// The defaults lookup is passed as the fallback argument of the values lookup; a
				// null result marks the row for the fallback load below.
				Double value = SwingUtils.getDouble(values, key, SwingUtils.getDouble(defaults, key, (Double) null));
				if (value != null) {
					row.put(strings[18], value);
				} else {
					useDefault = true;
				}
			} else if (rowType.equals(strings[11])) {
				Integer value = SwingUtils.getInteger(values, key, SwingUtils.getInteger(defaults, key, (Integer) null));
				if (value != null) {
					row.put(strings[18], value);
				} else {
					useDefault = true;
				}
			} else if (rowType.equals(strings[38])) {
				String value = SwingUtils.getString(values, key, SwingUtils.getString(defaults, key, (String) null));
				if (value != null) {
					row.put(strings[18], value);
				} else {
					useDefault = true;
				}
			} else if (rowType.equals(strings[13])) {
				Boolean value = SwingUtils.getBoolean(values, key, SwingUtils.getBoolean(defaults, key, (Boolean) null));
				if (value != null) {
					row.put(strings[18], value);
				} else {
					useDefault = true;
				}
			} else if (rowType.equals(strings[26])) {
				Color value = SwingUtils.getColor(values, key, SwingUtils.getColor(defaults, key, (Color) null));
				if (value != null) {
					row.put(strings[18], value);
					// For colour rows, a found value still sets useDefault when the key table is
					// non-null, so the panel is cleared with an empty table and then loaded with
					// the row.
					if (keys != null) {
						useDefault = true;
					}
				} else {
					useDefault = true;
				}
			}

			// Fallback path: clear the panel with an empty table, then load the row only if a key
			// table exists.
			if (useDefault) {
				rowPanels[j1].load(new Hashtable());
				if (keys != null) {
					rowPanels[j1].load(row);
				}
			} else {
				rowPanels[j1].load(row);
			}
			// Rows stack 17 pixels apart below the header with height 18, overlapping by one
			// pixel: rows 0, 1 and 2 land at y 26, 43 and 60.
			rowPanels[j1].setBounds(new Rectangle(8, 26 + j1 * 17, 252, 18));

			panel.add(rowPanels[j1], null);

		}
		active = false;
    }

    public void saveValues(final Hashtable valuesVal) {
		MainMenuBar.getKeyTable();

		for (int j1 = 0; j1 < rows.size(); j1++) {
			Hashtable row = (Hashtable) rows.get(j1);
			// The panel writes its edits into the row before the row is read back.
			rowPanels[j1].save(row);

			String rowType = SwingUtils.getString(row, strings[5], "");
			String key = SwingUtils.getString(row, strings[32], "");
			// Rows whose key matches strings[20] are skipped; every other row stores a typed
			// value, which may be null, under its key.
			if (!key.equals(strings[20])) {
				if (rowType.equals(strings[10])) {
					valuesVal.put(key, SwingUtils.getDouble(row, strings[0], (Double) null));
				} else if (rowType.equals(strings[29])) {
					valuesVal.put(key, SwingUtils.getInteger(row, strings[18], (Integer) null));
				} else if (rowType.equals(strings[42])) {
					valuesVal.put(key, SwingUtils.getString(row, strings[18], (String) null));
				} else if (rowType.equals(strings[21])) {
					valuesVal.put(key, SwingUtils.getBoolean(row, strings[18], (Boolean) null));
				} else if (rowType.equals(strings[16])) {
					valuesVal.put(key, SwingUtils.getColor(row, strings[18], (Color) null));
				}
			}
		}
    }

    private boolean validateValues() {
		// Saving first lets the checks see the values currently shown in the panels.
		saveValues(values);
		PromptDialog dlg = new PromptDialog(this, strings[36], 300, 90);
		try {
			// A missing value unboxes into a NullPointerException, and the catch turns that into
			// the strings[39] message.
			Double minimum = SwingUtils.getDouble(values, strings[28], (Double) null);
			if (minimum < 0.0) {
				dlg.showMessage(strings[9]);
				return false;
			}
			// The second value must be strictly greater than the minimum, so 0.5 and 0.5 are
			// rejected.
			if (SwingUtils.getDouble(values, strings[35], (Double) null) <= minimum) {
				dlg.showMessage(strings[33]);
				return false;
			}
		} catch (final Exception ex) {
			dlg.showMessage(strings[39]);
			return false;
		}


		return true;
    }


    private void initRows() {
		// Column count stored in the rows; it becomes 0 when the label equals strings[14].
		int columns = 3;

		rows = new Vector<Hashtable>();

		defaults = new Hashtable<String, Object>();

		if (label.equals(strings[14])) {
			columns = 0;
		}

		// Both filled rows use the type that populateRows reads as Double, with defaults 0.0 and
		// 1.0 stored under their keys.
		Hashtable row = new Hashtable();
		row.put(strings[6], strings[7]);
		row.put(strings[25], strings[30]);
		row.put(strings[34], columns);
		row.put(strings[41], strings[31]);
		row.put(strings[1], strings[8]);
		row.put(strings[37], label);
		rows.add(row);
		defaults.put(strings[7], 0.0);

		row = new Hashtable();
		row.put(strings[6], strings[15]);
		row.put(strings[25], strings[30]);
		row.put(strings[4], columns);
		row.put(strings[24], strings[40]);
		row.put(strings[27], strings[17]);
		row.put(strings[23], label);
		rows.add(row);
		defaults.put(strings[15], 1.0);

		// This empty row still counts toward rows.size(), so it gets its own panel and 17 pixels
		// of height.
		rows.add(new Hashtable());


    }

	/**
	 * Gives static access to the private check for callers that hold a dialog reference.
	 */
	static boolean checkValid(final PreferencesDialog dialog) {
		return dialog.validateValues();
	}

}
