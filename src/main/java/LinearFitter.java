/**
 * Fits three straight-line models and two curvature terms for every point index across a set of
 * angle traces. fit stores its inputs, replaces every sum and result array with arrays sized by
 * weights.length, and accumulates per-point sums from each trace. It then solves the least-squares
 * coefficients and rescales the slopes and curvatures. computeCoefficients and scaleErrors read
 * only what accumulation left in the shared arrays, so they must run after it. Points whose value
 * magnitude is below tolerance are skipped, and indices with fewer than minPoints contributions
 * get zero coefficients.
 */
public class LinearFitter {

    /**
     * Values with a magnitude below this are skipped during accumulation, and a sum of squares
     * below it blocks rescaling in scaleErrors.
     */
    double tolerance = 1e-15;
    int minPoints = 4;
    boolean weighted;
    double start;
    double step;
    double minAngle;
    double maxAngle;
    double lowerLimit;
    double upperLimit;

    /**
     * One double[] per angle step, indexed by point like weights; null entries are skipped.
     */
    Object[] data;
    double[] weights;
    /**
     * Per-point running sums, all sized like weights and updated only by accumulatePoint.
     */
    double[] sumU;
    double[] sumZ;
    double[] sumZ2;
    double[] sumXY;
    double[] sumY;
    double[] sumXW;
    double[] sumX2;
    double[] sumXZ;
    double[] sumWU;
    double[] sumV;
    double[] sumUV2;
    int[] counts;

    /**
     * Per-point results written by computeCoefficients; scaleErrors then rescales the slope and
     * curvature arrays.
     */
    public double[] slopeA;
    public double[] slopeB;
    public double[] slopeC;
    public double[] interceptA;
    public double[] interceptB;
    public double[] interceptC;
    public double[] curvatureA;
    public double[] curvatureB;
    public double[] meanValue;

    /**
     * Set by scaleErrors to sqrt of the interceptB sum of squares over the slopeB sum of squares.
     */
    public double scaleFactor = 1.0;
    public double[] scaledSlopes;
    double[] sumW;

    /**
     * Each call discards earlier results because allocateArrays replaces every array. In weighted
     * mode a point is kept by a sine-squared window; otherwise a whole trace is kept when its
     * angle lies in [lowerLimit, upperLimit].
     */
    public void fit(Object[] data, double[] weights, double start, double step,
                    boolean weighted, double minAngle, double maxAngle, double lowerLimit, double upperLimit) {

        this.data = data;
        this.weights = weights;
        int[] moduleTable = MainMenuBar.getKeyTable();
        this.start = start;
        this.step = step;
        this.weighted = weighted;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
        this.lowerLimit = lowerLimit;
        this.upperLimit = upperLimit;

        allocateArrays(weights.length);

        if (weighted) {
            accumulateWeighted();
            if (moduleTable != null) {
                accumulateUnweighted();
            }
        } else {
            accumulateUnweighted();
        }

        computeCoefficients();
        scaleErrors();
    }

