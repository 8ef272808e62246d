/*
 * Action that sets confirmed and disposes its SettingsDialog3 only when SettingsDialog3.runChecks
 * returns true; otherwise it does nothing.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ValidatedConfirmAction1 extends AbstractAction {
	final SettingsDialog3 owner;

	ValidatedConfirmAction1(SettingsDialog3 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		if (SettingsDialog3.runChecks(owner)) {
			owner.confirmed = true;
			owner.dispose();
		}
	}

}
