/*
 * Action that calls pickColorC on its ColorValuePanel owner each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class StopAction extends AbstractAction {
	final ColorValuePanel owner;

	StopAction(ColorValuePanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {

		owner.pickColorC();
	}

}
