import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds per-cell arrays from the rows held in Globals.profile, evaluates
 * each cell through RowModel and PvtCorrelations, and records a status string
 * for every cell whose computed values fall outside the accepted range.
 * Several branches depend on the values returned by RuntimeFlags.
 */
public class ScheduleCalculator {

    // -- Core data --
    public String errorMessage = null;
    public boolean enabled = true;
    public double scale = 1.0;

    // -- Internal state --
    private RowModel solver;
    private PvtCorrelations correlations;

    // -- Counters & bounds --
    int segmentCount = 0;
    double offset;
    public int cellCount;
    public int lastCell;

    // -- Range levels --
    public double startLevel;
    public double endLevel;

    // -- Per-cell data arrays (indexed by cell) --
    public double[] positions = new double[SeawaterConstants.deepLimitSteps];
    public double[] positionsSnapshot = new double[SeawaterConstants.deepLimitSteps];
    public String[] labels = new String[SeawaterConstants.deepLimitSteps];
    public String[] sourceLabels = new String[SeawaterConstants.deepLimitSteps];

    public double[] prices = new double[SeawaterConstants.deepLimitSteps];
    public double[] priceSnapshot = new double[SeawaterConstants.deepLimitSteps];
    public double[] rates = new double[SeawaterConstants.deepLimitSteps];
    public double[] rateSnapshot = new double[SeawaterConstants.deepLimitSteps];
    public double[] ratios = new double[SeawaterConstants.deepLimitSteps];
    public boolean[] flags = new boolean[SeawaterConstants.deepLimitSteps];
    public double[] ratioSnapshot = new double[SeawaterConstants.deepLimitSteps];

    public double[] spreads = new double[SeawaterConstants.deepLimitSteps];
    public double[] yields = new double[SeawaterConstants.deepLimitSteps];
    public String[] keys = new String[SeawaterConstants.deepLimitSteps];
    public double[] exposures = new double[SeawaterConstants.deepLimitSteps];

    public double[] tiers = new double[SeawaterConstants.deepLimitSteps];
    public double[] tierRates = new double[SeawaterConstants.deepLimitSteps];
    public double[] tierOffsets = new double[SeawaterConstants.deepLimitSteps];
    public double[] tierSpreads = new double[SeawaterConstants.deepLimitSteps];
    public double[] tierDurations = new double[SeawaterConstants.deepLimitSteps];
    public double[] exposureSnapshot = new double[SeawaterConstants.deepLimitSteps];
    public double[] yieldSnapshot = new double[SeawaterConstants.deepLimitSteps];
    public double[] yieldSnapshotCopy = new double[SeawaterConstants.deepLimitSteps];
    public double[] yieldCopy = new double[SeawaterConstants.deepLimitSteps];
    public double[] yieldCopy2 = new double[SeawaterConstants.deepLimitSteps];
    public double[] spreadYields = new double[SeawaterConstants.deepLimitSteps];
    public double[] adjustments = new double[SeawaterConstants.deepLimitSteps];
    public double[] adjustedValues = new double[SeawaterConstants.deepLimitSteps];

    public double[] netValues = new double[SeawaterConstants.deepLimitSteps];
    public double[] netSpreads = new double[SeawaterConstants.deepLimitSteps];
    public double[] netRates = new double[SeawaterConstants.deepLimitSteps];
    public double[] netYields = new double[SeawaterConstants.deepLimitSteps];
    public double[] netDurations = new double[SeawaterConstants.deepLimitSteps];

    // Indices of the rows that enable the first and the second optional section
    Vector fixedIndexes;
    Vector floatIndexes;
    public boolean extendLastStep = false;
    public boolean strict = true;
    public Hashtable results;
    public Hashtable resultsAlt;
    public String[] statuses = new String[SeawaterConstants.deepLimitSteps];

    public ScheduleCalculator() {
        try {
            initialize();
        } catch (Exception ex) {
            if (errorMessage == null || errorMessage.equals("")) {
                errorMessage = strings[55];
            }
        }
    }

    private void initialize() {
    }

    public void refresh() {
        computeCumulativeValues();
    }

