/*
 * Turns presses, clicks and releases on a GraphPanel2 into calls on it. A press seeds pressValue,
 * which a release reads to turn the upper box into a range, so every release relies on the press
 * before it.
 */
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse presses, clicks and releases on a GraphPanel2: a click sets the
 * marker, a double click edits the series under the mouse, a release applies
 * a drawn selection or zoom box.
 */
class MouseClickListener2 extends MouseAdapter {
    final GraphPanel2 owner;

    MouseClickListener2(GraphPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        Point point = event.getPoint();
        // A disabled panel keeps whatever hoverTarget it had before.
        if (!owner.disabled)
            owner.hoverTarget = GraphPanel2.hitTestOf(owner, point);
        // All three fields start at the value under the press point.
        owner.pressValue = GraphPanel2.yToValueOf(owner, point.y);
        owner.lowerPressValue = owner.pressValue;
        owner.pressOffset = owner.pressValue;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        if (event.getButton() != MouseEvent.BUTTON1)
            return;
        // Swing delivers the first click of a double click with a count of 1, so that click has
        // already gone through dragHandleOf before the edit.
        if (event.getClickCount() == 2) {
            GraphPanel2.editSeriesOf(owner);
            return;
        }
        GraphPanel2.dragHandleOf(owner, event.getPoint(), "");
        owner.repaint();
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        Point point = event.getPoint();
        if (owner.upperLocked && owner.upperSelector.isVisible()) {
            owner.upperSelector.setVisible(false);
            double value = GraphPanel2.yToValueOf(owner, point.y);
            // min and max order the two ends whichever way the drag went: a press at 5 and a
            // release at 2 gives setRange(2, 5).
            owner.controller.mainPanel.setRange(Math.min(value, owner.pressValue), Math.max(value, owner.pressValue));
            owner.endUpperDrag();
        }
        if (owner.lowerLocked && owner.lowerSelector.isVisible()) {
            owner.lowerSelector.setVisible(false);
            GraphPanel2.applyLowerDragOf(owner, point);
            owner.endLowerDrag();
        }
        GraphPanel2.refreshOwnerOf(owner);
        owner.repaint();
    }
}
