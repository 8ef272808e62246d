/*
 * Builds a fixed-layout settings form: the constructor splits the width into two columns,
 * buildItems fills items with one property map per row, and two bevelled buttons form a header
 * strip. populateRows then creates one SettingPanel per item, looks up each typed value by the
 * item's key, first in the given map and then in fallbackValues, and stacks the rows below the
 * header. collectValues reads each row back into its item and copies the typed value into the
 * caller's map under that key. It must run after populateRows, the only place rows is created.
 */
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

public class FormPanel extends JPanel
{
	MainFrame owner;
	/**
	 * One Hashtable per form row, in display order; an entry with no properties still takes a row
	 * slot.
	 */
	Vector items;
	/**
	 * Parallel to items: rows[i] edits items.get(i), and both loops rely on the two having the
	 * same length.
	 */
	SettingPanel[] rows;
	/**
	 * Second lookup source used in populateRows when the caller's map lacks a key; buildControls
	 * sets it to null.
	 */
	Hashtable fallbackValues;
	
	int marginX = 5;
	int marginY = 2;
	
	int width = 200;
	int height;
	
	/**
	 * Label and value column widths, set in the constructor.
	 */
	int[] columnWidths = new int[2];
	
	JButton firstButton = new JButton();
	JButton secondButton = new JButton();
	
	private static final String[] texts;
	
