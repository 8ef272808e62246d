/*
 * On each mouse move, stores which area of the GraphPanel3 the point falls in, then refreshes the
 * cursor from that area.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MotionListener extends MouseMotionAdapter {

	final GraphPanel3 target;

	MotionListener(GraphPanel3 p) {
		target = p;
	}

	public void mouseMoved(MouseEvent e) {
		target.hoverTarget = GraphPanel3.areaOf(target, e.getPoint());
		GraphPanel3.refreshCursor(target);
	}
}
