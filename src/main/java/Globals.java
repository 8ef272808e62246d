import java.awt.Toolkit;
import java.text.SimpleDateFormat;

public class Globals {

    public static String mainTitle = null;
    public static String mainSubtitle = null;
    public static String outputDirectory = null;
    public static String logFileName = null;
    public static int screenCount = 1;
    public static int zoomLevel = 1;
    public static String platformInfo = null;
    public static String decimalSeparator = "";
    public static boolean unsavedChanges = false;
    public static java.util.Vector history = null;
    public static String fileLabel = null;
    public static String sourceLabel = null;
    public static String directory = null;
    public static String userHome = null;
    public static String currentFilePath = null;
    public static String footerText = null;
    public static String statusText = null;
    public static java.util.Vector presets = null;
    public static java.util.Vector favorites = null;
    public static java.util.Vector tracks = null;
    public static ThemeStore themeStore = null;
    public static String themeDirectory = null;
    public static java.util.Hashtable overrideMap = null;
    public static UnitConverter2 units = null;
    public static Translations translations = null;
    public static ViewSettings viewSettings = null;
    public static Settings settings = null;
    public static PipeConfig pipeConfig = null;
    public static LevelConfig levelConfig = null;
    public static ScheduleCalculator scheduleCalculator = null;
    public static Flags kernel = null;
    public static SplineModel primarySpline = null;
    public static SplineModel secondarySpline = null;
    public static PlotModel plotModel = null;
    public static FilterSet filterSet = null;
    public static java.util.Hashtable entries = null;
    public static ColorPalette colorPalette = null;
    public static UnitConverter unitConverter = null;
    public static String fileExtension = null;
    public static Icons icons = null;
    public static DocumentStyles documentStyles = null;
    public static String workingDirectory = null;
    public static String screenshotFormat = "png";
    public static int screenDpi = 0;
    public static java.text.SimpleDateFormat dateFormat = null;
    public static String dateSeparator = null;
    public static double missingValue = -999.999;
    public static Double missingValueBoxed = missingValue;
    public static java.awt.Color colorBlue = new java.awt.Color(0, 0, 204);
    public static java.awt.Color colorGreen = new java.awt.Color(0, 204, 0);
    public static java.awt.Color colorOrange = new java.awt.Color(204, 153, 0);
    public static java.awt.Color colorLightGreen = new java.awt.Color(0, 204, 0);
    public static java.awt.Color colorRed = new java.awt.Color(204, 0, 0);
    public static java.awt.Color colorMagenta = new java.awt.Color(204, 0, 204);
    public static double threshold = 0.5;
    public static java.awt.Color colorDarkGreen = new java.awt.Color(0, 128, 0);
    public static java.awt.Color colorCyan = java.awt.Color.CYAN;
    public static int defaultIndex = 1;
    public static String defaultKey = null;
    public static java.util.Hashtable aliases = null;
    public static java.util.Vector defaultItems = null;
    public static String[] columnNames = null;
    public static Double defaultWeight = 1.0;
    public static Double minFraction = 0.3;
    public static Double fallbackFraction = 0.3;
    public static Double maxFraction = 0.7;
    public static Double defaultSize = 32.0;
    public static Double maxSize = 1000.0;
    public static Double defaultTimeout = 120.0;
    public static Double defaultRetries = 10.0;
    public static Double maxBytes = 25000.0;

    private static java.util.Hashtable createAliases() {
        java.util.Hashtable hashtable = new java.util.Hashtable();
        hashtable.put(stringTable[35], stringTable[36]);
        hashtable.put(stringTable[42], stringTable[51]);
        hashtable.put(stringTable[28], stringTable[5]);
        return hashtable;
    }

    private static java.util.Vector createDefaultItems() {
        java.util.Vector vec = new java.util.Vector();
        java.util.Vector vec1 = new java.util.Vector();
        vec1.add(stringTable[38]);
        vec1.add(stringTable[21]);
        vec1.add(stringTable[15]);
        vec1.add(stringTable[44]);
        vec1.add(stringTable[49]);
        vec1.add(stringTable[26]);
        return vec1;
    }

    public static java.awt.Color colorFor(java.util.Hashtable data) {
        String warningLevel = SwingUtils.getString(data, stringTable[53], stringTable[29]);
        try {
            if (warningLevel.equalsIgnoreCase(stringTable[33])) {
                double mainCapacity = SwingUtils.getDouble(data, stringTable[25], fallbackFraction);
                if (mainCapacity > threshold) return colorMagenta;
                return colorRed;
            }
            if (warningLevel.equalsIgnoreCase(stringTable[47])) return colorLightGreen;
            if (warningLevel.equalsIgnoreCase(stringTable[56])) return colorBlue;
            if (warningLevel.equalsIgnoreCase(stringTable[29]) || warningLevel.equalsIgnoreCase(stringTable[57])) return colorBlue;
            return java.awt.Color.BLACK;
        } catch (Exception e) {
            return java.awt.Color.BLACK;
        }
    }

