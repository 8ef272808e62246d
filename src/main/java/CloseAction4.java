import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAction4 extends AbstractAction {
	final ValuesEditDialog owner;

	CloseAction4(ValuesEditDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.dispose();
	}

}
