/*
 * Action that hands each firing to the pair dialog's static load-selection step for its owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SecondAction2 extends AbstractAction {
	final PairDialog owner;

	SecondAction2(PairDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		PairDialog.loadSelection(owner);
	}

}
