/*
 * Solves for trialDepth by damped fixed-point iteration. Call configure() first: it stores the
 * inputs and reads primaryValue and secondaryValue from the tables. Each pass of solve() derives
 * trialValue from the two tables. It then calls refine(), which calls computeCoefficients() and
 * moves midValue while that fails. Next it calls computeOutputs() to get speedA. Last, it moves
 * trialDepth toward referenceDepth. The methods share state only through these fields, and a
 * failure shows up as a message in error.
 */
import java.util.Hashtable;

/**
 * Iterative two-table model. {@link #solve()} adjusts {@link #trialDepth} until {@link #speedA}
 * matches {@link #referenceDepth}; results are left in the fields and failures in {@link #error}.
 */
public class RowModel {
    public Hashtable primaryTable                =  new Hashtable();
    public Hashtable secondaryTable            =  new Hashtable();
    public double fraction              =  Globals.missingValue;
    public double depth                  =  Globals.missingValue;
    /**
     * Target that solve() drives speedA toward.
     */
    public double referenceDepth                  =  0;
    public double lowerBound              =  Globals.missingValue;
    public double upperBound          =  Globals.missingValue;
    public double midValue =  Globals.missingValue;
    public double ratio               =  Globals.missingValue;
    public double upperLimit                 =  Globals.missingValue;
    public double oneMinusFraction            =  Globals.missingValue;
    public double primaryValue              =  Globals.missingValue;
    public double secondaryValue          =  Globals.missingValue;
    public double weightA                 =  Globals.missingValue;
    public double weightB                 =  Globals.missingValue;
    public double densityA                  =  Globals.missingValue;
    public double densityB               =  Globals.missingValue;
    /**
     * Current estimate; solve() seeds it from referenceDepth and updates it each pass.
     */
    public double trialDepth          =  Globals.missingValue;
    public double lastTrial          =  Globals.missingValue;
    public double trialValue             =  Globals.missingValue;
    public double solvedU            =  Globals.missingValue;
    public double meanCoeff             =  Globals.missingValue;
    public double tempTerm                 =  Globals.missingValue;
    public double pressureTerm                =  Globals.missingValue;
    public double limitY        =  Globals.missingValue;
    double densityZ               =  Globals.missingValue;
    double speedA           =  Globals.missingValue;
    double speedB          =  Globals.missingValue;
    double inverseSpeed               =  Globals.missingValue;
    double ratioD                 =  Globals.missingValue;
    /**
     * Null after a successful computeCoefficients(); otherwise an entry of strings.
     */
    public String error                 =  null;

    // Stores the inputs and looks up primaryValue and secondaryValue in the tables.
    public void configure(
             Hashtable secondaryTable,
             Hashtable primaryTable,
             double fraction,
             double depth,
             double referenceDepth,
             double lowerBound,
             double upperBound,
             double midValue,
             double upperLimit,
             double weightA,
             double weightB,
             double densityA,
             double densityB)
    {
        this.primaryTable = primaryTable;
        this.secondaryTable = secondaryTable;
        this.fraction = fraction;
        this.depth = depth;
        this.referenceDepth = referenceDepth;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.midValue = midValue;
        this.upperLimit = upperLimit;
        // Weight of secondaryValue in meanCoeff; the weight of primaryValue is fraction.
        this.oneMinusFraction = 1 - fraction;
        // primaryValue comes from secondaryTable and secondaryValue from primaryTable, each with
        // Globals.missingValue passed as the fallback.
        this.primaryValue = SwingUtils.getDouble(secondaryTable, strings[4],
                Double.valueOf(Globals.missingValue));
        this.secondaryValue = SwingUtils.getDouble(primaryTable, strings[3],
                Double.valueOf(Globals.missingValue));
        this.weightA = weightA;
        this.weightB = weightB;
        this.densityA = densityA;
        this.densityB = densityB;
    }