    public static java.awt.Color[] colorPairFor(java.util.Hashtable data) {
        String warningLevel = SwingUtils.getString(data, stringTable[55], stringTable[41]);
        java.awt.Color[] colors = new java.awt.Color[]{java.awt.Color.BLACK, java.awt.Color.BLACK};
        int[] keyTable = MainMenuBar.getKeyTable();
        try {
            if (warningLevel.equalsIgnoreCase(stringTable[23])) {
                double mainCapacity = SwingUtils.getDouble(data, stringTable[27], fallbackFraction);
                // magenta is only kept while there is no key table
                if (mainCapacity > threshold) {
                    colors[0] = colorMagenta;
                    if (keyTable != null) colors[0] = colorRed;
                } else {
                    colors[0] = colorRed;
                }
                double capacity = SwingUtils.getDouble(data, stringTable[37], fallbackFraction);
                if (capacity > threshold) {
                    colors[1] = colorMagenta;
                    if (keyTable != null) colors[1] = colorRed;
                } else {
                    colors[1] = colorRed;
                }
                return colors;
            }
            if (warningLevel.equalsIgnoreCase(stringTable[4])) {
                colors[0] = colorLightGreen;
                colors[1] = colorLightGreen;
            }
            if (warningLevel.equalsIgnoreCase(stringTable[0]) || warningLevel.equalsIgnoreCase(stringTable[29]) || warningLevel.equalsIgnoreCase(stringTable[39])) {
                colors[0] = colorBlue;
                colors[1] = colorBlue;
            }
            return colors;
        } catch (Exception e) {
            return colors;
        }
    }

    public static java.awt.Color colorByName(String warningLevel) {
        try {
            if (warningLevel.equals(stringTable[33])) return colorRed;
            if (warningLevel.equals(stringTable[47])) return colorLightGreen;
            if (warningLevel.equals(stringTable[56])) return colorBlue;
            if (warningLevel.equals(stringTable[29]) || warningLevel.equals(stringTable[57])) return colorBlue;
            return java.awt.Color.BLACK;
        } catch (Exception e) {
            return java.awt.Color.BLACK;
        }
    }

    public static boolean hasEntries() {
        return entries != null;
    }

    public static java.util.Vector listEntries() {
        if (hasEntries() == false) {
            return null;
        }
        java.util.Vector list = SwingUtils.keysToVector(entries);
        return SwingUtils.sortedCopy(list);
    }

    public static void addEntry(java.util.Hashtable data) {
        if (entries == null) entries = new java.util.Hashtable();
        String name = SwingUtils.getString(data, stringTable[3], "");
        entries.put(name, data);
    }

    public static void removeEntry(String name) {
        if (entries == null) return;
        entries.remove(name);
        if (entries.size() == 0) entries = null;
    }

    public static void saveEntries() {
        java.io.FileWriter writer = null;
        try {
            String fileName = SwingUtils.appendFileSeparator(directory) + fileExtension;
            writer = new java.io.FileWriter(fileName);
            java.io.BufferedWriter out = new java.io.BufferedWriter(writer);
            TextDataStore.writeHashtable(out, entries);
            out.close();
        } catch (Exception e) {
        }
    }

    // Encoded string table, decoded once when the class is loaded
    private static final String[] stringTable = decodeStrings();

    static {
        mainTitle = stringTable[54];
        mainSubtitle = stringTable[20];
        outputDirectory = stringTable[48];
        logFileName = stringTable[50];
        userHome = System.getProperty("user.home");
        fileExtension = stringTable[11];
        workingDirectory = System.getProperty("user.dir");
        screenDpi = Toolkit.getDefaultToolkit().getScreenResolution();
        dateFormat = new SimpleDateFormat(stringTable[32]);
        dateSeparator = stringTable[43];
        defaultKey = stringTable[14];
        aliases = createAliases();
        defaultItems = createDefaultItems();
        columnNames = new String[]{stringTable[31], stringTable[17], stringTable[22], stringTable[10], stringTable[52],
                stringTable[1], stringTable[24], stringTable[12], stringTable[9], stringTable[7], stringTable[46],
                stringTable[13], stringTable[30], stringTable[6], stringTable[2], stringTable[16], stringTable[40],
                stringTable[18], stringTable[19]};
    }

    private static String[] decodeStrings() {
        String[] table = new String[58];
        java.util.Arrays.fill(table, "");
        int idx = 0;
        String src = "";
        int end = src.length();
        char k = '\u0003';
        int i = -1, n = 6, m = -1;
        if (end == 0) return table;
        String chunk = src.substring(++i, i + k);
        while (true) {
            char[] chars = chunk.toCharArray();
            int j = 0;
            do {
                chars[j] ^= n ^ switch (j % 7) {
                    case 0 -> 84;
                    case 1 -> 87;
                    case 2 -> 81;
                    case 3 -> 31;
                    case 4 -> 112;
                    case 5 -> 86;
                    default -> 52;
                };
                j++;
            } while (j < chars.length);
            String part = new String(chars).intern();
            switch (m) {
                case 0:
                    table[idx++] = part;
                    if ((i += k) < end) {
                        k = src.charAt(i);
                        break;
                    }
                    return table;
                default:
                    table[idx++] = part;
                    if ((i += k) < end) {
                        k = src.charAt(i);
                        n = 6;
                        chunk = src.substring(++i, i + k);
                        m = -1;
                        continue;
                    }
                    // first source done, go on with the second one
                    src = "";
                    end = src.length();
                    k = '\u0003';
                    i = -1;
                    break;
            }
            n = 62;
            chunk = src.substring(++i, i + k);
            m = 0;
        }
    }
}
