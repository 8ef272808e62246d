/*
 * Action that, when fired, passes the owning DualListDialog to the static DualListDialog.doAdd.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AddOneAction extends AbstractAction {
	final DualListDialog owner;

	AddOneAction(DualListDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		DualListDialog.doAdd(owner);
	}

}
