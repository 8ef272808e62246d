/*
 * Action that queues a SaveAsTask, built with this action, via SwingUtilities.invokeLater; static
 * getOwner returns the action's MainFrame owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredDialogAction11 extends AbstractAction {
	final MainFrame owner;

	DeferredDialogAction11(MainFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new SaveAsTask(this));
	}

	static MainFrame getOwner(DeferredDialogAction11 action) {
		return action.owner;
	}

}
