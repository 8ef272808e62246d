/*
 * Action that disposes its DualListDialog when fired, setting nothing on the dialog beforehand.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CancelAction4 extends AbstractAction {
	final DualListDialog owner;

	CancelAction4(DualListDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.dispose();
	}

}
