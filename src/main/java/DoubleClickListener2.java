/*
 * Turns a left-button double click on an EntryRowPanel into a call to
 * EntryRowPanel.invokeToggleRange.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DoubleClickListener2 extends MouseAdapter {

	final EntryRowPanel target;

	DoubleClickListener2(EntryRowPanel p) {
		target = p;
	}

	public void mouseClicked(MouseEvent e) {
		if (e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 2) {
			EntryRowPanel.invokeToggleRange(target);
		}
	}
}
