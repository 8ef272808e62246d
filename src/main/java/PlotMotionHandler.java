import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Mouse moves over a ChartPanel3 mark the axis button under the mouse.
 */
class PlotMotionHandler extends MouseMotionAdapter {
	final ChartPanel3 owner;

	PlotMotionHandler(ChartPanel3 owner) {
		this.owner = owner;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		ChartPanel3.onMouseMoved(owner, e.getPoint());
		owner.repaint();
	}
}
