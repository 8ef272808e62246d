/*
 * Computes a set of fluid property estimates and blends them into mixture values.
 * calculateFromProperties reads inputs from two Hashtables with defaults, clamps three of them and
 * passes everything to calculate. calculate runs computeProperties, picks a secondary factor/value
 * pair by correlation name, then derives mixedDensity, mixedFactor and solutionFraction. All
 * results live in public fields that start at Globals.missingValue, and errorMessage holds the
 * text from the last stage that failed, so callers read the fields after calculate returns.
 */
import java.util.Hashtable;

public class PvtCorrelations {
    /**
     * Each result starts at Globals.missingValue; resetResults restores all of them except
     * maxRate, the secondary pair and the mixed values.
     */
    public double oilVolumeFactor = Globals.missingValue;
    public double solutionFactor = Globals.missingValue;
    public double gasFactor = Globals.missingValue;
    public double compressibilityTerm = Globals.missingValue;
    public double gasDensity = Globals.missingValue;
    public double gasViscosity = Globals.missingValue;
    public double auxiliaryTermG = Globals.missingValue;
    public double auxiliaryTermH = Globals.missingValue;
    public double secondaryFactor = Globals.missingValue;
    public double secondaryValue = Globals.missingValue;
    public double liquidRate = Globals.missingValue;
    public double maxRate = Globals.missingValue;

    public double mixedDensity = Globals.missingValue;
    public double mixedFactor = Globals.missingValue;
    public double solutionFraction = Globals.missingValue;

    public String errorMessage = null;

    /**
     * Filled by the static block below; the indexes select property keys, correlation names and
     * error texts used in this class.
     */
    private static final String[] STRINGS;

    // Decodes the table of property keys and messages
    static {
        // Each packed part is cut into segments whose first length comes from firstLengths; after
        // a segment, the character right after it gives the next length and is skipped. For
        // example, a 15-character segment spans positions 0 to 14, position 15 holds the next
        // length, and the next segment starts at 16. Each character is XORed with keys[part] ^
        // mask[k % 7], and slots never filled keep the "" from Arrays.fill.
        String[] decoded = new String[21];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        int[] mask = { 43, 50, 49, 9, 18, 111, 73 };
        String[] packedParts = { "", "" };
        int[] firstLengths = { 15, 13 };
        int[] keys = { 68, 41 };
        for (int part = 0; part < 2; part++) {
            String packed = packedParts[part];
            int partLength = firstLengths[part];
            int pos = -1;
            while (packed.length() > 0) {
                pos++;
                char[] chars = packed.substring(pos, pos + partLength).toCharArray();
                int k = 0;
                do {
                    chars[k] = (char) (chars[k] ^ (keys[part] ^ mask[k % 7]));
                    k++;
                } while (k < chars.length);
                decoded[count++] = new String(chars).intern();
                pos += partLength;
                if (pos >= packed.length()) {
                    break;
                }
                partLength = packed.charAt(pos);
            }
        }
        STRINGS = decoded;
    }

