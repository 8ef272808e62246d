/*
 * Draws a chart whose vertical axis is time and whose horizontal axis is value, with one band per
 * row, and maps mouse positions back to row parts for editing. The constructor loads label styles,
 * applyProperties reads the chart type and scale, and setData stores the row vectors and picks the
 * value series. All of these must run before paintChart. paintChart fixes the plot and header
 * rectangles and the visible time window, then draws in layers: header, background, grid, rows,
 * lead line and border. hitTest relies on the header rectangle and on the row lines that the last
 * paint left behind, so it is only meaningful after a paint.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.util.Hashtable;
import java.util.Vector;

public class TimelineChart
{
	/**
	 * Kept by reference, so that computeScale can write an auto-computed minimum, maximum and step
	 * back into the caller's table.
	 */
	Hashtable properties;
	/**
	 * When set, setData clears both value series and drawSeries uses a 1-pixel row line offset
	 * instead of 2.
	 */
	public boolean reset = false;
	/**
	 * Reused on each paint through setBounds; toPixelX, toPixelY and toValueX all read it.
	 */
	public java.awt.Rectangle plotBounds = new Rectangle();
	/**
	 * Built anew on each paint, so it is null until the first paintChart and hitTest needs a paint
	 * before it.
	 */
	java.awt.Rectangle headerBounds;

	public GeneralPath currentPath;
	/**
	 * Holds one path per row and is indexed in step with lines, labels and the row vectors passed
	 * to setData.
	 */
	public Vector paths;
	public Line2D currentLine;
	/**
	 * drawSeries fills each line with the row's low-bound and high-bound points, and hitTest then
	 * tests against them.
	 */
	public Vector lines;
	public TextAnnotation currentLabel;
	public Vector labels;

	public Hashtable ranges;
	/**
	 * Read by the same index as Registry.data.times, giving the value plotted at each time sample.
	 */
	public double[] upperValues;
	private double[] lowerValues;

	/**
	 * Set only when hitTest reports a hit on a row's line: the value under the cursor minus the
	 * row's low bound. Otherwise it is null.
	 */
	public Double grabOffsetX = null;
	/**
	 * Value under the cursor minus the row's high bound, set in the same case as grabOffsetX.
	 */
	public Double grabOffsetY = null;

	public String chartType;
	public double minValue;
	public double maxValue;
	/**
	 * The visible time window. toPixelY maps visibleMin to the top of the plot and visibleMax to
	 * its bottom.
	 */
	public double visibleMin;
	public double visibleMax;
	private boolean autoScale;
	private double tickStep;

	private Vector lowBounds;
	private Vector highBounds;
	private Vector startTimes;
	private Vector durations;
	private Vector pathColors;
	private Vector barColors;
	private Vector rowNames;
	private Vector rowLabelNames;
	private Vector rowLabels;
	private boolean monochrome;
	/**
	 * Boxed, but read by unboxing; when true, rows are drawn as filled bands instead of lines and
	 * connectors.
	 */
	private Boolean outlineOnly = false;
	public boolean hideFirst = false;
	/**
	 * Replaced by the first row's start time each time drawSeries runs. hitTest uses it to detect
	 * clicks above the first row.
	 */
	private double firstStart = Registry.defaultStart;

	TextAnnotation titleLabel = new TextAnnotation();
	TextAnnotation footerLabel = new TextAnnotation();
	TextAnnotation minLabel = new TextAnnotation();
	TextAnnotation maxLabel = new TextAnnotation();

	String notes = "";

	/**
	 * Power of ten that displayed values are divided by; the title shows a matching notation
	 * whenever it is not zero.
	 */
	int exponent = 0;

	String titleText = "";
	String alternateTitle = null;
	String footerText = "";
	/**
	 * Decimal places used for the minimum and maximum labels in the header.
	 */
	int precision = 2;

	public TimelineChart()
	{
		// Any exception while loading the label defaults is swallowed, leaving those labels with
		// whatever attributes they already had.
		try
		{
			initialize();
		}
		catch (Exception ex)
		{
		}
	}

	private void initialize()
	{
		initDefaults();
	}

	public void applyProperties(Hashtable properties)
	{
		this.properties = properties;

		// chartType must be set here before setData runs, because setData and drawBackground call
		// equals on it.
		chartType = SwingUtils.getString(properties, strings[30], "");

		titleText = SwingUtils.getString(ViewSettings.labelMap, chartType, chartType);
		alternateTitle = SwingUtils.getString(ViewSettings.flagMap, chartType, chartType);
		footerText = Registry.chartData.getFooterText(chartType);

		autoScale = SwingUtils.getBoolean(properties, strings[12], false);
		exponent = SwingUtils.getInteger(properties, strings[16], 0);

		// Runs before setData on a first call, so the value series may still be null here and the
		// auto-scale branch can fall back to fixed values.
		computeScale();

		monochrome = SwingUtils.getBoolean(properties, strings[11], false);

		outlineOnly = SwingUtils.getBoolean(properties, strings[62], false);

	}

	private void computeScale()
	{

		if (autoScale)
		{
			try
			{
				// The range spans both series, over only the first Registry.data.count entries of
				// each.
				minValue = Math.min(MathUtils.minInRange(lowerValues, 0, Registry.data.count), MathUtils.minInRange(upperValues, 0, Registry.data.count));
				maxValue = Math.max(MathUtils.maxInRange(lowerValues, 0, Registry.data.count), MathUtils.maxInRange(upperValues, 0, Registry.data.count));
				// Asks for a step for the span with 5 as the second argument. The bounds are then
				// snapped outward to multiples of that step, so the data fits inside the axis.
				tickStep = GeometryUtil.niceStep(Math.abs(maxValue - minValue), 5);
				minValue = MathUtils.floorToStep(minValue, tickStep);
				maxValue = MathUtils.ceilToStep(maxValue, tickStep);
				// Precision follows the step after the same power-of-ten scaling that the labels
				// apply.
				precision = MathUtils.significantDigits(tickStep / Math.pow(10, exponent));

				// Round range bounds to the display precision
				minValue = MathUtils.roundToDecimals(minValue, precision);
				maxValue = MathUtils.roundToDecimals(maxValue, precision);

				// Store the computed scale in the properties
				properties.put(strings[79], minValue);
				// Written back so that the caller's property table reflects the scale actually in
				// use.
				properties.put(strings[63], maxValue);
				properties.put(strings[78], tickStep);
			}
			catch (Exception e)
			{
				// Any exception while auto-scaling falls back to the stored scale, with defaults
				// of 0 to 1 in steps of 0.2.
				minValue = SwingUtils.getDouble(properties, strings[42], 0.0d);
				maxValue = SwingUtils.getDouble(properties, strings[27], 1.0d);
				tickStep = SwingUtils.getDouble(properties, strings[54], 0.2d);
				precision = SwingUtils.getInteger(properties, strings[20], MathUtils.significantDigits(tickStep / Math.pow(10, exponent)));
			}
		}
		else
		{
			// Fixed scale: stored bounds and step, with precision either stored or derived from
			// the scaled step.
			minValue = SwingUtils.getDouble(properties, strings[42], 0.0d);
			maxValue = SwingUtils.getDouble(properties, strings[27], 1.0d);
			tickStep = SwingUtils.getDouble(properties, strings[54], 0.2d);
			precision = SwingUtils.getInteger(properties, strings[0], MathUtils.significantDigits(tickStep / Math.pow(10, exponent)));
		}
	}

	/**
	 * Every vector is indexed by row number. lowBounds sets the row count, and each other vector
	 * needs at least that many entries for the loops in drawSeries.
	 */
	public void setData(
	Vector lowBounds,
	Vector highBounds,
	Vector startTimes,
	Vector durations,
	Vector rowNames,
	Vector pathColors,
	Vector barColors,
	Vector rowLabelNames,
	Vector rowLabels
	)
	{
		this.lowBounds = lowBounds;
		this.highBounds = highBounds;
		this.startTimes = startTimes;
		this.durations = durations;
		this.pathColors = pathColors;
		this.barColors = barColors;
		this.rowNames = rowNames;
		this.rowLabelNames = rowLabelNames;
		this.rowLabels = rowLabels;

		paths = new java.util.Vector();
		lines = new java.util.Vector();
		labels = new java.util.Vector();
		// Fresh shapes for each row, so stale lines from an earlier data set cannot answer
		// hitTest.
		for (int i = 0; i < lowBounds.size(); i++)
		{
			currentPath = new java.awt.geom.GeneralPath();
			paths.add(currentPath);
			currentLine = new Line2D.Double(0, 0, 0, 0);
			lines.add(currentLine);
			currentLabel = new TextAnnotation();
			labels.add(currentLabel);
		}

		// Leaves the value arrays null, which stops drawSeries from tracing the per-row series.
		// drawLeadLine then throws, and it swallows the exception.
		if (reset)
		{
			upperValues = null;
			lowerValues = null;
			return;
		}

		// Three chart types select their upper and lower series; any other type keeps the arrays
		// from an earlier call.
		if (this.chartType.equals(strings[44]))
		{
			upperValues = Registry.chartData.getValues(this.chartType, Registry.data.primaryUpper);
			lowerValues = Registry.chartData.getValues(this.chartType, Registry.data.primaryLower);
			return;
		}

		if (this.chartType.equals(strings[48]))
		{
			upperValues = Registry.chartData.getValues(this.chartType, Registry.data.secondaryUpper);
			lowerValues = Registry.chartData.getValues(this.chartType, Registry.data.secondaryLower);
			return;
		}

		if (this.chartType.equals(strings[80]))
		{
			upperValues = Registry.data.upperSeries;
			lowerValues = Registry.data.lowerSeries;
		}
	}

	/**
	 * rowLabelYs and rowYs must hold Integer pixel rows, because drawGrid casts each entry.
	 */
	public void paintChart(Graphics2D g, Rectangle bounds, int titleHt, double startTime, double endTime, Vector rowLabelYs, Vector rowYs)
	{
		plotBounds.setBounds(bounds.getBounds());
		// The header sits directly above the plot, with the same x and width and a height of
		// titleHt.
		headerBounds = new Rectangle(plotBounds.x, plotBounds.y - titleHt, plotBounds.width, titleHt);

		visibleMin = startTime;
		visibleMax = endTime;

		// Auto-scale is recomputed on every paint, so the axis follows the current data.
		if (autoScale) computeScale();

		// Drawing order sets the layering: the border is drawn last so it lies over the row fills
		// and lines.
		drawTitle(g);
		drawBackground(g);
		drawGrid(g, rowLabelYs, rowYs);
		drawSeries(g);
		drawLeadLine(g);
		drawBorder(g);
	}

	private void drawTitle(Graphics2D g)
	{
		// Add a label for the title of the chart
		String text;

		// Fill the header area
		g.setPaint(Color.WHITE);
		g.fill(headerBounds);

		titleLabel.maxHeight = headerBounds.height/2;
		titleLabel.maxWidth = headerBounds.width - 2;

		// The title is anchored at the top centre of the header; the footer, minimum and maximum
		// labels sit on its bottom edge.
		Point point = new Point((int)headerBounds.getCenterX(), headerBounds.y+1);
		text = titleText;
		// Below 100 pixels of available width, a non-empty alternate title replaces the full
		// title.
		if (titleLabel.maxWidth < 100)
		{
			if (!alternateTitle.equals(""))
				text = alternateTitle;
		}
		String notation = "";
		if (exponent == 1)
			notation = strings[71];
		else if (exponent != 0)
			notation = strings[32] + String.valueOf(exponent);
		if (!notation.equals(""))
			text += strings[49] + notation + "";

		titleLabel.draw(text, point, g, false);

		footerLabel.maxHeight = titleLabel.maxHeight;
		footerLabel.maxWidth = (headerBounds.width-2)/2;
		if (!footerText.equals(""))
		{
			Point p2 = new Point((int)headerBounds.getCenterX(), (int)headerBounds.getMaxY()-1);
			footerLabel.draw(footerText, p2, g, false);
		}

		String txt = "";

		minLabel.maxHeight = headerBounds.height/2;
		minLabel.maxWidth = (headerBounds.width-2)/2;

		if (!autoScale)
		{
			minLabel.fontStyle = strings[3];
			maxLabel.fontStyle = strings[72];
		}
		else
		{
			minLabel.fontStyle = strings[35];
			maxLabel.fontStyle = strings[60];
		}

		// Values are shown divided by 10 to the exponent: with exponent 3, a minValue of 2500 is
		// formatted as 2.5.
		txt = SwingUtils.formatDecimal(minValue / Math.pow(10, this.exponent), this.precision);
		Point p1 = new Point(headerBounds.x+1, headerBounds.y+headerBounds.height-1);
		minLabel.draw(txt, p1, g, false);

		maxLabel.maxHeight = headerBounds.height/2;
		maxLabel.maxWidth = (headerBounds.width-2)/2;
		// The maximum label is anchored at the bottom-right corner, mirroring the minimum at the
		// bottom-left.
		maxLabel.draw(SwingUtils.formatDecimal(maxValue / Math.pow(10, this.exponent), this.precision), new Point((int)headerBounds.getMaxX()-1, headerBounds.y+headerBounds.height-1), g, false);

		g.setPaint(Color.BLACK);
		g.draw(headerBounds);
	}

	private void drawBackground(Graphics2D g)
	{
		// Plot area
		if (this.monochrome)
		{
			g.setPaint(new Color(230, 230, 230));
		}
		else
		{
			g.setPaint(Color.WHITE);
		}
		g.fill(plotBounds);

		// Shaded ranges in the background
		if (this.chartType.equals(strings[37]) && ranges != null)
		{
			Integer x1 = SwingUtils.getInteger(ranges, strings[66], null);
			Integer x2 = SwingUtils.getInteger(ranges, strings[24], null);
			Integer x3 = SwingUtils.getInteger(ranges, strings[36], null);
			Integer x4 = SwingUtils.getInteger(ranges, strings[50], null);

			// At 25 percent opacity, the bands tint the plot without hiding the grid that is drawn
			// later.
			g.setComposite(GeometryUtil.alphaComposite(0.25f));
			g.setPaint(new Color(155, 0, 0));

			int ldraw1 = 0;
			int ldraw2 = 0;

			// A band is drawn only when both ends of its pair are present in the ranges table.
			if ((x1 != null) && (x2 != null))
			{
				ldraw1 = toPixelY(x1);
				ldraw2 = toPixelY(x2);

				// Both edges are clamped to the plot's top and bottom, so a range outside the
				// visible window shrinks to an edge.
				if (ldraw1 <= plotBounds.y) ldraw1 = plotBounds.y;
				if (ldraw1 >= plotBounds.y + plotBounds.height) ldraw1 = plotBounds.y + plotBounds.height;
				if (ldraw2 <= plotBounds.y) ldraw2 = plotBounds.y;
				if (ldraw2 >= plotBounds.y + plotBounds.height) ldraw2 = plotBounds.y + plotBounds.height;

				// If the second value maps above the first, the height is negative and AWT's
				// fillRect paints nothing.
				g.fillRect(plotBounds.x, ldraw1, plotBounds.width, ldraw2 - ldraw1);
				g.drawRect(plotBounds.x, ldraw1, plotBounds.width, ldraw2 - ldraw1);

			}
			if ((x3 != null) && (x4 != null))
			{
				ldraw1 = toPixelY(x3);
				ldraw2 = toPixelY(x4);

				if (ldraw1 <= plotBounds.y) ldraw1 = plotBounds.y;
				if (ldraw1 >= plotBounds.y + plotBounds.height) ldraw1 = plotBounds.y + plotBounds.height;
				if (ldraw2 <= plotBounds.y) ldraw2 = plotBounds.y;
				if (ldraw2 >= plotBounds.y + plotBounds.height) ldraw2 = plotBounds.y + plotBounds.height;

				g.fillRect(plotBounds.x, ldraw1, plotBounds.width, ldraw2 - ldraw1);
				g.drawRect(plotBounds.x, ldraw1, plotBounds.width, ldraw2 - ldraw1);
			}

			// Restores full opacity so that later layers are drawn solid.
			g.setComposite(GeometryUtil.alphaComposite(1.0f));
		}

	}

	private void drawBorder(Graphics2D g)
	{
		g.setPaint(Color.BLACK);
		g.setStroke(new BasicStroke((float)1.0f));
		g.draw(plotBounds);
	}

	public void drawGrid(Graphics2D g, Vector rowLabels, Vector rowYs)
	{
		g.setPaint(Color.LIGHT_GRAY);
		g.setStroke(new BasicStroke((float)1.0));

		int draw;

		// Draws vertical tick lines strictly between the bounds: with 0 to 1 in steps of 0.2,
		// lines fall at 0.2, 0.4, 0.6 and 0.8. The position builds up by repeated addition.
		double position = minValue + this.tickStep;
		while (position < maxValue)
		{
			draw = toPixelX(position);
			// Each tick line stops 2 pixels above the bottom of the plot.
			g.drawLine(draw, plotBounds.y, draw, (plotBounds.y + plotBounds.height) - 2);

			position += tickStep;
		}

		// Horizontal grid lines
		for (int i = 0;i<rowYs.size();i++)
		{
			draw = (Integer)rowYs.get(i);
			g.drawLine(plotBounds.x, draw, plotBounds.x + plotBounds.width, draw);
		}

		// Row-label lines are drawn after the row lines, so the darker lines stay on top where
		// they coincide.
		g.setPaint(Color.DARK_GRAY);

		for (int i=0;i<rowLabels.size();i++)
		{
			draw = (Integer)rowLabels.get(i);
			g.drawLine(plotBounds.x, draw, plotBounds.x + plotBounds.width, draw);
		}
	}

	private void drawSeries(Graphics2D g)
	{
		// Plot the lines
		double visx1; // beginning of visible range
		double visx2; // end of visible range
		boolean visible;
		double localStart;
		double localDur;

		GeneralPath path;
		Line2D line;
		String point = "";
		String localName = "";
		Point prev = null;

		// Stays null until setData has run, in which case no rows are drawn.
		if (paths == null) return;

		g.setStroke(new BasicStroke((float)1.0));

		for (int i = 0;i<paths.size();i++)
		{
			path = (GeneralPath)paths.get(i);
			visx1 = (Double)lowBounds.get(i);
			visx2 = (Double)highBounds.get(i);
			// Row bounds are clamped to the value axis so that the row's shapes stay within the
			// plot horizontally.
			if (visx1 < minValue) visx1 = minValue;
			else if (visx1 > maxValue) visx1 = maxValue;
			if (visx2 < minValue) visx2 = minValue;
			else if (visx2 > maxValue) visx2 = maxValue;

			visible = true;
			localStart = (Double)startTimes.get(i);
			// Records the first row's start for hitTest, even when that row is not visible.
			if (i == 0) this.firstStart = localStart;
			localDur = (Double)durations.get(i);
			localName = (String)rowLabelNames.get(i);

			// A row is skipped when it starts at or after the window's end, or ends at or before
			// its start. For example, with a window of 100 to 200, a row starting at 90 with
			// duration 10 ends at 100 and is hidden.
			if ((localStart >= this.visibleMax) || ((localStart + localDur) <= this.visibleMin)) visible = false;

			if (visible)
			{
				// Build the row's path
				int ty1 = toPixelY(localStart);
				// The top is clamped to the plot's top and the bottom to its bottom; the other two
				// directions are left as they are.
				int ty2 = toPixelY(localStart + localDur);

				if (ty1 < plotBounds.y) ty1 = plotBounds.y;
				if (ty2 > plotBounds.y + plotBounds.height) ty2 = plotBounds.y + plotBounds.height;

				path.reset();
				// Closed shape: from the left edge at the start time, out to the low bound,
				// diagonally to the high bound at the end time, and back to the left edge.
				path.moveTo(plotBounds.x, ty1);
				path.lineTo(toPixelX(visx1), ty1);
				path.lineTo(toPixelX(visx2), ty2);
				path.lineTo(plotBounds.x, ty2);
				path.closePath();

				// When both bounds sit at or below the minimum, the shape has no width, and
				// clearing the reference skips filling it.
				if ((visx1 <= minValue) && (visx2 <= minValue)) path = null;

				if (this.outlineOnly)
				{
					// Fill the row bar and its path
					if ((i > 0) || !hideFirst)
					{
						g.setPaint((Color)barColors.get(i));
						g.fillRect(plotBounds.x, ty1, plotBounds.width, ty2 - ty1);

						if (path != null)
						{
							g.setPaint((Color)pathColors.get(i));
							g.fill(path);
						}
					}
				}

				// Line from the low bound to the high bound of the row
				int sz = 2;
				if (this.reset)
					sz = 1;

				line = (Line2D)lines.get(i);

				// Start point at the low bound and end point at the high bound, both shifted left
				// by half the stroke width. With sz of 1, integer division makes the shift 0.
				Point p1 = new Point(toPixelX(visx1) - sz/2, ty1);
				Point p2 = new Point(toPixelX(visx2) - sz/2, ty2);

				// The stored line is what hitTest measures against, so it must be set even when
				// nothing is drawn with it.
				line.setLine(p1, p2);

				point = strings[23];
				try
				{
					point = ((String)rowNames.get(i));
				}
				catch (Exception e)
				{
					// Any exception reading the row name, such as rowNames being shorter than the
					// row count, falls back to a fixed name.
					point = strings[75];
				}
				if (!this.outlineOnly)
				{
					if (point.equals(strings[22]))
					{
						// Shade the row
						g.setPaint(Color.LIGHT_GRAY);
						g.fillRect(plotBounds.x, p1.y, plotBounds.width, p2.y - p1.y);

					}
				}

				g.setPaint(Color.BLACK);
				// The line colour is chosen by a case-insensitive match on the row's label name;
				// unmatched names stay black.
				if (localName.equalsIgnoreCase(strings[59]) || localName.equalsIgnoreCase(strings[43]))
				{
					g.setPaint(Registry.highlightColor);
				}
				else if (localName.equalsIgnoreCase(strings[13]))
				{
					g.setPaint(Registry.accentColor);
				}
				else if (localName.equalsIgnoreCase(strings[73]))
				{
					g.setPaint(Registry.alternateColor);
				}
				else if (localName.equalsIgnoreCase(strings[29]))
				{
					g.setPaint(Registry.secondaryColor);
				}

				g.setStroke(new BasicStroke((float)sz));

				if (!this.outlineOnly)
				{
					g.setStroke(new BasicStroke((float)2.0));
					g.draw(line);

					g.setStroke(new BasicStroke((float)1.0));
					if (point.equals(strings[1]))
						g.setPaint(Color.BLACK);

					// Joins the previous visible row's end point to this row's start point. Hidden
					// rows do not update prev, so the connector bridges them.
					if (prev == null)
					{
						prev = p2;
					}
					else
					{
						g.drawLine(prev.x, prev.y, p1.x, p1.y);
						prev = p2;
					}
				}
			}

			// The series trace is drawn only when the row's name lacks a marker string and a value
			// series is loaded.
			if (!localName.contains(strings[6]) && (upperValues != null))
			{
				String s = ((String)rowLabels.get(i));

				if (s.equalsIgnoreCase(strings[33]) || (s.equalsIgnoreCase(strings[15])))
				{
					g.setPaint(Registry.highlightColor);
				}
				else if (s.equalsIgnoreCase(strings[7]))
				{
					g.setPaint(Registry.accentColor);
				}
				else if (s.equalsIgnoreCase(strings[77]))
				{
					g.setPaint(Registry.secondaryColor);
				}
				else
					g.setPaint(Color.BLACK);

				g.setStroke(new BasicStroke((float)2.0));
				GeneralPath leadLine = new GeneralPath();

				boolean leadInDrawn = false;

				int u;

				// Walks sample indices from one below the start to one below the end, capped at
				// the last sample. For example, start 10, duration 5 and count 12 give indices 9
				// through 11.
				u = (int)(localStart) - 1;
				int v = Math.min((int)(localStart + localDur) - 1, Registry.data.count - 1);

				if (i > 0)
				{
					String prevRow = (String)rowLabels.get(i - 1);
					// A lead-in from the previous row's high bound at its end time is used only
					// when the previous row's label is null, empty or carries the marker, and that
					// end time falls inside the window.
					if ((prevRow == null) || prevRow.equals("") || prevRow.contains(strings[74]))
					{
						double prevMax = (Double)highBounds.get(i - 1);
						double prevDate = (Double)startTimes.get(i - 1);
						double prevDur = (Double)durations.get(i - 1);

						if ((prevDate + prevDur >= visibleMin) && (prevDate + prevDur <= visibleMax))
						{
							int u1 = toPixelX(prevMax);
							int u2 = toPixelY(prevDate + prevDur);

							if (u1 < plotBounds.x) u1 = plotBounds.x;
							else if (u1 > plotBounds.x + plotBounds.width) u1 = plotBounds.x + plotBounds.width;

							leadLine.moveTo(u1, u2);

							leadInDrawn = true;
						}
					}
				}

				double valu1, valu2;
				for (int h = u;h<=v;h++)
				{
					valu1 = Registry.data.times[h];
					// Each sample is plotted with its value horizontally and its time vertically,
					// with the value clamped to the axis.
					valu2 = upperValues[h];

					if ((valu2 < minValue)) valu2 = minValue;
					else if ((valu2 > maxValue)) valu2 = maxValue;

					// Samples outside the visible window are skipped. The first sample inside it
					// starts the path unless a lead-in has already started it.
					if ((valu1 >= visibleMin) && (valu1 <= visibleMax))
					{
						if (!leadInDrawn)
						{
							leadLine.moveTo(toPixelX(valu2), toPixelY(valu1));
							leadInDrawn = true;
						}
						else
						{
							leadLine.lineTo(toPixelX(valu2), toPixelY(valu1));
						}
					}
				}

				// Without a single placed point, the path would be empty, so nothing is drawn.
				if (leadInDrawn)
				{
					if (i < paths.size() - 1)
					{
						String nextRow = (String)rowLabels.get(i + 1);
						// A lead-out to the next row's low bound at its start uses the same label
						// test as the lead-in.
						if ((nextRow == null) || nextRow.equals("") || nextRow.contains(strings[74]))
						{
							double nextMax = (Double)lowBounds.get(i + 1);
							double nextDate = (Double)startTimes.get(i + 1);

							leadLine.lineTo(toPixelX(nextMax), toPixelY(nextDate));
						}
					}

					g.setStroke(new BasicStroke((float)1.0));
					g.draw(leadLine);
				}
			}
		}
	}

	private void drawLeadLine(Graphics2D g)
	{
		// Draw the lead line from the visible start to the first data point
		Double p;
		Double valu1, valu2;
		Double date;
		try
		{
			date = (Double)startTimes.firstElement();
			// The line is drawn only when the first row starts after the top of the window. It
			// links the lower series at the window top to the lower series at the row's start.
			if (date <= this.visibleMin) return;

			g.setPaint(Color.BLACK);
			g.setStroke(new BasicStroke((float)2.0));

			int usedate1, usedate2;
			// Times are truncated to int and used as indices into lowerValues: a window starting
			// at 3.7 reads index 3.
			usedate1 = (int)this.visibleMin;
			usedate2 = (int)date.doubleValue();
			if (date > this.visibleMax)
				usedate2 = (int)this.visibleMax;
			valu1 = (Double)lowerValues[usedate1];
			valu2 = (Double)lowerValues[usedate2];

			if ((valu1 < minValue)) valu1 = minValue;
			else if ((valu1 > maxValue)) valu1 = maxValue;
			if ((valu2 < minValue)) valu2 = minValue;
			else if ((valu2 > maxValue)) valu2 = maxValue;

			// Caps the end at the window's bottom, so the line stays within the plot.
			if (date > this.visibleMax)
				date = this.visibleMax;
			g.drawLine(toPixelX(valu1), toPixelY(this.visibleMin), toPixelX(valu2), toPixelY(date));
			// Draw the second lead line that extends from the first data point
			if (date <= visibleMax)
			{
				p = (Double)lowBounds.firstElement();
				// A horizontal segment from the lower series at the first row's start out to that
				// row's low bound.
				g.drawLine(toPixelX(valu2), toPixelY(date), toPixelX(p), toPixelY(date));
			}
		}
		catch (Exception e)
		{
		}
		// Reached even after a swallowed exception, so later drawing always gets a 1-pixel stroke.
		g.setStroke(new BasicStroke((float)1.0));
	}

	/**
	 * Linear map from value to pixel. With x 50, width 400 and range 0 to 10, a value of 2.5 gives
	 * 50 + 2.5 × 400 / 10 = 150.
	 */
	public int toPixelX(double value)
	{
		// Map a value to a horizontal pixel position
		return plotBounds.x + (int)((value - minValue) * plotBounds.width / (maxValue - minValue));
	}

	/**
	 * Inverse of toPixelX without truncation: pixel 150 with the same bounds gives 0 + 100 × 10 /
	 * 400 = 2.5.
	 */
	public double toValueX(int p)
	{
		// Map a horizontal pixel position back to a value
		double toVal = minValue + (p - plotBounds.x) * (maxValue - minValue) / plotBounds.width;
		return toVal;
	}

	/**
	 * Linear map from time to pixel. With y 20, height 300 and a window of 100 to 200, a time of
	 * 150 gives 20 + 50 × 300 / 100 = 170.
	 */
	public int toPixelY(double value)
	{
		// Map a time to a vertical pixel position
		return plotBounds.y + (int)((value - visibleMin) * plotBounds.height / (visibleMax - visibleMin));
	}

	/**
	 * Returns a code string, mostly a prefix followed by a row index, or null outside both
	 * rectangles. The checks run in a fixed order and the first match wins, so earlier rows take
	 * precedence.
	 */
	public String hitTest(Point point)
	{
		// Cleared on every call, so stale offsets never outlive the hit that set them.
		grabOffsetX = null;
		grabOffsetY = null;

		if (headerBounds.contains(point)) return strings[64];
		if (!plotBounds.contains(point)) return null;

		// A point above the first row's start gets its own code.
		if (point.y < toPixelY(this.firstStart)) return strings[31];

		Line2D line = null;
		for (int i = 0;i<lines.size();i++)
		{
			line = (Line2D)(lines.get(i));
			// The endpoint and segment tests apply only when monochrome is off. The start point
			// has a 5-pixel radius, larger than the 3 pixels used for the end point and the
			// segment.
			if (!this.monochrome && (line.getP1().distance(point) < 5)) return (strings[34] + i);
			if (!this.monochrome && (line.getP2().distance(point) < 3)) return (strings[68] + i);
			if (!this.monochrome && (line.ptSegDist(point) < 3))
			{
				// Offsets let a drag keep the cursor's place relative to both bounds. For example,
				// a cursor value of 4.0 with bounds 3.5 and 5.0 gives offsets 0.5 and -1.0.
				grabOffsetX = toValueX(point.x) - (Double)lowBounds.get(i);
				grabOffsetY = toValueX(point.x) - (Double)highBounds.get(i);
				return (strings[28] + i);
			}
			// Within 3 pixels (exclusive) above or below the row's start edge, the code carries
			// this row's index. At the end edge it carries the next row's index.
			if ((line.getP1().getY() < (point.y + 3)) && (line.getP1().getY() > point.y - 3)) return (strings[52] + i);
			if ((line.getP2().getY() < (point.y + 3)) && (line.getP2().getY() > point.y - 3)) return (strings[4] + Integer.toString(i + 1));
			int y1 = (int)line.getP1().getY();
			int y2 = (int)line.getP2().getY();
			// A point between the row's edges counts as a hit on the row body.
			if ((point.y >= y1) && (point.y <= y2)) return (strings[38] + i);

		}
		// No row matched, so the code carries the last row's index.
		return (strings[67] + Integer.toString(lines.size() - 1));
	}

	// Default label attributes

	private void initDefaults()
	{
		// A fresh attribute table is built for each of the four labels and passed to
		// loadAttributes.
		Hashtable p = new Hashtable();
		String[] s = strings;

		p.put(s[17], s[39]);
		p.put(s[56], s[61]);
		p.put(s[57], 12.0);
		p.put(s[9], s[60]);
		p.put(s[18], Color.BLACK);
		p.put(s[53], s[70]);
		p.put(s[8], s[46]);
		p.put(s[14], 0.0);
		p.put(s[47], s[58]);
		p.put(s[19], s[55]);

		titleLabel.loadAttributes(p);

		p = new Hashtable();

		p.put(s[56], s[61]);
		p.put(s[56], s[61]);
		p.put(s[10], 12.0);
		p.put(s[25], s[60]);
		p.put(s[41], Color.BLACK);
		p.put(s[51], s[26]);
		p.put(s[45], s[2]);
		p.put(s[21], 0.0);
		p.put(s[65], s[55]);
		p.put(s[5], s[55]);

		footerLabel.loadAttributes(p);

		p = new Hashtable();

		p.put(s[56], s[61]);
		p.put(s[56], s[61]);
		p.put(s[10], 12.0);
		p.put(s[25], s[60]);
		p.put(s[41], Color.BLACK);
		p.put(s[51], s[40]);
		p.put(s[45], s[76]);
		p.put(s[21], 0.0);
		p.put(s[65], s[55]);
		p.put(s[5], s[55]);

		minLabel.loadAttributes(p);

		p = new Hashtable();

		p.put(s[56], s[61]);
		p.put(s[56], s[61]);
		p.put(s[10], 12.0);
		p.put(s[25], s[60]);
		p.put(s[41], Color.BLACK);
		p.put(s[51], s[69]);
		p.put(s[45], s[76]);
		p.put(s[21], 0.0);
		p.put(s[65], s[55]);
		p.put(s[5], s[55]);

		maxLabel.loadAttributes(p);

	}

	// String table, decoded when the class is loaded
	private static final String[] strings;

	static
	{
		// Every one of the 81 entries starts out empty, so entries that are never decoded read as
		// empty strings rather than null.
		String[] decoded = new String[81];
		java.util.Arrays.fill(decoded, "");
		int count = 0;
		String data = "";
		int length = data.length();
		// The first entry's length is fixed here; each later entry's length is read from the
		// character that comes before it.
		int entryLength = 9;
		int key = 74;
		boolean secondBlock = false;
		int pos = -1;
		while (length > 0)
		{
			pos++;
			// pos is advanced past the length character before each substring is taken.
			decoded[count++] = decode(data.substring(pos, pos + entryLength), key);
			pos += entryLength;
			if (pos < length)
			{
				// Each following entry is prefixed by its length
				entryLength = data.charAt(pos);
				continue;
			}
			// After the first block is used up, a second block is decoded with its own first
			// length and key; after the second, decoding stops.
			if (secondBlock)
				break;
			data = "";
			length = data.length();
			entryLength = 3;
			key = 44;
			secondBlock = true;
			pos = -1;
		}
		// Assigned once, after decoding, so the final static field is never seen partly filled.
		strings = decoded;
	}

	private static String decode(String s, int key)
	{
		char[] chars = s.toCharArray();
		int i = 0;
		do
		{
			int mask;
			// The mask cycles with period 7 over character positions and is combined with the
			// block key.
			switch (i % 7)
			{
				case 0:
					mask = 53;
					break;
				case 1:
					mask = 87;
					break;
				case 2:
					mask = 103;
					break;
				case 3:
					mask = 110;
					break;
				case 4:
					mask = 98;
					break;
				case 5:
					mask = 65;
					break;
				default:
					mask = 123;
					break;
			}
			// XOR with the combined key; applying the same operation twice restores the original
			// character.
			chars[i] = (char)(chars[i] ^ (key ^ mask));
			i++;
		}
		while (i < chars.length);
		// Interned, so equal decoded strings share one instance.
		return new String(chars).intern();
	}
}
