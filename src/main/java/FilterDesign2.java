/**
 * Static helpers that build and reshape arrays of filter coefficients. Some build them from
 * closed-form shapes: a Gaussian-windowed cosine or sine, or a (1 - 12t²/c)·exp(-6t²/c) pulse.
 * Others build them from corner or breakpoint frequencies, turned into symmetric cosine series
 * normalised at the centre tap. Post-processing methods change caller arrays in place: scaling,
 * tapering and sign balancing. rotatePhase instead mixes an array with its Hilbert transform, made
 * by convolving with an odd-tap kernel. filterKernel picks its shape by comparing its type string
 * with FILTER_TYPES entries, which the static initialiser fills.
 */
public class FilterDesign2 {

    private static final String[] FILTER_TYPES;

    // Decodes the packed constant table; each block holds length-prefixed chunks.
    static {
        // Slots are pre-filled so any slot the walk below does not reach holds an empty string
        // rather than null.
        String[] decoded = new String[4];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        int chunkLength = 4;
        int pos = -1;
        int xorKey = 124;
        boolean lastBlock = false;
        // Two blocks are walked in turn, each with its own starting chunk length and XOR key.
        // After a chunk is read, the character just past it gives the next chunk's length, and the
        // pos++ at the loop top skips that length character. When the first block runs out, the
        // second is loaded; when the second runs out, the loop ends.
        while (packedLength > 0) {
            pos++;
            decoded[count++] = decode(packed.substring(pos, pos + chunkLength), xorKey);
            pos += chunkLength;
            if (pos < packedLength) {
                chunkLength = packed.charAt(pos);
            } else if (lastBlock) {
                break;
            } else {
                packed = "";
                packedLength = "".length();
                chunkLength = 6;
                pos = -1;
                xorKey = 80;
                lastBlock = true;
            }
        }
        FILTER_TYPES = decoded;
    }

