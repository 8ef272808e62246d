/*
 * Action that disposes its PreferencesDialog owner without setting any flag on it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAction3 extends AbstractAction {
	final PreferencesDialog owner;

	CloseAction3(PreferencesDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.dispose();
	}

}
