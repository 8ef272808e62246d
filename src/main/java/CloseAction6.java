/*
 * Action that disposes its SettingsDialog6 owner without setting any flag on it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAction6 extends AbstractAction {
	final SettingsDialog6 owner;

	CloseAction6(SettingsDialog6 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.dispose();
	}

}
