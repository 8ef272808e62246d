import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EnableFlagAction extends AbstractAction {
	final ListEditDialog owner;

	EnableFlagAction(ListEditDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.accepted = true;
		owner.dispose();
	}

}
