/*
 * Action that queues a HaltTask, built with this action, via SwingUtilities.invokeLater; static
 * getOwner returns the action's MainFrame owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredDialogAction6 extends AbstractAction {
	final MainFrame owner;

	DeferredDialogAction6(MainFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new HaltTask(this));
	}

	static MainFrame getOwner(DeferredDialogAction6 action) {
		return action.owner;
	}

}
