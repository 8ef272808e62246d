import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on an axis of a PlotPanel opens the settings of that axis.
 */
class MouseHandler extends MouseAdapter {
	final PlotPanel owner;

	MouseHandler(PlotPanel owner) {
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1 && owner.hoveredAxis != null)
			PlotPanel.openSettings(owner, owner.hoveredAxis);
	}
}