    /**
     * Recomputes the running start value of every row from the row lengths.
     * The first row starts one length before the profile reference value.
     */
    private void computeCumulativeValues() {
        double cumulativeTime = Globals.settings.upperBound;
        startLevel = Globals.settings.upperBound;
        int flag = RuntimeFlags.getOffset();
        Hashtable row = null;
        int i = 0;
        while (true) {
            if (i >= Globals.settings.layers.size()) {
                startLevel = cumulativeTime;
                endLevel = startLevel;
                if (flag != 0) {
                    return;
                }
            } else {
                row = (Hashtable) Globals.settings.layers.get(i);
            }
            double duration = SwingUtils.getDouble(row, strings[54], Globals.missingValueBoxed);
            if (i == 0) {
                cumulativeTime = Globals.settings.upperBound - duration;
            }
            row.put(strings[21], cumulativeTime);
            cumulativeTime += duration;
            i++;
        }
    }

    /**
     * Loads all cells, copies the main arrays into their snapshots and
     * builds the result tables. Failures are reported through errorMessage.
     */
    public void calculate() throws Exception {
        int flag = RuntimeFlags.getOffset();
        errorMessage = null;
        try {
            loadRows();
            if (errorMessage != null && !errorMessage.equals("")) {
                throw new Exception(strings[32]);
            }
            positionsSnapshot = new double[cellCount];
            priceSnapshot = new double[cellCount];
            rateSnapshot = new double[cellCount];
            ratioSnapshot = new double[cellCount];
            exposureSnapshot = new double[cellCount];
            yieldCopy2 = new double[lastCell];
            yieldSnapshotCopy = new double[cellCount];
            int i = 0;
            boolean checkBound = flag != 0;
            while (true) {
                if (checkBound && i >= cellCount) {
                    if (flag != 0) {
                        break;
                    }
                    i++;
                    continue;
                }
                positionsSnapshot[i] = positions[i];
                priceSnapshot[i] = prices[i];
                rateSnapshot[i] = rates[i];
                ratioSnapshot[i] = ratios[i];
                exposureSnapshot[i] = exposures[i];
                yieldCopy2[i] = yieldCopy[i];
                yieldSnapshotCopy[i] = yieldSnapshot[i];
                i++;
                checkBound = true;
            }
        } catch (Exception ex) {
            if (errorMessage == null || errorMessage.equals("")) {
                errorMessage = strings[46];
            }
        }
        computeResults();
    }

