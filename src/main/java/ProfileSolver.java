/*
 * Builds one depth profile per step from caller-supplied layer tables, then fits the stacked
 * profiles and collects the chosen result series with their value bounds and report lines.
 * resolveMode must run before compute, because compute reads modelName and computeRow reads mode.
 * compute stores the layer arrays and clipping limits in fields, then for each step refills the
 * shared grid, turns its weights into a profile through computeRow and one of the two estimate
 * methods, and passes that profile to a ProfileInterpolator. computeResults reads the stepStates
 * left by compute and reduces each step to a root-mean-square value. Errors are recorded in
 * errorMessage and failureMessage rather than thrown.
 */
import java.util.Hashtable;
import java.util.Vector;

// Inner calculation package.
//========================================================
public class ProfileSolver {

    // Возвращаемые значения.
    public String modelName;

    /**
     * Selects which term the estimate methods return. In computeEstimateA, 0 gives the sum, 1
     * gives S1, 2 gives S3, and other values give S2. In computeEstimateB, 0 gives the full value,
     * 1 gives the density term, and other values give the S1 + d*S3 form.
     */
    public int mode;
    /**
     * compute assigns these four fields from the caller's arrays by reference. computeRow reads
     * indices k and k+1 for k up to layerCount-2, so each array needs at least layerCount entries.
     */
    double[] layerThickness;
    double[] layerDensity;
    double[] layerHead;
    double[] layerFlux;
    public int layerCount;
    int failureCount;
    /**
     * compute calls interpolate on this grid once per step and reads its weights, values and pos
     * in the same iteration, so nothing from an earlier step is kept here for later use.
     */
    AngleTable grid = new AngleTable();
    /**
     * Built only when the title matches the running-RMS key; otherwise it keeps whatever it held
     * before, and that value is passed to every hodograph as its scales.
     */
    double[] runningRms;
    public LinearFitter results = new LinearFitter();
    /**
     * Holds one double[] profile per step. An entry stays null when its step was skipped because
     * errorMessage was set.
     */
    public Object[] stepStates;
    public double[] stepTimes;
    /**
     * For each step, holds the first layer index whose Xj exceeded .999, or -99 when no layer hit
     * that limit.
     */
    public int[] limitIndex;
    public Vector outputs;
    public double lowerBound;
    public double upperBound;
    public double[] resultValues;
    public String[] reportLines;
    public String errorMessage = null;
    public String failureMessage = null;
    boolean hasFailure = false;
    /**
     * A value of -99 in firstIndex or lastIndex switches off the matching clipping pass in
     * computeRow.
     */
    int firstIndex = 1;
    int lastIndex = 1;
    /**
     * The extreme starting values make the first Math.max and Math.min in compute take the first
     * profile's own maximum and minimum.
     */
    public double maxEnvelope = -9.9e100;
    public double minEnvelope = 9.9e100;
    public int startIndex;
    public int endIndex;

    private static final String[] stringKeys;



    /**
     * Any exception from initialize is recorded in errorMessage, so construction itself does not
     * fail.
     */
    public ProfileSolver() {
        errorMessage = null;
        try {
            initialize();
        } catch (Exception e) {
            errorMessage = stringKeys[17];

        }
    }

    private void initialize() {
    }

