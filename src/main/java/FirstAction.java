/*
 * Action that passes its PairDialog to the static PairDialog.saveSelection whenever it is fired.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FirstAction extends AbstractAction {
	final PairDialog owner;

	FirstAction(PairDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		PairDialog.saveSelection(owner);
	}

}
