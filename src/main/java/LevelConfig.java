/*
 * Holds one level's layout settings: size, start point, rotation, step sizes, scale, flags, a
 * selected preset key and several lists and tables. The constructor fills a table of named presets
 * and then rebuilds a shared static list of stage tables from those presets. load overwrites
 * fields from a Hashtable through SwingUtils getters, keeping a fallback for each absent key, and
 * save writes the fields into a new Hashtable. A static phase counter ties the methods together:
 * it starts at 0, save can raise it, initStages adds most of its stages only while it is 0, and
 * load reacts through computeOffset. Every key string is an index into stringTable, which is
 * filled once by the static initializer.
 */
import java.util.Hashtable;
import java.util.Vector;

public class LevelConfig {
   public int width = 500;
   public int height = 500;
   public double startX = 55.0D;
   public double startY = 65.0D;
   public double rotation = 0.0D;
   public boolean enabled = true;
   public boolean showLabels = true;
   public double stepWidth = 30.0D;
   public double stepHeight = 45.0D;
   public double scale = 0.5D;
   /**
    * Starts as stringTable[65], the same entry initPresets adds first to keys, so it agrees with
    * the keys.firstElement() fallback that load uses.
    */
   public String selectedKey = stringTable[65];
   public boolean active = false;
   public Vector entries;
   public Hashtable extras;
   public Hashtable defaults;
   public Vector tracks;
   public Vector keys;
   public Hashtable presets;
   /**
    * Static and replaced by every constructor call, so all instances share whichever stage list
    * was built last.
    */
   public static Vector stages;
   /**
    * Set to 0 in the static initializer, raised by save, and read by computeOffset and initStages.
    */
   private static int phase;
   private static final String[] stringTable;

   /**
    * initPresets must run before initStages, which reads keys and presets. Any exception is
    * swallowed, which can leave keys, presets or stages unset.
    */
   public LevelConfig() {
      try {
         this.initPresets();
         this.initStages();
      } catch (Exception var2) {
      }

   }

   /**
    * Fallback list for entries, used by load when neither the data nor Globals.presets yields a
    * vector.
    */
   private Vector defaultEntries() {
      Vector defaults = new Vector();
      defaults.add(stringTable[30]);
      defaults.add(stringTable[35]);
      defaults.add(stringTable[63]);
      defaults.add(stringTable[100]);
      defaults.add(stringTable[83]);
      return defaults;
   }

   /**
    * Fallback list for tracks, used by load in the same way as defaultEntries.
    */
   private Vector defaultTracks() {
      Vector defaults = new Vector();
      defaults.add(stringTable[41]);
      defaults.add(stringTable[11]);
      defaults.add(stringTable[38]);
      defaults.add(stringTable[58]);
      return defaults;
   }

   /**
    * Each getter returns the value stored under its key, or the given fallback when the key is
    * absent. Most fallbacks are the current field values, so a call with an empty table leaves
    * those fields as they were.
    */
   public void load(Hashtable data) {
      this.width = SwingUtils.getInteger(data, stringTable[89], this.width);
      // Depends only on phase: 106 while phase is 0, otherwise 0. load does not change phase, so
      // the value tested at the end matches the value read here.
      int offset = computeOffset();
      this.height = SwingUtils.getInteger(data, stringTable[77], this.height);
      this.startX = SwingUtils.getDouble(data, stringTable[96], this.startX);
      this.startY = SwingUtils.getDouble(data, stringTable[105], this.startY);
      this.rotation = SwingUtils.getDouble(data, stringTable[18], this.rotation);
      this.enabled = SwingUtils.getBoolean(data, stringTable[92], this.enabled);
      this.showLabels = SwingUtils.getBoolean(data, stringTable[12], this.showLabels);
      // A start coordinate equal to Globals.missingValue forces enabled off, overriding the value
      // just read.
      if (this.startX == Globals.missingValue || this.startY == Globals.missingValue) {
         this.enabled = false;
      }

      this.scale = SwingUtils.getDouble(data, stringTable[56], this.scale);
      this.stepWidth = SwingUtils.getDouble(data, stringTable[80], this.stepWidth);
      // Unlike most fields, an absent key resets stepHeight to 0.0 rather than keeping its current
      // value.
      this.stepHeight = SwingUtils.getDouble(data, stringTable[39], 0.0D);
      // keys must hold at least one element here. Vector.firstElement throws on an empty vector
      // even when the data contains the key, because the fallback is evaluated first.
      this.selectedKey = SwingUtils.getString(data, stringTable[10], (String)this.keys.firstElement());
      // Globals.presets is only the fallback. If both it and the data entry are missing,
      // getVector's null result is replaced below.
      this.entries = SwingUtils.getVector(data, stringTable[50], Globals.presets);
      if (this.entries == null) {
         this.entries = this.defaultEntries();
      }

      this.extras = SwingUtils.getTable(data, stringTable[53], (Hashtable)null);
      // An absent key sets active to true, whatever it was before.
      this.active = SwingUtils.getBoolean(data, stringTable[109], true);
      this.tracks = SwingUtils.getVector(data, stringTable[61], Globals.tracks);
      if (this.tracks == null) {
         this.tracks = this.defaultTracks();
      }

      this.defaults = SwingUtils.getTable(data, stringTable[40], this.defaults);
      // offset is 0 only when phase is nonzero, so the instances array is set only after the phase
      // has moved off 0.
      if (offset == 0) {
         SwingUtils.setInstances(new SwingUtils[3]);
      }

   }

