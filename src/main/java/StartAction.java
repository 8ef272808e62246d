/*
 * Action that calls toggleColorC on its ColorValuePanel owner each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class StartAction extends AbstractAction {
	final ColorValuePanel owner;

	StartAction(ColorValuePanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {

		owner.toggleColorC();
	}

}
