import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAction5 extends AbstractAction {
	final ConfirmDialog owner;

	CloseAction5(ConfirmDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.dispose();
	}

}
