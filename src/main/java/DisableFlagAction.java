/*
 * Action that sets accepted to false on its ListHandler owner and then disposes it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DisableFlagAction extends AbstractAction {
	final ListHandler owner;

	DisableFlagAction(ListHandler owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.accepted = false;
		owner.dispose();
	}

}
