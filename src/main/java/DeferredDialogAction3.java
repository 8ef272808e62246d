/*
 * Action that queues a LoadSessionTask, built with this action, via SwingUtilities.invokeLater;
 * static getOwner returns the action's MainFrame owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredDialogAction3 extends AbstractAction {
	final MainFrame owner;

	DeferredDialogAction3(MainFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new LoadSessionTask(this));

	}

	static MainFrame getOwner(DeferredDialogAction3 action) {
		return action.owner;
	}

}
