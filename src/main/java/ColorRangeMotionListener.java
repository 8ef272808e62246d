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
		if ( !target.drawBands ) return;
		if (target.selectedKey == null) {
			return;
		}

		if (target.active) {
			ColorRangePanel.moveMarkerFor(target, e.getX());
		}
	}

	public void mouseMoved( MouseEvent e )
	{
		if ( !target.drawBands ) return;
		
		target.pressPoint = e.getPoint();
		target.selectedKey = ColorRangePanel.keyAtFor(target, target.pressPoint);

		ColorRangePanel.updateCursorFor(target);
		
		ColorRangePanel.updateTooltipFor(target);

		target.repaint();
	}
}
