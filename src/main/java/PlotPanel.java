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
 * A panel that plots one data series against another, with an optional
 * alternative pair of series.
 */
public class PlotPanel extends JPanel {

	/**
	 * Field used to refer to the containing frame 
	 */
	MainFrame model;
	
	/**
	 * Set when the series keys or data could not be loaded; nothing is
	 * painted while it is set.
	 */
	public boolean failed = true;
	
	/**
	 * Primary data series, used for the horizontal axis. 
	 */
	public String primaryKey;
	
	/**
	 * Secondary data series, used for the vertical axis. 
	 */
	public String secondaryKey;
	
	/**
	 * Size in pixels of a plotted point marker.
	 */
	public int pointSize = 6;
	
	/**
	 * Scale used to convert between data positions and point indices.
	 */
	Flags scale;
	
	/**
	 * Primary values, used for X-axis.. 
	 */
	double[] xValues;
	
	/**
	 * Secondary values, used for Y-axis.. 
	 */
	double[] yValues;
	
	/**
	 * Alternative X values, drawn as circles.
	 */
	double[] altXValues;
	
	/**
	 * Alternative Y values, drawn as circles.
	 */
	double[] altYValues;
	
	/**
	 * Left margin..
	 */
	int marginLeft = 10;

	/**
	 * Bottom margin.. 
	 */
	int marginBottom = 10;

	/**
	 * Top margin.. 
	 */
	int marginTop = 5;
	
	/**
	 * Right margin..
	 */
	int marginRight = 5;

	/**
	 * Thickness of the axis areas.
	 */
	int tickLength = 20;
	
	/**
	 * The area to show plot on. 
	 */
	Rectangle plotArea = new Rectangle();
	
	/**
	 * The area to show X axis on. 
	 */
	Rectangle xAxisArea = new Rectangle();
	
	/**
	 * The area to show Y axis on. 
	 */
	Rectangle yAxisArea = new Rectangle();
	
	/**
	 * Minimum value to show on primary axis. 
	 */
	double xMin;
	
	/**
	 * Maximum value to show on primary axis. 
	 */
	double xMax;
	
	/**
	 * Step increment between values on primary axis.
	 */
	double xStep;
	
	/**
	 * Decimal digits to use for numbers on primary axis. 
	 */
	int xDecimals;
	
	/**
	 * Are these values automatically computed from results?
	 */
	boolean autoX = true;
	
	/**
	 * Magnitude of numbers on the primary axis.
	 */
	int xExponent = 1000;
	
	/**
	 * Label for the primary axis. 
	 */
	String xLabel = "";
	
	/**
	 * Override label for the primary axis. 
	 */
	String xLabelOverride = null;

	/**
	 * Settings for the primary axis..
	 */
	Hashtable xSettings;
	
	/**
	 * Minimum value to show on secondary axis. 
	 */
	double yMin;
	
	/**
	 * Maximum value to show on secondary axis. 
	 */
	double yMax;
	
	/**
	 * Step increment between values on secondary axis.
	 */
	double yStep;
	
	/**
	 * Decimal digits to use for numbers on secondary axis. 
	 */
	int yDecimals;
	
	/**
	 * Are these values automatically computed from results?
	 */
	boolean autoY = true;
	
	/**
	 * Magnitude of numbers on the secondary axis.
	 */
	int yExponent = 1000;
	
	/**
	 * Label for the secondary axis. 
	 */
	String yLabel = "";
	
	/**
	 * Override label for the secondary axis. 
	 */
	String yLabelOverride = null;
	
    /**
     * Settings for the secondary axis..
     */
	Hashtable ySettings;
	
	/**
	 * Keys offered to the settings dialog.
	 */
	Vector labelKeys = new Vector();
	
	/**
	 * Index of first point to use on the primary series.  
	 */
	int xFirstIndex = 0;
	
	/**
	 * Index of last point to use on the primary series.  
	 */
	int xLastIndex = 1;

	/**
	 * Index of first point to use on the alternative series.  
	 */
	int yFirstIndex = 0;
	
	/**
	 * Index of last point to use on the alternative series.  
	 */
	int yLastIndex = 0;
	
	/**
	 * Colors associated with each point in the primary series. 
	 */
	Color[] xColors;
	
	/**
	 * Colors associated with each point in the alternative series. 
	 */
	Color[] yColors;
	
	/**
	 * Default color for points.. 
	 */
	Color xDefaultColor = Color.LIGHT_GRAY;
	
	/**
	 * Default color for points of the alternative series. 
	 */
	Color yDefaultColor = Color.LIGHT_GRAY;
	
	/**
	 * Axis titles.. 
	 */
	TextAnnotation xTitle = new TextAnnotation();
	
	/**
	 * Title of the Y axis.
	 */
	TextAnnotation yTitle = new TextAnnotation();
	
	/**
	 * Label for the minimal X value.. The label depends on range settings.
	 */
	TextAnnotation xMinLabel = new TextAnnotation();

	/**
	 * Label for the maximum X value.. The label depends on range settings.
	 */
	TextAnnotation xMaxLabel = new TextAnnotation();

	/**
	 * Label for the minimal Y value.. The label depends on range settings.
	 */
	TextAnnotation yMinLabel = new TextAnnotation();