    // Формируем описание модели расчета.
    public void resolveMode() {
        // The flags from getFlags only decide whether each labeled break leaves the block early.
        // With null flags, the later comparisons still run and can overwrite mode.
        int[] bdr = PipeConfig.getFlags();
        modeSelection:
        {
            if (Globals.pipeConfig.caption.equals(stringKeys[2])) {
                // Установка числового режима расчетов.
                if (Globals.pipeConfig.footer.equals(stringKeys[12])) {
                    mode = 1;
                    if (bdr != null)
                        break modeSelection;
                }
                if (Globals.pipeConfig.footer.equals(stringKeys[32])) {
                    mode = 2;
                    if (bdr != null)
                        break modeSelection;
                }
                if (Globals.pipeConfig.footer.contains(stringKeys[6])) {
                    mode = 3;
                    if (bdr != null)
                        break modeSelection;
                }
                mode = 0;
                if (bdr != null)
                    break modeSelection;
            }
            if (Globals.pipeConfig.caption.equals(stringKeys[19])) {
                // Установка числового режима расчетов.
                if (Globals.pipeConfig.footer.equals(stringKeys[5])) {
                    mode = 1;
                    if (bdr != null)
                        break modeSelection;
                }
                if (Globals.pipeConfig.footer.equals(stringKeys[21])) {
                    mode = 2;
                    if (bdr != null)
                        break modeSelection;
                }
                mode = 0;
            }
        }

        // compute calls modelName.contains, so this lookup must have stored a non-null name before
        // compute is called.
        modelName = (String) Globals.defaultItems.get(Globals.pipeConfig.selectedIndex);
    }

