/*
 * Holds view configuration: a pair of origin coordinates and several string-keyed Hashtables
 * holding default values, user values, labels, flags and extra entries, plus a list of two preset
 * tables. Most of this state is static and shared by every instance, and the constructor rebuilds
 * the label, flag, default and user maps each time it runs. All keys come from a string table
 * built once in the static initializer, which runs before any constructor or method can use them.
 * load copies values out of a supplied map, toMap writes them into a new one, and the typed
 * getters fall back to fixed defaults through SwingUtils when a key is absent.
 */
import java.util.Hashtable;
import java.util.Vector;

public class ViewSettings {

    /**
     * Both origin coordinates start as Globals.missingValue until setOrigin or load supplies a
     * value.
     */
    double originX;
    public static Hashtable defaultSettings;
    public static Hashtable userSettings;
    private static final String[] stringTable;
    /**
     * Instance list of the preset tables filled by initPresets; unlike the maps it is not static.
     */
    public Vector presets;
    double originY;
    public static Hashtable extraSettings;
    /**
     * Holds the two selectable keys built in the static initializer; selectedKey starts at
     * keys[0], and load resets it there when the stored value matches neither key.
     */
    public static String[] keys;
    public static String selectedKey;
    public static Hashtable labelMap;
    public static Hashtable flagMap;

    /**
     * Each init call replaces a static map outright, so constructing any instance resets the
     * settings shared by all existing ones.
     */
    public ViewSettings() {
        originX = Globals.missingValue;
        originY = Globals.missingValue;
        initLabelMaps();
        initDefaultSettings();
        initUserSettings();
        initPresets();
    }

    /**
     * Reads settings from s and keeps the current value of each field whose key is absent. The
     * exception is extraSettings, which becomes a new empty Hashtable in that case.
     */
    public void load(Hashtable s) {
        var keyTable = MainMenuBar.getKeyTable();
        selectedKey = SwingUtils.getString(s, stringTable[51], selectedKey);
        boolean found = false;
        // The loop runs only while MainMenuBar.getKeyTable() returned null. It walks keys to see
        // whether selectedKey matches one of them, and the block under i >= keys.length runs once,
        // after the last key, then breaks.
        for (int i = 0; keyTable == null; i++) {
            if (i >= keys.length) {
                if (!found) {
                    // Example: with two keys and a stored value matching neither, found stays
                    // false and the selection falls back to the first key.
                    selectedKey = keys[0];
                }
                defaultSettings = SwingUtils.getTable(s, stringTable[22], defaultSettings);
                userSettings = SwingUtils.getTable(s, stringTable[117], userSettings);
                originX = SwingUtils.getDouble(s, stringTable[21], originX);
                originY = SwingUtils.getDouble(s, stringTable[53], originY);
                extraSettings = SwingUtils.getTable(s, stringTable[90], new Hashtable());
                break;
            }
            if (selectedKey.equals(keys[i])) {
                found = true;
            }
        }
    }

    /**
     * Builds a new map of the current state. Null tables are skipped because Hashtable rejects
     * null values, and the origin doubles are autoboxed.
     */
    public Hashtable toMap() {
        var s = new Hashtable<>();
        if (defaultSettings != null) {
            s.put(stringTable[26], defaultSettings);
        }
        if (userSettings != null) {
            s.put(stringTable[64], userSettings);
        }
        s.put(stringTable[120], selectedKey);
        s.put(stringTable[21], originX);
        s.put(stringTable[53], originY);
        if (extraSettings != null) {
            s.put(stringTable[42], extraSettings);
        }
        return s;
    }

