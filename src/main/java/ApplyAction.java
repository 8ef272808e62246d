/*
 * Action that passes its ListHandler owner to the static ListHandler.promptAndAdd each time it
 * fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ApplyAction extends AbstractAction {
	final ListHandler owner;

	ApplyAction(ListHandler owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		ListHandler.promptAndAdd(owner);
	}

}
