/*
 * Holds a chart's configuration: two numeric bounds, several flags, and Vectors and Hashtables
 * describing layers, zones, items, order, option tables and tabs, all keyed by entries of a static
 * string table. The constructor fills every structure with built-in defaults. load then overlays
 * values from a Hashtable, renaming old order entries and option tables and patching zone names,
 * and save packs the current fields into a new Hashtable. The string table is built once at class
 * initialization, before any constructor runs, so every init method can index it.
 */
import java.util.Hashtable;
import java.util.Vector;

public class Settings {
	
	public double upperBound = 8400.0, lowerBound = 5200.0; //Upper and lower bounds
	public Vector layers, zones, order;
	public boolean enabled = true, verbose = false, showGrid = true, snapToGrid = true, autoScale = true; //General options
	public boolean seventhToggleOn = false, eighthToggleOn = false; //The options bar's two toggle buttons
	public Hashtable options;
	/**
	 * Fallback for options in load, and the source of the strings[44] option table when a loaded
	 * options table lacks one.
	 */
	Hashtable defaults; //Default option tables
	public Vector items;
	/**
	 * initItems gives lookup and labels identical key/value pairs.
	 */
	public Hashtable lookup;
	public Hashtable labels;
	public Vector tabs;
	/**
	 * Copies of the bounds taken when initTabs runs; they do not follow later changes to
	 * upperBound or lowerBound.
	 */
	public Hashtable values;
	
	public Settings(){
		initLayers();
		initZones();
		initItems();
		initOrder();
		initDefaults();
		// Runs last, so the tab values capture the field-initializer bounds, not loaded ones.
		initTabs();
	}
	
	//Load settings from a table.
	public void load(Hashtable table){
		// A null table is treated as empty, so each read below gets its fallback argument.
		if (table == null) table = new Hashtable();
		// Each getter gets the field's current value, the constructor default on a fresh object,
		// as its fallback argument.
		layers = SwingUtils.getVector(table, strings[7], layers);
		upperBound = SwingUtils.getDouble(table, strings[101], Double.valueOf(upperBound));
		lowerBound = SwingUtils.getDouble(table, strings[3], Double.valueOf(lowerBound));
		enabled = SwingUtils.getBoolean(table, strings[121], Boolean.valueOf(enabled));
		verbose = SwingUtils.getBoolean(table, strings[94], Boolean.valueOf(verbose));
		showGrid = SwingUtils.getBoolean(table, strings[9], Boolean.valueOf(showGrid));
		snapToGrid = SwingUtils.getBoolean(table, strings[43], Boolean.valueOf(snapToGrid));
		autoScale = SwingUtils.getBoolean(table, strings[35], Boolean.valueOf(autoScale));
		zones = SwingUtils.getVector(table, strings[79], zones);
		// Runs right after zones is replaced, so the patch applies to the loaded zones.
		normalizeZones();
		
		//Rename entries in the order list.
		order = SwingUtils.getVector(table, strings[54], order);
		// Vector.add appends, so a renamed entry moves to the end of the list. remove(Object)
		// drops only the first match, and if the new name was already present it ends up listed
		// twice.
		if (order.contains(strings[40])){
			order.add(strings[47]);
			order.remove(strings[40]);
		}
		if (order.contains(strings[12])){
			order.add(strings[99]);
			order.remove(strings[12]);
		}
		// The strings[44] entry is kept in the first position, matching initOrder.
		if (!order.contains(strings[44])) order.add(0, strings[44]);
		options = SwingUtils.getTable(table, strings[103], defaults);
		
		// Renames an option table the same way as the order entries: the new key is stored before
		// the old one is removed.
		Hashtable t = SwingUtils.getTable(options, strings[40], null);
		if (t != null){
			options.put(strings[47], t);
			options.remove(strings[40]);
		}
		t = SwingUtils.getTable(options, strings[12], null);
		if (t != null){
			options.put(strings[99], t);
			options.remove(strings[12]);
		}
		t = SwingUtils.getTable(options, strings[44], SwingUtils.getTable(defaults, strings[44], null));
		// The null check is needed because Hashtable.put throws on a null value. It is null only
		// if neither options nor defaults holds that table.
		if (t != null) options.put(strings[44], t);
	}
	
