import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ValidatedConfirmAction3 extends AbstractAction {
	final VerifiedInputDialog owner;

	ValidatedConfirmAction3(VerifiedInputDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		if (!VerifiedInputDialog.checkValid(owner)) return;
		owner.accepted = true;
		owner.dispose();
	}

}