    public void calculateFromProperties(double temperature, Hashtable proposedProperties, Hashtable pressureIndicatorProperties, double liquidFlowRate, double customOilFactor, double loss) {
        // minimumWaterCut comes from the second table; every other value comes from
        // proposedProperties, with a Globals default when the key is absent.
        String correlation = SwingUtils.getString(proposedProperties, STRINGS[10], STRINGS[6]);
        double minimumWaterCut = SwingUtils.getDouble(pressureIndicatorProperties, STRINGS[3], Globals.missingValueBoxed);
        double optimumWaterCut = SwingUtils.getDouble(proposedProperties, STRINGS[20], Globals.defaultWeight);
        double specificGravity = SwingUtils.getDouble(proposedProperties, STRINGS[4], Globals.defaultRetries);
        double salinity = SwingUtils.getDouble(proposedProperties, STRINGS[5], Globals.defaultTimeout);
        double gasOilRatio = SwingUtils.getDouble(proposedProperties, STRINGS[11], Globals.maxBytes);
        double apiNumber = SwingUtils.getDouble(proposedProperties, STRINGS[7], Globals.defaultSize);
        double gasSpecificGravity = SwingUtils.getDouble(proposedProperties, STRINGS[18], Globals.maxFraction);
        double retrogradeGasRate = SwingUtils.getDouble(proposedProperties, STRINGS[1], Globals.maxSize);
        // Out-of-range inputs are replaced rather than rejected, e.g. an apiNumber of 8 becomes 32
        // and a retrogradeGasRate of 150 becomes 1000.
        if (apiNumber < 10.0) {
            apiNumber = 32.0;
        }
        if (gasSpecificGravity < 0.5) {
            gasSpecificGravity = 0.7;
        }
        if (retrogradeGasRate < 200.0) {
            retrogradeGasRate = 1000.0;
        }
        // The arguments are remapped by position: temperature becomes pressureLevel,
        // customOilFactor becomes nominalOilFactor, loss becomes maximumOilFactor and
        // liquidFlowRate becomes defaultWaterFactor.
        calculate(temperature, correlation, specificGravity, salinity, gasOilRatio, apiNumber, gasSpecificGravity, retrogradeGasRate,
                optimumWaterCut, minimumWaterCut, customOilFactor, loss, liquidFlowRate);
    }

    public void calculate(double pressureLevel, String selectedCorrelation, double specificGravity, double salinity, double gasOilRatio, double apiNumber, double gasSpecificGravity, double retrogradeGasRate, double optimumWaterCut, double minimumWaterCut, double nominalOilFactor, double maximumOilFactor, double defaultWaterFactor) {
        errorMessage = null;
        try {
            computeProperties(pressureLevel, specificGravity, salinity, gasOilRatio, apiNumber, gasSpecificGravity, retrogradeGasRate);
            // Any stage of computeProperties that fails leaves errorMessage set, so the throw
            // skips the blend and the mixed fields keep their earlier values.
            if (errorMessage != null) {
                throw new Exception(STRINGS[2] + errorMessage);
            }

            // Cleared first so that a correlation name matching none of the branches leaves the
            // pair missing, and that missing value then flows into mixedFactor.
            secondaryFactor = Globals.missingValue;
            secondaryValue = Globals.missingValue;
            // Names are compared case-insensitively.
            if (selectedCorrelation.equalsIgnoreCase(STRINGS[9]) || selectedCorrelation.equalsIgnoreCase(STRINGS[8])) {
                secondaryFactor = oilVolumeFactor;
                secondaryValue = solutionFactor;
            } else if (selectedCorrelation.equalsIgnoreCase(STRINGS[15])) {
                secondaryFactor = gasDensity;
                secondaryValue = gasViscosity;
            } else if (selectedCorrelation.equalsIgnoreCase(STRINGS[16]) || selectedCorrelation.equalsIgnoreCase(STRINGS[13])) {
                secondaryFactor = gasFactor;
                secondaryValue = compressibilityTerm;
            }

            // Linear blend weighted by nominalOilFactor, e.g. 0.3 * 2.0 + 0.7 * 1.0 = 1.3.
            mixedDensity = nominalOilFactor * minimumWaterCut + (1 - nominalOilFactor) * maximumOilFactor;
            mixedFactor = oilVolumeFactor * optimumWaterCut + secondaryFactor * (1 - optimumWaterCut);
            // Gives where defaultWaterFactor falls between the two blends, e.g. mixedDensity 1.3,
            // mixedFactor 1.0 and defaultWaterFactor 1.15 give 0.15 / 0.3 = 0.5.
            solutionFraction = (mixedDensity - defaultWaterFactor) / (mixedDensity - mixedFactor);

        } catch (Exception e) {
        }
    }

