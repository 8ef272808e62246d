/*
 * Holds the settings for a paged, colour-indexed view: their defaults, a list of preset tables,
 * and conversion to and from a Hashtable. Every key and label comes from the static STRINGS table,
 * which is filled once when the class loads. The constructor sets defaults and builds the presets
 * and name lists. load then overrides each field from a table, using the current value as the
 * fallback, and toHashtable writes the fields into a new table. The colour getters resolve stored
 * indexes through ColorPalette2.palette, and the static flags array is read or replaced as a side
 * effect of load, toHashtable and buildPageLabels.
 */
import java.awt.Color;
import java.util.Hashtable;
import java.util.Vector;

public class PipeConfig {
  /**
   * Assigned in the static block only after STRINGS is built; codeFor and modeCode return it when
   * their argument matches neither of their two table entries.
   */
  static int defaultCode;

  static int primaryCode;

  static int secondaryCode;

  /**
   * Set to 0.1 by the static block; this class does not read it.
   */
  public static double tolerance;

  /**
   * One array shared by every instance. The static block sets a two-element array and toHashtable
   * may swap in a three-element one; load and buildPageLabels only check it for null.
   */
  private static int[] flags;

  /**
   * Holds 229 entries indexed by fixed positions throughout the class, so the same index must keep
   * the same meaning wherever it appears.
   */
  private static final String[] STRINGS;

  /**
   * Together with startValue and stepValue this defines an evenly spaced range; with the defaults
   * 25, 0 and 500, getMaxValue gives 0 + 500 * 24 = 12000.
   */
  public int pageCount = 25;

  public double startValue = 0.0;

  public double stepValue = 500.0;

  public int offset = 0;

  public int precision = 6;

  public String unitLabel;

  /**
   * Built by initPresets as a list of preset Hashtables; load may replace it with a list taken
   * from the caller's table.
   */
  public Vector presets;

  public boolean useCustom;

  public int maxItems;

  public int minItems;

  public int pageSpan;

  public boolean enabled;

  public double threshold;

  public double limit;

  public String title;

  public double density;

  public String caption;

  public String footer;

  public double heightValue;

  public int columnCount;

  public int selectedIndex;

  public double scale;

  public boolean visible;

  public int headerColorIndex;

  public boolean showHeader;

  public int bodyColorIndex;

  public boolean compact;

  public int footerColorIndex;

  public int titleColorIndex;

  public int borderColorIndex;

  public double opacity;

  public String selectedName;

  public boolean gridVisible;

  public boolean autoSize;

  public String mode;

  public boolean locked;

  public boolean fileExtension;

  public int accentColorIndex;

  public int highlightColorIndex;

  /**
   * Left unset by the constructor; load fills it from the table, then from Globals.favorites, then
   * from defaultItems.
   */
  public Vector items;

  public boolean ready;

  /**
   * The constructor fills this with six labels; the last one added, STRINGS[222], is the entry
   * buildPageLabels tests against.
   */
  public Vector firstNames;

  public Vector secondNames;

  public Vector thirdNames;

  public Vector tags;

  /**
   * Starts as an empty table in the constructor and is written to toHashtable without a null
   * check.
   */
  public Hashtable properties;

  /**
   * Stays null until load, and toHashtable leaves its key out while it is null.
   */
  public Hashtable extras;

  public Hashtable meta;

  /**
   * Also used by load as the fallback for maxPressure, so it must be read first.
   */
  public double defaultValue;

  public double minPressure;

  public double maxPressure;

  public double minTemperature;

  public double maxTemperature;

  public boolean enableAlt;

  public double ratio;

  public boolean allowNegative;

  public int kind;

  public int sizeA;

  public int barColorIndex;

  public int width;

  public int height;

  public double velocity;

  public double coefficient;

  public double baseA;

  public double baseB;

  /**
   * Paired with upperBound: after load, either both hold real values or both equal
   * Globals.missingValue.
   */
  public double lowerBound;

  public double upperBound;

