/*
 * Action that queues a RefreshTask, built with this action, via SwingUtilities.invokeLater; static
 * getOwner returns the action's MainFrame owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredDialogAction12 extends AbstractAction {
	final MainFrame owner;

	DeferredDialogAction12(MainFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new RefreshTask(this));
	}

	static MainFrame getOwner(DeferredDialogAction12 action) {
		return action.owner;
	}

}