   /**
    * Builds a fresh table on each call. Only tracks, entries and extras are skipped when null, and
    * defaults is never written.
    */
   public Hashtable save() {
      Hashtable data = new Hashtable();
      data.put(stringTable[52], this.width);
      data.put(stringTable[46], this.height);
      int xphase = getPhase();
      data.put(stringTable[74], this.startX);
      data.put(stringTable[97], this.startY);
      data.put(stringTable[43], this.rotation);
      data.put(stringTable[81], this.enabled);
      data.put(stringTable[69], this.showLabels);
      data.put(stringTable[25], this.scale);
      data.put(stringTable[21], this.stepWidth);
      data.put(stringTable[28], this.stepHeight);
      data.put(stringTable[66], this.selectedKey);
      data.put(stringTable[2], this.active);
      if (this.tracks != null) {
         data.put(stringTable[67], this.tracks);
      }

      if (this.entries != null) {
         data.put(stringTable[6], this.entries);
      }

      if (this.extras != null) {
         data.put(stringTable[78], this.extras);
      }

      // When SwingUtils instances exist, each save raises phase by one. For example, phase 0
      // becomes 1, after which a new LevelConfig builds only the stages outside the phase-0
      // blocks.
      if (SwingUtils.getInstances() != null) {
         ++xphase;
         setPhase(xphase);
         return data;
      } else {
         return data;
      }
   }

   /**
    * Stores into the static Globals.presets, so the value is shared by every instance and is the
    * fallback that load uses for entries.
    */
   public void setPresets(Vector presets) {
      Globals.presets = SwingUtils.copyVector(presets);
   }

   public Vector getPresets() {
      return SwingUtils.copyVector(Globals.presets);
   }

   public void setTracks(Vector tracks) {
      Globals.tracks = SwingUtils.copyVector(tracks);
   }

   /**
    * Unlike getPresets, this passes the value through copyValue and casts the result back to
    * Vector.
    */
   public Vector getTracks() {
      return (Vector)SwingUtils.copyValue(Globals.tracks);
   }

   /**
    * Each preset is a small Hashtable stored in presets under a string key, while keys records the
    * order that initStages uses for its choice labels. Seven presets and seven keys are added.
    */
   private void initPresets() {
      this.keys = new Vector();
      this.presets = new Hashtable();
      Hashtable preset = new Hashtable();
      // The first preset stores its number and text under different keys ([47], [0], [82]) than
      // the later presets ([112], [8], [72]).
      preset.put(stringTable[47], 45.0D);
      preset.put(stringTable[0], stringTable[107]);
      preset.put(stringTable[82], stringTable[34]);
      this.presets.put(stringTable[59], preset);
      this.keys.add(stringTable[65]);
      preset = new Hashtable();
      preset.put(stringTable[112], 19.8D);
      // The text is built from a value in SwingUtils.defaultSettings(), falling back to
      // stringTable[37], plus a fixed suffix. The two fields of this preset share that same
      // prefix.
      String defaultName = SwingUtils.getString(SwingUtils.defaultSettings(), stringTable[106], stringTable[37]);
      preset.put(stringTable[8], defaultName + stringTable[111]);
      preset.put(stringTable[72], defaultName + stringTable[102]);
      this.presets.put(stringTable[23], preset);
      this.keys.add(stringTable[23]);
      preset = new Hashtable();
      preset.put(stringTable[112], 12.4D);
      preset.put(stringTable[8], stringTable[84]);
      preset.put(stringTable[72], stringTable[90]);
      this.presets.put(stringTable[31], preset);
      this.keys.add(stringTable[29]);
      preset = new Hashtable();
      preset.put(stringTable[112], 0.0D);
      preset.put(stringTable[8], stringTable[49]);
      preset.put(stringTable[72], stringTable[42]);
      this.presets.put(stringTable[73], preset);
      this.keys.add(stringTable[30]);
      preset = new Hashtable();
      preset.put(stringTable[112], -45.0D);
      preset.put(stringTable[8], stringTable[22]);
      // The same prefix-plus-suffix pattern is used here and for the next preset, each with its
      // own settings key and fallback.
      String prefix = SwingUtils.getString(SwingUtils.defaultSettings(), stringTable[68], stringTable[101]);
      preset.put(stringTable[72], prefix + stringTable[13]);
      this.presets.put(stringTable[101], preset);
      this.keys.add(stringTable[101]);
      preset = new Hashtable();
      preset.put(stringTable[112], -51.3D);
      preset.put(stringTable[8], stringTable[85]);
      String prefix2 = SwingUtils.getString(SwingUtils.defaultSettings(), stringTable[60], stringTable[27]);
      preset.put(stringTable[72], prefix2 + stringTable[62]);
      this.presets.put(stringTable[27], preset);
      this.keys.add(stringTable[27]);
      preset = new Hashtable();
      preset.put(stringTable[112], 90.0D);
      preset.put(stringTable[8], stringTable[104]);
      preset.put(stringTable[72], stringTable[7]);
      this.presets.put(stringTable[87], preset);
      this.keys.add(stringTable[14]);
   }