    /**
     * Resets all per-cell arrays and statuses, builds the leading cells and
     * then fills the cells of every row in Globals.profile.
     */
    public void loadRows() {
        positions = null;
        labels = null;
        prices = null;
        rates = null;
        ratios = null;
        flags = null;
        yields = null;
        keys = null;
        sourceLabels = null;
        exposures = null;
        yieldCopy = null;
        yieldSnapshot = null;
        fixedIndexes = null;
        floatIndexes = null;
        spreads = null;
        spreadYields = null;
        adjustments = null;
        adjustedValues = null;
        tiers = null;
        netValues = null;
        tierRates = null;
        netSpreads = null;
        tierOffsets = null;
        netRates = null;
        tierSpreads = null;
        netYields = null;
        int flag = RuntimeFlags.getOffset();
        tierDurations = null;
        netDurations = null;
        positions = new double[SeawaterConstants.deepLimitSteps];
        labels = new String[SeawaterConstants.deepLimitSteps];
        prices = new double[SeawaterConstants.deepLimitSteps];
        rates = new double[SeawaterConstants.deepLimitSteps];
        ratios = new double[SeawaterConstants.deepLimitSteps];
        flags = new boolean[SeawaterConstants.deepLimitSteps];
        yields = new double[SeawaterConstants.deepLimitSteps];
        keys = new String[SeawaterConstants.deepLimitSteps];
        sourceLabels = new String[SeawaterConstants.deepLimitSteps];
        exposures = new double[SeawaterConstants.deepLimitSteps];
        yieldCopy = new double[SeawaterConstants.deepLimitSteps];
        yieldSnapshot = new double[SeawaterConstants.deepLimitSteps];
        spreads = new double[SeawaterConstants.deepLimitSteps];
        spreadYields = new double[SeawaterConstants.deepLimitSteps];
        adjustments = new double[SeawaterConstants.deepLimitSteps];
        adjustedValues = new double[SeawaterConstants.deepLimitSteps];
        tiers = new double[SeawaterConstants.deepLimitSteps];
        tierRates = new double[SeawaterConstants.deepLimitSteps];
        tierOffsets = new double[SeawaterConstants.deepLimitSteps];
        tierSpreads = new double[SeawaterConstants.deepLimitSteps];
        tierDurations = new double[SeawaterConstants.deepLimitSteps];
        netValues = new double[SeawaterConstants.deepLimitSteps];
        netSpreads = new double[SeawaterConstants.deepLimitSteps];
        netRates = new double[SeawaterConstants.deepLimitSteps];
        netYields = new double[SeawaterConstants.deepLimitSteps];
        netDurations = new double[SeawaterConstants.deepLimitSteps];
        statuses = new String[SeawaterConstants.deepLimitSteps];
        offset = 0.0;
        segmentCount = 0;
        try {
            buildSchedule();
            if (errorMessage != null && !errorMessage.equals("")) {
                throw new Exception(strings[60]);
            }
            double cumulativeTime = Globals.settings.upperBound;
            Hashtable row = null;
            int i = 0;
            while (true) {
                if (i >= Globals.settings.layers.size()) {
                    cellCount = segmentCount - 1;
                    startLevel = positions[cellCount];
                    endLevel = startLevel;
                    lastCell = cellCount;
                    if (flag != 0) {
                        return;
                    }
                } else {
                    errorMessage = null;
                    populateRow(i);
                    row = (Hashtable) Globals.settings.layers.get(i);
                }
                double duration = SwingUtils.getDouble(row, strings[54], Globals.missingValueBoxed);
                if (i == 0) {
                    cumulativeTime = Globals.settings.upperBound - duration;
                }
                row.put(strings[11], cumulativeTime);
                cumulativeTime += duration;
                if (errorMessage != null && !errorMessage.equals("")) {
                    throw new Exception(errorMessage);
                }
                i++;
            }
        } catch (Exception ex) {
            // loading stops at the first failure
            return;
        }
    }

    public double normalize(double rate, double spread) {
        return (rate - Globals.settings.lowerBound) / spread;
    }

    /**
     * Fills the cells that lie before the first row, using a linear gradient
     * from the profile base value, and assigns a status to cells whose
     * computed values are out of range.
     */
    private void buildSchedule() {
        int flag = ChartPanel5.getState();
        try {
            Hashtable firstRow = (Hashtable) Globals.settings.layers.firstElement();
            double issuedToDate = SwingUtils.getDouble(firstRow, strings[17], Double.valueOf(SeawaterConstants.halfLimit));
            double existingDebit = normalize(SwingUtils.getDouble(firstRow, strings[47], Double.valueOf(100.0)).doubleValue(), Globals.settings.upperBound - issuedToDate);
            double couponRate = SwingUtils.getDouble(firstRow, strings[56], Double.valueOf(2.2));
            String rateSheet = SwingUtils.getString(firstRow, strings[34], strings[40]);
            String priceSheet = SwingUtils.getString(firstRow, strings[14], strings[15]);
            double remaining = Globals.settings.upperBound - issuedToDate;
            Hashtable priceCurve = Globals.colorPalette.findEntry(rateSheet);
            Hashtable audit = Globals.colorPalette.findEntry(priceSheet);
            double payment = Globals.missingValue;
            boolean checkBound = flag == 0;
            while (true) {
                if (!checkBound || offset <= remaining) {
                    payment = Globals.settings.lowerBound + existingDebit * offset;
                } else if (flag == 0) {
                    return;
                }
                if (payment <= 0.0) {
                    throw new Exception(strings[59]);
                }
                double mixedFactor = ProfileMath.mixedSoundSpeed(payment, priceCurve, 0.0, audit);
                if (mixedFactor <= 0.0) {
                    throw new Exception(strings[62]);
                }
                positions[segmentCount] = offset;
                labels[segmentCount] = rateSheet;
                prices[segmentCount] = payment;
                adjustments[segmentCount] = 0.0;
                ratios[segmentCount] = mixedFactor;
                flags[segmentCount] = true;
                rates[segmentCount] = couponRate;
                keys[segmentCount] = rateSheet;
                yields[segmentCount] = 1.0;
                spreads[segmentCount] = FallbackNames.computeIndex(prices[segmentCount], ratios[segmentCount]);
                sourceLabels[segmentCount] = rateSheet;
                exposures[segmentCount] = payment;
                adjustedValues[segmentCount] = 0.0;
                yieldSnapshot[segmentCount] = mixedFactor;
                yieldCopy[segmentCount] = couponRate;
                spreadYields[segmentCount] = FallbackNames.computeIndex(exposures[segmentCount], yieldSnapshot[segmentCount]);
                statusCheck:
                if (statuses[segmentCount] == null) {
                    if (spreads[segmentCount] < 0.0) {
                        statuses[segmentCount] = strings[8];
                        if (flag == 0) {
                            break statusCheck;
                        }
                    }
                    if (spreads[segmentCount] > 0.5) {
                        statuses[segmentCount] = strings[3];
                        if (flag == 0) {
                            break statusCheck;
                        }
                    }
                    if (spreadYields[segmentCount] < 0.0) {
                        statuses[segmentCount] = strings[16];
                        if (flag == 0) {
                            break statusCheck;
                        }
                    }
                    if (spreadYields[segmentCount] > 0.5) {
                        statuses[segmentCount] = strings[22];
                    }
                }
                offset += SeawaterConstants.minScale;
                segmentCount++;
                checkBound = true;
            }
        } catch (Exception ex) {
            errorMessage = strings[19];
        }
    }