    // Расчет.
    public void compute(Hashtable[] contextHt, double[] depths,
                        double[] densities, double[] pressures,
                        double[] masses, int layerCount,
                        int firstIndex, int lastIndex) {
        // Every per-run field is reset here, so a second call to compute does not mix in bounds,
        // failures or arrays left over from the first call.
        this.layerThickness = null;
        int[] bdr = PipeConfig.getFlags();
        this.layerDensity = null;
        this.layerHead = null;
        this.layerFlux = null;
        this.layerThickness = depths;
        this.layerDensity = densities;
        this.layerHead = pressures;
        this.layerFlux = masses;
        this.layerCount = layerCount;
        this.firstIndex = firstIndex;
        this.lastIndex = lastIndex;
        maxEnvelope = -9.9e100;
        minEnvelope = 9.9e100;
        errorMessage = null;
        failureMessage = null;
        hasFailure = false;
        // Подготовка.
        double valMin, valFirst = 0.;
        double valMax;
        // When the title matches, the output level is interpolated from masses at the kernel step
        // and the configured density. A missing result falls back to 0.
        if (Globals.pipeConfig.title.equals(stringKeys[3])) {
            // Определение, на какой горизонт выносить результат.
            valFirst = ProfileMath.interpolate(masses, Globals.kernel.step, Globals.pipeConfig.density, layerCount);
            if (valFirst == Globals.missingValue) {
                valFirst = 0.;
            }
        }
        // This call depends on layerThickness, which was assigned just above, so it must stay
        // after that assignment.
        if (Globals.pipeConfig.title.equals(stringKeys[22])) {
            computeRunningRms();
        }

        // Основной цикл.
        double timeStep = 0.;
        ProfileInterpolator hodograph = null;
        failureCount = 0;
        stepStates = null;
        stepTimes = null;
        // All three per-step arrays are sized by pageCount, and the loop index also runs over
        // pageCount, so every row has a slot in each array.
        stepStates = new Object[Globals.pipeConfig.pageCount];
        stepTimes = new double[Globals.pipeConfig.pageCount];
        limitIndex = new int[Globals.pipeConfig.pageCount];
        for (int row = 0; row < Globals.pipeConfig.pageCount; row++) {
            // Подготовка.
            timeStep = Globals.pipeConfig.startValue + Globals.pipeConfig.stepValue * row;
            hodograph = new ProfileInterpolator();
            // Вычисление таблицы решений.
            grid.interpolate(timeStep, contextHt, Globals.kernel.step, layerCount);

            // Обработка нулевого расчета.
            if (errorMessage != null) {
                hodograph = null;
                errorMessage = null;
                continue;
            }
            // Получение вектора решения.
            limitIndex[row] = -99;
            double[] spectrum = grid.weights;
            spectrum = computeRow(spectrum, 0, row);

            // Обработка нулевого расчета: оставшиеся шаги заполняются пустыми профилями.
            if (0 == layerCount - 1) {
                for (int col = row; col < Globals.pipeConfig.pageCount; col++) {
                    timeStep = Globals.pipeConfig.startValue + Globals.pipeConfig.stepValue * col;
                    stepStates[col] = new double[layerCount];
                    stepTimes[col] = timeStep;
                }
                break;
            }

            // Получение годографа.
            hodograph.scales = runningRms;
            hodograph.width = timeStep;
            hodograph.position = valFirst;
            hodograph.compute(layerCount, spectrum, grid.values, grid.weights, depths, 0,
                    Globals.pipeConfig.title, grid.pos);
            // Only the first status reported by any hodograph is kept; hasFailure stops later ones
            // from overwriting it.
            if (hodograph.status != null && !hasFailure) {
                failureMessage = hodograph.status;
				hasFailure = true;
			}
            stepStates[row] = hodograph.result;
            stepTimes[row] = timeStep;
            // The envelope spans the extreme values of every profile computed in this run.
            maxEnvelope = Math.max(maxEnvelope, MathUtils.max(hodograph.result));
            minEnvelope = Math.min(minEnvelope, MathUtils.min(hodograph.result));
            hodograph = null;
        }

        // Обработка результатов расчета.
        results.fit(stepStates, masses, Globals.pipeConfig.startValue, Globals.pipeConfig.stepValue, Globals.pipeConfig.enableAlt, Globals.pipeConfig.minPressure, Globals.pipeConfig.maxPressure, Globals.pipeConfig.minTemperature, Globals.pipeConfig.maxTemperature);
        outputs = new Vector();
        lowerBound = MathUtils.min(results.meanValue);
        upperBound = MathUtils.max(results.meanValue);
        outputs.add(results.meanValue);
        String beginValue = SwingUtils.formatDecimal(Globals.pipeConfig.minPressure, 0);
        String endValue = SwingUtils.formatDecimal(Globals.pipeConfig.maxPressure, 0);

        // Each model-name branch appends a pair of fitted series and three report lines, then
        // widens the bounds to cover that pair. The method returns whenever valMax does not exceed
        // upperBound. When it does exceed upperBound, the method returns if the flags are
        // non-null.
        if (modelName.contains(stringKeys[13])) {
            outputs.add(results.interceptA);
            outputs.add(results.slopeA);
            reportLines = new String[3];
            reportLines[0] = new StringBuilder(stringKeys[31]).append(beginValue).
                    append("").append(endValue).append("").toString();
            reportLines[1] = SwingUtils.getString(ViewSettings.labelMap, stringKeys[30], stringKeys[8]);
            reportLines[2] = SwingUtils.getString(ViewSettings.labelMap, stringKeys[9], stringKeys[14]);
            valMin = Math.min(MathUtils.min(results.interceptA), MathUtils.min(results.slopeA));
            valMax = Math.max(MathUtils.max(results.interceptA), MathUtils.max(results.slopeA));
            if (valMin < lowerBound)
				lowerBound = valMin;
            if (valMax > upperBound) {
                upperBound = valMax;
                if (bdr != null)
					return;
            } else
				return;
        }

        if (modelName.contains(stringKeys[11])) {
            outputs.add(results.interceptB);
            outputs.add(results.slopeB);
            reportLines = new String[3];
            reportLines[0] = new StringBuilder(stringKeys[25]).append(beginValue).append("").
                    append(endValue).append("").toString();
            reportLines[1] = SwingUtils.getString(ViewSettings.labelMap, stringKeys[29], stringKeys[4]);
            reportLines[2] = SwingUtils.getString(ViewSettings.labelMap, "", "");
            valMin = Math.min(MathUtils.min(results.interceptB), MathUtils.min(results.slopeB));
            valMax = Math.max(MathUtils.max(results.interceptB), MathUtils.max(results.slopeB));
            if (valMin < lowerBound)
				lowerBound = valMin;
            if (valMax > upperBound) {
                upperBound = valMax;
                if (bdr != null)
					return;
            } else
				return;
        }

        if (modelName.contains(stringKeys[7])) {
            outputs.add(results.interceptC);
            outputs.add(results.slopeC);
            reportLines = new String[3];
            reportLines[0] = new StringBuilder(stringKeys[25]).append(beginValue).append("")
                    .append(endValue).append("").toString();
            reportLines[1] = SwingUtils.getString(ViewSettings.labelMap, stringKeys[10], stringKeys[20]);
            reportLines[2] = SwingUtils.getString(ViewSettings.labelMap, stringKeys[16], stringKeys[26]);
            valMin = Math.min(MathUtils.min(results.interceptC), MathUtils.min(results.slopeC));
            valMax = Math.max(MathUtils.max(results.interceptC), MathUtils.max(results.slopeC));
            if (valMin < lowerBound)
				lowerBound = valMin;
            if (valMax > upperBound) {
                upperBound = valMax;
                if (bdr != null)
					return;
            } else
				return;
        }
        if (modelName.contains(stringKeys[27])) {
            outputs.add(results.curvatureA);
            outputs.add(results.curvatureB);
            reportLines = new String[3];
            reportLines[0] = new StringBuilder(stringKeys[25]).append(beginValue).append("")
                    .append(endValue).append("").toString();
            reportLines[1] = SwingUtils.getString(ViewSettings.labelMap, stringKeys[28], stringKeys[18]);
            reportLines[2] = SwingUtils.getString(ViewSettings.labelMap, stringKeys[0], stringKeys[24]);
            valMin = Math.min(MathUtils.min(results.curvatureA), MathUtils.min(results.curvatureB));
            valMax = Math.max(MathUtils.max(results.curvatureA), MathUtils.max(results.curvatureB));
            if (valMin < lowerBound)
				lowerBound = valMin;
            if (valMax > upperBound) {
                upperBound = valMax;
                if (bdr != null)
					return;
            } else
				return;
        }
        // This single-line report is reached only when no branch above returned.
        reportLines = new String[1];
        reportLines[0] = new StringBuilder(stringKeys[25]).append(beginValue).append("")
                .append(endValue).append("").toString();
    } // Конец основного расчета.

