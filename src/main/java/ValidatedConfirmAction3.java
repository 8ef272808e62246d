/*
 * Action that sets accepted and disposes its PreferencesDialog only when
 * PreferencesDialog.checkValid returns true; otherwise it returns early.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ValidatedConfirmAction3 extends AbstractAction {
	final PreferencesDialog owner;

	ValidatedConfirmAction3(PreferencesDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		if (!PreferencesDialog.checkValid(owner)) return;
		owner.accepted = true;
		owner.dispose();
	}

}
