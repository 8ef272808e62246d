/*
 * Holds fixed AWT colors and a 48-color palette laid out as six rows of eight, where index = row *
 * 8 + column and column 0 is the gray. nearestIndex maps any color to the palette index with the
 * smallest summed channel difference. palette is a public static array, so replacing its entries
 * changes what nearestIndex returns.
 */
import java.awt.Color;

// Color constants + a 48-entry palette (6 rows of 8: a gray followed by seven hues, from light to dark)
// + a nearest-palette-index helper.
public class ColorPalette2 {

    public static Color blue = new Color(0, 0, 204);

    /**
     * Same RGB value as brightGreen.
     */
    public static Color green = new Color(0, 204, 0);

    public static Color orange = new Color(204, 153, 0);

    public static Color brightGreen = new Color(0, 204, 0);

    public static Color red = new Color(204, 0, 0);

    public static Color magenta = new Color(204, 0, 204);

    public static Color darkGreen = new Color(0, 128, 0);

    public static Color[] palette;

    static {
        // The first row holds pastels built from 0xFF and 0x7F. The hue channels in the later rows
        // step down through 0xFF, 0xCC, 0x99, 0x7F and 0x4C, while the grays go from white to
        // black.
        palette = new Color[]{
            new Color(0xFF, 0xFF, 0xFF), new Color(0xFF, 0x7F, 0x7F),
            new Color(0xFF, 0xBF, 0x7F), new Color(0xFF, 0xFF, 0x7F),
            new Color(0x7F, 0xFF, 0x7F), new Color(0x7F, 0xFF, 0xFF),
            new Color(0x7F, 0x7F, 0xFF), new Color(0xFF, 0x7F, 0xFF),

            new Color(0xD6, 0xD6, 0xD6), new Color(0xFF, 0x00, 0x00),
            new Color(0xFF, 0x7F, 0x00), new Color(0xFF, 0xE1, 0x00),
            new Color(0x00, 0xFF, 0x00), new Color(0x00, 0xFF, 0xFF),
            new Color(0x00, 0x00, 0xFF), new Color(0xFF, 0x00, 0xFF),

            new Color(0xAD, 0xAD, 0xAD), new Color(0xCC, 0x00, 0x00),
            new Color(0xCC, 0x66, 0x00), new Color(0xCC, 0xCC, 0x00),
            new Color(0x00, 0xCC, 0x00), new Color(0x00, 0xCC, 0xCC),
            new Color(0x00, 0x00, 0xCC), new Color(0xCC, 0x00, 0xCC),

            new Color(0x84, 0x84, 0x84), new Color(0x99, 0x00, 0x00),
            new Color(0x99, 0x4C, 0x00), new Color(0x99, 0x99, 0x00),
            new Color(0x00, 0x99, 0x00), new Color(0x00, 0x99, 0x99),
            new Color(0x00, 0x00, 0x99), new Color(0x99, 0x00, 0x99),

            new Color(0x5B, 0x5B, 0x5B), new Color(0x7F, 0x00, 0x00),
            new Color(0x7F, 0x3F, 0x00), new Color(0x7F, 0x7F, 0x00),
            new Color(0x00, 0x7F, 0x00), new Color(0x00, 0x7F, 0x7F),
            new Color(0x00, 0x00, 0x7F), new Color(0x7F, 0x00, 0x7F),

            new Color(0x00, 0x00, 0x00), new Color(0x4C, 0x00, 0x00),
            new Color(0x4C, 0x26, 0x00), new Color(0x4C, 0x4C, 0x00),
            new Color(0x00, 0x4C, 0x00), new Color(0x00, 0x4C, 0x4C),
            new Color(0x00, 0x00, 0x4C), new Color(0x4C, 0x00, 0x4C)
        };
    }

    /*
     * Returns the index in palette[] whose color is closest (Manhattan distance)
     * to the given color.
     */
    public static int nearestIndex(Color c) {
        // Starting from Double.MAX_VALUE ensures the first entry is taken, and the strict
        // less-than keeps the lowest index on ties. For example, (200,0,0) is 4 from index 17
        // (0xCC,0,0), 55 from index 9 and 47 from index 25, so 17 is returned.
        int best = 0;
        double bestDist = Double.MAX_VALUE;
        // c must be non-null; a null throws NullPointerException here.
        int r = c.getRed();
        int g = c.getGreen();
        int b = c.getBlue();

        for (int i = 0; i < palette.length; i++) {
            Color p = palette[i];
            double dist = Math.abs(p.getRed() - r)
                     + Math.abs(p.getGreen() - g)
                     + Math.abs(p.getBlue() - b);
            if (dist < bestDist) {
                best = i;
                bestDist = dist;
            }
        }
        return best;
    }
}
