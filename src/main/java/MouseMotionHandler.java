import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Mouse moves over a PlotPanel mark the axis under the mouse.
 */
class MouseMotionHandler extends MouseMotionAdapter {
	final PlotPanel owner;

	MouseMotionHandler(PlotPanel owner) {
		this.owner = owner;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		PlotPanel.trackHover(owner, e.getPoint());
		owner.repaint();
	}
}
