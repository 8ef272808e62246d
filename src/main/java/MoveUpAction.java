/*
 * Action that calls the static DualListDialog.doUp for its owner on each event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MoveUpAction extends AbstractAction {
	final DualListDialog owner;

	MoveUpAction(DualListDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		DualListDialog.doUp(owner);
	}

}
