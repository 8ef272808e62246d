import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DisableAndApplyAction extends AbstractAction {
	final ListEditDialog owner;

	DisableAndApplyAction(ListEditDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.accepted = false;
		ListEditDialog.refreshDialog(owner);
	}

}
