/*
 * Action that disposes its SettingsDialog4 owner without setting any flag on it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAction2 extends AbstractAction {
	final SettingsDialog4 owner;

	CloseAction2(SettingsDialog4 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.dispose();
	}

}