    /**
     * Fills the cells of one row: interpolates the row's start and end values
     * over its length, evaluates the optional sections through RowModel and
     * stores the results in the per-cell arrays.
     */
    private void populateRow(int rowIdx) {
        solver = null;
        int flag = ChartPanel5.getState();
        solver = new RowModel();
        correlations = null;
        correlations = new PvtCorrelations();
        Hashtable row = (Hashtable) Globals.settings.layers.get(rowIdx);
        String[] s = strings;

        double startPrice = SwingUtils.getDouble(row, s[26], Globals.missingValueBoxed);
        double endPrice = SwingUtils.getDouble(row, s[24], Double.valueOf(startPrice));
        double startRate = SwingUtils.getDouble(row, s[12], Globals.missingValueBoxed);
        double endRate = SwingUtils.getDouble(row, s[10], Double.valueOf(startRate));
        double startRatio = SwingUtils.getDouble(row, s[61], Globals.missingValueBoxed);
        double endRatio = SwingUtils.getDouble(row, s[1], Double.valueOf(startRatio));
        double startYield = SwingUtils.getDouble(row, s[44], Globals.missingValueBoxed);
        double endYield = SwingUtils.getDouble(row, s[25], Double.valueOf(startYield));
        boolean enabled = SwingUtils.getBoolean(row, s[4], Boolean.valueOf(true));
        double duration = SwingUtils.getDouble(row, s[54], Globals.missingValueBoxed);

        if (extendLastStep && rowIdx == Globals.settings.layers.size() - 1 && duration < SeawaterConstants.thousand) {
            duration = SeawaterConstants.thousand;
        }

        String priceSheet = SwingUtils.getString(row, s[27], (String) Globals.colorPalette.plainNames.firstElement());
        String rateSheet = SwingUtils.getString(row, s[20], (String) Globals.colorPalette.flaggedNames.firstElement());

        Hashtable priceCurve = Globals.colorPalette.findEntry(priceSheet);
        Hashtable rateCurve = Globals.colorPalette.findEntry(rateSheet);

        boolean fixedOn = SwingUtils.getBoolean(row, s[37], Boolean.valueOf(false));
        boolean floatOn = SwingUtils.getBoolean(row, s[0], Boolean.valueOf(false));

        if (fixedOn) {
            if (fixedIndexes == null) {
                fixedIndexes = new Vector();
            }
            fixedIndexes.add(Integer.valueOf(rowIdx));
        }
        if (floatOn) {
            if (floatIndexes == null) {
                floatIndexes = new Vector();
            }
            floatIndexes.add(Integer.valueOf(rowIdx));
        }

        if (rateCurve == null) {
            String fallbackRate = s[7];
            rateCurve = Globals.colorPalette.findEntry(fallbackRate);
            row.put(s[20], fallbackRate);
        }

        double fallbackRatio = SwingUtils.getDouble(rateCurve, s[52], Double.valueOf(Globals.missingValue));

        double pos = 0.0;
        double rowPrice = Globals.missingValue;
        double rowFactor = Globals.missingValue;
        double rowCoupon = Globals.missingValue;
        double grossPosition = Globals.missingValue;
        double marginPrice = Globals.missingValue;
        double grossPrice = Globals.missingValue;
        double grossFactor = Globals.missingValue;
        double grossCoupon = Globals.missingValue;
        double marginDuration = Globals.missingValue;
        double marginCoupon = Globals.missingValue;
        double marginSpread = Globals.missingValue;
        double grossRatio = Globals.missingValue;
        double marginFactor = Globals.missingValue;

        Hashtable primary = SwingUtils.getTable(row, s[6], (Hashtable) null);
        String primaryType = SwingUtils.getString(primary, s[36], s[35]);
        double priDeduction = SwingUtils.getDouble(primary, s[57], Globals.missingValueBoxed);
        double priDeductionStart = SwingUtils.getDouble(primary, s[50], Double.valueOf(priDeduction));
        double priDeductionEnd = SwingUtils.getDouble(primary, s[30], Double.valueOf(priDeduction));
        boolean hasPrimary = false;
        if (primary != null && (primaryType.equalsIgnoreCase(s[35]) || primaryType.equalsIgnoreCase(s[2]))) {
            hasPrimary = true;
        }

        while (true) {
            if (!(pos < duration)) {
                if (flag == 0) {
                    return;
                }
            } else {
                positions[segmentCount] = offset;
                rowPrice = startPrice + pos * (endPrice - startPrice) / duration;
                rowFactor = startRate + pos * (endRate - startRate) / duration;
                rowCoupon = startRatio + pos * (endRatio - startRatio) / duration;
                priDeduction = priDeductionStart + pos * (priDeductionEnd - priDeductionStart) / duration;
            }

            double sectionFactor;
            if (!enabled) {
                sectionFactor = startYield + pos * (endYield - startYield) / duration;
                if (flag != 0) {
                    sectionFactor = Globals.missingValue;
                }
            } else {
                sectionFactor = Globals.missingValue;
            }

            if (fixedOn && !hasPrimary) {
                correlations.calculateFromProperties(offset, primary, priceCurve, rowFactor, rowCoupon, fallbackRatio);
                double blendedDensity = correlations.mixedDensity * (1.0 - correlations.solutionFraction) + correlations.solutionFraction * correlations.oilVolumeFactor;
                solver.configure(priceCurve, rateCurve, rowCoupon, rowFactor, rowPrice, correlations.mixedFactor, correlations.mixedDensity, blendedDensity, correlations.oilVolumeFactor, correlations.solutionFactor, priDeduction, correlations.secondaryFactor, correlations.secondaryValue);
                solver.solve();
                if (enabled) {
                    sectionFactor = solver.speedB;
                }
                grossPosition = solver.trialDepth;
                grossPrice = solver.trialValue;
                grossFactor = solver.solvedU;
                grossCoupon = solver.ratioD;
                grossRatio = correlations.liquidRate;
            }

            if (sectionFactor == Globals.missingValue) {
                sectionFactor = ProfileMath.mixedSoundSpeed(rowPrice, priceCurve, 1.0 - rowCoupon, rateCurve);
            }

            double secPosition = rowPrice;
            double secDuration = rowFactor;
            double secCoupon = sectionFactor;
            double secDeduction = priDeduction;

            Hashtable secondary = SwingUtils.getTable(row, s[48], (Hashtable) null);
            String secondaryType = SwingUtils.getString(secondary, s[28], s[63]);
            boolean hasSecondary = false;
            if (secondary != null && (secondaryType.equalsIgnoreCase(s[63]) || secondaryType.equalsIgnoreCase(s[42]))) {
                hasSecondary = true;
            }

            secondaryCheck:
            if (floatOn && (!hasSecondary || !hasPrimary)) {
                double secDeductionDefault = SwingUtils.getDouble(secondary, s[23], Globals.missingValueBoxed);
                double secDeductionStart = SwingUtils.getDouble(secondary, s[58], Double.valueOf(secDeductionDefault));
                secDeduction = secDeductionStart + pos * (SwingUtils.getDouble(secondary, s[29], Double.valueOf(secDeductionDefault)) - secDeductionStart) / duration;
                correlations.calculateFromProperties(offset, secondary, priceCurve, rowFactor, rowCoupon, fallbackRatio);
                solver.configure(priceCurve, rateCurve, rowCoupon, rowFactor, rowPrice, correlations.mixedFactor, correlations.mixedDensity, rowFactor, correlations.oilVolumeFactor, correlations.solutionFactor, secDeduction, correlations.secondaryFactor, correlations.secondaryValue);
                if (hasPrimary) {
                    solver.trialDepth = rowPrice;
                    solver.trialValue = sectionFactor;
                    solver.refine();
                    solver.computeOutputs();
                    marginPrice = solver.trialDepth;
                    marginDuration = solver.trialValue;
                    marginCoupon = solver.solvedU;
                    marginSpread = solver.ratioD;
                    marginFactor = correlations.liquidRate;
                    secPosition = solver.speedA;
                    secCoupon = solver.speedB;
                    secDuration = solver.densityZ;
                    if (flag == 0) {
                        break secondaryCheck;
                    }
                }
                solver.computeOutputs();
                marginPrice = solver.trialDepth;
                marginDuration = solver.trialValue;
                marginCoupon = solver.solvedU;
                marginSpread = solver.ratioD;
                marginFactor = correlations.liquidRate;
                secPosition = solver.speedA;
                secCoupon = solver.speedB;
                secDuration = solver.densityZ;
                statuses[segmentCount] = solver.error;
            }

            prices[segmentCount] = rowPrice;
            rates[segmentCount] = rowFactor;
            adjustments[segmentCount] = priDeduction;
            ratios[segmentCount] = sectionFactor;
            flags[segmentCount] = enabled;
            yields[segmentCount] = rowCoupon;
            keys[segmentCount] = priceSheet;
            spreads[segmentCount] = FallbackNames.computeIndex(rowPrice, sectionFactor);
            tiers[segmentCount] = grossPosition;
            tierRates[segmentCount] = grossPrice;
            tierOffsets[segmentCount] = grossFactor;
            tierSpreads[segmentCount] = grossCoupon;
            tierDurations[segmentCount] = grossRatio;

            if (fixedOn) {
                labels[segmentCount] = primaryType;
                if (flag != 0) {
                    labels[segmentCount] = priceSheet;
                }
            } else {
                labels[segmentCount] = priceSheet;
            }

            exposures[segmentCount] = secPosition;
            yieldCopy[segmentCount] = secDuration;
            adjustedValues[segmentCount] = secDeduction;
            yieldSnapshot[segmentCount] = secCoupon;
            spreadYields[segmentCount] = FallbackNames.computeIndex(secPosition, secCoupon);
            netValues[segmentCount] = marginPrice;
            netSpreads[segmentCount] = marginDuration;
            netRates[segmentCount] = marginCoupon;
            netYields[segmentCount] = marginSpread;
            netDurations[segmentCount] = marginFactor;

            if (floatOn) {
                sourceLabels[segmentCount] = secondaryType;
                if (flag != 0) {
                    sourceLabels[segmentCount] = labels[segmentCount];
                }
            } else {
                sourceLabels[segmentCount] = labels[segmentCount];
            }

            statusCheck:
            if (statuses[segmentCount] == null) {
                if (spreads[segmentCount] < 0.0) {
                    statuses[segmentCount] = strings[13];
                    if (flag == 0) {
                        break statusCheck;
                    }
                }
                if (spreads[segmentCount] > 0.5) {
                    statuses[segmentCount] = strings[43];
                    if (flag == 0) {
                        break statusCheck;
                    }
                }
                if (spreadYields[segmentCount] < 0.0) {
                    statuses[segmentCount] = strings[53];
                    if (flag == 0) {
                        break statusCheck;
                    }
                }
                if (spreadYields[segmentCount] > 0.5) {
                    statuses[segmentCount] = strings[5];
                }
            }

            pos += SeawaterConstants.minScale;
            offset += SeawaterConstants.minScale;
            segmentCount++;
        }
    }