    /**
     * Fills the shared label and flag maps with fixed pairs; a later put with the same key
     * overwrites an earlier one.
     */
    private void initLabelMaps() {
        labelMap = new Hashtable<>();
        flagMap = new Hashtable<>();
        labelMap.put(stringTable[59], stringTable[97]);
        flagMap.put(stringTable[28], "");
        labelMap.put(stringTable[6], stringTable[101]);
        flagMap.put(stringTable[3], "");
        labelMap.put(stringTable[14], stringTable[102]);
        flagMap.put(stringTable[63], stringTable[91]);
        labelMap.put(stringTable[11], stringTable[74]);
        flagMap.put(stringTable[35], stringTable[54]);
        labelMap.put(stringTable[50], stringTable[81]);
        flagMap.put(stringTable[110], "");
        labelMap.put(stringTable[72], stringTable[9]);
        flagMap.put(stringTable[66], "");
        labelMap.put(stringTable[92], stringTable[111]);
        flagMap.put(stringTable[108], stringTable[121]);
        labelMap.put("", "");
        labelMap.put(stringTable[115], stringTable[60]);
        labelMap.put(stringTable[33], stringTable[106]);
        labelMap.put(stringTable[95], stringTable[85]);
        labelMap.put(stringTable[76], stringTable[56]);
        flagMap.put(stringTable[62], stringTable[68]);
        labelMap.put(stringTable[43], stringTable[65]);
        labelMap.put(stringTable[78], stringTable[131]);
        labelMap.put(stringTable[104], stringTable[61]);
        labelMap.put(stringTable[18], stringTable[31]);
        labelMap.put(stringTable[77], stringTable[127]);
        labelMap.put(stringTable[110], "");
        labelMap.put(stringTable[86], stringTable[116]);
        labelMap.put(stringTable[82], stringTable[52]);
        labelMap.put(stringTable[87], stringTable[8]);
        flagMap.put(stringTable[112], stringTable[123]);
        labelMap.put(stringTable[98], stringTable[126]);
        flagMap.put(stringTable[2], stringTable[119]);
        labelMap.put(stringTable[47], stringTable[129]);
        flagMap.put(stringTable[30], stringTable[89]);
        labelMap.put(stringTable[96], stringTable[48]);
        flagMap.put(stringTable[93], stringTable[58]);
        labelMap.put(stringTable[84], stringTable[15]);
        labelMap.put(stringTable[128], stringTable[125]);
        flagMap.put(stringTable[100], "");
        labelMap.put(stringTable[46], "");
        labelMap.put(stringTable[16], stringTable[118]);
        flagMap.put(stringTable[13], stringTable[57]);
        labelMap.put(stringTable[1], stringTable[122]);
        flagMap.put(stringTable[17], stringTable[12]);
    }

    /**
     * Stores fixed defaults of mixed types (strings, ints, a boolean and a double), so each entry
     * has to be read with the SwingUtils getter of its type.
     */
    private void initDefaultSettings() {
        defaultSettings = new Hashtable<>();
        defaultSettings.put(stringTable[23], stringTable[67]);
        defaultSettings.put(stringTable[73], stringTable[27]);
        defaultSettings.put(stringTable[124], 3);
        defaultSettings.put(stringTable[37], stringTable[0]);
        defaultSettings.put(stringTable[29], false);
        defaultSettings.put(stringTable[130], 500.0);
        defaultSettings.put(stringTable[109], 5);
        defaultSettings.put(stringTable[88], 3);
    }

    private void initUserSettings() {
        userSettings = new Hashtable<>();
        userSettings.put(stringTable[7], 0.0);
        userSettings.put(stringTable[44], 0.0);
        userSettings.put(stringTable[34], 0.0);
        userSettings.put(stringTable[83], 3);
        userSettings.put(stringTable[5], "");
        userSettings.put(stringTable[55], true);
    }

    /**
     * Each getter returns its fallback (0.0, 1.0, 0.1, 3 or an empty label) when userSettings
     * lacks the key. The setters write the same keys, so a set value is what the matching getter
     * later returns.
     */
    public double getMinValue() {
        return SwingUtils.getDouble(userSettings, stringTable[113], 0.0);
    }

    public double getMaxValue() {
        return SwingUtils.getDouble(userSettings, stringTable[107], 1.0);
    }

    public double getStepSize() {
        return SwingUtils.getDouble(userSettings, stringTable[94], 0.1);
    }

    public int getCount() {
        return SwingUtils.getInteger(userSettings, stringTable[36], 3);
    }

