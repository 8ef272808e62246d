import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAction6 extends AbstractAction {
	final ChangeDialog owner;

	CloseAction6(ChangeDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.dispose();
	}

}
