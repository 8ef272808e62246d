/*
 * Draws a Swing chart of per-column profiles against a vertical value axis. Around it sit a header
 * of column labels, a percentage scale band below, range bars to the right and a draggable
 * selection band, and the panel also turns mouse positions back into values. Each paint goes
 * through paintComponent, which does nothing until ready is set. It then points its arrays at
 * Globals.plotModel in refreshSeries, rebuilds every rectangle in layoutBounds and runs each
 * drawing layer in its own try block. All vertical conversion goes through valueToY/yToValue over
 * Globals.viewSettings, and horizontal conversion through xPixel, seriesX and barX over
 * pixelScale, so layoutBounds must run before drawing or mouse handling reads the bounds. The kind
 * string selects the primary or secondary data set, spline and colours.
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
import java.awt.Toolkit;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Holds the layout, data and interaction state for one plot kind; drawing methods read package
 * fields filled per paint, and shared configuration comes from Globals.
 */
public class GraphPanel extends JPanel{
	/**
	 * Owning frame; its mainPanel receives range and value changes, and its menuBar and toolBar
	 * are told about state changes.
	 */
	MainFrame owner;
	/**
	 * Optional companion component; when set it is repainted at the end of every layoutBounds.
	 */
	AxisRuler host;
	/**
	 * Fixed at construction and compared with entries of the strings table to choose data,
	 * colours, spline and marker style.
	 */
	String kind;
	String unitLabel;
	int columnCount;
	/**
	 * -99 means no mark step: loadSettings stores it when the configured text is not an integer,
	 * and drawSeries then skips drawMarkPaths; otherwise drawMarkPaths uses it as the label
	 * increment per path.
	 */
	int markIndex = -99;
	String scaleName;
	/**
	 * Pixels per column, screen resolution divided by Globals.pipeConfig.limit; xPixel, seriesX,
	 * barX and the layout widths all scale with it.
	 */
	double pixelScale;
	double startValue;
	/**
	 * Column value of the last column that fits, set in layoutBounds; valueToX and drawMarkPaths
	 * clamp against it.
	 */
	double endValue;
	/**
	 * Deviation range that normalize maps onto one column width; setLimit makes it symmetric, so
	 * these defaults hold only until it is called.
	 */
	double minValue = -0.1;
	double maxValue = 1.0;
	/**
	 * Per-column fractions drawn in the scale band after multiplying by 100.
	 */
	double[] values;
	/**
	 * One double[] per column, indexed by row, where row r stands for value r*Globals.kernel.step;
	 * drawProfiles casts each element.
	 */
	Object[] seriesData;
	/**
	 * Extra series: element 0 is drawn in the tick band and elements from 1 on in the secondary
	 * band; its size sets seriesCount.
	 */
	Vector seriesList;
	/**
	 * One double[] of column values per marked path, indexed by row like seriesData.
	 */
	Object[] pathData;
	/**
	 * Header texts for the extra series, read by index in the same order as seriesList.
	 */
	String[] labels;
	int[] counts;
	// Plot layout components
	Rectangle scaleBounds;//scale band below the plot
	Rectangle plotBounds;//plot body plus side bands
	/**
	 * Band for seriesList entries from index 1; layoutBounds leaves it null when seriesCount is 0.
	 */
	Rectangle secondaryBounds;
	Rectangle dataBounds;//plot body only
	/**
	 * Band holding the profiles of the first seriesList entry; null when seriesCount is 0.
	 */
	Rectangle tickBounds;
	Rectangle legendBounds;//top title band
	Rectangle axisBounds;//left value axis band
	int marginLeft = 4;
	int marginRight = 24;
	/**
	 * Recomputed in layoutBounds as at least 15 px or a tenth of headerHeight.
	 */
	int marginTop = 24;
	int padding = 10;
	int axisWidth = 80;// value axis width
	/**
	 * Pixel height of the value axis; valueToY maps the visible value range onto dataY down to
	 * dataY+plotHeight.
	 */
	public int plotHeight;// vertical plot height
	/**
	 * Overwritten in layoutBounds with the larger of 70 px and a twentieth of the panel height.
	 */
	int headerHeight = 65;
	int tickSpacing = 5;
	/**
	 * Field initialisers run once, so this is fixed at 4+80 = 84 and later changes to marginLeft
	 * or axisWidth do not move the plot.
	 */
	int dataX = marginLeft + axisWidth;
	/**
	 * Starts at 24+65 = 89; layoutBounds recomputes it from the new margin and header height on
	 * every paint.
	 */
	int dataY = marginTop + headerHeight;
	int footerHeight = 40;
	int labelGap = 12;
	/**
	 * Minor ticks per major step on the right ruler; 0 skips the minor ticks.
	 */
	int tickCount = 5;
	/**
	 * Selection range in axis values, drawn by drawSelection and moved by handleDrag, which keeps
	 * the start at least 0.001 below the end.
	 */
	double selectionStart = 0.0;
	double selectionEnd = 0.1;
	/**
	 * y pixels of the major right-ruler ticks, rebuilt in drawBottomAxis and read by drawGridLines
	 * later in the same paint.
	 */
	Vector bottomTicks;
	Vector leftTicks;
	/**
	 * Left ruler range, filled by computeRange through the primary spline.
	 */
	double rangeMin = 0.0;
	double rangeMax = 1000.0;
	/**
	 * Divisor for left ruler labels; a value above 1 also adds the count to the ruler caption.
	 */
	int sampleCount = 1000;
	double tickStep = 100.0;
	int decimals = 2;
	int colorCount = 63;
	/**
	 * Theme colours keyed by threshold strings plus named entries, filled in loadColors.
	 */
	Hashtable colorMap;
	/**
	 * Parallel with bandColors and sorted by the theme's numeric keys; colorFor blends between
	 * neighbouring entries.
	 */
	int[] thresholds;
	Color[] bandColors;
	/**
	 * One fill colour per level, sized by Globals.pipeConfig.modeCode(); the two end levels come
	 * from named theme entries and inner levels from colorFor.
	 */
	Color[] gradientColors;
	/**
	 * Level limits: level j uses entries j and j+1, so the colour loops read up to index
	 * modeCode()-1.
	 */
	double[] boundaries;
	/**
	 * Line colours per level, same length as gradientColors; drawCells picks them by band index.
	 */
	Color[] lineColors;
	// Cell matrix
	public ContourRenderer[][] cells;
	// Computed selection rectangle
	Rectangle selectionRect = new Rectangle();
	/**
	 * Number of extra series beside the plot; 0 removes the tick and secondary bands in
	 * layoutBounds and the series labels in drawHeader.
	 */
	int seriesCount;
	// Mouse state
	public boolean dragging = false;
	/**
	 * Value where a hover band starts; updateHoverBand spans from it to the pointer.
	 */
	double anchorValue;
	/**
	 * Outlined, transparent overlay used as the hover band; handleDrag reads its y and height back
	 * as the selection.
	 */
	JLabel rangeLabel = new JLabel();
	public boolean paused = false;
	/**
	 * Value where a range drag began; updateRangeBand and applyRange span from it to the pointer.
	 */
	double dragOrigin;
	JLabel selectionLabel = new JLabel();
	/**
	 * One-pixel-high bordered label that serves as the horizontal crosshair, placed by
	 * updateCursorLine.
	 */
	JLabel cursorLine = new JLabel();
	public boolean locked = false;
	public boolean markersEnabled = false;
	/**
	 * Value under the pointer that panRange subtracts from the current value to get the shift.
	 */
	double dragOffset;
	/**
	 * Zone kind from describeAt, read by updateCursor and updateTooltip; null means no special
	 * zone.
	 */
	String cursorKind = null;
	Point lastPoint;
	public double pickedValue = 0.0;
	/**
	 * paintComponent checks it before calling refreshSeries, so while false nothing is painted and
	 * the flag changes only through a direct write or an outside call to refreshSeries.
	 */
	public boolean ready = false;
	/**
	 * True for the primary kind; only then does describeAt report the selection edge and interior
	 * zones.
	 */
	boolean primary = true;
	/**
	 * Horizontal middle between the side margins, recomputed in layoutBounds.
	 */
	int axisX = 0;
	// Text annotations
	TextAnnotation titleText = new TextAnnotation();
	/**
	 * Styled in loadLabels; draws the left ruler caption and is sized from headerHeight and half
	 * the axis band.
	 */
	TextAnnotation topAxisText = new TextAnnotation();
	/**
	 * Draws the left ruler tick labels, limited to half the axis band minus the tick length.
	 */
	TextAnnotation bottomAxisText = new TextAnnotation();
	/**
	 * Draws the right ruler caption.
	 */
	TextAnnotation midAxisText = new TextAnnotation();
	/**
	 * Draws the right ruler tick labels.
	 */
	TextAnnotation lowAxisText = new TextAnnotation();
	/**
	 * Replaced with fresh instances on every drawSelection, so styles set here elsewhere do not
	 * last past one paint.
	 */
	TextAnnotation scaleLowText = new TextAnnotation();
	TextAnnotation scaleHighText = new TextAnnotation();
	/**
	 * Table of 83 text constants built once in the static block; kind tests, zone kinds, attribute
	 * keys and caption parts all index it.
	 */
	private static final String[] strings;

