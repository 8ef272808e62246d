/*
 * Action that disposes its ChoiceDialog owner without setting any flag on it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAction5 extends AbstractAction {
	final ChoiceDialog owner;

	CloseAction5(ChoiceDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.dispose();
	}

}
