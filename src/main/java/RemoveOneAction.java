/*
 * Action that hands each firing to the dual-list dialog's static remove step for its owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RemoveOneAction extends AbstractAction {
	final DualListDialog owner;

	RemoveOneAction(DualListDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		DualListDialog.doRemove(owner);
	}

}