	//Replace an outdated name value in each zone.
	private void normalizeZones(){
		// Read before the null check; only whether it is zero matters below.
		int offset = ChartPanel5.getStateFlag();
		if (zones == null) return;
		int i = 0;
		//With a zero offset the first entry is read before the size is checked.
		boolean checkSize = offset != 0;
		while (!checkSize || i < zones.size()){
			// Every zone must be a Hashtable, or this cast throws.
			Hashtable m = (Hashtable)zones.get(i);
			// Only zones whose strings[65] entry matches strings[127] are changed, and their value
			// becomes strings[21].
			if (SwingUtils.getString(m, strings[65], "").equals(strings[127])) m.put(strings[65], strings[21]);
			i++;
			checkSize = true;
		}
	}
	
	//Save the settings.
	public Hashtable save(){
		// A new table is built on each call, but layers, zones, order and options are stored by
		// reference, so changing them through the returned table changes these settings.
		Hashtable table = new Hashtable();
		if (layers != null) table.put(strings[69], layers);
		// Primitive fields are autoboxed into Double and Boolean values.
		table.put(strings[42], upperBound);
		table.put(strings[37], lowerBound);
		table.put(strings[0], enabled);
		table.put(strings[114], verbose);
		table.put(strings[116], showGrid);
		table.put(strings[6], snapToGrid);
		table.put(strings[68], autoScale);
		if (zones != null) table.put(strings[123], zones);
		if (order != null) table.put(strings[98], order);
		if (options != null) table.put(strings[14], options);
		return table;
	}
	
	/**
	 * Builds three zone tables that share the name, range-triple and flag keys. The first zone
	 * uses key 23 where the others use 16, and only the third zone adds key 111.
	 */
	private void initZones(){
		zones = new Vector();
		Hashtable t = new Hashtable();
		t.put(strings[65], strings[77]);
		t.put(strings[108], 4000.0);
		t.put(strings[10], 16000.0);
		t.put(strings[75], 2000.0);
		t.put(strings[129], 3);
		t.put(strings[50], 0);
		t.put(strings[23], false);
		t.put(strings[63], true);
		zones.add(t);
		
		t = new Hashtable();
		t.put(strings[65], strings[139]);
		t.put(strings[108], 1.6);
		t.put(strings[10], 2.6);
		t.put(strings[75], 0.1);
		t.put(strings[129], 0);
		t.put(strings[50], 1);
		t.put(strings[16], false);
		t.put(strings[63], true);
		zones.add(t);
		
		t = new Hashtable();
		t.put(strings[65], strings[19]);
		t.put(strings[108], 0.0);
		t.put(strings[10], 1.0);
		t.put(strings[75], 0.2);
		t.put(strings[129], 0);
		t.put(strings[50], 1);
		t.put(strings[16], false);
		t.put(strings[111], true);
		t.put(strings[63], true);
		zones.add(t);
	}
	
