/*
 * Draws a square scatter plot that pairs the values of one series key (x) with those of another
 * (y), for a primary and a secondary data set, with axis captions, limit labels, grid lines and
 * per-point colors. loadKeys picks the two keys and their titles, and setPlotConfig then loads the
 * value arrays and calls refreshData. refreshData reads each axis's stored settings, computes the
 * index windows and colors, and then the axis ranges; the ranges depend on the windows, so this
 * order must hold. paintComponent recomputes the layout and paints background, markers, axes and
 * frame. The static mouse entry points update the hovered axis button or open a modal settings
 * dialog, whose result is written to the global defaults before every row is refreshed.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Swing panel that draws a scatter plot of a primary and a secondary series.
 */
public class ChartPanel3 extends JPanel
{
  /** main application window
   */
  MainFrame owner;

  /** true when nothing is to be drawn
   */
  public boolean hidden = true;

  /** series key of the x axis
   */
  public String keyA;

  /** series key of the y axis
   */
  public String keyB;

  /** marker size in pixels
   */
  public int pointSize = 6;

  /** provides the time step used to convert times into indexes
   */
  Flags plotConfig;

  /**
   * Both arrays of a series are read at the same sample index, from firstX to lastX for the
   * primary series and from firstY to lastY for the secondary one, so each array must hold at
   * least the last index plus one entries.
   */
  double[] xValuesA;// x values of the primary series
  double[] yValuesA;// y values of the primary series
  double[] xValuesB;// x values of the secondary series
  double[] yValuesB;// y values of the secondary series

  // pixels
  int marginLeft = 10;
  int marginBottom = 10;
  int marginTop = 5;
  int marginRight = 5;
  /**
   * Recomputed on every layout as the smaller of 20 and nine tenths of the shorter free side, then
   * subtracted from the plot size to leave room for the axis buttons.
   */
  int buttonSize = 20;

  /**
   * plotArea is replaced on each layout, while the two button rectangles are updated in place;
   * updateHover tests the mouse against them, so hover only works after the first paint has laid
   * them out.
   */
  Rectangle plotArea = new Rectangle();
  Rectangle xButtonArea = new Rectangle();
  Rectangle yButtonArea = new Rectangle();

  // settings for x-axis
  double xMin;
  double xMax;
  /**
   * The grid loop adds this step until it passes xMax; a zero or tiny step is stopped only by the
   * 1000-line cap in paintXAxis.
   */
  double xStep;// grid step
  int xDigits= 0;// number of fractional digits that are printed
  boolean xAuto = true;// default true
  /**
   * The limit labels print xMin and xMax divided by 10 to this power, and a nonzero value also
   * adds a suffix to the axis caption. computeXRanges overwrites it on every refresh, so the
   * initial 1000 only applies before the first refresh.
   */
  int xExponent = 1000;// power of ten by which the printed limits are divided
  String xTitle = "";
  String xUnit = null;
  // detailed settings
  Hashtable xSettings;
  // settings for y-axis
  double yMin;
  double yMax;
  double yStep;
  int yDigits= 0;
  boolean yAuto = true;
  int yExponent = 1000;
  String yTitle = "";
  String yUnit = null;
  // detailed settings
  Hashtable ySettings;
  // options passed to the settings dialog
  Vector colorKeys = new Vector();

  // indexes into the value arrays, from which reading must start/end in this chart
  int firstX = 0;
  /**
   * The window bounds are inclusive sample indexes. seriesColorsA has lastX - firstX + 1 entries
   * addressed from 0, so with firstX 4 and lastX 7 there are four colors and sample 4 uses entry
   * 0.
   */
  int lastX = 1;
  int firstY = 0;
  int lastY = 0;

  // colors
  Color seriesColorsA[];// marker colors of the primary series
  /**
   * Filled by computeXColors and computeYColors. Each entry matches one sample of the window, at
   * position sample index minus the window start.
   */
  Color seriesColorsB[];// marker colors of the secondary series

  /**
   * Color of a point whose time lies in no segment; setPlotConfig resets both to light gray before
   * each load.
   */
  Color seriesBaseA = Color.LIGHT_GRAY;// default marker color of the primary series
  Color seriesBaseB = Color.LIGHT_GRAY;// default marker color of the secondary series

  // labels
  TextAnnotation xLabel = new TextAnnotation();
  TextAnnotation yLabelTop = new TextAnnotation();
  TextAnnotation xLabelMin = new TextAnnotation();
  TextAnnotation xLabelMax = new TextAnnotation();
  TextAnnotation yLabelMin = new TextAnnotation();
  TextAnnotation yLabelMax = new TextAnnotation();

  /**
   * Set by updateHover and read only while painting, so the orange highlight appears or disappears
   * at the next repaint.
   */
  String hoverText = null;// id of the axis button under the mouse, or null
  /**
   * Compared with the sample index in both drawing loops, so the same index is emphasized in each
   * series whose window contains it.
   */
  public int selectedIndex = -99;

