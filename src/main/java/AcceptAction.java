import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AcceptAction extends AbstractAction {
	final ChangeDialog owner;

	AcceptAction(ChangeDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.changed = true;
		owner.dispose();
	}

}
