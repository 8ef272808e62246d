/*
 * Runs a primary and a secondary ProfileSolver over shared global spline and configuration data,
 * then turns their results into per-angle curves, contour level grids and contour cells for
 * plotting. load resets the error and pending flags, then calls configure followed by
 * computeSeries; computeSeries sizes an index window per series, builds angle tables through the
 * settings builder, runs both solvers, fixes the view origin, rescales slopes and computes spectra
 * when stepCount is valid. refreshFirst builds a level grid and refreshSecond builds cells from
 * it, building the grid first if its levels are missing. Failures caught in the constructor and in
 * load are recorded in the two error strings instead of being rethrown.
 */
import java.util.Date;
import java.util.Hashtable;

public class PlotModel {
   /**
    * Filled from the lookup table only when still null or empty, so a message set earlier in the
    * same load call is kept; load also copies a solver's failureMessage into secondaryError.
    */
   public String primaryError = null;
   public String secondaryError = null;

   private AngleTableBuilder settings;

   public ProfileSolver firstSeries;
   public ProfileSolver secondSeries;

   public Object[] firstResult;
   public Object[] secondResult;

   /**
    * Angle increment in degrees for computeSpectrum; the value -99 marks an unusable configuration
    * and makes computeSeries skip the spectra.
    */
   public int stepCount;
   /**
    * load sets both flags to true and clears only the one for a series whose solver reports a
    * failure.
    */
   public boolean primaryPending = false;
   public boolean secondaryPending = false;

   /**
    * Rows are copied from firstSeries.stepStates by buildFirstGrid; firstLevels holds its contour
    * thresholds and firstCells one renderer per grid square.
    */
   double[][] firstGrid;
   public double[] firstLevels;
   public ContourRenderer[][] firstCells;
   /**
    * Default contour limits, replaced by plus and minus pipeConfig.threshold whenever a grid is
    * built with resetLimits set.
    */
   public double firstMin = -0.2;
   public double firstMax = 0.2;

   double[][] secondGrid;
   public double[] secondLevels;
   public ContourRenderer[][] secondCells;
   public double secondMin = -0.2;
   public double secondMax = 0.2;

   /**
    * If initComponents throws, each error string gets a table entry only where it is still unset.
    */
   public PlotModel() {
      try {
         initComponents();
      } catch (Exception exc) {
         if (primaryError == null || primaryError.equals(""))
            primaryError = lookupStrings[6];
         if (secondaryError == null || secondaryError.equals(""))
            secondaryError = lookupStrings[4];
      }
   }

   private void initComponents() {
      //Create the two series
      firstSeries = new ProfileSolver();
      secondSeries = new ProfileSolver();

      //Create the settings object
      settings = new AngleTableBuilder();
   }

   /**
    * Sets stepCount from unitLabel, or to -99 when the label is not an integer, precision is zero
    * or below, or the start angle (offset) lies past the end angle (minItems). For example, label
    * "5", precision 10, offset 0 and minItems 40 give stepCount 5.
    */
   private void configure() {
      String stepText = Globals.pipeConfig.unitLabel;
      if (SwingUtils.isInteger(stepText))
         this.stepCount = Integer.valueOf(stepText);
      else
         this.stepCount = -99;
      if (Globals.pipeConfig.precision <= 0)
         stepCount = -99;
      if (Globals.pipeConfig.offset > Globals.pipeConfig.minItems)
         stepCount = -99;

      firstSeries.resolveMode();
      secondSeries.resolveMode();
   }

