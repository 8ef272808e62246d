import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Mouse moves and drags on a GraphPanel2: a drag pans the range on the value
 * axis, draws the selection or zoom box in those modes, and else moves the
 * selection edge under the mouse and the marker with it.
 */
class MouseDragListener extends MouseMotionAdapter {
    final GraphPanel2 owner;

    MouseDragListener(GraphPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void mouseMoved(MouseEvent event) {
        owner.lastPoint = event.getPoint();
        if (!owner.disabled)
            owner.hoverTarget = GraphPanel2.hitTestOf(owner, owner.lastPoint);
        GraphPanel2.updateCursorOf(owner);
        GraphPanel2.updateTooltipOf(owner);
    }

    @Override
    public void mouseDragged(MouseEvent event) {
        Point point = event.getPoint();
        owner.lastPoint = point;
        if (owner.upperLocked)
            GraphPanel2.updateRangeOf(owner, point);
        else if (owner.lowerLocked)
            GraphPanel2.updateLowerOf(owner, point);
        else if (owner.plotArea != null && owner.plotArea.contains(point))
            GraphPanel2.dragRangeOf(owner, point);
        else
            GraphPanel2.dragHandleOf(owner, point, owner.hoverTarget == null ? "" : owner.hoverTarget);
        owner.repaint();
    }
}