    // Iterates trialDepth until speedA matches referenceDepth.
    public void solve() {
        this.error = null;
        // When true, the first pass runs without evaluating the loop condition.
        boolean skipCheck = ChartPanel5.getState() != 0;
        // Seed value, e.g. referenceDepth 1500 gives (1500 + 3500) / 1.25 = 4000.
        this.trialDepth = (this.referenceDepth + 3500) / 1.25;
        double dDepth = 9.9e100;   // large start value so the first check passes
        // Stops once the gap is within SeawaterConstants.gridSpacing or after 1000 passes; hitting
        // the cap leaves the last values in place without setting error.
        for (int i = 0; skipCheck || (Math.abs(dDepth) > SeawaterConstants.gridSpacing && i < 1000); i++) {
            skipCheck = false;
            lastTrial = trialDepth;
            trialValue = ProfileMath
                    .mixedSoundSpeed(trialDepth, secondaryTable, 1 - fraction, primaryTable);
            refine();
            // On failure computeOutputs() is skipped, so speedA and the other outputs keep the
            // previous pass's values.
            if (this.error != null) break;
            computeOutputs();
            dDepth = referenceDepth - speedA;   // convergence factor
            // Only 0.7 of the gap is applied, e.g. referenceDepth 1500 and speedA 1400 move
            // trialDepth up by 70.
            trialDepth += 0.7 * dDepth;
        }
    }

    // While the coefficients fail, lowers depth in steps of 0.05 and retries.
    public void refine() {
        // When true, depth is stepped down once even if the first computeCoefficients() succeeded.
        boolean skipCheck = ChartPanel5.getStateFlag() == 0;
        computeCoefficients();
        // Gives up once depth drops below 1.0, leaving error set for solve() to break on.
        while (skipCheck || (error != null && depth >= 1.0)) {
            skipCheck = false;
            depth -= 0.05;
            // Uses limitY as the previous computeCoefficients() call left it.
            ratio = (limitY - depth)
                    / (limitY - lowerBound);
            // Interpolates from limitY (ratio 0) to upperLimit (ratio 1), e.g. ratio 0.25 gives
            // 0.75 * limitY + 0.25 * upperLimit.
            midValue = limitY * (1.0 - ratio)
                    + ratio * upperLimit;
            computeCoefficients();
        }
    }

    // Computes solvedU, meanCoeff, tempTerm, pressureTerm and limitY; on failure sets error.
    public void computeCoefficients() {
        // Cleared first so that a success after an earlier failure reports no error.
        this.error = null;
        try {
            // Position of midValue between upperBound and upperLimit, e.g. upperBound 2.65,
            // upperLimit 1.0, midValue 2.32 give 0.33 / 1.65 = 0.2.
            solvedU = (upperBound - midValue)
                    / (upperBound - upperLimit);
            if (solvedU < 0.005) throw new Exception(strings[0]);
            // Exactly 1 is rejected because limitY divides by 1 - solvedU.
            if (solvedU == 1.0) throw new Exception(strings[5]);
            // Mean of the weighted arithmetic and weighted harmonic means, e.g. equal weights with
            // values 10 and 40 give (25 + 16) / 2 = 20.5.
            meanCoeff = (oneMinusFraction
                    * secondaryValue
                    + (1 - oneMinusFraction)
                            * primaryValue + 1 / (oneMinusFraction
                            / secondaryValue + (1 - oneMinusFraction)
                            / primaryValue)) / 2;
            double numA = midValue * (Math.pow(trialDepth, 2) - 1.3333333333333333
                    * Math.pow(trialValue, 2))
                    / Math.pow(3280, 2);
            tempTerm = midValue * Math.pow(trialValue, 2)
                    / Math.pow(3280, 2);
            double numerator = numA
                    * (solvedU * meanCoeff / weightA + 1.0
                            - solvedU) - meanCoeff;
            double denominator = solvedU * meanCoeff / weightA
                    + numA / meanCoeff - 1.0 - solvedU;
            // Double division by zero does not throw, so only the two range checks below can
            // reject this value.
            pressureTerm = numerator / denominator;
            if (pressureTerm < 0.0) throw new Exception(strings[2]);
            if (pressureTerm > meanCoeff) throw new Exception(strings[1]);
            // Chosen so that midValue = solvedU * upperLimit + (1 - solvedU) * limitY.
            limitY = (midValue - solvedU
                    * upperLimit) / (1 - solvedU);
        } catch (Exception ex) {
            this.error = ex.getMessage();
            // All coefficients are reset so that no partial result from this call survives.
            this.solvedU = Globals.missingValue;
            this.meanCoeff = Globals.missingValue;
            this.tempTerm = Globals.missingValue;
            this.pressureTerm = Globals.missingValue;
            this.limitY = Globals.missingValue;
        }
    }