	/**
	 * Label for the maximum Y value.. The label depends on range settings.
	 */
	TextAnnotation yMaxLabel = new TextAnnotation();
	
	/**
	 * Axis the mouse is hovering on: X or Y axis.
	 */
	String hoveredAxis = null;
	
	/**
	 * Index of the selected point. 
	 */
	public int selectedIndex = -99;
	
	/**
	 * Encoded text used for keys, labels and tool tips.
	 */
	private static final String[] TEXT;
	
	static {
		String[] strings = new String[82];
		java.util.Arrays.fill(strings, "");
		int count = 0;
		String encoded = "";
		int encodedLength = "".length();
		int segmentLength = 9;
		int position = -1;
		int key = 37;
		boolean lastPart = false;
		// Each segment is preceded by its length and decoded with a rolling mask.
		while(encodedLength > 0) {
			position++;
			char[] chars = encoded.substring(position, position + segmentLength).toCharArray();
			for(int n = 0; n < chars.length; n++) {
				int mask;
				switch(n % 7) {
				case 0:
					mask = 8;
					break;
				case 1:
					mask = 85;
					break;
				case 2:
					mask = 87;
					break;
				case 3:
					mask = 45;
					break;
				case 4:
					mask = 106;
					break;
				case 5:
					mask = 3;
					break;
				default:
					mask = 124;
					break;
				}
				chars[n] = (char) (chars[n] ^ (key ^ mask));
			}
			strings[count++] = new String(chars).intern();
			position += segmentLength;
			if(position < encodedLength) {
				segmentLength = encoded.charAt(position);
				continue;
			}
			if(lastPart)
				break;
			lastPart = true;
			encoded = "";
			encodedLength = "".length();
			segmentLength = '\u000f';
			position = -1;
			key = 75;
		}
		TEXT = strings;
	}
	
	/**
	 * Creates a 2-D plot.
	 * @param frame
	 * Reference to the containing frame. 
	 */

	public PlotPanel(MainFrame frame) {
		model = frame;
    	try {
    		initPanel();
    	} catch(Exception exception) {}
	}
	
	/**
	 * Registers the mouse listeners and sets up the axis labels.
	 */
	private void initPanel() {
		addMouseListener(new MouseHandler(this));
		addMouseMotionListener(new MouseMotionHandler(this));		
		initLabelDefaults();
		setBorder(null);
		initLabelDefaults();
		labelKeys.add(TEXT[68]);
		labelKeys.add(TEXT[8]);		
		labelKeys.add(TEXT[0]);
	}
	
