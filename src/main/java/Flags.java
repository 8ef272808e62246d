/*
 * Holds one set of kernel-design settings, moves them to and from a Hashtable, and turns them into
 * a coefficient array with a matching sample axis. load reads values with the current fields as
 * defaults, adjusts some combinations and runs again when it changed anything. toTable and
 * describe give the table form and a one-line summary. computeCoefficients picks a FilterDesign2
 * generator or a stored entry by type, post-processes the result and ends with buildAxis, the only
 * writer of axis. All table keys and type names are indices into the static texts array filled at
 * class load, and a static flag shared by every instance selects between two control paths in
 * several methods.
 */
import java.util.Hashtable;
import java.util.Vector;

public class Flags {

    /**
     * Five entries picked from texts by the static initializer; fileTypes wraps this same array,
     * so it must be assigned before that field is initialised.
     */
    public static String[] labels;
    /**
     * mode and code are set to 21 and 1001 when the static initializer finishes.
     */
    public static int mode;
    public static int code;
    // -99 marks an offset that is derived from the kernel length
    int offset = 0;
    public String type;
    /**
     * Result of computeCoefficients; stays null when no generator matched or a stored entry had no
     * value list.
     */
    public double[] coefficients;
    /**
     * One x position per coefficient, spaced by step, written only by buildAxis.
     */
    public double[] axis;
    public double step;
    public double phase;
    public boolean solve;
    public boolean taper;
    /**
     * Tap count; load keeps it odd, while the filterKernel branch overwrites it with the generated
     * length.
     */
    public int count;
    public double spread;
    public String rates;
    public double lowFreq;
    public double highFreq;
    public double rolloff;
    public String filterType;
    public String windowB;
    public String windowA;
    public String kind;
    /**
     * Name of a stored entry in Globals.entries, used only by the stored-entry type; load clears
     * it when the entry is not listed.
     */
    public String key;
    /**
     * Shared by all instances; starts false, and while false each multi-branch method stops at its
     * first matching case.
     */
    private static boolean enabled;
    /**
     * 74 strings indexed throughout the class for keys, type names and summary fragments, assigned
     * once by the static initializer.
     */
    private static final String[] texts;

