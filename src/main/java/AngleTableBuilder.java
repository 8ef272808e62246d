/*
 * Builds one table per layer angle, each holding three per-point arrays stored under fixed keys
 * that are unpacked when the class loads. computeAngleTables turns each layer's angle into a ratio
 * kappa, the sine of the angle over the first distance. It then accumulates two running sums point
 * by point until kappa times the distance nears one, and fills the remaining points with
 * Globals.missingValue. Which formula is used depends on whether Globals.pipeConfig.caption equals
 * one of the unpacked strings. A failure is reported by setting errorMessage and returning null,
 * not by throwing.
 */
import java.util.Hashtable;

public class AngleTableBuilder {
    /**
     * Reset to null at the start of each computeAngleTables call and set to an unpacked message
     * when that call fails, so callers check it after a null result.
     */
    public String errorMessage = null;

    /**
     * Six strings unpacked at class load: entries 0 and 2 are compared with the caption to choose
     * formulas, entries 1, 3 and 4 are table keys, and entry 5 is the error message.
     */
    private static final String[] decodedStrings = unpackStrings();

    // each packed string holds length-prefixed segments
    private static String[] unpackStrings() {
        String[] strings = new String[6];
        java.util.Arrays.fill(strings, "");
        // The second call starts writing at the count returned by the first, so both packed
        // sources fill a single array in order.
        int count = unpack("", 2, 105, strings, 0);
        unpack("", 8, 40, strings, count);
        return strings;
    }

    /**
     * The first segment has length firstLength, and each later segment's length is the char just
     * before it. Position starts at -1 so the pre-increment steps over that length char; for
     * example, with firstLength 2 the first segment is chars 0 to 1, the length sits at 2, and the
     * next segment starts at 3. Returns the next free index in target.
     */
    private static int unpack(String packed, int firstLength, int seed, String[] target, int count) {
        int segmentLength = firstLength;
        int position = -1;
        if (packed.length() > 0) do {
            position++;
            target[count++] = decode(packed.substring(position, position + segmentLength).toCharArray(), seed);
            position += segmentLength;
            if (position < packed.length()) {
                segmentLength = packed.charAt(position);
            }
        } while (position < packed.length());
        return count;
    }

    /**
     * XORs each char with seed combined with one of seven keys picked by index mod 7; the body
     * runs once before the length test, so it expects at least one char.
     */
    private static String decode(char[] chars, int seed) {
        int index = 0;
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 109;
                    break;
                case 1:
                    key = 121;
                    break;
                case 2:
                    key = 43;
                    break;
                case 3:
                    key = 75;
                    break;
                case 4:
                    key = 105;
                    break;
                case 5:
                    key = 124;
                    break;
                default:
                    key = 105;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (seed ^ key));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    public Hashtable[] computeAngleTables(
            double[] distances,
            double[] scaledDistances,
            double[] squaredDistances,
            int totalPoints) {

        // The result has one slot per layer, and sheetWidth sets how many layers are built.
        Hashtable[] result = new Hashtable[SeawaterConstants.sheetWidth];
        errorMessage = null;
        int[] keyTable = MainMenuBar.getKeyTable();

        try {
            for (int layerIdx = 0; ; ++layerIdx) {
                // With no key table, the loop returns the filled array once layerIdx reaches
                // sheetWidth.
                if (layerIdx >= SeawaterConstants.sheetWidth && keyTable == null) {
                    return result;
                }

                double[] Cg = new double[distances.length];
                double[] Sg = new double[distances.length];
                double[] Gamma = new double[distances.length];
                // The layer angle in degrees steps by layerCount from zeroIndex; for example,
                // zeroIndex 10 and layerCount 5 give 10, 15, 20 and so on.
                int angle = SeawaterConstants.zeroIndex + SeawaterConstants.layerCount * layerIdx;
                double radians = Math.toRadians(angle);
                // kappa is reused for every point of this layer, so distances[0] must be nonzero.
                double kappa = Math.sin(radians) / distances[0];
                double ctgA0 = 2.0 * Math.tan(radians) * squaredDistances[0];
                double distRatio = 2.0 * squaredDistances[0] / (Math.cos(radians) * distances[0]);

                // When the caption matches entry 0, the starting values also use a refracted angle
                // whose sine is kappa times the first scaled distance.
                if (Globals.pipeConfig.caption.equals(decodedStrings[0])) {
                    double refracted = Math.asin(kappa * scaledDistances[0]);
                    ctgA0 = (Math.tan(radians) + Math.tan(refracted)) * squaredDistances[0];
                    distRatio = distRatio / 2.0 + squaredDistances[0] / (Math.cos(refracted) * scaledDistances[0]);
                }

                Cg[0] = ctgA0;
                Sg[0] = distRatio;
                Gamma[0] = angle;

                int pointIdx = 1;
                while (pointIdx < totalPoints) {
                    double heightDiff = squaredDistances[pointIdx] - squaredDistances[pointIdx - 1];
                    double sinSquared = Math.pow(kappa, 2.0) * Math.pow(distances[pointIdx], 2.0);

                    // Stops before the square roots below approach zero; for example, sinSquared
                    // 0.9991 ends the walk at this point, and the fill loop then handles the rest.
                    if (sinSquared > 0.999) {
                        break;
                    }

                    // A caption matching entry 2 doubles a single distances term; otherwise each
                    // step adds separate terms for distances and scaledDistances.
                    if (Globals.pipeConfig.caption.equals(decodedStrings[2])) {
                        double sinVal = Math.sqrt(1.0 - sinSquared);
                        Sg[pointIdx] = Sg[pointIdx - 1] + 2.0 * heightDiff / distances[pointIdx] / sinVal;
                        Cg[pointIdx] = Cg[pointIdx - 1] + 2.0 * heightDiff * kappa * distances[pointIdx] / sinVal;
                    } else {
                        double sinVal = Math.sqrt(1.0 - sinSquared);
                        double c = Math.sqrt(1.0 - Math.pow(kappa, 2.0) * Math.pow(scaledDistances[pointIdx], 2.0));
                        Sg[pointIdx] = Sg[pointIdx - 1] + heightDiff / distances[pointIdx] / sinVal + heightDiff / scaledDistances[pointIdx] / c;
                        Cg[pointIdx] = Cg[pointIdx - 1] + heightDiff * kappa * distances[pointIdx] / sinVal + heightDiff * kappa * scaledDistances[pointIdx] / c;
                    }

                    // The angle in degrees whose sine is kappa times this point's distance.
                    Gamma[pointIdx] = Math.toDegrees(Math.asin(distances[pointIdx] * kappa));
                    ++pointIdx;
                }

                // points past the critical angle get the missing value
                for (; pointIdx < totalPoints; ++pointIdx) {
                    Gamma[pointIdx] = Globals.missingValue;
                    Sg[pointIdx] = Globals.missingValue;
                    Cg[pointIdx] = Globals.missingValue;
                }

                // A fresh table per layer, with Cg, Sg and Gamma stored under unpacked entries 3,
                // 1 and 4.
                Hashtable h = new Hashtable();
                h.put(decodedStrings[3], Cg);
                h.put(decodedStrings[1], Sg);
                h.put(decodedStrings[4], Gamma);
                result[layerIdx] = h;
            }
        } catch (Exception ex) {
            // Any exception in any layer discards all tables, including the ones already built.
            errorMessage = decodedStrings[5];
            return null;
        }
    }
}
