/*
 * Draws a vertical chart and edits its visible range with the mouse. The chart has a value-axis
 * column on the left with two tick scales, a row of series columns, two interval columns on the
 * right, a shaded selection band and a dashed cursor line. refreshLabels has to run before
 * rebuildSeries, which builds the ChartPanel list and barCount; recomputeScale sets the left tick
 * scale. paintComponent then lays out the geometry and paints the axes, which record tick
 * positions that the series columns reuse. All value/pixel conversion goes through valueToY and
 * yToValue against the view's min and max. Mouse listeners reach the private hit-test and drag
 * methods through the static accessors at the end.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Values grow downward: the view's minimum sits at plotTop and its maximum at plotTop +
 * plotHeight, so every drag and band computation below treats a smaller y as a smaller value.
 */
public class GraphPanel2 extends JPanel {
    /**
     * Owner used for menu and toolbar state resets, for range and side-view updates on mainPanel,
     * and as the parent of the series settings dialog.
     */
    MainFrame controller;

    /**
     * The three labels are built by refreshLabels and written into the settings table of a
     * matching series by rebuildSeries and editSeries; they stay null until refreshLabels runs.
     */
    String firstLabel; // Label text for the first special series

    String secondLabel; // Label text for the second special series

    String thirdLabel; // Label text for the third special series

    // --- Plot area geometry ---
    int insetLeft = 4; // Left edge of the axis column

    /**
     * Besides the margin, this width holds the two interval columns drawn by paintBars and is the
     * maximum width of the band value labels.
     */
    int insetRight = 40; // Pixels reserved on the right (interval columns)

    int headerHeight = 24; // Pixels reserved at the top

    int footerHeight = 10; // Pixels reserved at the bottom

    int plotWidth = 60; // Width of the axis column

    /**
     * Worked example for a 600 by 400 panel: 400 - 24 - 65 - 10 = 301 pixels.
     */
    public int plotHeight; // Height of the plot rectangle (set by layoutPlot)

    int labelAreaHeight = 65; // Height of the title band above the plot

    int barGap = 5; // Horizontal pixels between adjacent series panels

    /**
     * Evaluated once at construction from the initial insets, giving 4 + 60 = 64; later changes to
     * insetLeft or plotWidth do not move it.
     */
    int barStartX = insetLeft + plotWidth; // X start of first series column

    /**
     * Also evaluated once at construction: 24 + 65 = 89.
     */
    int plotTop = headerHeight + labelAreaHeight; // Y start of plot rectangle

    /**
     * layoutPlot first sets this to width - insetRight and then snaps it to the exact end of the
     * last column, so it can end up a few pixels short of that margin.
     */
    int plotRight; // X end of last series column

    int barWidth; // Width of each series column

    int barAreaWidth; // Total pixels available for all series columns

    /**
     * Set by rebuildSeries and used as a divisor in layoutPlot; at zero the division throws and
     * layoutPlot falls back to zero sizes, and paintComponent stops after the axes.
     */
    int barCount = 0; // Number of series currently on screen

    /**
     * Stays null until the first layoutPlot, so a hit test before the first paint throws inside
     * findHoverTarget and yields null.
     */
    Rectangle plotArea; // The axis rectangle on the left

    // --- Axis tick data ---
    int tickCount = 5; // Number of minor ticks per labelled step

    /**
     * Rebuilt by every paintBottomAxis call and then handed to each ChartPanel.drawChart, so
     * series gridlines line up with the right-hand tick labels of the same paint.
     */
    Vector tickPositions; // Y pixel positions of the labelled ticks

    /**
     * Filled alongside tickPositions with the minor tick y positions; it stays empty when
     * tickCount is 0.
     */
    Vector gridPositions; // Y pixel positions of the minor ticks

    /**
     * minValue and maxValue hold the spline-mapped view bounds computed by recomputeScale; before
     * that call they keep these starting values.
     */
    double minValue = 0.0; // Start of the scaled axis

    double maxValue = 1000.0; // End of the scaled axis

    /**
     * Example: a converted tick value of 2500 with unitScale 1000 is labelled 2.5; when it is
     * above 1, the axis title also names the divisor.
     */
    int unitScale = 1000; // Divisor applied to the scaled axis labels

    /**
     * Recomputed by recomputeScale as a rounded step for about ten intervals across the mapped
     * range.
     */
    double valueStep = 100.0; // Distance between scaled axis labels

    /**
     * Derived from valueStep / unitScale in recomputeScale, so labels show just enough digits to
     * tell adjacent ticks apart.
     */
    int decimalPlaces = 2; // Decimal places for axis tick labels

    // --- Data ---
    Vector series; // Collection of ChartPanel objects

    // --- Mouse interaction state ---
    String hoverTarget = null; // Which element is currently under the mouse

    Point lastPoint; // Previous mouse position

    /**
     * Set by rebuildSeries to a two-element vector holding the schedule's start and end levels.
     */
    Vector markers; // Marker entries taken from the toolbar model

    /**
     * Written by paintRangeBand on each paint and read by findHoverTarget, so hit tests use the
     * band as last painted; when the band is skipped it keeps its previous bounds.
     */
    Rectangle rangeRect = new Rectangle(); // The highlighted selection band

    /**
     * While set, findHoverTarget returns one fixed identifier before any geometry test.
     */
    public boolean disabled = false; // When set, the hover target stays fixed

    // --- Upper selection box ---
    double pressValue; // Y value where the upper box drag started

    /**
     * Sized by updateRangeSelector during a drag; dragHandle reads its top and bottom back as
     * values.
     */
    JLabel upperSelector = new JLabel(); // Overlay box for the upper selection

    /**
     * When true, paintComponent skips paintRangeBand, so rangeRect is not refreshed either.
     */
    boolean showRangeBox = false; // When set, the selection band is not painted

    // --- Cursor line ---
    public double cursorValue = 0.0; // Y value of the cursor line

    /**
     * Positioned by setCursorValue as a one-pixel-high bordered label; it is separate from the
     * dashed line that paintCursorLine draws from cursorValue.
     */
    JLabel cursorLine = new JLabel(); // Horizontal line marking the cursor position

    // Set while the upper selection box is being deployed
    public boolean upperLocked = false;

    // --- Lower selection box ---
    double lowerPressValue; // Y value where the lower box drag started

    /**
     * Sized by updateLowerSelector in the same way as the upper box.
     */
    JLabel lowerSelector = new JLabel(); // Overlay box for the lower selection

    // Set while the lower selection box is being deployed
    public boolean lowerLocked = false;

    public boolean markersEnabled = false;

    public boolean followEnabled = false;

    // --- Range drag ---
    double pressOffset; // Value offset between press position and range start

    // --- Text annotations ---
    TextAnnotation legendLabel = new TextAnnotation(); // Legend text

    TextAnnotation titleLabel = new TextAnnotation(); // Title above the left half of the axis

    TextAnnotation minorTickLabels = new TextAnnotation(); // Tick labels left of the axis

    TextAnnotation majorTickLabels = new TextAnnotation(); // Title above the right half of the axis

    TextAnnotation bottomTickLabels = new TextAnnotation(); // Tick labels right of the axis

    /**
     * paintRangeBand replaces both value labels with fresh instances on every paint and reloads
     * their styles from the document styles.
     */
    TextAnnotation upperValueLabel = new TextAnnotation(); // Value at the top of the selection band

    TextAnnotation lowerValueLabel = new TextAnnotation(); // Value at the bottom of the selection band

    TextAnnotation leftCaption = new TextAnnotation(); // Caption with the thick line

    TextAnnotation rightCaption = new TextAnnotation(); // Caption with the thin line

    /**
     * Every identifier, table key and caption this class uses is read from fixed slots of this
     * table, which is filled once when the class loads.
     */
    private static final String[] STRINGS;