    /**
     * Builds both result tables from the snapshot arrays.
     */
    public void computeResults() {
        results = null;
        resultsAlt = null;
        String firstCaption = strings[38];
        String secondCaption = strings[39];
        String thirdCaption = strings[51];
        double actualMixedRate = Globals.levelConfig.getPresetValue(Globals.levelConfig.selectedKey);
        results = FallbackNames.buildResults(priceSnapshot, rateSnapshot, ratioSnapshot, Globals.levelConfig.stepWidth, Globals.levelConfig.stepHeight, Globals.levelConfig.scale, actualMixedRate, firstCaption, secondCaption, thirdCaption);
        resultsAlt = FallbackNames.buildResults(exposureSnapshot, yieldCopy2, yieldSnapshotCopy, Globals.levelConfig.stepWidth, Globals.levelConfig.stepHeight, Globals.levelConfig.scale, actualMixedRate, firstCaption, secondCaption, thirdCaption);
    }

    /**
     * Scans the statuses array for non-null entries and returns a Vector
     * of Integer pairs [startIndex, endIndex], one for each contiguous range
     * that is followed by a cell without status; null if there is none.
     */
    public Vector findFlaggedRanges() {
        Vector ranges = null;
        int flag = RuntimeFlags.getOffset();
        boolean inRange = false;
        int rangeStart = -99;
        int rangeEnd = -99;
        for (int i = 0; ; i++) {
            if (i >= statuses.length) {
                if (flag != 0) {
                    return ranges;
                }
            } else {
                if (statuses[i] != null) {
                    if (!inRange) {
                        rangeStart = i;
                        rangeEnd = i;
                        inRange = true;
                        if (flag != 0) {
                            continue;
                        }
                    }
                    rangeEnd = i;
                    if (flag != 0) {
                        continue;
                    }
                }
                if (!inRange) {
                    continue;
                }
                inRange = false;
            }
            if (ranges == null) {
                ranges = new Vector();
            }
            Integer[] range = new Integer[2];
            range[0] = rangeStart;
            range[1] = rangeEnd;
            ranges.add(range);
        }
    }

