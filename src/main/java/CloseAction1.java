/*
 * Action that disposes its SettingsDialog3 owner without setting any flag on it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAction1 extends AbstractAction {
	final SettingsDialog3 owner;

	CloseAction1(SettingsDialog3 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.dispose();
	}

}