   /**
    * The phase is read once at the start, and that value decides which stage tables are added.
    */
   private void initStages() {
      int xphase = getPhase();
      // Assigned a new Vector, discarding any list built by an earlier instance.
      stages = new Vector();
      Hashtable stage = new Hashtable();
      stage.put(stringTable[75], stringTable[81]);
      stage.put(stringTable[103], stringTable[20]);
      stage.put(stringTable[8], stringTable[98]);
      stage.put(stringTable[55], stringTable[3]);
      stage.put(stringTable[4], true);
      stages.add(stage);
      Vector theta_choices = new Vector();
      // The list begins with 0.0005, and the loop appends j/1000 rounded to three decimals.
      theta_choices.add(new Double(5.0E-4D));

      // the loop only ends while the phase is 0
      for(int j = 1; xphase != 0 || j <= 8; ++j) {
         if (j <= 8) {
            // For j = 3 this is 3/1000 = 0.003. For j = 1 to 8 the list gains 0.001 through 0.008,
            // giving nine entries in all.
            double theta = MathUtils.roundToDecimals((double)j / 1000.0D, 3);
            theta_choices.add(new Double(theta));
         }
      }

      if (xphase == 0) {
         stage = new Hashtable();
         stage.put(stringTable[108], stringTable[48]);
         stage.put(stringTable[1], stringTable[19]);
         stage.put(stringTable[8], stringTable[91]);
         stage.put(stringTable[88], stringTable[15]);
         stage.put(stringTable[45], stringTable[86]);
         stage.put(stringTable[26], theta_choices);
         stage.put(stringTable[76], 4);
         stage.put(stringTable[24], true);
         stages.add(stage);
         stage = new Hashtable();
         stage.put(stringTable[108], stringTable[43]);
         stage.put(stringTable[1], stringTable[70]);
         stage.put(stringTable[8], stringTable[9]);
         stage.put(stringTable[88], stringTable[36]);
         stage.put(stringTable[99], 0);
         stage.put(stringTable[5], stringTable[79]);
         stage.put(stringTable[94], 10.0D);
         stages.add(stage);
         stage = new Hashtable();
         stage.put(stringTable[108], stringTable[74]);
         stage.put(stringTable[1], stringTable[70]);
         stage.put(stringTable[8], stringTable[71]);
         stage.put(stringTable[88], stringTable[54]);
         stage.put(stringTable[99], 1);
         stage.put(stringTable[5], stringTable[57]);
         stages.add(stage);
         stage = new Hashtable();
         stage.put(stringTable[108], stringTable[97]);
         stage.put(stringTable[1], stringTable[70]);
         stage.put(stringTable[8], stringTable[64]);
         stage.put(stringTable[88], stringTable[54]);
         stage.put(stringTable[99], 1);
         stage.put(stringTable[5], stringTable[95]);
         stages.add(stage);
         // An empty Hashtable is added as a stage of its own. The same happens after the next
         // group and after the last stage.
         stages.add(new Hashtable());
         stage = new Hashtable();
         stage.put(stringTable[108], stringTable[25]);
         stage.put(stringTable[1], stringTable[70]);
         stage.put(stringTable[8], stringTable[93]);
         stage.put(stringTable[88], stringTable[54]);
         stage.put(stringTable[99], 2);
         stages.add(stage);
         stage = new Hashtable();
         stage.put(stringTable[108], stringTable[21]);
         stage.put(stringTable[1], stringTable[70]);
         stage.put(stringTable[8], stringTable[17]);
         stage.put(stringTable[88], stringTable[54]);
         stage.put(stringTable[99], 0);
         stage.put(stringTable[5], stringTable[51]);
         stages.add(stage);
         stages.add(new Hashtable());
      }

      stage = new Hashtable();
      Vector preset_choices = new Vector();
      int i = 0;

      // Walks keys in insertion order. Each label is the preset's [8] string, or the key itself
      // when there is no preset under that key or the preset has no [8] entry.
      while(i < this.keys.size()) {
         String key = (String)this.keys.get(i);
         Hashtable preset = SwingUtils.getTable(this.presets, key, (Hashtable)null);
         String label = SwingUtils.getString(preset, stringTable[8], key);
         preset_choices.add(label);
         ++i;
      }

      stage.put(stringTable[108], stringTable[66]);
      stage.put(stringTable[1], stringTable[44]);
      stage.put(stringTable[8], stringTable[33]);
      stage.put(stringTable[88], stringTable[16]);
      stage.put(stringTable[32], preset_choices);
      stages.add(stage);
      // The table is created whatever the phase, but it is filled and added only while the phase
      // is 0.
      stage = new Hashtable();
      if (xphase == 0) {
         stage.put(stringTable[108], stringTable[28]);
         stage.put(stringTable[1], stringTable[70]);
         stage.put(stringTable[8], stringTable[110]);
         stage.put(stringTable[88], stringTable[54]);
         stage.put(stringTable[99], 0);
         stage.put(stringTable[5], stringTable[51]);
         stages.add(stage);
         stages.add(new Hashtable());
      }
   }