    /**
     * Describes the first range when singleLine is set; otherwise joins the
     * descriptions of the remaining ranges.
     */
    public String describeRanges(Vector ranges, boolean singleLine) {
        int flag = RuntimeFlags.getOffset();
        String joinedRanges = null;
        if (ranges == null) {
            return null;
        }

        Integer[] first = (Integer[]) ranges.firstElement();
        String firstRange = strings[45] + String.valueOf(first[0]) + strings[31] + String.valueOf(first[1]) + strings[49] + statuses[first[0].intValue()];
        if (singleLine) {
            return firstRange;
        }

        int i = 1;
        while (true) {
            if (i >= ranges.size()) {
                if (flag != 0) {
                    return joinedRanges;
                }
            } else {
                Integer[] range = (Integer[]) ranges.get(i);
                String message = strings[41] + String.valueOf(range[0]) + strings[9] + String.valueOf(range[1]) + strings[18] + statuses[range[0].intValue()];
                joinedRanges = (joinedRanges == null ? "" : joinedRanges) + strings[33] + message;
            }
            i++;
        }
    }

    private static final String[] strings;

    static {
        String[] decoded = new String[64];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '\u0007';
        int position = -1;
        int key = 66;
        boolean lastBlock = false;
        while (dataLength > 0) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 88;
                        break;
                    case 1:
                        mask = 49;
                        break;
                    case 2:
                        mask = 87;
                        break;
                    case 3:
                        mask = 110;
                        break;
                    case 4:
                        mask = 77;
                        break;
                    case 5:
                        mask = 124;
                        break;
                    default:
                        mask = 62;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            // continue with the second block
            data = "";
            dataLength = ""
                    .length();
            chunkLength = '*';
            position = -1;
            key = 39;
            lastBlock = true;
        }
        strings = decoded;
    }
}