   /**
    * Order matters: configure must run before computeSeries because the spectra depend on
    * stepCount. A failure in the first solver is reported before the second solver is checked, so
    * only one solver message is returned per call.
    */
   public void load() throws Exception {
      primaryError = null;
      secondaryError = null;

      primaryPending = true;
      secondaryPending = true;

      try {
         configure();
         computeSeries();

         if (firstSeries.failureMessage != null) {
            secondaryError = firstSeries.failureMessage;
            primaryPending = false;
            return;
         }

         if (secondSeries.failureMessage != null) {
            secondaryError = secondSeries.failureMessage;
            secondaryPending = false;
            return;
         }
      } catch (Exception exc) {
         if (primaryError == null || primaryError.equals(""))
            primaryError = lookupStrings[3];
         if (secondaryError == null || secondaryError.equals(""))
            secondaryError = lookupStrings[0];
      }
   }

   public void computeSeries() throws Exception {
      // The end depth comes from the last layer's table, falling back to settings.upperBound when
      // the entry is absent.
      double endDepth = SwingUtils.getDouble((Hashtable) Globals.settings.layers.lastElement(), lookupStrings[1], Double.valueOf(Globals.settings.upperBound));
      // Each window is the spline value at a depth divided by the kernel step, widened by three
      // samples on both sides and clamped to 0..pointCount-1. For example, a value of 1.0 with
      // step 0.01 gives a first index of 100 - 3 = 97.
      int primaryFirstIndex = (int)(Globals.primarySpline.spline.valueAt(Globals.settings.upperBound) / Globals.kernel.step) - 3;
      int primaryLastIndex = (int)(Globals.primarySpline.spline.valueAt(endDepth) / Globals.kernel.step) + 3;
      if (primaryFirstIndex < 0) primaryFirstIndex = 0;
      if (primaryLastIndex > Globals.primarySpline.pointCount - 1)
         primaryLastIndex = Globals.primarySpline.pointCount - 1;
      int secondaryFirstIndex = (int)(Globals.secondarySpline.spline.valueAt(Globals.settings.upperBound) / Globals.kernel.step) - 3;
      int secondaryLastIndex = (int)(Globals.secondarySpline.spline.valueAt(endDepth) / Globals.kernel.step) + 3;
      if (secondaryFirstIndex < 0) secondaryFirstIndex = 0;
      if (secondaryLastIndex > Globals.secondarySpline.pointCount - 1)
         secondaryLastIndex = Globals.secondarySpline.pointCount - 1;
      // Angle tables are built from the fitted, lower and base values; the solver then gets the
      // same arrays plus the upper values and the window indices. The secondary series follows the
      // same steps with its own spline.
      Hashtable[] primaryStepStates = settings.computeAngleTables(Globals.primarySpline.fittedValues, Globals.primarySpline.lowerValues, Globals.primarySpline.baseValues, Globals.primarySpline.pointCount);
      this.firstSeries.compute(primaryStepStates, Globals.primarySpline.fittedValues, Globals.primarySpline.lowerValues, Globals.primarySpline.upperValues, Globals.primarySpline.baseValues, Globals.primarySpline.pointCount, primaryFirstIndex, primaryLastIndex);
      Hashtable[] secondaryStepStates = settings.computeAngleTables(Globals.secondarySpline.fittedValues, Globals.secondarySpline.lowerValues, Globals.secondarySpline.baseValues, Globals.secondarySpline.pointCount);
      this.secondSeries.compute(secondaryStepStates, Globals.secondarySpline.fittedValues, Globals.secondarySpline.lowerValues, Globals.secondarySpline.upperValues, Globals.secondarySpline.baseValues, Globals.secondarySpline.pointCount, secondaryFirstIndex, secondaryLastIndex);
      boolean primaryColorFlag = false;
      double primaryColorFirst = Globals.viewSettings.getOriginX();
      double primaryColorSecond = Globals.viewSettings.getOriginY();
      // The origin is rebuilt when either end equals the missing value, the start is negative or
      // the end exceeds the primary spline's scale.
      if (primaryColorFirst == Globals.missingValue || primaryColorSecond == Globals.missingValue || !(primaryColorFirst >= 0.0 && primaryColorSecond <= Globals.primarySpline.scale))
         primaryColorFlag = true;
      if (primaryColorFlag) {
         // The new range is the spline value 250 below and 250 above upperBound, clamped to start
         // at 0 and to end just under scale (scale - 0.001).
         double rangeStart = Globals.primarySpline.spline.valueAt(Globals.settings.upperBound - 250.0);
         double rangeEnd = Globals.primarySpline.spline.valueAt(Globals.settings.upperBound + 250.0);
         if (rangeStart < 0.0) rangeStart = 0.0;
         if (rangeEnd > Globals.primarySpline.scale) rangeEnd = Globals.primarySpline.scale - 0.001;
         Globals.viewSettings.setOrigin(rangeStart, rangeEnd);
      }

      //Update the visible range of both series
      this.updateGrids();

      // Both series' scaledSlopes are multiplied by the larger of their two scale factors, so each
      // uses the same factor; nothing changes when that factor is 0.
      if (this.firstSeries.modelName.contains(lookupStrings[5])) {
         double peak = this.firstSeries.results.scaleFactor;
         if (this.secondSeries.results.scaleFactor > peak)
            peak = this.secondSeries.results.scaleFactor;
         if (peak != 0.0) {
            MathUtils.scaleAll(this.firstSeries.results.scaledSlopes, peak);
            MathUtils.scaleAll(this.secondSeries.results.scaledSlopes, peak);
            this.firstSeries.results.slopeB = this.firstSeries.results.scaledSlopes;
            this.secondSeries.results.slopeB = this.secondSeries.results.scaledSlopes;
            double lowest = MathUtils.min(this.firstSeries.results.slopeB);
            double highest = MathUtils.max(this.firstSeries.results.slopeB);
            // Bounds are only widened, never narrowed, so each series' range always includes its
            // rescaled slopes.
            if (lowest < this.firstSeries.lowerBound)
               this.firstSeries.lowerBound = lowest;
            if (highest > this.firstSeries.upperBound)
               this.firstSeries.upperBound = highest;
            lowest = MathUtils.min(this.secondSeries.results.slopeB);
            highest = MathUtils.max(this.secondSeries.results.slopeB);
            if (lowest < this.secondSeries.lowerBound)
               this.secondSeries.lowerBound = lowest;
            if (highest > this.secondSeries.upperBound)
               this.secondSeries.upperBound = highest;
         }
      }

      // Cleared first so a spectrum from an earlier load is not kept when stepCount is -99.
      this.firstResult = null;
      this.secondResult = null;
      if (this.stepCount != -99) {
         this.firstResult = this.computeSpectrum(Globals.primarySpline.fittedValues);
         this.secondResult = this.computeSpectrum(Globals.secondarySpline.fittedValues);
      }

   }

