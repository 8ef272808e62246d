/*
 * Hosts a horizontal split pane with an options panel on the left and, on the right, either a
 * chart panel or a session panel, chosen by comparing ViewSettings.selectedKey with entries of a
 * static string table. Range, zoom, cursor and marker methods read and write the shared Globals
 * view settings and convert between value space and position space through the primary and
 * secondary splines. They then push the result to the sub-panels that the selected key names. A
 * static state value, zero once the class loads, decides whether handling stops after the chart
 * branch or goes on to the session branch.
 */
import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class ChartPanel5 extends JPanel {
	MainFrame frame;
	BorderLayout borderLayout = new BorderLayout();
	public JSplitPane splitPane;
	public OptionsPanel optionsPanel;
	public ChartPanel4 chartPanel;
	public SessionPanel sessionPanel;
	/**
	 * Null until startPlayback first runs; stopPlayback checks for that.
	 */
	javax.swing.Timer playback;
	JPanel firstPanel = new JPanel();
	JPanel secondPanel = new JPanel();
	/**
	 * Filled once in the static initializer; entries 12 and 5 are matched against the selected key
	 * to pick chart or session content, and other entries serve as orientations and label pieces.
	 */
	private static final String[] STRINGS;

	public ChartPanel5(MainFrame gui) {
		frame = gui;
		try {
			// A failure while building is only printed, so the panel can be left with some
			// sub-panels still null.
			buildUi();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void buildUi() {
		this.setBackground(Theme.background);
		this.setLayout(borderLayout);
		optionsPanel = new OptionsPanel(frame);
		chartPanel = new ChartPanel4(frame);
		// The session panel is built here but is not placed in the split pane; updateSplitPane
		// swaps it in later.
		sessionPanel = new SessionPanel(frame);
		splitPane = new JSplitPane(
				JSplitPane.HORIZONTAL_SPLIT, optionsPanel,
				chartPanel);
		// The listener gets this panel so it can react to split pane property changes such as
		// divider moves.
		PropertyRefresher refresher = new PropertyRefresher(this);
		splitPane.addPropertyChangeListener(refresher);

		this.add(splitPane, BorderLayout.CENTER);
	}

	public void refresh() {
		optionsPanel.refreshAll();
		chartPanel.refreshAll();
		sessionPanel.refreshAll();
		// Runs after the three sub-panel refreshes so the rebuilt split pane lays out
		// already-refreshed components.
		updateSplitPane();

	}

	private void updateSplitPane() {
		boolean gotoBlock = (ChartPanel5.getState() == 0);
		try {
			// Both sides are cleared first so a component can move between panes without staying
			// in the old slot; any failure here is ignored.
			splitPane.setLeftComponent(null);
			splitPane.setRightComponent(null);
		} catch (Exception e) {
			;
		}

		splitPane.setLeftComponent(optionsPanel);

		if (ViewSettings.selectedKey.equals(STRINGS[12])) {
			splitPane.setRightComponent(chartPanel);
			// Restores the saved divider position from pipeConfig.width, which
			// saveDividerLocations writes.
			splitPane.setDividerLocation(Globals.pipeConfig.width);
			// While state is zero, a chart match lays out and returns, so the session check below
			// is skipped; if neither key matches, the right side stays empty.
			if (gotoBlock) {
				splitPane.revalidate();
				this.validate();
				this.repaint();
				return;
			}
		}

		if (ViewSettings.selectedKey.equals(STRINGS[5])) {
			splitPane.setRightComponent(sessionPanel);
			splitPane.setDividerLocation(Globals.pipeConfig.width);
		}
		splitPane.revalidate();
		this.validate();
		this.repaint();
	}

	public void adjustZoom() {
		double min = Globals.primarySpline.spline.interpolateAt(Globals.viewSettings.getMinValue());
		double max = Globals.primarySpline.spline.interpolateAt(Globals.viewSettings
				.getMaxValue());
		optionsPanel.imagePanel.setVisibleRange(min, max);
		double step = Globals.viewSettings.getStepSize();
		// Recomputes the step when it is zero or not smaller than the visible span, e.g. a span of
		// 40 to 90 with step 60 gets niceStep(50, 10).
		if (step == 0
				|| step >= Globals.viewSettings
						.getMaxValue()
						- Globals.viewSettings.getMinValue()) {
			Globals.viewSettings.setStepSize(GeometryUtil.niceStep(
					Math.abs(Globals.viewSettings
							.getMaxValue()
							- Globals.viewSettings.getMinValue()),
					10));
		}
		// getStateFlag returns 120 when state is zero, so this is true in the same cases as the
		// getState() == 0 tests elsewhere.
		boolean gotoBlock = (getStateFlag() != 0);
		if (ViewSettings.selectedKey.equals(STRINGS[12])) {
			chartPanel.updateAxes();
			if (gotoBlock) {
				optionsPanel.toolBar.refreshAll();
				frame.updateStatusBar();
				return;
			}
		}
		if (ViewSettings.selectedKey.equals(STRINGS[5])) {
			sessionPanel.resetViews();
		}

		optionsPanel.toolBar.refreshAll();
		frame.updateStatusBar();
	}

	public void updateSideViews() {
		boolean gotoBlock = (ChartPanel5.getStateFlag() != 0);
		if (ViewSettings.selectedKey.equals(STRINGS[0])) {
			chartPanel.treePanel.refresh();
			if (gotoBlock) {
				return;
			}
		}

		if (ViewSettings.selectedKey.equals(STRINGS[3]))
			sessionPanel.controlBar.refresh();
	}

	public void saveDividerLocations() {
		boolean gotoBlock = (ChartPanel5.getState() == 0);
		try {
			// Each saved location belongs to the pane that is shown: the chart's inner divider
			// goes to pipeConfig.height, the session's to levelConfig.height.
			boolean chartMode = ViewSettings.selectedKey.equals(STRINGS[12]);
			if (chartMode) {
				Globals.pipeConfig.height = chartPanel.splitPane
						.getDividerLocation();
			}
			// In chart mode the session divider is read only when state is nonzero.
			if ((!chartMode || !gotoBlock)
					&& ViewSettings.selectedKey.equals(STRINGS[5])) {
				Globals.levelConfig.height = sessionPanel.splitPane
						.getDividerLocation();
			}
			// An exception earlier in this block skips this save, but the separate try below still
			// asks the session panel to save its own divider.
			Globals.pipeConfig.width = splitPane.getDividerLocation();
		} catch (Exception e) {
		}
		try {
			sessionPanel.saveDividerLocation();
		} catch (Exception e) {
		}
	}

	public void applyScale(double yValue) {
		// The same yValue is mapped through both splines, so the x view, y view and session cursor
		// all mark one point.
		double xValue = Globals.primarySpline.spline.valueAt(yValue);
		chartPanel.xView.updateCursorLine(xValue);

		double value = Globals.secondarySpline.spline.valueAt(yValue);
		chartPanel.yView.updateCursorLine(value);
		sessionPanel.topPanel.setCursorValue(xValue);
	}

	public void setScaleValue(double value,
			String orientation) {
		boolean gotoBlock2 = (ChartPanel5.getStateFlag() != 0);
		if (orientation.equals(STRINGS[10])) {
			// The value is turned into a position for the image panel, and the y view gets that
			// position mapped through the secondary spline.
			double position = Globals.primarySpline.spline.interpolateAt(value);
			optionsPanel.imagePanel.cursorValue = position;
			optionsPanel.imagePanel.repaint();
			if (ViewSettings.selectedKey.equals(STRINGS[12])) {
				chartPanel.xView.updateCursorLine(value);
				chartPanel.yView.updateCursorLine(Globals.secondarySpline.spline
						.valueAt(position));
				if (gotoBlock2) {
					return;
				}
			}
			// Outside session mode the method ends here, so the second orientation check is
			// reached only after a session update with state nonzero.
			if (!ViewSettings.selectedKey.equals(STRINGS[5]))
				return;
			sessionPanel.topPanel.setCursorValue(value);
			if (gotoBlock2) {
				return;
			}
		}
		if (orientation.equals(STRINGS[7])) {
			// The reverse path: the secondary spline gives the position, and the primary spline
			// maps it back to a value for the x view.
			double position = Globals.secondarySpline.spline.interpolateAt(value);
			double primaryValue = Globals.primarySpline.spline.valueAt(position);
			optionsPanel.imagePanel.cursorValue = position;
			optionsPanel.imagePanel.repaint();
			chartPanel.xView
					.updateCursorLine(primaryValue);
			chartPanel.yView.updateCursorLine(value);
		}
	}

	public void setRange(double low, double high) {
		boolean gotoBlock = (ChartPanel5.getStateFlag() != 0);
		Globals.viewSettings.setOrigin(low, high);
		if (ViewSettings.selectedKey.equals(STRINGS[12])) {
			Globals.plotModel.updateGrids();
			chartPanel.updateViews();
			if (gotoBlock) {
				return;
			}
		}
		if (ViewSettings.selectedKey.equals(STRINGS[5]))
			sessionPanel.updateStatusTitle();
	}

	public void clampAndSetRange(double lowerBound,
			double upperBound) {
		// Bounds are clamped to [0, primarySpline.scale] in value space, then converted to
		// positions for applyRange, which stores them back through valueAt.
		if (lowerBound < 0)
			lowerBound = 0;
		if (upperBound > Globals.primarySpline.scale)
			upperBound = Globals.primarySpline.scale;
		Globals.viewSettings.setMinValue(lowerBound);
		Globals.viewSettings.setMaxValue(upperBound);
		applyRange(
				Globals.primarySpline.spline
						.interpolateAt(lowerBound),
				Globals.primarySpline.spline
						.interpolateAt(upperBound));
	}

	public void applyRange(double lowerBound,
			double upperBound) {
		optionsPanel.imagePanel.setVisibleRange(lowerBound, upperBound);

		boolean gotoBlock2 = (ChartPanel5.getState() == 0);
		// Min and max are stored in value space, while the image panel above gets the raw position
		// bounds.
		Globals.viewSettings
				.setMinValue(Globals.primarySpline.spline.valueAt(lowerBound));
		Globals.viewSettings
				.setMaxValue(Globals.primarySpline.spline.valueAt(upperBound));
		if (ViewSettings.selectedKey.equals(STRINGS[12])) {
			chartPanel.xView.computeRange();
			chartPanel.yView.computeRange();
			if (gotoBlock2) {
				repaint();
				return;
			}
		}
		if (ViewSettings.selectedKey.equals(STRINGS[5]))
			sessionPanel.topPanel.recomputeScale();
		repaint();
	}

	public String formatPrimary(double val) {
		// Missing values format to an empty string, with no spline lookup.
		if (val == Globals.missingValue)
			return "";
		double primaryVal = Globals.primarySpline.spline.interpolateAt(val);
		return buildLabel(primaryVal, val,
				Globals.secondarySpline.spline.valueAt(primaryVal));
	}

	public String formatSecondary(double val) {
		if (val == Globals.missingValue)
			return "";
		double secondaryVal = Globals.secondarySpline.spline.interpolateAt(val);
		return buildLabel(secondaryVal,
				Globals.primarySpline.spline.valueAt(secondaryVal), val);
	}

	public String buildLabel(double primaryVal,
			double value, double secondaryVal) {

		String primaryStr = "";
		String valueStr = "";
		String secondaryStr = "";
		String label = "";
		// Each part appears only when it is not missingValue; the primary part uses 0 decimals,
		// the other two 3.
		if (primaryVal != Globals.missingValue)
			primaryStr = SwingUtils.formatDecimal(primaryVal, 0)
					+ STRINGS[4];
		if (value != Globals.missingValue)
			valueStr = SwingUtils.formatDecimal(value, 3)
					+ STRINGS[9];
		if (secondaryVal != Globals.missingValue)
			secondaryStr = SwingUtils.formatDecimal(secondaryVal, 3)
					+ STRINGS[8];

		// When the primary part is missing, label stays empty here and the result starts with the
		// separator of the next part present.
		if (primaryVal != Globals.missingValue)
			label = STRINGS[11] + primaryStr;
		if (value != Globals.missingValue)
			label += STRINGS[2] + valueStr;
		if (secondaryVal != Globals.missingValue)
			label += STRINGS[1] + secondaryStr;
		return label;
	}

	public void enableMarkers() {
		boolean gotoBlock2 = (getState() == 0);
		if (ViewSettings.selectedKey.equals(STRINGS[12])) {
			chartPanel.xView.markersEnabled = true;
			chartPanel.yView.markersEnabled = true;
			if (gotoBlock2) {
				return;
			}
		}

		if (ViewSettings.selectedKey.equals(STRINGS[5])) {
			sessionPanel.topPanel.markersEnabled = true;
		}
	}

	public void disableMarkers() {
		boolean gotoBlock2 = (getState() == 0);
		if (ViewSettings.selectedKey.equals(STRINGS[12])) {
			chartPanel.xView.markersEnabled = false;
			chartPanel.yView.markersEnabled = false;
			if (gotoBlock2) {
				return;
			}
		}
		if (ViewSettings.selectedKey.equals(STRINGS[5])) {
			sessionPanel.topPanel.markersEnabled = false;
			// Only the disable path resets the marker button icons and its active flag;
			// enableMarkers leaves them unchanged.
			sessionPanel.controlBar.markerButton
					.setIcon(Icons.markerIcon);
			sessionPanel.controlBar.markerButton
					.setRolloverIcon(Icons.markerRolloverIcon);
			sessionPanel.controlBar.markerActive = false;
		}
	}

	public void disableTracking() {
		optionsPanel.imagePanel.tracking = false;
		frame.toolBar.toolGroup.resetLeftState();
		// Separate try blocks let the session lock flag reset even if the chart views fail.
		try {
			chartPanel.xView.locked = false;
			chartPanel.yView.locked = false;
		} catch (java.lang.Exception e) {
		}
		try {
			sessionPanel.topPanel.lowerLocked = false;
		} catch (java.lang.Exception e) {
		}
	}

	public void resetView() {
		// Shows a window ending at the deep limit and starting 500 units below upperBound, floored
		// at 0; an upperBound of 300 gives a start of 0.
		double lowerBound = Globals.settings.upperBound - 500;
		if (lowerBound < 0)
			lowerBound = 0;
		applyRange(lowerBound,
				SeawaterConstants.deepLimit);
	}

	public void zoomIn() {
		double min = Globals.primarySpline.spline.interpolateAt(Globals.viewSettings.getMinValue());
		double max = Globals.primarySpline.spline.interpolateAt(Globals.viewSettings
				.getMaxValue());
		// Shrinks by a tenth of the span at each end: 100 to 200 becomes 110 to 190; if clamping
		// leaves less than 10, nothing changes.
		double d = (max - min) / 10;
		min += d;
		max -= d;
		if (min < 0)
			min = 0;
		if (max > SeawaterConstants.deepLimit)
			max = SeawaterConstants.deepLimit;
		if (max - min < 10)
			return;
		applyRange(min, max);
	}

	public void zoomOut() {
		double min = Globals.primarySpline.spline.interpolateAt(Globals.viewSettings.getMinValue());
		double max = Globals.primarySpline.spline.interpolateAt(Globals.viewSettings
				.getMaxValue());
		// Grows by a tenth at each end: 100 to 200 becomes 90 to 210, then clamped to 0 and the
		// deep limit.
		double d = (max - min) / 10;
		min -= d;
		max += d;
		if (min < 0)
			min = 0;
		if (max > SeawaterConstants.deepLimit)
			max = SeawaterConstants.deepLimit;
		applyRange(min, max);
	}

	public void resetSelection() {
		optionsPanel.imagePanel.selecting = false;
		frame.toolBar.toolGroup.resetRightState();
		try {
			chartPanel.xView.paused = false;
			chartPanel.yView.paused = false;
		} catch (java.lang.Exception e) {
		}
		try {
			sessionPanel.topPanel.upperLocked = false;
			return;
		} catch (java.lang.Exception e) {
			return;
		}
	}

	public void updateView() {
		if (ViewSettings.selectedKey.equals(STRINGS[12]))
			chartPanel.updateViews();
		if (ViewSettings.selectedKey.equals(STRINGS[5]))
			sessionPanel.updateStatusTitle();
	}

	// Playback moves the visible range forward by a tenth on each tick.
	public void startPlayback() {
		if (playback == null)
			playback = new javax.swing.Timer(500, e -> stepForward());
		playback.start();
	}

	public void stopPlayback() {
		if (playback != null)
			playback.stop();
	}

	void stepForward() {
		double min = Globals.primarySpline.spline.interpolateAt(Globals.viewSettings.getMinValue());
		double max = Globals.primarySpline.spline.interpolateAt(Globals.viewSettings
				.getMaxValue());
		// Shifts both ends by a tenth of the span: 100 to 200 becomes 110 to 210; near the deep
		// limit the shift shrinks so max lands on it, and once there d is 0 so the range stays
		// put.
		double d = (max - min) / 10;
		if (max + d > SeawaterConstants.deepLimit)
			d = SeawaterConstants.deepLimit - max;
		applyRange(min + d, max + d);
	}

	
	
	/**
	 * Static, so one value is shared by every instance and read by the branch flags in each
	 * method.
	 */
	private static int state;

	static {
		// Entries are pre-filled with empty strings so any slot the decoding does not reach holds
		// "" rather than null.
		String[] decoded = new String[13];
		java.util.Arrays.fill(decoded, "");
		ChartPanel5.setState(0);
		int count = decodeInto("", 5, 10, decoded, 0);
		decodeInto("", 14, 25, decoded, count);
		STRINGS = decoded;
	}

	// Decodes a block of length-prefixed, XOR-masked chunks into the table.
	private static int decodeInto(String data, int firstLength, int key,
			String[] table, int count) {
		// The first chunk uses firstLength; each later chunk length is the char value just before
		// it, and the loop ends when the data runs out.
		int pos = 0;
		int length = firstLength;
		while (pos < data.length()) {
			char[] chars = data.substring(pos, pos + length).toCharArray();
			int k = 0;
			do {
				// The mask repeats every 7 characters and is combined with the key, so the same
				// character decodes differently at different positions.
				chars[k] = (char) (chars[k] ^ (key ^ maskAt(k)));
				k++;
			} while (k < chars.length);
			// Entries go into consecutive slots from count, and the returned count lets the next
			// call continue where this one stopped.
			table[count++] = new String(chars).intern();
			pos += length;
			if (pos >= data.length()) {
				return count;
			}
			length = data.charAt(pos);
			pos++;
		}
		return count;
	}

	private static int maskAt(int index) {
		switch (index % 7) {
		case 0:
			return 3;
		case 1:
			return 14;
		case 2:
			return 2;
		case 3:
			return 1;
		case 4:
			return 6;
		case 5:
			return 103;
		default:
			return 49;
		}
	}

	public static void setState(int state) {
		ChartPanel5.state = state;
	}

	public static int getState() {
		return state;
	}

	// Nonzero while the state is zero.
	public static int getStateFlag() {
		if (ChartPanel5.getState() == 0) {
			return 120;
		}
		return 0;
	}
}
