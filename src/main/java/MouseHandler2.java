import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse presses, clicks and releases on a GraphPanel: a click sets the
 * marker, a release ends a drag and applies a drawn selection or zoom box.
 */
class MouseHandler2 extends MouseAdapter {
	final GraphPanel owner;

	MouseHandler2(GraphPanel owner) {
		this.owner = owner;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		Point point = e.getPoint();
		owner.cursorKind = GraphPanel.describeAt(owner, point);
		owner.anchorValue = GraphPanel.yToValue(owner, point.y);
		owner.dragOrigin = owner.anchorValue;
		owner.dragOffset = owner.anchorValue;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1)
			GraphPanel.handleDrag(owner, e.getPoint(), "");
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		boolean dragged = owner.dragging;
		owner.dragging = false;
		owner.rangeLabel.setVisible(false);
		owner.selectionLabel.setVisible(false);
		if (dragged && owner.locked)
			GraphPanel.applyRange(owner, e.getPoint());
		if (dragged && owner.paused) {
			double value = GraphPanel.yToValue(owner, e.getY());
			owner.owner.mainPanel.setRange(Math.min(value, owner.anchorValue), Math.max(value, owner.anchorValue));
		}
		if (dragged)
			GraphPanel.notifyHost(owner);
		owner.repaint();
	}
}