    static {
        // Splits packed into chunks and stores them in order: the first chunk length is given in
        // code and each later chunk is preceded by a char holding its length; every char is XORed
        // with key ^ mask and the result interned.
        String[] decoded = new String[74];
        java.util.Arrays.fill(decoded, "");
        int stored = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = '\u0012';
        int position = -1;
        setEnabled(false);
        decoding:
        while (true) {
            // With no packed input the table is published as it stands, along with labels, mode
            // and code, and the loop ends.
            if (packedLength == 0) { texts = decoded; labels = new String[] { texts[8], texts[6], texts[48], texts[54], texts[15] }; mode = 21; code = 1001; break; }
            // XOR key for the first packed string; the second pass switches to 77.
            int key = 111;
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int index = 0;
                do {
                    int mask;
                    // The mask repeats every seven chars, so index 8 uses the same mask as index
                    // 1, 8 % 7 = 1, giving 8.
                    switch (index % 7) {
                        case 0:
                            mask = 76;
                            break;
                        case 1:
                            mask = 8;
                            break;
                        case 2:
                            mask = 34;
                            break;
                        case 3:
                            mask = 58;
                            break;
                        case 4:
                            mask = 34;
                            break;
                        case 5:
                            mask = 65;
                            break;
                        default:
                            mask = 40;
                            break;
                    }
                    // Worked case: key 111 and index 0 give the factor 111 ^ 76 = 35.
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                } while (index < chars.length);
                String value = new String(chars).intern();
                // Stage -1 reads the first packed string and moves on to a second one when it runs
                // out; stage 0 reads that second string and publishes the results when it ends.
                switch (stage) {
                    case 0:
                        decoded[stored++] = value;
                        // Moves past the chunk; if input remains, the char at the new position is
                        // the next chunk's length.
                        if ((position += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(position);
                            break;
                        }
                        texts = decoded;
                        labels = new String[5];
                        labels[0] = texts[8];
                        labels[1] = texts[6];
                        labels[2] = texts[48];
                        labels[3] = texts[54];
                        labels[4] = texts[15];
                        mode = 21;
                        code = 1001;
                        break decoding;
                    default:
                        decoded[stored++] = value;
                        if ((position += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(position);
                            continue decoding;
                        }
                        // First string used up: resets position and sets up the second string with
                        // initial chunk length 9, read next with stage 0.
                        packed = "";
                        packedLength = packed.length();
                        chunkLength = '\t';
                        position = -1;
                        break;
                }
                key = 77;
                position++;
                chunk = packed.substring(position, position + chunkLength);
                stage = 0;
            }
        }
    }

    /**
     * Fixed defaults: 101 taps (odd, as load requires), step 0.001, spread 40, and type, rate and
     * window names taken from texts.
     */
    public Flags() {
        this.type =                       texts[3];
        this.step =                       0.001D;
        this.phase =                      0.0D;
        this.solve =                      false;
        this.taper =                      false;
        this.count =                      101;
        this.spread =                     40.0D;
        this.rates =                      texts[2];
        this.lowFreq =                    30.0D;
        this.highFreq =                   1.0D;
        this.rolloff =                    1.0D;
        this.filterType =                 texts[52];
        this.windowB =                    texts[50];
        this.windowA =                    texts[19];
        this.kind =                       texts[60];
        this.key =                        null;
    }

    /**
     * Each read uses the current field as its default, so a missing key leaves that value
     * unchanged; changed records every adjustment or synthesised value.
     */
    public void load(Hashtable params) {
        final boolean normalFlow = notEnabled();
        boolean changed = false;
        this.type = SwingUtils.getString(params, texts[32], this.type);
        // texts[44] is renamed to texts[41], and texts[17] or texts[68], compared ignoring case,
        // become the default texts[3].
        if (this.type.equals(texts[44])) {
            this.type = texts[41];
        }
        if (this.type.equalsIgnoreCase(texts[17]) || this.type.equalsIgnoreCase(texts[68])) {
            this.type = texts[3];
        }
        this.key =                 SwingUtils.getString(params, texts[46], (String) null);
        checkKey: {
            // The stored-entry type needs a key that Globals.listEntries contains, otherwise type
            // reverts to the default and key is cleared; with the flag clear, a null key skips the
            // list lookup.
            if (this.type.equalsIgnoreCase(texts[21])) {
                if (this.key == null) {
                    this.type =        texts[3];
                    this.key =         null;
                    changed = true;
                    if (normalFlow) {
                        break checkKey;
                    }
                }
                final Vector entries = Globals.listEntries();
                if (entries == null || !entries.contains(this.key)) {
                    this.type =        texts[3];
                    this.key =         null;
                    changed = true;
                }
            }
        }
        this.count =                 SwingUtils.getInteger(params, texts[7], Integer.valueOf(this.count));
        // Even counts are raised by one, e.g. 100 becomes 101, so count is odd from here on.
        if (MathUtils.isEven(this.count)) {
            ++this.count;
            changed = true;
        }
        this.step =                  SwingUtils.getDouble(params, texts[70], Double.valueOf(this.step));
        this.spread =                SwingUtils.getDouble(params, texts[20], Double.valueOf(this.spread));
        this.phase =                 SwingUtils.getDouble(params, texts[59], Double.valueOf(this.phase));
        this.rates =     SwingUtils.getString(params, texts[18], (String) null);
        // With no rate string given, four numbers (defaults 5, 8, 35 and 45) are formatted with no
        // decimals and appended in that order.
        if (this.rates == null) {
            final Double first =  SwingUtils.getDouble(params, texts[35], Double.valueOf(5.0D));
            final Double second =  SwingUtils.getDouble(params, texts[1], Double.valueOf(8.0D));
            final Double third =  SwingUtils.getDouble(params, texts[22], Double.valueOf(35.0D));
            final Double fourth =  SwingUtils.getDouble(params, texts[37], Double.valueOf(45.0D));
            this.rates =   SwingUtils.formatDecimal(first.doubleValue(), 0) + "";
            this.rates =   this.rates + SwingUtils.formatDecimal(second.doubleValue(), 0) + "";
            this.rates =   this.rates + SwingUtils.formatDecimal(third.doubleValue(), 0) + "";
            this.rates =   this.rates + SwingUtils.formatDecimal(fourth.doubleValue(), 0);
            changed = true;
        }
        this.taper =                 SwingUtils.getBoolean(params, texts[12], Boolean.valueOf(this.taper));
        this.solve =                 SwingUtils.getBoolean(params, texts[38], Boolean.valueOf(this.solve));
        // solve forces phase to zero, so a table with both set comes back with phase 0.
        if (this.solve && this.phase != 0.0D) {
            this.phase =      0.0D;
            changed = true;
        }
        this.lowFreq =               SwingUtils.getDouble(params, texts[72], Double.valueOf(this.lowFreq));
        this.highFreq =              SwingUtils.getDouble(params, texts[53], Double.valueOf(this.highFreq));
        this.rolloff =               SwingUtils.getDouble(params, texts[23], Double.valueOf(this.rolloff));
        this.filterType =            SwingUtils.getString(params, texts[26], this.filterType);
        this.windowB =               SwingUtils.getString(params, texts[69], this.windowB);
        this.windowA =               SwingUtils.getString(params, texts[73], this.windowA);
        // After any adjustment, load runs again on toTable's output so the adjusted values pass
        // through the same checks.
        if (changed) {
            this.load(this.toTable());
        }
        if (SwingUtils.getInstances() != null) {
            setEnabled(!normalFlow);
        }
    }

    public int stepIndex() {
        return SwingUtils.toIndex(this.step);
    }

    /**
     * Puts every setting into a new Hashtable and adds the describe summary.
     */
    public Hashtable toTable() {
        final Hashtable table =      new Hashtable();
        table.put(texts[11], this.type);
        table.put(texts[57], Integer.valueOf(this.count));
        table.put(texts[67], Double.valueOf(this.step));
        table.put(texts[27], Double.valueOf(this.spread));
        table.put(texts[64], Double.valueOf(this.phase));
        // Hashtable rejects null values, so rates is stored only when set.
        if (this.rates != null) {
            table.put(texts[25], this.rates);
        }
        table.put(texts[4], Boolean.valueOf(this.taper));
        table.put(texts[42], Boolean.valueOf(this.solve));
        table.put(texts[49], Double.valueOf(this.lowFreq));
        table.put(texts[39], Double.valueOf(this.highFreq));
        table.put(texts[58], Double.valueOf(this.rolloff));
        table.put(texts[62], this.filterType);
        table.put(texts[63], this.windowB);
        table.put(texts[55], this.windowA);
        SwingUtils.putString(table, texts[36], this.key);
        table.put(texts[47], this.describe());
        return table;
    }

    /**
     * Resets offset to the derive-from-length marker and clears the array before choosing a
     * generator, so values from an earlier run never carry over.
     */
    public void computeCoefficients() {
        final boolean normalFlow = notEnabled();
        this.offset = -99;
        this.coefficients = null;
        build: {
            if (this.type.equals(texts[3])) {
                this.coefficients =   FilterDesign2.hilbertKernelWindow(this.count, this.spread, this.step);
                if (normalFlow) {
                    break build;
                }
            }
            if (this.type.equals(texts[41])) {
                this.coefficients =   FilterDesign2.fourierCoefficients(this.count, this.rates, this.step);
                if (normalFlow) {
                    break build;
                }
            }
            if (this.type.equals(texts[45])) {
                this.coefficients =   FilterDesign2.filterKernel(this.lowFreq, this.highFreq, this.rolloff, this.filterType, this.step);
                // This generator chooses the array length itself, so count is overwritten to match
                // it.
                this.count =          this.coefficients.length;
                if (normalFlow) {
                    break build;
                }
            }
            // contains rather than equals, so any type name that includes texts[60] reaches the
            // cosine generator.
            if (this.type.contains(texts[60])) {
                this.coefficients =   FilterDesign2.cosineCoefficients(this.count, this.windowA, this.windowB, this.step);
                if (normalFlow) {
                    break build;
                }
            }
            // The stored-entry type copies coefficients from Globals.entries and may also replace
            // step and offset; any other unmatched type leaves coefficients null.
            if (this.type.equals(texts[21])) {
                this.loadCoefficients();
                if (!normalFlow) {
                    this.coefficients = null;
                }
            } else {
                this.coefficients = null;
            }
        }
        // Nothing was produced, so the method returns and axis keeps its previous contents.
        if (this.coefficients == null) {
            return;
        }
        // Order: taper window, then solve, then sign balancing when tapered; normalisation and
        // phase rotation run on every result.
        if (this.taper) {
            FilterDesign2.applyTaperWindow(this.coefficients);
        }
        if (this.solve) {
            LinearAlgebraUtil.solve(this.coefficients);
        }
        if (this.taper) {
            FilterDesign2.balanceSigns(this.coefficients);
        }
        FilterDesign2.normalize(this.coefficients);
        // rotatePhase returns the array to keep, and buildAxis runs after it so axis length
        // matches this final array.
        this.coefficients =           FilterDesign2.rotatePhase(this.coefficients, this.phase);
        this.buildAxis();
    }

    /**
     * Example: 101 values, step 0.001 and no loaded offset give offset 50 and an axis from -0.05
     * to 0.05.
     */
    private void buildAxis() {
        final boolean normalFlow = notEnabled();
        // Marker -99 means no offset was loaded: use the array centre, or 0 when solve is set so
        // the axis starts at zero.
        if (this.offset == -99) {
            this.offset =     this.coefficients.length / 2;
            if (this.solve) {
                this.offset = 0;
            }
        }
        this.axis =           new double[this.coefficients.length];
        // Slot 0 is written without a length check, so at least one coefficient is required.
        this.axis[0] = -this.offset * this.step;
        int index = 1;
        boolean check = normalFlow;
        // With the flag clear, each pass checks the bound, then adds step to the previous entry,
        // and returns once index reaches the length.
        while (true) {
            if (check) {
                if (index < this.coefficients.length) {
                    check = false;
                    continue;
                }
                if (normalFlow) {
                    return;
                }
            } else {
                this.axis[index] = this.axis[index - 1] + this.step;
            }
            index++;
            check = true;
        }
    }

    /**
     * Summary is a type-specific head, then step and phase, then at most one suffix for taper and
     * solve; any exception returns the bare type name.
     */
    public String describe() {
        final boolean altFlow = isEnabled();
        String result =               this.type;
        try {
            text: {
                if (result.equals(texts[3])) {
                    result = texts[33] + SwingUtils.formatDecimal(this.spread, 0) + texts[13];
                    if (!altFlow) {
                        break text;
                    }
                }
                if (this.type.equals(texts[41])) {
                    result = texts[30] + this.rates + texts[5];
                    if (!altFlow) {
                        break text;
                    }
                }
                if (this.type.equals(texts[45])) {
                    final String head = texts[29] + this.filterType + texts[10] + SwingUtils.formatDecimal(this.lowFreq, 0) + texts[5];
                    result = head + texts[0] + SwingUtils.formatDecimal(this.highFreq, 2);
                    if (!altFlow) {
                        break text;
                    }
                }
                // When window A splits into more than four parts, both names are cut to their
                // first two and last two parts around a separator; a window B too short for that
                // ends in the catch below.
                if (this.type.contains(texts[60])) {
                    String shortA =        this.windowA;
                    String shortB =        this.windowB;
                    final String[] partsA = this.windowA.split("");
                    if (partsA.length > 4) {
                        final String[] partsB = this.windowB.split("");
                        shortA = partsA[0] + "" + partsA[1] + texts[24] + partsA[partsA.length - 2] + "" + partsA[partsA.length - 1];
                        shortB = partsB[0] + "" + partsB[1] + texts[16] + partsB[partsB.length - 2] + "" + partsB[partsB.length - 1];
                    }
                    result = texts[40] + shortA + texts[28] + shortB;
                    if (!altFlow) {
                        break text;
                    }
                }
                // Only the stored-entry type gets a head naming its key; other unmatched types
                // keep the raw type string.
                if (!this.type.equals(texts[21])) {
                    break text;
                }
                result = texts[43] + this.key;
            }
            // Step is shown in thousandths with one decimal, so 0.001 becomes 1.0; phase is shown
            // with no decimals.
            final String withStep = result + texts[14] + SwingUtils.formatDecimal(this.step * 1000.0D, 1) + texts[31];
            final String phaseText = SwingUtils.formatDecimal(this.phase, 0);
            String full = withStep + texts[61] + phaseText + texts[56];
            // With the flag clear exactly one suffix is added: one for solve with taper, one for
            // taper alone, one for solve alone, none otherwise.
            if (this.solve && this.taper) {
                full += texts[9];
                if (!altFlow) {
                    return full;
                }
            }
            if (this.taper) {
                full += texts[71];
                if (!altFlow) {
                    return full;
                }
            }
            if (!this.solve) {
                return full;
            }
            return full + texts[51];
        } catch (Exception e) {
            return this.type;
        }
    }

    /**
     * Copies the entry stored under key in Globals.entries into step, offset and coefficients.
     */
    private void loadCoefficients() {
        try {
            final boolean altFlow = isEnabled();
            final Hashtable table = SwingUtils.getTable(Globals.entries, this.key, (Hashtable) null);
            try {
                // A missing or unreadable step falls back to an integer in thousandths, e.g. 2
                // becomes 0.002; if that read fails too, step becomes 2.0.
                this.step = SwingUtils.getDouble(table, texts[70], Double.valueOf(Globals.missingValue));
            } catch (Exception e) {
                this.step = Globals.missingValue;
            }
            if (this.step == Globals.missingValue) {
                try {
                    this.step = SwingUtils.getInteger(table, texts[34], Integer.valueOf(2)).intValue() / 1000.0D;
                } catch (Exception e) {
                    this.step = 2.0D;
                }
            }
            // An absent offset keeps -99, so buildAxis still derives it from the length.
            this.offset =                      SwingUtils.getInteger(table, texts[65], Integer.valueOf(-99));
            final Vector values =                       SwingUtils.getVector(table, texts[66], (Vector) null);
            // No value list leaves coefficients null, which makes computeCoefficients stop early.
            if (values == null) {
                return;
            }
            this.coefficients = new double[values.size()];
            Double value =                          Double.valueOf(0.0);
            int index = 0;
            boolean check = !altFlow;
            while (true) {
                if (check) {
                    if (index < values.size()) {
                        check = false;
                        continue;
                    }
                    if (!altFlow) {
                        return;
                    }
                } else {
                    // Each element is cast to Double and unboxed; another element type throws
                    // ClassCastException, passed on through rethrow.
                    value = (Double) values.get(index);
                    this.coefficients[index] = value;
                }
                index++;
                check = true;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Static, so a change affects every Flags instance at once; methods copy it into a local on
     * entry, fixing their path for that call.
     */
    public static void setEnabled(final boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean notEnabled() {
        if (!isEnabled()) {
            return true;
        }
        return false;
    }

    public static int[] getFlags() { return null; }

    // the kernel kinds
    public static Vector fileTypes = new Vector(java.util.Arrays.asList(labels));

    /**
     * The unchecked cast to T is erased, so the Throwable is rethrown unchanged without being
     * declared; the return type only lets callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
