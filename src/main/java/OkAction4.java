/*
 * Confirms a DualListDialog only when doIsValid passes, then sets confirmed and disposes it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OkAction4 extends AbstractAction {
	final DualListDialog owner;

	OkAction4(DualListDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		if (DualListDialog.doIsValid(owner)) {
			owner.confirmed = true;
			owner.dispose();
		}
	}

}
