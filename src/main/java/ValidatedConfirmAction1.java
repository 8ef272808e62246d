import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ValidatedConfirmAction1 extends AbstractAction {
	final CheckedDialog owner;

	ValidatedConfirmAction1(CheckedDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		if (CheckedDialog.runChecks(owner)) {
			owner.confirmed = true;
			owner.dispose();
		}
	}

}
