import java.util.Vector;

/**
 * Resampling helpers for sampled curves. On failure a method returns null and leaves a message in
 * {@link #error}.
 */
public class SplineSolver {
    public String error = null;
    private static final String[] strings;

    // decodes the packed string table
    static {
        String[] decoded = new String[2];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 26;
        int position = -1;
        while (packedLength > 0) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 40;
                        break;
                    case 1:
                        mask = 17;
                        break;
                    case 2:
                        mask = 11;
                        break;
                    case 3:
                        mask = 48;
                        break;
                    case 4:
                        mask = 126;
                        break;
                    case 5:
                        mask = 50;
                        break;
                    default:
                        mask = 24;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (64 ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(position);
        }
        strings = decoded;
    }

    /**
     * Walks yLocs from start, accumulating 2 * step / yLocs[p] per entry and step as distance, and
     * records the cumulative distance (beginning with 0) each time the accumulated sum passes
     * spacing. A non-positive entry ends the walk.
     *
     * @param yLocs double[] input values
     * @param spacing double threshold of the accumulated sum
     * @param start int index into yLocs
     * @param step double distance per entry
     * @return double[] sample positions, or null on failure
     */
    public double[] distributeSamples(double[] yLocs, double spacing, int start, double step) {
        int mode = ChartPanel5.getStateFlag();
        this.error = null;
        try {
            Vector<Double> pxVector = new Vector<Double>();
            pxVector.add(0.0);
            double ySum   = 0;
            double pxRem  = 0;
            int p = start;
            // only a non-zero mode stops at the end of yLocs or at a non-positive value
            while (mode == 0 || p < yLocs.length) {
                if (yLocs[p] <= 0 && mode != 0) break;
                double ySpacing = 2.0 * step / yLocs[p];
                ySum += ySpacing;
                pxRem += step;

                // the sum passed spacing inside this entry: record where
                while (ySum >= spacing) {
                    ySum -= spacing;
                    double pxRem_overflow = ySum / ySpacing * step;  // distance of the entry beyond the crossing
                    double pxRem_delta    = pxRem - pxRem_overflow;
                    if (pxVector.size() > 0) {
                        double pxRem_prevVal = pxVector.lastElement();
                        pxVector.add(pxRem_prevVal + pxRem_delta);
                    } else {
                        pxVector.add(pxRem_delta);
                    }
                    pxRem = pxRem_overflow; // remainder for next sample
                }
                ++p;
            }

            double[] samples = new double[pxVector.size()];
            for (int k = 0; k < pxVector.size(); k++) {
                samples[k] = pxVector.get(k);
            }
            return samples;
        } catch (Exception ex) {
            this.error = strings[1];
            return null;
        }
    }

    /**
     * Averages pxTail, sampled on the evenly spaced grid pxOrigin, over the intervals between
     * consecutive yInput positions (offset by pxOrigin[inputYStart]). With reciprocal the values are
     * averaged as reciprocals.
     *
     * @param yInput double[] new positions
     * @param pxOrigin double[] evenly spaced grid positions
     * @param pxTail double[] values on the grid
     * @param reciprocal boolean average reciprocals
     * @param inputYStart int starting index into the grid
     * @return double[] averaged values, or null on failure
     */
    public double[] interpolateCurve(double[] yInput, double[] pxOrigin,
            double[] pxTail, boolean reciprocal, int inputYStart) {
        this.error = null;
        int state = ChartPanel5.getState();
        double minValue = 1e-20;

        // only state 0 produces a result
        if (state != 0) {
            this.error = strings[0];
            return null;
        }
        try {
            double[] averages = new double[yInput.length];
            averages[0]     = pxTail[inputYStart];
            int pNew        = 1; // index into yInput and averages
            int pTail      = inputYStart + 1; // index into pxTail
            double cellEnd  = pxOrigin[pTail];
            double ySum     = 0;
            double xLower   = 0;
            double gridStep = pxOrigin[1] - pxOrigin[0];

            while (pNew < yInput.length) {
                double newPosition = yInput[pNew] + pxOrigin[inputYStart];

                // sum the whole grid cells below the new position
                while (cellEnd < newPosition && pTail < pxTail.length) {
                    double cellValue = pxTail[pTail];
                    if (reciprocal && cellValue >= minValue) {
                        ySum += 1.0 / cellValue;
                    } else {
                        ySum += cellValue;
                    }
                    pTail++;
                    cellEnd += gridStep;
                }

                // split the cell containing the new position between this and the next interval
                xLower = 0.0;
                if (pTail > 0) {
                    xLower = cellEnd - gridStep;
                }
                if (pTail >= pxTail.length) {
                    pTail--;
                }
                double edgeValue = pxTail[pTail];
                if (reciprocal && edgeValue != 0.0) {
                    edgeValue = 1.0 / edgeValue;
                }
                double fraction = (newPosition - xLower) / gridStep;
                double total = ySum + edgeValue * fraction;
                ySum = edgeValue * (1.0 - fraction);
                pTail++;
                cellEnd += gridStep;

                double average = total / ((yInput[pNew] - yInput[pNew - 1]) / gridStep);
                if (reciprocal) {
                    averages[pNew] = 1.0 / average;
                } else {
                    averages[pNew] = average;
                }
                ++pNew;
            }
            return averages;
        } catch (Exception ex) {
            this.error = strings[0];
            return null;
        }
    }
}
