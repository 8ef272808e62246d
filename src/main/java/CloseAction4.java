/*
 * Action that disposes its SettingsDialog5 owner without setting any flag on it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAction4 extends AbstractAction {
	final SettingsDialog5 owner;

	CloseAction4(SettingsDialog5 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.dispose();
	}

}
