/*
 * Action for checkbox menu items: the clicked item's label text is passed as the resolution to
 * MainFrame.callSelectResolution, so the event source must be a JCheckBoxMenuItem.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;

class MenuItemSelectionAction extends AbstractAction {
	final MainFrame owner;

	MenuItemSelectionAction(MainFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		String resolution = ((JCheckBoxMenuItem) e.getSource()).getText();
		MainFrame.callSelectResolution(owner, resolution);
	}

}
