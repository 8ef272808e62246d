import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.geom.GeneralPath;
import java.util.Hashtable;

import javax.swing.JPanel;

/**
 * A panel with two plot sections: an area graph on top and marks below.
 */
public class GraphPanel3 extends JPanel {

    SettingsDialog2 model;

    double[] curveValues;

    double[] markValues;

    double[] timeValues;

    int count = 120;

    Hashtable settings;

    double xMin;

    double xMax;

    boolean autoScale;

    double yMax = 0.0;

    double yMin = 1.0;

    double altMax = -1.0;

    double altMin = 1.0;

    int plotWidth = 400;

    int plotHeight = 400;

    int marginLeft = 35;

    // Top and bottom panels
    int topY = 20;

    int lowerTop = 20;

    int gap = 10;

    int topHeight = 20;

    int marginRight = 10;

    int lowerHeight = 35;

    // Hit detection rectangles
    Rectangle topBox;

    Rectangle bottomBox;

    // Mouse hover state
    String hoverTarget = null;

    private static final String[] strings;

    // Decodes the packed label and key strings
    static {
        String[] decoded = new String[47];
        java.util.Arrays.fill(decoded, "");
        int filled = 0;
        String packed = "";
        int packedLength = packed.length();
        char partLength = '\b';
        int pos = -1;
        int seed = 104;
        boolean lastPart = false;
        while (packedLength > 0) {
            pos++;
            char[] chars = packed.substring(pos, pos + partLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 15;
                        break;
                    case 1:
                        mask = 40;
                        break;
                    case 2:
                        mask = 113;
                        break;
                    case 3:
                        mask = 9;
                        break;
                    case 4:
                        mask = 65;
                        break;
                    case 5:
                        mask = 88;
                        break;
                    default:
                        mask = 118;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (seed ^ mask));
                index++;
            } while (index < chars.length);
            decoded[filled++] = new String(chars).intern();
            pos += partLength;
            if (pos < packedLength) {
                partLength = packed.charAt(pos);
                continue;
            }
            if (lastPart) {
                break;
            }
            lastPart = true;
            packed = "";
            packedLength = packed.length();
            partLength = '\b';
            pos = -1;
            seed = 16;
        }
        strings = decoded;
    }

    /**
     * Constructor
     *
     * @param model the owner passed to the settings dialog
     */
    public GraphPanel3(SettingsDialog2 model) {
        this.model = model;
        try {
            addListeners();
        } catch (Exception e) {
        }
    }

    private void addListeners() {
        addMouseListener(new GraphPanelMouseListener(this));
        addMouseMotionListener(new MotionListener(this));
    }

    /**
     * @param p
     *            a cursor position in the panel
     * @return a String to describe where the cursor is, or null
     */
    private String areaAt(Point p) {
        String result = null;
        if (topBox.contains(p) || bottomBox.contains(p)) {
            result = strings[20];
        }
        return result;
    }

    /**
     * Update the cursor shape and tooltip according to where in the window it
     * is
     */
    private void updateCursor() {
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        setToolTipText("");
        if (hoverTarget != null) {
            if (hoverTarget.equals(strings[16])) {
                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                setToolTipText(strings[35]);
            }
        }

    }

    /**
     * Receiver for new data and settings
     *
     * @param curveValues
     *            the values of the area graph
     * @param markValues
     *            the values of the marks in the lower section
     * @param timeValues
     *            the x values of both series
     * @param count
     *            x value of the red line
     * @param settings
     *            a Hashtable that specifies the graph preferences
     */
    public void setData(double[] curveValues, double[] markValues,
                        double[] timeValues, int count, Hashtable settings) {
        this.curveValues = curveValues;
        this.markValues = markValues;
        this.timeValues = timeValues;
        this.count = count;
        this.settings = settings;
        autoScale = SwingUtils.getBoolean(settings, strings[22], Boolean.valueOf(true));
        if (autoScale) {
            xMin = MathUtils.roundToStep(MathUtils.min(timeValues), 1, false);
            xMax = MathUtils.roundToStep(MathUtils.max(timeValues), 1, true);
        } else {
            xMin = SwingUtils.getDouble(settings, strings[8], Double.valueOf(0.0));
            xMax = SwingUtils.getDouble(settings, strings[43], Double.valueOf(120.0));
            xMin = MathUtils.roundToStep(xMin, 1.0, false);
            xMax = MathUtils.roundToStep(xMax, 1.0, true);
        }
        repaint();
    }

    /**
     * Repaint when the panel changes size
     * @param event
     *            the ComponentEvent to handle
     */
    @Override
    protected void processComponentEvent(ComponentEvent event) {
        super.processComponentEvent(event);
        repaint();
    }

    /**
     * Call paintComponent() in the superclass
     *
     * @param g
     *            the target graphics context
     */
    protected void paintBase(Graphics g) {
        super.paintComponent(g);
    }

    /**
     * Compute x-, y-coordinates and dimensions of plot areas
     */
    private void layoutBounds() {

        Dimension dim = getSize();
        plotWidth = dim.width - marginLeft - marginRight;

        plotHeight = (dim.height - topHeight - lowerHeight - gap) / 2;

        topY = topHeight;
        lowerTop = topY + plotHeight + gap;

        topBox = new Rectangle(marginLeft, 1, plotWidth, topHeight);
        bottomBox = new Rectangle(marginLeft, lowerTop + plotHeight, plotWidth,
                lowerHeight);

    }

    /**
     * Draw the graphs (calls drawGrid() and drawCurve() below)
     *
     * @param g
     *            the target graphics context
     */
    @Override
    public void paintComponent(Graphics g) {
        paintBase(g);
        Graphics2D g2 = (Graphics2D)g;
        layoutBounds();
        try {
            drawGrid(g2);
            // Draw the area graph on the top section and the marks below
            drawCurve(g2);
        } catch (Exception e) {
        }
    }

    /**
     * Draw the line graph on the top section
     *
     * @param g2
     *            the target graphics context
     */
    private void drawCurve(Graphics2D g2) {
        GeneralPath path = new GeneralPath();
        path.moveTo(toPixelX(xMin), toPixelY(yMax));
        for (int i = 0; i < curveValues.length; i++) {
            if (timeValues[i] >= xMin) {
                if (timeValues[i] <= xMax) {
                    path.lineTo(toPixelX(timeValues[i]), toPixelY(curveValues[i]));
                }
            }
        }
        path.lineTo(toPixelX(xMax), toPixelY(yMax));

        g2.setPaint(Color.black);
        g2.setStroke(new BasicStroke(1.0F));

        // Fill the area half transparent
        g2.setComposite(GeometryUtil.alphaComposite(0.5F));
        g2.fill(path);
        g2.setComposite(GeometryUtil.alphaComposite(1.0F));

        g2.setPaint(Color.BLACK);

        // draw the marks in the lower section

        int tH = plotHeight / 50;
        tH = tH < 8 ? 8 : tH;

        for (int i = 0; i < markValues.length; i++) {
            if (timeValues[i] > xMax) {
                break;
            }
            if (timeValues[i] < xMin) {
                continue;
            }
            int xVal = toPixelX(timeValues[i]);
            int yVal = toPixelZ(markValues[i]);
            g2.drawLine(xVal, yVal - tH / 2, xVal, yVal + tH / 2);
        }
    }

    /**
     * Draw the graph grids on both top and bottom graph sections
     *
     * @param g2
     *            the target graphics context
     */
    public void drawGrid(Graphics2D g2) {
        g2.setPaint(Color.WHITE);
        g2.fillRect(marginLeft, topY, plotWidth, plotHeight);
        g2.setPaint(Color.black);
        g2.setStroke(new BasicStroke(1.0F));
        g2.drawRect(marginLeft, topY, plotWidth, plotHeight);

        g2.setPaint(Color.WHITE);
        g2.fillRect(marginLeft, lowerTop, plotWidth, plotHeight);
        g2.setPaint(Color.black);
        g2.setStroke(new BasicStroke(1.0F));
        g2.drawRect(marginLeft, lowerTop, plotWidth, plotHeight);

        // Draw the X-axis in top an bottom each graph
        TextAnnotation n = new TextAnnotation();
        n.loadAttributes(xAxisStyle());

        TextAnnotation vertAnnot = new TextAnnotation();
        vertAnnot.loadAttributes(xAxisStyleAlt());

        double xAxisIncrement = GeometryUtil.niceStep(Math.abs(xMax - xMin),
                20);

        for (double i = xMin; i <= xMax + xAxisIncrement / 100.0; i += xAxisIncrement) {
            String s = SwingUtils.formatDecimal(i, 0);
            n.draw(s, new Point(toPixelX(i), topY - 2), g2, false);
            vertAnnot.draw(s, new Point(toPixelX(i),
                    lowerTop + plotHeight + 2), g2, false);
            if (i > xMin && i < xMax) {
                g2.setColor(Color.LIGHT_GRAY);
                g2.setStroke(new BasicStroke(1.0F));
                g2.drawLine(toPixelX(i), topY, toPixelX(i), lowerTop + plotHeight);
            }
        }

        n = new TextAnnotation();
        n.loadAttributes(zAxisStyle());

        double yAxisIncrement = GeometryUtil.niceStep(Math.abs(yMin - yMax),
                5);
        for (double i = yMax; i <= yMin + yAxisIncrement / 100.0; i += yAxisIncrement) {
            n.draw(SwingUtils.formatDecimal(i, 1), new Point(
                    marginLeft - 2, toPixelY(i)), g2, false);
            if (i > yMax && i < yMin) {
                // do not print 0 line
                g2.setColor(Color.LIGHT_GRAY);
                g2.setStroke(new BasicStroke(1.0F));
                g2.drawLine(marginLeft, toPixelY(i), marginLeft + plotWidth,
                        toPixelY(i));
            }
        }

        // Labels and zero line of the lower section
        n = new TextAnnotation();
        n.loadAttributes(zAxisStyle());
        Point pt = new Point(marginLeft - 2, lowerTop + 5);
        n.draw("" + SwingUtils.getString(settings, strings[18], strings[5]), pt, g2, false);
        n.draw("", new Point(marginLeft - 2, lowerTop + plotHeight / 2), g2, false);
        pt = new Point(marginLeft - 2, lowerTop + plotHeight - 5);
        n.draw("" + SwingUtils.getString(settings, strings[46], strings[27]), pt, g2, false);
        g2.setColor(Color.LIGHT_GRAY);
        g2.setStroke(new BasicStroke(1.0F));
        g2.drawLine(marginLeft, toPixelZ(0.0), marginLeft + plotWidth, toPixelZ(0.0));

        n = new TextAnnotation();
        n.loadAttributes(yAxisStyle());
        pt = new Point(marginLeft + plotWidth / 2, lowerTop
                + plotHeight + 15);
        n.draw(strings[13], pt, g2, false);

        n = new TextAnnotation();
        n.loadAttributes(verticalAxisStyle());
        pt = new Point(marginLeft - 30, topY + plotHeight / 2);
        n.draw(strings[26], pt, g2, false);

        n = new TextAnnotation();
        n.loadAttributes(verticalAxisStyle());
        pt = new Point(marginLeft - 30, lowerTop + plotHeight / 2);
        n.draw(strings[37], pt, g2, false);

        g2.setStroke(GeometryUtil.dashStroke(2, 2));
        g2.setColor(Color.RED);

        // draw red line at the count time
        int rV = toPixelX(count);
        g2.drawLine(rV, topY, rV, topY + plotHeight);
        g2.drawLine(rV, lowerTop, rV, lowerTop + plotHeight);

        g2.setStroke(new BasicStroke(1.0F));
        g2.setColor(Color.BLACK);

    }

    /**
     * Initialize and show the settings dialog box
     */
    private void editSettings() {
        SettingsDialog dlg = new SettingsDialog(model);
        settings.put(strings[28], xMin);
        settings.put(strings[24], xMax);
        dlg.setValues(settings);
        dlg.setVisible(true);
        if (dlg.confirmed) {
            settings = dlg.getValues();
            setData(curveValues, markValues, timeValues, count, settings);
        }
    }

    // conversions
    /**
     * @param x
     *            the x value
     * @return pixel coordinate on the x-axis
     */
    public int toPixelX(double x) {
        return marginLeft + (int)((x - xMin) * plotWidth / (xMax - xMin));
    }

    /**
     * @param y
     *            the level coordinate in the top section
     * @return pixel coordinate on the y-axis
     */
    public int toPixelY(double y) {
        return topY + (int)((y - yMin) * plotHeight / (yMax - yMin));
    }

    /**
     * @param y
     *            the level coordinate in the lower section
     * @return pixel coordinate on the y-axis
     */
    public int toPixelZ(double y) {
        return lowerTop + (int)((y - altMin) * plotHeight / (altMax - altMin));
    }

    /**
     * @return the styling Hashtable for the x-axis
     */
    private Hashtable xAxisStyle() {
        Hashtable hashtable = new Hashtable();
        hashtable.put(strings[3], strings[9]);
        hashtable.put(strings[45], strings[23]);
        hashtable.put(strings[4], 0.0);
        hashtable.put(strings[0], strings[40]);
        hashtable.put(strings[32], 10.0);
        hashtable.put(strings[11], strings[12]);
        hashtable.put(strings[30], strings[14]);
        hashtable.put(strings[21], strings[2]);
        hashtable.put(strings[39], strings[2]);
        return hashtable;
    }

    /**
     * @return the styling Hashtable for the x-axis of the lower section
     */
    private Hashtable xAxisStyleAlt() {
        Hashtable hashtable = new Hashtable();
        hashtable.put(strings[3], strings[9]);
        hashtable.put(strings[45], strings[15]);
        hashtable.put(strings[4], 0.0);
        hashtable.put(strings[0], strings[40]);
        hashtable.put(strings[32], 10.0);
        hashtable.put(strings[11], strings[12]);
        hashtable.put(strings[30], strings[14]);
        hashtable.put(strings[21], strings[2]);
        hashtable.put(strings[39], strings[2]);
        return hashtable;
    }

    /**
     * @return the styling Hashtable for the x-axis title
     */
    private Hashtable yAxisStyle() {
        Hashtable hashtable = new Hashtable();
        hashtable.put(strings[19], strings[44]);
        hashtable.put(strings[17], strings[6]);
        hashtable.put(strings[42], 0.0);
        hashtable.put(strings[7], strings[29]);
        hashtable.put(strings[36], 14.0);
        hashtable.put(strings[34], strings[10]);
        hashtable.put(strings[31], strings[1]);
        hashtable.put(strings[38], strings[41]);
        hashtable.put(strings[33], strings[2]);
        return hashtable;
    }

    /**
     * @return the styling Hashtable for the y-axis tick labels
     */
    private Hashtable zAxisStyle() {
        Hashtable hashtable = new Hashtable();
        hashtable.put(strings[3], strings[25]);
        hashtable.put(strings[45], strings[9]);
        hashtable.put(strings[4], 0.0);
        hashtable.put(strings[0], strings[40]);
        hashtable.put(strings[32], 10.0);
        hashtable.put(strings[11], strings[12]);
        hashtable.put(strings[30], strings[14]);
        hashtable.put(strings[21], strings[2]);
        hashtable.put(strings[39], strings[2]);
        return hashtable;
    }

    /**
     * @return the styling Hashtable for the vertical section titles
     */
    private Hashtable verticalAxisStyle() {
        Hashtable hashtable = new Hashtable();
        hashtable.put(strings[3], strings[9]);
        hashtable.put(strings[45], strings[9]);
        hashtable.put(strings[4], 90.0);
        hashtable.put(strings[0], strings[40]);
        hashtable.put(strings[32], 14.0);
        hashtable.put(strings[11], strings[12]);
        hashtable.put(strings[30], strings[14]);
        hashtable.put(strings[21], strings[2]);
        hashtable.put(strings[39], strings[2]);
        return hashtable;
    }

    /**
     * Accessor for areaAt()
     *
     * @param panel the encapsulating instance
     * @param p the cursor position
     * @return the result of areaAt(p), a String
     */
    static String areaOf(GraphPanel3 panel, Point p) {
        return panel.areaAt(p);
    }

    /**
     * Accessor for editSettings()
     *
     * @param panel the encapsulating instance
     */
    static void openEditor(GraphPanel3 panel) {
        panel.editSettings();
    }

    /**
     * Accessor for updateCursor()
     *
     * @param panel the encapsulating instance
     */
    static void refreshCursor(GraphPanel3 panel) {
        panel.updateCursor();
    }
}
