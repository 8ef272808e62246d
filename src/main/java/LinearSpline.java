/**
 * Maps between positions and sample values of a piecewise-linear curve whose samples are spaced
 * step apart. interpolateAt works forward: it picks a segment by dividing x by step and blends
 * that segment's two end samples, extending the last segment past the end. valueAt works backward:
 * searchSegment walks samples assumed to be ascending until one reaches x, then returns the
 * matching position.
 */
public class LinearSpline {
    double[] values;
    double step;

    public LinearSpline(double[] vals, double delta) {
        this.values = vals;
        this.step = delta;
    }

    public double valueAt(double x) {
        return searchSegment(x, values, 0);
    }

    public double interpolateAt(double x) {
        // The cast truncates toward zero: x=2.5 with step 1 gives boundary 2, blending values[2]
        // and values[3] with weight 0.5.
        int boundary = ( int )( x / step );
        int ctrl = ControlFlags.getOffset();

        if ( boundary < 0 )
        {
            boundary = 0;
            if ( ctrl != 0 )
            {
                return values[boundary];
            }
        }
        if ( boundary >= values.length - 1 )
        {
            double valLast = values[values.length - 1];
            if ( values.length < 2 )
                return valLast;
            double valPrev = values[values.length - 2];
            // Past the last sample, the final segment's slope continues: values {0,10}, step 1,
            // x=3 gives 30.
            return valPrev + ( valLast - valPrev ) * ( x - ( values.length - 2 ) * step ) / step;
        }
        return values[boundary] + ( values[boundary + 1] - values[boundary] ) * ( x - boundary * step ) / step;
    }

    private double searchSegment(double x, double[] arr, int startIndex) {
        int ctrl = ControlFlags.getCoordinate();

        int i = startIndex + 1;
        if (arr.length < 2)
            return 0;
        // 标志非零时第一段不做边界检查
        boolean checkBounds = ctrl == 0;
        while (true) {
            double lowerBound;
            if (checkBounds && i >= arr.length) {
                lowerBound = arr[arr.length - 2];
                if (ctrl == 0) {
                    double last = arr[arr.length - 1];
                    // When the walk passes the last sample, x is placed by extending the final
                    // segment.
                    return (arr.length - 2) * step + step * (x - lowerBound) / (last - lowerBound);
                }
            } else {
                lowerBound = arr[i - 1];
            }
            double upperBound = arr[i];
            double segmentStart = (i - 1) * step;
            // Example: arr {0,10,20}, step 2, x=15: 10<15 moves on, then 20>=15 gives
            // 2+2*(5/10)=3.
            if (upperBound >= x) {
                return segmentStart + step * (x - lowerBound) / (upperBound - lowerBound);
            }
            if (i > 0 && upperBound == 0.0D) {
                return segmentStart;
            }
            i++;
            checkBounds = true;
        }
    }
}
