import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse presses and clicks on a ColorRangePanel: a press on a marker picks it
 * up for dragging, a click on a band edits its colour, a double click on a
 * marker removes it and a click elsewhere in the bands adds a marker there.
 */
class MouseClickListener extends MouseAdapter {

	final ColorRangePanel target;

	MouseClickListener(ColorRangePanel p) {
		target = p;
	}

	int markerAt(Point p) {
		for (int i = 0; target.marker_outlines != null && i < target.marker_outlines.length; i++)
			if (target.marker_outlines[i] != null && target.marker_outlines[i].contains(p))
				return i;
		return -1;
	}

	public void mousePressed(MouseEvent e) {
		if (!target.fill_bands)
			return;
		target.press_point = e.getPoint();
		int marker = markerAt(e.getPoint());
		target.active = marker >= 0;
		if (target.active)
			ColorRangePanel.selectMarkerFor(target, marker);
	}

	public void mouseReleased(MouseEvent e) {
		target.active = false;
		target.repaint();
	}

	public void mouseClicked(MouseEvent e) {
		if (!target.fill_bands || e.getButton() != MouseEvent.BUTTON1)
			return;
		Point p = e.getPoint();
		int marker = markerAt(p);
		if (marker >= 0) {
			if (e.getClickCount() == 2)
				ColorRangePanel.removeMarkerFor(target, target.marker_keys[marker]);
			return;
		}
		for (int i = 0; target.label_styles != null && i < target.label_styles.length; i++)
			if (target.label_styles[i].bounds != null && target.label_styles[i].bounds.contains(p)) {
				ColorRangePanel.editColorFor(target, (String) target.band_keys.get(i));
				return;
			}
		if (target.plotArea.contains(p))
			ColorRangePanel.dragMarkerFor(target, p.x);
	}
}
