/*
 * Interpolates per-column values and angle weights at a target level from a stack of layers, each
 * a Hashtable of double arrays indexed by column. The constructor precomputes a squared sine for
 * each layer index. For each column, interpolate scans the layers downward for the first level
 * below the target and blends that layer with the one above it, working in squared space. Results
 * go to the public values and weights arrays, which each call replaces, and pos records a column
 * index tied to missing results.
 */
import java.util.Hashtable;

public class AngleTable
{
    public double[] values;
    public double[] weights;
    public int pos;
    /**
     * Entry i is the squared sine of layerCount*i degrees, and interpolate blends the entries of
     * two adjacent layers.
     */
    double[] sinSquared;
    /**
     * Holds five table keys: index 2 reads a layer's levels, 3 the upper layer's level, 4 and 1
     * the lower and upper values, and 0 serves as an exception message.
     */
    private static final String[] keys;
    
    static {
        // Decodes the lookup keys from two packed parts, each entry prefixed by its length
        final String[] array = new String[5];
        java.util.Arrays.fill(array, "");
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int segmentLength = 12;
        int offset = -1;
        int seed = 94;
        boolean secondPart = false;
        while (packedLength > 0) {
            ++offset;
            final char[] charArray = packed.substring(offset, offset + segmentLength).toCharArray();
            int index = 0;
            do {
                final int key;
                switch (index % 7) {
                    case 0:
                        key = 1;
                        break;
                    case 1:
                        key = 102;
                        break;
                    case 2:
                        key = 74;
                        break;
                    case 3:
                        key = 17;
                        break;
                    case 4:
                        key = 24;
                        break;
                    case 5:
                        key = 15;
                        break;
                    default:
                        key = 73;
                        break;
                }
                // Each character is XORed with the seed combined with a key that cycles every
                // seven positions, so index 7 reuses the key of index 0.
                charArray[index] = (char)(charArray[index] ^ (seed ^ key));
                ++index;
            } while (index < charArray.length);
            array[count++] = new String(charArray).intern();
            offset += segmentLength;
            if (offset < packedLength) {
                // The character after a segment gives the next segment's length, and the ++offset
                // at the top of the loop steps past that length character.
                segmentLength = packed.charAt(offset);
                continue;
            }
            if (secondPart) {
                break;
            }
            // When the first part runs out, the loop continues on the second part with its own
            // seed and first length, and secondPart ends the loop once that part is used up too.
            packed = "";
            packedLength = packed.length();
            segmentLength = 9;
            offset = -1;
            seed = 23;
            secondPart = true;
        }
        keys = array;
    }
    
    public AngleTable() {
        this.values = null;
        // Only whether flags is null is tested here, and its contents are never read.
        final int[] flags = PipeConfig.getFlags();
        this.weights = null;
        this.pos = 1;
        this.sinSquared = new double[SeawaterConstants.sheetWidth];
        int i = 0;
        boolean testBound = flags != null;
        while (true) {
            if (testBound) {
                if (i < SeawaterConstants.sheetWidth) {
                    testBound = false;
                    continue;
                }
                if (flags != null) {
                    return;
                }
            }
            else {
                // For example, with a layerCount of 10, i = 3 gives sin²(30°) = 0.25.
                this.sinSquared[i] = Math.pow(Math.sin(Math.toRadians(SeawaterConstants.layerCount * i)), 2.0);
            }
            ++i;
            testBound = true;
        }
    }
    
