/*
 * Turns a table of named double arrays into a table of evaluated and optionally filtered
 * responses. computeResponses passes each input array through SplineModel.evaluate, with a flag
 * set for the two lookupKeys names, and keeps every non-null result in a fresh output table. When
 * filters are enabled it then calls resizeResponses, which pads each stored array and has
 * convolveInto filter it in place with the FilterDesign coefficients, so the design must be
 * non-null whenever hasFilters is true.
 */
import java.util.Hashtable;
import java.util.Vector;

public class FilterBank {

    FilterDesign design;
    public Hashtable responses;

    public FilterBank(FilterDesign design) {
        this.design = design;
        return;
    }

    public void computeResponses(Hashtable responses, SplineModel splineModel, boolean hasFilters) {
        // The parameter of the same name is the input; this field is the output and is replaced,
        // not cleared, on every call.
        this.responses = null;
        this.responses = new Hashtable();
        int offset = LevelConfig.computeOffset();

        Vector names = SwingUtils.keysToVector(responses);
        boolean flag = false;
        String name = null;

        double[] values = null, evaluated = null;

        // the loop is only left once the offset is set
        for (int i = 0; ; i++) {
            boolean isKey;

            if (i < names.size()) {
                name = (String) names.get(i);
                values = SwingUtils.getDoubleArray(responses, name, (double[]) null);

                flag = false;
                isKey = name.equals(lookupKeys[1]);
            } else {
                isKey = hasFilters;
                if (offset != 0) {
                    if (hasFilters) {
                        resizeResponses(splineModel.baseValues.length);
                    }
                    return;
                }
            }

            // flag starts false for each name and is set when the name equals either lookupKeys
            // entry; once the names run out, isKey takes hasFilters instead.
            if (isKey || name.equals(lookupKeys[0])) {
                flag = true;
            }

            evaluated = splineModel.evaluate(values, flag);

            // Names whose evaluation yields null are left out of the output table.
            if (evaluated != null) {
                this.responses.put(name, evaluated);
            }
        }
    }
    
    public void resizeResponses(int targetLength) {
        Vector names = SwingUtils.keysToVector(responses);
        int phase = LevelConfig.getPhase();
        double[] values = null, denser = null;

        String name = null;
        for (int i = 0; ; i++) {

            if (i < names.size()) {
                name = (String) names.get(i);
                values = SwingUtils.getDoubleArray(responses, name, (double[]) null);

                // Each array gets 1000 extra slots of tail room for the filter.
                denser = new double[values.length + 1000];
            } else if (phase == 0) {
                return;
            }

            // With phase zero the samples are copied and the extra slots repeat the last one, so
            // {1, 2, 3} becomes 1003 entries ending in 1000 threes.
            for (int k = 0; k < denser.length; k++) {
                if (k < values.length) {
                    denser[k] = values[k];
                    if (phase == 0) {
                        continue;
                    }
                }

                denser[k] = values[values.length - 1];
                if (phase != 0) {
                    denser[k] = values[k];
                }
            }

            convolveInto(denser, denser.length);
            responses.put(name, denser);
        }
    }

    private void convolveInto(double[] values, int count) {
        // The copy keeps the inputs readable while values is overwritten below; it starts with
        // design.order zero slots and needs count + order + order / 2 slots in all.
        double[] buffer = new double[Limits.maxCount];
        int offset = LevelConfig.computeOffset();

        // the copy is only left once the offset is set
        int k = 0;
        while (true) {
            if (k < count) {
                buffer[k + design.order] = values[k];
            } else {
                if (offset != 0) {
                    break;
                }
                k = design.order / 2;
            }
            k++;
        }

        int halfOrder = design.order / 2;
        // With order 251 and halfOrder 125, buffer index m + 376 - n maps to values[m + 125 - n],
        // so output m weighs values[m - 125] through values[m + 125] by numerator[n] +
        // denominator[n]; positions outside the data read zeros.
        for (int m = 0; m < count; m++) {
            values[m] = 0;

            for (int n = 0; n < design.order; n++) {
                values[m] = (values[m] + (design.numerator[n] * buffer[(m + halfOrder + design.order) - n])) + (design.denominator[n] * buffer[(m + halfOrder + design.order) - n]);
            }
        }
        return;
    }

    private static final String[] lookupKeys;

    static {
        // splits the packed text into length-prefixed segments and undoes their xor masking
        String[] decoded = new String[2];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        int segmentLength = 5;
        int start = -1;

        while (packedLength > 0) {
            start++;
            char[] chars = packed.substring(start, start + segmentLength).toCharArray();
            int i = 0;

            do {
                int key;

                switch (i % 7) {

                    case 0: {
                        key = 37;
                    }
                    break;

                    case 1: {
                        key = 23;
                    }
                    break;

                    case 2: {
                        key = 75;
                    }
                    break;

                    case 3: {
                        key = 101;
                    }
                    break;

                    case 4: {
                        key = 72;
                    }
                    break;

                    case 5: {
                        key = 103;
                    }
                    break;

                    default: {
                        key = 70;
                    }
                    break;
                }

                chars[i] = (char) (chars[i] ^ (124 ^ key));
                i++;
            } while (i < chars.length);

            decoded[count++] = new String(chars).intern();

            start += segmentLength;
            if (start >= packedLength) {
                break;
            }
            // The char after each segment holds the next segment's length; the increment at the
            // top of the loop then steps past it.
            segmentLength = packed.charAt(start);
        }

        lookupKeys = decoded;
    }
}
