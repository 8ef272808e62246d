/*
 * Action that calls the static DualListDialog.doDown for its owner on each event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MoveDownAction extends AbstractAction {
	final DualListDialog owner;

	MoveDownAction(DualListDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		DualListDialog.doDown(owner);
	}

}
