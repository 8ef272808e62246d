import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Mouse moves and drags on a ChartPanel2: a drag opens the selection box from
 * where it began, which PanelMouseListener commits on release; a move marks
 * whether the pointer is over the plot, where PanelMouseListener takes a click;
 * in tracking mode a move sets the cursor of the other views.
 */
class PanelMotionListener extends MouseMotionAdapter {

	final ChartPanel2 target;

	PanelMotionListener(ChartPanel2 p) {
		target = p;
	}

	public void mouseMoved(MouseEvent e) {
		target.hoverState = target.plotArea.contains(e.getPoint()) ? "" : null;
		if (!target.tracking)
			return;
		target.cursorValue = ChartPanel2.runPixelToValue(target, e.getY());
		target.frame.mainPanel.applyScale(target.cursorValue);
		target.repaint();
	}

	public void mouseDragged(MouseEvent e) {
		double value = ChartPanel2.runPixelToValue(target, e.getY());
		if (!target.dragActive) {
			target.dragStart = value;
			target.dragActive = true;
			target.hoverState = "";
		}
		int y1 = target.positionToPixel(target.dragStart);
		target.selectionBox.setBounds(target.plotArea.x, Math.min(y1, e.getY()), target.plotArea.width, Math.abs(e.getY() - y1));
		target.selectionBox.setVisible(true);
	}
}
