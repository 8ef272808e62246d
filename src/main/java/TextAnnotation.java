/*
 * Lays out and paints one text label on a Graphics2D. loadAttributes fills the style fields from a
 * Hashtable, using entries of the static strings table as keys and fallbacks. It must run before
 * draw, because the font setup calls fontStyle.equals and the alignment reads hAlign and vAlign.
 * draw shrinks the font through prepareFont until the measured text fits maxWidth by maxHeight,
 * rotates it by angle and builds a padded outline around it. It then paints background, text,
 * border and selection marks, leaving outline, bounds, font, currentSize and drawn for callers.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.Hashtable;

public class TextAnnotation {

    /**
     * Compared against entries of strings in draw: one value shifts the anchor back by the full
     * text width, another by half of it, and any other value keeps pp as the starting corner.
     */
    public String hAlign;
    /**
     * One matching value moves the box up by half the text height and another by the full height,
     * measured perpendicular to the text direction.
     */
    public String vAlign;
    /**
     * Rotation in degrees, counterclockwise on screen like GeometryUtil.offsetPoint; 0 leaves the
     * font without a transform.
     */
    private double angle;
    private String fontFamily;
    public double fontSize;
    public Color color;
    public String fontStyle;
    private String borderStyle;
    private Color borderColor;
    private int lineStyle;
    private int lineWidth;
    private String backgroundMode;
    private Color backgroundColor;
    private boolean superscript;
    private boolean subscript;

    public GeneralPath outline;
    public Rectangle bounds;
    public java.awt.Font font;
    /**
     * Built fresh by each prepareFont call; draw then adds a TRANSFORM entry to the last map
     * before creating the painted font.
     */
    private Hashtable fontAttributes;
    /**
     * Upper limits in the same units as the measured textWidth and textHeight; draw keeps
     * shrinking the font until a measurement fits both.
     */
    public float maxWidth = 10000;
    public float maxHeight = 10000;
    /**
     * Size left after the shrink loop, one point below the size last passed to prepareFont,
     * because the loop steps down before it checks the measurement.
     */
    public float currentSize;
    public float textWidth;
    public float textHeight;
    /**
     * Set false at the start of draw and true only on its last line, so it stays false when draw
     * returns early because the text could not be shrunk to fit.
     */
    public boolean drawn = false;

    public TextAnnotation( ) {
        outline = new GeneralPath( );
    }

    /**
     * Builds a new attribute map from fontFamily, fontStyle, size and the script flags and sets
     * the resulting Font on g2. It stores the measured text size in textHeight and textWidth, and
     * draw relies on both the measurement and the map left in fontAttributes.
     */
    private void prepareFont( Graphics2D g2, String text, float size ) {
        boolean ctw = Theme.isEnabled( );
        fontAttributes = new Hashtable( );
        fontAttributes.put( TextAttribute.FAMILY, fontFamily );

        // Two fontStyle values select bold weight and two select oblique posture; the later check
        // resets both to regular when it matches, overriding earlier entries.
        if ( fontStyle.equals( strings[8] )
                || fontStyle.equals( strings[29] ) ) {
            fontAttributes.put( TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD );
        }

        if ( fontStyle.equals( strings[32] )
                || fontStyle.equals( strings[3] ) ) {
            fontAttributes.put( TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE );
        }

        if ( fontStyle.equals( strings[9] ) ) {
            fontAttributes.put( TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR );
            fontAttributes.put( TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR );
        }
        fontAttributes.put( TextAttribute.SIZE, size );

        // When both script flags are set and Theme is enabled only superscript is kept; otherwise
        // the subscript put replaces the superscript entry.
        if ( superscript ) {
            fontAttributes.put( TextAttribute.SUPERSCRIPT, TextAttribute.SUPERSCRIPT_SUPER );
        }
        if ( subscript && ( !superscript || !ctw ) ) {
            fontAttributes.put( TextAttribute.SUPERSCRIPT, TextAttribute.SUPERSCRIPT_SUB );
        }

        font = new java.awt.Font( fontAttributes );
        g2.setFont( font );

        FontRenderContext frc = g2.getFontRenderContext( );
        font.getLineMetrics( text, frc );
        frc = g2.getFontRenderContext( );
        LineMetrics lm = font.getLineMetrics( text, frc );
        // Height is the full line height including leading; width comes from the string bounds for
        // this render context.
        textHeight = ( lm.getAscent( ) + lm.getDescent( ) + lm.getLeading( ) );
        textWidth = ( float ) font.getStringBounds( text, frc ).getWidth( );
    }

    /**
     * Reads every style field through SwingUtils, passing a fallback value with each key, such as
     * 12.0 for the font size and black for the text colour.
     */
    public void loadAttributes( Hashtable hash ) {
        hAlign = SwingUtils.getString( hash, strings[30], strings[12] );
        vAlign = SwingUtils.getString( hash, strings[20], strings[12] );
        angle = SwingUtils.getDouble( hash, strings[27], 0.0 );
        fontFamily = SwingUtils.getString( hash, strings[28], strings[7] );
        fontSize = SwingUtils.getDouble( hash, strings[6], 12.0 );
        color = SwingUtils.getColor( hash, strings[25], Color.BLACK );
        // A matching value under this key overrides the colour read just above with black.
        if ( SwingUtils.getString( hash, strings[10], strings[1] ).equals( strings[15] ) ) {
            color = Color.black;
        }
        fontStyle = SwingUtils.getString( hash, strings[0], strings[16] );
        borderStyle = SwingUtils.getString( hash, strings[26], strings[4] );
        lineStyle = SwingUtils.getInteger( hash, strings[17], 0 );
        borderColor = SwingUtils.getColor( hash, strings[22], Color.BLACK );
        lineWidth = SwingUtils.getInteger( hash, strings[18], 0 );
        backgroundMode = SwingUtils.getString( hash, strings[13], strings[21] );
        backgroundColor = SwingUtils.getColor( hash, strings[5], Color.WHITE );
        superscript = SwingUtils.getBoolean( hash, strings[31], false );
        subscript = SwingUtils.getBoolean( hash, strings[14], false );
    }

    /**
     * The text baseline ends up at the lower-left corner of the computed box; pp is the anchor
     * that hAlign and vAlign shift from.
     */
    public void draw( String text, Point pp, Graphics2D g2, boolean selected ) {
        drawn = false;

        boolean ctw = Theme.isEnabled( );
        // Starting both measurements above their limits makes the first pass call prepareFont
        // rather than accept values left over from an earlier draw.
        textWidth = maxWidth + 1;
        textHeight = maxHeight + 1;
        currentSize = ( float ) fontSize;

        // First resize font until size is acceptable. Do not decrease
        // font size below 8 points, nor below a smaller set size
        boolean checkSize = ctw;
        // With Theme enabled, each pass measures at currentSize, then steps down one point,
        // breaking once that measurement fits both limits. For fontSize 12 and text too wide at
        // every size, the measurements run 12 down to 8. Then 7 is measured, and since 7 is below
        // min(8, 12) draw returns without painting; for fontSize 6 the floor is 6 instead.
        while ( true ) {
            if ( checkSize ) {
                if ( textWidth > maxWidth ) {
                    checkSize = false;
                    continue;
                }
                if ( ctw ) {
                    if ( !( textHeight > maxHeight ) ) {
                        break;
                    }
                    checkSize = false;
                    continue;
                }
                if ( !( textHeight >= maxHeight ) ) {
                    return;
                }
            } else {
                prepareFont( g2, text, currentSize );
                if ( currentSize < Math.min( 8, fontSize ) ) {
                    return;
                }
            }
            currentSize -= 1;
            checkSize = true;
        }

        // The angle is negated because Java2D turns positive angles clockwise on a y-down screen,
        // while angle here is counterclockwise.
        if ( angle != 0 ) {
            AffineTransform tx =
                    AffineTransform.getRotateInstance( -Math.toRadians( angle ) );
            fontAttributes.put( TextAttribute.TRANSFORM, tx );
        }

        SwingUtils.getDouble( fontAttributes, strings[23], -99.0 );

        // The font is rebuilt from the map so the rotation applies; textWidth and textHeight still
        // hold the unrotated measurement used for the layout below.
        g2.setFont( new java.awt.Font( fontAttributes ) );

        // For angle 0, anchor (100, 50), textWidth 40 and textHeight 10, the full-width hAlign
        // value moves bp to (60, 50), and the full-height vAlign value then moves it to (60, 40).
        Point bp = pp;

        if ( hAlign.equals( strings[11] ) ) {
            bp = GeometryUtil.offsetPoint( pp, angle, -textWidth );
        }
        if ( ( !ctw || !hAlign.equals( strings[11] ) ) && hAlign.equals( strings[24] ) ) {
            bp = GeometryUtil.offsetPoint( pp, angle, -textWidth / 2 );
        }

        if ( vAlign.equals( strings[12] ) ) {
            bp = GeometryUtil.offsetPoint( bp, angle - 90, -textHeight / 2 );
        }
        if ( ( !ctw || !vAlign.equals( strings[12] ) ) && vAlign.equals( strings[19] ) ) {
            bp = GeometryUtil.offsetPoint( bp, angle - 90, -textHeight );
        }

        // p1 lies textWidth along the text direction from bp, p2 lies textHeight perpendicular to
        // it (below bp at angle 0) and p3 completes the box opposite bp.
        Point p1 = GeometryUtil.offsetPoint( bp, angle, textWidth );
        Point p2 = GeometryUtil.offsetPoint( bp, angle - 90, textHeight );
        Point p3 = GeometryUtil.offsetPoint( p2, angle, textWidth );

        // On each side the corner further down on screen carries the baseline
        Point lowerLeft;
        Point upperLeft;
        // At angle 0 p2 is below bp and becomes lowerLeft; at 180 degrees bp is the lower one, and
        // with Theme enabled the roles swap.
        if ( ctw && bp.y > p2.y ) {
            lowerLeft = bp;
            upperLeft = p2;
        } else {
            lowerLeft = p2;
            upperLeft = bp;
        }
        Point lowerRight;
        Point upperRight;
        if ( ctw && p1.y > p3.y ) {
            lowerRight = p1;
            upperRight = p3;
        } else {
            lowerRight = p3;
            upperRight = p1;
        }
        // The outline is padded 2 pixels outward on the left, right and bottom edges while the top
        // keeps the corner y values, so lowerLeft (60, 50) starts the path at (58, 52).
        int p = 2;
        outline.reset( );
        outline.moveTo( lowerLeft.x - p, lowerLeft.y + p );
        outline.lineTo( lowerRight.x + p, lowerRight.y + p );
        outline.lineTo( upperRight.x + p, upperRight.y );
        outline.lineTo( upperLeft.x - p, upperLeft.y );
        outline.lineTo( lowerLeft.x - p, lowerLeft.y + p );
        outline.closePath( );

        // The background is filled before the text so the glyphs land on top of it.
        if ( backgroundMode.equals( strings[2] ) ) {
            g2.setPaint( backgroundColor );
            g2.fill( outline );
        }

        g2.setPaint( color );
        g2.drawString( text, lowerLeft.x, lowerLeft.y );

        if ( borderStyle.equals( strings[1] ) ) {
            g2.setPaint( borderColor );
            // Adding one turns a lineWidth of 0 into a 1-pixel stroke; with Theme enabled, styles
            // 1 to 3 use the same dash patterns as GeometryUtil.dashStroke.
            float width = lineWidth + 1.0F;
            BasicStroke b;
            if ( ctw && lineStyle == 1 ) {
                b = new BasicStroke( width, BasicStroke.CAP_BUTT,
                        BasicStroke.JOIN_BEVEL, width,
                        new float[]{10, 3}, 0 );
            } else if ( ctw && lineStyle == 2 ) {
                b = new BasicStroke( width, BasicStroke.CAP_BUTT,
                        BasicStroke.JOIN_BEVEL, width,
                        new float[]{3, 3}, 0 );
            } else if ( ctw && lineStyle == 3 ) {
                b = new BasicStroke( width, BasicStroke.CAP_BUTT,
                        BasicStroke.JOIN_BEVEL, width,
                        new float[]{10, 3, 3, 10}, 0 );
            } else {
                b = new BasicStroke( width );
            }
            g2.setStroke( b );
            g2.draw( outline );
        }

        // Selection adds a thin gray outline and a 6 by 6 square centred on each of the four
        // corners.
        if ( selected ) {
            g2.setPaint( Color.gray );
            g2.setStroke( new BasicStroke( 1 ) );
            g2.draw( outline );

            g2.setColor( Color.black );

            g2.fill( new Rectangle2D.Double( lowerLeft.x - 3, lowerLeft.y - 3, 6, 6 ) );
            g2.fill( new Rectangle2D.Double( lowerRight.x - 3, lowerRight.y - 3, 6, 6 ) );
            g2.fill( new Rectangle2D.Double( upperLeft.x - 3, upperLeft.y - 3, 6, 6 ) );
            g2.fill( new Rectangle2D.Double( upperRight.x - 3, upperRight.y - 3, 6, 6 ) );
        }

        // Resets stroke and paint so later drawing on the same Graphics2D starts from defaults.
        g2.setStroke( new BasicStroke( ) );
        g2.setPaint( Color.black );
        // bounds takes the leftmost left corner and the topmost upper corner with the unrotated
        // text size truncated to int, which gives (60, 40, 40, 10) in the example above.
        bounds = new Rectangle( Math.min( lowerLeft.x, upperLeft.x ), Math.min( upperLeft.y, upperRight.y ), ( int ) textWidth, ( int ) textHeight );
        drawn = true;
    }

    /**
     * Table of attribute keys, fallback values and style names that the rest of the class reads by
     * index; it is filled once in the static initializer.
     */
    private static final String[] strings;

    static {
        // Every slot starts as a non-null string, so lookups stay valid for slots the loop does
        // not fill.
        String[] decoded = new String[33];
        java.util.Arrays.fill(decoded, "");
        String data = "";
        int dataLength = data.length( );
        int chunkLength = 9;
        int seed = 113;
        boolean secondTable = false;
        int pos = -1;
        int index = 0;
        // Each pass takes one chunk of data starting at pos, transforms it character by character
        // and interns the result into the next slot.
        while ( dataLength > 0 ) {
            pos++;
            char[] charArray = data.substring( pos, pos + chunkLength ).toCharArray( );
            int j = 0;
            do {
                int mask;
                // The mask cycles every seven characters and is XORed with seed before it is
                // applied to the character.
                switch ( j % 7 ) {
                case 0:
                    mask = 112;
                    break;
                case 1:
                    mask = 35;
                    break;
                case 2:
                    mask = 80;
                    break;
                case 3:
                    mask = 45;
                    break;
                case 4:
                    mask = 18;
                    break;
                case 5:
                    mask = 116;
                    break;
                default:
                    mask = 34;
                    break;
                }
                charArray[ j ] = ( char ) ( charArray[ j ] ^ ( seed ^ mask ) );
                j++;
            } while ( j < charArray.length );
            decoded[ index++ ] = ( new String( charArray ) ).intern( );
            pos += chunkLength;
            // The character right after a chunk holds the length of the following chunk, and the
            // next pass skips it through the pos increment.
            if ( pos < dataLength ) {
                chunkLength = data.charAt( pos );
            } else if ( !secondTable ) {
                secondTable = true;
                data = "";
                dataLength = data.length( );
                chunkLength = 11;
                seed = 26;
                pos = -1;
            } else {
                break;
            }
        }

        strings = decoded;
    }
}
