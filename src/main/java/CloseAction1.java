import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAction1 extends AbstractAction {
	final CheckedDialog owner;

	CloseAction1(CheckedDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.dispose();
	}

}