	static {
		// Every slot starts as a non-null String, so indexing never yields null even where no part
		// is unpacked.
		String[] decoded = new String[83];
		java.util.Arrays.fill(decoded, "");
		int count = 0;
		String data = "";
		int dataLength = data.length();
		// The first part is six characters long; each later length is read from the character that
		// follows the previous part.
		int partLength = 6;
		int key = 92;
		boolean lastBlock = false;
		int pos = -1;
		while (dataLength > 0) {
			pos++;
			// pos is advanced before the read, so each part starts one character after the
			// previous length character.
			decoded[count++] = decode(data.substring(pos, pos + partLength), key);
			pos += partLength;
			if (pos < dataLength) {
				// The character's code is used directly as the length of the next part.
				partLength = data.charAt(pos);
				continue;
			}
			// After the first block runs out, the loop switches once to the second block with a
			// 12-character first part and key 113, and lastBlock ends the loop when that block
			// runs out too.
			if (lastBlock) {
				break;
			}
			data = "";
			dataLength = data.length();
			partLength = 12;
			key = 113;
			pos = -1;
			lastBlock = true;
		}
		strings = decoded;
	}

	/**
	 * Transforms each character by XOR with key XOR a mask that cycles through seven fixed values
	 * by position, then interns the result so equal constants share one instance.
	 */
	private static String decode(String part, int key) {
		char[] chars = part.toCharArray();
		int index = 0;
		// the first character is always processed, even for one-character parts
		do {
			int mask;
			switch (index % 7) {
			case 0:
				mask = 76;
				break;
			case 1:
				mask = 40;
				break;
			case 2:
				mask = 72;
				break;
			case 3:
				mask = 52;
				break;
			case 4:
				mask = 86;
				break;
			case 5:
				mask = 27;
				break;
			default:
				mask = 48;
				break;
			}
			chars[index] = (char) (chars[index] ^ (key ^ mask));
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}

	/**
	 * Exceptions from init are swallowed, so a failed setup still yields a panel, possibly with
	 * only some listeners and labels attached.
	 */
	public GraphPanel(MainFrame owner, String kind) {
		this.owner = owner;
		this.kind = kind;
		try {
			init();
		} catch (Exception e) {
		}
	}
	/**
	 * Styles the annotations first, then fixes primary and attaches the wheel, button and motion
	 * handlers; unitLabel and title colour depend on kind.
	 */
	private void init() {
		loadLabels();
		primary=kind.equals(strings[70]);
		addMouseWheelListener(new WheelHandler(this));
		addMouseListener(new MouseHandler2(this));
		addMouseMotionListener(new MotionHandler(this));
		// Each overlay label is outlined, transparent and hidden until a mouse action gives it
		// bounds.
		rangeLabel.setBorder(BorderFactory.createLineBorder(Color.black));
		rangeLabel.setOpaque(false);
        rangeLabel.setVisible(false);
		add(rangeLabel,null);
		selectionLabel.setBorder(BorderFactory.createLineBorder(Color.black));
		selectionLabel.setOpaque(false);
        selectionLabel.setVisible(false);
		add(selectionLabel,null);
		cursorLine.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		cursorLine.setOpaque(false);
        cursorLine.setVisible(false);
		add(cursorLine,null);
		unitLabel="";
		// The primary match returns early, so the secondary branch is tested only for other kinds.
		if (kind.equals(strings[70])){
			unitLabel = strings[17];
			titleText.color=Globals.pipeConfig.accentColor();
			return;
		}
		if (kind.equals(strings[45])){
			unitLabel = strings[53];
			titleText.color=Globals.pipeConfig.highlightColor();
		}
	}
	public void clearLayout() {
		
	}
	/**
	 * Stores the range as given, without the 0.001 minimum gap that handleDrag enforces.
	 */
	public void setSelection(double start,double end) {
		selectionStart=start;
		selectionEnd=end;
	}
	/**
	 * Load display settings.
	 */
	public void loadSettings() {
		try{
			// Any parse failure, including null text, falls back to -99, which turns off mark
			// paths.
			markIndex = Integer.valueOf(Globals.pipeConfig.unitLabel).intValue();
		}catch(Exception e){
			markIndex = -99;
		}
		// refreshSeries compares this name to hide the side series, so loadSettings must run
		// before the first paint.
		scaleName=(String)Globals.defaultItems.get(Globals.pipeConfig.selectedIndex);
		// Raises the limit to at least Globals.defaultIndex before it becomes a divisor.
		if (Globals.pipeConfig.limit < Globals.defaultIndex)
			Globals.pipeConfig.limit = Globals.defaultIndex;
		// For example, 96 dpi over a limit of 8 gives 12 px per column; layoutBounds recomputes
		// this on every paint.
		pixelScale = Toolkit.getDefaultToolkit().getScreenResolution()/Globals.pipeConfig.limit;
		// Value of the last page column, e.g. start 0, step 0.5 and pageCount 10 give 0+9*0.5 =
		// 4.5.
		startValue = Globals.pipeConfig.startValue+(Globals.pipeConfig.pageCount-1)*Globals.pipeConfig.stepValue;
	}
	/**
	 * Get the cursor kind for a position.
	 */
	private String describeAt(Point point) {
		String info = "";
		try{
			if (primary&&dragging){
				return strings[32];
			}
			if (paused){
				return strings[11];
			}
			if (locked){
				return strings[7];
			}
			if (axisBounds.contains(point)){
				return strings[54];
			}
			// Top edge zone: within 5 px above or below selectionRect.y and between its left and
			// right sides.
			if(primary&&point.y<=selectionRect.y+5&&point.y>=selectionRect.y-5&&point.x>=selectionRect.x&&point.x<=selectionRect.x+selectionRect.width){
				return strings[81];
			}
			// Bottom edge zone: the same 5 px band around selectionRect.y+height.
			if(primary&&point.y<=selectionRect.y+selectionRect.height+5&&point.y>=selectionRect.y+selectionRect.height-5&&point.x>=selectionRect.x&&point.x<=selectionRect.x+selectionRect.width){
				return strings[6];
			}
			if(primary&&point.y<=selectionRect.y+selectionRect.height&&point.y>=selectionRect.y&&point.x>=selectionRect.x&&point.x<=selectionRect.x+selectionRect.width){
				return strings[4];
			}
			if (info.equals("")){
				return null;
			}else{
				return info;
			}
		}catch(Exception ex){
			return null;
		}
	}
	/**
	 * Update tooltip text.
	 */
	private void updateTooltip() {
		setToolTipText("");
		try {
			if (cursorKind.equals(strings[54])){
				setToolTipText(strings[16]);
				return;
			}
			if (primary&&cursorKind.equals(strings[1])){
				setToolTipText(strings[42]);
				return;
			}
			if (primary&&cursorKind.equals(strings[58])){
				setToolTipText(strings[15]);
				return;
			}
			if (primary&&cursorKind.equals(strings[4])){
				setToolTipText(strings[63]);
				return;
			}
		} catch (Exception ex) {
			try{
				// Only points strictly inside the plot's vertical span produce a value; any other
				// point clears the tip.
				if (lastPoint.y>plotBounds.y&&lastPoint.y<plotBounds.y+plotBounds.height){
					double value=yToValue(lastPoint.y);
					if (kind.equals(strings[45])){
						setToolTipText(owner.mainPanel.formatSecondary(value));
						return;
					}
					setToolTipText(owner.mainPanel.formatPrimary(value));
					return;
				}					
				setToolTipText("");
			}catch(Exception ex2){
				setToolTipText("");
			}
		}
	}
	/**
	 * Update cursor shape.
	 */
	private void updateCursor() {
		if (cursorKind==null||cursorKind.equals("")){
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
			return;
		}
		if (cursorKind.equals(strings[80])){
			setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
			return;
		}
		if (cursorKind.equals(strings[47])){
			setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
			return;
		}
		if (cursorKind.equals(strings[57])){
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			return;
		}
		if (cursorKind.equals(strings[73])){
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			return;
		}
		// This hand case needs both a substring match on cursorKind and a specific panel kind.
		if (cursorKind.contains(strings[44])&&kind.equals(strings[74])){
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			return;
		}
		if (cursorKind.equals(strings[60])){
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			return;
		}
		if(cursorKind.contains(strings[4])){
			setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
			return;
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));		
	}
	/**
	 * Set display limit.
	 */
	public void setLimit(double value) {
		minValue=-value;
		maxValue=value;
	}
	/**
	 * Set boundary list.
	 */
	public void setBoundaries(double[] values) {
		boundaries=values;
	}
	/**
	 * Load band colors.
	 */
	public void loadColors()  {
		colorMap = Globals.themeStore.getThemeWithDefaults(Globals.pipeConfig.selectedName);
		if (Globals.pipeConfig.autoSize)
			colorMap = Globals.themeStore.getDefaultColors(); 
		Vector colorIndex = SwingUtils.sortNumericStrings(SwingUtils.keysToVector(colorMap),true);
		if (colorIndex == null)
			colorIndex = new Vector();
		thresholds = new int[colorIndex.size()];
		bandColors = new Color[colorIndex.size()];
		for (int i=0;i<thresholds.length;i++){
			// Each sorted key must parse as an int; thresholds[i] and bandColors[i] stay paired by
			// index.
			thresholds[i]=Integer.valueOf((String)colorIndex.get(i)).intValue();
			bandColors[i]=(Color)colorMap.get((String)colorIndex.get(i));
		}
		gradientColors = new Color[Globals.pipeConfig.modeCode()];
		gradientColors[0]=(Color)colorMap.get(strings[28]);
		double value=0;
		// with no levels (an empty model) no band between the two ends is coloured
		for (int j=1;boundaries!=null&&j<Globals.pipeConfig.modeCode()-1;j++){
			// Example: boundaries 0.2 and 0.4 give midpoint 0.3; with maxValue 0.5 the ratio is
			// 0.6, so colorFor gets 60.
			value = (boundaries[j]+boundaries[j+1])/2.0;
			double ratio = 0;
			// minValue is negative after setLimit, so a midpoint of -0.3 with limit 0.5 gives
			// 0.3/-0.5 = -0.6, i.e. -60; a non-negative midpoint whose lower boundary is not
			// positive keeps ratio 0.
			if (value<0)
				ratio=-value/minValue;
			else if (boundaries[j]>0)
				ratio=value/maxValue;
			gradientColors[j]= colorFor(ratio*100.0);
		}
		gradientColors[Globals.pipeConfig.modeCode()-1]=(Color)colorMap.get(strings[31]);
		buildLineColors();
	}
	public void setCells(ContourRenderer[][] cells) {
		this.cells=cells;
	}
	/**
	 * Same midpoint scheme as loadColors, but each ratio is multiplied by opacity, so an opacity
	 * of 0.5 turns 60 into 30 and moves line colours toward the threshold near zero; it needs
	 * colorMap, gradientColors and thresholds from loadColors.
	 */
	public void buildLineColors(){
		lineColors= new Color[gradientColors.length];
		lineColors[0]=(Color)colorMap.get(strings[26]);
		lineColors[Globals.pipeConfig.modeCode()-1]=(Color)colorMap.get(strings[46]);
		double value=0;
		for (int j=1;boundaries!=null&&j<Globals.pipeConfig.modeCode()-1;j++){
			value = (boundaries[j]+boundaries[j+1])/2.0;
			double ratio = 0;
			if (value<0)
				ratio=-value/minValue*Globals.pipeConfig.opacity;
			else if (boundaries[j]>0)
				ratio=value/maxValue*Globals.pipeConfig.opacity;
			lineColors[j]= colorFor(ratio*100.0);
		}
	}
	/**
	 * Compute layout bounds.
	 */
	private void layoutBounds() {
		Dimension d = getSize();
		axisX = marginLeft+(d.width-marginLeft-marginRight)/2;
		this.pixelScale = Toolkit.getDefaultToolkit().getScreenResolution()/Globals.pipeConfig.limit;
		// Example: width 1000 leaves 1000-4-24-80 = 892 px, while pageCount 50 at 12 px wants
		// 51*12 = 612, so rawWidth becomes 612.
		double dataWidth = (d.width-marginLeft-marginRight-axisWidth);
		double numberOfPoints = (Globals.pipeConfig.pageCount+1)*pixelScale;
		int processingBarWidth = 0;
		int seperatorWidth = 0;
		// Tick band width for pageSpan columns plus one: pageSpan 5 at 12 px gives 72 px.
		int perBarWidth = MathUtils.roundToInt(pixelScale*Globals.pipeConfig.pageSpan+pixelScale);
		if (this.seriesCount>0){
			// Three columns per extra series after the first, e.g. four series at 12 px need
			// 3*3*12 = 108 px.
			seperatorWidth =MathUtils.roundToInt(3.0*(this.seriesCount-1)*this.pixelScale);
			processingBarWidth = 10;
			dataWidth=dataWidth-processingBarWidth-perBarWidth-seperatorWidth;
		}
		int rawWidth = MathUtils.roundToInt(Math.min(dataWidth, numberOfPoints));
		// Header at least 70 px high and top margin at least 15 px, recomputed before dataY.
		headerHeight=Math.max(70,d.height/20);
		marginTop = Math.max(15, headerHeight/10);
		dataY = marginTop+headerHeight;
		// Example: height 800 gives header 70, margin 15 and plotHeight 800-15-70-40-12-10 = 653.
		this.plotHeight = d.height-marginTop-headerHeight-footerHeight-labelGap-padding;
		plotBounds=null;
		dataBounds=null;
		tickBounds=null;
		secondaryBounds=null;
		legendBounds=null;
		axisBounds=null;
		// The plot spans the data body, the tick band, the secondary band and the 10 px gaps
		// around them.
		plotBounds = new Rectangle(dataX,dataY,rawWidth+processingBarWidth+perBarWidth+processingBarWidth+seperatorWidth,plotHeight);
		axisBounds = new Rectangle(marginLeft,dataY,axisWidth,plotHeight);
		dataBounds = new Rectangle(dataX,dataY,rawWidth,plotHeight);
		// Whole columns that fit, minus one: 612/12 - 1 = 50.
		columnCount = (int)(dataBounds.width/pixelScale - 1.0);
		// With start 0 and step 0.5, 50 columns end at 0+49*0.5 = 24.5.
		endValue = Globals.pipeConfig.startValue+(columnCount-1)*Globals.pipeConfig.stepValue;
		if (this.seriesCount>0){
			tickBounds = new Rectangle(dataBounds.x+dataBounds.width+processingBarWidth,dataY,perBarWidth,plotHeight);
			secondaryBounds = new Rectangle(tickBounds.x+tickBounds.width+processingBarWidth,dataY,seperatorWidth,plotHeight);
		}
		legendBounds = new Rectangle(dataX,plotBounds.y-headerHeight,plotBounds.width,headerHeight);
		// Scale band sits labelGap below the plot and is as wide as the data body only.
		scaleBounds = new Rectangle(plotBounds.x,plotBounds.y+plotBounds.height+labelGap,dataBounds.width,footerHeight);
		if (host!=null){
			host.repaint();
		}
	}
	/**
	 * Refresh data from the shared data holders.
	 */
	public void refreshSeries() {
		if (this.kind.equals(strings[70])){
			seriesData = Globals.plotModel.firstSeries.stepStates;
			values = Globals.plotModel.firstSeries.stepTimes;
			seriesList = Globals.plotModel.firstSeries.outputs;
			pathData = Globals.plotModel.firstResult;
			labels = Globals.plotModel.firstSeries.reportLines;
			unitLabel=strings[25];
			titleText.color=Globals.pipeConfig.accentColor();
			counts = Globals.plotModel.firstSeries.limitIndex;
			ready = Globals.plotModel.primaryPending;
		}else if (this.kind.equals(strings[45])){
			seriesData = Globals.plotModel.secondSeries.stepStates;
			values = Globals.plotModel.secondSeries.stepTimes;
			seriesList = Globals.plotModel.secondSeries.outputs;
			pathData = Globals.plotModel.secondResult;
			labels = Globals.plotModel.secondSeries.reportLines;
			unitLabel = strings[30];
			titleText.color=Globals.pipeConfig.highlightColor();
			counts = Globals.plotModel.secondSeries.limitIndex;
			ready = Globals.plotModel.secondaryPending;
		}
		if (seriesList==null){
			this.seriesCount=0;
		}else{
			this.seriesCount=seriesList.size();
		}
		if (scaleName.equals(strings[8]))
			this.seriesCount=0;
	}
	/**
	 * Recompute the axis range.
	 */
	public void computeRange() {
		rangeMin=Globals.primarySpline.spline.interpolateAt(Globals.viewSettings.getMinValue());
		rangeMax=Globals.primarySpline.spline.interpolateAt(Globals.viewSettings.getMaxValue());
		tickStep = GeometryUtil.niceStep(Math.abs(rangeMax-rangeMin),10);
		decimals = MathUtils.significantDigits(tickStep/sampleCount);
	}
	/**
	 * Render panel: background, then chart layers.
	 */
	@Override
	public void paintComponent(Graphics graphic){
		// Returns before even the background is cleared.
		if (!ready){
			return;
		}
		paintBackground(graphic);
		refreshSeries();
		layoutBounds();
		Graphics2D g = (Graphics2D) graphic;
		try{drawTopAxis( g);}catch(Exception ex){}
		try{drawBottomAxis( g);}catch(Exception ex){}
		try{drawSeries( g);}catch(Exception ex){}
		try{drawScale( g);}catch( Exception ex){}
		try{drawRanges( g);}catch(Exception ex){}
		try{if (Globals.pipeConfig.allowNegative)
			drawSelection( g);
		}catch(Exception ex){}
	}
	/**
	 * Fill background.
	 */
	protected void paintBackground(Graphics g){
		super.paintComponent(g);
	}
	/**
	 * Update cursor crosshair line.
	 */
	public void updateCursorLine(double x){
		if (plotBounds==null)
			return;
		int w=plotBounds.width;
		if (secondaryBounds!=null)
			w=(secondaryBounds.x+secondaryBounds.width-plotBounds.x);
		cursorLine.setBounds(dataX,valueToY(x),w,1);
		cursorLine.setVisible(true);
	}
	/**
	 * Draw the left axis ruler with converted values.
	 */
	private void drawTopAxis(Graphics2D g) {
		g.setStroke( new BasicStroke(1) );
		g.setPaint(Color.BLACK);
		int tickLen = 4;
		topAxisText.maxWidth=headerHeight;
		topAxisText.maxHeight=axisBounds.width/2;
		Point p = new Point(axisBounds.x+axisBounds.width/4,axisBounds.y-tickLen);
		String sizeString=strings[51];
		// A sampleCount above 1 puts the count before the unit name; otherwise a different caption
		// part precedes it.
		if (sampleCount>1)
			sizeString+=strings[37]+sampleCount+" " +Globals.unitConverter.getUnitName()+"";
		else
			sizeString+=strings[10]+Globals.unitConverter.getUnitName()+"";
		topAxisText.draw(sizeString,p,g,false);
		bottomAxisText.maxWidth=axisBounds.width/2-tickLen;
		double tick=MathUtils.roundToStep(rangeMin,tickStep,true);
		g.setPaint(Color.LIGHT_GRAY);
		g.setStroke( new BasicStroke(1) );
		int i=0;
		String text="";
		Point p2 = new Point();
		int x=(int)axisBounds.getCenterX();
		while(tick<rangeMax&&i<500){
			text = SwingUtils.formatDecimal(Globals.units.convert(tick,strings[61],Globals.unitConverter.getUnitName())/sampleCount,decimals);
			// Ticks are in left ruler units and timeToY converts them through the spline, so the
			// spacing can be uneven on screen.
			int y = timeToY(tick);
			p2.setLocation(x-tickLen,y);
			g.drawLine(x,y,x-tickLen,y);
			bottomAxisText.draw(text,p2,g,false);
			tick+=tickStep;
			i++;
		}
	}
	/**
	 * Draw the right axis ruler with scheme values.
	 */
	private void drawBottomAxis(Graphics2D g) {
		g.setStroke( new BasicStroke(1) );
		g.setPaint(Color.BLACK);
		int tickLen = 4;
		int leftTickLen = 4;
		int i,j;
		i=j=0;
		int precision =Globals.viewSettings.getCount();
		String unit = Globals.viewSettings.getLabel();
		midAxisText.maxWidth=headerHeight;
		midAxisText.maxHeight=axisBounds.width/2;
		Point p = new Point(axisBounds.x+axisBounds.width*3/4,axisBounds.y-tickLen);
		String sizeString=strings[66]+Globals.viewSettings.getLabel()+"";
		midAxisText.draw(sizeString,p,g,false);
		int x=(int)axisBounds.getCenterX();
		leftTicks= new Vector();
		if (tickCount!=0){
			// Example: stepSize 1.0 and tickCount 5 place minor ticks every 0.2.
			double dstep = Globals.viewSettings.getStepSize()/tickCount;
			double tick1=MathUtils.roundToStep(Globals.viewSettings.getMinValue(),dstep,true);
			while(tick1<Globals.viewSettings.getMaxValue()&&j<100){
				// Rounding each tick to dstep again stops repeated additions from drifting off the
				// grid.
				double tick=MathUtils.roundToStep(tick1,dstep,true);
				int y = valueToY(tick);
				g.drawLine(x,y,x+leftTickLen,y);
				leftTicks.add(Integer.valueOf(y));
				tick1=tick+dstep;
				j++;
			}
		}
		bottomTicks= new Vector();
		lowAxisText.maxWidth=axisBounds.width/2-tickLen;
		double tick=MathUtils.roundToStep(Globals.viewSettings.getMinValue(),Globals.viewSettings.getStepSize(),true);
		g.setPaint(Color.LIGHT_GRAY);
		g.setStroke( new BasicStroke(1) );
		String text="";
		Point p2 = new Point();
		// The 0.0001 tolerance keeps a last tick that lands exactly on the maximum despite
		// floating sums.
		while(tick<=Globals.viewSettings.getMaxValue()+0.0001&&i<500){
			// For one unit label the values are shown multiplied by 1000.
			if (unit.equals(strings[35]))
				text = SwingUtils.formatDecimal(tick*1000,precision);
			else
				text = SwingUtils.formatDecimal(tick,precision);
			int y = valueToY(tick);
			p2.setLocation(x+tickLen,y);
			g.drawLine(x,y,x+tickLen,y);
			lowAxisText.draw(text,p2,g,false);
			bottomTicks.add(Integer.valueOf(y));
			tick+=Globals.viewSettings.getStepSize();
			i++;
		}
		g.drawLine(x,axisBounds.y,x,axisBounds.y+axisBounds.height);
	}
	/**
	 * Draw selected range rectangle.
	 */
	private void drawSelection(Graphics2D g) {
		try{
			if (selectionStart>Globals.viewSettings.getMaxValue()||selectionEnd<Globals.viewSettings.getMinValue()){
				return;
			}
			int start=0;
			int end=0;
			if (selectionStart<Globals.viewSettings.getMinValue())
				start=dataY;
			else
				start=valueToY(selectionStart);
			if (selectionEnd>Globals.viewSettings.getMaxValue())
				end=dataY+plotHeight;
			else
				end=valueToY(selectionEnd);
			// The rectangle reaches 2 px past the plot on each side.
			selectionRect.setBounds(plotBounds.x-2,start,plotBounds.width+4,end-start);
			g.setPaint(Color.BLACK);
			g.setComposite(GeometryUtil.alphaComposite(0.1F));
			g.fill( selectionRect);
			// The composite goes back to opaque right after the fill, so the outline and labels
			// are drawn fully opaque.
			g.setComposite(GeometryUtil.alphaComposite(1.0F));
			g.setStroke( new BasicStroke(1) );
			g.draw(selectionRect);
			int precision =Globals.viewSettings.getCount();
			String unit = Globals.viewSettings.getLabel();
			String start2=SwingUtils.formatDecimal(selectionStart,precision);
			String end2=SwingUtils.formatDecimal(selectionEnd,precision);
			// The same one-unit case as the right ruler shows values multiplied by 1000.
			if (unit.equals(strings[76])){
				start2=SwingUtils.formatDecimal(selectionStart*1000,precision);
				end2=SwingUtils.formatDecimal(selectionEnd*1000,precision);
			}
			scaleLowText=new TextAnnotation();
			scaleLowText.loadAttributes(Globals.documentStyles.bodyStyles);
			scaleLowText.maxWidth=marginRight;
			scaleLowText.draw(start2, new Point(selectionRect.x+selectionRect.width,selectionRect.y), g, false);
			scaleHighText=new TextAnnotation();
			scaleHighText.loadAttributes(Globals.documentStyles.captionStyles);
			scaleHighText.maxWidth=marginRight;
			scaleHighText.draw(end2, new Point(selectionRect.x+selectionRect.width,selectionRect.y+selectionRect.height), g, false);
		}catch(Exception ex){
		}
	}
	/**
	 * Draw the percentage scale band below the plot.
	 */
	private void drawScale(Graphics2D g){
		g.setPaint( Color.WHITE);
		g.fill( scaleBounds);
		g.setStroke( new BasicStroke(1) );
		int i=0;
		g.setPaint(Color.BLACK);
		g.draw(scaleBounds);
		// Example: kind 0 and sizeA 100 give a step of 20 and gridlines at 20, 40, 60 and 80; the
		// minimum of 1 keeps the loop advancing.
		int pixelStep = Math.max(1, (Globals.pipeConfig.sizeA-Globals.pipeConfig.kind)/5);
		i=Globals.pipeConfig.kind+pixelStep;
		g.setPaint( Globals.pipeConfig.barColor());
		g.setStroke( new BasicStroke(1) );
		while (i<Globals.pipeConfig.sizeA){
			int y= yForValue(i);
			g.drawLine(xPixel(0,0), y, xPixel(columnCount-1,0), y);
			i+=pixelStep;
		}
		g.setPaint(Color.BLACK);
		TextAnnotation txt = new TextAnnotation();
		txt.loadAttributes(Globals.documentStyles.footerStyles);
		txt.maxWidth = axisBounds.width*3/4;
		txt.maxHeight = scaleBounds.height/3;
		txt.draw(String.valueOf(Globals.pipeConfig.kind), new Point(scaleBounds.x,scaleBounds.y+scaleBounds.height), g, false);
		txt.draw(String.valueOf(Globals.pipeConfig.sizeA), new Point(scaleBounds.x,scaleBounds.y), g, false);
		// Marker size is 6 px less than a column but at least 4, so 12 px columns give 6 px.
		int cross=(int)this.pixelScale-6;
		if (cross<4)
			cross=4;
		if (this.kind.equalsIgnoreCase(strings[70])){
			g.setPaint(Globals.pipeConfig.accentColor());
		}else{
			g.setPaint(Globals.pipeConfig.highlightColor());
		}
		for (i=0;i<columnCount;i++){
			// Fractions become percentages, so 0.42 is plotted at 42.
			double value = 100*values[i];
			if (value<Globals.pipeConfig.kind||value>Globals.pipeConfig.sizeA)
				continue;
			int x = xPixel(i,0);
			int y = yForValue(value);
			if (this.kind.equalsIgnoreCase(strings[70])){
				g.drawLine(x-cross/2, y, x+cross/2, y);
				g.drawLine(x, y-cross/2, x, y+cross/2);
			}else{
				g.drawOval(x-cross/2,y-cross/2,cross,cross);
			}
		}
	}
	/**
	 * Draw the plot body and all of its layers.
	 */
	private void drawSeries(Graphics2D g2){
		try{
			g2.setPaint(Color.WHITE);
			g2.fill(plotBounds);
		}catch(Exception ex){}
		try{drawCells(g2);}catch(Exception ex){}
		try{drawGridLines(g2);}catch(Exception ex){}
		try{drawProfiles(g2);}catch(Exception ex){}
		try{drawBarProfiles(g2);}catch(Exception ex){}
		try{drawSeriesProfiles(g2);}catch(Exception ex){}
		try{drawMarkers(g2);}catch(Exception ex){}
		try{
			if (markIndex!=-99)
				drawMarkPaths(g2);
		}catch(Exception ex){}
		try{drawHeader(g2);}catch(Exception ex){}
		try{
			g2.setPaint(Color.BLACK);
			g2.setStroke(new BasicStroke(1));
			g2.draw(plotBounds);
		}catch(Exception ex){}
	}
	/**
	 * Draw the cells tagged with each boundary band.
	 */
	private void drawCells(Graphics2D g){
		if (cells==null)
			return;
		if (!Globals.pipeConfig.gridVisible&&!Globals.pipeConfig.autoSize)
			return;
		if (Globals.pipeConfig.opacity<=0.0)
			return;
		// Example: view 2.0 to 5.0 with step 0.5 gives rows 4 to 10.
		int first=(int)(Globals.viewSettings.getMinValue()/Globals.kernel.step);
		int last=(int)(Globals.viewSettings.getMaxValue()/Globals.kernel.step);
		// Height of one row in pixels plus 2; cells are also drawn 2 px wider than a column.
		double cellHeight=valueToY(Globals.viewSettings.getMinValue()+Globals.kernel.step)-plotBounds.y+2;
		double cellWidth=pixelScale+2.0;
		double y=plotBounds.y;
		// boundaries.length sets the band count, so lineColors must have at least that many
		// entries.
		for (int band=0;band<boundaries.length;band++){
			String tag=String.valueOf(band);
			g.setColor(lineColors[band]);
			for (int column=0;column<cells.length;column++){
				if (column>columnCount)
					break;
				// Simplifies to plot x + (column+1)*pixelScale - 1, so column 0 at 12 px starts 11
				// px right of the plot edge.
				double x=plotBounds.getX()+pixelScale/2.0+(column+1)*pixelScale-pixelScale/2.0-1.0;
				for (int row=first;row<cells[column].length;row++){
					if (row>last)
						break;
					y=valueToY(row*Globals.kernel.step)-1;
					if (cells[column][row].resultList!=null&&cells[column][row].resultList.contains(tag))
						cells[column][row].paintRegion(g,x,y,cellWidth,cellHeight,band,tag);
				}
			}
		}
	}
	/**
	 * Select a color for a percentage by blending the neighbouring bands.
	 */
	private Color colorFor(double percentage) {
		if (percentage>=100.0)
			return bandColors[bandColors.length-1];
		if (percentage<=-100.0)
			return bandColors[0];
		int lower=0;
		int upper=1;
		for (int i=1;i<thresholds.length;i++){
			if (percentage<=thresholds[i]){
				lower=i-1;
				upper=i;
				break;
			}
		}
		return blendColor(bandColors[lower],bandColors[upper],thresholds[lower],thresholds[upper],percentage);
	}
	/**
	 * Linear blend between two colors.
	 */
	private Color blendColor(Color from, Color to, int fromValue, int toValue, double value) {
		if (value>=toValue)
			return to;
		if (value<=fromValue)
			return from;
		int red = from.getRed()+(int)((value-fromValue)*(to.getRed()-from.getRed())/(toValue-fromValue));
		int green = from.getGreen()+(int)((value-fromValue)*(to.getGreen()-from.getGreen())/(toValue-fromValue));
		int blue = from.getBlue()+(int)((value-fromValue)*(to.getBlue()-from.getBlue())/(toValue-fromValue));
		return new Color(red,green,blue);
	}
	/**
	 * Draw horizontal grid lines at the axis ticks.
	 */
	private void drawGridLines(Graphics2D g){
		g.setPaint(Color.LIGHT_GRAY);
		g.setStroke(new BasicStroke(1));
		for (int i=0;i<bottomTicks.size();i++){
			int y=(Integer)bottomTicks.get(i);
			g.drawLine(plotBounds.x,y,plotBounds.x+plotBounds.width,y);
		}
	}
	/**
	 * Draw one profile per column in the plot body.
	 */
	private void drawProfiles(Graphics2D g){
		GeneralPath[] paths = new GeneralPath[seriesData.length];
		int first=(int)(Globals.viewSettings.getMinValue()/Globals.kernel.step);
		int last=(int)(Globals.viewSettings.getMaxValue()/Globals.kernel.step);
		for (int column=0;column<columnCount;column++){
			paths[column]=new GeneralPath();
			double[] ds=(double[])seriesData[column];
			paths[column].moveTo(xPixel(column,0.0),valueToY(Globals.viewSettings.getMinValue()));
			for (int row=first;row<=last;row++){
				if (row>=ds.length)
					break;
				paths[column].lineTo(xPixel(column,ds[row]),valueToY(row*Globals.kernel.step));
			}
			paths[column].lineTo(xPixel(column,0.0),valueToY(Globals.viewSettings.getMaxValue()));
			// The base x is the column's offset for deviation 0, which normalize places inside the
			// column.
			fillAroundBase(g,paths[column],xPixel(column,0.0),Globals.pipeConfig.visible,Globals.pipeConfig.headerColor(),Globals.pipeConfig.showHeader,Globals.pipeConfig.bodyColor());
		}
		if (Globals.pipeConfig.compact){
			g.setPaint(Globals.pipeConfig.footerColor());
			for (int i=0;i<paths.length;i++)
				g.draw(paths[i]);
		}
	}
	/**
	 * Draw the first series as profiles in the side bar area.
	 */
	private void drawBarProfiles(Graphics2D g){
		// Draws the first seriesList entry once per tick-band column, pageSpan times, placed by
		// seriesX; every path uses the same data, so they differ only in position.
		int count=Globals.pipeConfig.pageSpan;
		GeneralPath[] paths = new GeneralPath[count];
		double[] ds=(double[])seriesList.get(0);
		g.setStroke(new BasicStroke(1));
		int first=(int)(Globals.viewSettings.getMinValue()/Globals.kernel.step);
		int last=(int)(Globals.viewSettings.getMaxValue()/Globals.kernel.step);
		for (int column=0;column<count;column++){
			int baseX=seriesX(column,0.0);
			paths[column]=new GeneralPath();
			paths[column].moveTo(seriesX(column,0.0),valueToY(Globals.viewSettings.getMinValue()));
			for (int row=first;row<=last;row++){
				if (row>=ds.length)
					break;
				paths[column].lineTo(seriesX(column,ds[row]),valueToY(row*Globals.kernel.step));
			}
			paths[column].lineTo(baseX,valueToY(Globals.viewSettings.getMaxValue()));
			fillAroundBase(g,paths[column],baseX,Globals.pipeConfig.visible,Globals.pipeConfig.headerColor(),Globals.pipeConfig.showHeader,Globals.pipeConfig.bodyColor());
			g.setPaint(Globals.pipeConfig.footerColor());
			g.draw(paths[column]);
		}
	}
	/**
	 * Draw the remaining series in the secondary area.
	 */
	private void drawSeriesProfiles(Graphics2D g){
		if (seriesList.size()<2)
			return;
		GeneralPath[] paths = new GeneralPath[seriesList.size()];
		int first=(int)(Globals.viewSettings.getMinValue()/Globals.kernel.step);
		int last=(int)(Globals.viewSettings.getMaxValue()/Globals.kernel.step);
		int baseX=0;
		Globals.pipeConfig.barColor();
		for (int series=1;series<seriesList.size();series++){
			baseX=barX(series,0.0);
			paths[series]=new GeneralPath();
			double[] ds=(double[])seriesList.get(series);
			paths[series].moveTo(baseX,valueToY(Globals.viewSettings.getMinValue()));
			for (int row=first;row<=last;row++){
				if (row>=ds.length)
					break;
				paths[series].lineTo(barX(series,ds[row]),valueToY(row*Globals.kernel.step));
			}
			paths[series].lineTo(baseX,valueToY(Globals.viewSettings.getMaxValue()));
			Color color;
			if (series==1)
				color=Globals.pipeConfig.titleColor();
			else
				color=Globals.pipeConfig.barColor();
			fillAroundBase(g,paths[series],baseX,true,color,false,null);
			g.setPaint(color);
			g.draw(paths[series]);
		}
	}
	/**
	 * Fill the parts of a profile right and left of its base line.
	 */
	private void fillAroundBase(Graphics2D g, GeneralPath path, int baseX, boolean fillRight, Color rightColor, boolean fillLeft, Color leftColor){
		Rectangle right = new Rectangle(baseX,dataY,500,plotHeight);
		Rectangle left = new Rectangle(baseX-500,dataY,500,plotHeight);
		try{
			if (fillLeft){
				Area area = new Area(path);
				area.subtract(new Area(right));
				g.setPaint(leftColor);
				g.fill(area);
			}
			if (fillRight){
				Area leftArea = new Area(left);
				Area area = new Area(path);
				area.subtract(leftArea);
				g.setPaint(rightColor);
				g.fill(area);
			}
			g.setComposite(GeometryUtil.alphaComposite(1.0F));
		}catch(Exception ex){}
	}
	/**
	 * Draw the marker lines of the marker track.
	 */
	private void drawMarkers(Graphics2D g){
		if (!Globals.settings.enabled)
			return;
		g.setPaint(Color.ORANGE);
		g.setStroke(new BasicStroke(2.0F));
		double position=Globals.settings.upperBound;
		double value=Globals.primarySpline.spline.valueAt(position);
		if (!kind.equals(strings[70]))
			value=Globals.secondarySpline.spline.valueAt(position);
		Globals.primarySpline.spline.valueAt(position);
		int y=valueToY(value);
		if (value>=Globals.viewSettings.getMinValue()&&value<=Globals.viewSettings.getMaxValue())
			g.drawLine(plotBounds.x,y,plotBounds.x+plotBounds.width,y);
		// Starts at layer 1, so layer 0 adds no offset beyond upperBound.
		for (int i=1;i<Globals.settings.layers.size();i++){
			Hashtable segment=(Hashtable)Globals.settings.layers.get(i);
			SwingUtils.getDouble(segment,strings[5],Double.valueOf(0.0)).doubleValue();
			position+=SwingUtils.getDouble(segment,strings[40],Double.valueOf(0.0));
			double markValue;
			if (!kind.equals(strings[70]))
				markValue=Globals.secondarySpline.spline.valueAt(position);
			else
				markValue=Globals.primarySpline.spline.valueAt(position);
			if (markValue>=Globals.viewSettings.getMinValue()&&markValue<=Globals.viewSettings.getMaxValue()){
				int markY=valueToY(markValue);
				g.drawLine(plotBounds.x,markY,plotBounds.x+plotBounds.width,markY);
			}
		}
		g.setColor(Color.BLACK);
		g.setStroke(new BasicStroke(1.0F));
	}
	/**
	 * Draw the marked paths with their labels.
	 */
	private void drawMarkPaths(Graphics2D g){
		if (!Globals.pipeConfig.useCustom)
			return;
		int startX=-99;
		for (int series=0;series<pathData.length;series++){
			GeneralPath path=new GeneralPath();
			boolean started=false;
			double[] ds=(double[])pathData[series];
			int first=(int)(Globals.viewSettings.getMinValue()/Globals.kernel.step);
			int last=(int)(Globals.viewSettings.getMaxValue()/Globals.kernel.step);
			for (int row=first;row<last;row++){
				boolean inRange=false;
				int y=valueToY(row*Globals.kernel.step);
				if (row<ds.length){
					if (ds[row]>=Globals.pipeConfig.startValue&&ds[row]<=endValue)
						inRange=true;
					if (!started&&inRange){
						int x=valueToX(ds[row]);
						started=true;
						path.moveTo(x,y);
						startX=x;
					}else if (started&&inRange){
						path.lineTo(valueToX(ds[row]),y);
					}else if (started&&ds[row]<Globals.pipeConfig.startValue){
						path.lineTo(valueToX(Globals.pipeConfig.startValue),y);
					}else if (started&&ds[row]>endValue){
						path.lineTo(valueToX(endValue),y);
					}
				}
			}
			if (started){
				g.setPaint(Color.BLUE);
				g.setStroke(new BasicStroke(1.0F));
				g.draw(path);
				String text=String.valueOf(Globals.pipeConfig.startValue+this.markIndex*series);
				TextAnnotation label=new TextAnnotation();
				label.loadAttributes(Globals.documentStyles.linkStyles);
				label.draw(text,new Point(startX,dataY+10),g,false);
				TextAnnotation arrow=new TextAnnotation();
				arrow.loadAttributes(Globals.documentStyles.visitedLinkStyles);
				arrow.draw("",new Point(startX+7,dataY+1),g,false);
			}
		}
	}
	/**
	 * Draw the header band with column labels and title.
	 */
	private void drawHeader(Graphics2D g){
		g.setPaint(Color.WHITE);
		g.fill(legendBounds);
		g.setPaint(Color.BLACK);
		g.setStroke(new BasicStroke(1.0F));
		g.draw(legendBounds);
		TextAnnotation header=new TextAnnotation();
		header.loadAttributes(Globals.documentStyles.headerStyles);
		header.maxWidth=headerHeight*2/3;
		// Every column is labelled at 15 px or more, every second from 10 px, every fourth below
		// that; 12 px gives step 2 and label height 2*12-2 = 22.
		int step=1;
		if (pixelScale<10.0)
			step=4;
		else if (pixelScale<15.0)
			step=2;
		header.maxHeight=step*(int)pixelScale-2;
		for (int column=0;column<this.columnCount;column+=step){
			double value=Globals.pipeConfig.startValue+column*Globals.pipeConfig.stepValue;
			// Column values are converted from one fixed unit to the current unit and shown
			// without decimals.
			String text=SwingUtils.formatDecimal(Globals.units.convert(value,strings[19],Globals.unitConverter.getUnitName()),0);
			Point point=new Point(xPixel(column,0.0)-1,plotBounds.y-4);
			header.draw(text,point,g,false);
			g.setStroke(new BasicStroke(1.0F));
			g.drawLine(point.x+1,plotBounds.y-4,point.x+1,plotBounds.y);
		}
		// arrow showing that more columns exist than fit in the plot
		if (this.columnCount<Globals.pipeConfig.pageCount){
			g.setPaint(Color.RED);
			// The arrow sits 14 px left of the last column and 8 px above the last drawn label's
			// bounds.
			int arrowX=xPixel(this.columnCount-1,0.0)-14;
			int arrowY=header.bounds.getBounds().y-8;
			g.setStroke(new BasicStroke(1.0F));
			g.drawLine(arrowX,arrowY,arrowX+18,arrowY);
			GeneralPath path=new GeneralPath();
			path.moveTo(arrowX+14,arrowY-4);
			path.lineTo(arrowX+18,arrowY);
			path.lineTo(arrowX+14,arrowY+4);
			path.closePath();
			g.fill(path);
		}
		Point point=new Point((int)dataBounds.getCenterX(),legendBounds.y+2);
		TextAnnotation title=new TextAnnotation();
		title.loadAttributes(Globals.documentStyles.titleStyles);
		title.maxWidth=dataBounds.width-2;
		title.maxHeight=legendBounds.height/4;
		title.draw(strings[75]+Globals.unitConverter.getUnitName()+"",point,g,false);
		header.maxWidth=headerHeight-2;
		// Series 0 is labelled over the middle of the tick band and later series over their barX
		// base; labels are at least 12 px high.
		for (int series=0;series<seriesCount;series++){
			Point labelPoint;
			if (series==0){
				labelPoint=new Point(tickBounds.x+tickBounds.width/2,plotBounds.y-2);
				header.maxHeight=Math.max(12,tickBounds.width);
			}else{
				labelPoint=new Point(barX(series,0.0),plotBounds.y-2);
				// Each extra series gets an equal share of the secondary band's width as its label
				// height.
				header.maxHeight=Math.max(12,secondaryBounds.width/(seriesCount-1));
			}
			header.draw(labels[series],labelPoint,g,false);
			g.setStroke(new BasicStroke(1.0F));
			g.drawLine(labelPoint.x,plotBounds.y-4,labelPoint.x,plotBounds.y);
		}
		Point titlePoint=new Point((int)legendBounds.getCenterX(),legendBounds.y-2);
		titleText.maxHeight=marginTop;
		titleText.draw(Globals.pipeConfig.caption+" "+this.unitLabel+strings[10]+Globals.pipeConfig.footer+"",titlePoint,g,false);
	}
	/**
	 * Draw the range bars to the right of the plot.
	 */
	private void drawRanges(Graphics2D g){
		int x=(int)plotBounds.getMaxX()+4;
		int width=Math.max(8,marginRight-2);
		Vector ranges=null;
		if (kind.equals(strings[70]))
			ranges=Globals.primarySpline.entries;
		else if (kind.equals(strings[45]))
			ranges=Globals.secondarySpline.entries;
		for (int i=0;i<ranges.size();i++){
			Hashtable range=(Hashtable)ranges.get(i);
			double start=SwingUtils.getDouble(range,strings[38],Double.valueOf(0.0));
			double end=SwingUtils.getDouble(range,strings[55],Double.valueOf(0.0));
			if (start<Globals.viewSettings.getMaxValue()&&end>Globals.viewSettings.getMinValue()){
				if (start<Globals.viewSettings.getMinValue())
					start=Globals.viewSettings.getMinValue();
				if (end>Globals.viewSettings.getMaxValue())
					end=Globals.viewSettings.getMaxValue();
				g.setPaint(Globals.colorFor(range));
				int y1=valueToY(start);
				int y2=valueToY(end);
				Rectangle rectangle=new Rectangle(x,y1,width,y2-y1);
				if (y2==y1){
					g.drawLine(x,y1,x+width,y1);
				}else{
					Color[] colors=Globals.colorPairFor(range);
					g.setPaint(new GradientPaint(rectangle.x,rectangle.y,colors[0],rectangle.x,rectangle.y+rectangle.height,colors[1]));
					g.fill(rectangle);
				}
			}
		}
	}
	/**
	 * Convert column index to x pixel.
	 */
	private int xPixel(int column, double deltaX) {
		try {
			int base = this.dataBounds.x+MathUtils.roundToInt(this.pixelScale/2.0+column*this.pixelScale)+(int)(this.pixelScale*normalize(deltaX*Globals.pipeConfig.scale));
			if (base<this.dataBounds.x)
				return this.dataBounds.x;
			if (base<=this.dataBounds.x+this.dataBounds.width)
				return base;
			return this.dataBounds.x+this.dataBounds.width;
		} catch (Exception ex) {
			return 0;
		}
	}
	/**
	 * Normalize a deviation to 0-1 range.
	 */
	private double normalize(double deviation) {
		return (deviation-minValue)/(maxValue-minValue);
	}
	/**
	 * Convert a column value to x pixel.
	 */
	private int valueToX(double timeValue) {
		if (timeValue<=Globals.pipeConfig.startValue)
			return xPixel(0,0);
		if (timeValue>endValue)
			return xPixel(columnCount-1,0);
		return dataBounds.x + (int) (dataBounds.width*(timeValue-Globals.pipeConfig.startValue)/(endValue-Globals.pipeConfig.startValue));
	}
	/**
	 * Convert series index to x pixel in the secondary area.
	 */
	private int barX(int column, double deltaX) {
		try {
			return secondaryBounds.x+MathUtils.roundToInt(pixelScale+ (column-1)*(3.0*pixelScale))+(int)(this.pixelScale*normalize(deltaX*Globals.pipeConfig.scale));
		} catch (Exception ex) {
			return 0;
		}
	}
	/**
	 * Convert column index to x pixel in the side bar area.
	 */
	private int seriesX(int column, double deltaX) {
		try {
			return tickBounds.x+MathUtils.roundToInt(pixelScale/2.0+column*pixelScale)+(int)(this.pixelScale*normalize(deltaX*Globals.pipeConfig.scale));
		} catch (Exception ex) {
			return 0;
		}
	}
	/**
	 * Convert pixel y to a value within the scheme range.
	 */
	private double yToValue(int deltaY) {
		if (deltaY<=dataY)
			return Globals.viewSettings.getMinValue();
		else if (deltaY>=dataY+plotHeight)
			return Globals.viewSettings.getMaxValue();
		else
			return Globals.viewSettings.getMinValue() + (deltaY-dataY)*(Globals.viewSettings.getMaxValue()-Globals.viewSettings.getMinValue())/plotHeight;
	}
	/**
	 * Convert a value to pixel y.
	 */
	private int valueToY(double value) {
		if (value<=Globals.viewSettings.getMinValue())
			return dataY;
		else if (value>=Globals.viewSettings.getMaxValue())
			return dataY+plotHeight;
		else
			return dataY + (int) (plotHeight*(value-Globals.viewSettings.getMinValue())/(Globals.viewSettings.getMaxValue()-Globals.viewSettings.getMinValue()));
	}
	/**
	 * Convert an axis value to y pixel through the panel's converter.
	 */
	private int timeToY(double value) {
		if (kind.equals(strings[70]))
			return valueToY(Globals.primarySpline.spline.valueAt(value));
		else
			return valueToY(Globals.secondarySpline.spline.valueAt(value));
	}
	/**
	 * Convert a percentage to y pixel in the scale band.
	 */
	private int yForValue(double percentage) {
		return scaleBounds.y+(int)(scaleBounds.height*(percentage-Globals.pipeConfig.sizeA)/(Globals.pipeConfig.kind-Globals.pipeConfig.sizeA));
	}
	/**
	 * Trigger a repaint of the graph.
	 */
	public void requestRefresh(){
		owner.menuBar.syncMenuState();
	}
	/**
	 * Notify host about interactive updates.
	 */
	private void notifyHost() {
		owner.menuBar.syncMenuState();
	}
	/**
	 * Show drag range rectangle.
	 */
	private void updateRangeBand(Point point) {
		double y= yToValue(point.y);
		double min = Math.min(y,dragOrigin);
		double max = Math.max(y,dragOrigin);
		if (max > Globals.viewSettings.getMaxValue())
			max = Globals.viewSettings.getMaxValue();
		int h =  valueToY(max)-valueToY(min);
        selectionLabel.setBounds(plotBounds.x-8,valueToY(min),plotBounds.width+16,h);
        selectionLabel.setVisible(true);
	}
	/**
	 * Apply range after drag.
	 */
	private void applyRange(Point point) {
		double y= yToValue(point.y);
		double min = Math.min(y,dragOrigin);
		double max = Math.max(y,dragOrigin);
		if (max > Globals.viewSettings.getMaxValue())
			max = Globals.viewSettings.getMaxValue();
		owner.mainPanel.clampAndSetRange(min,max);
		owner.mainPanel.adjustZoom();
	}
	/**
	 * Pan current range based on drag offset.
	 */
	private void panRange(Point point) {
		double y= yToValue(point.y);
		double delta = y-dragOffset;
		double min=Globals.viewSettings.getMinValue()-delta;
		double max=min+Globals.viewSettings.getMaxValue()-Globals.viewSettings.getMinValue();
		double limit2=Globals.primarySpline.scale;
		if (!this.kind.equals(strings[70])){
			limit2=Globals.secondarySpline.scale;
		}
		if (min<0){
			min=0.0;
			max=Globals.viewSettings.getMaxValue();
			owner.mainPanel.clampAndSetRange(min,max);
			return;
		}
		if (max > limit2){
			max=limit2-0.001;
			min=max-(Globals.viewSettings.getMaxValue()-Globals.viewSettings.getMinValue());
		}
		owner.mainPanel.clampAndSetRange(min,max);
	}
	/**
	 * A top-edge drag moves the start, kept 0.001 below the end; a bottom-edge drag moves the end,
	 * kept 0.001 above the start. A move drag reads both ends back from rangeLabel's bounds.
	 * Afterwards the pointer value and the selection are sent to the main panel.
	 */
	private void handleDrag(Point point,String cursorKind) {
			try{
				if (cursorKind.equals(strings[41])){
					selectionStart=yToValue(point.y);
					if (selectionStart>=selectionEnd-0.001){
						selectionStart=selectionEnd-0.001;
					}
				}else if (cursorKind.equals(strings[0])){
					selectionEnd=yToValue(point.y);
					if (selectionEnd<=selectionStart+0.001){
						selectionEnd=selectionStart+0.001;
					}
				}else if (cursorKind.equals(strings[3])){
					selectionStart=yToValue(rangeLabel.getY());
					selectionEnd=yToValue(rangeLabel.getY()+rangeLabel.getHeight());
					owner.mainPanel.updateSideViews();
				}
				pickedValue=yToValue(point.y);
				owner.mainPanel.setScaleValue(pickedValue,this.kind);
				owner.mainPanel.setRange(selectionStart,selectionEnd);
			}catch(Exception ex){
			}
	}
	/**
	 * Show hover band while dragging.
	 */
	private void updateHoverBand(Point point) {
		double y= yToValue(point.y);
		double min = Math.min(y,anchorValue);
		double max = Math.max(y,anchorValue);
		if (min < Globals.viewSettings.getMinValue())
			min = Globals.viewSettings.getMinValue();
		if (max > Globals.viewSettings.getMaxValue())
			max = Globals.viewSettings.getMaxValue();
		int y1 = valueToY(min);
		int y2 = valueToY(max);
		int h =  y2-y1;
        rangeLabel.setBounds(plotBounds.x-2,valueToY(min),plotBounds.width+4,h);
        rangeLabel.setVisible(true);
	}
	/**
	 * Move the range up or down by one step.
	 */
	private void zoomStep(String cursorKind) {
		double max=Globals.viewSettings.getMaxValue();
		double min=Globals.viewSettings.getMinValue();
		double interval = max-min;
		double step=interval/10.0;
		double limit2=Globals.primarySpline.scale;
		if (!this.kind.equals(strings[67])){
			limit2=Globals.secondarySpline.scale;
		}
		if (cursorKind.equals(strings[39])) {
			min=min-step;
			if (min<0)
				min=0.0;
			max=min+interval;
			owner.mainPanel.clampAndSetRange(min,max);
			return;
		}
		if (cursorKind.equals(strings[14])) {
			max=max+step;
			if (max>limit2){
				max=limit2-0.001;
			}
			min=max-interval;
		}
		owner.mainPanel.clampAndSetRange(min,max);
	}
	/**
	 * Pause plotting updates.
	 */
	public void pause() {
		paused=true;
	}
	/**
	 * Resume plotting updates.
	 */
	public void resume() {
		// Also resets the right tool state in the owner's toolbar.
		paused=false;
		owner.toolBar.toolGroup.resetRightState();
	}
	/**
	 * Lock the panel.
	 */
	public void lock() {
		locked=true;
	}
	/**
	 * Unlock the panel.
	 */
	public void unlock() {
		// Resets the left tool state and repaints.
		locked=false;
		owner.toolBar.toolGroup.resetLeftState();
		repaint();
	}
	/**
	 * Pre-load text annotation attributes.
	 */
	@SuppressWarnings("unchecked")
	private void loadLabels() {
			Hashtable labels = new Hashtable();
			labels.put(strings[64],strings[48]);
			labels.put(strings[50],strings[34]);
			labels.put(strings[36],14.0);
			labels.put(strings[33],strings[59]);
			labels.put(strings[49],strings[77]);
			labels.put(strings[22],strings[43]);
			labels.put(strings[2],strings[56]);
			labels.put(strings[68],90.0);
			labels.put(strings[71],strings[27]);
			labels.put(strings[72],strings[12]);
			topAxisText.loadAttributes(labels);
			labels = new Hashtable();
			labels.put(strings[50],strings[34]);
			labels.put(strings[50],strings[34]);
			labels.put(strings[82],12.0);
			labels.put(strings[13],strings[20]);
			labels.put(strings[18],strings[29]);
			labels.put(strings[9],strings[24]);
			labels.put(strings[21],strings[23]);
			labels.put(strings[78],0.0);
			labels.put(strings[69],strings[12]);
			labels.put(strings[79],strings[12]);
			bottomAxisText.loadAttributes(labels);
			labels = new Hashtable();
			labels.put(strings[50],strings[34]);
			labels.put(strings[50],strings[34]);
			labels.put(strings[82],14.0);
			labels.put(strings[13],strings[20]);
			labels.put(strings[18],strings[29]);
			labels.put(strings[9],strings[65]);
			labels.put(strings[21],strings[23]);
			labels.put(strings[78],90.0);
			labels.put(strings[69],strings[12]);
			labels.put(strings[79],strings[12]);
			midAxisText.loadAttributes(labels);
			labels = new Hashtable();
			labels.put(strings[50],strings[34]);
			labels.put(strings[50],strings[34]);
			labels.put(strings[82],12.0);
			labels.put(strings[13],strings[20]);
			labels.put(strings[18],strings[29]);
			labels.put(strings[9],strings[65]);
			labels.put(strings[21],strings[23]);
			labels.put(strings[78],0.0);
			labels.put(strings[69],strings[12]);
			labels.put(strings[79],strings[12]);
			lowAxisText.loadAttributes(labels);
			labels = new Hashtable();
			labels.put(strings[50],strings[34]);
			labels.put(strings[50],strings[34]);
			labels.put(strings[82],14.0);
			labels.put(strings[13],strings[62]);
			labels.put(strings[18],strings[29]);
			labels.put(strings[9],strings[23]);
			labels.put(strings[21],strings[52]);
			labels.put(strings[78],0.0);
			labels.put(strings[69],strings[12]);
			labels.put(strings[79],strings[12]);
			titleText.loadAttributes(labels);
	}
	// Entry points for the mouse handlers
	static void zoomStep(GraphPanel panel, String cursorKind) {
		// These static entry points let the mouse handler classes call the panel's private
		// methods.
		panel.zoomStep(cursorKind);
	}
	static String describeAt(GraphPanel panel, Point point) {
		// The result is the zone kind that the handlers keep as cursorKind for updateCursor and
		// updateTooltip.
		return panel.describeAt(point);
	}
	static double yToValue(GraphPanel panel, int y) {
		return panel.yToValue(y);
	}
	static void notifyHost(GraphPanel panel) {
		panel.notifyHost();
	}
	static void handleDrag(GraphPanel panel, Point point, String cursorKind) {
		panel.handleDrag(point, cursorKind);
	}
	static void applyRange(GraphPanel panel, Point point) {
		panel.applyRange(point);
	}
	static void updateHoverBand(GraphPanel panel, Point point) {
		panel.updateHoverBand(point);
	}
	static void updateRangeBand(GraphPanel panel, Point point) {
		panel.updateRangeBand(point);
	}
	static void panRange(GraphPanel panel, Point point) {
		panel.panRange(point);
	}
	static void updateCursor(GraphPanel panel) {
		panel.updateCursor();
	}
	static void updateTooltip(GraphPanel panel) {
		panel.updateTooltip();
	}
}