    public void interpolate(final double target, final Hashtable[] layers, final double step, final int count) {
        final int[] flags = PipeConfig.getFlags();
        this.values = null;
        this.weights = null;
        // Each call allocates new arrays sized by stepCount, not count, so count must not exceed
        // stepCount.
        this.values = new double[SeawaterConstants.stepCount];
        this.weights = new double[SeawaterConstants.stepCount];
        // Targets below 1.0 skip the layers, and columns get the evenly spaced values step, 2·step
        // and so on, each with weight 1. For example, step 0.5 and count 3 give 0.5, 1.0 and 1.5.
        if (target < 1.0) {
            this.values[0] = step;
            this.weights[0] = 1.0;
            int k = 1;
            boolean testBound = flags != null;
            while (true) {
                if (testBound) {
                    if (k < count) {
                        testBound = false;
                        continue;
                    }
                    if (flags != null) {
                        return;
                    }
                }
                else {
                    this.values[k] = this.values[k - 1] + step;
                    this.weights[k] = 1.0;
                    this.pos = 2;
                }
                ++k;
                testBound = true;
            }
        }
        double[] levels = null;
        int found = 0;
        this.pos = 1;
        // start keeps the layer where the previous column's scan stopped, so each column resumes
        // there instead of rescanning from the last layer.
        int start = layers.length - 1;
        int layer = start;
        int col = 0;
        columns:
        while (true) {
            if (col >= count) {
                ++this.pos;
                if (flags != null) {
                    return;
                }
            }
            else {
                found = 0;
                layer = start;
            }
            // Scans the layers downward from the last match for one whose level lies below the target
            boolean testLayer = flags != null;
            while (true) {
                int cmp = 0;
                boolean resolve;
                if (testLayer) {
                    if (layer >= 0) {
                        testLayer = false;
                        continue;
                    }
                    resolve = true;
                }
                else {
                    levels = (double[]) layers[layer].get(AngleTable.keys[2]);
                    final double level = levels[col];
                    cmp = level < target ? -1 : (level == target ? 0 : 1);
                    resolve = false;
                }
                while (true) {
                    if (resolve) {
                        // found is 1 only after a match below the last layer. Otherwise, either
                        // the scan ran past layer 0 or the match was the last layer, and the
                        // column is marked missing.
                        cmp = found;
                        if (flags != null) {
                            if (cmp == 0) {
                                this.values[col] = Globals.missingValue;
                                this.weights[col] = Globals.missingValue;
                                start = layer;
                                this.pos = col;
                            }
                            else {
                                try {
                                    final double upperLevel = ((double[]) layers[layer + 1].get(AngleTable.keys[3]))[col];
                                    if (upperLevel == Globals.missingValue) {
                                        throw new Exception(AngleTable.keys[0]);
                                    }
                                    // The fraction is linear in squared levels. For example, a
                                    // level of 3, an upper level of 5 and a target of 4 give
                                    // (9−16)/(9−25) = 0.4375, so the upper layer gets 0.4375 of
                                    // the blend and the lower layer 0.5625.
                                    final double fraction = (Math.pow(levels[col], 2.0) - Math.pow(target, 2.0)) / (Math.pow(levels[col], 2.0) - Math.pow(upperLevel, 2.0));
                                    final double complement = 1.0 - fraction;
                                    final double[] lowerValues = (double[]) layers[layer].get(AngleTable.keys[4]);
                                    final double[] upperValues = (double[]) layers[layer + 1].get(AngleTable.keys[1]);
                                    // Values are blended as the root of weighted squares. For
                                    // example, a lower value of 2 and an upper value of 4 with
                                    // fraction 0.5 give sqrt(0.5·4 + 0.5·16) ≈ 3.16.
                                    this.values[col] = Math.sqrt(complement * Math.pow(lowerValues[col], 2.0) + fraction * Math.pow(upperValues[col], 2.0));
                                    final double sine = Math.sqrt(complement * this.sinSquared[layer] + fraction * this.sinSquared[layer + 1]);
                                    // A blended sine above 1 has no arcsine, so the weight is
                                    // marked missing instead.
                                    if (sine > 1.0) {
                                        this.weights[col] = Globals.missingValue;
                                        this.pos = col;
                                    }
                                    else {
                                        // The constant converts radians to degrees. Dividing by
                                        // layerCount inverts the sinSquared table, so a sine of
                                        // sin(layerCount·i°) gives weight i + 1 when layerCount·i
                                        // lies within 0 to 90 degrees.
                                        final double degrees = 57.29577951308232 * Math.asin(sine);
                                        this.weights[col] = degrees / SeawaterConstants.layerCount + 1.0;
                                    }
                                }
                                catch (Exception ex) {
                                    // Any exception marks this column missing, including the one
                                    // thrown for a missing upper level and a failure from an
                                    // absent table entry.
                                    this.values[col] = Globals.missingValue;
                                    this.weights[col] = Globals.missingValue;
                                    this.pos = col;
                                }
                                // The next column resumes its scan at the upper layer of this
                                // pair.
                                start = layer + 1;
                            }
                            ++col;
                            continue columns;
                        }
                        resolve = false;
                        continue;
                    }
                    // Only a non-missing level below the target counts as a match. A match on the
                    // last layer has no layer above to pair with, so it resolves with found still
                    // 0.
                    if (cmp < 0 && levels[col] != Globals.missingValue) {
                        if (layer >= layers.length - 1) {
                            resolve = true;
                            continue;
                        }
                        found = 1;
                        if (flags != null) {
                            resolve = true;
                            continue;
                        }
                    }
                    // Without a match, the scan moves one layer down and rechecks the lower bound.
                    --layer;
                    testLayer = true;
                    break;
                }
            }
        }
    }
}