   /**
    * Takes the reciprocal of each value times 1E6, smooths it with a centred box filter of odd
    * width, inverts back, takes a running root mean square and builds one curve per angle from the
    * two. The window comes from maxItems in thousandths, defaulting to 200, which gives 0.2.
    */
   private Object[] computeSpectrum(double[] depths) {
      int depthCount = depths.length;

      double requestedWindow;
      try {
         requestedWindow = Double.valueOf(Globals.pipeConfig.maxItems);
      } catch (Exception e) {
         requestedWindow = 200.0;
      }
      requestedWindow /= 1000.0;

      double[] averages = new double[depthCount];
      double[] std = new double[depthCount];

      // Half-width in samples; a 0.2 window with step 0.01 gives meanCount 10 and a filter width
      // of 21.
      int meanCount = (int)(requestedWindow / Globals.kernel.step) / 2;
      int actualMeanCount = meanCount * 2 + 1;

      // These buffers must hold at least paddedLength plus two filter widths, since work is
      // written up to index 2 * actualMeanCount + paddedLength - 1.
      double[] filt = new double[SeawaterConstants.stepCount];
      double[] signal = new double[SeawaterConstants.stepCount];
      double[] work = new double[SeawaterConstants.stepCount];

      //Box filter weights
      for (int i = 0; i < actualMeanCount; i++)
         filt[i] = 1.0 / Double.valueOf(actualMeanCount);

      //Pad the start of the signal with the first inverted value
      double firstValue = 1E6 / depths[0];
      for (int i = 0; i < meanCount; i++)
         signal[i] = firstValue;

      //Copy the inverted values, stopping at the first zero
      int paddedEnd = meanCount + depthCount;
      // Copying stops at the first zero value; later slots keep 0.0 from the fresh allocation.
      for (int i = 0; i < depthCount; i++) {
         if (depths[i] == 0.0)
            break;
         signal[i + meanCount] = 1E6 / depths[i];
      }

      //Pad the end of the signal with the last inverted value
      double lastValue = 1E6 / depths[depthCount - 1];
      // paddedLength is depthCount + 2 * meanCount, so every original sample has meanCount
      // neighbours on each side.
      int paddedLength = paddedEnd + meanCount;
      for (int i = paddedEnd; i < paddedLength; i++)
         signal[i] = lastValue;

      //Zero the margins of the work buffer and copy the signal between them
      for (int i = 0; i < actualMeanCount; i++) {
         work[i] = 0.0;
         work[i + actualMeanCount + paddedLength] = 0.0;
      }
      for (int i = 0; i < paddedLength; i++)
         work[i + actualMeanCount] = signal[i];

      //Convolve
      int offset = actualMeanCount + meanCount;
      for (int i = 0; i < paddedLength; i++)  {
         signal[i] = 0.0;
         for (int j = 0; j < actualMeanCount; j++)  {
            signal[i] += filt[j] * work[offset - j];
         }
         offset++;
      }

      //Shift the smoothed signal back to the start
      for (int i = 0; i < depthCount; i++)
         signal[i] = signal[i + meanCount];

      //Invert the smoothed values back
      for (int i = 0; i < depthCount; i++)
         averages[i] = 1E6 / signal[i];

      //Running root mean square of the smoothed values
      std[0] = averages[0];
      double sumOfSquares = Math.pow(averages[0], 2.0);
      for (int i = 1; i < depthCount; i++) {
         sumOfSquares += Math.pow(averages[i], 2.0);
         std[i] = Math.sqrt(sumOfSquares / (i + 1));
      }

      //Count the angles inside the configured range
      int nFreq = 0;
      // Counts angles offset, offset + stepCount and so on up to minItems, capped at precision.
      // For example, offset 10, step 5, minItems 30 and precision 100 give 5 angles (10, 15, 20,
      // 25, 30).
      int angle = Globals.pipeConfig.offset;
      while (nFreq < Globals.pipeConfig.precision && angle <= Globals.pipeConfig.minItems) {
         nFreq++;
         angle += stepCount;
      }

      //Compute one curve per angle
      Object[] spectrum = new Object[nFreq];
      for (int i = 0; i < nFreq; i++)  {
         double[] omega = new double[depthCount];
         // Angle i in degrees is offset + i * stepCount, matching the counting loop above.
         double sinTheta = Math.sin(Math.toRadians(Globals.pipeConfig.offset + i * stepCount));
         double r2th = Math.pow(sinTheta, 2.0);

         for (int j = 0; j < depthCount; j++)  {
            // Each point is sin(theta) * std^2 * depth / sqrt(avg^2 - sin^2(theta) * std^2), with
            // depth = step * j; it is set to 0 where the radicand is negative.
            double numerator = sinTheta * Math.pow(std[j], 2.0) * Globals.kernel.step * j;
            double testval = Math.pow(averages[j], 2.0) - r2th * Math.pow(std[j], 2.0);
            if (testval < 0.0)
               omega[j] = 0.0;
            else
               omega[j] = numerator / Math.sqrt(testval);
         }
         spectrum[i] = omega;
      }

      return spectrum;
   }

