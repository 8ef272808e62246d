import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Ruler beside the range views of ChartPanel4: marks the positions of the
 * visible value range, level with the plot of the first range view. A click
 * resets the view.
 */
public class AxisRuler extends JPanel {
	MainFrame frame;

	public AxisRuler(MainFrame frame) {
		this.frame = frame;
		addMouseListener(new AxisRulerMouseListener(this));
	}

	public void rebuild() {
		repaint();
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		GraphPanel view = frame.mainPanel.chartPanel.xView;
		double low = Globals.viewSettings.getMinValue();
		double high = Globals.viewSettings.getMaxValue();
		double step = GeometryUtil.niceStep(Math.abs(high - low), 10);
		g.setColor(Color.BLACK);
		for (double value = MathUtils.roundToStep(low, step, true); value <= high; value += step) {
			int y = view.dataY + (int) (view.plotHeight * (value - low) / (high - low));
			g.drawLine(getWidth() - 6, y, getWidth(), y);
			g.drawString(SwingUtils.formatDecimal(Globals.primarySpline.spline.interpolateAt(value), 0), 2, y + 4);
		}
	}

	static void handleClick(AxisRuler ruler) {
		ruler.frame.mainPanel.resetView();
	}
}