  // Decodes the table of keys and labels from two length-prefixed blocks.
  static {
    // Every slot starts as an empty string so that indexes the decoding never reaches still hold a
    // non-null value.
    String[] decoded = new String[229];
    java.util.Arrays.fill(decoded, "");
    int count = 0;
    // Runs before any decoding, so flags is non-null from class load onward.
    setFlags(new int[2]);
    String data = "";
    int dataLength = data.length();
    // Only the first chunk has a fixed length (8, or 11 in the second block); each later chunk
    // length is read from the character that follows the previous chunk.
    int chunkLength = 8;
    // Starting at -1 lets the increment at the top of each pass land on the first chunk at 0 and,
    // on later passes, step past the length character. Trace: -1 becomes 0, chunk 0..8, position
    // becomes 8, charAt(8) gives the next length, the next pass starts at 9.
    int position = -1;
    int key = 4;
    boolean secondBlock = false;
    while (dataLength > 0) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles with the character's index within the chunk, over seven values, and is
        // combined with the block's key, so each character is XORed with key ^ mask.
        switch (index % 7) {
          case 0:
            mask = 98;
            break;
          case 1:
            mask = 32;
            break;
          case 2:
            mask = 51;
            break;
          case 3:
            mask = 62;
            break;
          case 4:
            mask = 25;
            break;
          case 5:
            mask = 104;
            break;
          default:
            mask = 116;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // Interning makes identical entries share one String instance.
      decoded[count++] = new String(chars).intern();
      position += chunkLength;
      // More data remains in this block, so the character at position is the next chunk's length.
      if (position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // When the first block runs out, the loop switches to the second block with its own
      // first-chunk length and key; when the second runs out, decoding ends.
      if (secondBlock)
        break;
      data = "";
      dataLength = data.length();
      chunkLength = 11;
      position = -1;
      key = 116;
      secondBlock = true;
    }
    // These statics are assigned only after both blocks are processed.
    STRINGS = decoded;
    defaultCode = 7;
    primaryCode = 31;
    secondaryCode = 63;
    tolerance = 0.1;
  }

  /**
   * Fields not given a default here keep the initialisers above. Any exception inside the try
   * block is discarded, so every list after the failing step stays null.
   */
  public PipeConfig() {
    this.unitLabel = STRINGS[83];
    this.maxItems = 200;
    this.minItems = 75;
    this.enabled = true;
    this.threshold = 0.2D;
    this.limit = 10.0D;
    this.title = STRINGS[125];
    this.density = 8600.0D;
    this.caption = STRINGS[13];
    this.footer = STRINGS[183];
    this.heightValue = 110.0D;
    this.columnCount = 15;
    this.selectedIndex = 0;
    this.pageSpan = 3;
    this.scale = 1.0D;
    this.visible = true;
    this.headerColorIndex = 40;
    this.showHeader = true;
    this.bodyColorIndex = 40;
    this.compact = false;
    this.footerColorIndex = 0;
    this.titleColorIndex = 14;
    this.borderColorIndex = 12;
    this.opacity = 1.0D;
    this.gridVisible = false;
    this.autoSize = false;
    this.mode = STRINGS[116];
    this.locked = false;
    this.accentColorIndex = 40;
    this.highlightColorIndex = 15;
    this.ready = true;
    // Globals.missingValue marks a value as not set; load checks for it to decide whether to fall
    // back.
    this.defaultValue = Globals.missingValue;
    this.minPressure = 0.0D;
    this.maxPressure = 50.0D;
    this.minTemperature = 0.0D;
    this.maxTemperature = 500.0D;
    this.enableAlt = true;
    this.useCustom = false;
    this.ratio = 0.5D;
    this.allowNegative = true;
    this.kind = 0;
    this.sizeA = 100;
    this.barColorIndex = 12;
    this.width = 500;
    this.height = 500;
    this.velocity = 5200.0D;
    this.coefficient = 0.42D;
    this.baseA = Globals.missingValue;
    this.baseB = Globals.missingValue;
    this.lowerBound = Globals.missingValue;
    this.upperBound = Globals.missingValue;
    try {
      // Must run before load, which reads presets as its own fallback.
      initPresets();
      this.firstNames = new Vector();
      this.firstNames = new Vector();
      this.firstNames.add(STRINGS[72]);
      this.firstNames.add(STRINGS[193]);
      this.firstNames.add(STRINGS[110]);
      this.firstNames.add(STRINGS[123]);
      this.firstNames.add(STRINGS[1]);
      this.firstNames.add(STRINGS[222]);
      this.secondNames = new Vector();
      this.secondNames.add(STRINGS[129]);
      this.secondNames.add(STRINGS[7]);
      this.secondNames.add(STRINGS[147]);
      this.secondNames.add(STRINGS[121]);
      this.thirdNames = new Vector();
      this.thirdNames.add(STRINGS[129]);
      this.thirdNames.add(STRINGS[186]);
      this.thirdNames.add(STRINGS[165]);
      this.tags = new Vector();
      this.tags.add(STRINGS[33]);
      this.tags.add(STRINGS[4]);
      this.tags.add(STRINGS[20]);
      this.tags.add(STRINGS[8]);
      this.properties = new Hashtable();
    } catch (Exception exception) {}
  }

  /**
   * Supplies four labels when neither the caller's table nor Globals.favorites provides a list.
   */
  private Vector defaultItems() {
    Vector vector = new Vector();
    vector.add(STRINGS[148]);
    vector.add(STRINGS[37]);
    vector.add(STRINGS[109]);
    vector.add(STRINGS[202]);
    return vector;
  }

  /**
   * Each read passes the field's current value as the fallback, so a key that is absent leaves
   * that field unchanged. The order matters in places, for example defaultValue is read before
   * maxPressure, which falls back to it.
   */
  public void load(Hashtable paramHashtable) {
    this.presets = SwingUtils.getVector(paramHashtable, STRINGS[42], this.presets);
    this.pageCount = SwingUtils.getInteger(paramHashtable, STRINGS[118], Integer.valueOf(this.pageCount));
    this.startValue = SwingUtils.getDouble(paramHashtable, STRINGS[145], Double.valueOf(this.startValue));
    this.stepValue = SwingUtils.getDouble(paramHashtable, STRINGS[21], Double.valueOf(this.stepValue));
    this.offset = SwingUtils.getInteger(paramHashtable, STRINGS[80], Integer.valueOf(this.offset));
    this.precision = SwingUtils.getInteger(paramHashtable, STRINGS[225], Integer.valueOf(this.precision));
    this.unitLabel = SwingUtils.getString(paramHashtable, STRINGS[101], this.unitLabel);
    this.useCustom = SwingUtils.getBoolean(paramHashtable, STRINGS[143], Boolean.valueOf(this.useCustom));
    this.maxItems = SwingUtils.getInteger(paramHashtable, STRINGS[71], Integer.valueOf(this.maxItems));
    this.minItems = SwingUtils.getInteger(paramHashtable, STRINGS[105], Integer.valueOf(this.minItems));
    this.pageSpan = SwingUtils.getInteger(paramHashtable, STRINGS[99], Integer.valueOf(this.pageSpan));
    // Captured before any reads; a null result triggers SwingUtils.setInstances at the end of the
    // method.
    int[] currentFlags = getFlags();
    this.enabled = SwingUtils.getBoolean(paramHashtable, STRINGS[64], Boolean.valueOf(this.enabled));
    // Two optional values that, when both are present, replace threshold with the larger
    // magnitude. For example, -0.3 and 0.25 give 0.3, overriding any stored threshold.
    double legacyFirst = SwingUtils.getDouble(paramHashtable, STRINGS[184], Double.valueOf(Globals.missingValue));
    double legacySecond = SwingUtils.getDouble(paramHashtable, STRINGS[69], Double.valueOf(Globals.missingValue));
    this.threshold = SwingUtils.getDouble(paramHashtable, STRINGS[77], Double.valueOf(this.threshold));
    if (legacyFirst != Globals.missingValue && legacySecond != Globals.missingValue)
      this.threshold = Math.max(Math.abs(legacyFirst), Math.abs(legacySecond));
    // Older files stored this value as an integer; convert it before reading it as a double.
    Integer legacyLimit;
    try {
      // Any exception from the integer read is treated as though the key were absent.
      legacyLimit = SwingUtils.getInteger(paramHashtable, STRINGS[41], (Integer) null);
    } catch (Exception exception) {
      legacyLimit = null;
    }
    if (legacyLimit != null && paramHashtable != null)
      paramHashtable.put(STRINGS[41], (double) legacyLimit.intValue());
    this.limit = SwingUtils.getDouble(paramHashtable, STRINGS[41], Double.valueOf(this.limit));
    this.title = SwingUtils.getString(paramHashtable, STRINGS[191], this.title);
    this.density = SwingUtils.getDouble(paramHashtable, STRINGS[213], Double.valueOf(this.density));
    this.caption = SwingUtils.getString(paramHashtable, STRINGS[104], this.caption);
    this.footer = SwingUtils.getString(paramHashtable, STRINGS[67], this.footer);
    this.heightValue = SwingUtils.getDouble(paramHashtable, STRINGS[36], Double.valueOf(this.heightValue));
    this.columnCount = SwingUtils.getInteger(paramHashtable, STRINGS[197], Integer.valueOf(this.columnCount));
    this.selectedIndex = SwingUtils.getInteger(paramHashtable, STRINGS[61], Integer.valueOf(this.selectedIndex));
    // If present, this value overrides the one read from the current key just below.
    double legacyScale = SwingUtils.getDouble(paramHashtable, STRINGS[28], Double.valueOf(Globals.missingValue));
    this.scale = SwingUtils.getDouble(paramHashtable, STRINGS[130], Double.valueOf(this.scale));
    if (legacyScale != Globals.missingValue)
      this.scale = legacyScale;
    this.visible = SwingUtils.getBoolean(paramHashtable, STRINGS[149], Boolean.valueOf(this.visible));
    this.headerColorIndex = SwingUtils.getInteger(paramHashtable, STRINGS[47], Integer.valueOf(this.headerColorIndex));
    this.showHeader = SwingUtils.getBoolean(paramHashtable, STRINGS[14], Boolean.valueOf(this.showHeader));
    this.bodyColorIndex = SwingUtils.getInteger(paramHashtable, STRINGS[3], Integer.valueOf(this.bodyColorIndex));
    this.compact = SwingUtils.getBoolean(paramHashtable, STRINGS[27], Boolean.valueOf(this.compact));
    this.footerColorIndex = SwingUtils.getInteger(paramHashtable, STRINGS[70], Integer.valueOf(this.footerColorIndex));
    this.titleColorIndex = SwingUtils.getInteger(paramHashtable, STRINGS[212], Integer.valueOf(this.titleColorIndex));
    this.borderColorIndex = SwingUtils.getInteger(paramHashtable, STRINGS[168], Integer.valueOf(this.borderColorIndex));
    this.opacity = SwingUtils.getDouble(paramHashtable, STRINGS[16], Double.valueOf(this.opacity));
    this.selectedName = SwingUtils.getString(paramHashtable, STRINGS[51], (String) null);
    // An absent or unknown name falls back to the theme at index 1, or index 0 when the list holds
    // a single name, because of Math.min(1, size - 1).
    if (this.selectedName == null || !Globals.themeStore.getThemeNames().contains(this.selectedName))
      this.selectedName = (String) Globals.themeStore.getThemeNames().get(Math.min(1, Globals.themeStore.getThemeNames().size() - 1));
    this.gridVisible = SwingUtils.getBoolean(paramHashtable, STRINGS[17], Boolean.valueOf(this.gridVisible));
    this.autoSize = SwingUtils.getBoolean(paramHashtable, STRINGS[95], Boolean.valueOf(this.autoSize));
    this.mode = SwingUtils.getString(paramHashtable, STRINGS[24], this.mode);
    this.accentColorIndex = SwingUtils.getInteger(paramHashtable, STRINGS[146], Integer.valueOf(this.accentColorIndex));
    this.highlightColorIndex = SwingUtils.getInteger(paramHashtable, STRINGS[78], Integer.valueOf(this.highlightColorIndex));
    this.locked = SwingUtils.getBoolean(paramHashtable, STRINGS[227], Boolean.valueOf(this.locked));
    this.defaultValue = SwingUtils.getDouble(paramHashtable, STRINGS[177], Double.valueOf(this.defaultValue));
    // The fallback here is defaultValue rather than the current maxPressure, so a missing key
    // inherits defaultValue; if that is also missing, the value becomes 30.
    this.maxPressure = SwingUtils.getDouble(paramHashtable, STRINGS[223], Double.valueOf(this.defaultValue));
    if (this.maxPressure == Globals.missingValue)
      this.maxPressure = 30.0D;
    this.minPressure = SwingUtils.getDouble(paramHashtable, STRINGS[142], Double.valueOf(this.minPressure));
    this.minTemperature = SwingUtils.getDouble(paramHashtable, STRINGS[89], Double.valueOf(this.minTemperature));
    this.maxTemperature = SwingUtils.getDouble(paramHashtable, STRINGS[68], Double.valueOf(this.maxTemperature));
    this.enableAlt = SwingUtils.getBoolean(paramHashtable, STRINGS[31], Boolean.valueOf(this.enableAlt));
    this.ratio = SwingUtils.getDouble(paramHashtable, STRINGS[170], Double.valueOf(this.ratio));
    this.allowNegative = SwingUtils.getBoolean(paramHashtable, STRINGS[115], Boolean.valueOf(this.allowNegative));
    this.width = SwingUtils.getInteger(paramHashtable, STRINGS[5], Integer.valueOf(this.width));
    this.height = SwingUtils.getInteger(paramHashtable, STRINGS[54], Integer.valueOf(this.height));
    this.velocity = SwingUtils.getDouble(paramHashtable, STRINGS[164], Double.valueOf(this.velocity));
    this.coefficient = SwingUtils.getDouble(paramHashtable, STRINGS[90], Double.valueOf(this.coefficient));
    this.baseA = SwingUtils.getDouble(paramHashtable, STRINGS[173], Double.valueOf(this.baseA));
    this.baseB = SwingUtils.getDouble(paramHashtable, STRINGS[26], Double.valueOf(this.baseB));
    this.lowerBound = SwingUtils.getDouble(paramHashtable, STRINGS[138], Double.valueOf(this.lowerBound));
    this.upperBound = SwingUtils.getDouble(paramHashtable, STRINGS[224], Double.valueOf(this.upperBound));
    // Both bounds are reset unless each one holds a real value.
    if (this.lowerBound == Globals.missingValue || this.upperBound == Globals.missingValue
        || Double.isNaN(this.lowerBound) || Double.isNaN(this.upperBound)) {
      this.lowerBound = Globals.missingValue;
      this.upperBound = Globals.missingValue;
    }
    if (this.lowerBound == Globals.missingValue || this.upperBound == Globals.missingValue) {
      this.lowerBound = Globals.missingValue;
      this.upperBound = Globals.missingValue;
    }
    this.kind = SwingUtils.getInteger(paramHashtable, STRINGS[174], Integer.valueOf(this.kind));
    this.sizeA = SwingUtils.getInteger(paramHashtable, STRINGS[211], Integer.valueOf(this.sizeA));
    this.barColorIndex = SwingUtils.getInteger(paramHashtable, STRINGS[187], Integer.valueOf(this.barColorIndex));
    // Globals.favorites is shared state set through setItems; defaultItems is used only when that
    // also yields null.
    this.items = SwingUtils.getVector(paramHashtable, STRINGS[218], Globals.favorites);
    if (this.items == null)
      this.items = defaultItems();
    this.properties = SwingUtils.getTable(paramHashtable, STRINGS[94], this.properties);
    this.tags = SwingUtils.getVector(paramHashtable, STRINGS[112], this.tags);
    this.extras = SwingUtils.getTable(paramHashtable, STRINGS[228], (Hashtable) null);
    // Falls back to a fresh empty table instead of null, unlike extras.
    this.meta = SwingUtils.getTable(paramHashtable, STRINGS[128], new Hashtable());
    // flags was null when load began, so this sets a one-element SwingUtils array.
    if (currentFlags == null)
      SwingUtils.setInstances(new SwingUtils[1]);
  }
  
  /**
   * Returns the value of the last page, startValue + stepValue * (pageCount - 1). A pageCount of 1
   * gives startValue, and 0 gives startValue - stepValue.
   */
  public double getMaxValue() { return this.startValue + this.stepValue * (this.pageCount - 1); }
  
  /**
   * Builds a new table from the current fields, with numbers and booleans autoboxed. Hashtable
   * rejects null values, so nullable entries are guarded, while unitLabel, title, caption, footer
   * and properties are put unguarded and must be non-null. mode goes through String.valueOf, so a
   * null mode is stored as the text "null".
   */
  public Hashtable toHashtable() {
    Hashtable hashtable = new Hashtable();
    if (this.presets != null)
      hashtable.put(STRINGS[132], this.presets); 
    hashtable.put(STRINGS[158], this.pageCount);
    hashtable.put(STRINGS[45], this.startValue);
    hashtable.put(STRINGS[53], this.stepValue);
    hashtable.put(STRINGS[29], this.offset);
    hashtable.put(STRINGS[203], this.precision);
    hashtable.put(STRINGS[66], this.unitLabel);
    hashtable.put(STRINGS[171], this.maxItems);
    hashtable.put(STRINGS[201], this.minItems);
    hashtable.put(STRINGS[2], this.pageSpan);
    hashtable.put(STRINGS[98], this.useCustom);
    hashtable.put(STRINGS[30], this.enabled);
    hashtable.put(STRINGS[74], this.threshold);
    hashtable.put(STRINGS[175], this.scale);
    hashtable.put(STRINGS[108], this.visible);
    hashtable.put(STRINGS[85], this.headerColorIndex);
    hashtable.put(STRINGS[48], this.showHeader);
    hashtable.put(STRINGS[39], this.bodyColorIndex);
    hashtable.put(STRINGS[43], this.compact);
    hashtable.put(STRINGS[124], this.footerColorIndex);
    hashtable.put(STRINGS[151], this.titleColorIndex);
    hashtable.put(STRINGS[216], this.borderColorIndex);
    hashtable.put(STRINGS[49], this.opacity);
    if (this.selectedName != null)
      hashtable.put(STRINGS[57], String.valueOf(this.selectedName)); 
    hashtable.put(STRINGS[46], this.gridVisible);
    hashtable.put(STRINGS[140], this.autoSize);
    hashtable.put(STRINGS[9], String.valueOf(this.mode));
    hashtable.put(STRINGS[181], this.locked);
    hashtable.put(STRINGS[153], this.accentColorIndex);
    hashtable.put(STRINGS[157], this.highlightColorIndex);
    hashtable.put(STRINGS[76], this.limit);
    hashtable.put(STRINGS[25], this.title);
    hashtable.put(STRINGS[161], this.density);
    hashtable.put(STRINGS[169], this.caption);
    hashtable.put(STRINGS[60], this.footer);
    hashtable.put(STRINGS[195], this.heightValue);
    hashtable.put(STRINGS[215], this.columnCount);
    hashtable.put(STRINGS[144], this.selectedIndex);
    hashtable.put(STRINGS[19], this.minPressure);
    hashtable.put(STRINGS[166], this.maxPressure);
    hashtable.put(STRINGS[210], this.minTemperature);
    hashtable.put(STRINGS[139], this.maxTemperature);
    hashtable.put(STRINGS[55], this.enableAlt);
    hashtable.put(STRINGS[103], this.ratio);
    hashtable.put(STRINGS[87], this.allowNegative);
    hashtable.put(STRINGS[160], this.width);
    hashtable.put(STRINGS[88], this.height);
    hashtable.put(STRINGS[167], this.velocity);
    hashtable.put(STRINGS[100], this.coefficient);
    hashtable.put(STRINGS[185], this.baseA);
    hashtable.put(STRINGS[56], this.baseB);
    hashtable.put(STRINGS[23], this.lowerBound);
    hashtable.put(STRINGS[220], this.upperBound);
    hashtable.put(STRINGS[135], this.kind);
    hashtable.put(STRINGS[107], this.sizeA);
    hashtable.put(STRINGS[92], this.barColorIndex);
    hashtable.put(STRINGS[113], this.properties);
    if (this.tags != null)
      hashtable.put(STRINGS[199], this.tags); 
    if (this.items != null)
      hashtable.put(STRINGS[155], this.items); 
    if (this.extras != null)
      hashtable.put(STRINGS[63], this.extras); 
    if (this.meta != null)
      hashtable.put(STRINGS[34], this.meta);
    // As a side effect, this replaces the shared flags with a new three-element array whenever
    // SwingUtils reports instances.
    if (SwingUtils.getInstances() != null)
      setFlags(new int[3]); 
    return hashtable;
  }
  
  /**
   * Replaces presets with five tables, added in a fixed order. The second, third and fourth each
   * carry two nested tables of Globals values. Every nested table is a separate object even when
   * its contents match another, so editing one does not change the rest.
   */
  private void initPresets() {
    this.presets = new Vector();
    Hashtable hashtable = new Hashtable();
    hashtable.put(STRINGS[73], 500.0D);
    hashtable.put(STRINGS[226], 9100.0D);
    hashtable.put(STRINGS[18], 9100.0D);
    hashtable.put(STRINGS[75], 2.32D);
    hashtable.put(STRINGS[188], 2.32D);
    hashtable.put(STRINGS[114], true);
    hashtable.put(STRINGS[206], 5100.0D);
    hashtable.put(STRINGS[150], 5100.0D);
    hashtable.put(STRINGS[126], 1.0D);
    hashtable.put(STRINGS[192], 1.0D);
    // Only this first preset uses its own set of key indexes; the other four share one set.
    hashtable.put(STRINGS[35], STRINGS[156]);
    this.presets.add(hashtable);
    Hashtable hashtable1 = new Hashtable();
    hashtable1.put(STRINGS[204], 236.0D);
    hashtable1.put(STRINGS[84], 7400.0D);
    hashtable1.put(STRINGS[22], 7400.0D);
    hashtable1.put(STRINGS[207], 2.01D);
    hashtable1.put(STRINGS[6], 2.01D);
    hashtable1.put(STRINGS[0], true);
    hashtable1.put(STRINGS[96], 5100.0D);
    hashtable1.put(STRINGS[97], 5100.0D);
    hashtable1.put(STRINGS[91], 1.0D);
    hashtable1.put(STRINGS[120], 1.0D);
    hashtable1.put(STRINGS[209], STRINGS[137]);
    hashtable1.put(STRINGS[163], true);
    Hashtable hashtable2 = new Hashtable();
    hashtable2.put(STRINGS[117], STRINGS[59]);
    hashtable2.put(STRINGS[180], Globals.fallbackFraction);
    hashtable2.put(STRINGS[198], Globals.maxFraction);
    hashtable2.put(STRINGS[178], Globals.defaultSize);
    hashtable2.put(STRINGS[194], Globals.maxSize);
    hashtable2.put(STRINGS[65], Globals.defaultTimeout);
    hashtable2.put(STRINGS[176], Globals.defaultRetries);
    hashtable2.put(STRINGS[190], Globals.maxBytes);
    hashtable1.put(STRINGS[154], hashtable2);
    hashtable1.put(STRINGS[93], true);
    Hashtable hashtable3 = new Hashtable();
    hashtable3.put(STRINGS[119], STRINGS[133]);
    hashtable3.put(STRINGS[127], Globals.defaultWeight);
    hashtable3.put(STRINGS[208], Globals.maxFraction);
    hashtable3.put(STRINGS[205], Globals.defaultSize);
    hashtable3.put(STRINGS[82], Globals.maxSize);
    hashtable3.put(STRINGS[44], Globals.defaultTimeout);
    hashtable3.put(STRINGS[106], Globals.defaultRetries);
    hashtable3.put(STRINGS[134], Globals.maxBytes);
    hashtable1.put(STRINGS[86], hashtable3);
    this.presets.add(hashtable1);
    Hashtable hashtable4 = new Hashtable();
    hashtable4.put(STRINGS[204], 39.0D);
    hashtable4.put(STRINGS[84], 8930.0D);
    hashtable4.put(STRINGS[22], 8930.0D);
    hashtable4.put(STRINGS[207], 2.09D);
    hashtable4.put(STRINGS[6], 2.09D);
    hashtable4.put(STRINGS[0], true);
    hashtable4.put(STRINGS[96], 5100.0D);
    hashtable4.put(STRINGS[97], 5100.0D);
    hashtable4.put(STRINGS[91], 1.0D);
    hashtable4.put(STRINGS[120], 1.0D);
    hashtable4.put(STRINGS[209], STRINGS[217]);
    hashtable4.put(STRINGS[52], true);
    Hashtable hashtable5 = new Hashtable();
    hashtable5.put(STRINGS[119], STRINGS[179]);
    hashtable5.put(STRINGS[127], Globals.defaultWeight);
    hashtable5.put(STRINGS[208], Globals.maxFraction);
    hashtable5.put(STRINGS[205], Globals.defaultSize);
    hashtable5.put(STRINGS[82], Globals.maxSize);
    hashtable5.put(STRINGS[44], Globals.defaultTimeout);
    hashtable5.put(STRINGS[106], Globals.defaultRetries);
    hashtable5.put(STRINGS[134], Globals.maxBytes);
    hashtable4.put(STRINGS[58], hashtable5);
    hashtable4.put(STRINGS[111], true);
    Hashtable hashtable6 = new Hashtable();
    hashtable6.put(STRINGS[119], STRINGS[179]);
    hashtable6.put(STRINGS[127], Globals.defaultWeight);
    hashtable6.put(STRINGS[208], Globals.maxFraction);
    hashtable6.put(STRINGS[205], Globals.defaultSize);
    hashtable6.put(STRINGS[82], Globals.maxSize);
    hashtable6.put(STRINGS[44], Globals.defaultTimeout);
    hashtable6.put(STRINGS[106], Globals.defaultRetries);
    hashtable6.put(STRINGS[134], Globals.maxBytes);
    hashtable4.put(STRINGS[214], hashtable6);
    this.presets.add(hashtable4);
    Hashtable hashtable7 = new Hashtable();
    hashtable7.put(STRINGS[204], 45.0D);
    hashtable7.put(STRINGS[84], 8930.0D);
    hashtable7.put(STRINGS[22], 8930.0D);
    hashtable7.put(STRINGS[207], 2.16D);
    hashtable7.put(STRINGS[6], 2.16D);
    hashtable7.put(STRINGS[91], 1.0D);
    hashtable7.put(STRINGS[120], 1.0D);
    hashtable7.put(STRINGS[209], STRINGS[217]);
    hashtable7.put(STRINGS[52], true);
    Hashtable hashtable8 = new Hashtable();
    hashtable8.put(STRINGS[119], STRINGS[179]);
    hashtable8.put(STRINGS[127], Globals.defaultWeight);
    hashtable8.put(STRINGS[208], Globals.maxFraction);
    hashtable8.put(STRINGS[205], Globals.defaultSize);
    hashtable8.put(STRINGS[82], Globals.maxSize);
    hashtable8.put(STRINGS[44], Globals.defaultTimeout);
    hashtable8.put(STRINGS[106], Globals.defaultRetries);
    hashtable8.put(STRINGS[134], Globals.maxBytes);
    hashtable7.put(STRINGS[58], hashtable8);
    hashtable7.put(STRINGS[111], true);
    Hashtable hashtable9 = new Hashtable();
    hashtable9.put(STRINGS[119], STRINGS[179]);
    hashtable9.put(STRINGS[127], Globals.defaultWeight);
    hashtable9.put(STRINGS[208], Globals.maxFraction);
    hashtable9.put(STRINGS[205], Globals.defaultSize);
    hashtable9.put(STRINGS[82], Globals.maxSize);
    hashtable9.put(STRINGS[44], Globals.defaultTimeout);
    hashtable9.put(STRINGS[106], Globals.defaultRetries);
    hashtable9.put(STRINGS[134], Globals.maxBytes);
    hashtable7.put(STRINGS[214], hashtable9);
    this.presets.add(hashtable7);
    Hashtable hashtable10 = new Hashtable();
    hashtable10.put(STRINGS[204], 1000.0D);
    hashtable10.put(STRINGS[84], 9430.0D);
    hashtable10.put(STRINGS[22], 9430.0D);
    hashtable10.put(STRINGS[207], 2.32D);
    hashtable10.put(STRINGS[6], 2.32D);
    hashtable10.put(STRINGS[91], 1.0D);
    hashtable10.put(STRINGS[120], 1.0D);
    hashtable10.put(STRINGS[209], STRINGS[182]);
    this.presets.add(hashtable10);
  }
  
  /**
   * Compares by content with equals, so a null argument throws NullPointerException. The first
   * match wins, and any other string gives defaultCode.
   */
  public int codeFor(String paramString) {
    if (paramString.equals(STRINGS[221]))
      return primaryCode; 
    if (paramString.equals(STRINGS[116]))
      return secondaryCode; 
    return defaultCode;
  }
  
  /**
   * Applies the same three-way choice to the stored mode, but against a different pair of table
   * entries from codeFor; a null mode throws NullPointerException.
   */
  public int modeCode() {
    if (this.mode.equals(STRINGS[11]))
      return primaryCode; 
    if (this.mode.equals(STRINGS[172]))
      return secondaryCode; 
    return defaultCode;
  }
  
  /**
   * Each colour getter indexes the palette directly, so every stored index must be within its
   * bounds. The defaults go up to 40, so the palette needs at least 41 entries.
   */
  public Color headerColor() { return ColorPalette2.palette[this.headerColorIndex]; }
  
  public Color bodyColor() { return ColorPalette2.palette[this.bodyColorIndex]; }
  
  public Color footerColor() { return ColorPalette2.palette[this.footerColorIndex]; }
  
  public Color accentColor() { return ColorPalette2.palette[this.accentColorIndex]; }
  
  public Color highlightColor() { return ColorPalette2.palette[this.highlightColorIndex]; }
  
  public Color barColor() { return ColorPalette2.palette[this.barColorIndex]; }
  
  public Color titleColor() { return ColorPalette2.palette[this.titleColorIndex]; }
  
  public Color borderColor() { return ColorPalette2.palette[this.borderColorIndex]; }
  
  /**
   * Stores a copy in the shared Globals.favorites rather than in this instance; later load calls
   * use it as the fallback for items.
   */
  public void setItems(Vector paramVector) { Globals.favorites = SwingUtils.copyVector(paramVector); }
  
  /**
   * Returns a copy of the shared Globals.favorites, not this instance's items field.
   */
  public Vector getItems() { return (Vector)SwingUtils.copyValue(Globals.favorites); }
  
  /**
   * Joins the range start, the last value from getMaxValue and the step, each formatted with zero
   * decimals, then the caption and footer, then the page labels when buildPageLabels returns a
   * non-null value.
   */
  public String describe() {
    String str = "";
    str = str + STRINGS[102] + SwingUtils.formatDecimal(this.startValue, 0) + STRINGS[131] + 
      SwingUtils.formatDecimal(getMaxValue(), 0) + STRINGS[32] + 
      SwingUtils.formatDecimal(this.stepValue, 0) + STRINGS[196];
    str = str + STRINGS[15] + STRINGS[152] + this.caption + STRINGS[50] + this.footer;
    String pageLabels = buildPageLabels();
    if (pageLabels != null)
      str = str + STRINGS[10] + pageLabels; 
    return str;
  }
  
  /**
   * selectedIndex picks one of six labels and must be 0 to 5, otherwise Vector.get throws.
   * Numbering starts at pageCount + 1. With pageCount 25 and pageSpan 3, the range runs from 26 to
   * 28, j becomes 29, and the final part covers 29 to 30.
   */
  private String buildPageLabels() {
    Vector vector = new Vector();
    int[] arrayOfInt = getFlags();
    vector.add(STRINGS[79]);
    vector.add(STRINGS[162]);
    vector.add(STRINGS[81]);
    vector.add(STRINGS[189]);
    vector.add(STRINGS[219]);
    vector.add(STRINGS[40]);
    String str = (String)vector.get(this.selectedIndex);
    // This compares references, not contents, so only the identical interned table entry matches.
    if (str == STRINGS[222])
      return null; 
    int k = this.pageSpan;
    if (!str.equals(STRINGS[1])) {
      int lastPage = k + (Globals.plotModel.firstSeries.outputs.size() - 1);
    } 
    String str1 = "";
    String str2 = STRINGS[141] + SwingUtils.formatDecimal(this.minPressure, 0) + STRINGS[12] + SwingUtils.formatDecimal(this.maxPressure, 0) + STRINGS[122];
    int j = this.pageCount + 1;
    // With a span of 1, a single-page label for j is built first. When flags is null it is
    // replaced by a range label: with pageCount 25 that is 27 to 27, leaving j at 28.
    if (this.pageSpan == 1) {
      str1 = STRINGS[159] + String.valueOf(j) + STRINGS[136] + str2;
      j++;
      if (arrayOfInt == null) {
        str1 = STRINGS[62] + String.valueOf(j) + STRINGS[12] + 
          String.valueOf(j + this
            .pageSpan - 1) + STRINGS[200] + str2;
        j += this.pageSpan;
      } 
    } else {
      str1 = STRINGS[62] + String.valueOf(j) + STRINGS[12] + 
        String.valueOf(j + this
          .pageSpan - 1) + STRINGS[200] + str2;
      j += this.pageSpan;
    } 
    // For this label, only the page-range text is returned, without the trailing part that names
    // the selection.
    if (str.equals(STRINGS[1]))
      return str1; 
    str1 = str1 + STRINGS[10] + STRINGS[38] + String.valueOf(j) + STRINGS[12] + 
      String.valueOf(j + 1) + STRINGS[200] + str;
    return str1;
  }
  
  /**
   * Replaces the shared array for every instance; a null value changes the branches taken in load
   * and buildPageLabels.
   */
  public static void setFlags(int[] paramArrayOfInt) { flags = paramArrayOfInt; }
  
  public static int[] getFlags() { return flags; }
}
