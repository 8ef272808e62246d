/*
 * Modal dialog for choosing an ordered subset of SwingUtils.presets. The left list shows the
 * presets not yet chosen and the right list shows the chosen ones in order. Callers load a
 * selection with notifyChange, passing a string of digit indices, and read it back in the same
 * form with getSelectedIndexText. The add, remove, up and down operations each edit the shared
 * selectedItems vector and push it into the right list. They then rebuild availableItems from
 * allItems minus that selection and push it into the left list. All components are placed with
 * absolute bounds computed from the size fields.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class DualListDialog extends JDialog {

	JFrame frame;
	JDialog parentDialog;

	/**
	 * allItems holds every preset and is filled once in initComponents; selectedItems keeps the
	 * chosen order; availableItems is rebuilt after each change.
	 */
	Vector allItems;
	Vector selectedItems;
	Vector availableItems;
	
	int topMargin = 20;
	int leftMargin = 20;
	int rightMargin = 20;
	int bottomMargin = 20;
	int listWidth = 300;
	int listHeight = 300;
	int arrowColumnWidth = 28;
	/**
	 * Field initializers run in textual order, so these derived values must stay below the fields
	 * they use: secondColumnX is 20 + 300 + 28 = 348.
	 */
	int secondColumnX = leftMargin + listWidth + arrowColumnWidth;
	/**
	 * Two lists, two 28-pixel arrow columns and both margins: 20 + 600 + 56 + 20 = 696.
	 */
	int dialogWidth = leftMargin + (listWidth * 2) + (arrowColumnWidth * 2) + rightMargin;
	/**
	 * The 18 is the header button height and the 65 leaves room below the lists for the OK and
	 * Cancel row: 20 + 18 + 300 + 65 + 20 = 423.
	 */
	int dialogHeight = topMargin + 18 + listHeight + 65 + bottomMargin;

	public boolean confirmed = false;

	JPanel contentPane;

	JButton leftHeaderButton = new JButton();
	JList leftList;
	JScrollPane leftScrollPane;
	JButton rightHeaderButton = new JButton();
	JList rightList;
	JScrollPane rightScrollPane;
	Action addAction = new AddOneAction(this);
	JButton addButton = new JButton(addAction);
	Action removeAction = new RemoveOneAction(this);
	JButton removeButton = new JButton(removeAction);
	Action upAction = new MoveUpAction(this);
	JButton upButton = new JButton(upAction);
	Action downAction = new MoveDownAction(this);
	JButton downButton = new JButton(downAction);
	Action okAction = new OkAction4(this);
	JButton okButton = new JButton(okAction);
	Action cancelAction = new CancelAction4(this);
	JButton cancelButton = new JButton(cancelAction);

	private static final String[] labels;

	// The labels are stored XOR-encoded in two packed strings of length-prefixed chunks.
	static {
		// Slots start filled so that an index the loop never reaches still holds a non-null
		// string.
		String[] decoded = new String[10];
		java.util.Arrays.fill(decoded, "");
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		int chunkLength = 6;
		int seed = 116;
		int pos = 0;
		boolean lastPart = false;
		while (packedLength > 0) {
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			for (int n = 0; n < chars.length; ++n) {
				int mask;
				switch (n % 7) {
				case 0:
					mask = 10;
					break;
				case 1:
					mask = 21;
					break;
				case 2:
					mask = 32;
					break;
				case 3:
					mask = 1;
					break;
				case 4:
					mask = 30;
					break;
				case 5:
					mask = 30;
					break;
				default:
					mask = 2;
					break;
				}
				// The mask cycles by position within the chunk (n % 7) and is combined with the
				// current part's seed before the XOR.
				chars[n] = (char) (chars[n] ^ (seed ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			// After each chunk, the next character of the packed string gives the length of the
			// following chunk; once a part is used up, the second part is loaded with its own seed
			// and first chunk length, and the loop stops when that part is also used up.
			if (pos < packedLength) {
				chunkLength = packed.charAt(pos);
				pos++;
				continue;
			}
			if (lastPart) {
				break;
			}
			lastPart = true;
			packed = "";
			packedLength = packed.length();
			chunkLength = 21;
			seed = 10;
			pos = 0;
		}
		labels = decoded;
	}

	public DualListDialog(JFrame f) {
		// Modal dialog owned by a frame and centered over it; an exception from building the
		// components is printed and the dialog is still returned.
		super(f, labels[3], true);
		super.setResizable(false);
		frame = f;
		parentDialog = null;
		setSize(dialogWidth, dialogHeight);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension d = getSize();
		if (d.height > screenSize.height) {
			d.height = screenSize.height;
		}
		if (d.width > screenSize.width) {
			d.width = screenSize.width;
		}

		super.setLocation(SwingUtils.centerOver(this, frame));

		try {
			initComponents();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public DualListDialog(JDialog d) {
		// Same setup as the frame constructor, but owned by and centered over another dialog and
		// given a different title label.
		super(d, labels[8], true);
		super.setResizable(false);
		parentDialog = d;
		frame = null;
		setSize(dialogWidth, dialogHeight);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension d2 = getSize();
		if (d2.height > screenSize.height) {
			d2.height = screenSize.height;
		}
		if (d2.width > screenSize.width) {
			d2.width = screenSize.width;
		}

		super.setLocation(SwingUtils.centerOver(this, parentDialog));

		try {
			initComponents();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void processWindowEvent(WindowEvent e) {
		// Listeners are notified first; the dialog then disposes itself on close, because
		// initComponents sets DO_NOTHING_ON_CLOSE.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
			dispose();
		e.getID();
	}

	// ------------------------------------------------------------------------------------

	private void initComponents() {
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

		contentPane = (JPanel) this.getContentPane();
		// With no layout manager, every component below needs explicit bounds, all derived from
		// the margin and size fields.
		contentPane.setLayout(null);

		leftHeaderButton.setBounds(new Rectangle(leftMargin, topMargin, listWidth, 18));
		leftHeaderButton.setText(labels[5]);
		leftHeaderButton.setFocusable(false);
		leftHeaderButton.setDefaultCapable(false);
		leftHeaderButton.setContentAreaFilled(false);
		leftHeaderButton.setOpaque(true);
		leftHeaderButton.setBorder(BorderFactory.createRaisedBevelBorder());
		leftHeaderButton.setBackground(Theme.headerBackground);
		leftHeaderButton.setForeground(Theme.headerForeground);
		Theme.isEnabled();
		contentPane.add(leftHeaderButton, null);
		
		String[] emptyData = {"", ""};
		// Two placeholder rows until notifyChange replaces the data.
		leftList = new JList(emptyData);
		leftList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		leftList.setSelectedIndex(0);
		leftList.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		leftList.addMouseListener(new DualListAddClickListener(this));
		leftScrollPane = new JScrollPane(leftList);
		leftScrollPane.setBounds(new Rectangle(leftMargin, topMargin + 18, listWidth, listHeight));
		contentPane.add(leftScrollPane, null);

		rightHeaderButton.setBounds(new Rectangle(secondColumnX, topMargin, listWidth, 18));
		rightHeaderButton.setText(labels[4]);
		rightHeaderButton.setFocusable(false);
		rightHeaderButton.setDefaultCapable(false);
		rightHeaderButton.setContentAreaFilled(false);
		rightHeaderButton.setOpaque(true);
		rightHeaderButton.setBorder(BorderFactory.createRaisedBevelBorder());
		rightHeaderButton.setBackground(Theme.headerBackground);
		rightHeaderButton.setForeground(Theme.headerForeground);
		contentPane.add(rightHeaderButton, null);
		
		rightList = new JList();
		rightList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		rightList.setSelectedIndex(0);
		rightList.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		rightList.addMouseListener(new DualListRemoveClickListener(this));
		rightScrollPane = new JScrollPane(rightList);
		rightScrollPane.setBounds(new Rectangle(secondColumnX, topMargin + 18, listWidth, listHeight));
		contentPane.add(rightScrollPane, null);

		addButton.setBorder(null);
		addButton.setIcon(Icons.arrowRight);
		addButton.setRolloverIcon(Icons.arrowRightRollover);
		addButton.setPressedIcon(Icons.arrowRightPressed);
		addButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		addButton.setToolTipText(labels[7]);
		addButton.setFocusable(false);
		addButton.setContentAreaFilled(false);
		// The 24-pixel buttons sit 2 pixels into the 28-pixel arrow column at x = 322; add is
		// placed at y = 20 + 18 + 150 - 26 = 162 and remove at 190, just above and below the
		// list's vertical middle.
		addButton.setBounds(leftMargin + listWidth + 2, topMargin + 18 + (listHeight / 2) - 26, 24, 24);
		contentPane.add(addButton, null);

		removeButton.setBorder(null);
		removeButton.setIcon(Icons.arrowLeft);
		removeButton.setRolloverIcon(Icons.arrowLeftRollover);
		removeButton.setPressedIcon(Icons.arrowLeftPressed);
		removeButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		removeButton.setToolTipText(labels[2]);
		removeButton.setFocusable(false);
		removeButton.setContentAreaFilled(false);
		removeButton.setBounds(leftMargin + listWidth + 2, topMargin + 18 + (listHeight / 2) + 2, 24, 24);
		contentPane.add(removeButton, null);

		upButton.setBorder(null);
		upButton.setIcon(Icons.arrowUp);
		upButton.setRolloverIcon(Icons.arrowUpRollover);
		upButton.setPressedIcon(Icons.arrowUpPressed);
		upButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		upButton.setToolTipText(labels[1]);
		upButton.setFocusable(false);
		upButton.setContentAreaFilled(false);
		// Up and down use the second arrow column, right of the right list, at x = 348 + 300 + 2 =
		// 650.
		upButton.setBounds(secondColumnX + listWidth + 2, topMargin + 18 + (listHeight / 2) - 26, 24, 24);
		contentPane.add(upButton, null);

		downButton.setBorder(null);
		downButton.setIcon(Icons.arrowDown);
		downButton.setRolloverIcon(Icons.arrowDownRollover);
		downButton.setPressedIcon(Icons.arrowDownPressed);
		downButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		downButton.setToolTipText(labels[9]);
		downButton.setFocusable(false);
		downButton.setContentAreaFilled(false);
		downButton.setBounds(secondColumnX + listWidth + 2, topMargin + 18 + (listHeight / 2) + 2, 24, 24);
		contentPane.add(downButton, null);

		// With the defaults, y = 348, and OK and Cancel are right-aligned under the right list at
		// x = 538 and x = 598.
		int y = topMargin + 18 + listHeight + 10;

		okButton.setDefaultCapable(false);
		okButton.setMargin(new Insets(2, 2, 2, 2)); // top, left, bottom, right
		okButton.setText(labels[0]);
		okButton.setBounds(secondColumnX + listWidth - 110, y, 50, 21);
		contentPane.add(okButton, null);

		cancelButton.setMargin(new Insets(2, 2, 2, 2)); // top, left, bottom, right
		cancelButton.setText(labels[6]);
		cancelButton.setDefaultCapable(false);
		cancelButton.setBounds(secondColumnX + listWidth - 50, y, 50, 21);
		contentPane.add(cancelButton, null);

		// Collect all known item names
		allItems = new Vector();
		// Every preset starts in allItems; notifyChange decides which of them are available.
		for (int n = 0; n < SwingUtils.presets.length; ++n) {
			allItems.add(SwingUtils.presets[n]);
		}
	}

	/**
	 * Must run before the remove, move and getSelectedIndexText operations, because they
	 * dereference selectedItems without a null check. It replaces the selection and refreshes both
	 * lists.
	 */
	public void notifyChange(String itemName) {
		selectedItems = new Vector();
		// Splitting on the empty pattern yields one string per character, so each digit is one
		// preset index; for example, "201" selects presets 2, 0 and 1 in that order.
		String[] indices = itemName == null ? new String[0] : itemName.split("");
		for (int n = 0; n < indices.length; ++n) {
			// A character that is not a digit, or an index outside presets, is skipped silently.
			try {
				selectedItems.add(SwingUtils.presets[Integer.parseInt(indices[n])]);
			} catch (Exception e) {
			}
		}
		rightList.setListData(selectedItems);
		refreshAvailable();
		leftList.setListData(availableItems);
	}

	/**
	 * Inverse of notifyChange: each selected name is looked up in presets and its index is
	 * appended, so the selection presets 2, 0, 1 yields "201". A name not found in presets adds
	 * nothing.
	 */
	public String getSelectedIndexText() {
		Theme.isDisabled();
		String ret = "";
		for (int n = 0; n < selectedItems.size(); ++n) {
			String itemName = (String) selectedItems.get(n);
			for (int n2 = 0; n2 < SwingUtils.presets.length; ++n2) {
				if (itemName.equals(SwingUtils.presets[n2])) {
					if (n > 0) {
						ret += ("" + n2);
					} else {
						ret = "" + n2;
					}
					break;
				}
			}
		}
		return ret;
	}

	/**
	 * Set difference allItems minus selectedItems, passed through SwingUtils.sortedCopy; it relies
	 * on selectedItems being non-null.
	 */
	private void refreshAvailable() {
		Theme.isEnabled();
		availableItems = new Vector();
		for (int n = 0; n < allItems.size(); ++n) {
			String itemName = (String) allItems.get(n);
			if (!selectedItems.contains(itemName)) {
				availableItems.add(itemName);
			}
		}
		availableItems = SwingUtils.sortedCopy(availableItems);
	}

	private void addSelected() {
		Theme.isEnabled();
		// The list is in single-selection mode, so this array holds at most one entry.
		Object[] selectedEntries = leftList.getSelectedValues();
		if (selectedEntries == null) {
			return;
		}
		for (int n = 0; n < selectedEntries.length; ++n) {
			String str = (String) selectedEntries[n];
			// Lets adding work even before notifyChange has created the vector.
			if (selectedItems == null) {
				selectedItems = new Vector();
			}
			selectedItems.add(str);
		}
		rightList.setListData(selectedItems);
		refreshAvailable();
		leftList.setListData(availableItems);
	}

	private void removeSelected() {
		Theme.isEnabled();
		// Removal is by equal string, so it needs selectedItems from notifyChange or an earlier
		// add.
		Object[] selectedEntries = rightList.getSelectedValues();
		if (selectedEntries == null) {
			return;
		}
		for (int n = 0; n < selectedEntries.length; ++n) {
			String str = (String) selectedEntries[n];
			selectedItems.remove(str);
		}
		rightList.setListData(selectedItems);
		refreshAvailable();
		leftList.setListData(availableItems);
	}

	private void moveSelectedUp() {
		Object obj = rightList.getSelectedValue();
		if (obj == null) {
			return;
		}
		String str = (String) obj;
		// Returns early at the top, leaving nothing to move.
		int oldIndex = selectedItems.indexOf(str);
		if (oldIndex == 0) {
			return;
		}
		// Inserting first shifts the original entry to oldIndex + 1, which is then removed. For
		// [A, B, C] moving C: the list becomes [A, C, B, C], then [A, C, B], and index 1 is
		// reselected.
		selectedItems.add(oldIndex - 1, str);
		selectedItems.remove(oldIndex + 1);
		rightList.setListData(selectedItems);
		refreshAvailable();
		leftList.setListData(availableItems);
		// setListData clears the selection, so it is restored on the moved entry.
		rightList.setSelectedIndex(oldIndex - 1);
	}

	private void moveSelectedDown() {
		Object obj = rightList.getSelectedValue();
		if (obj == null) {
			return;
		}
		String str = (String) obj;
		int oldIndex = selectedItems.indexOf(str);
		// The last entry cannot move down.
		if (oldIndex == (selectedItems.size() - 1)) {
			return;
		}
		// Inserting two places ahead keeps the original at oldIndex so it can be removed. For [A,
		// B, C] moving A: the list becomes [A, B, A, C], then [B, A, C], and index 1 is
		// reselected.
		selectedItems.add(oldIndex + 2, str);
		selectedItems.remove(oldIndex);
		rightList.setListData(selectedItems);
		refreshAvailable();
		leftList.setListData(availableItems);
		rightList.setSelectedIndex(oldIndex + 1);
	}

	// ------------------------------------------------------------------------------------

	private boolean isInputValid() {
		// Every selection is accepted, including an empty one.
		return true;
	}

	// ------------------------------------------------------------------------------------

	static void doAdd(DualListDialog d) {
		// These static entry points take a dialog instance so that code elsewhere in the package
		// can run its private operations.
		d.addSelected();
	}

	static void doRemove(DualListDialog d) {
		d.removeSelected();
	}

	static void doUp(DualListDialog d) {
		d.moveSelectedUp();
	}

	static void doDown(DualListDialog d) {
		d.moveSelectedDown();
	}

	static boolean doIsValid(DualListDialog d) {
		return d.isInputValid();
	}

}
