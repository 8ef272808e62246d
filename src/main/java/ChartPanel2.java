/*
 * Keeps a visible position range (minX to maxX) and a plot rectangle, builds one path per value
 * array of the primary spline model from them, and paints those paths plus a cursor line.
 * setVisibleRange stores a new range, rebuilds and repaints; the view commands instead go to the
 * main panel's applyRange and never set minX or maxX here. Mouse input goes to listener objects
 * that share this panel's public drag and selection fields, and the static helpers turn a pixel
 * row back into a position and commit a dragged range. paintComponent rebuilds the paths whenever
 * the panel's size no longer matches the plot rectangle.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Canvas of the options panel: the curves of the primary model against
 * position over the visible range, with the cursor line, the selected row and
 * the selection box. A drag selects the range to show; in tracking mode the
 * mouse moves the cursor of the other views.
 */
public class ChartPanel2 extends JPanel {
	MainFrame frame;
	public String mode = "";
	public String hoverState = null;
	public double dragStart;
	public double dragOffset;
	public boolean dragging = false;
	public boolean dragActive = false;
	public boolean busy = false;
	public boolean selecting = false;
	public boolean tracking = false;
	/**
	 * With the default range 0 to 1000, -1.0 lies outside it, so no cursor line is painted until a
	 * value is set.
	 */
	public double cursorValue = -1.0;
	/**
	 * -99 stands for no selected row; reload restores it, and runSeriesDialog clamps it to 0
	 * before loading an entry.
	 */
	public int selectedIndex = -99;
	public JLabel selectionBox = new JLabel();
	/**
	 * positionToPixel and runPixelToValue divide by maxX - minX, so the two ends must differ.
	 */
	double minX = 0.0;
	double maxX = 1000.0;
	Rectangle plotArea = new Rectangle();
	/**
	 * Null until buildCurves finds data; an entry stays null when its value array is null.
	 */
	GeneralPath[] curves;

	public ChartPanel2(MainFrame frame) {
		this.frame = frame;
		setLayout(null);
		setBackground(Color.WHITE);
		selectionBox.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		selectionBox.setOpaque(false);
		selectionBox.setVisible(false);
		add(selectionBox);
		addMouseListener(new PanelMouseListener(this));
		addMouseMotionListener(new PanelMotionListener(this));
		addMouseWheelListener(new WheelZoomListener(this));
	}

	/**
	 * Stores the range without checking its order, then rebuilds the paths so they map onto it
	 * before repainting.
	 */
	public void setVisibleRange(double min, double max) {
		minX = min;
		maxX = max;
		buildCurves();
		repaint();
	}

	public void reload() {
		selectedIndex = -99;
		refreshData();
		repaint();
	}

	public void refreshData() {
		buildCurves();
	}

	public void reset() {
		frame.mainPanel.resetView();
	}

	// The view commands of the menu: each shows other positions through the main panel.
	public void showAll() {
		frame.mainPanel.applyRange(0, SeawaterConstants.deepLimit);
	}

	public void fitView() {
		frame.mainPanel.applyRange(0, Globals.primarySpline.spline.interpolateAt(Globals.primarySpline.scale));
	}

	public void zoomToSelection() {
		frame.mainPanel.applyRange(Globals.primarySpline.spline.interpolateAt(Globals.viewSettings.getOriginX()),
				Globals.primarySpline.spline.interpolateAt(Globals.viewSettings.getOriginY()));
	}

	/**
	 * Keeps the current span centred on the cursor but clamps the start at 0: with range 100 to
	 * 300 and cursor 50, half is 100 and the new range is 0 to 150.
	 */
	public void centerView() {
		double half = (maxX - minX) / 2;
		frame.mainPanel.applyRange(Math.max(0, cursorValue - half), cursorValue + half);
	}

	public void refreshTracks() {
		buildCurves();
	}

	public void refreshLabels() {
		repaint();
	}

	public void refreshLayout() {
		layoutPlot();
		buildCurves();
		repaint();
	}