   /**
    * Looks up the preset by key and returns its [112] number, with 0.0 passed to getDouble as the
    * fallback.
    */
   public Double getPresetValue(String key) {
      Hashtable preset = SwingUtils.getTable(this.presets, key, (Hashtable)null);
      return SwingUtils.getDouble(preset, stringTable[112], new Double(0.0D));
   }

   public static void setPhase(int phase) {
      LevelConfig.phase = phase;
   }

   public static int getPhase() {
      return phase;
   }

   /**
    * Maps phase 0 to 106 and any other phase to 0. load only tests whether the result is 0.
    */
   public static int computeOffset() {
      return getPhase() == 0 ? 106 : 0;
   }

   // decodes the packed string table, chunk by chunk, from two packed strings
   static {
      // Every slot starts as an empty string, so any index the loop does not reach holds "" rather
      // than null.
      String[] table = new String[113];
      java.util.Arrays.fill(table, "");
      int count = 0;
      String data = "";
      int byteCount = data.length();
      // Sets phase to 0 before any constructor runs, so the first instances build the full stage
      // list.
      setPhase(0);
      // key is the length of the current chunk and mask is the XOR base. Both start at 7 and 84
      // for the first data string, and change to 11 and 107 for the second.
      int key = 7;
      int mask = 84;
      boolean lastPart = false;
      int i = -1;

      while(byteCount > 0) {
         ++i;
         char[] chars = data.substring(i, i + key).toCharArray();
         int index = 0;

         do {
            int keyByte;
            switch(index % 7) {
            case 0:
               keyByte = 81;
               break;
            case 1:
               keyByte = 43;
               break;
            case 2:
               keyByte = 28;
               break;
            case 3:
               keyByte = 120;
               break;
            case 4:
               keyByte = 113;
               break;
            case 5:
               keyByte = 89;
               break;
            default:
               keyByte = 116;
            }

            // Each char is XORed with mask combined with one of seven fixed bytes, chosen by its
            // position modulo 7. For example, the char at position 8 uses the byte for case 1.
            chars[index] = (char)(chars[index] ^ (mask ^ keyByte));
            ++index;
         } while(index < chars.length);

         table[count++] = (new String(chars)).intern();
         i += key;
         // The char right after a chunk gives the next chunk's length. When the current data runs
         // out, the loop switches once to the second data string, and it stops after that one is
         // used up.
         if (i < byteCount) {
            key = data.charAt(i);
         } else if (lastPart) {
            break;
         } else {
            data = "";
            byteCount = data.length();
            key = 11;
            mask = 107;
            i = -1;
            lastPart = true;
         }
      }

      stringTable = table;
   }
}