    private static String decode(String chunk, int xorKey) {
        // Each character is XORed with xorKey combined with one of seven position masks, cycling
        // every seven characters. The result is interned.
        char[] chars = chunk.toCharArray();
        int pos = 0;
        do {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 100;
                    break;
                case 1:
                    mask = 8;
                    break;
                case 2:
                    mask = 33;
                    break;
                case 3:
                    mask = 53;
                    break;
                case 4:
                    mask = 94;
                    break;
                case 5:
                    mask = 60;
                    break;
                default:
                    mask = 91;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ (xorKey ^ mask));
            pos++;
        } while (pos < chars.length);
        return new String(chars).intern();
    }

    public static double[] hilbertKernelWindow(int n, double Fs, double FB) {
        double[] retArray = new double[n];
        try {
            // Samples (1 - 12t²/c)·exp(-6t²/c) with c = (0.7796968/Fs)², which peaks at 1 at t = 0
            // and crosses zero where t² = c/12.
            double kaiserCentSquared = Math.pow(0.7796968 / Fs, 2.0d);
            // Integer division sets the start: n = 5 gives t from -2·FB to 2·FB, symmetric, while
            // n = 4 gives -2·FB to FB.
            double x = -(n / 2) * FB;
            for (int i2 = 0; i2 < n; i2++) {
                double weight = Math.pow(x + ((double) i2) * FB, 2.0d);
                retArray[i2] = (1.0d - ((12.0d * weight) / kaiserCentSquared)) * Math.exp((-6.0d * weight) / kaiserCentSquared);
            }
            return retArray;
        } catch (Exception e) {
            retArray = null;
        }
        return retArray;
    }

    public static double[] fourierCoefficients(int order, String freqString, double FB) {
        double freqMultiplier;
        double k1;
        double k2;
        double k3;
        double k4;
        double lowTransition;
        double highTransition;
        double[] retArray = new double[order];
        try {
            int i;
            String[] freqStrArray = freqString.split("");
            double twoPi = 6.283185307179586d;
            int orderDiv2Plus1 = (order / 2) + 1;
            // The four corner frequencies are scaled to angular values k = f·2π·FB, so k1 to k2
            // and k3 to k4 are the two transition bands.
            k1 = SwingUtils.parseDouble(freqStrArray[0]) * twoPi * FB;
            k2 = SwingUtils.parseDouble(freqStrArray[1]) * twoPi * FB;
            k3 = SwingUtils.parseDouble(freqStrArray[2]) * twoPi * FB;
            k4 = SwingUtils.parseDouble(freqStrArray[3]) * twoPi * FB;
            lowTransition = Math.PI * (k2 - k1);
            highTransition = Math.PI * (k4 - k3);
            retArray[0] = (k4 + k3 - k2 - k1) / (twoPi * FB);
            // Fills indices 1..order/2 with the cosine-difference terms of both transitions,
            // divided by i².
            for (i = 1; i < orderDiv2Plus1; i++) {
                int iSquared = i * i;
                retArray[i] = -(Math.cos(k1 * i) - Math.cos(k2 * i)) / (lowTransition * iSquared);
                retArray[i] = (Math.cos(k3 * i) - Math.cos(k4 * i)) / (highTransition * iSquared) + retArray[i];
            }
            // Mirrors into a symmetric layout. With order = 5 (half = 3): [3] = [1]/FB, [4] =
            // [2]/FB, [2] = old [0], then [0] = [4] and [1] = [3]. An even order indexes past the
            // end, and the catch then returns null.
            for (i = 1; i < orderDiv2Plus1; i++) {
                retArray[(orderDiv2Plus1 + i) - 1] = retArray[i] / FB;
            }
            retArray[orderDiv2Plus1 - 1] = retArray[0];
            for (i = 0; i < orderDiv2Plus1 - 1; i++) {
                retArray[i] = retArray[2 * (orderDiv2Plus1 - 1) - i];
            }
            // Scales all taps so the centre tap becomes exactly 1.
            freqMultiplier = 1.0d / retArray[orderDiv2Plus1 - 1];
            for (i = 0; i < 2 * orderDiv2Plus1 - 1; i++) {
                retArray[i] = retArray[i] * freqMultiplier;
            }

            return retArray;
        } catch (Exception e) {
            return null;
        }
    }

    public static double[] filterKernel(double Fs, double bandParameter, double Lrog, String filterType, double FB) {
        // Gaussian full width at half maximum: exp(-t²·4ln2/bw²) is 0.5 at t = bw/2. Example:
        // bandParameter 1, Fs 2, Lrog 2, FB 0.25 gives bw 0.5, timeLim (int)(2/0.25)/2 = 4, and 9
        // taps.
        double bandwidth = bandParameter * (1.0d / Fs);
        int timeLim = ((int) (((2.0d * bandwidth) * Lrog) / FB)) / 2;
        double[] retArray = new double[(timeLim * 2) + 1];
        double c1 = (4.0d * Math.log(2.0d)) / Math.pow(bandwidth, 2.0d);
        double c3 = 6.283185307179586d * Fs;
        // Only types [2] and [1] set the centre tap. Type [3] keeps the allocated 0 there, and
        // types [2] and [1] get no side taps from the loop.
        if (filterType.equals(FILTER_TYPES[2])) {
            retArray[timeLim] = 1.0d;
        } else if (filterType.equals(FILTER_TYPES[1])) {
            retArray[timeLim] = 0.0d;
        }
        for (int i = 0; i < timeLim; i++) {
            double expWeight = Math.exp((-Math.pow(((double) (i + 1)) * FB, 2.0d)) * c1);
            // Type [3] gives an even Gaussian-cosine at Fs, and type [0] an odd Gaussian-sine,
            // negated on the left.
            if (filterType.equals(FILTER_TYPES[3])) {
                retArray[(timeLim + i) + 1] = expWeight * Math.cos((((double) (i + 1)) * FB) * c3);
                retArray[timeLim - (i + 1)] = expWeight * Math.cos((((double) (i + 1)) * FB) * c3);
            } else if (filterType.equals(FILTER_TYPES[0])) {
                retArray[(timeLim + i) + 1] = expWeight * Math.sin((((double) (i + 1)) * FB) * c3);
                retArray[timeLim - (i + 1)] = (-expWeight) * Math.sin((((double) (i + 1)) * FB) * c3);
            }
        }
        return retArray;
    }

    public static double[] cosineCoefficients(int order, String freqUString, String freqVString, double FB) {
        int i;
        double k2;
        double[] freqU;
        double[] freqV;
        double[] retArray = new double[order];
        try {
            int m = (order / 2) + 1;
            String[] freqUStringArray = freqUString.split("");
            String[] freqVStringArray = freqVString.split("");
            freqU = new double[freqUStringArray.length];
            // freqV is sized from freqU's piece count, so a shorter V string throws inside the try
            // and yields null.
            freqV = new double[freqUStringArray.length];
            for (i = 0; i < freqUStringArray.length; i++) {
                freqU[i] = SwingUtils.parseDouble(freqUStringArray[i]);
                freqV[i] = SwingUtils.parseDouble(freqVStringArray[i]);
            }
            // Breakpoint frequencies are forced to start at 1 or more and to rise by at least 1
            // each step. This keeps every slope denominator below nonzero.
            if (freqV[0] < 1.0d) {
                freqV[0] = 1.0d;
            }
            String tempString1 = String.valueOf(freqV[0]);
            for (i = 1; i < freqV.length; i++) {
                if (freqV[i] <= freqV[i - 1] + 1.0d) {
                    freqV[i] = freqV[i - 1] + 1.0d;
                }
                tempString1 = new StringBuilder(String.valueOf(tempString1)).append("").append(String.valueOf(freqV[i])).toString();
            }
            // Gains are clamped to [0, 1].
            for (i = 0; i < freqU.length; i++) {
                if (freqU[i] < 0.0d) {
                    freqU[i] = 0.0d;
                }
                if (freqU[i] > 1.0d) {
                    freqU[i] = 1.0d;
                }
            }
            String tempString2 = String.valueOf(freqU[0]);
            for (i = 1; i < freqU.length; i++) {
                tempString2 = new StringBuilder(String.valueOf(tempString2)).append("").append(String.valueOf(freqU[i])).toString();
            }
            // frequency grows by FB per coefficient, accumulated by addition
            double freq = FB;
            // For each harmonic f = i·FB, sums the slope change at each interior breakpoint times
            // cos(2πf·v). The end-slope terms are then added, and the sum is divided by -2π²f².
            // This is the cosine transform of the piecewise-linear curve after integrating by
            // parts twice.
            for (i = 1; i < m; i++) {
                double subSumAll = 0.0d;
                for (int j = 1; j < freqU.length - 1; j++) {
                    k2 = (((freqU[j + 1] - freqU[j]) / (freqV[j + 1] - freqV[j])) - ((freqU[j] - freqU[j - 1]) / (freqV[j] - freqV[j - 1]))) * Math.cos(((freq * freqV[j]) * 2.0d) * Math.PI);
                    if (j == 1) {
                        subSumAll = k2 + subSumAll;
                    } else {
                        subSumAll += k2;
                    }
                }
                double slope = (freqU[freqU.length - 1] - freqU[freqU.length - 2]) / (freqV[freqU.length - 1] - freqV[freqU.length - 2]);
                double cA = subSumAll - slope * Math.cos(((freq * freqV[freqU.length - 1]) * 2.0d) * Math.PI);
                if (freqV[0] >= 0.001d) {
                    slope = (freqU[1] - freqU[0]) / (freqV[1] - freqV[0]);
                    cA += slope * Math.cos(((freq * freqV[0]) * 2.0d) * Math.PI);
                } else {
                    cA += 2.0d * slope;
                }
                retArray[i + (m - 1)] = (-cA) / ((Math.pow(freq, 2.0d) * 2.0d) * Math.pow(Math.PI, 2.0d));
                freq += FB;
            }
            // centre coefficient: twice the trapezoidal area under the curve
            double area = 0.0d;
            // Example: V = [1, 2, 3], U = [0, 1, 0] gives area 0.5 + 0.5 = 1, so the centre tap is
            // 2.
            for (i = 1; i < freqU.length; i++) {
                area += (freqV[i] - freqV[i - 1]) * (freqU[i] + freqU[i - 1]) / 2.0d;
            }
            retArray[m - 1] = 2.0d * area;
            // Mirrors the upper half onto the lower, giving a symmetric array. An even order
            // overruns the upper index and returns null.
            for (i = 1; i < m; i++) {
                retArray[(m - 1) - i] = retArray[(m - 1) + i];
            }
            return retArray;
        } catch (Exception e) {
            return null;
        }
    }

    public static void normalize(double[] coeffs) {
        // Works in place. If maxWithAbs returns 0, every entry becomes NaN or infinite.
        double maxAbs = MathUtils.maxWithAbs(coeffs, true);
        for (int i = 0; i < coeffs.length; i++) {
            coeffs[i] = coeffs[i] / maxAbs;
        }
    }

    public static double[] rotatePhase(double[] coeffs, double phasePrime) {
        // A zero phase returns the caller's own array, while any other phase returns a new one.
        if (phasePrime == 0.0d) {
            return coeffs;
        }
        double[] tmp = SwingUtils.copyPrimitiveDoubles(coeffs);
        double[] tmp2 = applyHilbert(tmp);
        // The result is cos(-φ)·x - sin(-φ)·H(x). At 90° this is about H(x), and at 180° it is -x.
        double phaseRadians = (-phasePrime) * Math.PI / 180.0d;
        double sinPhase = Math.sin(phaseRadians);
        double cosPhase = Math.cos(phaseRadians);
        double[] retArray = new double[tmp.length];
        for (int i = 0; i < tmp.length; i++) {
            retArray[i] = (cosPhase * tmp[i]) - (sinPhase * tmp2[i]);
        }
        return retArray;
    }

    private static double[] applyHilbert(double[] x) {
        double[] retArray = new double[x.length];
        // A kernel length of 2n + 2 puts its centre at index n, and convolve reads at most index
        // 2n - 1.
        int L = (x.length * 2) + 2;
        double[] kernelBuffer = new double[L];
        double[] h = hilbertKernel(L);
        return convolve(x, h);
    }

    private static double[] convolve(double[] x, double[] h) {
        double[] retArray = new double[x.length];
        // Output i pairs x[k] with kernel tap k + 1 + i, so the kernel must have at least
        // 2·x.length entries.
        for (int i = 0; i < x.length; i++) {
            double weightedSum = 0.0d;
            for (int k = 0; k < x.length; k++) {
                weightedSum += x[k] * h[(k + 1) + i];
            }
            retArray[i] = weightedSum;
        }
        return retArray;
    }

    private static double[] hilbertKernel(int filterOrder) {
        double[] retArray = new double[filterOrder];
        // Filled only at odd offsets from mid, with ±(2/π)/k; mid itself and even offsets stay 0.
        // Example: filterOrder 10 gives mid 4, [3] = 2/π, [5] = -2/π, [1] = 2/(3π) and [7] =
        // -2/(3π).
        int mid = (filterOrder / 2) - 1;
        int k = 1;
        while (k <= mid) {
            double temp = 0.6366197723675814d / ((double) k);
            retArray[mid - k] = temp;
            retArray[mid + k] = -temp;
            k += 2;
        }
        return retArray;
    }

    public static void applyTaperWindow(double[] taper_coeffs) {
        try {
            // Both ends are scaled by (i+1)/rampLength, so the innermost ramp tap keeps factor 1.
            // For length 8, rampLength is 3 and the factors are 1/3, 2/3 and 1 on indices 0–2 and
            // on 7–5.
            int rampLength = (taper_coeffs.length / 4) + 1;
            for (int i = 0; i < rampLength; i++) {
                double ramp = Double.valueOf(((double) i) + 1.0d).doubleValue() / Double.valueOf(rampLength).doubleValue();
                taper_coeffs[taper_coeffs.length - i - 1] = taper_coeffs[taper_coeffs.length - i - 1] * ramp;
                taper_coeffs[i] = taper_coeffs[i] * ramp;
            }
        } catch (Exception e) {
            // null or empty input is left untouched
        }
    }

    public static void balanceSigns(double[] coeffs) {
        double positiveSum = 0.0d;
        double negativeSum = 0.0d;
        // Zero entries fall into the negative sum but add nothing.
        for (int i2 = 0; i2 < coeffs.length; i2++) {
            if (coeffs[i2] > 0.0d) {
                positiveSum += coeffs[i2];
            } else {
                negativeSum += coeffs[i2];
            }
        }
        negativeSum = Math.abs(negativeSum);
        // Scales negatives so their total magnitude equals the positive total. [4, -1, -1] has
        // fraction 2 and becomes [4, -2, -2], which sums to 0. With no negative entries nothing
        // changes.
        double fraction = positiveSum / negativeSum;
        for (int i = 0; i < coeffs.length; i++) {
            if (coeffs[i] < 0.0d) {
                coeffs[i] = coeffs[i] * fraction;
            }
        }
    }
}
