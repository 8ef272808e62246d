/**
 * Computes a frequency spectrum of sampled data with a direct DFT: analyze converts the doubles to
 * floats, and computeSpectrum fills per-bin phase, normalized magnitude, frequency and power
 * totals, replacing every result array on each call. The static sharedToken is shared by all
 * instances. When it is non-null, it changes the phase rotation angle and makes the constructor
 * install a two-slot SwingUtils instance array. analyze sets it to an empty string whenever
 * SwingUtils holds instances.
 */
public class SpectrumAnalyzer {

    public int pointCount = 160;
    double binWidth;

    public double[] phases;
    public double[] magnitudes;
    public double[] frequencies;
    public double maxPower;
    public double totalPower;

    private static String sharedToken = null;

    static {
        if (getSharedToken() != null) {
            setSharedToken("");
        }
    }

    public SpectrumAnalyzer() {
        String token = getSharedToken();
        this.binWidth = 1.0;
        this.maxPower = 0.0;
        this.totalPower = 0.0;
        if (token != null) {
            SwingUtils.setInstances(new SwingUtils[2]);
        }
    }

    public void analyze(double sampleInterval, double[] samples, boolean causal) {
        float sampleIntervalF = (float) sampleInterval;
        float[] samplesF = MathUtils.toFloatArray(samples);
        computeSpectrum(sampleIntervalF, samplesF, causal);
        if (SwingUtils.getInstances() != null) setSharedToken("");
    }

    /*
     * Computes a direct DFT of the samples and fills phases[], magnitudes[]
     * (scaled to their maximum), frequencies[], maxPower and totalPower.
     */
    private void computeSpectrum(float sampleInterval, float[] samples, boolean causal) {
        String token = getSharedToken();

        // The bin count comes from the sample interval; size below is pointCount / binWidth + 1,
        // so with binWidth 1.0 a pointCount of 160 gives 161 bins.
        this.pointCount = SwingUtils.toIndex(sampleInterval);

        new ComplexNumber();
        ComplexNumber one = new ComplexNumber(1.0, 0.0);
        new ComplexNumber();
        new ComplexNumber();
        new ComplexNumber();
        ComplexNumber mulRoot = new ComplexNumber();
        ComplexNumber zero = new ComplexNumber(0.0, 0.0);
        ComplexNumber windowPoint = new ComplexNumber();
        int size = (int)(this.pointCount / this.binWidth) + 1;
        this.phases = new double[size];
        this.magnitudes = new double[size];
        this.frequencies = new double[size];
        double angleStep = this.binWidth * sampleInterval;
        // Non-causal input is referenced to its midpoint, so 8 samples give 4. A single sample
        // also gives 0, which disables the shift.
        int firstFraction = samples.length / 2;
        if (causal) firstFraction = 0;
        boolean leadTransition = true;
        this.maxPower = 0.0;
        this.totalPower = 0.0;
        // mulRoot is the unit phasor e^(-2πi·angleStep). binRoot is multiplied by it after each
        // bin, so bin k uses mulRoot^k and its inner sum is Σ samples[i]·mulRoot^(k·i).
        double angle = -(2.0 * Math.PI * angleStep);
        mulRoot.setReal(Math.cos(angle));
        mulRoot.setImag(Math.sin(angle));
        // without a lead offset the second phasor keeps the first angle
        double angle2 = angle;
        // With token null, the per-bin shift angle is 2π·firstFraction·angleStep; otherwise
        // firstFraction - 1 is used. angle2 only matters while leadTransition stays true.
        if (firstFraction > 0 && token == null) {
            angle2 = 2 * Math.PI * firstFraction * angleStep;
        }
        else if (firstFraction == 0) {
            leadTransition = false;
            if (token != null) {
                angle2 = 2 * Math.PI * (firstFraction - 1) * angleStep;
            }
        } else {
            angle2 = 2 * Math.PI * (firstFraction - 1) * angleStep;
        }
        windowPoint.setReal(Math.cos(angle2));
        windowPoint.setImag(Math.sin(angle2));

        ComplexNumber binRoot = one;
        ComplexNumber shift = one;
        for (int bin = 0; bin < size; bin++) {
            this.frequencies[bin] = bin * this.binWidth;
            ComplexNumber power = one;
            ComplexNumber sum = zero;
            for (int i = 0; i < samples.length; i++) {
                ComplexNumber term = power.scale(samples[i]);
                sum = sum.add(term);
                power = power.multiply(binRoot);
            }
            binRoot = binRoot.multiply(mulRoot);
            // When applied, shift equals windowPoint^bin, which rotates bin k by k·angle2.
            if (leadTransition) {
                sum = sum.multiply(shift);
                shift = shift.multiply(windowPoint);
            }
            // atan2 divided by π puts the phases in [-1, 1].
            this.phases[bin] = Math.atan2(sum.getImag(), sum.getReal()) / Math.PI;
            this.magnitudes[bin] = Math.sqrt(Math.pow(sum.getReal(), 2) + Math.pow(sum.getImag(), 2));
            // The squared magnitude. totalPower sums it over all bins and maxPower keeps the
            // largest; both restart at zero on each call.
            double pss = Math.pow(sum.getReal(), 2) + Math.pow(sum.getImag(), 2);
            this.totalPower += pss;
            if (pss > this.maxPower) this.maxPower = pss;
        }

        double max = MathUtils.max(this.magnitudes);
        for (int i = 0; i < this.magnitudes.length; i++) {
            // Divides by the largest magnitude so that it becomes 1.
            this.magnitudes[i] /= max;
        }
    }

    public static void setSharedToken(String sharedToken) {
        SpectrumAnalyzer.sharedToken = sharedToken;
    }

    public static String getSharedToken() {
        return sharedToken;
    }
}