	/**
	 * Builds five layer tables. The first uses its own set of key indices, and layers two to four
	 * each carry two nested tables. Only layers two and three have the 136, 84 and 1 entries, and
	 * the last layer has no nested tables.
	 */
	private void initLayers(){
		layers = new Vector();
		Hashtable t = new Hashtable();
		t.put(strings[100], 500.0);
		t.put(strings[143], 9100.0);
		t.put(strings[46], 9100.0);
		t.put(strings[48], 2.32);
		t.put(strings[93], 2.32);
		t.put(strings[20], true);
		t.put(strings[112], 5100.0);
		t.put(strings[88], 5100.0);
		t.put(strings[130], 0.0);
		t.put(strings[132], 0.0);
		t.put(strings[61], strings[24]);
		t.put(strings[41], strings[2]);
		layers.add(t);
		
		t = new Hashtable();
		t.put(strings[106], 236.0);
		t.put(strings[125], 7400.0);
		t.put(strings[62], 7400.0);
		t.put(strings[64], 2.01);
		t.put(strings[36], 2.01);
		t.put(strings[136], true);
		t.put(strings[84], 5100.0);
		t.put(strings[1], 5100.0);
		t.put(strings[71], 1.0);
		t.put(strings[4], 1.0);
		t.put(strings[8], strings[122]);
		t.put(strings[117], strings[120]);
		t.put(strings[45], true);
		
		// Each nested table is a separate Hashtable, so editing one layer's table does not affect
		// another layer. This first one alone uses strings[138] and fallbackFraction, while every
		// later one uses strings[67] and defaultWeight.
		Hashtable tt = new Hashtable();
		tt.put(strings[72], strings[138]);
		tt.put(strings[18], Globals.fallbackFraction);
		tt.put(strings[118], Globals.fallbackFraction);
		tt.put(strings[39], Globals.maxFraction);
		tt.put(strings[66], Globals.defaultSize);
		tt.put(strings[25], Globals.maxSize);
		tt.put(strings[95], Globals.defaultTimeout);
		tt.put(strings[128], Globals.defaultRetries);
		tt.put(strings[57], Globals.maxBytes);
		t.put(strings[115], tt);
		t.put(strings[53], true);
		tt = new Hashtable();
		tt.put(strings[72], strings[67]);
		tt.put(strings[141], Globals.defaultWeight);
		tt.put(strings[51], Globals.defaultWeight);
		tt.put(strings[39], Globals.maxFraction);
		tt.put(strings[66], Globals.defaultSize);
		tt.put(strings[25], Globals.maxSize);
		tt.put(strings[95], Globals.defaultTimeout);
		tt.put(strings[128], Globals.defaultRetries);
		tt.put(strings[57], Globals.maxBytes);
		t.put(strings[90], tt);
		
		layers.add(t);
		
		t = new Hashtable();
		t.put(strings[106], 39.0);
		t.put(strings[125], 8930.0);
		t.put(strings[62], 8930.0);
		t.put(strings[64], 2.09);
		t.put(strings[36], 2.09);
		t.put(strings[136], true);
		t.put(strings[84], 5100.0);
		t.put(strings[1], 5100.0);
		t.put(strings[71], 1.0);
		t.put(strings[4], 1.0);
		t.put(strings[8], strings[122]);
		t.put(strings[117], strings[120]);
		t.put(strings[92], true);
		
		tt = new Hashtable();
		tt.put(strings[72], strings[67]);
		tt.put(strings[141], Globals.defaultWeight);
		tt.put(strings[51], Globals.defaultWeight);
		tt.put(strings[39], Globals.maxFraction);
		tt.put(strings[66], Globals.defaultSize);
		tt.put(strings[25], Globals.maxSize);
		tt.put(strings[95], Globals.defaultTimeout);
		tt.put(strings[128], Globals.defaultRetries);
		tt.put(strings[57], Globals.maxBytes);
		t.put(strings[144], tt);
		t.put(strings[113], true);
		
		tt = new Hashtable();
		tt.put(strings[72], strings[67]);
		tt.put(strings[141], Globals.defaultWeight);
		tt.put(strings[51], Globals.defaultWeight);
		tt.put(strings[39], Globals.maxFraction);
		tt.put(strings[66], Globals.defaultSize);
		tt.put(strings[25], Globals.maxSize);
		tt.put(strings[95], Globals.defaultTimeout);
		tt.put(strings[128], Globals.defaultRetries);
		tt.put(strings[57], Globals.maxBytes);
		t.put(strings[124], tt);
		
		layers.add(t);
		
		t = new Hashtable();
		t.put(strings[106], 45.0);
		t.put(strings[125], 8930.0);
		t.put(strings[62], 8930.0);
		t.put(strings[64], 2.16);
		t.put(strings[36], 2.16);
		t.put(strings[71], 1.0);
		t.put(strings[4], 1.0);
		t.put(strings[8], strings[122]);
		t.put(strings[117], strings[120]);
		t.put(strings[92], true);
		
		tt = new Hashtable();
		tt.put(strings[72], strings[67]);
		tt.put(strings[141], Globals.defaultWeight);
		tt.put(strings[51], Globals.defaultWeight);
		tt.put(strings[39], Globals.maxFraction);
		tt.put(strings[66], Globals.defaultSize);
		tt.put(strings[25], Globals.maxSize);
		tt.put(strings[95], Globals.defaultTimeout);
		tt.put(strings[128], Globals.defaultRetries);
		tt.put(strings[57], Globals.maxBytes);
		t.put(strings[144], tt);
		t.put(strings[113], true);
		
		tt = new Hashtable();
		tt.put(strings[72], strings[67]);
		tt.put(strings[141], Globals.defaultWeight);
		tt.put(strings[51], Globals.defaultWeight);
		tt.put(strings[39], Globals.maxFraction);
		tt.put(strings[66], Globals.defaultSize);
		tt.put(strings[25], Globals.maxSize);
		tt.put(strings[95], Globals.defaultTimeout);
		tt.put(strings[128], Globals.defaultRetries);
		tt.put(strings[57], Globals.maxBytes);
		t.put(strings[124], tt);
		
		layers.add(t);
		
		t = new Hashtable();
		t.put(strings[106], 1000.0);
		t.put(strings[125], 9430.0);
		t.put(strings[62], 9430.0);
		t.put(strings[64], 2.32);
		t.put(strings[36], 2.32);
		t.put(strings[71], 0.0);
		t.put(strings[4], 0.0);
		t.put(strings[8], strings[122]);
		t.put(strings[117], strings[120]);
		layers.add(t);
	}
	