    /**
     * Turns one step's eigenvalue row into per-boundary values. out[0] stays 0, and out[k+1] holds
     * the estimate for the boundary between layers k and k+1. If layerCount exceeds
     * SeawaterConstants.stepCount, the writes go out of bounds, and this method does not catch
     * that exception.
     */
    private double[] computeRow(double[] eigT, int resultIndex, int rowIndex) {
        double[] out = new double[SeawaterConstants.stepCount];
        out[0] = 0.;
        double A0, A1, B1, C1, C0, D1, D0;
		int[] bdr = PipeConfig.getFlags();
		double X = 0;
		double Xj = 0;
		double t1 = 0;
		double t2 = 0;
        for (int k = 0; k < layerCount - 1; k++) {
            layerStep:
            {
                // A missing eigenvalue makes this boundary missing. With non-null flags, the rest
                // of the block is skipped.
                if (eigT[k] == Globals.missingValue) {
                    out[k + 1] = Globals.missingValue;
                    if (bdr != null)
                        break layerStep;
                }
                // Ядро решения.
                X = Math.toRadians((eigT[k] - 1.) * SeawaterConstants.layerCount);
                A0 = layerThickness[0];
                A1 = layerThickness[k];
                B1 = layerThickness[k + 1];
                C1 = layerDensity[k];
                C0 = layerDensity[k + 1];
                D1 = layerHead[k];
                D0 = layerHead[k + 1];
                Xj = A1 / A0 * Math.sin(X);
                // Eigenvalue goes beyond limits: the layer is skipped.
                if (Xj > .999) {
                    out[k + 1] = Globals.missingValue;
                    if (limitIndex[rowIndex] != -99)
                        break layerStep;
                    limitIndex[rowIndex] = k + 1;
                    if (bdr != null)
                        break layerStep;
                }
                t1 = Math.asin(Xj);

                // With the matching caption, estimate A is used. When the flags are null, its
                // result is replaced by estimate B.
                if (Globals.pipeConfig.caption.equals(stringKeys[23])) {
                    t2 = computeEstimateA(A1, B1, C1, C0, D1, D0, t1, mode);
                    if (bdr == null)
                        t2 = computeEstimateB(A1, B1, C1, C0, D1, D0, t1, mode);
                } else {
                    t2 = computeEstimateB(A1, B1, C1, C0, D1, D0, t1, mode);
                }
                out[k + 1] = t2;
            }

            // resultIndex ends as the deepest boundary that came out missing.
            if (out[k + 1] == Globals.missingValue) {
                resultIndex = k + 1;
            }
        }

        // Обнуление слоев выше последнего пропущенного.
        if (resultIndex != 0) {
            for (int L0 = resultIndex; L0 > 0;) {
                out[L0] = 0.;
				L0--;

            }
        }

        // When all missing boundaries lie above firstIndex, entries 0 through firstIndex inclusive
        // are zeroed.
        if (firstIndex != -99 && resultIndex < firstIndex) {
            for (int k = 0; k <= firstIndex; k++) {
                out[k] = 0.;
            }
        }

        // Entries from lastIndex to layerCount-1 are zeroed, which cuts the profile off below
        // lastIndex.
        if (lastIndex != -99) {
            for (int k = lastIndex; k < layerCount; k++) {
                out[k] = 0.;
            }
        }
        return out;
    } // Резулитрующая строка.

