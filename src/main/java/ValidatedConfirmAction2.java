/*
 * Action that sets accepted and disposes its SettingsDialog4 only when
 * SettingsDialog4.validateDialog returns true; otherwise it does nothing.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ValidatedConfirmAction2 extends AbstractAction {
	final SettingsDialog4 owner;

	ValidatedConfirmAction2(SettingsDialog4 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		if (SettingsDialog4.validateDialog(owner)) {
			owner.accepted = true;
			owner.dispose();
		}
	}

}