    // Unpacks the string table; each chunk after the first is prefixed by its length
    static {
        // Slots 0 to 97 are the ones indexed below.
        String[] decoded = new String[98];
        // Pre-filling means no slot is ever null, even one that no chunk reaches.
        java.util.Arrays.fill(decoded, "");
        // The first run starts at slot 0 and returns the next free slot; the second run continues
        // from there with its own first chunk length and key, so the two runs never overwrite each
        // other.
        int count = decodeChunks(decoded, 0, "", 4, 111);
        decodeChunks(decoded, count, "", 17, 80);
        STRINGS = decoded;
    }

    /**
     * Splits a packed string into length-prefixed chunks and decodes each into consecutive slots.
     * The first chunk has no prefix and uses firstLength; every later chunk is preceded by one
     * char whose numeric value is that chunk's length. Example with firstLength 4: chars 0 to 3
     * form chunk one, the char at 4 gives the next length, and that chunk starts at 5. Returns the
     * slot after the last one written.
     */
    private static int decodeChunks(String[] target, int count, String packed, int firstLength, int key) {
        int length = packed.length();
        int chunkLength = firstLength;
        int position = -1;
        while (length > 0) {
            // Starting at -1 makes this increment land on 0 for the first chunk; for later chunks
            // it steps over the length char.
            position++;
            target[count++] = decode(packed.substring(position, position + chunkLength), key);
            position += chunkLength;
            if (position >= length) {
                return count;
            }
            // The char is widened to int and taken as the next chunk length.
            chunkLength = packed.charAt(position);
        }
        return count;
    }