	// One path for each value array of the primary model, the sample at index i lying at position i * scale / count.
	public void buildCurves() {
		// Cleared first, so a missing or empty model leaves no paths and painting shows only the
		// frame rectangle.
		curves = null;
		SplineModel model = Globals.primarySpline;
		if (model == null || model.pointCount == 0)
			return;
		double[][] arrays = { model.fittedValues, model.upperValues, model.lowerValues, model.outerValues };
		// Shared bounds over all non-null arrays, so the four curves use one horizontal scale.
		double min = Double.MAX_VALUE;
		double max = -Double.MAX_VALUE;
		for (double[] values : arrays)
			for (int i = 0; values != null && i < values.length; i++) {
				min = Math.min(min, values[i]);
				max = Math.max(max, values[i]);
			}
		// The rectangle is refreshed before mapping so the paths match the panel's current size.
		layoutPlot();
		curves = new GeneralPath[arrays.length];
		for (int c = 0; c < arrays.length; c++) {
			if (arrays[c] == null)
				continue;
			curves[c] = new GeneralPath();
			for (int i = 0; i < arrays[c].length; i++) {
				// Values spread across the width between the shared bounds, or sit on the left
				// edge when all are equal; with min 10, max 30 and width 200, value 20 lands at
				// plotArea.x + 100.
				float x = (float) (plotArea.x + (max > min ? plotArea.width * (arrays[c][i] - min) / (max - min) : 0));
				// Sample i lies at position i * scale / pointCount: with scale 1000 and 500
				// points, sample 250 lies at 500.
				float y = positionToPixel(i * model.scale / model.pointCount);
				if (i == 0)
					curves[c].moveTo(x, y);
				else
					curves[c].lineTo(x, y);
			}
		}
	}

	void layoutPlot() {
		// A 5-pixel margin on each side; width and height stay at least 1, which keeps
		// runPixelToValue from dividing by zero.
		plotArea.setBounds(5, 5, Math.max(1, getWidth() - 10), Math.max(1, getHeight() - 10));
	}

	int positionToPixel(double position) {
		// Linear map from position to row: with range 0 to 1000, plot top 5 and height 200,
		// position 250 maps to row 55.
		return plotArea.y + (int) (plotArea.height * (position - minX) / (maxX - minX));
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		// A size mismatch means the panel was resized since the last build, so the paths are
		// rebuilt before drawing.
		if (!plotArea.getSize().equals(new java.awt.Dimension(getWidth() - 10, getHeight() - 10)))
			buildCurves();
		g2.setPaint(Color.BLACK);
		g2.draw(plotArea);
		// Colours follow buildCurves' array order: fitted, upper, lower, outer.
		Color[] colors = { Color.BLUE, Color.RED, Color.GREEN.darker(), Color.GRAY };
		for (int c = 0; curves != null && c < curves.length; c++) {
			if (curves[c] == null)
				continue;
			g2.setPaint(colors[c]);
			g2.draw(curves[c]);
		}
		// The cursor line is drawn only while its position lies inside the visible range.
		if (cursorValue >= minX && cursorValue <= maxX) {
			g2.setPaint(Color.BLACK);
			g2.setStroke(new BasicStroke(1));
			int y = positionToPixel(cursorValue);
			g2.drawLine(plotArea.x, y, plotArea.x + plotArea.width, y);
		}
	}

	public void editSettings() {
		runSeriesDialog(this);
	}

	void scrollRange(String direction) {
		// Changes the chart panel's xView through GraphPanel.zoomStep, not this panel's own range.
		GraphPanel.zoomStep(frame.mainPanel.chartPanel.xView, direction);
	}

	static double runPixelToValue(ChartPanel2 target, int y) {
		// Inverse of positionToPixel: with range 0 to 1000, plot top 5 and height 200, row 55
		// gives 250.
		return target.minX + (y - target.plotArea.y) * (target.maxX - target.minX) / target.plotArea.height;
	}

	// Shows the range between the press and the release.
	static void runCommitSelection(ChartPanel2 target, Point point) {
		// A release without an active drag changes nothing.
		if (!target.dragActive)
			return;
		double value = runPixelToValue(target, point.y);
		target.hoverState = null;
		// A zero-length drag is ignored; the ends are ordered, so dragging upward gives the same
		// range as dragging downward.
		if (Math.abs(value - target.dragStart) > 0)
			target.frame.mainPanel.applyRange(Math.min(value, target.dragStart), Math.max(value, target.dragStart));
	}

	// the dialog's rows choose among the palette's named entries: with no names it does not open
	static void runSeriesDialog(ChartPanel2 target) {
		if (Globals.colorPalette.plainNames == null || Globals.colorPalette.flaggedNames == null)
			return;
		SettingsDialog9 dialog = new SettingsDialog9(target.frame, target);
		// A negative selection such as the -99 default opens the first entry, and the dialog
		// receives the current visible range.
		dialog.loadEntry(Math.max(0, target.selectedIndex), target.minX, target.maxX);
		dialog.setVisible(true);
		// The frame's action runs only after a confirmed dialog, while the panel repaints either
		// way.
		if (dialog.confirmed)
			target.frame.runAction();
		target.repaint();
	}

	/**
	 * These three open the same dialog as editSettings.
	 */
	static void runEdit(ChartPanel2 target) {
		runSeriesDialog(target);
	}

	static void runCurveDialog(ChartPanel2 target) {
		runSeriesDialog(target);
	}

	static void runMainDialog(ChartPanel2 target) {
		runSeriesDialog(target);
	}
}