    // Computes densityZ, speedB, speedA, inverseSpeed and ratioD from the coefficients.
    public void computeOutputs() {
        try {
            // Mix of upperLimit and densityA weighted by weightB.
            double avgDensity = weightB
                    * upperLimit + (1 - weightB) * densityA;
            densityZ = limitY
                    * (1.0 - solvedU) + avgDensity * solvedU;
            // Depends only on tempTerm and densityZ, so trialValue drives it but trialDepth does
            // not.
            speedB = 3280 * Math.sqrt(tempTerm / densityZ);
            // Weighted harmonic mix of weightA and densityB, reused as a scratch variable.
            avgDensity = 1.0 / (weightB
                    / weightA + (1 - weightB) / densityB);
            double modifier = 1 - pressureTerm
                    / meanCoeff;
            avgDensity = (modifier - solvedU) / meanCoeff
                    + solvedU / avgDensity;
            // The value solve() compares against referenceDepth.
            speedA = 3280 * Math.sqrt((pressureTerm + 1.3333333333333333
                    * tempTerm + (modifier * modifier) / avgDensity) / densityZ);
            // E.g. speedA 10000 gives 100.
            inverseSpeed = 1e6 / speedA;
            // With r = (speedB / speedA)^2 this is (0.5 - r) / (1 - r), e.g. a speed ratio of 0.5
            // gives r = 0.25 and 0.25 / 0.75 = 1/3.
            ratioD = (0.5 - Math.pow(speedB
                    / speedA, 2)) / (1.0 - Math.pow(speedB / speedA, 2));
        } catch (Exception ex) {}
    }

    private static final String[] strings;

    // decodes the packed string table, stored in two parts with their own keys
    static {
        // Fills six slots by walking each packed part in chunks. Each character is XORed with the
        // part's key combined with a mask that repeats every seven positions.
        String[] decoded = new String[6];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String[] packedParts = { "", "" };
        // Length of the first chunk in each part.
        int[] firstLengths = { 15, 11 };
        int[] keys = { 82, 63 };
        for (int part = 0; part < packedParts.length; part++) {
            String packed = packedParts[part];
            int packedLength = packed.length();
            int chunkLength = firstLengths[part];
            int position = -1;
            while (packedLength > 0) {
                position++;
                char[] chars = packed.substring(position, position + chunkLength).toCharArray();
                int index = 0;
                do {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 26;
                            break;
                        case 1:
                            mask = 12;
                            break;
                        case 2:
                            mask = 19;
                            break;
                        case 3:
                            mask = 52;
                            break;
                        case 4:
                            mask = 3;
                            break;
                        case 5:
                            mask = 91;
                            break;
                        default:
                            mask = 3;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (keys[part] ^ mask));
                    index++;
                } while (index < chars.length);
                // Slots are filled in order across both parts, so the two parts together supply at
                // most six chunks.
                decoded[count++] = new String(chars).intern();
                position += chunkLength;
                if (position >= packedLength) {
                    break;
                }
                // Each later chunk's length is the character that follows the previous chunk.
                chunkLength = packed.charAt(position);
            }
        }
        strings = decoded;
    }
}
