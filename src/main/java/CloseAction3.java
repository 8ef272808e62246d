import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAction3 extends AbstractAction {
	final VerifiedInputDialog owner;

	CloseAction3(VerifiedInputDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.dispose();
	}

}
