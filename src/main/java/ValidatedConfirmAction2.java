import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ValidatedConfirmAction2 extends AbstractAction {
	final ValidatedDialog owner;

	ValidatedConfirmAction2(ValidatedDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		if (ValidatedDialog.validateDialog(owner)) {
			owner.accepted = true;
			owner.dispose();
		}
	}

}
