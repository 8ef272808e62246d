import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on an axis button of a ChartPanel3 opens the settings of that axis.
 */
class PlotMouseHandler extends MouseAdapter {
	final ChartPanel3 owner;

	PlotMouseHandler(ChartPanel3 owner) {
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1 && owner.hoverText != null)
			ChartPanel3.onAxisClicked(owner, owner.hoverText);
	}
}