   /**
    * The primary indices come straight from the origin divided by the step. The secondary indices
    * map the same origin through the primary spline's interpolateAt and then the secondary
    * spline's valueAt, so both series cover the same span.
    */
   public void updateGrids() {
      double startDepth = Globals.viewSettings.getOriginX();
      double endDepth = Globals.viewSettings.getOriginY();

      int startIndex1 = (int)(startDepth / Globals.kernel.step);
      int endIndex1 = (int)(endDepth / Globals.kernel.step);
      this.firstSeries.computeResults(startIndex1, endIndex1);

      double startDepth1 = Globals.primarySpline.spline.interpolateAt(startDepth);
      double endDepth1 = Globals.primarySpline.spline.interpolateAt(endDepth);
      double startDepth2 = Globals.secondarySpline.spline.valueAt(startDepth1);
      double endDepth2 = Globals.secondarySpline.spline.valueAt(endDepth1);
      int startIndex2 = (int)(startDepth2 / Globals.kernel.step);
      int endIndex2 = (int)(endDepth2 / Globals.kernel.step);
      this.secondSeries.computeResults(startIndex2, endIndex2);

      this.normalizeCells();
   }

   /**
    * Divides both result arrays by the largest value found in either, so the larger peak becomes 1
    * and the two series keep their relative sizes.
    */
   private void normalizeCells() {
      double largest = Math.max(MathUtils.max(this.firstSeries.resultValues), MathUtils.max(this.secondSeries.resultValues));
      int index = 0;
      while (index < this.firstSeries.resultValues.length) {
         this.firstSeries.resultValues[index] /= largest;
         index++;
      }
      index = 0;
      while (index < this.secondSeries.resultValues.length) {
         this.secondSeries.resultValues[index] /= largest;
         index++;
      }
   }