    /**
     * Computes a transmitted angle t2 from B1/A1 times sin t1, takes a as the mean of t1 and t2,
     * and scales three contrast terms by functions of a. S1 compares thickness times head across
     * the boundary, S2 compares thickness, and S3 compares the F and L ratios built from density
     * over thickness.
     */
    private double computeEstimateA(double A1, double B1, double C1, double C0,
                                    double D1, double D0, double t1, int mode) {
		int[] bdr = PipeConfig.getFlags();
		double t2 = Globals.missingValue;
		double F1 = 0;
		double L = 0;
		double S1 = 0;
		double S2 = 0;
		double S3 = 0;
		double F = 0;
		double a = 0;

		try {
			t2 = Globals.missingValue;

            F1 = Math.pow((C0 + C1) / (A1 + B1), 2.);
            F = (.5 - Math.pow(C1 / A1, 2.)) / (1. - Math.pow(C1 / A1, 2.));
            L = (.5 - Math.pow(C0 / B1, 2.)) / (1. - Math.pow(C0 / B1, 2.));
			S1 = (B1 * D0 - A1 * D1) / (B1 * D0 + A1 * D1);
			S2 = (B1 - A1) / (B1 + A1);
            S3 = (L - F) / Math.pow(1. - (F + L) / 2., 2.);

            // This check keeps Math.asin in range. For example, A1 = 1, B1 = 2 and sin t1 = 0.5
            // give 1.0, so the method returns missing.
            if (B1 / A1 * Math.sin(t1) > .999)
				return Globals.missingValue;
            t2 = Math.asin(B1 / A1 * Math.sin(t1));
            a = (t1 + t2) / 2.;

			S2 = S2 * (Math.pow(Math.tan(a), 2.) - 4. * Math.pow(Math.sin(a), 2.) * F1);
			S1 = S1 * (1. - 4. * Math.pow(Math.sin(a), 2.) * F1);
			S3 = S3 * Math.pow(Math.sin(a), 2.);
			// Each mode takes one of the scaled terms, or their sum for mode 0. Any exception in
			// the block yields missingValue.
			if (mode == 0) {
				t2 = S1 + S3 + S2;
				if (bdr != null)
					return t2;
			}
			if (mode == 1) {
				t2 = S1;
				if (bdr != null)
					return t2;
			}
			if (mode == 2) {
				t2 = S3;
				if (bdr != null)
					return t2;
			}
			t2 = S2;
        }

        catch (Exception e) {
            t2 = Globals.missingValue;
        }
        return t2;
    }