    private void resetResults() {
        oilVolumeFactor = Globals.missingValue;
        solutionFactor = Globals.missingValue;
        gasFactor = Globals.missingValue;
        compressibilityTerm = Globals.missingValue;
        gasDensity = Globals.missingValue;
        gasViscosity = Globals.missingValue;
        auxiliaryTermG = Globals.missingValue;
        auxiliaryTermH = Globals.missingValue;
        liquidRate = Globals.missingValue;
    }

    /**
     * Runs in stages, each in its own try. A failure in the first stage resets everything and
     * returns at once. A failure in a later stage stores its message, marks only that stage's
     * outputs missing and lets the remaining stages run.
     */
    private void computeProperties(double pressureLevel, double gasGravity, double salinity, double gasOilRatio, double apiNumber, double gasSpecificGravity, double retrogradeGasRate) {
        resetResults();

        errorMessage = null;

        double[][] eq = null;

        double pres = 0.0, temp = 0.0, gasGrv = 0.0, gasRate = 0.0;
        double csxepx = 0.0, oildens = 0.0;
        double bdsdp = 0.0;

        try {
            // temp uses the Fahrenheit-to-Celsius formula, and gasRate divides by 5.615, the cubic
            // feet per barrel factor, which is multiplied back once the gasFactor stage succeeds.
            temp = (salinity - 32.0) * 5.0 / 9.0;
            pres = .0003581 * pressureLevel * gasGravity;
            gasGrv = gasOilRatio / 1e6;
            gasRate = retrogradeGasRate / 5.615;

            // Calculate oilVolumeFactor
            bdsdp = 1.0 +
                    1.0e-6 * (-80.0000 * temp - 3.3000 * Math.pow(temp, 2.0) +
                    0.00175 * Math.pow(temp, 3.0) + 489.000 * pres -
                    2 * temp * pres + 0.0160 * pres * Math.pow(temp, 2.0) -
                    0.000013 * Math.pow(temp, 3.0) * pres - 0.333000 * pres * pres -
                    0.002000 * temp * pres * pres) +
                    gasGrv * (0.668 + 0.44 * gasGrv +
                    1.0e-6 * (300 * pres - 2400 * pres * gasGrv + temp * (80 + 3 * temp - 3300 * gasGrv - 13 * pres + 47 * pres * gasGrv)));

            // Calculate solutionFactor
            csxepx = 0.0;
            // Sums eq[i][j] * temp^i * pres^j for i from 0 to 4 and j from 0 to 3, so the table
            // needs at least 5 rows of 4 entries or the catch resets all results.
            eq = SeawaterConstants.coefficientTable();
            for (int i = 0; i < 5; i++) {
                for (int j = 0; j < 4; j++) {
                    csxepx = csxepx + (eq[i][j] * Math.pow(temp, i) * Math.pow(pres, j));
                }
            }

            // oilVolumeFactor is assigned only after solutionFactor succeeds, so a failure leaves
            // both missing.
            solutionFactor = Math.pow((csxepx + gasGrv * (1170.0 - 9.6 * temp + .055 * Math.pow(temp, 2.0) - .000085 * Math.pow(temp, 3.0) + 2.6 * pres - .0029 * temp * pres - .0476 * pres * pres) + Math.pow(gasGrv, 1.5) * (780.0 - 10 * pres + .16 * Math.pow(pres, 2.0)) - 1820 * Math.pow(gasGrv, 2.0)) / 1000.0, 2.0) * bdsdp;
            oilVolumeFactor = bdsdp;

        } catch (Exception e) {
            resetResults();
            errorMessage = STRINGS[12];
            return;
        }

        // The standard API-to-specific-gravity relation, e.g. API 32 gives 141.5 / 163.5, about
        // 0.865.
        oildens = 141.5 / (apiNumber + 131.5);

        // liquidRate starts at the converted gas rate and is capped at maxRate below.
        liquidRate = gasRate;

        // Calculate maxRate
        try {
            maxRate = 2.03 * gasSpecificGravity * Math.pow(pres * Math.exp(0.02878 * apiNumber - 0.00377 * temp), 1.205);

            if (liquidRate > maxRate)
                liquidRate = maxRate;
        } catch (Exception e) {
            liquidRate = Globals.missingValue;
            errorMessage = STRINGS[14];
        }

        // Calculate bodw, gasFactor and compressibilityTerm
        try {
            // Skips this stage when the maxRate stage failed, keeping that stage's error text.
            if (liquidRate == Globals.missingValue)
                throw new Exception(STRINGS[19]);

            double bodw = 0.972 + 0.00038 * Math.pow(2.4 * liquidRate * Math.sqrt(gasSpecificGravity / oildens) + temp + 17.8, 1.175);
            double densityTerm = (oildens + 0.0012 * gasSpecificGravity * liquidRate) / bodw;

            // Checked after bodw is computed, so at or below -17.77 the stage fails before
            // gasFactor is set.
            if (temp <= -17.77)
                throw new Exception(STRINGS[17]);
            gasFactor = densityTerm;

            double saltyOildens = oildens * (1.0 / (1.0 + 0.001 * liquidRate)) / bodw;
            double densityRatio = saltyOildens / (2.6 - saltyOildens);
            double correction = 4.12 * Math.sqrt(1.08 / saltyOildens - 1.0) - 1.0;
            double gwr = (2096.0 * Math.sqrt(densityRatio) - 3.7 * temp + 4.64 * pres + 0.0115 * correction * temp * pres) / 1000.0;
            compressibilityTerm = gwr * gwr * gasFactor;

            // Reached only on success; on failure liquidRate and maxRate stay in the divided unit.
            liquidRate = liquidRate * 5.615;
            maxRate = maxRate * 5.615;

        } catch (Exception e) {
            errorMessage = e.getMessage();
            gasFactor = Globals.missingValue;
            compressibilityTerm = Globals.missingValue;
        }

        // Calculate gasDensity and gasViscosity
        try {
            // y and tr are scaled pressure and temperature, both floored at 1.1 so the z-factor
            // fit stays in the range it is used for.
            double y = pres / (4.892 - .4048 * gasSpecificGravity);
            double tk = 273.15 + temp;
            double tr = tk / (94.720 + 170.75 * gasSpecificGravity);

            if (tr < 1.1) {
                tr = 1.1;
            }
            if (y < 1.1) {
                y = 1.1;
            }
            double exponent = -(0.45 + 8 * ((0.56 - 1 / tr) * (0.56 - 1 / tr))) * (Math.pow(y, 1.2) / tr);
            double x = 0.109 * ((3.85 - tr) * (3.85 - tr)) * Math.exp(exponent);
            double z = (0.03 + 0.00527 * Math.pow(3.5 - tr, 3.0)) * y
                    + (0.642 * tr - 0.007 * Math.pow(tr, 4.0) - 0.52) + x;

            // Gas density from z, the absolute temperature tk and the gas constant 8.3141.
            gasDensity = 28.8 * gasSpecificGravity * pres / (z * tk) / 8.3141;

            double mu = pres
                    * (0.85 + 5.6 / (y + 2.0) + 27.1 / Math.pow(y + 3.5, 2.0) - 8.7 * Math.exp(-0.65 * (y + 1.0)))
                    / (1.0 - y * (0.03 + 0.00527 * Math.pow(3.5 - tr, 3.0) + 1.2 * x * exponent / y) / z);

            gasViscosity = mu / 1000.0;
            // A negative viscosity fails the stage, which also marks gasDensity missing.
            if (gasViscosity < 0) {
                throw new Exception(STRINGS[0]);
            }

        } catch (Exception e2) {
            errorMessage = e2.getMessage();
            gasDensity = Globals.missingValue;
            gasViscosity = Globals.missingValue;
        }

    }

}
