/*
 * Button action for a SettingsDialog6 that sets its changed flag to true and then disposes the
 * dialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AcceptAction extends AbstractAction {
	final SettingsDialog6 owner;

	AcceptAction(SettingsDialog6 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.changed = true;
		owner.dispose();
	}

}
