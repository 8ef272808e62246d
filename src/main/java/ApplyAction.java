import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ApplyAction extends AbstractAction {
	final ListEditDialog owner;

	ApplyAction(ListEditDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		ListEditDialog.promptAndAdd(owner);
	}

}