  /**
   * Every caption, settings key, style name and label attribute in this class is taken from this
   * table by position.
   */
  private static final String[] strings;

  static {
    // All 75 slots start as empty strings, so a slot the loop never fills reads as "" rather than
    // null.
    String[] decoded = new String[75];
    java.util.Arrays.fill(decoded, "");
    int count = 0;
    String source = "";
    int sourceLength = "".length();
    char chunkLength = 3;
    int pos = -1;
    outer:
    while (true)
    {
      // Nothing to read: the pre-filled table is published as it is.
      if (sourceLength == 0) { strings = decoded; break; }
      int key = 116;
      pos++;
      String chunk = source.substring(pos, pos + chunkLength);
      int pass = -1;
      while (true)
      {
        char[] chars = chunk.toCharArray();
        int k = 0;
        do
        {
          int mask;
          switch (k % 7) {
            case 0: mask = 81;
              break;
            case 1: mask = 6;
              break;
            case 2: mask = 64;
              break;
            case 3: mask = 126;
              break;
            case 4: mask = 98;
              break;
            case 5: mask = 72;
              break;
            default: mask = 39;
              break;
          }
          // Each character is XORed with the current key combined with a mask that repeats every
          // seven characters.
          chars[k] = (char) (chars[k] ^ (key ^ mask));
          k++;
        } while (k < chars.length);
        String value = new String(chars).intern();
        switch (pass) {
          case 0:
            decoded[count++] = value;
            // After a chunk is stored, the character that follows it gives the length of the next
            // chunk; reaching the end of the source finishes the table.
            if ((pos += chunkLength) < sourceLength) {
              chunkLength = source.charAt(pos);
              break;
            }
            strings = decoded;
            break outer;
          default:
            decoded[count++] = value;
            if ((pos += chunkLength) < sourceLength) {
              chunkLength = source.charAt(pos);
              continue outer;
            }
            source = "";
            sourceLength = "".length();
            chunkLength = 5;
            pos = -1;
            break;
        }
        key = 11;
        pos++;
        chunk = source.substring(pos, pos + chunkLength);
        pass = 0;
      }
    }
  }

public ChartPanel3(MainFrame frame) {
	super();
	owner = frame;

	// Setup failures are swallowed, so the panel is still built even if its listeners or labels
	// were not set up.
	try {
		initialize();
	} catch (java.lang.Exception e) {
	}
}

/**
 * Lets JPanel clear the component to its background before the chart layers are drawn.
 */
protected void paintDefaults(Graphics g)
{
  super.paintComponent(g);
}

/**
 * Paints the chart panel
 */
@Override
public void paintComponent(Graphics g)
{
  // A hidden panel paints nothing at all, not even its background.
  if (hidden) return;

  paintDefaults(g);

  // The layout is redone on each paint so the plot follows the current panel size; the axis
  // painters and updateHover rely on the rectangles it sets.
  layoutPlot();
  Graphics2D g2 = (Graphics2D)g;

  // Each layer has its own try, so a failure skips only that layer. Grid lines are drawn after the
  // markers and may cover them, and the frame is drawn last, over everything.
  try {paintBackground(g2); } catch (Exception ex) {}
  try {paintSeries(g2); } catch (Exception ex) {}
  try {paintXAxis(g2); } catch (Exception ex) {}
  try {paintYAxis(g2); } catch (Exception ex) {}
  try {paintFrame(g2); } catch (Exception ex) {}

} 

private void paintBackground(Graphics2D g2)
{
  g2.setPaint(Color.WHITE);
  g2.fill(plotArea);
}

private void paintFrame(Graphics2D g2)
{
  g2.setPaint(Color.BLACK);
  g2.setStroke(new BasicStroke(1.0f));
  g2.draw(plotArea);
}

private void paintXAxis(Graphics2D g2)
{
  // The caption is anchored at the horizontal centre, five pixels below the plot area, inside the
  // x button strip.
  Point textAnchor = new Point(plotArea.x + plotArea.width / 2, plotArea.y + plotArea.height + 5);
  xLabel.maxWidth = plotArea.width - 10;
  xLabel.maxHeight = xButtonArea.height - 2;

  // 1. x-axis label with the exponent (if needed)

  String exponent = "";
  // Exponent 1 gets one fixed suffix, any other nonzero exponent gets a prefix followed by the
  // number, and 0 adds nothing to the caption.
  if (xExponent == 1) exponent = strings[52];
  else if (xExponent != 0) exponent = strings[53] + String.valueOf(xExponent);

  String caption = "";
  // On narrow plots the shorter unit replaces the title. For example, a 100 px plot gives maxWidth
  // 90, which is below 120, so xUnit is used when it is not null.
  if (xLabel.maxWidth < 120 && xUnit != null)
    caption = xUnit;
  else
    caption = xTitle;
  if (!exponent.equals("")) caption = caption + strings[22] + exponent + "";
  xLabel.draw(caption, textAnchor, g2, false);

  // 2. minimum limit and maximum limit of the x-axis

  textAnchor = new Point(xToPixel(this.xMin), plotArea.y + plotArea.height);
  // Limits are scaled before printing. For example, xMin 2500 with xExponent 3 is passed as 2.5,
  // with xDigits fractional digits.
  String strA = SwingUtils.formatDecimal(this.xMin / Math.pow(10, xExponent), this.xDigits);
  String strB = SwingUtils.formatDecimal(this.xMax / Math.pow(10, xExponent), this.xDigits);
  // The limit labels get one font style when the range is auto-computed and another when it comes
  // from stored settings.
  if (xAuto)
  {
    xLabelMin.fontStyle = strings[34];
    xLabelMax.fontStyle = strings[34];
  }
  else
  {
    xLabelMin.fontStyle = strings[68];
    xLabelMax.fontStyle = strings[68];
  }
  xLabelMin.draw(strA, textAnchor, g2, false);
  textAnchor = new Point(xToPixel(this.xMax), plotArea.y + plotArea.height);
  xLabelMax.draw(strB, textAnchor, g2, false);

  // 3. vertical axis divisions

  double xValue = xMin + xStep;
  int pixelX = xToPixel(xValue);
  g2.setColor(Color.LIGHT_GRAY);
  int i = 0;
  while (xValue < xMax)
  {
    // The tolerance lets a grid value that is zero apart from rounding, after repeated additions
    // of the step, still be drawn as the black zero line.
    if (Math.abs(xValue) < 0.0001)// zero line in black
    {
      g2.setColor(Color.BLACK);
    }
    else
    {
      g2.setColor(Color.LIGHT_GRAY);
    }
    g2.drawLine(pixelX, plotArea.y, pixelX, plotArea.y + plotArea.height);

    xValue += this.xStep;
    pixelX = xToPixel(xValue);
    i++;
    if (i >= 1000) break;// at most 1000 vertical axis divisions
  }

  // When the hover id matches, a 4 px orange strip is drawn centred on the bottom edge of the plot
  // area.
  if (hoverText != null)
  {
    if (hoverText.equals(strings[37]))
    {
      g2.setColor(Color.ORANGE);
      g2.fillRect(plotArea.x, plotArea.y + plotArea.height - 2, plotArea.width, 4);
    }
  }
} 

private void paintYAxis(Graphics2D g2)
{
  // The caption sits just left of the plot, at its vertical centre. Its width limit comes from the
  // plot height and its height limit from the button width, since the text runs along the vertical
  // axis.
  Point textAnchor = new Point(plotArea.x - 2, plotArea.y + plotArea.height / 2);
  yLabelTop.maxWidth = plotArea.height - 10;
  yLabelTop.maxHeight = yButtonArea.width - 2;

  // 1. y-axis label with the exponent (if needed)

  String exponent = "";
  if (yExponent == 1) exponent = strings[26];
  else if (yExponent != 0) exponent = strings[55] + String.valueOf(yExponent);

  String caption = "";
  if (yLabelTop.maxWidth < 120 && yUnit != null)
    caption = yUnit;
  else
    caption = yTitle;
  if (!exponent.equals("")) caption = caption + strings[35] + exponent + "";
  yLabelTop.draw(caption, textAnchor, g2, false);

  // 2. minimum limit and maximum limit of the y-axis

  textAnchor = new Point(plotArea.x, yToPixel(yMin));
  String strA = SwingUtils.formatDecimal(yMin / Math.pow(10, yExponent), yDigits);
  String strB = SwingUtils.formatDecimal(yMax / Math.pow(10, yExponent), yDigits);
  // As on the x axis, the font style of the limit labels distinguishes an auto-computed range from
  // a stored one.
  if (yAuto)
  {
    yLabelMax.fontStyle = strings[34];
    yLabelMin.fontStyle = strings[70];
  }
  else
  {
    yLabelMin.fontStyle = strings[66];
    yLabelMax.fontStyle = strings[68];
  }
  yLabelMin.draw(strA, textAnchor, g2, false);
  textAnchor = new Point(plotArea.x, yToPixel(yMax));
  yLabelMax.draw(strB, textAnchor, g2, false);

  // 3. horizontal axis divisions

  double yValue = yMin + yStep;
  int pixelY = yToPixel(yValue);
  g2.setColor(Color.LIGHT_GRAY);
  int i = 0;
  while (yValue < yMax)
  {
    if (Math.abs(yValue) < 0.0001)// zero line in black
    {
      g2.setColor(Color.BLACK);
    }
    else
    {
      g2.setColor(Color.LIGHT_GRAY);
    }
    g2.drawLine(plotArea.x, pixelY, plotArea.x + plotArea.width, pixelY);

    yValue += this.yStep;
    pixelY = yToPixel(yValue);
    i++;
    if (i >= 1000) break;// at most 1000 horizontal axis divisions
  }

  if (hoverText != null)
  {
    // A matching hover id draws a 4 px orange strip centred on the left edge of the plot area.
    boolean hovering = hoverText.equals(strings[73]);
    if (hovering)
    {
      g2.setColor(Color.ORANGE);
      g2.fillRect(plotArea.x - 2, plotArea.y, 4, plotArea.height);
    }
  }
} 

private void paintSeries(Graphics2D g2)
{
  g2.setStroke(new BasicStroke(1.0f));

  int i;
  int px=0, py=0;
  Color color;
  Color paintColor;

  // paintColor remembers the last paint set, so setPaint is only called when a point's color
  // differs from it.
  color = ColorPalette2.green;
  g2.setPaint(color);
  paintColor = color;

  int seriesIndex = 0;
  // Crosses are pointSize wide with integer halves, so a size of 6 or 7 both reach 3 px on each
  // side of the centre.
  for (i = firstX; i <= lastX; i++) // primary series: crosses
  {
    px = this.xToPixel(xValuesA[i]);
    py = this.yToPixel(this.yValuesA[i]);

    color = this.seriesColorsA[seriesIndex];
    if (color == null) color = ColorPalette2.green;

    if (!SwingUtils.sameColor(color, paintColor))
    {
      g2.setPaint(color);
      paintColor = color;
    }
    g2.drawLine(px - pointSize / 2, py, px + pointSize / 2, py);
    g2.drawLine(px, py - pointSize / 2, px, py + pointSize / 2);
    // The selected sample gets a cross twice as large with a 3 px stroke; the stroke is then set
    // back to 1 px for the following points.
    if (i == this.selectedIndex)// special drawing of the selected point
    {
      int dd = 2 * pointSize;
      g2.setStroke(new BasicStroke(3.0f));
      g2.drawLine(px - dd / 2, py, px + dd / 2, py);
      g2.drawLine(px, py - dd / 2, px, py + dd / 2);
      g2.setStroke(new BasicStroke(1.0f));
    }
    seriesIndex++;
  }

  // The secondary series is drawn only when both of its arrays were loaded.
  if ((this.xValuesB == null) || (yValuesB == null)) return;// there is no secondary series

  color = ColorPalette2.green;
  g2.setPaint(color);
  paintColor = color;

  // One ellipse is reused for every point, and only its frame is moved.
  Ellipse2D circle = new Ellipse2D.Double(0, 0, 0, 0);

  seriesIndex = 0;
  for (i = firstY; i <= lastY; i++)// secondary series: circles
  {
    px = this.xToPixel(this.xValuesB[i]);
    py = this.yToPixel(this.yValuesB[i]);

    color = this.seriesColorsB[seriesIndex];
    if (color == null) color = ColorPalette2.green;

    if (!SwingUtils.sameColor(color, paintColor))
    {
      g2.setPaint(color);
      paintColor = color;
    }

    // The bounding box is centred on the point. For example, px 50 with size 6 spans 47 to 53.
    circle.setFrame(px - pointSize / 2, py - pointSize / 2, pointSize, pointSize);
    g2.draw(circle);

    if (i == this.selectedIndex)// special drawing of the selected point
    {
      int dd = 2 * pointSize;
      g2.setStroke(new BasicStroke(3.0f));
      circle.setFrame(px - dd / 2, py - dd / 2, dd, dd);
      g2.draw(circle);
      // The enlarged circle of the selected sample is filled as well as outlined.
      g2.fill(circle);
      g2.setStroke(new BasicStroke(1.0f));
    }
    seriesIndex++;
  }
} 

/**
 * Out-of-range values are pinned to the left or right edge, so such points are drawn on the frame.
 * Inside the range the mapping is linear: xMin 0, xMax 10, width 200 and value 2.5 give plotArea.x
 * + 50.
 */
private int xToPixel(double value)
{ 
  if (value < this.xMin) return plotArea.x;
  if (value > this.xMax) return plotArea.x + plotArea.width;

  return plotArea.x + (int)( (value - xMin)     * plotArea.width /   (xMax - xMin)  );
} 

/**
 * The y axis is flipped, so yMax maps to the top. With yMin 0, yMax 10, height 200 and value 2.5,
 * (2.5 - 10) * 200 / (0 - 10) gives 150 px below plotArea.y. Out-of-range values are pinned to the
 * bottom or top edge.
 */
private int yToPixel(double value)
{
  int pixelY;

  if (value < this.yMin) return plotArea.y + plotArea.height;
  if (value > this.yMax) return plotArea.y;

  pixelY = plotArea.y + (int)( (value - yMax)       * plotArea.height /   (yMin - yMax)  );

  return pixelY;
} 

private void layoutPlot()
{
  // The plot is a square whose side is the shorter free side minus the button size, centred in the
  // free area. For example, a 300x200 panel with the default margins gives dx 285 and dy 185; dim
  // is 185, the button is 20, the side is 165, and the square sits at (70, 15).
  Dimension size = this.getSize();

  // visible area
  int dx = size.width - marginLeft - marginRight;
  int dy = size.height - marginTop - marginBottom;
  int dim = Math.min(dx, dy);
  buttonSize = Math.min(20, dim * 9/10);
  dim = dim - buttonSize;

  // choose plotArea
  int x = marginLeft + ((size.width - marginLeft - marginRight) / 2) - (dim / 2);
  int y = marginTop + ((size.height - marginTop - marginBottom) / 2) - (dim / 2);
  plotArea = new Rectangle(x, y, dim, dim);

  int pixelX = plotArea.x;
  // The x button strip lies directly below the plot and the y button strip directly to its left;
  // both are buttonSize thick.
  int pixelY = plotArea.y + plotArea.height;// x-axis button below the plot
  Rectangle r = new Rectangle(pixelX, pixelY, plotArea.width, buttonSize);
  xButtonArea.setBounds(r);

  pixelX = plotArea.x - buttonSize;
  pixelY = plotArea.y;
  r = new Rectangle(pixelX, pixelY, buttonSize, plotArea.height);
  yButtonArea.setBounds(r);
} 

/**
 * initialize class
 */
private void initialize() {
	// Register listeners for mouse events
	addMouseListener(new PlotMouseHandler(this));
	addMouseMotionListener(new PlotMotionHandler(this));

	// Label attributes must be set before the first paint draws any label.
	initLabels();
	this.setBorder(null);
	initLabels();

	// These entries are handed to the settings dialog as its list of options.
	colorKeys.add(strings[18]);
	colorKeys.add(strings[50]);
	colorKeys.add(strings[27]);

} 

/**
 * Called whenever the mouse moves over the panel. Updates the hovered axis button,
 * the tool tip and the cursor.
 */
private void updateHover(Point pos)
{
  // Reset first, so moving off a button clears the id, the tool tip and the hand cursor. Nothing
  // here repaints, so the highlight changes only at the next paint.
  hoverText = null;
  setToolTipText("");
  setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

  if (xButtonArea.contains(pos))// mouse is on the x-axis button
  {
    hoverText = strings[43];
    setToolTipText(strings[39]);
    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    return;
  }

  if (yButtonArea.contains(pos))// mouse is on the y-axis button
  {
    hoverText = strings[16];
    setToolTipText(strings[32]);
    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    return;
  }
} 

/**
 * carga par de series
 */
public void loadKeys(String key)
{
  try
  {
    // The first part becomes the x key and the second the y key. With fewer than two parts,
    // keys[1] throws, and the catch hides the panel.
    String keys[] = key.split("");
    keyA = keys[0];
    keyB = keys[1];

    // The lookups run before the null check, so a lookup that throws on a null key also ends in
    // the hidden state.
    xTitle = Globals.units.titleFor(keyA);
    xUnit = Globals.units.getDefaultUnit(keyA);
    yTitle = Globals.units.titleFor(keyB);
    yUnit = Globals.units.getDefaultUnit(keyB);
    if ((keyA == null) || (keyB == null) )
    {
      this.hidden = true;
      return;
    }
    this.hidden = false;
  }
  catch (Exception ex)
  {
    this.hidden = true;
  }
} 

/**
 * carga data
 */
public void setPlotConfig(Flags plotConfig)
{

  // The config must be stored before refreshData, because the color computations divide times by
  // its step.
  this.plotConfig = plotConfig;
  seriesBaseA = Color.LIGHT_GRAY;
  seriesBaseB = Color.LIGHT_GRAY;

  try
  {
    // Both keys are loaded before refreshData, because the ranges read the loaded arrays. Any
    // failure here hides the panel, but a repaint is still requested.
    loadSeries(keyA, "");
    loadSeries(keyB, "");

    refreshData();/* updates settings, colors and ranges */
  }
  catch (Exception ex) {this.hidden = true;}

  this.repaint();
} 

private void loadSeries(String key, String shift)
{
  double primaryValues[];
  double secondaryValues[];

  // A key missing from either filter's responses leaves the matching array null; a null secondary
  // array makes paintSeries skip that series.
  primaryValues =  SwingUtils.getDoubleArray(Globals.filterSet.primaryFilter.responses, key, (double[])null);
  secondaryValues =  SwingUtils.getDoubleArray(Globals.filterSet.secondaryFilter.responses, key, (double[])null);

  if (shift.equals(""))
  {
    this.xValuesA = primaryValues;
    this.xValuesB = secondaryValues;
    return;
  }

  if (shift.equals(""))
  {
    this.yValuesA = primaryValues;
    this.yValuesB = secondaryValues;
  }
} 

/** reloads the axis settings and recomputes colors and ranges */
public void refreshData()
{
  // Colors must come before ranges: computeXColors and computeYColors set the index windows that
  // the range computations read.
  xSettings = SwingUtils.getTable(Globals.levelConfig.defaults, keyA, new Hashtable());
  ySettings = SwingUtils.getTable(Globals.levelConfig.defaults, keyB, new Hashtable());

  this.computeXColors();
  this.computeYColors();

  // update range of series
  this.computeXRanges();
  this.computeYRanges();
} 

private void computeXColors()
{
  int i;
  // The window is the viewed time span divided by the step and truncated. For example, times 1.0
  // to 2.0 with step 0.25 give firstX 4 and lastX 8, which is five colors.
  firstX = (int)(Globals.viewSettings.getMinValue() / plotConfig.step);
  lastX = (int)(Globals.viewSettings.getMaxValue() / plotConfig.step);
  seriesColorsA = new Color[lastX - firstX + 1];

  int seriesIndex = 0;
  for (i = firstX; i <= lastX; i++)
  {
    seriesColorsA[seriesIndex] = seriesBaseA;
    double tt = i * plotConfig.step;

    // The rounded spline value at this time selects the adjustment entry that is compared with the
    // global threshold.
    int index = MathUtils.roundToInt(Globals.primarySpline.spline.interpolateAt(tt));

    if (Globals.primarySpline.entries != null)
    {
      // Every segment that covers this time recolors the point, so when several overlap, the last
      // matching segment wins.
      for (int j = 0; j < Globals.primarySpline.entries.size(); j++)// test color for each segment containing this time
      {
        Hashtable record = (Hashtable)Globals.primarySpline.entries.get(j);
        double t0 = SwingUtils.getDouble(record, strings[44], Globals.missingValue);
        double tf = SwingUtils.getDouble(record, strings[13], Globals.missingValue);
        if ((tt >= t0) && (tt <= tf))
        {
          String unitCode = SwingUtils.getString(record, strings[2], (String)null);
          double threshold = Globals.scheduleCalculator.adjustments[index];

          // One code gives bright green, a second gives magenta only when the adjustment reaches
          // the global threshold, a third gives red, and any other code gives blue.
          if (unitCode.equalsIgnoreCase(strings[0]))
          {
            seriesColorsA[seriesIndex] = ColorPalette2.brightGreen;
          }
          else if (unitCode.equalsIgnoreCase(strings[11]) && (threshold >= Globals.threshold))
          {
            seriesColorsA[seriesIndex] = ColorPalette2.magenta;
          }
          else if (unitCode.equalsIgnoreCase(strings[8]))
          {
            seriesColorsA[seriesIndex] = ColorPalette2.red;
          }
          else
          {
            seriesColorsA[seriesIndex] = ColorPalette2.blue;
          }
        }
      }
    }
    seriesIndex++;
  }
} 

private void computeYColors()
{
  int i;
  // The primary window's end times are mapped through the primary spline and then the secondary
  // spline to get the matching secondary window. This reads firstX and lastX, so computeXColors
  // must run first.
  double t0 = firstX * plotConfig.step;
  double tf = lastX * plotConfig.step;

  t0 = Globals.primarySpline.spline.interpolateAt(t0);
  tf = Globals.primarySpline.spline.interpolateAt(tf);

  t0 = Globals.secondarySpline.spline.valueAt(t0);
  tf = Globals.secondarySpline.spline.valueAt(tf);
  firstY = (int)(t0 / plotConfig.step);
  lastY = (int)(tf / plotConfig.step);

  seriesColorsB = new Color[lastY - firstY + 1];

  int seriesIndex = 0;
  for (i = firstY; i <= lastY; i++)
  {
    seriesColorsB[seriesIndex] = seriesBaseB;
    double tt = i * plotConfig.step;

    int index = MathUtils.roundToInt(Globals.secondarySpline.spline.interpolateAt(tt));

    if (Globals.secondarySpline.entries != null)
    {
      for (int j = 0; j < Globals.secondarySpline.entries.size(); j++)// test color for each segment containing this time
      {
        Hashtable record = (Hashtable)Globals.secondarySpline.entries.get(j);
        double xt0 = SwingUtils.getDouble(record, strings[46], Globals.missingValue);
        double xtf = SwingUtils.getDouble(record, strings[60], Globals.missingValue);
        if ((tt >= xt0) && (tt <= xtf))
        {
          String unitCode = SwingUtils.getString(record, strings[38], (String)null);
          // Unlike the primary series, the threshold test here reads adjustedValues at the
          // spline-derived index.
          double threshold = Globals.scheduleCalculator.adjustedValues[index];

          if (unitCode.equalsIgnoreCase(strings[10]))
          {
            seriesColorsB[seriesIndex] = ColorPalette2.brightGreen;
          }
          else if (unitCode.equalsIgnoreCase(strings[8]) && (threshold >= Globals.threshold))
          {
            seriesColorsB[seriesIndex] = ColorPalette2.magenta;
          }
          else if (unitCode.equalsIgnoreCase(strings[8]))
          {
            seriesColorsB[seriesIndex] = ColorPalette2.red;
          }
          else
          {
            seriesColorsB[seriesIndex] = ColorPalette2.blue;
          }
        }
      }
    }
    seriesIndex++;
  }
} 

private void computeXRanges()
{
  // Auto mode defaults to on, and settings that are null force it on; the exponent defaults to 0.
  xAuto = SwingUtils.getBoolean(xSettings, strings[62], true);

  xExponent = SwingUtils.getInteger(xSettings, strings[63], 0);
  if (xSettings == null) xAuto = true;

  if (xAuto)// auto-calculate data range
  {
    // The range covers the primary window, widened by the secondary window when present, and then
    // snaps outward to a step aimed at about five divisions. For example, data from 0.3 to 9.2
    // with a step of 2 becomes 0 to 10.
    this.xMin = MathUtils.minInRange(xValuesA, firstX, lastX);
    this.xMax = MathUtils.maxInRange(xValuesA, firstX, lastX);

    if (this.xValuesB != null)// expand as needed
    {
      this.xMin = Math.min(xMin, MathUtils.minInRange(this.xValuesB, firstY, lastY));
      this.xMax = Math.max(xMax, MathUtils.maxInRange(this.xValuesB, firstY, lastY));
    }

    this.xStep = GeometryUtil.niceStep(Math.abs(xMax - xMin), 5);
    this.xMin = MathUtils.floorToStep(xMin, xStep);
    this.xMax = MathUtils.ceilToStep(xMax, xStep);

    this.xExponent = Globals.viewSettings.getDistanceTier(xMin, xMax);
    // The step, scaled by the same power of ten as the labels, decides the printed precision, plus
    // one extra digit.
    this.xDigits = MathUtils.significantDigits(xStep / Math.pow(10, xExponent)) + 1;
  }
  else// read stored settings
  {
    // In manual mode the exponent read above is kept. Missing entries fall back to 0 to 1 with
    // step 0.25 and 2 digits.
    this.xMax = SwingUtils.getDouble(xSettings, strings[19], 1.0d);
    this.xMin = SwingUtils.getDouble(xSettings, strings[28], 0.0d);
    this.xDigits = SwingUtils.getInteger(xSettings, strings[65], 2);
    this.xStep = SwingUtils.getDouble(xSettings, strings[59], 0.25d);
  }
} 

private void computeYRanges()
{
  yAuto = SwingUtils.getBoolean(ySettings, strings[57], true);

  yExponent = SwingUtils.getInteger(ySettings, strings[51], 0);

  if (ySettings == null) yAuto = true;

  if (yAuto)// auto-calculate data range
  {
    // The pairing matches paintSeries: primary values use firstX..lastX and secondary values use
    // firstY..lastY.
    this.yMin = MathUtils.minInRange(yValuesA, firstX, lastX);
    this.yMax = MathUtils.maxInRange(yValuesA, firstX, lastX);

    if (this.yValuesB != null)// expand as needed
    {
      this.yMin = Math.min(yMin, MathUtils.minInRange(this.yValuesB, firstY, lastY));
      this.yMax = Math.max(yMax, MathUtils.maxInRange(this.yValuesB, firstY, lastY));
    }

    this.yStep = GeometryUtil.niceStep(Math.abs(yMax - yMin), 5);
    this.yMin = MathUtils.floorToStep(yMin, yStep);
    this.yMax = MathUtils.ceilToStep(yMax, yStep);

    this.yExponent = Globals.viewSettings.getDistanceTier(yMin, yMax);
    this.yDigits = MathUtils.significantDigits(yStep / Math.pow(10, yExponent)) + 1;
  }
  else// read stored settings
  {
    this.yMax = SwingUtils.getDouble(ySettings, strings[45], 1.0d);
    this.yMin = SwingUtils.getDouble(ySettings, strings[47], 0.0d);
    this.yDigits = SwingUtils.getInteger(ySettings, strings[42], 2);
    this.yStep = SwingUtils.getDouble(ySettings, strings[21], 0.25d);
  }
} 

private void editSettings(String axis)
{
  SettingsDialog3 dialog = null;
  String key= "";
  String title= "";
  int i;

  if (axis.equals(""))
  {
    // The current values are written into the table first, so the dialog opens with the range
    // actually in use.
    xSettings.put(strings[19], this.xMax);// upper limit
    xSettings.put(strings[28], this.xMin);// lower limit
    xSettings.put(strings[65], this.xDigits);// fractional digits
    xSettings.put(strings[62], this.xAuto);// auto-computed range
    xSettings.put(strings[59], this.xStep);// grid step
    xSettings.put(strings[63], this.xExponent);
    key = this.keyA;
    title = this.xTitle + strings[15];
    dialog = new SettingsDialog3(this.owner, title);
    dialog.loadValues(xSettings, colorKeys);
    dialog.setVisible(true);// MODAL DIALOG STOPS HERE
    // A cancelled dialog returns before anything is stored, and the rows are not refreshed.
    if (!dialog.confirmed) return;
    dialog.collectValues(xSettings);

    // update value in main dictionary kept internally
    if (Globals.levelConfig.defaults == null) Globals.levelConfig.defaults = new Hashtable();
    // The edited table is stored under the series key, which makes refreshData read it on the next
    // refresh of any chart using this key.
    Globals.levelConfig.defaults.put(key, xSettings);

    // mark changed series
    owner.mainPanel.sessionPanel.refreshRowsFor(this.keyA);
  }
  else if (axis.equals(""))
  {
    ySettings.put(strings[19], this.yMax);// upper limit
    ySettings.put(strings[28], this.yMin);// lower limit
    ySettings.put(strings[65], this.yDigits);// fractional digits
    ySettings.put(strings[62], this.yAuto);// auto-computed range
    ySettings.put(strings[59], this.yStep);// grid step
    ySettings.put(strings[63], this.yExponent);
    key = this.keyB;
    title = this.yTitle + strings[1];
    dialog = new SettingsDialog3(this.owner, title);
    dialog.loadValues(ySettings, colorKeys);
    dialog.setVisible(true);// MODAL DIALOG STOPS HERE
    if (!dialog.confirmed) return;
    dialog.collectValues(ySettings);

    // update value in main dictionary kept internally
    if (Globals.levelConfig.defaults == null) Globals.levelConfig.defaults = new Hashtable();
    Globals.levelConfig.defaults.put(key, ySettings);

    // mark changed series
    owner.mainPanel.sessionPanel.refreshRowsFor(this.keyB);
  }

  // After either axis is edited, every row is refreshed and repainted, so other charts showing the
  // same key pick up the change.
  for (i = 0; i < owner.mainPanel.sessionPanel.rows.length; i++)// all charts are updated
  {
    owner.mainPanel.sessionPanel.rows[i].refreshData();
    owner.mainPanel.sessionPanel.rows[i].repaint();
  }
  // The hover id is cleared, so the orange strip is gone at the next paint.
  this.hoverText = null;
} 

private void initLabels()
{
  // Each label gets its own newly built table, so its attributes stay apart from those of the
  // other labels.
  Hashtable table = new Hashtable();
  table.put(strings[23], strings[24]);
  table.put(strings[67], 11d);
  table.put(strings[40], strings[34]);
  table.put(strings[56], strings[29]);
  table.put(strings[14], strings[36]);
  table.put(strings[49], strings[17]);
  table.put(strings[71], 0d);
  table.put(strings[5], strings[61]);
  table.put(strings[9], strings[58]);
  xLabel.loadAttributes(table);

  table = new Hashtable();
  table.put(strings[72], strings[3]);
  table.put(strings[72], strings[3]);
  table.put(strings[64], 11d);
  table.put(strings[48], strings[34]);
  table.put(strings[69], strings[30]);
  table.put(strings[6], strings[41]);
  table.put(strings[25], strings[33]);
  table.put(strings[74], 90d);
  table.put(strings[7], strings[58]);
  table.put(strings[12], strings[58]);
  yLabelTop.loadAttributes(table);

  table = new Hashtable();
  table.put(strings[72], strings[3]);
  table.put(strings[64], 11d);
  table.put(strings[48], strings[34]);
  table.put(strings[69], strings[30]);
  table.put(strings[6], strings[54]);
  table.put(strings[25], strings[20]);
  table.put(strings[74], 0d);
  table.put(strings[7], strings[58]);
  table.put(strings[12], strings[58]);
  xLabelMin.loadAttributes(table);

  table = new Hashtable();
  table.put(strings[72], strings[3]);
  table.put(strings[64], 11d);
  table.put(strings[48], strings[34]);
  table.put(strings[69], strings[30]);
  table.put(strings[6], strings[4]);
  table.put(strings[25], strings[20]);
  table.put(strings[74], 0d);
  table.put(strings[7], strings[58]);
  table.put(strings[12], strings[58]);
  xLabelMax.loadAttributes(table);

  table = new Hashtable();
  table.put(strings[72], strings[3]);
  table.put(strings[64], 11d);
  table.put(strings[48], strings[34]);
  table.put(strings[69], strings[30]);
  table.put(strings[6], strings[31]);
  table.put(strings[25], strings[41]);
  table.put(strings[74], 0d);
  table.put(strings[7], strings[58]);
  table.put(strings[12], strings[58]);
  yLabelMin.loadAttributes(table);

  table = new Hashtable();
  table.put(strings[72], strings[3]);
  table.put(strings[64], 11d);
  table.put(strings[48], strings[34]);
  table.put(strings[69], strings[30]);
  table.put(strings[6], strings[31]);
  table.put(strings[25], strings[41]);
  table.put(strings[74], 0d);
  table.put(strings[7], strings[58]);
  table.put(strings[12], strings[58]);
  yLabelMax.loadAttributes(table);
} 

// entry points for the mouse handlers
static void onAxisClicked(ChartPanel3 panel, String axis)
{
  panel.editSettings(axis);
}

static void onMouseMoved(ChartPanel3 panel, Point point)
{
  panel.updateHover(point);
}

}