    public String getLabel() {
        return SwingUtils.getString(userSettings, stringTable[79], "");
    }

    public void setMinValue(double v) {
        userSettings.put(stringTable[113], v);
    }

    public void setMaxValue(double v) {
        userSettings.put(stringTable[107], v);
    }

    public void setStepSize(double v) {
        userSettings.put(stringTable[94], v);
    }

    /**
     * Builds two preset tables, each with five string entries and one integer entry. They are
     * appended in order, so the first preset is at index 0.
     */
    private void initPresets() {
        presets = new Vector();
        Hashtable p = new Hashtable<>();
        p.put(stringTable[69], stringTable[105]);
        p.put(stringTable[38], stringTable[70]);
        p.put(stringTable[25], stringTable[32]);
        p.put(stringTable[19], stringTable[80]);
        p.put(stringTable[71], stringTable[40]);
        p.put(stringTable[41], 3);
        presets.add(p);
        Hashtable p2;
        (p2 = new Hashtable()).put(stringTable[103], stringTable[24]);
        p2.put(stringTable[4], stringTable[20]);
        p2.put(stringTable[114], stringTable[10]);
        p2.put(stringTable[99], stringTable[49]);
        p2.put(stringTable[73], stringTable[75]);
        p2.put(stringTable[88], 3);
        presets.add(p2);
    }

    public double getOriginX() {
        return originX;
    }

    public double getOriginY() {
        return originY;
    }

    public void setOrigin(double x, double y) {
        originX = x;
        originY = y;
    }

    /**
     * Maps the absolute span to a tier: up to 100 gives 0, up to 10000 gives 3, and larger spans
     * give 4, 5 or 6, so tiers 1 and 2 are never returned. Example: min 200 and max -4800 give
     * dist 5000, which is tier 3. The final return is reached only when dist is NaN, because every
     * comparison with NaN is false.
     */
    public int getDistanceTier(double min, double max) {
        double dist = Math.abs(max - min);
        if (dist <= 100.0)
            return 0;
        if (dist <= 10000.0)
            return 3;
        if (dist <= 100000.0)
            return 4;
        if (dist <= 1000000.0)
            return 5;
        if (dist > 1000000.0)
            return 6;
        return 0;
    }

    static {
        // decodes the packed string table: each chunk is followed by the length of the next one
        int[] mask = {61, 99, 36, 29, 62, 3, 99};
        // Slots that no chunk fills keep the fill value, so every index of the 132-entry table can
        // be read without a null check.
        String[] t = new String[132];
        java.util.Arrays.fill(t, "");
        int count = 0;
        String s = "";
        int length = s.length();
        int chunkLength = 5;
        int key = 78;
        boolean lastPart = false;
        int pos = -1;
        // Each pass XORs one chunk with key combined with mask[i % 7] and interns the result as
        // the next table entry. It then reads the character after the chunk as the length of the
        // next chunk.
        while (length > 0) {
            // pos points at the length character from the previous pass, so incrementing it moves
            // to the chunk's first character. Starting at -1 makes the first chunk begin at index
            // 0.
            pos++;
            char ac[] = s.substring(pos, pos + chunkLength).toCharArray();
            int i = 0;
            do {
                ac[i] = (char) (ac[i] ^ (key ^ mask[i % 7]));
                i++;
            } while (i < ac.length);
            t[count++] = new String(ac).intern();
            pos += chunkLength;
            if (pos < length) {
                chunkLength = s.charAt(pos);
                continue;
            }
            // After the first segment runs out, a second segment is decoded with its own key and
            // first chunk length. lastPart ends the loop once that segment runs out too.
            if (lastPart) {
                break;
            }
            s = "";
            length = s.length();
            chunkLength = 4;
            key = 11;
            pos = -1;
            lastPart = true;
        }

        stringTable = t;
        // keys is built only after stringTable is assigned, because its entries are read from that
        // table.
        keys = (new String[] {
                stringTable[39], stringTable[45]
        });
        selectedKey = keys[0];
    }
}