	static
	{
		// decodes the text table from its packed, xor-masked form
		String[] decoded = new String[43];
		java.util.Arrays.fill(decoded, "");
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		int partLength = 7;
		int pos = -1;
		int key = 121;
		boolean lastBlock = false;
		// Each pass takes a chunk of partLength chars, XORs each char with key ^ a mask that
		// repeats every seven positions, and stores the result; the char after the chunk gives the
		// next chunk's length. Once packed is used up, one more block is read with length 8 and
		// key 29, and lastBlock ends the loop after it. Slots the loop never reaches keep the
		// value set by Arrays.fill.
		while (packedLength > 0)
		{
			pos++;
			char[] chars = packed.substring(pos, pos + partLength).toCharArray();
			int j = 0;
			do
			{
				int mask;
				switch (j % 7)
				{
					case 0:
						mask = 92;
						break;
					case 1:
						mask = 22;
						break;
					case 2:
						mask = 35;
						break;
					case 3:
						mask = 92;
						break;
					case 4:
						mask = 11;
						break;
					case 5:
						mask = 96;
						break;
					default:
						mask = 37;
						break;
				}
				chars[j] = (char)(chars[j] ^ (key ^ mask));
				j++;
			}
			while (j < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += partLength;
			if (pos < packedLength)
			{
				partLength = packed.charAt(pos);
				continue;
			}
			if (lastBlock)
			{
				break;
			}
			packed = "";
			packedLength = "".length();
			partLength = 8;
			pos = -1;
			key = 29;
			lastBlock = true;
		}
		texts = decoded;
	}

	public FormPanel(MainFrame owner, int width, int height)
	{
		this.owner = owner;
		this.width = width;
		this.height = height;
		
		// Sixty percent goes to the label column and the rest to the other, so the two always sum
		// to width; integer division rounds the first down, e.g. width 205 gives 123 and 82.
		columnWidths[0] = width * 6 / 10;
		columnWidths[1] = width - columnWidths[0];
		
		try
		{
			//init
			buildControls();
		}
		catch (Exception e) {}
	}
	
	private void buildControls()
	{
		// Null layout means every child, including rows added later in populateRows, is placed by
		// explicit bounds or location.
		this.setLayout(null);
		this.setSize(new Dimension(width, height));
		
		buildItems();
		
		firstButton.setBounds(new Rectangle(marginX, marginY, columnWidths[0] - 1, 18));
		firstButton.setText(texts[41]);
		firstButton.setFocusable(false);
		firstButton.setDefaultCapable(false);
		firstButton.setContentAreaFilled(false);
		firstButton.setOpaque(true);
		firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
		
		firstButton.setBackground(Theme.background);
		firstButton.setForeground(Theme.foreground);
		
		this.add(firstButton, null);
		
		// Starts where the first button ends: with width 200 it sits at x 124 (5 + 119) with width
		// 79, each button one pixel narrower than its column.
		secondButton.setBounds(marginX + firstButton.getWidth(), marginY, columnWidths[1] - 1, 18);
		secondButton.setText(texts[5]);
		secondButton.setFocusable(false);
		secondButton.setDefaultCapable(false);
		secondButton.setContentAreaFilled(false);
		secondButton.setOpaque(true);
		secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
		
		secondButton.setBackground(Theme.background);
		secondButton.setForeground(Theme.foreground);
		
		this.add(secondButton, null);
		
		fallbackValues = null;
	}
	
	/**
	 * Must run after the constructor has filled items; each call allocates a new rows array and
	 * adds new row panels to this container.
	 */
	public void populateRows(Hashtable values)
	{
		int i, n;
		
		rows = new SettingPanel[items.size()];
		for (i = 0, n = items.size(); i < n; i++)
		{
			rows[i] = new SettingPanel(owner, columnWidths);
			
			Hashtable values2 = (Hashtable)items.get(i);
			String type, key;
			boolean fallback;
			
			// Only the type and key entries steer the lookup; a type matching none of the four
			// branches leaves fallback false, so that row loads its own item map.
			type = SwingUtils.getString(values2, texts[29], "");
			key = SwingUtils.getString(values2, texts[37], "");
			fallback = false;
			if (type.equals(texts[18]))
			{
				Double n2 = SwingUtils.getDouble(values, key, null);
				if (n2 == null)
				{
					n2 = SwingUtils.getDouble(fallbackValues, key, null);
				}
				if (n2 != null)
				{
					values2.put(texts[15], n2);
				}
				else
				{
					fallback = true;
				}
			}
			else if (type.equals(texts[1]))
			{
				Integer n2 = SwingUtils.getInteger(values, key, null);
				if (n2 == null)
				{
					n2 = SwingUtils.getInteger(fallbackValues, key, null);
				}
				if (n2 != null)
				{
					values2.put(texts[7], n2);
				}
				else
				{
					fallback = true;
				}
			}
			else if (type.equals(texts[16]))
			{
				String n2 = SwingUtils.getString(values, key, null);
				if (n2 == null)
				{
					n2 = SwingUtils.getString(fallbackValues, key, null);
				}
				if (n2 != null)
				{
					values2.put(texts[7], n2);
				}
				else
				{
					fallback = true;
				}
			}
			else if (type.equals(texts[31]))
			{
				Boolean n2 = SwingUtils.getBoolean(values, key, null);
				if (n2 == null)
				{
					n2 = SwingUtils.getBoolean(fallbackValues, key, null);
				}
				if (n2 != null)
				{
					values2.put(texts[7], n2);
				}
				else
				{
					fallback = true;
				}
			}
			// a row without any stored value loads from the given values instead
			if (fallback)
			{
				rows[i].load(values);
			}
			else
			{
				rows[i].load(values2);
			}
			// Rows are 17 pixels apart, starting 16 below marginY: row 0 is at y 18, and the
			// eleventh item from buildItems is at 2 + 16 + 10 * 17 = 188.
			rows[i].setLocation(marginX, marginY + 16 + i * 17);
			this.add(rows[i], null);
		}
	}
	
	/**
	 * Writes each row's edits into its item map first, then copies the typed value into values
	 * under the item's key; an item whose key equals texts[28] is saved into its map but not
	 * copied out.
	 */
	public void collectValues(Hashtable values)
	{
		int i, n;
		
		for (i = 0, n = items.size(); i < n; i++)
		{
			Hashtable values2 = (Hashtable)items.get(i);
			
			rows[i].save(values2);
			
			String type, key;
			type = SwingUtils.getString(values2, texts[29], "");
			key = SwingUtils.getString(values2, texts[37], "");
			if (!key.equals(texts[28]))
			{
				if (type.equals(texts[18]))
				{
					values.put(key, SwingUtils.getDouble(values2, texts[7], null));
				}
				else if (type.equals(texts[39]))
				{
					values.put(key, SwingUtils.getInteger(values2, texts[7], null));
				}
				else if (type.equals(texts[16]))
				{
					values.put(key, SwingUtils.getString(values2, texts[7], null));
				}
				else if (type.equals(texts[31]))
				{
					values.put(key, SwingUtils.getBoolean(values2, texts[7], null));
				}
			}
		}
	}
	
	private void buildItems()
	{
		// Builds eleven entries: four items with key, type and display entries, one item with a
		// different set of entries (texts[22], texts[6], texts[20], texts[9], texts[14]), and six
		// empty maps that give blank rows.
		items = new Vector();
		
		Hashtable item = new Hashtable();
		item.put(texts[22], texts[30]);
		item.put(texts[6], texts[34]);
		item.put(texts[20], texts[25]);
		item.put(texts[9], texts[23]);
		item.put(texts[14], true);
		items.add(item);
		
		item = new Hashtable();
		item.put(texts[37], texts[17]);
		item.put(texts[29], texts[13]);
		item.put(texts[0], texts[21]);
		item.put(texts[4], texts[35]);
		item.put(texts[33], 3);
		items.add(item);
		
		items.add(new Hashtable());
		
		item = new Hashtable();
		item.put(texts[37], texts[2]);
		item.put(texts[29], texts[18]);
		item.put(texts[0], texts[3]);
		item.put(texts[4], texts[12]);
		item.put(texts[8], 2);
		items.add(item);
		
		item = new Hashtable();
		item.put(texts[37], texts[11]);
		item.put(texts[29], texts[18]);
		item.put(texts[0], texts[42]);
		item.put(texts[4], texts[12]);
		item.put(texts[8], 2);
		items.add(item);
		
		items.add(new Hashtable());
		
		// Choice list for the next item, stored as a Vector under texts[24] and kept in the order
		// the four entries are added.
		Vector options = new Vector();
		options.add(texts[36]);
		options.add(texts[38]);
		options.add(texts[19]);
		options.add(texts[32]);
		
		item = new Hashtable();
		item.put(texts[37], texts[10]);
		item.put(texts[29], texts[26]);
		item.put(texts[0], texts[27]);
		item.put(texts[4], texts[40]);
		item.put(texts[24], options);
		items.add(item);
		
		items.add(new Hashtable());
		items.add(new Hashtable());
		items.add(new Hashtable());
		items.add(new Hashtable());
	}
}