    /**
     * Forms means and jumps for the layer pair. For example, C1 = 2 and C0 = 3 give meanDensity
     * 2.5, densityJump 1 and e1 = 1.6. These are combined with the angle terms S3 and S4 built
     * from t1 and the arcsines scaled by a = sin t1 / A1.
     */
    private double computeEstimateB(double A1, double B1, double C1, double C0,
                                    double D1, double D0, double t1, int mode) {
		int[] bdr = PipeConfig.getFlags();
		double t2 = Globals.missingValue;

		double f1 = 0;
		double e1 = 0;
		double S1 = 0;
		double d = 0;
		double S3 = 0;
		double S4 = 0;
		double b = 0;
		double a = 0;

        try {
            // Средние значения и перепады по паре слоев.
            double meanThickness = (A1 + B1) / 2.;
            double meanDensity = (C1 + C0) / 2.;
            double meanHead = (D1 + D0) / 2.;
            double densityJump = C0 - C1;
            double headJump = D0 - D1;
            // S1 weights the head jump by the mean thickness and divides it by the mean density
            // and mean head. d is the relative head jump, doubled.
            S1 = meanThickness * headJump / meanDensity / meanHead;
            d = 2. * headJump / meanHead;
            e1 = 4. * densityJump / meanDensity;
            a = Math.sin(t1) / A1;
			f1 = Math.asin(a * B1);
            b = (Math.asin(a * C1) + Math.asin(a * C0)) / 2.;
            S3 = Math.cos((f1 + t1) / 2. + b);
            S4 = .5 * Math.tan(b);

            // Mode 0 includes both the head term d and the density term e1, mode 1 keeps only the
            // density term, and other modes drop e1.
            if (mode == 0) {
                t2 = S4 * (S1 + (d + e1) * S3);
				if (bdr != null)
					return t2;
            }
            if (mode == 1) {
				t2 = S4 * e1 * S3;
				if (bdr != null)
					return t2;
            }
            t2 = S4 * (S1 + d * S3);
        }

        catch (Exception e) {
            t2 = Globals.missingValue;
        }
        return t2;
    }

    // Нарастающее среднеквадратичное значение по слоям.
    public void computeRunningRms() {
        int i;
        int[] bdr = PipeConfig.getFlags();
        // Entry i is the root mean square of the first i+1 thicknesses. For example, thicknesses 3
        // and 4 give entry 1 = sqrt(25/2) ≈ 3.54. If there are more thicknesses than
        // SeawaterConstants.stepCount, the resulting index error is caught and recorded in
        // errorMessage.
        runningRms = new double[SeawaterConstants.stepCount];
        try {
            runningRms[0] = layerThickness[0];
            double sumOfSquares = Math.pow(runningRms[0], 2.);
            for (i = 1; i < layerThickness.length; i++) {
                sumOfSquares = sumOfSquares + Math.pow(layerThickness[i], 2.);
                runningRms[i] = Math.sqrt(sumOfSquares / (i + 1));
            }
        } catch (Exception e) {
            errorMessage = stringKeys[15];
			return;
        }
    }

    /**
     * Reduces every stored step profile to one RMS value over the rows fitStartRow through
     * fitEndRow and keeps those limits in startIndex and endIndex. This must run after compute has
     * filled stepStates.
     */
    public void computeResults(int fitStartRow, int fitEndRow) {
        int[] bdr = PipeConfig.getFlags();
        try {
            resultValues = new double[stepStates.length];
            startIndex = fitStartRow;
            endIndex = fitEndRow;
            double[] row = null;
            for (int rowIndex = 0; rowIndex < stepStates.length; rowIndex++) {
                // A null slot from a skipped step is passed on as null, and computeRms turns it
                // into missingValue through its catch.
                row = (double[]) stepStates[rowIndex];
                resultValues[rowIndex] = computeRms(row, fitStartRow, fitEndRow);

            }
        } catch (Exception e) {
            errorMessage = stringKeys[1];
			return;
        }
    }

