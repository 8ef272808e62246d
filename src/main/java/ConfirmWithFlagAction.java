import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConfirmWithFlagAction extends AbstractAction {
	final ConfirmFlagDialog owner;

	ConfirmWithFlagAction(ConfirmFlagDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.confirmed = true;
		owner.dispose();
	}

}
