/*
 * Action that sets accepted to true on its ListHandler owner and then disposes it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EnableFlagAction extends AbstractAction {
	final ListHandler owner;

	EnableFlagAction(ListHandler owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.accepted = true;
		owner.dispose();
	}

}