	/**
	 * Updates the tool tip, cursor and hovered axis for the axis the mouse
	 * is over. 
	 * @param mousePoint
	 * Mouse position.
	 */
	private void updateHover(Point mousePoint) {
		
		hoveredAxis = null;
		int[] tempPyra1=null;		
		tempPyra1 = PipeConfig.getFlags();
		this.setToolTipText("");
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		
		if(xAxisArea.contains(mousePoint)) {
			hoveredAxis = TEXT[55];
			this.setToolTipText(TEXT[56]);			
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			
			if(tempPyra1 != null) 
				return;
		}
		
		if(yAxisArea.contains(mousePoint)) {
			hoveredAxis = TEXT[72];
			this.setToolTipText(TEXT[61]);
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
		
	}	

	/**
	 * Sets the primary and secondary data series.
	 * @param keys
	 * String holding the keys of the two series. 
	 */
	public void setKeys(String keys) {
		int[] tempPyra1=null;
		
		tempPyra1 = PipeConfig.getFlags();
    	try {
    		String[] keyList = keys.split("");
    		primaryKey = keyList[0];
    		secondaryKey = keyList[1];
    		xLabel = Globals.units.titleFor(this.primaryKey);
    		xLabelOverride = Globals.units.shortTitleFor(this.primaryKey);
    		yLabel = Globals.units.titleFor(this.secondaryKey);
    		yLabelOverride = Globals.units.shortTitleFor(this.secondaryKey);
    		if(this.primaryKey == null || this.secondaryKey == null) {
    			failed = true;
    			if(tempPyra1 != null) 
    				return;
    		}
    		
    		failed = false;
    	} catch(Exception exception) {
			failed = true;	
    	}    		    	    		 
	    	
	}
	
	/**
	 * Sets the current scale factor, and loads all points from the
	 * primary and secondary series. 
	 */
	public void setScale(Flags scale) {
		this.scale = scale;
		this.xDefaultColor = Color.LIGHT_GRAY;
		this.yDefaultColor = Color.LIGHT_GRAY;
    	try {
    		loadSeries(primaryKey, "");
    		loadSeries(secondaryKey, "");
    		loadSettings();
    	} catch(Exception exception) {
			failed = true;    		
    	}
		repaint();
	}
	
	/**
	 * Loads a result series and its alternative series for a key.
	 * @param key
	 * Property key of the series. 
	 * @param arrayTitle
	 * Selects which fields receive the series.
	 */
	private void loadSeries(String key, String arrayTitle) {		
		double[] values = null;
		double[] altValues = null;
		int[] tempPyra1=null;
		
		tempPyra1 = PipeConfig.getFlags();
		
		if(key.equals(TEXT[73])) {
    		try {
				values = Globals.plotModel.firstSeries.results.interceptA;
    		} catch (Exception e) {}
    		try {
				altValues = Globals.plotModel.secondSeries.results.interceptA;
    		} catch (Exception e) {}
		} else if(key.equals(TEXT[70])) {
    		try {
				values = Globals.plotModel.firstSeries.results.slopeA;
    		} catch (Exception e) {}
    		try {
				altValues = Globals.plotModel.secondSeries.results.slopeA;
    		} catch (Exception e) {}
		} else if(key.equals(TEXT[21])) {
    		try {
				values = Globals.plotModel.firstSeries.results.interceptB;
    		} catch (Exception e) {}
    		try {
				altValues = Globals.plotModel.secondSeries.results.interceptB;
    		} catch (Exception e) {}
		} else if(key.equals("")) {
    		try {
				values = Globals.plotModel.firstSeries.results.slopeB;
    		} catch (Exception e) {}
    		try {
				altValues = Globals.plotModel.secondSeries.results.slopeB;
    		} catch (Exception e) {}
		} else if(key.equals(TEXT[24])) {
    		try {
				values = Globals.plotModel.firstSeries.results.interceptC;
    		} catch (Exception e) {}
    		try {
				altValues = Globals.plotModel.secondSeries.results.interceptC;
    		} catch (Exception e) {}
		} else if(key.equals(TEXT[20])) {
    		try {
				values = Globals.plotModel.firstSeries.results.slopeC;
    		} catch (Exception e) {}
    		try {
				altValues = Globals.plotModel.secondSeries.results.slopeC;
    		} catch (Exception e) {}
		} else if(key.contains(TEXT[34])) {
    		try {
				values = Globals.plotModel.firstSeries.results.meanValue;
    		} catch (Exception e) {}
    		try {
				altValues = Globals.plotModel.secondSeries.results.meanValue;
    		} catch (Exception e) {}
		} else if(key.equals(TEXT[2])) {
    		try {
				values = Globals.plotModel.firstSeries.results.curvatureA;
    		} catch (Exception e) {}
    		try {
				altValues = Globals.plotModel.secondSeries.results.curvatureA;
    		} catch (Exception e) {}
		}
		
		if(arrayTitle.equals("")) {
			this.xValues = values;
			this.altXValues = altValues;
			if(tempPyra1 != null)
				return;
		}
		
		if(arrayTitle.equals("")) {
			this.yValues = values;
			this.altYValues = altValues;
		}
		
	}
	
	/**
	 * Loads saved settings from property list associated with the plot frame.  
	 */
	private void loadSettings() {
		xSettings = SwingUtils.getTable(Globals.pipeConfig.properties, primaryKey, new Hashtable());
		ySettings = SwingUtils.getTable(Globals.pipeConfig.properties, secondaryKey, new Hashtable());
		buildXColors();
		buildYColors();
		computeXRange();
		computeYRange();
	}

	/**
	 * Assigns colors to points on the primary series. 
	 */
	private void buildXColors() {
		
		double currentX;
		double minX;
		double maxX;
		String colorScheme;
		int p1CurrentTimeStep;
		double averageL;
		int currentIndex, i;
		Hashtable limits;
		int[] tempPyra1=null;
		
		xFirstIndex = (int)(Globals.viewSettings.getOriginX() / scale.step);
		xLastIndex = (int)(Globals.viewSettings.getOriginY() / scale.step);	
		tempPyra1 = PipeConfig.getFlags();

		xColors = new Color[xLastIndex - xFirstIndex + 1];
		
		currentIndex = 0;
		for(i = xFirstIndex; i <= xLastIndex; i++) {
			xColors[currentIndex] = xDefaultColor;
			
			currentX = i * scale.step;
			p1CurrentTimeStep = MathUtils.roundToInt(Globals.primarySpline.spline.interpolateAt(currentX));
			if(Globals.primarySpline.entries != null) {
				for(int k = 0; k < Globals.primarySpline.entries.size(); k++) {
					limits = (Hashtable) (Globals.primarySpline.entries.get(k));
					minX = SwingUtils.getDouble(limits, TEXT[30], Double.valueOf(Globals.missingValue));
					maxX = SwingUtils.getDouble(limits, TEXT[6], Double.valueOf(Globals.missingValue));
					if(currentX >= minX && currentX <= maxX) {
						colorScheme = SwingUtils.getString(limits, TEXT[39], (String)null);
						averageL = Globals.scheduleCalculator.adjustments[p1CurrentTimeStep];
						if(colorScheme.equalsIgnoreCase(TEXT[36])) {
							xColors[currentIndex] = ColorPalette2.brightGreen;
							if(tempPyra1 != null) 
								continue;
						}
			    		if(colorScheme.equalsIgnoreCase(TEXT[47]) && averageL >= Globals.threshold) {
			    			xColors[currentIndex] = ColorPalette2.magenta;
							if(tempPyra1 != null) 
								continue;
			    		}
			    		if(colorScheme.equalsIgnoreCase(TEXT[27])) {
			    			xColors[currentIndex] = ColorPalette2.red;
			    			if(tempPyra1 == null) 
			    				xColors[currentIndex] = ColorPalette2.blue;
			    		} else {
			    			xColors[currentIndex] = ColorPalette2.blue;
			    		}
					}					
				}
			}
			currentIndex++;
		}

	}

	/**
	 * Assigns colors to points on the alternative series.  
	 */
	private void buildYColors() {
		
		double minXValue = xFirstIndex * scale.step;
		double maxXValue = xLastIndex * scale.step;
		
		double minXTime = Globals.primarySpline.spline.interpolateAt(minXValue);
		double maxXTime = Globals.primarySpline.spline.interpolateAt(maxXValue);
		
		double minYValue = Globals.secondarySpline.spline.valueAt(minXTime);
		int[] tempPyra1=null;		
		tempPyra1 = PipeConfig.getFlags();
		double tempMaxYValue = Globals.secondarySpline.spline.valueAt(maxXTime);
		
		double currentY;
		double minY;
		double maxY;
		double averageL;
		int p2CurrentTimeStep;
		String colorScheme;
		Hashtable limits;
		int currentIndex, i, k;
		
		yFirstIndex = (int)(minYValue / scale.step);
		yLastIndex = (int)(tempMaxYValue / scale.step);	

		yColors = new Color[yLastIndex - yFirstIndex + 1];
		
		currentIndex = 0;
		for(i = yFirstIndex; i <= yLastIndex; i++) {
			yColors[currentIndex] = yDefaultColor;
			
			currentY = i * scale.step;
			p2CurrentTimeStep = MathUtils.roundToInt(Globals.secondarySpline.spline.interpolateAt(currentY));
			if(Globals.secondarySpline.entries != null) {
				for(k = 0; k < Globals.secondarySpline.entries.size(); k++) {					
					limits = (Hashtable) (Globals.secondarySpline.entries.get(k));
					minY = SwingUtils.getDouble(limits, TEXT[31], Double.valueOf(Globals.missingValue));
					maxY = SwingUtils.getDouble(limits, TEXT[81], Double.valueOf(Globals.missingValue));
					if(currentY >= minY && currentY <= maxY) {
						colorScheme = SwingUtils.getString(limits, TEXT[33], (String)null);
						averageL = Globals.scheduleCalculator.adjustedValues[p2CurrentTimeStep];
						if(colorScheme.equalsIgnoreCase(TEXT[28])) {
							yColors[currentIndex] = ColorPalette2.brightGreen;
							if(tempPyra1 != null) 
								continue;
						}
						if(colorScheme.equalsIgnoreCase(TEXT[27]) && averageL >= Globals.threshold) {
							yColors[currentIndex] = ColorPalette2.magenta;
							if(tempPyra1 != null) 
								continue;
						}
						if(colorScheme.equalsIgnoreCase(TEXT[27])) {
							yColors[currentIndex] = ColorPalette2.red;
							if(tempPyra1 == null) 
								yColors[currentIndex] = ColorPalette2.blue;
						} else {
							yColors[currentIndex] = ColorPalette2.blue;
						}						
					}
				}
			}
			currentIndex++;
		}
		
	}

	/**
	 * Compute the range of values for the primary axis.
	 */
	private void computeXRange() {
		
		int[] tempPyra1=null;
		
		tempPyra1 = PipeConfig.getFlags();
		
		// If range is not set, use default values.
		autoX = SwingUtils.getBoolean(xSettings, TEXT[59], Boolean.valueOf(true));
		xExponent = SwingUtils.getInteger(xSettings, TEXT[46], Integer.valueOf(0));
   		if(xSettings == null) {
   			autoX = true;
   		}
   		if(autoX) {
   			// Determine the range of values to show on the axis, based on current results.
   			xMin = MathUtils.minInRange(xValues, xFirstIndex, xLastIndex);
   			xMax = MathUtils.maxInRange(xValues, xFirstIndex, xLastIndex);
   			if(altXValues != null) {
   				xMin = Math.min(xMin, MathUtils.minInRange(altXValues, yFirstIndex, yLastIndex));
   				xMax = Math.max(xMax, MathUtils.maxInRange(altXValues, yFirstIndex, yLastIndex));
   			}
   			xStep = GeometryUtil.niceStep(Math.abs(xMax - xMin), 5);
   			xMin = MathUtils.floorToStep(xMin, xStep);
   			xMax = MathUtils.ceilToStep(xMax, xStep);
   			xMax = Math.max(Math.abs(xMin), Math.abs(xMax));
   			xMin = -xMax;
   			xDecimals = MathUtils.significantDigits(xStep);
   			if(tempPyra1 != null) 
   				return;
   		}
		// Get range settings from property settings list.
		xMax = SwingUtils.getDouble(xSettings, TEXT[65], Double.valueOf(1.0));
		xMin = SwingUtils.getDouble(xSettings, TEXT[79], Double.valueOf(0.0));
		xDecimals = SwingUtils.getInteger(xSettings, TEXT[51], Integer.valueOf(2));
		xStep = SwingUtils.getDouble(xSettings, TEXT[52], Double.valueOf(0.25));
	}	

	/**
	 * Compute the range of values for the secondary axis.
	 */
	private void computeYRange() {
		
		int[] tempPyra1=null;
		
		tempPyra1 = PipeConfig.getFlags();
		
		// If range is not set, use default values.
		autoY = SwingUtils.getBoolean(ySettings, TEXT[16], Boolean.valueOf(true));
		yExponent = SwingUtils.getInteger(ySettings, TEXT[19], Integer.valueOf(0));
   		if(ySettings == null) {
   			autoY = true;
   		}
   		if(autoY) {
   			// Determine the range of values to show on the axis, based on current results.
   			yMin = MathUtils.minInRange(yValues, xFirstIndex, xLastIndex);
   			yMax = MathUtils.maxInRange(yValues, xFirstIndex, xLastIndex);
   			if(altYValues != null) {
   				yMin = Math.min(yMin, MathUtils.minInRange(altYValues, yFirstIndex, yLastIndex));
   				yMax = Math.max(yMax, MathUtils.maxInRange(altYValues, yFirstIndex, yLastIndex));
   			}
   			yStep = GeometryUtil.niceStep(Math.abs(yMax - yMin), 5);
   			yMin = MathUtils.floorToStep(yMin, yStep);
   			yMax = MathUtils.ceilToStep(yMax, yStep);
   			yMax = Math.max(Math.abs(yMin), Math.abs(yMax));
   			yMin = -yMax;
   			yDecimals = MathUtils.significantDigits(yStep);
   			if(tempPyra1 != null) 
   				return;
   		}
		// Get range settings from property settings list.
		yMax = SwingUtils.getDouble(ySettings, TEXT[11], Double.valueOf(1.0));
		yMin = SwingUtils.getDouble(ySettings, TEXT[74], Double.valueOf(0.0));
		yDecimals = SwingUtils.getInteger(ySettings, TEXT[9], Integer.valueOf(2));
		yStep = SwingUtils.getDouble(ySettings, TEXT[23], Double.valueOf(0.25));

	}	
	
	/**
	 * Compute the boundaries and layout settings for the plot area and the axis areas.
	 */
	private void layoutPlot() {
		Dimension tc = getSize();
		int side = Math.min( (tc.height - marginTop - marginBottom),
			(tc.width - marginLeft - marginRight) );
		tickLength = Math.min(20, (side*9) / 10);		
		side = side - tickLength;
		int x = marginLeft + (tc.width - marginLeft - marginRight) / 2 - side / 2;
		int y = marginTop + (tc.height - marginTop - marginBottom) / 2 - side / 2;
		plotArea = new Rectangle(x, y, side, side);
		xAxisArea.setBounds(plotArea.x, plotArea.y + plotArea.height, plotArea.width, tickLength);
		yAxisArea.setBounds(plotArea.x - tickLength, y, tickLength, plotArea.height);
	}
	
	/**
	* Calls ancestor class's paint. 
	 */
	protected void superPaint(Graphics g) {
		super.paintComponent(g);
	}
	
	/**
	 * Draws the plot area.
	 * @param g
	 * This panel's graphics context. 
	 */
	@Override
	public void paintComponent(Graphics g) {
		if(failed)
			return;
		superPaint(g);
		layoutPlot();
		Graphics2D g2 = (Graphics2D) g;
    	try {
    		fillBackground(g2);
    	} catch(Exception exception) {}
    	try {
			drawSeries(g2);
    	} catch(Exception exception) {}
    	try {
			drawXAxis(g2);
    	} catch(Exception exception) {}
    	try {
			drawYAxis(g2);
    	} catch(Exception exception) {}
    	try {
			drawBorder(g2);
    	} catch(Exception exception) {}
	}
	
	/**
	 * Paints the background of the plot area
	 * @param g
	 * Graphics context 
	 */
	private void fillBackground(Graphics2D g) {
		g.setPaint(Color.white);
		g.fill(plotArea);
	}
	
	/**
	 * Draws the border of the plot area.
	 * @param g
	 * Graphics context 
	 */
	private void drawBorder(Graphics2D g) {
		g.setPaint(Color.black);
		g.setStroke(new BasicStroke(1.0f));
		g.draw(plotArea);
	}
	
	/**
	 * Draws the X axis area: comprised of the axis title, the values at both ends of the
	 * axis, the grid lines, and the highlight of a hovered axis. 
	 * @param g
	 * Graphics context
	 */
	private void drawXAxis(Graphics2D g) {
		String valueText;
		Point position;
		int x;
		int tickCount;
		int[] tempPyra1=null;		
		tempPyra1 = PipeConfig.getFlags();
		
		// Draw axis title.
		position = new Point(plotArea.x + plotArea.width/2, plotArea.y + plotArea.height + 5);
		xTitle.maxWidth = plotArea.width - 10;
		xTitle.maxHeight = xAxisArea.height - 2;
		String exponentText = "";
		exponentBlock: {
			if(xExponent == 1) {
				exponentText = TEXT[26];
				if(tempPyra1 != null) 
					break exponentBlock;
			}
			if(xExponent != 0) {
				exponentText = TEXT[18] + String.valueOf(xExponent);
			}
		}
		
		String labelText = "" ;
		if(xTitle.maxWidth < 120.0f && xLabelOverride != null) {
			labelText = xLabelOverride;
			if(tempPyra1 == null) 
				labelText = xLabel;
		} else {			
			labelText = xLabel;
		}
		
		if(!exponentText.equals(""))
			labelText = labelText + TEXT[40] + exponentText + "";
		
		xTitle.draw(labelText, position, g, false);
		
		// Draw values at both ends of axis.
		position = new Point(xToPixel(xMin), plotArea.y + plotArea.height);
		valueText = SwingUtils.formatDecimal(xMin/Math.pow(10, xExponent), xDecimals);
		String valueText2 = SwingUtils.formatDecimal(xMax/Math.pow(10, xExponent), xDecimals);
		if(!autoX) {
			xMinLabel.fontStyle = TEXT[78];
			xMaxLabel.fontStyle = TEXT[78];
			if(tempPyra1 == null) {
				xMinLabel.fontStyle = TEXT[69];
				xMaxLabel.fontStyle = TEXT[69];
			}
		} else {
			xMinLabel.fontStyle = TEXT[69];
			xMaxLabel.fontStyle = TEXT[69];
		}
		xMinLabel.draw(valueText, position, g, false);
		
		position = new Point(xToPixel(xMax), plotArea.y + plotArea.height);
		xMaxLabel.draw(valueText2, position, g, false);
		
		// Draw grid lines, at most 1000 of them.
		double tickValue = xMin + xStep;
		x = xToPixel(tickValue);
		g.setColor(Color.lightGray);
		tickCount = 0;
		while(tickValue < xMax && tickCount < 1000) {
			if(Math.abs(tickValue) < 0.0001) {
				g.setColor(Color.black);
				if(tempPyra1 == null) 
					g.setColor(Color.lightGray);
			} else 
				g.setColor(Color.lightGray);
			
			g.drawLine(x, plotArea.y, x, plotArea.y + plotArea.height);
			tickValue = tickValue + xStep;
			x = xToPixel(tickValue);
			tickCount++;
		}
			
		if(hoveredAxis != null) {
			if(hoveredAxis.equals(TEXT[14])) {
				g.setColor(Color.orange);
				g.fillRect(plotArea.x, plotArea.y + plotArea.height - 2, plotArea.width, 4);
			}
		}
		
	}	
	
	/**
	 * Draws the Y axis area: comprised of the axis title, the values at both ends of the
	 * axis, the grid lines, and the highlight of a hovered axis. 
	 * @param g
	 * Graphics context
	 */
	private void drawYAxis(Graphics2D g) {
		double tickValue;
		Point position;
		int y;
		int tickCount;
		String valueText;
		String valueText2;
		int[] tempPyra1=null;		
		tempPyra1 = PipeConfig.getFlags();
		
		// Draw axis title.
		position = new Point(plotArea.x - 2, plotArea.y + plotArea.height/2);
		yTitle.maxWidth = plotArea.height - 10;
		yTitle.maxHeight =  yAxisArea.width - 2;
		String exponentText = "";
		exponentBlock: {
			if(yExponent == 1) {
				exponentText = TEXT[66];
				if(tempPyra1 != null) 
					break exponentBlock;
			}
			if(yExponent != 0) {
				exponentText = TEXT[45] + String.valueOf(yExponent);
			}
		}
		String labelText = "" ;
		if(yTitle.maxWidth < 120.0f && yLabelOverride != null) {
			labelText = yLabelOverride;
			if(tempPyra1 == null) 
			labelText = yLabel;
		} else {			
			labelText = yLabel;
		}
		if(!exponentText.equals(""))
			labelText = labelText + TEXT[42] + exponentText + "";
		yTitle.draw(labelText, position, g, false);
		
		// Draw values at both ends of axis.
		position = new Point(plotArea.x, yToPixel(yMin));
		valueText = SwingUtils.formatDecimal(yMin/Math.pow(10, yExponent), yDecimals);
		valueText2 = SwingUtils.formatDecimal(yMax/Math.pow(10, yExponent), yDecimals);
		if(!autoY) {
			yMinLabel.fontStyle = TEXT[22];
			yMaxLabel.fontStyle = TEXT[78];
			if(tempPyra1 == null) {
				yMinLabel.fontStyle = TEXT[69];
				yMaxLabel.fontStyle = TEXT[69];
			}
		} else {
			yMinLabel.fontStyle = TEXT[69];
			yMaxLabel.fontStyle = TEXT[69];
		}
		yMinLabel.draw(valueText, position, g, false);
		
		position = new Point(plotArea.x, yToPixel(yMax));
		yMaxLabel.draw(valueText2, position, g, false);
		
		// Draw grid lines, at most 1000 of them.
		tickValue = yMin + yStep;
		y = yToPixel(tickValue);
		g.setColor(Color.lightGray);
		tickCount = 0;
		while(tickValue < yMax && tickCount < 1000) {
			if(Math.abs(tickValue) < 0.0001) {
				g.setColor(Color.black);
				if(tempPyra1 == null) 
					g.setColor(Color.lightGray);
			} else 
				g.setColor(Color.lightGray);
			
			g.drawLine(plotArea.x, y, plotArea.x + plotArea.width, y);
			tickValue = tickValue + yStep;
			y = yToPixel(tickValue);
			tickCount++;
		}
		
		if(hoveredAxis == null) return;		
		boolean response = false; 
		if(hoveredAxis != null) {
			if(hoveredAxis.equals(TEXT[41])) {
				response = true;		
			}
		}
		if(response) {
			g.setColor(Color.orange);
			g.fillRect(plotArea.x - 2, plotArea.y, 4, plotArea.height);
		}
		
	}	

	/**
	* Draws the data points as crosses, and the alternative data points as
	* circles; the selected point is drawn larger. 
	 * @param g2
	 * Graphics context. 
	 */
	private void drawSeries(Graphics2D g2) {
		Color seriesColor;
		Color currentColor;
		int i;
		int x, y;
		Ellipse2D.Double ellipse;
		int j;
		int d, d2;
		int[] tempPyra1=null;		
		
		g2.setStroke(new BasicStroke(1.0f));
		tempPyra1 = PipeConfig.getFlags();
		
		// Draw the primary series.
		x = y = 0;
		seriesColor = ColorPalette2.green;
		g2.setPaint(seriesColor);
		for(i = xFirstIndex; i <= xLastIndex; i++) {
			x = xToPixel(xValues[i]);
			y = yToPixel(yValues[i]);
			currentColor = null;
			if(xColors[i - xFirstIndex] == null) {
				currentColor = ColorPalette2.green;
				if(tempPyra1 == null) 
					currentColor = xColors[i - xFirstIndex];
			} else {
				currentColor = xColors[i - xFirstIndex];
			}
			if(!SwingUtils.sameColor(currentColor, seriesColor)) {
				g2.setPaint(currentColor);
				seriesColor = currentColor;
			}
			g2.drawLine(x - pointSize/2, y, x + pointSize/2, y);
			g2.drawLine(x, y - pointSize/2, x, y + pointSize/2);
			if(i == selectedIndex) {
				d = 2 * pointSize;
				g2.setStroke(new BasicStroke(3.0f));
				g2.drawLine(x - d/2, y, x + d/2, y);
				g2.drawLine(x, y - d/2, x, y + d/2);
				g2.setStroke(new BasicStroke(1.0f));
			}
		}
		
		// Draw the alternative series, if present.
		if(altXValues != null && altYValues != null) {						
			seriesColor = ColorPalette2.green;
			g2.setPaint(seriesColor);
			j = 0;
			for(int i1 = yFirstIndex; i1 <= yLastIndex; i1++) {
				x = xToPixel(altXValues[i1]);
				y = yToPixel(altYValues[i1]);
				currentColor = null;
				if(yColors[j] == null) {
					currentColor = ColorPalette2.green;
					if(tempPyra1 == null) 
						currentColor = yColors[j];
				} else {
					currentColor = yColors[j];
				}
				if(!SwingUtils.sameColor(currentColor, seriesColor)) {
					g2.setPaint(currentColor);
					seriesColor = currentColor;
				}
				d = pointSize;
				ellipse = new Ellipse2D.Double(x - d/2, y - d/2, d, d);
				g2.draw(ellipse);
				if(i1 == selectedIndex) {
					d2 = 2 * d;
					g2.setStroke(new BasicStroke(3.0f));
					ellipse.setFrame(x - d2/2, y - d2/2, d2, d2);
					g2.draw(ellipse);
					g2.fill(ellipse);
					g2.setStroke(new BasicStroke(1.0f));
				}
				j++;
			}			
		}
		
	}	
	
	/**
	* Converts data value into pixel location on X axis.
	 * @param value
	 * Data value. 
	 * @return
	 * Pixel location. 
	 */
	private int xToPixel(double value) {
		if(value < xMin)
			return plotArea.x;
		if(value > xMax)
			return plotArea.x + plotArea.width;
		return plotArea.x +
			(int)(plotArea.width * (value - xMin) / (xMax - xMin));
	}
	
	/**
	* Converts data value into pixel location on Y axis.
	 * @param value
	 * Data value. 
	 * @return
	 * Pixel location. 
	 */
	private int yToPixel(double value) {
		if(value < yMin)
			return plotArea.y + plotArea.height;
		if(value > yMax)
			return plotArea.y;
		return plotArea.y +
			(int)(plotArea.height * (value - yMax) / (yMin - yMax));
	}	

	/**
	* Pops up a dialog for user to modify the data range properties.
	 * @param axisCode
	 * Axis code, X or Y. 
	 */
	private void saveSettings(String axisCode) {
		String seriesCode;
		String labelText = "";
		String title = "";
		int[] tempPyra1=null;		
		tempPyra1 = PipeConfig.getFlags();
		
		if(axisCode.equals("")) {
			xSettings.put(TEXT[65], xMax);
			xSettings.put(TEXT[79], xMin);
			xSettings.put(TEXT[51], xDecimals);
			xSettings.put(TEXT[59], autoX);		
			xSettings.put(TEXT[52], xStep);
			xSettings.put(TEXT[46], xExponent);
			seriesCode = primaryKey;
			labelText = xLabel;
			title = labelText + TEXT[80];
			SettingsDialog3 dialog = new SettingsDialog3(model, title);
			dialog.loadValues(xSettings, labelKeys);
			dialog.setVisible(true);
			if(!dialog.confirmed) 
				return;
			dialog.collectValues(xSettings);
			if(Globals.pipeConfig.properties == null)
				Globals.pipeConfig.properties = new Hashtable();
			Globals.pipeConfig.properties.put(seriesCode, xSettings);
			if(tempPyra1 == null) 
				return;
		} else if(axisCode.equals("")) {
			ySettings.put(TEXT[65], yMax);
			ySettings.put(TEXT[79], yMin);
			ySettings.put(TEXT[51], yDecimals);
			ySettings.put(TEXT[59], autoY);		
			ySettings.put(TEXT[52], yStep);
			ySettings.put(TEXT[46], yExponent);
			seriesCode = secondaryKey;
			labelText = yLabel;
			title = labelText + TEXT[44];
			SettingsDialog3 dialog = new SettingsDialog3(model, title);
			dialog.loadValues(ySettings, labelKeys);
			dialog.setVisible(true);
			if(!dialog.confirmed) 
				return;
			dialog.collectValues(ySettings);
			if(Globals.pipeConfig.properties == null)
				Globals.pipeConfig.properties = new Hashtable();
			Globals.pipeConfig.properties.put(seriesCode, ySettings);
			if(tempPyra1 == null) 
				return;
		}
		
		// Reload and repaint every plot so the new settings take effect.
		for(int i = 0; i < model.mainPanel.chartPanel.entries.length; i++) {
			model.mainPanel.chartPanel.entries[i].loadSettings();
			model.mainPanel.chartPanel.entries[i].repaint();			
		}
		hoveredAxis = null;
	}	
	
	/**
	* Initializes label attribute lists used by axis labels. 
	 */
	private void initLabelDefaults() {
		Hashtable table;
		table = new Hashtable();
		table.put(TEXT[43], TEXT[49]);
		table.put(TEXT[32], 11.0);
		table.put(TEXT[77], TEXT[50]);
		table.put(TEXT[57], TEXT[17]);
		table.put(TEXT[25], TEXT[13]);
		table.put(TEXT[10], TEXT[1]);
		table.put(TEXT[62], 0.0);
		table.put(TEXT[60], TEXT[63]);
		table.put(TEXT[35], TEXT[53]);
		xTitle.loadAttributes(table);		


		table = new Hashtable();
		table.put(TEXT[29], TEXT[64]);
		table.put(TEXT[29], TEXT[64]);
		table.put(TEXT[38], 11.0);
		table.put(TEXT[3], TEXT[69]);
		table.put(TEXT[5], TEXT[76]);
		table.put(TEXT[54], TEXT[71]);
		table.put(TEXT[75], TEXT[12]);
		table.put(TEXT[67], 90.0);
		table.put(TEXT[58], TEXT[53]);
		table.put(TEXT[15], TEXT[53]);
		yTitle.loadAttributes(table);		
		
		table = new Hashtable();
		table.put(TEXT[29], TEXT[64]);
		table.put(TEXT[38], 11.0);
		table.put(TEXT[3], TEXT[69]);
		table.put(TEXT[5], TEXT[76]);
		table.put(TEXT[54], TEXT[37]);
		table.put(TEXT[75], TEXT[7]);
		table.put(TEXT[67], 0.0);
		table.put(TEXT[58], TEXT[53]);
		table.put(TEXT[15], TEXT[53]);
		xMinLabel.loadAttributes(table);		
		
		table = new Hashtable();
		table.put(TEXT[29], TEXT[64]);
		table.put(TEXT[38], 11.0);
		table.put(TEXT[3], TEXT[69]);
		table.put(TEXT[5], TEXT[76]);
		table.put(TEXT[54], TEXT[48]);
		table.put(TEXT[75], TEXT[7]);
		table.put(TEXT[67], 0.0);
		table.put(TEXT[58], TEXT[53]);
		table.put(TEXT[15], TEXT[53]);
		xMaxLabel.loadAttributes(table);		
		
		table = new Hashtable();
		table.put(TEXT[29], TEXT[64]);
		table.put(TEXT[38], 11.0);
		table.put(TEXT[3], TEXT[69]);
		table.put(TEXT[5], TEXT[76]);
		table.put(TEXT[54], TEXT[4]);
		table.put(TEXT[75], TEXT[71]);
		table.put(TEXT[67], 0.0);
		table.put(TEXT[58], TEXT[53]);
		table.put(TEXT[15], TEXT[53]);
		yMinLabel.loadAttributes(table);		
		
		table = new Hashtable();
		table.put(TEXT[29], TEXT[64]);
		table.put(TEXT[38], 11.0);
		table.put(TEXT[3], TEXT[69]);
		table.put(TEXT[5], TEXT[76]);
		table.put(TEXT[54], TEXT[4]);
		table.put(TEXT[75], TEXT[71]);
		table.put(TEXT[67], 0.0);
		table.put(TEXT[58], TEXT[53]);
		table.put(TEXT[15], TEXT[53]);
		yMaxLabel.loadAttributes(table);		
		
	}
	
	/**
	 * Opens the settings dialog for an axis; used by the mouse listener.
	 */
	static void openSettings(PlotPanel panel, String axisCode) {
		panel.saveSettings(axisCode);
	}
	
	/**
	 * Updates the hovered axis; used by the mouse listeners.
	 */
	static void trackHover(PlotPanel panel, Point mousePoint) {
		panel.updateHover(mousePoint);
	}
	
}
