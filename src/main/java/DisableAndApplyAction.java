/*
 * Action that sets accepted to false on its ListHandler owner and then passes the owner to
 * ListHandler.refreshDialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DisableAndApplyAction extends AbstractAction {
	final ListHandler owner;

	DisableAndApplyAction(ListHandler owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.accepted = false;
		ListHandler.refreshDialog(owner);
	}

}
