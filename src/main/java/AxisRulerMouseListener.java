/*
 * Reacts to mouse events on an AxisRuler. A single left click passes the ruler to
 * AxisRuler.handleClick, and releasing any button restores the default cursor.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AxisRulerMouseListener extends MouseAdapter {

	final AxisRuler target;

	AxisRulerMouseListener(AxisRuler p) {
		target = p;
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseClicked(MouseEvent e) {
		boolean sketchy = Flags.isEnabled();
		if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1) {
			AxisRuler.handleClick(target);
			if (!sketchy)
				return;
		}
		if ((e.getClickCount() == 2) && (e.getButton() == MouseEvent.BUTTON1)) {
		} else
			e.getButton();
	}

	public void mouseReleased(MouseEvent e) {
		// The cursor is reset on every release, whatever button was used or where the press began.
		target.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