	/**
	 * Builds eight item tables. For each one, a key/value pair taken from Globals is added to both
	 * lookup and labels.
	 */
	private void initItems(){
		items = new Vector();
		lookup = new Hashtable();
		labels = new Hashtable();
		Hashtable t = new Hashtable();
		
		// A three-element list stored under strings[82], on the first item only.
		Vector v = new Vector();
		v.add(strings[32]);
		v.add(strings[49]);
		v.add(strings[102]);
		
		t.put(strings[65], strings[17]);
		t.put(strings[137], strings[70]);
		t.put(strings[26], strings[142]);
		t.put(strings[107], strings[27]);
		t.put(strings[82], v);
		items.add(t);
		lookup.put(strings[72], strings[67]);
		labels.put(strings[72], strings[67]);
		
		t = new Hashtable();
		t.put(strings[65], strings[11]);
		t.put(strings[137], strings[58]);
		t.put(strings[26], strings[29]);
		t.put(strings[107], strings[97]);
		t.put(strings[50], 2);
		items.add(t);
		lookup.put(strings[44], Globals.defaultWeight);
		labels.put(strings[44], Globals.defaultWeight);
		
		t = new Hashtable();
		t.put(strings[65], strings[135]);
		t.put(strings[137], strings[34]);
		t.put(strings[26], strings[131]);
		t.put(strings[107], strings[97]);
		t.put(strings[50], 2);
		items.add(t);
		lookup.put(strings[39], Globals.maxFraction);
		labels.put(strings[39], Globals.maxFraction);
		
		t = new Hashtable();
		t.put(strings[65], strings[109]);
		t.put(strings[137], strings[34]);
		t.put(strings[26], strings[133]);
		t.put(strings[107], strings[97]);
		t.put(strings[50], 1);
		items.add(t);
		lookup.put(strings[66], Globals.defaultSize);
		labels.put(strings[66], Globals.defaultSize);
		
		t = new Hashtable();
		t.put(strings[65], strings[86]);
		t.put(strings[137], strings[34]);
		t.put(strings[26], strings[33]);
		t.put(strings[107], strings[97]);
		// Items five to eight carry an extra strings[104] entry; the first four do not.
		t.put(strings[104], strings[87]);
		t.put(strings[50], 0);
		items.add(t);
		lookup.put(strings[25], Globals.maxSize);
		labels.put(strings[25], Globals.maxSize);
		
		t = new Hashtable();
		t.put(strings[65], strings[52]);
		t.put(strings[137], strings[34]);
		t.put(strings[26], strings[38]);
		t.put(strings[107], strings[97]);
		t.put(strings[104], strings[59]);
		t.put(strings[50], 1);
		items.add(t);
		lookup.put(strings[95], Globals.defaultTimeout);
		labels.put(strings[95], Globals.defaultTimeout);
		
		t = new Hashtable();
		t.put(strings[65], strings[73]);
		t.put(strings[137], strings[34]);
		t.put(strings[26], strings[13]);
		t.put(strings[107], strings[97]);
		t.put(strings[104], strings[89]);
		t.put(strings[50], 2);
		items.add(t);
		lookup.put(strings[128], Globals.defaultRetries);
		labels.put(strings[128], Globals.defaultRetries);
		
		t = new Hashtable();
		t.put(strings[65], strings[22]);
		t.put(strings[137], strings[34]);
		t.put(strings[26], strings[15]);
		t.put(strings[107], strings[97]);
		t.put(strings[104], strings[126]);
		t.put(strings[50], 0);
		items.add(t);
		lookup.put(strings[57], Globals.maxBytes);
		labels.put(strings[57], Globals.maxBytes);
	}
	
	/**
	 * strings[44] goes first; load re-inserts it at the front if a loaded order lacks it.
	 */
	private void initOrder(){
		order = new Vector();
		order.add(strings[44]);
		order.add(strings[99]);
		order.add(strings[30]);
	}
	
