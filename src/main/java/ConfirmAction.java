/*
 * Action that sets confirmed to true on its ChoiceDialog owner and then disposes the dialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConfirmAction extends AbstractAction {
	final ChoiceDialog owner;

	ConfirmAction(ChoiceDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.confirmed = true;
		owner.dispose();
	}

}
