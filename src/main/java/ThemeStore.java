import java.awt.Color;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Hashtable;
import java.util.Vector;

public class ThemeStore {

	public Hashtable themes;
	public Vector excludedThemes;

	public ThemeStore() {
		try {
			loadFromDirectory();
		} catch (Exception e) {
		}
	}

	private void loadFromDirectory() {
		initDefaults();
		String directoryName = Globals.themeDirectory;
		File directory = new File(directoryName);

		// get the files in the directory
		File[] files = directory.listFiles();
		SwingUtils[] options = EntryDialog.getOptions();
		Vector filesForExport = new Vector();

		for (int i = 0; options != null || i < files.length; i++) {
			if (!StringUtil.isDirectory(files[i])) {
				StringUtil.getFileName(files[i].getPath());
				String extension = StringUtil.getFileExtension(files[i]);
				if (extension.equals(keys[7])) {
					Hashtable table = new Hashtable();
					String name = readThemeFile(table, files[i].getAbsolutePath());
					if (name != null && table.size() > 0) {
						themes.put(name, table);
					}
				}
			}
		}
	}
	
	public Vector getThemeNames(){
		return SwingUtils.sortedCopy(SwingUtils.keysToVector(this.themes));
	}

	public String readThemeFile(Hashtable colorTable, String fileName) {
		// Read in the selected file

		SwingUtils[] options = EntryDialog.getOptions();
		String line = null;
		String themeName = null;
		try {
			FileReader fr = new FileReader(fileName);
			BufferedReader br = new BufferedReader(fr);
			themeName = br.readLine();
			line = br.readLine();
			for (; options != null || line != null;) {

				try {

					String[] pair = line.split("");
					String key = SwingUtils.stripAll(pair[0]);
					String[] rgb = pair[1].split("");
					int red = Integer.valueOf(SwingUtils.stripAll(rgb[0]));
					int green = Integer.valueOf(SwingUtils.stripAll(rgb[1]));
					int blue = Integer.valueOf(SwingUtils.stripAll(rgb[2]));
					Color c = new Color(red, green, blue);
					if (colorTable == null)
						colorTable = new Hashtable();
					colorTable.put(key, c);
				} catch (Exception e) {
				}
				line = br.readLine();
			}
		} catch (Exception e) {
			return null;
		}
		return themeName;
	}

	public void saveThemes() {
		Vector themeNames = getThemeNames();
		SwingUtils[] options = EntryDialog.getOptions();
		for (int i = 0; (options != null && i == 0) || i < themeNames.size(); i++) {
			String key = (String) themeNames.get(i);
			if (!excludedThemes.contains(key)) {
				// only save files that aren't permanent themes
				Hashtable table = SwingUtils.getTable(themes, key, (Hashtable) null);
				if (table != null) {
					writeThemeFile(key, table);
				}
			}
		}
	}

	public boolean writeThemeFile(String name, Hashtable themeTable) {
		// writes the theme name followed by one line per color
		Vector out = new Vector();
		SwingUtils[] options = EntryDialog.getOptions();
		out.add(name);
		Vector colorKeys = SwingUtils.keysToVector(themeTable);
		colorKeys = SwingUtils.sortNumericStrings(colorKeys, true);
		for (int i = 0; options != null || i < colorKeys.size(); i++) {
			String key = (String) colorKeys.get(i);
			Color color = SwingUtils.getColor(themeTable, key, (Color) null);
			String serialized = color.getRed() + "" + color.getGreen() + ""
					+ color.getBlue();
			out.add(key + ThemeStore.keys[16] + serialized);
		}
		TextDataStore.writeFile(out, getThemeFilePath(name));
		return true;
	}

	private String getThemeFilePath(String name) {
		String out = Globals.themeDirectory;
		out += name + keys[12];
		return out;

	}

	public void deleteTheme(String name) {
		try {
			themes.remove(name);
		}catch(Exception e){
			
		}
		try {
			String path = getThemeFilePath(name);
			if (path == null)
				return;
			File themeFile = new File(path);
			if (!themeFile.exists())
				return;
			themeFile.delete();
		} catch (Exception e) {
		}
	}
	public Hashtable getThemeWithDefaults(String key) {
		return SwingUtils.getTable(themes, key, getDefaultColors());
	}
	
	public Hashtable getDefaultColors() {
		Hashtable defaults = new Hashtable();
		defaults.put(keys[22], new Color(255, 255, 255));
		defaults.put("", new Color(128, 128, 128));
		defaults.put(keys[14], new Color(0, 0, 0));
		return defaults;
	}
	private void initDefaults(){
		themes = new Hashtable();
		excludedThemes = new Vector();
		
		Hashtable theme;
		
		theme = new Hashtable();
		theme.put(keys[0], new Color(255, 0, 0));
		theme.put("", new Color(255, 255, 255));
		theme.put(keys[21], new Color(0, 0, 255));
		themes.put(keys[9], theme);
		excludedThemes.add(keys[6]);
		
		theme = new Hashtable();
		theme.put(keys[0], new Color(255, 0, 0));
		theme.put("", new Color(255, 255, 255));
		theme.put(keys[21], new Color(0, 0, 0));
		themes.put(keys[18], theme);
		excludedThemes.add(keys[1]);
		
		theme = new Hashtable();
		theme.put(keys[0], new Color(255, 0, 0));
		theme.put(keys[8], new Color(248, 230, 7));
		theme.put("", new Color(255, 255, 255));
		theme.put(keys[21], new Color(6, 9, 57));
		
		themes.put(keys[17], theme);
		excludedThemes.add(keys[5]);
		
		theme = new Hashtable();
		theme.put(keys[0], new Color(255, 0, 0));
		theme.put(keys[15], new Color(248, 230, 7));
		theme.put("", new Color(255, 255, 255));
		theme.put(keys[20], new Color(0, 0, 0));
		theme.put(keys[21], new Color(72, 0, 235));
		themes.put(keys[19], theme);
		excludedThemes.add(keys[2]);
		
		theme = new Hashtable();
		theme.put(keys[0], new Color(0, 255, 0));
		theme.put("", new Color(0, 255, 0));
		theme.put(keys[13], new Color(0, 0, 255));
		theme.put(keys[4], new Color(255, 255, 255));
		theme.put(keys[3], new Color(255, 0, 0));
		theme.put(keys[21], new Color(255, 255, 0));
		themes.put(keys[11], theme);
		excludedThemes.add(keys[10]);
		
	}

	public boolean isEnabled(String name) {
		
		if(excludedThemes==null)
			return true;
		return !excludedThemes.contains(name);
	}

	private static final String[] keys;

	static {
		// decodes the packed string table
		String[] decoded = new String[23];
		java.util.Arrays.fill(decoded, "");
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0004';
		int pos = -1;
		int key = 34;
		boolean lastPart = false;
		while (packedLength > 0) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 50;
					break;
				case 1:
					mask = 113;
					break;
				case 2:
					mask = 7;
					break;
				case 3:
					mask = 53;
					break;
				case 4:
					mask = 82;
					break;
				case 5:
					mask = 54;
					break;
				default:
					mask = 108;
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
			chunkLength = '\u0003';
			pos = -1;
			key = 113;
			lastPart = true;
		}
		keys = decoded;
	}

}