   /**
    * Builds the second grid only when target equals lookup entry 11; any other target builds the
    * first grid.
    */
   public void refreshFirst(String target, boolean resetLimits) {
      if (target.equals(lookupStrings[11]))
         this.buildSecondGrid(resetLimits);
      else
         this.buildFirstGrid(resetLimits);
   }

   /**
    * Levels are cleared first, so firstLevels being null afterwards means no grid was built
    * because the solver has no step states. The grid has one row per step state, with columns
    * sized from the spline value at the schedule's end level plus 2.
    */
   private void buildFirstGrid(boolean resetLimits) {
      this.firstLevels = null;
      if (this.firstSeries.stepStates == null)
         return;
      double maxDepth = Globals.scheduleCalculator.endLevel;
      int columns = (int)(Globals.primarySpline.spline.valueAt(maxDepth) / Globals.kernel.step) + 2;
      this.firstGrid = new double[this.firstSeries.stepStates.length][columns];
      double[] row = null;
      int rowIndex = 0;
      while (rowIndex < this.firstSeries.stepStates.length)   {
         try   {
            row = (double[]) this.firstSeries.stepStates[rowIndex];
            int column = 0;
            while (column < columns)      {
               this.firstGrid[rowIndex][column] = row[column];
               column++;
            }
         } catch (Exception exc)   {
            System.out.println(lookupStrings[9] + rowIndex);
         }
         rowIndex++;
      }
      if (resetLimits)   {
         this.firstMin = -Globals.pipeConfig.threshold;
         this.firstMax = Globals.pipeConfig.threshold;
      }
      // Builds levelCount + 1 evenly spaced levels from min to max, then multiplies the outer two
      // by 100 so the end bands take values beyond the limits. For example, -0.2 to 0.2 with 4
      // levels gives -20, -0.1, 0, 0.1, 20.
      int levelCount = Globals.pipeConfig.codeFor(Globals.pipeConfig.mode);
      this.firstLevels = new double[levelCount + 1];
      this.firstLevels[0] = this.firstMin;
      double levelStep = (this.firstMax - this.firstMin) / (double)levelCount;
      for (int level = 1; level < this.firstLevels.length; level++)
         this.firstLevels[level] = this.firstLevels[level - 1] + levelStep;
      this.firstLevels[0] = this.firstLevels[0] * 100.0;
      this.firstLevels[this.firstLevels.length - 1] = this.firstLevels[this.firstLevels.length - 1] * 100.0;
   }

