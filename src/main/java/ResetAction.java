import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetAction extends AbstractAction {
	final ValuesEditDialog owner;

	ResetAction(ValuesEditDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.changed = false;
		ValuesEditDialog.clearRowsOf(owner);
		owner.loadValues(owner.defaults);
	}

}
