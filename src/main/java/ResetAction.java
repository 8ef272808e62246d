/*
 * Action that clears changed on its SettingsDialog5, removes the rows through clearRows, and then
 * reloads values from owner.defaults.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetAction extends AbstractAction {
	final SettingsDialog5 owner;

	ResetAction(SettingsDialog5 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.changed = false;
		SettingsDialog5.clearRows(owner);
		owner.loadValues(owner.defaults);
	}

}