   /**
    * Builds the second grid and its levels the same way as buildFirstGrid, using the secondary
    * spline and the second limits.
    */
   private void buildSecondGrid(boolean resetLimits) {
      this.secondLevels = null;
      if (this.secondSeries.stepStates == null)
         return;
      double maxDepth = Globals.scheduleCalculator.endLevel;
      int columns = (int)(Globals.secondarySpline.spline.valueAt(maxDepth) / Globals.kernel.step) + 2;
      this.secondGrid = new double[this.secondSeries.stepStates.length][columns];
      double[] row = null;
      int rowIndex = 0;
      while (rowIndex < this.secondSeries.stepStates.length)   {
         try   {
            row = (double[]) this.secondSeries.stepStates[rowIndex];
            int column = 0;
            while (column < columns)      {
               this.secondGrid[rowIndex][column] = row[column];
               column++;
            }
         } catch (Exception exc)   {
            System.out.println(lookupStrings[13] + rowIndex);
         }
         rowIndex++;
      }
      if (resetLimits)   {
         this.secondMin = -Globals.pipeConfig.threshold;
         this.secondMax = Globals.pipeConfig.threshold;
      }
      int levelCount = Globals.pipeConfig.codeFor(Globals.pipeConfig.mode);
      this.secondLevels = new double[levelCount + 1];
      this.secondLevels[0] = this.secondMin;
      double levelStep = (this.secondMax - this.secondMin) / (double)levelCount;
      for (int level = 1; level < this.secondLevels.length; level++)
         this.secondLevels[level] = this.secondLevels[level - 1] + levelStep;
      this.secondLevels[0] = this.secondLevels[0] * 100.0;
      this.secondLevels[this.secondLevels.length - 1] = this.secondLevels[this.secondLevels.length - 1] * 100.0;
   }

   /**
    * Builds the second cells only when target equals lookup entry 12; any other target builds the
    * first cells.
    */
   public void refreshSecond(String target, boolean resetLimits) {
      if (target.equals(lookupStrings[12]))
         this.buildSecondCells(resetLimits);
      else
         this.buildFirstCells(resetLimits);
   }

   /**
    * Builds the grid itself when no levels exist and stops if none can be built. An R by C grid
    * yields R-1 by C-1 cells, each given its four corner values going round the square: (r,c),
    * (r+1,c), (r+1,c+1), (r,c+1).
    */
   private void buildFirstCells(boolean resetLimits) {
      this.firstCells = null;
      if (this.firstLevels == null)
         this.buildFirstGrid(resetLimits);
      if (this.firstLevels == null)
         return;
      this.allocateFirstCells();
      int columns = this.firstGrid[0].length;
      int rowIndex = 0;
      while (rowIndex < this.firstGrid.length - 1)   {
         int column = 0;
         while (column < columns - 1)         {
            this.firstCells[rowIndex][column].computeEntries(this.firstGrid[rowIndex][column], this.firstGrid[rowIndex + 1][column], this.firstGrid[rowIndex + 1][column + 1], this.firstGrid[rowIndex][column + 1]);
            column++;
         }
         rowIndex++;
      }
   }

