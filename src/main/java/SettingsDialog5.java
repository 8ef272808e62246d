/*
 * Builds a modal, fixed-size settings dialog that shows one SettingPanel row for each item map in
 * a Vector, placed by absolute bounds under two header buttons and above apply, cancel and reset
 * buttons. The constructor stores the items and defaults, sizes and centres the window and creates
 * the fixed widgets; loadValues or layoutRows must then run to size the dialog to the item count
 * and fill each row from the setup table, falling back to the defaults. saveValues reverses the
 * flow: each row writes its edits back into its item map, and typed values are copied from there
 * into the setup table. All labels and map keys come from a static string table built once when
 * the class loads.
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
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class SettingsDialog5 extends JDialog {

	JFrame parentFrame;
	Vector items;
	String title;
	/**
	 * Width of the two columns, shared by the header buttons and every row; layoutRows replaces it
	 * with whatever array it is given.
	 */
	int[] columnWidths = new int[] {128,125};
	JPanel contentPane;
	/**
	 * Parallel to items: rows[i] edits items.get(i). It stays null until layoutRows runs.
	 */
	SettingPanel[] rows; 
	public boolean changed = false;
	public DialogHandler handler;
	Action applyAction = new RefreshAndCloseAction(this);
	JButton applyButton = new JButton(applyAction);
	Action cancelAction = new CloseAction4(this);
	JButton cancelButton = new JButton(cancelAction);
	Action resetAction = new ResetAction(this);
	JButton resetButton = new JButton(resetAction);
	boolean resetVisible = true;
	JButton viewButton = new JButton();
	JButton closeButton = new JButton();
	Hashtable defaults;
	/**
	 * Filled once by the static block below and read only by index, for button labels, item map
	 * keys and type names.
	 */
	private static final String[] STRINGS;

	// decodes the packed string table: length-prefixed segments, each XOR-masked
	static {
		// Every slot is pre-filled so that an index the loop never reaches still yields a non-null
		// String.
		String[] table = new String[31];
		java.util.Arrays.fill(table, "");
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		int segmentLength = 7;
		int position = -1;
		int mask = 98;
		boolean lastBlock = false;
		while (packedLength > 0) {
			position++;
			char[] chars = packed.substring(position, position + segmentLength).toCharArray();
			int index = 0;
			do {
				int key;
				switch (index % 7) {
					case 0:
						key = 55;
						break;
					case 1:
						key = 61;
						break;
					case 2:
						key = 112;
						break;
					case 3:
						key = 53;
						break;
					case 4:
						key = 120;
						break;
					case 5:
						key = 78;
						break;
					default:
						key = 73;
						break;
				}
				// Each character is XORed with the block's mask combined with a key picked by the
				// character's position modulo 7.
				chars[index] = (char) (chars[index] ^ (mask ^ key));
				index++;
			} while (index < chars.length);
			// Interning lets these entries compare by identity with other interned literals that
			// have the same text.
			table[count++] = new String(chars).intern();
			position += segmentLength;
			if (position < packedLength) {
				// The character right after a segment gives the next segment's length, so the
				// packed text alternates between length characters and payload.
				segmentLength = packed.charAt(position);
				continue;
			}
			if (lastBlock) {
				break;
			}
			// After the first block runs out, the loop moves on to a second block with its own
			// mask and first segment length, and the lastBlock flag ends it after that one.
			lastBlock = true;
			packed = "";
			packedLength = "".length();
			segmentLength = 5;
			position = -1;
			mask = 94;
		}
		STRINGS = table;
	}
	
	public SettingsDialog5(JFrame parentFrame, String title, Vector items, Hashtable hashtable, boolean resetVisible) {
		// The true flag makes the dialog modal, so showing it blocks input to the parent frame
		// until it is disposed.
		super(parentFrame, title, true);
		this.parentFrame = parentFrame;
		this.items = items;
		
		this.defaults = SwingUtils.copyHashtable(hashtable);
		
		this.title = title;
		this.resetVisible = resetVisible;
		super.setResizable(false);
		setSize(new Dimension(420,390));
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension windowSize = this.getSize();
		if (windowSize.height > screenSize.height) {
		  windowSize.height = screenSize.height;
		}
		if (windowSize.width > screenSize.width) {
		  windowSize.width = screenSize.width;
		}
		// Centres the dialog over the parent using the size set just above. layoutRows later
		// resizes it but does not move it.
		super.setLocation(SwingUtils.centerOver(this, parentFrame));
		try {
			layoutComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void layoutComponents() throws Exception {
		// Closing from the title bar does nothing by default, so processWindowEvent below is the
		// only path that disposes on WINDOW_CLOSING.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		contentPane = (JPanel) this.getContentPane();
		// With no layout manager, every child needs explicit bounds, which layoutRows supplies.
		contentPane.setLayout(null);
		
		

		viewButton.setText(STRINGS[5]);
		viewButton.setFocusable(false);
		viewButton.setDefaultCapable(false);
		viewButton.setContentAreaFilled(false);
		viewButton.setOpaque(true);
		viewButton.setBorder(BorderFactory.createRaisedBevelBorder());
		viewButton.setBackground(Theme.headerBackground);
		viewButton.setForeground(Theme.headerForeground);
		contentPane.add(viewButton, null);
		
		
		
		closeButton.setText(STRINGS[11]);
		closeButton.setFocusable(false);
		closeButton.setDefaultCapable(false);
		closeButton.setContentAreaFilled(false);
		closeButton.setOpaque(true);
		closeButton.setBorder(BorderFactory.createRaisedBevelBorder());
		closeButton.setBackground(Theme.headerBackground);
		closeButton.setForeground(Theme.headerForeground);
		contentPane.add(closeButton, null);
		
		
		
		applyButton.setDefaultCapable(false);
		applyButton.setMargin(new Insets(2, 2, 2, 2));
		applyButton.setText(STRINGS[12]);
		cancelButton.setMargin(new Insets(2, 2, 2, 2));
		cancelButton.setText(STRINGS[17]);
		cancelButton.setDefaultCapable(false);
		resetButton.setDefaultCapable(false);
		resetButton.setMargin(new Insets(2, 2, 2, 2));
		resetButton.setText(STRINGS[21]);
		resetButton.setVisible(resetVisible);

		contentPane.add(applyButton, null);
		contentPane.add(cancelButton, null);
		contentPane.add(resetButton, null);
		
		// Created last, after every button exists, so the handler is given a fully built dialog.
		handler = new DialogHandler(this);
	}
	
	@Override
	protected void processWindowEvent(WindowEvent evt) {
		super.processWindowEvent(evt);
		if (evt.getID() == WindowEvent.WINDOW_CLOSING) {
			// Runs after the superclass has already dispatched the event to listeners.
			dispose();
		}
	}
	
	private void clearRows() {
		// If layoutRows has not yet run, rows is null and the resulting exception is swallowed
		// here, making the call a no-op.
		try {
			for (int index = 0; index < rows.length; index++) {
				contentPane.remove(rows[index]);
			}
			contentPane.validate();
			contentPane.repaint();
		} catch (Exception e) {
			// failures while clearing are ignored
		}
	}
	
	public void loadValues(Hashtable setupData) {
		layoutRows(setupData, columnWidths);
	}
	
	
	/**
	 * Example with widths {128,125} and 10 items: rowWidth is 253, the dialog is 274 by 282
	 * (11*17+78+17), apply sits at (152,217), cancel at (210,217), and reset at (10,217).
	 */
	public void layoutRows(Hashtable setupData, int[] columnWidths) {
		this.columnWidths = columnWidths;
		int maxWidth;
		int maxHeight;
		viewButton.setBounds(new Rectangle(8, 8, columnWidths[0]-1, 18));
		// The second header button starts where the first ends, at x 8+127=135, so the headers
		// line up with the row columns.
		closeButton.setBounds(new Rectangle(viewButton.getX() + viewButton.getWidth(), 8, columnWidths[1]-1, 18));
		int rowWidth = (columnWidths[0] + columnWidths[1]);
		maxWidth = 21 + rowWidth;
		maxHeight = ((items.size() + 1) * 17) + 78 + 17;		
		setSize(new Dimension(maxWidth,maxHeight));
		applyButton.setBounds(new Rectangle(maxWidth-122, maxHeight-65, 50, 21));
		cancelButton.setBounds(new Rectangle(maxWidth-64, maxHeight-65, 50, 21));
		resetButton.setBounds(new Rectangle(10, maxHeight-65, 100, 21));
		rows = null;
		// Existing row panels are not removed here. Rows from an earlier call stay in the content
		// pane unless clearRows runs first.
		rows = new SettingPanel[items.size()];
		Hashtable itemRow;
		for (int index = 0; index < items.size(); index++) {
			rows[index] = new SettingPanel(parentFrame, columnWidths);
			itemRow = (Hashtable) items.get(index);
			String type = SwingUtils.getString(itemRow, STRINGS[13], "");
			String key = SwingUtils.getString(itemRow, STRINGS[14], "");
			boolean useDefault = false;
			
			String optionsKey = SwingUtils.getString(itemRow, STRINGS[2], null);
			if (optionsKey != null) {
				// A row with an options key gets its option table from setupData, or a copy of the
				// global defaults if setupData has none.
				rows[index].options =  SwingUtils.getTable(setupData, optionsKey, SwingUtils.copyHashtable(Globals.settings.defaults));
				
				rows[index].items =  SwingUtils.getVector(itemRow, STRINGS[25], null);
			}
			
			if (type.equals(STRINGS[22])) {
				// Each value lookup tries setupData, then the dialog's defaults, then null. Only a
				// null at the end sets useDefault.
				Double value = SwingUtils.getDouble(setupData, key, SwingUtils.getDouble(defaults, key, null));
				if (value == null) {
					useDefault = true;
				} else {
					itemRow.put(STRINGS[9], value);
				}
			} else if (type.equals(STRINGS[23])) {
				// has dual values
				Double defaultNumber = SwingUtils.getDouble(setupData, key, SwingUtils.getDouble(defaults, STRINGS[6], null));
				String keyLow = key + "";
				String keyHigh = key + "";
				Double lowNumber = SwingUtils.getDouble(setupData, keyLow, SwingUtils.getDouble(itemRow, STRINGS[6], defaultNumber));
				Double highNumber = SwingUtils.getDouble(setupData, keyHigh, SwingUtils.getDouble(itemRow, STRINGS[6], defaultNumber));
				if (lowNumber != null && highNumber != null) {
					itemRow.put(STRINGS[6], lowNumber.toString() + "" + highNumber.toString());
				} else if (lowNumber != null) {
					itemRow.put(STRINGS[6], lowNumber.toString() + "" + lowNumber.toString());
				} else {
					useDefault = true;
				}
			} else if (type.equals(STRINGS[15])) {
				Integer value = SwingUtils.getInteger(setupData, key, SwingUtils.getInteger(defaults, key, null));
				if (value == null) {
					useDefault = true;
				} else {
					itemRow.put(STRINGS[6], value);
				}
			} else if (type.equals(STRINGS[30])) {
				String value = SwingUtils.getString(setupData, key, SwingUtils.getString(defaults, key, null));
				if (value == null) {
					useDefault = true;
				} else {
					itemRow.put(STRINGS[6], value);
				}
			} else if (type.equals(STRINGS[8])) {
				Boolean value = SwingUtils.getBoolean(setupData, key, SwingUtils.getBoolean(defaults, key, null));
				if (value == null) {
					useDefault = true;
				} else {
					itemRow.put(STRINGS[6], value);
				}
			}
			
			// This chain is tested independently of the one above it, so a row whose type matches
			// neither chain keeps useDefault false and loads its own map unchanged.
			if (type.equals(STRINGS[29])) {
				Color value = SwingUtils.getColor(setupData, key, SwingUtils.getColor(defaults, key, null));
				if (value == null) {
					useDefault = true;
				} else {
					itemRow.put(STRINGS[6], value);
				}
			} else if (type.equals(STRINGS[7])) {
				Vector vectorV = SwingUtils.getVector(setupData, key, SwingUtils.getVector(defaults, key, null));
				if (vectorV == null) {
					useDefault = true;
				} else {
					itemRow.put(STRINGS[6], vectorV);
				}
			}		
			
			if (useDefault) {
				// A row with no value found is loaded from an empty table instead of its item map.
				rows[index].load(new Hashtable());
			} else {
				rows[index].load(itemRow);
			}
			
			
			// Rows are 18 pixels high but placed 17 apart, so neighbours overlap by one pixel. Row
			// 0 starts at y 26, just below the 18-pixel headers at y 8.
			rows[index].setBounds(new Rectangle(8, 26 + index * 17, rowWidth-1, 18));
			contentPane.add(rows[index], null);
		}
		contentPane.validate();
	}		
	
	/**
	 * Requires layoutRows to have run on the same items, since rows[index] is used without a null
	 * check outside the try block.
	 */
	public void saveValues(Hashtable setupData) {
		Hashtable itemRow;
		if (setupData == null) {
			// A null argument is replaced by a fresh local table, so the puts below do not fail.
			setupData = new Hashtable();
		}
		for (int index = 0; index < items.size(); index++) {
			itemRow = (Hashtable) items.get(index);
			// The row first writes its current widget values into its item map, and the typed
			// reads below then take them from that map.
			rows[index].save(itemRow);
			String type = SwingUtils.getString(itemRow, STRINGS[0], "");
			String key = SwingUtils.getString(itemRow, STRINGS[26], "");
			try {
				// Rows with this reserved key or an empty key are skipped, and neither is written
				// to setupData.
				if (key.equals(STRINGS[27])) continue;
				if (key.equals("")) continue;
				if (type.equals(STRINGS[28])) {
					setupData.put(key, SwingUtils.getDouble(itemRow, STRINGS[6], null)); 
				} else if (type.equals(STRINGS[24])) {
					setupData.put(key, SwingUtils.getInteger(itemRow, STRINGS[6], null)); 
				} else if (type.equals(STRINGS[18])) {
					setupData.put(key, SwingUtils.getString(itemRow, STRINGS[6], null)); 
				} else if (type.equals(STRINGS[16])) {
					setupData.put(key, SwingUtils.getBoolean(itemRow, STRINGS[6], null)); 
				} else if (type.equals(STRINGS[3])) {
					setupData.put(key, SwingUtils.getVector(itemRow, STRINGS[6], null));
				} else if (type.equals(STRINGS[4])) {
					setupData.put(key, SwingUtils.getColor(itemRow, STRINGS[6], null)); 
				} else if (type.equals(STRINGS[20])) {
					
					String keyLow = key + "";
					String keyHigh = key + "";
					String value = SwingUtils.getString(itemRow, STRINGS[6], null);
					if (value == null) {
						setupData.remove(keyLow);
						setupData.remove(keyHigh);
					} else {
						String[] parts = value.split("");
						Double dlow = Double.valueOf(parts[0]);
						Double dhigh = Double.valueOf(parts[1]);
						setupData.put(keyLow, dlow); 
						setupData.put(keyHigh, dhigh); 
					}
				}
				String tableKey = SwingUtils.getString(itemRow, STRINGS[10], null);
				// The option table is written under its own key, separately from the row's value,
				// and only when the row actually has one.
				if (tableKey != null && rows[index].options != null ) {
					setupData.put(tableKey,  rows[index].options);
				}
				
			} catch (Exception e) {
				// Any failure while converting a row, such as a value that does not parse as a
				// Double, stores this marker string under the row's key instead.
				setupData.put(key, STRINGS[19]);
			}
		}
	}
	
	private void showMessage(String message) {
		new PromptDialog(parentFrame, STRINGS[1], 300, 120).showMessage(message);
	}

	/**
	 * These static bridges let code outside the class reach the private showMessage and clearRows
	 * methods.
	 */
	static void showMessage(SettingsDialog5 dialog, String message) {
		dialog.showMessage(message);
	}

	static void clearRows(SettingsDialog5 dialog) {
		dialog.clearRows();
	}

}