    /**
     * Trace i has angle start + i*step. With h = (angle/2)^2 and w2 = weight^2, a point is kept
     * when h/(w2+h) lies between sin^2(minAngle) and sin^2(maxAngle); for example, h = w2 gives
     * 0.5, which is kept for minAngle 30 and maxAngle 60, whose bounds are 0.25 and 0.75.
     */
    private void accumulateWeighted() {
        double sinMin2 = Math.pow(Math.sin(Math.toRadians(minAngle)), 2);
        double sinMax2 = Math.pow(Math.sin(Math.toRadians(maxAngle)), 2);
        double[] targetArray = null;
        int[] moduleTable = MainMenuBar.getKeyTable();

        for (int angleIndex = 0; ; ++angleIndex) {
            if (angleIndex < data.length) {
                targetArray = (double[]) data[angleIndex];
            } else if (moduleTable == null) {
                return;
            }

            if (targetArray != null) {
                double halfAngleSquared = Math.pow(0.5 * (angleIndex * step + start), 2);

                // with a key table the first point is taken before the bounds check
                boolean skipCheck = moduleTable != null;
                for (int pointIndex = 0; skipCheck || pointIndex < targetArray.length; ++pointIndex) {
                    skipCheck = false;
                    if (Math.abs(targetArray[pointIndex]) >= tolerance) {
                        double weightSquared = Math.pow(weights[pointIndex], 2);
                        double combinedWeight = halfAngleSquared / (weightSquared + halfAngleSquared);

                        if (combinedWeight >= sinMin2 && combinedWeight <= sinMax2) {
                            // Passes h/w2, w2/(w2+h) and h/(w2+h); the last two sum to one.
                            accumulatePoint(pointIndex, targetArray, halfAngleSquared / weightSquared,
                                    weightSquared / (weightSquared + halfAngleSquared), combinedWeight);
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps every point above tolerance in each trace whose angle start + i*step is inside the
     * inclusive limits, with no sine test.
     */
    private void accumulateUnweighted() {
        double[] targetArray = null;
        int[] moduleTable = MainMenuBar.getKeyTable();

        for (int angleIndex = 0; ; ++angleIndex) {
            if (angleIndex < data.length) {
                targetArray = (double[]) data[angleIndex];
            } else if (moduleTable == null) {
                return;
            }

            if (targetArray != null) {
                double angleT = start + angleIndex * step;
                if (angleT >= lowerLimit && angleT <= upperLimit) {
                    double halfAngleSquared = Math.pow(0.5 * angleT, 2);

                    // with a key table the first point is taken before the bounds check
                    boolean skipCheck = moduleTable != null;
                    for (int pointIndex = 0; skipCheck || pointIndex < targetArray.length; ++pointIndex) {
                        skipCheck = false;
                        if (Math.abs(targetArray[pointIndex]) >= tolerance) {
                            double weightSquared = Math.pow(weights[pointIndex], 2);
                            accumulatePoint(pointIndex, targetArray, halfAngleSquared / weightSquared,
                                    weightSquared / (weightSquared + halfAngleSquared),
                                    halfAngleSquared / (weightSquared + halfAngleSquared));
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the value v at idx to three regression pairs: v/weight2 against weight1 (sumY, sumXW,
     * sumX2, sumXY), v against weight3 (sumZ, sumW, sumZ2, sumXZ), and v*weight2 against
     * -2*weight2*weight3 (sumV, sumWU, sumUV2, sumU).
     */
    private void accumulatePoint(int idx, double[] values, double weight1, double weight2, double weight3) {
        counts[idx] = counts[idx] + 1;
        sumXY[idx] = sumXY[idx] + values[idx] * weight1 / weight2;
        sumY[idx] = sumY[idx] + weight1;
        sumXW[idx] = sumXW[idx] + values[idx] / weight2;
        sumX2[idx] = sumX2[idx] + Math.pow(weight1, 2);
        sumXZ[idx] = sumXZ[idx] + values[idx] * weight3;
        sumZ[idx] = sumZ[idx] + weight3;
        sumW[idx] = sumW[idx] + values[idx];
        sumZ2[idx] = sumZ2[idx] + Math.pow(weight3, 2);
        sumU[idx] = sumU[idx] - 2.0 * weight2 * weight3 * values[idx] * weight2;
        sumV[idx] = sumV[idx] - 2.0 * weight2 * weight3;
        sumWU[idx] = sumWU[idx] + values[idx] * weight2;
        sumUV2[idx] = sumUV2[idx] + 4.0 * Math.pow(weight2 * weight3, 2);
    }

    /**
     * For each pair, slope = (n*Sxy - Sx*Sy)/(n*Sxx - Sx^2) and intercept = (Sy - slope*Sx)/n.
     * With no key table, an index below minPoints zeros its coefficients and leaves the labeled
     * block early, skipping the curvatureB step; for example, n = 2 with sumW 6 gives meanValue 3.
     */
    private void computeCoefficients() {
        int[] moduleTable = MainMenuBar.getKeyTable();
        // with a key table the first entry is taken before the bounds check
        boolean checkBounds = moduleTable == null;

        for (int idx = 0; ; ++idx, checkBounds = true) {
            completed:
            {
                if (checkBounds && idx >= counts.length) {
                    if (moduleTable == null) {
                        return;
                    }
                } else {
                    if (counts[idx] < minPoints) {
                        slopeA[idx] = 0.0;
                        slopeB[idx] = 0.0;
                        slopeC[idx] = 0.0;
                        interceptA[idx] = 0.0;
                        interceptB[idx] = 0.0;
                        interceptC[idx] = 0.0;
                        curvatureA[idx] = 0.0;
                        curvatureB[idx] = 0.0;

                        if (counts[idx] > 0) {
                            meanValue[idx] = sumW[idx] / counts[idx];
                            if (moduleTable == null) {
                                break completed;
                            }
                        }
                        meanValue[idx] = 0.0;
                        if (moduleTable == null) {
                            break completed;
                        }
                    }

                    slopeA[idx] = (counts[idx] * sumXY[idx] - sumY[idx] * sumXW[idx]) / (counts[idx] * sumX2[idx] - Math.pow(sumY[idx], 2));
                    slopeB[idx] = (counts[idx] * sumXZ[idx] - sumZ[idx] * sumW[idx]) / (counts[idx] * sumZ2[idx] - Math.pow(sumZ[idx], 2));
                    slopeC[idx] = (counts[idx] * sumU[idx] - sumV[idx] * sumWU[idx]) / (counts[idx] * sumUV2[idx] - Math.pow(sumV[idx], 2));
                    interceptA[idx] = (sumXW[idx] - slopeA[idx] * sumY[idx]) / counts[idx];
                    interceptB[idx] = (sumW[idx] - slopeB[idx] * sumZ[idx]) / counts[idx];
                    interceptC[idx] = (sumWU[idx] - slopeC[idx] * sumV[idx]) / counts[idx];
                    meanValue[idx] = sumW[idx] / counts[idx];
                    // Both curvature terms are taken from the pair-B line: curvatureA =
                    // 6*interceptB - 2*slopeB, and below curvatureB = 2*interceptB - 2*slopeB.
                    curvatureA[idx] = 6.0 * interceptB[idx] - 2.0 * slopeB[idx];
                }

                curvatureB[idx] = 2.0 * interceptB[idx] - 2.0 * slopeB[idx];
            }
        }
    }

    /**
     * Passes sqrt(intercept sum of squares / slope sum of squares) to MathUtils.scaleAll for each
     * slope array; for example, sums of 4 and 1 give 2. Both curvature arrays are scaled against
     * the meanValue sum of squares, and any array whose own sum is below tolerance is left
     * unscaled.
     */
    private void scaleErrors() {
        double sumOfSquaresB = MathUtils.sumOfSquares(interceptB);
        double slopeSquaresB = MathUtils.sumOfSquares(slopeB);
        // Taken before slopeB is passed to scaleAll.
        scaledSlopes = SwingUtils.copyPrimitiveDoubles(slopeB);
        scaleFactor = Math.sqrt(sumOfSquaresB / slopeSquaresB);
        if (slopeSquaresB > tolerance) {
            MathUtils.scaleAll(slopeB, scaleFactor);
        }

        sumOfSquaresB = MathUtils.sumOfSquares(interceptA);
        slopeSquaresB = MathUtils.sumOfSquares(slopeA);
        if (slopeSquaresB > tolerance) {
            MathUtils.scaleAll(slopeA, Math.sqrt(sumOfSquaresB / slopeSquaresB));
        }

        sumOfSquaresB = MathUtils.sumOfSquares(interceptC);
        slopeSquaresB = MathUtils.sumOfSquares(slopeC);
        if (slopeSquaresB > tolerance) {
            MathUtils.scaleAll(slopeC, Math.sqrt(sumOfSquaresB / slopeSquaresB));
        }

        sumOfSquaresB = MathUtils.sumOfSquares(meanValue);
        slopeSquaresB = MathUtils.sumOfSquares(curvatureA);
        double curvatureBSquares = MathUtils.sumOfSquares(curvatureB);
        if (slopeSquaresB > tolerance) {
            MathUtils.scaleAll(curvatureA, Math.sqrt(sumOfSquaresB / slopeSquaresB));
        }

        if (curvatureBSquares > tolerance) {
            MathUtils.scaleAll(curvatureB, Math.sqrt(sumOfSquaresB / curvatureBSquares));
        }

    }

    /**
     * Every array gets length count, the number of weights, so each point index reached through
     * data must be below it.
     */
    private void allocateArrays(int count) {
        slopeA = null;
        slopeB = null;
        slopeC = null;
        interceptA = null;
        interceptB = null;
        interceptC = null;
        meanValue = null;
        curvatureA = null;
        curvatureB = null;
        counts = null;
        sumXY = null;
        sumY = null;
        sumXW = null;
        sumX2 = null;
        sumXZ = null;
        sumZ = null;
        sumW = null;
        sumZ2 = null;
        sumU = null;
        sumV = null;
        sumWU = null;
        sumUV2 = null;

        slopeA = new double[count];
        slopeB = new double[count];
        slopeC = new double[count];
        interceptA = new double[count];
        interceptB = new double[count];
        interceptC = new double[count];
        meanValue = new double[count];
        curvatureA = new double[count];
        curvatureB = new double[count];
        counts = new int[count];
        sumXY = new double[count];
        sumY = new double[count];
        sumXW = new double[count];
        sumX2 = new double[count];
        sumXZ = new double[count];
        sumZ = new double[count];
        sumW = new double[count];
        sumZ2 = new double[count];
        sumU = new double[count];
        sumV = new double[count];
        sumWU = new double[count];
        sumUV2 = new double[count];
    }
}