   /**
    * Builds the second cells the same way as buildFirstCells, from the second grid and levels.
    */
   private void buildSecondCells(boolean resetLimits) {
      this.secondCells = null;
      if (this.secondLevels == null)
         this.buildSecondGrid(resetLimits);
      if (this.secondLevels == null)
         return;
      this.allocateSecondCells();
      int columns = this.secondGrid[0].length;
      int rowIndex = 0;
      while (rowIndex < this.secondGrid.length - 1)   {
         int column = 0;
         while (column < columns - 1)         {
            this.secondCells[rowIndex][column].computeEntries(this.secondGrid[rowIndex][column], this.secondGrid[rowIndex + 1][column], this.secondGrid[rowIndex + 1][column + 1], this.secondGrid[rowIndex][column + 1]);
            column++;
         }
         rowIndex++;
      }
   }

   /**
    * Each cell gets its own renderer, and every renderer is given the same firstLevels array;
    * allocateSecondCells does the same for the second grid.
    */
   private void allocateFirstCells() {
      int columns = this.firstGrid[0].length;
      int rows = this.firstGrid.length;
      this.firstCells = new ContourRenderer[rows - 1][columns - 1];
      int rowIndex = 0;
      while (rowIndex < rows - 1)   {
         int column = 0;
         while (column < columns - 1)         {
            this.firstCells[rowIndex][column] = new ContourRenderer(this.firstLevels);
            column++;
         }
         rowIndex++;
      }
   }

   private void allocateSecondCells() {
      int columns = this.secondGrid[0].length;
      int rows = this.secondGrid.length;
      this.secondCells = new ContourRenderer[rows - 1][columns - 1];
      int rowIndex = 0;
      while (rowIndex < rows - 1)   {
         int column = 0;
         while (column < columns - 1)         {
            this.secondCells[rowIndex][column] = new ContourRenderer(this.secondLevels);
            column++;
         }
         rowIndex++;
      }
   }

   /**
    * Joins the header chosen by the flag, the main title, the current date in the global format,
    * the pipe configuration description and the kernel description, separated by table entries.
    */
   public String buildReport(boolean useFirstHeader) {
      String header = lookupStrings[2];
      if (!useFirstHeader)
         header = lookupStrings[10];
      String report = header + lookupStrings[15] + Globals.mainTitle + lookupStrings[8] + Globals.dateFormat.format(new Date());
      String settingsText = Globals.pipeConfig.describe();
      report = report + lookupStrings[14] + settingsText;
      report = report + lookupStrings[16] + lookupStrings[7] + Globals.kernel.describe();
      return report;
   }

/*********** static ***********/
   private static final String[] lookupStrings;

   static {
      // Decodes the string table
      String[] table = new String[17];
      // Every entry starts as an empty string, so an entry the loop never reaches stays empty.
      java.util.Arrays.fill(table, "");
      int count = 0;
      String data = "";
      int dataLength = "".length();
      int chunkLength = 13;
      int position = -1;
      int key = 71;
      boolean lastBlock = false;

      // Each chunk's characters are XORed with key XOR a mask picked by character index modulo 7,
      // and the character just after a chunk gives the next chunk's length. When the first source
      // runs out, a second source with its own key and starting length is read once, and lastBlock
      // ends the loop after it.
      while (dataLength > 0) {
         position++;
         char[] chars = data.substring(position, position + chunkLength).toCharArray();
         int index = 0;
         do {
            int mask;
            switch (index % 7) {
               case 0:
                  mask = 17;
                  break;
               case 1:
                  mask = 91;
                  break;
               case 2:
                  mask = 47;
                  break;
               case 3:
                  mask = 50;
                  break;
               case 4:
                  mask = 44;
                  break;
               case 5:
                  mask = 108;
                  break;
               default:
                  mask = 63;
                  break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
         } while (index < chars.length);
         table[count++] = new String(chars).intern();

         if ((position += chunkLength) < dataLength) {
            chunkLength = data.charAt(position);
            continue;
         }
         if (lastBlock)
            break;
         data = "";
         dataLength = "".length();
         chunkLength = 14;
         position = -1;
         key = 58;
         lastBlock = true;
      }
      lookupStrings = table;
   }
}