	/**
	 * Three option tables, each holding its own defaults key under strings[65]. Keys 99 and 47 are
	 * the targets of load's renames, and key 44 is the fallback load uses for that table.
	 */
	private void initDefaults(){
		defaults = new Hashtable();
		Hashtable t = new Hashtable();
		t.put(strings[134], 0.0);
		t.put(strings[5], 0.5);
		t.put(strings[96], 0.1);
		t.put(strings[31], 1);
		t.put(strings[50], 1);
		t.put(strings[65], strings[99]);
		t.put(strings[74], true);
		defaults.put(strings[99], t);
		
		t = new Hashtable();
		t.put(strings[108], 3500.0);
		t.put(strings[10], 5000.0);
		t.put(strings[75], 500.0);
		t.put(strings[80], 3);
		t.put(strings[50], 1);
		t.put(strings[104], strings[60]);
		t.put(strings[63], true);
		t.put(strings[65], strings[47]);
		defaults.put(strings[47], t);
		
		t = new Hashtable();
		t.put(strings[108], 0.0);
		t.put(strings[10], 1.1);
		t.put(strings[75], 0.1);
		t.put(strings[50], 1);
		t.put(strings[63], false);
		t.put(strings[65], strings[44]);
		defaults.put(strings[44], t);
	}
	
	//Rebuild the tab entries.
	public void reset(){
		// initTabs copies upperBound and lowerBound when it runs, so call this after load for the
		// tabs and values to show the loaded bounds.
		initTabs();
	}
	
	/**
	 * Builds three tabs, the middle one empty. The first tab's strings[105] entry is strings[101],
	 * the key that load reads upperBound from and values stores it under. The third tab's
	 * strings[65] entry is strings[3], the lowerBound key.
	 */
	private void initTabs(){
		tabs = new Vector();
		values = new Hashtable();
		Hashtable t = new Hashtable();
		t.put(strings[105], strings[101]);
		t.put(strings[119], strings[85]);
		t.put(strings[76], strings[56]);
		t.put(strings[78], strings[140]);
		// The unit name is fetched when the tab is built, so it is refreshed only by reset.
		t.put(strings[110], Globals.unitConverter.getUnitName());
		t.put(strings[28], 3);
		tabs.add(t);
		values.put(strings[101], upperBound);
		
		t = new Hashtable();
		tabs.add(t);
		
		t = new Hashtable();
		t.put(strings[65], strings[3]);
		t.put(strings[137], strings[34]);
		t.put(strings[26], strings[83]);
		t.put(strings[107], strings[97]);
		// The strings[104] setting also comes from the unit converter at build time.
		t.put(strings[104], Globals.unitConverter.getSetting(strings[81]));
		t.put(strings[50], 0);
		t.put(strings[91], true);
		tabs.add(t);
		values.put(strings[3], lowerBound);
	}
	
	private static final String[] strings;
	
	//Decodes the string table from two encoded blocks.
	static {
		String[] decoded = new String[145];
		// Slots that the blocks never reach hold a non-null value, so indexing strings cannot
		// return null.
		java.util.Arrays.fill(decoded, "");
		int count = 0;
		String data = "";
		int dataLength = data.length();
		int chunkLength = 14;
		// pos starts at -1 because each pass increments it before reading. With chunkLength 14,
		// pos goes to 0 and reads characters 0 to 13, then lands on 14, where the next chunk's
		// length is stored. The next pass moves to 15, skipping that length character.
		int pos = -1;
		int key = 106;
		boolean lastBlock = false;
		// The loop runs only while the current block has characters, and it is checked again after
		// the switch to the second block.
		while (dataLength > 0){
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				// The mask repeats every seven characters, so index 7 uses the same mask as index
				// 0.
				switch (index % 7){
					case 0:
						mask = 91;
						break;
					case 1:
						mask = 33;
						break;
					case 2:
						mask = 21;
						break;
					case 3:
						mask = 53;
						break;
					case 4:
						mask = 117;
						break;
					case 5:
						mask = 78;
						break;
					default:
						mask = 1;
						break;
				}
				// Each character is XORed with the block key combined with its position's mask, so
				// the same character at different positions gives different results.
				chars[index] = (char)(chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			// Decoded chunks fill consecutive slots in the order they appear, first block then
			// second; interning lets equal strings share one instance.
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			// If characters remain, the character right after the chunk gives the next chunk's
			// length.
			if (pos < dataLength){
				chunkLength = data.charAt(pos);
				continue;
			}
			// Once the first block is used up, the state is reset for the second block with its
			// own key and initial chunk length, and after that block the loop stops.
			if (lastBlock) break;
			lastBlock = true;
			data = "";
			dataLength = data.length();
			chunkLength = 6;
			pos = -1;
			key = 8;
		}
		strings = decoded;
	}
}