    /**
     * XORs each char with key combined with a position-dependent mask. XOR is its own inverse, so
     * the same routine both encodes and decodes. The do-while touches index 0 before testing, so
     * an empty chunk would throw.
     */
    private static String decode(String chunk, int key) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
            chars[index] = (char) (chars[index] ^ (key ^ mask(index)));
            index++;
        } while (index < chars.length);
        // Interning makes equal decoded strings share one instance; the comparisons elsewhere
        // still use equals.
        return new String(chars).intern();
    }

    /**
     * Seven-entry cycle keyed by position mod 7, so positions 0, 7, 14 and so on get the same
     * mask.
     */
    private static int mask(int index) {
        switch (index % 7) {
            case 0:
                return 103;
            case 1:
                return 97;
            case 2:
                return 93;
            case 3:
                return 34;
            case 4:
                return 37;
            case 5:
                return 111;
            default:
                return 127;
        }
    }

    /**
     * Any exception thrown while wiring listeners or adding overlays is swallowed, which leaves
     * the panel constructed but possibly without them.
     */
    public GraphPanel2(MainFrame controller) {
        this.controller = controller;

        try {
            initComponents();
        } catch (Exception ex) {
        }
    }

    /**
     * The text styles are loaded before the listeners attach, so any paint triggered by input
     * finds styled annotations; the three overlays start hidden and are shown only by the selector
     * and cursor methods.
     */
    private void initComponents() {
        initSeriesStyles();
        addMouseWheelListener(new WheelScrollListener(this));
        addMouseListener(new MouseClickListener2(this));
        addMouseMotionListener(new MouseDragListener(this));

        upperSelector.setBorder(BorderFactory.createLineBorder(Color.black)); // Thin border
        upperSelector.setOpaque(false); // Transparent background
        upperSelector.setVisible(false); // Hidden until a drag begins
        add(upperSelector, null);

        lowerSelector.setBorder(BorderFactory.createLineBorder(Color.black));
        lowerSelector.setOpaque(false);
        lowerSelector.setVisible(false);
        add(lowerSelector, null);

        cursorLine.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        cursorLine.setOpaque(false);
        cursorLine.setVisible(false);
        add(cursorLine, null);
    }

    /**
     * Maps a mouse point to an identifier string, checking in strict priority order: disabled,
     * then the two locked drag states, then the axis rectangle, then the band's top edge, bottom
     * edge and interior, and finally each series column. Any exception, such as a null plotArea or
     * series, returns null.
     */
    private String findHoverTarget(Point point) {
        int phase = LevelConfig.getPhase();

        try {
            String string = "";
            // The three flag checks ignore the point entirely, so while a box is being deployed
            // the hover target cannot change.
            if (disabled) {
                return STRINGS[97];
            } else if (upperLocked) {
                return STRINGS[55];
            } else if (lowerLocked) {
                return STRINGS[33];
            } else if (plotArea.contains(point)) {
                return STRINGS[76];
            }
            // top edge of the selection band
            if (point.y <= rangeRect.y + 5 && point.y >= rangeRect.y - 5
                    && point.x >= rangeRect.x
                    && point.x <= rangeRect.x + rangeRect.width) {
                // Edges are 5-pixel grab zones. Example with band y 100 and height 50: y 95 to 105
                // is the top edge, 145 to 155 the bottom edge, and 106 to 144 the interior; y 105
                // matches the top edge first.
                return STRINGS[37];
            }
            // bottom edge of the selection band
            if (point.y <= rangeRect.y + rangeRect.height + 5
                    && point.y >= rangeRect.y + rangeRect.height - 5
                    && point.x >= rangeRect.x
                    && point.x <= rangeRect.x + rangeRect.width) {
                return STRINGS[25];
            }
            // inside the selection band
            if (point.y <= rangeRect.y + rangeRect.height
                    && point.y >= rangeRect.y
                    && point.x >= rangeRect.x
                    && point.x <= rangeRect.x + rangeRect.width) {
                return STRINGS[91];
            }
            // Walks the series columns in order and stops at the first whose hitTest returns
            // non-null.
            int index = 0;
            while (true) {
                String hit;
                if (index < series.size()) {
                    hit = ((ChartPanel) series.get(index)).hitTest(point);
                } else {
                    hit = string;
                    if (phase == 0) {
                        // In phase 0, running past the last column means nothing was hit, and null
                        // is returned.
                        return string.equals("") ? null : string;
                    }
                }
                if (hit != null) {
                    // The identifier is a fixed prefix followed by the column index, e.g. index 2
                    // gives the prefix plus "2"; editSeries reads the index back from this string.
                    return new StringBuilder(STRINGS[88]).append(index).toString();
                }
                index++;
            }
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Picks the mouse cursor for hoverTarget using java.awt.Cursor constants: 0 is DEFAULT, 1 is
     * CROSSHAIR, 8 is N_RESIZE and 12 is HAND. In phase 0 the first matching test wins.
     */
    private void updateCursor() {
        int phase = LevelConfig.getPhase();
        if (hoverTarget == null || hoverTarget.equals("")) {
            // A null or empty target means nothing is under the mouse, so the default arrow is
            // shown.
            setCursor(Cursor.getPredefinedCursor(0));
            if (phase == 0)
                return;
        }
        if (hoverTarget.equals(STRINGS[42])) {
            setCursor(Cursor.getPredefinedCursor(1));
            if (phase == 0)
                return;
        }
        if (hoverTarget.equals(STRINGS[54])) {
            setCursor(Cursor.getPredefinedCursor(1));
            if (phase == 0)
                return;
        }
        if (hoverTarget.equals(STRINGS[76])) {
            setCursor(Cursor.getPredefinedCursor(12));
            if (phase == 0)
                return;
        }
        if (hoverTarget.equals(STRINGS[91])) {
            setCursor(Cursor.getPredefinedCursor(12));
            if (phase == 0)
                return;
        }
        // Because the exact match above already returned in phase 0, this substring test only
        // catches targets that contain that identifier without being equal to it.
        if (hoverTarget.contains(STRINGS[91])) {
            setCursor(Cursor.getPredefinedCursor(8));
            if (phase == 0)
                return;
        }
        if (hoverTarget.contains(STRINGS[92])) {
            setCursor(Cursor.getPredefinedCursor(12));
            if (phase == 0)
                return;
        }
        // Any target that matched none of the tests gets the default cursor.
        setCursor(Cursor.getPredefinedCursor(0));
    }

    /**
     * Chooses tooltip text from hoverTarget; in phase 0 the first matching branch wins. A null
     * target throws inside the try and leaves the text empty.
     */
    private void updateTooltip() {
        int phase = LevelConfig.getPhase();
        String string = "";
        try {
            check: {
                // This first test matches by substring, so it covers a family of identifiers; the
                // tests after it need an exact match.
                if (hoverTarget.contains(STRINGS[3])) {
                    string = STRINGS[83];
                    if (phase == 0)
                        break check;
                }
                if (hoverTarget.equals(STRINGS[66])) {
                    string = STRINGS[94];
                    if (phase == 0)
                        break check;
                }
                if (hoverTarget.equals(STRINGS[78])) {
                    string = STRINGS[4];
                    if (phase == 0)
                        break check;
                }
                if (hoverTarget.equals(STRINGS[45])) {
                    string = STRINGS[81];
                    if (phase == 0)
                        break check;
                }
                if (hoverTarget.equals(STRINGS[53])) {
                    string = STRINGS[10];
                }
            }
        } catch (Exception exception) {
            string = "";
        }
        setToolTipText(string);
    }

    /**
     * Builds the three labels from level settings. It must run before rebuildSeries or editSeries
     * put them into a Hashtable, since Hashtable rejects null values.
     */
    public void refreshLabels() {
        firstLabel = STRINGS[30];
        // A positive step width replaces the fixed caption; e.g. 2.5 is formatted by
        // SwingUtils.formatDecimal with argument 1 and followed by a suffix. Zero or negative
        // keeps the fixed caption.
        if (Globals.levelConfig.stepWidth > 0.0)
            firstLabel = new StringBuilder("").append(
                    SwingUtils.formatDecimal(Globals.levelConfig.stepWidth, 1)).append(
                    STRINGS[1]).toString();
        secondLabel = STRINGS[39];
        if (Globals.levelConfig.stepHeight > 0.0)
            secondLabel = new StringBuilder("").append(
                    SwingUtils.formatDecimal(Globals.levelConfig.stepHeight, 1)).append(
                    STRINGS[20]).toString();

        // Looks up the preset table of the selected key, with null as the default; selectedKey is
        // also passed as the third argument of the caption lookup.
        Hashtable hashtable = SwingUtils.getTable(Globals.levelConfig.presets,
                Globals.levelConfig.selectedKey, (Hashtable) null);
        thirdLabel = new StringBuilder("").append(
                SwingUtils.getString(hashtable, STRINGS[85],
                        Globals.levelConfig.selectedKey)).append("").toString();
    }

    /**
     * Rebuilds one ChartPanel per configured entry name, in entry order. In phase 0, entries whose
     * panel reports no data are dropped from the configuration rather than shown. Afterwards
     * barCount matches the column count used by layoutPlot.
     */
    public void rebuildSeries() {
        int phase = LevelConfig.getPhase();

        // With no entry list there is nothing to show: series becomes null and barCount 0, so
        // paintComponent draws only the axes.
        if (Globals.levelConfig.entries == null) {
            series = null;
            barCount = 0;
            return;
        }

        series = new Vector();
        Vector vector = new Vector();
        String string = null;
        Hashtable hashtable = null;
        int index = 0;
        while (true) {
            if (index >= Globals.levelConfig.entries.size()) {
                index = 0;
                if (phase == 0) {
                    // Removal waits until the walk is done, because removing while indexing would
                    // shift later entries and skip one.
                    for (; index < vector.size(); index++) {
                        Globals.levelConfig.entries
                                .removeElement(vector.get(index));
                    }
                    barCount = series.size();
                    // When every entry lacked data, series is set to null, the same state as
                    // having no entries.
                    if (series.size() == 0) {
                        series = null;
                        return;
                    }
                    // Only a non-empty rebuild refreshes the markers from the schedule's start and
                    // end levels.
                    markers = new Vector();
                    markers.add(Globals.scheduleCalculator.startLevel);
                    markers.add(Globals.scheduleCalculator.endLevel);
                    return;
                }
            } else {
                string = (String) Globals.levelConfig.entries.get(index);
                // Each entry's settings come from the extras table, with a new empty table when
                // there is none; the labels below are written into that table.
                hashtable = SwingUtils.getTable(Globals.levelConfig.extras, string,
                        new Hashtable());
            }
            labels: {
                if (string.equals(STRINGS[51])) {
                    // In phase 0 each entry name gets at most one label, from the first name that
                    // matches.
                    hashtable.put(STRINGS[72], firstLabel);
                    if (phase == 0)
                        break labels;
                }
                if (string.equals(STRINGS[17])) {
                    hashtable.put(STRINGS[84], secondLabel);
                    if (phase == 0)
                        break labels;
                }
                if (string.equals(STRINGS[13]))
                    hashtable.put(STRINGS[84], thirdLabel);
            }
            ChartPanel chartPanel = new ChartPanel();
            chartPanel.loadWithRegistry(string, hashtable, STRINGS[41]);
            // In phase 0 a panel without data is only queued for removal and never added to
            // series, so column indices follow the surviving entries.
            if (!chartPanel.hasData) {
                vector.add(string);
                if (phase != 0)
                    series.add(chartPanel);
            } else {
                series.add(chartPanel);
            }
            index++;
        }
    }

    /**
     * Maps the view's min and max through the primary spline to get the left axis range. It then
     * derives the label step, the label precision and the minor-tick count, and paintTopAxis and
     * paintBottomAxis depend on all of these being set.
     */
    public void recomputeScale() {
        minValue = Globals.primarySpline.spline
                .interpolateAt(Globals.viewSettings.getMinValue());
        maxValue = Globals.primarySpline.spline.interpolateAt(Globals.viewSettings
                .getMaxValue());
        // Asks for a step giving about 10 intervals over the absolute span, so a reversed mapping
        // still gets a positive step.
        valueStep = GeometryUtil.niceStep(Math.abs(maxValue
                - minValue), 10);
        decimalPlaces = MathUtils
                .significantDigits(valueStep / unitScale);
        // The user setting overrides the default of 5; a value of 0 turns off minor ticks in
        // paintBottomAxis.
        tickCount = SwingUtils.getInteger(ViewSettings.userSettings,
                STRINGS[15], Integer.valueOf(5));
    }

    /**
     * Computes the plot geometry from the current size on every paint. Example, 600 by 400 with 3
     * series: plotHeight 301, plotRight 560, barAreaWidth 560 - 64 - 10 = 486, barWidth 162,
     * snapped plotRight 64 + 486 + 10 = 560.
     */
    private void layoutPlot() {
        Dimension dimension = getSize();
        try {
            plotHeight = dimension.height - headerHeight - labelAreaHeight
                    - footerHeight;
            plotRight = dimension.width - insetRight;
            barAreaWidth = plotRight - barStartX - barGap * (barCount - 1);
            // Integer division drops the remainder; with 4 series the area is 481, the width 120,
            // and the snapped plotRight becomes 559.
            barWidth = barAreaWidth / barCount;
            // Snapping plotRight to the real end of the last column makes the band, the cursor
            // line and the interval columns start exactly after it.
            plotRight = barStartX + barCount * barWidth
                    + (barCount - 1) * barGap;
            plotArea = new Rectangle(insetLeft, plotTop, plotWidth, plotHeight);
        } catch (Exception ex) {
            // Reached when barCount is 0 (division by zero); the zeroed sizes make any later
            // drawing collapse rather than use stale values.
            plotHeight = 0;
            plotRight = 0;
            barWidth = 0;
        }
    }

    /**
     * Paints in a fixed order: background, geometry, left and right tick scales, then, only when
     * columns exist, the series, the interval columns, the band, the captions and the cursor line.
     * Each step has its own catch, so one failing step does not stop the rest.
     */
    @Override
    public void paintComponent(Graphics graphics) {
        paintBackground(graphics);
        // The layout has to be fresh before any drawing, because every step reads plotHeight,
        // plotRight and barWidth.
        layoutPlot();
        Graphics2D graphics2D = (Graphics2D) graphics;
        try {
            paintTopAxis(graphics2D);
        } catch (Exception exception) {
        }
        try {
            // The right-hand scale must run before paintSeries, since it refills tickPositions and
            // gridPositions, which the columns draw their gridlines from.
            paintBottomAxis(graphics2D);
        } catch (Exception exception) {
        }
        if (barCount <= 0)
            return;
        try {
            // Drawn before the band so that the translucent band fill lies over the column
            // contents.
            paintSeries(graphics2D);
        } catch (Exception exception) {
        }
        try {
            paintBars(graphics2D);
        } catch (Exception exception) {
        }
        try {
            if (!showRangeBox)
                paintRangeBand(graphics2D);
        } catch (Exception exception) {
        }
        try {
            paintCaptions(graphics2D);
        } catch (Exception exception) {
        }
        try {
            paintCursorLine(graphics2D);
        } catch (Exception exception) {
        }
    }

    /**
     * Lets the Swing superclass clear the background before the chart draws over it.
     */
    protected void paintBackground(Graphics graphics) {
        super.paintComponent(graphics);
    }

    /**
     * Only moves the overlay label: it spans from barStartX to 2 pixels short of the right panel
     * margin at the value's y. The cursorValue field is not changed here.
     */
    public void setCursorValue(double d) {
        cursorLine.setBounds(barStartX, valueToY(d),
                plotRight + insetRight - 2 - barStartX, 1);
        cursorLine.setVisible(true);
    }

    /**
     * Draws the left tick scale. Ticks are spaced by valueStep in the spline-mapped units and
     * placed back on screen through scaledToY, so the spacing on screen can be uneven. Labels are
     * converted to the display unit and divided by unitScale.
     */
    private void paintTopAxis(Graphics2D graphics2D) {
        graphics2D.setStroke(new BasicStroke(1.0F));
        graphics2D.setPaint(Color.BLACK);
        int i = 4;

        int phase = LevelConfig.getPhase();
        titleLabel.maxWidth = labelAreaHeight;
        titleLabel.maxHeight = plotArea.width / 2;
        Point point = new Point(plotArea.x + plotArea.width / 4, plotArea.y - 4);
        String string = STRINGS[75];
        title: {
            // In phase 0 exactly one title form is used: with the divisor and unit name when
            // unitScale is above 1, otherwise with the unit name alone.
            if (unitScale > 1) {
                string = new StringBuilder(String.valueOf(string)).append(STRINGS[18])
                        .append(unitScale).append(" ").append(
                                Globals.unitConverter.getUnitName()).append("").toString();
                if (phase == 0)
                    break title;
            }
            string = new StringBuilder(String.valueOf(string)).append(STRINGS[56])
                    .append(Globals.unitConverter.getUnitName()).append("").toString();
        }
        titleLabel.draw(string, point, graphics2D, false);
        minorTickLabels.maxWidth = plotArea.width / 2 - i;
        // The first tick is minValue aligned to a multiple of valueStep by MathUtils.roundToStep.
        double value = MathUtils.roundToStep(minValue,
                valueStep, true);
        graphics2D.setPaint(Color.LIGHT_GRAY);
        graphics2D.setStroke(new BasicStroke(1.0F));
        int count = 0;
        String label = "";
        Point labelPoint = new Point();
        int centerX = (int) plotArea.getCenterX();
        boolean skipCheck = phase != 0;
        // The 500-tick cap ends the loop even if valueStep is 0 or the range is very large.
        while (skipCheck || (value < maxValue && count < 500)) {
            skipCheck = false;
            label = SwingUtils
                    .formatDecimal(Globals.units.convert(value,
                            STRINGS[87], Globals.unitConverter.getUnitName())
                            / unitScale, decimalPlaces);
            // The tick value is turned back into a view value by the spline before valueToY, so it
            // lands where that value lies on the right-hand scale.
            int tickY = scaledToY(value);
            labelPoint.setLocation(centerX - i, tickY);
            // Ticks run 4 pixels left from the axis centre line, with labels at their left ends.
            graphics2D.drawLine(centerX, tickY, centerX - i, tickY);
            minorTickLabels.draw(label, labelPoint, graphics2D,
                    false);
            value += valueStep;
            count++;
        }
    }

    /**
     * Draws the right tick scale in view units: minor ticks every stepSize / tickCount and
     * labelled ticks every stepSize, both to the right of the centre line. It also records their y
     * positions for the series columns, and finishes with the vertical axis line.
     */
    private void paintBottomAxis(Graphics2D graphics2D) {
        graphics2D.setStroke(new BasicStroke(1.0F));
        int phase = LevelConfig.getPhase();
        graphics2D.setPaint(Color.BLACK);
        int i = 4;
        int minorLength = 4;
        int decimals = Globals.viewSettings.getCount();
        String unit = Globals.viewSettings.getLabel();
        majorTickLabels.maxWidth = labelAreaHeight;
        majorTickLabels.maxHeight = plotArea.width / 2;
        Point point = new Point(plotArea.x + plotArea.width * 3 / 4,
                plotArea.y - 4);
        String title = new StringBuilder(STRINGS[28]).append(
                Globals.viewSettings.getLabel()).append("").toString();
        majorTickLabels.draw(title, point, graphics2D, false);
        int centerX = (int) plotArea.getCenterX();

        gridPositions = new Vector();
        double d;
        minor: {
            if (tickCount != 0) {
                // Example: stepSize 10 and tickCount 5 give a minor tick every 2 units.
                d = Globals.viewSettings.getStepSize()
                        / tickCount;
                double tick = MathUtils.roundToStep(
                        Globals.viewSettings.getMinValue(), d, true);
                int minorCount = 0;
                boolean minorSkipCheck = phase != 0;
                while (true) {
                    if (!minorSkipCheck) {
                        if (!(tick < Globals.viewSettings.getMaxValue()))
                            break;
                        if (phase != 0)
                            break minor;
                        // At most 100 minor ticks are drawn in phase 0.
                        if (minorCount >= 100)
                            break;
                    }
                    minorSkipCheck = false;
                    // Each tick is re-aligned to the minor step before it is drawn, so repeated
                    // addition cannot drift away from exact multiples.
                    double rounded = MathUtils.roundToStep(tick, d,
                            true);
                    int tickY = valueToY(rounded);
                    graphics2D.drawLine(centerX, tickY, centerX + minorLength, tickY);
                    gridPositions.add(Integer.valueOf(tickY));
                    tick = rounded + d;
                    minorCount++;
                }
            }
            tickPositions = new Vector();
            bottomTickLabels.maxWidth = plotArea.width / 2 - i;
            // d is reused here as the first labelled tick, the view minimum aligned to stepSize.
            d = MathUtils.roundToStep(
                    Globals.viewSettings.getMinValue(), Globals.viewSettings.getStepSize(),
                    true);
            graphics2D.setPaint(Color.LIGHT_GRAY);
            graphics2D.setStroke(new BasicStroke(1.0F));
        }
        int count = 0;
        String label = "";
        Point labelPoint = new Point();
        // The extra 0.0001 keeps a final tick that should equal the maximum from being dropped
        // when summed steps land just above it; e.g. 0.1 added ten times gives slightly less than
        // 1.0, not more, but other sums overshoot.
        double tolerance = 1.0E-4;
        boolean skipCheck = phase != 0;
        while (skipCheck || (d <= Globals.viewSettings.getMaxValue() + tolerance && count < 500)) {
            skipCheck = false;
            // For one particular axis label the values are shown multiplied by 1000 in phase 0;
            // every other label is shown as is.
            if (unit.equals(STRINGS[74])) {
                label = SwingUtils
                        .formatDecimal(d * 1000.0, decimals);
                if (phase != 0)
                    label = SwingUtils.formatDecimal(d, decimals);
            } else {
                label = SwingUtils.formatDecimal(d, decimals);
            }
            int tickY = valueToY(d);
            labelPoint.setLocation(centerX + i, tickY);
            graphics2D.drawLine(centerX, tickY, centerX + i, tickY);
            bottomTickLabels.draw(label, labelPoint,
                    graphics2D, false);
            // Recorded in the same order the labels are drawn, top to bottom.
            tickPositions.add(Integer.valueOf(tickY));
            d += Globals.viewSettings.getStepSize();
            count++;
        }
        graphics2D.drawLine(centerX, plotArea.y, centerX, plotArea.y
                + plotArea.height);
    }

    /**
     * Hands each ChartPanel its column rectangle, left to right with barGap between columns, along
     * with the tick positions from this paint. The visible sample range is the view bounds divided
     * by the kernel step and truncated, e.g. min 2.5 with step 0.5 gives index 5.
     */
    private void paintSeries(Graphics2D graphics2D) {
        int offset = LevelConfig.computeOffset();
        int x = barStartX;
        graphics2D.setPaint(Color.BLACK);
        graphics2D.setStroke(new BasicStroke(1.0F));
        int first = (int) (Globals.viewSettings.getMinValue() / Globals.kernel.step);
        int last = (int) (Globals.viewSettings.getMaxValue() / Globals.kernel.step);
        int index = 0;
        while (true) {
            if (index >= series.size()) {
                if (offset != 0)
                    return;
            } else {
                ChartPanel chartPanel = (ChartPanel) series.get(index);
                chartPanel.setRange(first, last);
                chartPanel.drawChart(graphics2D, new Rectangle(x,
                        plotTop, barWidth, plotHeight), 60, tickPositions,
                        gridPositions);
                // Moves to the next column: 162 + 5 = 167 pixels on in the 3-series example.
                x = x + barWidth + barGap;
            }
            index++;
        }
    }

    /**
     * Shades the selected span between the view origin values across all columns and labels its
     * two ends at the band's right edge. A span entirely outside the view draws nothing and leaves
     * rangeRect as it was.
     */
    private void paintRangeBand(Graphics2D graphics2D) {
        int phase = LevelConfig.getPhase();
        try {
            double d = Globals.viewSettings.getOriginX();
            double end = Globals.viewSettings.getOriginY();
            if (d > Globals.viewSettings.getMaxValue()
                    || end < Globals.viewSettings.getMinValue())
                return;
            int i;
            // In phase 0 an end beyond the view is pinned to the plot edge, so a span that reaches
            // outside the view is drawn cut off there.
            if (d < Globals.viewSettings.getMinValue()) {
                i = plotTop;
                if (phase != 0)
                    i = valueToY(d);
            } else {
                i = valueToY(d);
            }
            int bottom;
            if (end > Globals.viewSettings.getMaxValue()) {
                bottom = plotTop + plotHeight;
                if (phase != 0)
                    bottom = valueToY(end);
            } else {
                bottom = valueToY(end);
            }
            // The band is 2 pixels wider than the columns on each side, so its edges stay visible
            // over the first and last column.
            rangeRect.setBounds(barStartX - 2, i, plotRight - barStartX + 4,
                    bottom - i);
            graphics2D.setPaint(Color.BLACK);
            // The fill uses 10 percent opacity, and full opacity is restored before the outline so
            // that later drawing is not faded.
            graphics2D.setComposite(GeometryUtil.alphaComposite(0.1F));
            graphics2D.fill(rangeRect);
            graphics2D.setComposite(GeometryUtil.alphaComposite(1.0F));
            graphics2D.setStroke(new BasicStroke(1.0F));
            graphics2D.draw(rangeRect);
            int decimals = Globals.viewSettings.getCount();
            String unit = Globals.viewSettings.getLabel();
            String upperText = SwingUtils.formatDecimal(d, decimals);
            String lowerText = SwingUtils.formatDecimal(end,
                    decimals);
            // This label is also shown multiplied by 1000, matching the right-hand scale rule.
            if (unit.equals(STRINGS[58])) {
                upperText = SwingUtils
                        .formatDecimal(d * 1000.0, decimals);
                lowerText = SwingUtils.formatDecimal(end
                        * 1000.0, decimals);
            }
            // New annotations each time, so their styles are reloaded from the document's body and
            // caption styles on every paint.
            upperValueLabel = new TextAnnotation();
            upperValueLabel.loadAttributes(Globals.documentStyles.bodyStyles);
            upperValueLabel.maxWidth = insetRight;
            upperValueLabel.draw(upperText, new Point(rangeRect.x
                    + rangeRect.width, rangeRect.y), graphics2D, false);
            lowerValueLabel = new TextAnnotation();
            lowerValueLabel.loadAttributes(Globals.documentStyles.captionStyles);
            lowerValueLabel.maxWidth = insetRight;
            lowerValueLabel.draw(lowerText, new Point(rangeRect.x
                    + rangeRect.width, rangeRect.y + rangeRect.height),
                    graphics2D, false);
        } catch (Exception exception) {
        }
    }

    /**
     * Draws the interval lists of the two splines as two side-by-side columns in the right margin.
     * Example: (40 - 6) / 2 = 17 pixels wide, the first starting at plotRight + 2 and the second
     * at plotRight + 21. Intervals are clipped to the view and filled with a vertical gradient
     * from their colour pair.
     */
    private void paintBars(Graphics2D graphics2D) {
        int gap = 2;
        int phase = LevelConfig.getPhase();
        int columnX = plotRight + gap;
        int columnWidth = (insetRight - 3 * gap) / 2;
        int index = 0;
        boolean skipCheck = phase != 0;
        while (skipCheck || index < Globals.primarySpline.entries.size()) {
            skipCheck = false;
            Hashtable hashtable = (Hashtable) Globals.primarySpline.entries
                    .get(index);
            double start = SwingUtils.getDouble(hashtable, STRINGS[11],
                    Double.valueOf(0.0));
            double end = SwingUtils.getDouble(hashtable, STRINGS[61],
                    Double.valueOf(0.0));
            interval: {
                // Only intervals that overlap the view are drawn; e.g. a view of 100 to 300 skips
                // 50 to 100 (end not above min) and keeps 250 to 400, clipped to 250 to 300.
                if (start < Globals.viewSettings.getMaxValue()
                        && end > Globals.viewSettings.getMinValue()) {
                    if (start < Globals.viewSettings.getMinValue())
                        start = Globals.viewSettings.getMinValue();
                    if (end > Globals.viewSettings.getMaxValue())
                        end = Globals.viewSettings.getMaxValue();
                    graphics2D.setPaint(Globals.colorFor(hashtable));
                    int top = valueToY(start);
                    int bottom = valueToY(end);
                    // A span too short to cover one pixel is drawn as a horizontal line, so it
                    // stays visible; in phase 0 the gradient is then skipped.
                    if (bottom == top) {
                        graphics2D.drawLine(columnX, top, columnX + columnWidth, top);
                        if (phase == 0)
                            break interval;
                    }
                    Rectangle rectangle = new Rectangle(columnX, top, columnWidth, bottom
                            - top);
                    if (bottom == top) {
                        graphics2D.drawLine(columnX, top, columnX + columnWidth, top);
                        if (phase == 0)
                            break interval;
                    }
                    Color[] colors = Globals.colorPairFor(hashtable);
                    // The gradient runs from the first colour at the interval's top to the second
                    // at its bottom.
                    graphics2D.setPaint(new GradientPaint(rectangle.x,
                            rectangle.y, colors[0], rectangle.x,
                            rectangle.y + rectangle.height, colors[1]));
                    graphics2D.fill(rectangle);
                }
            }
            index++;
        }
        // The second column starts after the first column plus the same 2-pixel gap.
        columnX += columnWidth + gap;
        index = 0;
        skipCheck = phase != 0;
        while (skipCheck || index < Globals.secondarySpline.entries.size()) {
            skipCheck = false;
            Hashtable hashtable = (Hashtable) Globals.secondarySpline.entries
                    .get(index);
            double start = SwingUtils.getDouble(hashtable, STRINGS[80],
                    Double.valueOf(0.0));
            double end = SwingUtils.getDouble(hashtable, STRINGS[16],
                    Double.valueOf(0.0));
            interval: {
                if (start < Globals.viewSettings.getMaxValue()
                        && end > Globals.viewSettings.getMinValue()) {
                    if (start < Globals.viewSettings.getMinValue())
                        start = Globals.viewSettings.getMinValue();
                    if (end > Globals.viewSettings.getMaxValue())
                        end = Globals.viewSettings.getMaxValue();
                    graphics2D.setPaint(Globals.colorFor(hashtable));
                    int top = valueToY(start);
                    int bottom = valueToY(end);
                    if (bottom == top) {
                        graphics2D.drawLine(columnX, top, columnX + columnWidth, top);
                        if (phase == 0)
                            break interval;
                    }
                    Rectangle rectangle = new Rectangle(columnX, top, columnWidth, bottom
                            - top);
                    if (bottom == top) {
                        graphics2D.drawLine(columnX, top, columnX + columnWidth, top);
                        if (phase == 0)
                            break interval;
                    }
                    Color[] colors = Globals.colorPairFor(hashtable);
                    graphics2D.setPaint(new GradientPaint(rectangle.x,
                            rectangle.y, colors[0], rectangle.x,
                            rectangle.y + rectangle.height, colors[1]));
                    graphics2D.fill(rectangle);
                }
            }
            index++;
        }
    }

    /**
     * Draws a legend in the header band centred over the series area: the left caption ends just
     * left of centre, with a thick 40-pixel sample line to its left; the right caption sits after
     * a thin 40-pixel sample line that starts just right of centre.
     */
    private void paintCaptions(Graphics2D graphics2D) {
        int lineY = headerHeight / 2;
        int captionHeight = headerHeight - 4;
        int centerX = barStartX + barAreaWidth / 2;
        int lineLength = 40;
        graphics2D.setColor(Color.BLACK);
        leftCaption.maxHeight = captionHeight;
        leftCaption.draw(STRINGS[69], new Point(centerX - 4, lineY),
                graphics2D, false);
        graphics2D.setStroke(new BasicStroke(2.0F));
        // The thick line is placed from the caption's bounds as measured by the draw call just
        // before, so those two steps must stay in this order.
        graphics2D.drawLine(leftCaption.bounds.x - 2, lineY, leftCaption.bounds.x
                - lineLength - 2, lineY);
        rightCaption.maxHeight = captionHeight;
        rightCaption.draw(STRINGS[24], new Point(centerX + lineLength + 6, lineY),
                graphics2D, false);
        graphics2D.setStroke(new BasicStroke(1.0F));
        graphics2D.drawLine(centerX + 4, lineY, centerX + 4 + lineLength, lineY);
    }

    private void paintCursorLine(Graphics2D graphics2D) {
        try {
            if (cursorValue < Globals.viewSettings.getMinValue()
                    || cursorValue > Globals.viewSettings.getMaxValue())
                return;
            graphics2D.setColor(Color.BLACK);
            graphics2D.setStroke(GeometryUtil.dashStroke(1, 2));
            int lineY = valueToY(cursorValue);
            graphics2D.drawLine(barStartX - 5, lineY, plotRight + 5, lineY);
        } catch (Exception exception) {
        }
    }

    /**
     * Opens the settings dialog for the hovered series column. The column's current scale values
     * are copied into its settings table, the user edits them, and accepted results are stored
     * back into the configuration and reloaded into the panel. The session rows for that entry are
     * refreshed and the panel repaints. Any failure, including a hover target that is not a
     * column, leaves everything unchanged.
     */
    private void editSeries() {
        int phase = LevelConfig.getPhase();
        try {
            String string = null;
            int missingIndex = -99;
            // The column index is read from the hover identifier built by findHoverTarget; it is
            // used both for the entry list and for series, so the two must be in the same order.
            int index = Integer.valueOf(hoverTarget.split("")[1]);
            string = (String) Globals.levelConfig.entries
                    .get(index);
            Hashtable hashtable = SwingUtils.getTable(
                    Globals.levelConfig.extras, string, new Hashtable());
            ChartPanel chartPanel = null;
            chartPanel = (ChartPanel) series.get(index);
            // Seeding the table with the panel's live values makes the dialog open on what is
            // currently drawn, not on older stored settings.
            hashtable.put(STRINGS[7], chartPanel.minValue);
            hashtable.put(STRINGS[73], chartPanel.maxValue);
            hashtable.put(STRINGS[95], chartPanel.step);
            hashtable.put(STRINGS[23], chartPanel.decimals);
            hashtable.put(STRINGS[60], chartPanel.exponent);
            hashtable.put(STRINGS[40], chartPanel.autoScale);
            String title = new StringBuilder(String.valueOf(chartPanel.title))
                    .append(STRINGS[12]).toString();
            ParamDialog paramDialog = new ParamDialog(controller,
                    title, Globals.units.titleFor(string));
            paramDialog.populateRows(hashtable, null);
            paramDialog.setVisible(true);
            // The result is read right after setVisible returns; when the dialog is not accepted,
            // neither the table nor the configuration is touched.
            if (!paramDialog.accepted)
                return;
            paramDialog.collectValues(hashtable);
            labels: {
                if (string.equals(STRINGS[93])) {
                    hashtable.put(STRINGS[84], firstLabel);
                    if (phase == 0)
                        break labels;
                }
                if (string.equals(STRINGS[26])) {
                    hashtable.put(STRINGS[84], secondLabel);
                    if (phase == 0)
                        break labels;
                }
                if (string.equals(STRINGS[52]))
                    hashtable.put(STRINGS[84], thirdLabel);
            }
            chartPanel = (ChartPanel) series.get(index);
            if (Globals.levelConfig.extras == null)
                Globals.levelConfig.extras = new Hashtable();
            // The extras table is created if it does not exist yet, so the edited settings are
            // saved even for the first edit.
            Globals.levelConfig.extras.put(string, hashtable);
            chartPanel.load(string, hashtable, STRINGS[65]);
            controller.mainPanel.sessionPanel.refreshRowsFor(string);
            repaint();
        } catch (Exception exception) {
        }
    }

    /**
     * Both this method and requestRefresh only ask the menu bar to resync its state.
     */
    private void refreshOwner() {
        controller.menuBar.syncMenuState();
    }

    public void requestRefresh() {
        controller.menuBar.syncMenuState();
    }

    /**
     * Pans the view by the pointer's movement in value units while keeping its width. Example:
     * view 100 to 300, pressOffset 150, pointer value 170 gives delta 20 and a new range of 80 to
     * 280.
     */
    private void dragRange(Point point) {
        double value = yToValue(point.y);
        int offset = LevelConfig.computeOffset();
        double delta = value - pressOffset;
        double start = Globals.viewSettings.getMinValue() - delta;
        double end = start + Globals.viewSettings.getMaxValue() - Globals.viewSettings.getMinValue();

        double limit = Globals.primarySpline.scale;
        // A start below 0 is pinned to 0 and the end kept at the current maximum.
        if (start < 0.0) {
            start = 0.0;
            end = Globals.viewSettings.getMaxValue();
            if (offset != 0) {
                controller.mainPanel.clampAndSetRange(start, end);
                return;
            }
        }
        // An end past the primary spline's scale is pulled to 0.001 below it, and the start
        // follows to keep the width.
        if (end > limit) {
            end = limit - 0.001;
            start = end
                    - (Globals.viewSettings.getMaxValue() - Globals.viewSettings
                            .getMinValue());
        }
        controller.mainPanel.clampAndSetRange(start, end);
    }

    /**
     * Moves one end of the selected span to the pointer, or takes both ends from the upper
     * selection box, depending on the handle identifier. It then makes the cursor follow the
     * pointer and pushes the cursor value and the new span to mainPanel. Any exception leaves the
     * range unchanged.
     */
    private void dragHandle(Point point, String string) {
        int offset = LevelConfig.computeOffset();
        double d = Globals.viewSettings.getOriginX();
        double end = Globals.viewSettings.getOriginY();
        try {
            handle: {
                if (string.equals(STRINGS[48])) {
                    d = yToValue(point.y);
                    // The moved start stays at least 0.001 below the end, so the span can never
                    // invert or become empty.
                    if (!(d >= end - 0.001))
                        break handle;
                    d = end - 0.001;
                    if (offset != 0)
                        break handle;
                }
                if (string.equals(STRINGS[63])) {
                    end = yToValue(point.y);
                    // The moved end likewise stays at least 0.001 above the start.
                    if (!(end <= d + 0.001))
                        break handle;
                    end = d + 0.001;
                    if (offset != 0)
                        break handle;
                }
                if (!string.equals(STRINGS[0]))
                    break handle;
                // For the box case, both ends come from the selector's pixel edges, and the side
                // views are refreshed before the range is set.
                d = yToValue(upperSelector.getY());
                end = yToValue(upperSelector.getY()
                        + upperSelector.getHeight());
                controller.mainPanel.updateSideViews();
            }
            // The cursor follows the pointer in every case, including when no handle matched.
            cursorValue = yToValue(point.y);
            controller.mainPanel.setScaleValue(cursorValue, STRINGS[49]);
            controller.mainPanel.setRange(d, end);
        } catch (Exception exception) {
        }
    }

    /**
     * Sizes the upper box between the press value and the pointer value, whichever direction the
     * drag goes, clamped to the view. The box overhangs the columns by 8 pixels on each side.
     */
    private void updateRangeSelector(Point point) {
        double d = yToValue(point.y);
        double min = Math.min(d, pressValue);
        double max = Math.max(d, pressValue);
        if (min < Globals.viewSettings.getMinValue())
            min = Globals.viewSettings.getMinValue();
        if (max > Globals.viewSettings.getMaxValue())
            max = Globals.viewSettings.getMaxValue();
        int i = valueToY(max) - valueToY(min);
        upperSelector
                .setBounds(barStartX - 8, valueToY(min), plotRight - barStartX
                        + 16, i);
        upperSelector.setVisible(true);
    }

    /**
     * While set, findHoverTarget keeps returning the locked identifier, so hover changes cannot
     * interrupt the deployment.
     */
    public void beginUpperDrag() {
        upperLocked = true;
    }

    /**
     * Clearing the flag also resets the related toolbar state.
     */
    public void endUpperDrag() {
        upperLocked = false;
        controller.toolBar.toolGroup.resetRightState();
    }

    /**
     * Sizes the lower box the same way as the upper one; only the maximum is clamped here.
     */
    private void updateLowerSelector(Point point) {
        double d = yToValue(point.y);
        double min = Math.min(d, lowerPressValue);
        double max = Math.max(d, lowerPressValue);
        if (min < Globals.viewSettings.getMinValue()) {
            // the lower bound is left unclamped here
        }
        if (max > Globals.viewSettings.getMaxValue())
            max = Globals.viewSettings.getMaxValue();
        // valueToY still pins values below the view minimum to plotTop, so the box top cannot rise
        // above the plot.
        int i = valueToY(max) - valueToY(min);
        lowerSelector
                .setBounds(barStartX - 8, valueToY(min), plotRight - barStartX
                        + 16, i);
        lowerSelector.setVisible(true);
    }

    /**
     * Turns the lower drag into the new view range, from the smaller to the larger of the press
     * value and the pointer value, with the maximum clamped to the view.
     */
    private void applyLowerDrag(Point point) {
        double value = yToValue(point.y);
        double min = Math.min(value, lowerPressValue);
        double max = Math.max(value, lowerPressValue);
        if (min < Globals.viewSettings.getMinValue())
            ;
        if (max > Globals.viewSettings.getMaxValue())
            max = Globals.viewSettings.getMaxValue();
        // The range is set first and the zoom adjusted afterwards, so adjustZoom works on the new
        // range.
        controller.mainPanel.clampAndSetRange(min, max);
        controller.mainPanel.adjustZoom();
    }

    public void beginLowerDrag() {
        lowerLocked = true;
    }

    /**
     * Clearing the flag resets the related toolbar state and repaints, so the box state is
     * redrawn.
     */
    public void endLowerDrag() {
        lowerLocked = false;
        controller.toolBar.toolGroup.resetLeftState();
        repaint();
    }

    /**
     * Shifts the view by a tenth of its width in one of two directions while keeping the width.
     * Example: a view of 100 to 300 becomes 80 to 280 one way or 120 to 320 the other. It is
     * pinned at 0 on the low side and at 0.001 below the primary spline's scale on the high side.
     */
    private void zoomRange(String string) {
        double end = Globals.viewSettings.getMaxValue();
        int phase = LevelConfig.getPhase();
        double start = Globals.viewSettings.getMinValue();
        double d = end - start;
        double step = d / 10.0;

        double limit = Globals.primarySpline.scale;
        if (string.equals(STRINGS[82])) {
            start -= step;
            if (start < 0.0)
                start = 0.0;
            end = start + d;
            if (phase == 0) {
                controller.mainPanel.clampAndSetRange(start, end);
                return;
            }
        }
        if (string.equals(STRINGS[6])) {
            end += step;
            if (end > limit)
                end = limit - 0.001;
            start = end - d;
        }
        controller.mainPanel.clampAndSetRange(start, end);
    }

    /**
     * Maps a view value to a y pixel, clamped to the plot. Example: view 0 to 1000, plotTop 89,
     * plotHeight 301, and value 250 give 89 + (int) 75.25 = 164. When min equals max, every value
     * hits one of the two clamps, so the division is never reached.
     */
    private int valueToY(double d) {
        if (d <= Globals.viewSettings.getMinValue())
            return plotTop;
        if (d >= Globals.viewSettings.getMaxValue())
            return plotTop + plotHeight;
        return plotTop
                + (int) (plotHeight * (d - Globals.viewSettings
                        .getMinValue()) / (Globals.viewSettings.getMaxValue()
                        - Globals.viewSettings.getMinValue()));
    }

    /**
     * Inverse of valueToY, clamped the same way. Example with the same numbers: y 164 gives 75 *
     * 1000 / 301, about 249.17; the int truncation in valueToY means the round trip does not
     * return exactly 250. A zero plotHeight makes every y hit a clamp.
     */
    private double yToValue(int i) {
        if (i <= plotTop)
            return Globals.viewSettings.getMinValue();
        if (i >= plotTop + plotHeight)
            return Globals.viewSettings.getMaxValue();
        return Globals.viewSettings.getMinValue()
                + (i - plotTop) * (Globals.viewSettings.getMaxValue()
                        - Globals.viewSettings.getMinValue()) / plotHeight;
    }

    /**
     * Converts a left-scale value back to a view value with the primary spline and places it with
     * valueToY.
     */
    private int scaledToY(double d) {
        return valueToY(Globals.primarySpline.spline.valueAt(d));
    }

    /**
     * Builds one style table per text annotation, keyed by fixed table entries, and loads it into
     * that annotation: title, left ticks, right title, right ticks, legend and the two captions.
     * Putting the same key twice keeps the second value.
     */
    private void initSeriesStyles() {
        Hashtable hashtable = new Hashtable();
        hashtable.put(STRINGS[9], STRINGS[68]);
        hashtable.put(STRINGS[34], STRINGS[2]);
        hashtable.put(STRINGS[46], Double.valueOf(14.0));
        hashtable.put(STRINGS[47], STRINGS[86]);
        hashtable.put(STRINGS[21], STRINGS[64]);
        hashtable.put(STRINGS[36], STRINGS[77]);
        hashtable.put(STRINGS[90], STRINGS[43]);
        hashtable.put(STRINGS[44], Double.valueOf(90.0));
        hashtable.put(STRINGS[59], STRINGS[57]);
        hashtable.put(STRINGS[5], STRINGS[27]);
        titleLabel.loadAttributes(hashtable);
        Hashtable minorStyle = new Hashtable();
        minorStyle.put(STRINGS[34], STRINGS[2]);
        minorStyle.put(STRINGS[34], STRINGS[2]);
        minorStyle.put(STRINGS[67], Double.valueOf(12.0));
        minorStyle.put(STRINGS[22], STRINGS[70]);
        minorStyle.put(STRINGS[31], STRINGS[8]);
        minorStyle.put(STRINGS[89], STRINGS[71]);
        minorStyle.put(STRINGS[50], STRINGS[79]);
        minorStyle.put(STRINGS[35], Double.valueOf(0.0));
        minorStyle.put(STRINGS[96], STRINGS[27]);
        minorStyle.put(STRINGS[62], STRINGS[27]);
        minorTickLabels.loadAttributes(minorStyle);
        Hashtable majorStyle = new Hashtable();
        majorStyle.put(STRINGS[34], STRINGS[2]);
        majorStyle.put(STRINGS[34], STRINGS[2]);
        majorStyle.put(STRINGS[67], Double.valueOf(14.0));
        majorStyle.put(STRINGS[22], STRINGS[70]);
        majorStyle.put(STRINGS[31], STRINGS[8]);
        majorStyle.put(STRINGS[89], STRINGS[32]);
        majorStyle.put(STRINGS[50], STRINGS[79]);
        majorStyle.put(STRINGS[35], Double.valueOf(90.0));
        majorStyle.put(STRINGS[96], STRINGS[27]);
        majorStyle.put(STRINGS[62], STRINGS[27]);
        majorTickLabels.loadAttributes(majorStyle);
        Hashtable bottomStyle = new Hashtable();
        bottomStyle.put(STRINGS[34], STRINGS[2]);
        bottomStyle.put(STRINGS[34], STRINGS[2]);
        bottomStyle.put(STRINGS[67], Double.valueOf(12.0));
        bottomStyle.put(STRINGS[22], STRINGS[70]);
        bottomStyle.put(STRINGS[31], STRINGS[8]);
        bottomStyle.put(STRINGS[89], STRINGS[32]);
        bottomStyle.put(STRINGS[50], STRINGS[79]);
        bottomStyle.put(STRINGS[35], Double.valueOf(0.0));
        bottomStyle.put(STRINGS[96], STRINGS[27]);
        bottomStyle.put(STRINGS[62], STRINGS[27]);
        bottomTickLabels.loadAttributes(bottomStyle);
        Hashtable legendStyle = new Hashtable();
        legendStyle.put(STRINGS[34], STRINGS[2]);
        legendStyle.put(STRINGS[34], STRINGS[2]);
        legendStyle.put(STRINGS[67], Double.valueOf(14.0));
        legendStyle.put(STRINGS[22], STRINGS[29]);
        legendStyle.put(STRINGS[31], STRINGS[8]);
        legendStyle.put(STRINGS[89], STRINGS[79]);
        legendStyle.put(STRINGS[50], STRINGS[14]);
        legendStyle.put(STRINGS[35], Double.valueOf(0.0));
        legendStyle.put(STRINGS[96], STRINGS[27]);
        legendStyle.put(STRINGS[62], STRINGS[27]);
        legendLabel.loadAttributes(legendStyle);
        Hashtable leftStyle = new Hashtable();
        leftStyle.put(STRINGS[34], STRINGS[2]);
        leftStyle.put(STRINGS[34], STRINGS[2]);
        leftStyle.put(STRINGS[67], Double.valueOf(14.0));
        leftStyle.put(STRINGS[22], STRINGS[38]);
        leftStyle.put(STRINGS[31], STRINGS[8]);
        leftStyle.put(STRINGS[89], STRINGS[19]);
        leftStyle.put(STRINGS[50], STRINGS[79]);
        leftStyle.put(STRINGS[35], Double.valueOf(0.0));
        leftStyle.put(STRINGS[96], STRINGS[27]);
        leftStyle.put(STRINGS[62], STRINGS[27]);
        leftCaption.loadAttributes(leftStyle);
        Hashtable rightStyle = new Hashtable();
        rightStyle.put(STRINGS[34], STRINGS[2]);
        rightStyle.put(STRINGS[34], STRINGS[2]);
        rightStyle.put(STRINGS[67], Double.valueOf(14.0));
        rightStyle.put(STRINGS[22], STRINGS[70]);
        rightStyle.put(STRINGS[31], STRINGS[8]);
        rightStyle.put(STRINGS[89], STRINGS[32]);
        rightStyle.put(STRINGS[50], STRINGS[79]);
        rightStyle.put(STRINGS[35], Double.valueOf(0.0));
        rightStyle.put(STRINGS[96], STRINGS[27]);
        rightStyle.put(STRINGS[62], STRINGS[27]);
        rightCaption.loadAttributes(rightStyle);
    }

    /**
     * Package-level static accessors that let the listener classes call this panel's private
     * hit-test, drag, zoom, edit and cursor methods; each one forwards its arguments unchanged.
     */
    static void zoomRangeOf(GraphPanel2 panel, String string) {
        panel.zoomRange(string);
    }

    static String hitTestOf(GraphPanel2 panel, Point point) {
        return panel.findHoverTarget(point);
    }

    static double yToValueOf(GraphPanel2 panel, int i) {
        return panel.yToValue(i);
    }

    static void editSeriesOf(GraphPanel2 panel) {
        panel.editSeries();
    }

    static void refreshOwnerOf(GraphPanel2 panel) {
        panel.refreshOwner();
    }

    static void dragHandleOf(GraphPanel2 panel, Point point, String string) {
        panel.dragHandle(point, string);
    }

    static void applyLowerDragOf(GraphPanel2 panel, Point point) {
        panel.applyLowerDrag(point);
    }

    static void updateRangeOf(GraphPanel2 panel, Point point) {
        panel.updateRangeSelector(point);
    }

    static void updateLowerOf(GraphPanel2 panel, Point point) {
        panel.updateLowerSelector(point);
    }

    static void dragRangeOf(GraphPanel2 panel, Point point) {
        panel.dragRange(point);
    }

    static void updateCursorOf(GraphPanel2 panel) {
        panel.updateCursor();
    }

    static void updateTooltipOf(GraphPanel2 panel) {
        panel.updateTooltip();
    }
}
