/*
 * Handles mouse motion over a ColorRangePanel and does nothing unless fill_bands is set. Moves
 * record the pointer and the key under it, then refresh the cursor, tooltip and painting. Drags
 * move a marker to the pointer's x position.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ColorRangeMotionListener extends MouseMotionAdapter {

	final ColorRangePanel target;
	
	ColorRangeMotionListener(ColorRangePanel p)
	{
		target = p;
	}
	
	public void mouseDragged( MouseEvent e )
	{
		if ( !target.fill_bands ) return;
		// hover_key holds the result of the last keyAtFor lookup, so a drag with no key under the
		// pointer is ignored.
		if (target.hover_key == null) {
			return;
		}

		if (target.active) {
			ColorRangePanel.moveMarkerFor(target, e.getX());
		}
	}

	public void mouseMoved( MouseEvent e )
	{
		if ( !target.fill_bands ) return;
		
		target.press_point = e.getPoint();
		target.hover_key = ColorRangePanel.keyAtFor(target, target.press_point);

		ColorRangePanel.updateCursorFor(target);
		
		ColorRangePanel.updateTooltipFor(target);

		target.repaint();
	}
}