    // Интеграл квадратов.
    private double computeRms(double[] row, int rowStart, int rowEnd) {
		int[] bdr = PipeConfig.getFlags();
        double s = 0.;
		double T2 = 0.0001;
		double S2 = 0.07;
		double dzs = 0;
		// The boundary checks below are switched off.
		int boundaryCheck = 0;
        try {
            // Проверка на наличие размытия границы.
            dzs = Globals.kernel.step;
            // The window looks back S2 / dzs rows above rowStart, clamped at 0. For example, a
            // step of 0.01 gives 7 rows.
            int rowIndex = rowStart - (int) (S2 / dzs);
            if (rowIndex < 0)
				rowIndex = 0;
            int nUpper = 0;
            if (boundaryCheck != 0) {
                for (int i = rowIndex; i < rowStart; i++) {
                    if (Math.abs(row[i]) < T2)
                        nUpper = nUpper + 1;
                }
                if (nUpper > (rowStart - rowIndex) / 5)
                    return Globals.missingValue;
            }
            // Окончание проверки.
            int nLower = 0;
            // The loop includes both ends. For example, values 3 and 4 give sqrt((9+16)/2) ≈ 3.54
            // at the return below. An index past the end of the row is caught and yields
            // missingValue.
            for (int i = rowStart; i <= rowEnd; i++) {
                if (Math.abs(row[i]) < T2)
					nLower = nLower + 1;
                s = s + Math.pow(row[i], 2.);
            }

            if (boundaryCheck != 0 && nLower > (rowEnd - rowStart) / 5)
				return Globals.missingValue;
            return Math.sqrt(s / (rowEnd - rowStart + 1));
        } catch (Exception e) {
            return Globals.missingValue;
        }
    }

    static {
        // Decoding of the string table: two packed blocks, each part XOR-ed with its own seed.
        String[] result = new String[33];
        // Filling every slot first guarantees that each stringKeys entry is non-null, even when
        // fewer than 33 parts are decoded.
        java.util.Arrays.fill(result, "");
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        int partLength = 8;
        int offset = -1;
        int seed = 40;
        boolean lastBlock = false;

        while (packedLength > 0) {
            offset++;
            // Each part is read starting just after its length character, and is partLength
            // characters long.
            char[] temp = packed.substring(offset, offset + partLength).toCharArray();

            // Removing XOR
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 56;
                        break;
                    case 1:
                        mask = 50;
                        break;
                    case 2:
                        mask = 34;
                        break;
                    case 3:
                        mask = 10;
                        break;
                    case 4:
                        mask = 27;
                        break;
                    case 5:
                        mask = 92;
                        break;
                    default:
                        mask = 15;
                        break;
                }
                // Each character is XOR-ed with the block seed combined with a mask that repeats
                // every seven positions.
                temp[pos] = (char) (temp[pos] ^ (seed ^ mask));
                pos++;
            } while (pos < temp.length);

            result[index++] = new String(temp).intern();
            offset += partLength;
            // The character right after a part gives the next part's length. When the block is
            // used up, the second block is loaded with its own seed and a first part length of 7,
            // and the loop stops after that block.
            if (offset < packedLength) {
                // Length of the next part
                partLength = packed.charAt(offset);
                continue;
            }
            if (lastBlock) {
                break;
            }
            packed = "";
            packedLength = "".length();
            partLength = 7;
            offset = -1;
            seed = 124;
            lastBlock = true;
        }
        stringKeys = result;
    }
}
