import java.util.Hashtable;
import java.util.Vector;

public class UnitConverter {

	Hashtable settings;

	public void setSettings(Hashtable settings) {
		this.settings = settings;
		stripUnitSuffixes();
	}

	public String getSetting(String name) {
		return SwingUtils.getString(settings, name, Globals.units.getDefaultUnit(name));
	}

	public String getUnitName() {
		return SwingUtils.getString(settings, keys[16], keys[4]);
	}

	public double getConvertedValue(String key, double value) {
		String baseUnit = Globals.units.getDefaultUnit(key);
		String currentUnit = getSetting(key);
		if (baseUnit.equalsIgnoreCase(currentUnit))
			return value;
		return Globals.units.convert(value, baseUnit, currentUnit);
	}

	public double getValueInUnit(String key, double value) {
		String base = Globals.units.getDefaultUnit(key);
		String unit = getSetting(key);
		if (base.equalsIgnoreCase(unit))
			return value;
		double out = Globals.units.convert(value, unit, base);
		if(key.equalsIgnoreCase(keys[16]))
			out = MathUtils.roundToDecimals(out, 0);
		return out;
	}
	public double[] convertArray(String key, double[] array){
		String baseUnit = Globals.units.getDefaultUnit(key);
		String currentUnit = getSetting(key);
		if (baseUnit.equalsIgnoreCase(currentUnit))
			return array;
		return Globals.units.convertValues(array, baseUnit, currentUnit);
	}
	public double convertLength(double length, String from) {
		String unitName = getUnitName();
		if (unitName.equalsIgnoreCase(from))
			return length;
		else if (unitName.equals(""))
			return MathUtils.feetToMeters(length);
		else
			return MathUtils.metersToFeet(length);

	}

	public Hashtable toStoredUnits(Hashtable table) {
		// convert display units to stored units
		Hashtable out = SwingUtils.copyHashtable(table);

		double pitch = SwingUtils.getDouble(table, keys[14], Globals.missingValueBoxed);
		double current = SwingUtils.getDouble(table, keys[19], Globals.missingValueBoxed);

		out.put(keys[20], Globals.unitConverter.getValueInUnit(keys[3], pitch));
		out.put(keys[11], Globals.unitConverter.getValueInUnit(keys[16], current));
		double l = SwingUtils.getDouble(table, keys[1], Globals.missingValueBoxed);

		if (l != Globals.missingValue)
			out.put(keys[24], Globals.unitConverter.getValueInUnit(keys[8], l));

		l = SwingUtils.getDouble(table, keys[26], Globals.missingValueBoxed);

		if (l != Globals.missingValue)
			out.put(keys[25], Globals.unitConverter.getValueInUnit(keys[0], l));

		l = SwingUtils.getDouble(table, keys[23], Globals.missingValueBoxed);

		if (l != Globals.missingValue)
			out.put(keys[27], Globals.unitConverter.getValueInUnit(keys[10], l));

		l = SwingUtils.getDouble(table, keys[13], Globals.missingValueBoxed);

		if (l != Globals.missingValue)
			out.put(keys[9], Globals.unitConverter.getValueInUnit(keys[12], l));

		boolean straightFlag = SwingUtils.getBoolean(table, keys[17], true);

		if (!straightFlag) {
			l = SwingUtils.getDouble(table, keys[5], Globals.missingValueBoxed);

			if (l != Globals.missingValue)
				out.put(keys[22], Globals.unitConverter.getValueInUnit(keys[7], l));

			l = SwingUtils.getDouble(table, keys[21], Globals.missingValueBoxed);

			if (l != Globals.missingValue)
				out.put(keys[2], Globals.unitConverter.getValueInUnit(keys[6], l));

		}

		return out;
	}

	public Hashtable toDisplayUnits(Hashtable table) {
		// convert stored units to display units
		Hashtable out = SwingUtils.copyHashtable(table);

		double pitch = SwingUtils.getDouble(table, keys[20], Globals.missingValueBoxed);
		double current = SwingUtils.getDouble(table, keys[11], Globals.missingValueBoxed);

		out.put(keys[20], Globals.unitConverter.getConvertedValue(keys[16], pitch));
		out.put(keys[11], Globals.unitConverter.getConvertedValue(keys[16], current));

		double l = SwingUtils.getDouble(table, keys[24], Globals.missingValueBoxed);

		if (l != Globals.missingValue)
			out.put(keys[24], Globals.unitConverter.getConvertedValue(keys[0], l));

		l = SwingUtils.getDouble(table, keys[25], Globals.missingValueBoxed);

		if (l != Globals.missingValue)
			out.put(keys[25], Globals.unitConverter.getConvertedValue(keys[0], l));

		l = SwingUtils.getDouble(table, keys[27], Globals.missingValueBoxed);

		if (l != Globals.missingValue)
			out.put(keys[27], Globals.unitConverter.getConvertedValue(keys[12], l));

		l = SwingUtils.getDouble(table, keys[9], Globals.missingValueBoxed);

		if (l != Globals.missingValue)
			out.put(keys[9], Globals.unitConverter.getConvertedValue(keys[12], l));

		l = SwingUtils.getDouble(table, keys[22], Globals.missingValueBoxed);

		if (l != Globals.missingValue)
			out.put(keys[22], Globals.unitConverter.getConvertedValue(keys[6], l));

		l = SwingUtils.getDouble(table, keys[2], Globals.missingValueBoxed);

		if (l != Globals.missingValue)
			out.put(keys[2], Globals.unitConverter.getConvertedValue(keys[6], l));
		return out;
	}

	private void stripUnitSuffixes() {
		// removes a text fragment from every setting that contains a marker
		Vector settingNames = SwingUtils.keysToVector(settings);
		int[] keyTable = MainMenuBar.getKeyTable();
		if (settingNames == null) {
			return;
		}

		for (int i = 0; (keyTable != null && i == 0) || i < settingNames.size(); i++) {
			String key = (String) settingNames.get(i);
			String setting = SwingUtils.getString(settings, key, "");
			if (setting.contains(UnitConverter.keys[15])) {
				String newSetting = setting.replace(UnitConverter.keys[18], "");
				settings.put(key, newSetting);
			}
		}
	}

	private static final String[] keys;

	static {
		// decodes the packed string table
		String[] decoded = new String[28];
		java.util.Arrays.fill(decoded, "");
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0005';
		int pos = -1;
		int key = 120;
		boolean lastPart = false;
		while (packedLength > 0) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 94;
					break;
				case 1:
					mask = 121;
					break;
				case 2:
					mask = 102;
					break;
				case 3:
					mask = 85;
					break;
				case 4:
					mask = 68;
					break;
				case 5:
					mask = 120;
					break;
				default:
					mask = 4;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < packedLength) {
				chunkLength = packed.charAt(pos);
				continue;
			}
			if (lastPart)
				break;
			packed = "";
			packedLength = "".length();
			chunkLength = '\u0006';
			pos = -1;
			key = 1;
			lastPart = true;
		}
		keys = decoded;
	}

}
