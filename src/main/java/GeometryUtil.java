/*
 * Static drawing helpers with no state of their own: they offset a point by a polar distance for
 * rotated layouts, build a clamped alpha composite, pick a rounded axis step and build dashed
 * strokes from a style number. alphaComposite and niceStep also consult Theme.isActive.
 */
import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Point;

public class GeometryUtil {

    // All angles are in degrees.
    public static Point offsetPoint( Point p, double angle, double field ) {
        double x = p.getX( );
        double y = p.getY( );
        double a = Math.toRadians( angle );
        double xn = x + field * Math.cos( a );
        // To preserve standard mathematical orientation of y axis.
        double yn = y - field * Math.sin( a );
        return new Point( ( int ) xn, ( int ) yn );
    }

    /**
     * Clamps alpha into 0..1 before building a composite with rule 3, AlphaComposite.SRC_OVER;
     * values inside the range pass through unchanged.
     */
    public static AlphaComposite alphaComposite( float alpha ) {
        boolean ctw = Theme.isActive( );
        if ( alpha < 0.0F ) {
            alpha = 0.0F;
            if ( !ctw )
                return AlphaComposite.getInstance( 3 , alpha);	
        }
        if ( alpha > 1.0F ) {
            alpha = 1.0F;
        }
        return AlphaComposite.getInstance( 3 , alpha );	
    }

    /**
     * Tries each multiplier of the value's order of magnitude from smallest to largest and returns
     * the first step that fits into value no more than scalefactor whole times. If
     * orderOfMagnitude(73) gave 10 and scalefactor were 10, steps 0.01 to 5 fit 7300 down to 14
     * times and 10 fits 7 times, so 10 is returned. With Theme inactive, running out of
     * multipliers returns 0.
     */
    public static double niceStep(double value, int scalefactor)
    {
      boolean ctw = Theme.isActive();
      double magfactor = MathUtils.orderOfMagnitude(value);

      double[] magfactors = {0.001D, 0.002D, 0.005D, 0.010D, 0.020D, 0.05D, 0.1D, 0.2D, 0.5D, 1.0D, 2.0D, 5.0D, 10.0D, 20.0D, 50.0D, 100.0D, 500.0D, 1000.0D};
      int i = 0;
      boolean checkBound = !ctw;

      while (true)
      {
        double step;
        if (checkBound) {
          if (i < magfactors.length) {
            checkBound = false;
            continue;
          }
          step = 0.0D;
          if (!ctw) {
            return step;
          }
        } else {
          step = magfactors[i] * magfactor;
        }

        if ((int)(value / step) <= scalefactor) {
          return step;
        }

        i++;
        checkBound = true;
      }
    }

    /**
     * Style 1 gives a 10-on 3-off dash, 2 an even 3-on 3-off pattern, 3 a repeating 10, 3, 3, 10
     * pattern and any other value a solid stroke; the miter limit equals the width.
     */
    public static BasicStroke dashStroke( int style, int width ) {
        if ( style == 1 ) {
            return new BasicStroke( ( float ) width, BasicStroke.CAP_BUTT,
                    BasicStroke.JOIN_BEVEL, ( float ) width,
                    new float[]{10, 3}, 0 );

        } else if ( style == 2 ) {
            return new BasicStroke( ( float ) width, BasicStroke.CAP_BUTT,
                    BasicStroke.JOIN_BEVEL, ( float ) width,
                    new float[]{3, 3}, 0 );

        } else if ( style == 3 ) {
            return new BasicStroke( ( float ) width, BasicStroke.CAP_BUTT,
                    BasicStroke.JOIN_BEVEL, ( float ) width,
                    new float[]{10, 3, 3, 10}, 0 );

        } else {
            return new BasicStroke( width );
        }
    }
}
