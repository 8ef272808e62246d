import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Mouse moves and drags on a GraphPanel: a drag pans the range on the value
 * axis, draws the selection or zoom box in those modes, and else moves the
 * selection edge under the mouse and the marker with it.
 */
class MotionHandler extends MouseMotionAdapter {
	final GraphPanel owner;

	MotionHandler(GraphPanel owner) {
		this.owner = owner;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		owner.lastPoint = e.getPoint();
		owner.cursorKind = GraphPanel.describeAt(owner, owner.lastPoint);
		GraphPanel.updateCursor(owner);
		GraphPanel.updateTooltip(owner);
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		Point point = e.getPoint();
		owner.lastPoint = point;
		owner.dragging = true;
		if (owner.paused)
			GraphPanel.updateHoverBand(owner, point);
		else if (owner.locked)
			GraphPanel.updateRangeBand(owner, point);
		else if (owner.axisBounds != null && owner.axisBounds.contains(point))
			GraphPanel.panRange(owner, point);
		else
			GraphPanel.handleDrag(owner, point, owner.cursorKind == null ? "" : owner.cursorKind);
		owner.repaint();
	}
}
