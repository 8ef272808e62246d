/*
 * Action that queues a RedrawTask, built with this action, via SwingUtilities.invokeLater; static
 * getOwner returns the action's MainFrame owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredDialogAction13 extends AbstractAction {
	final MainFrame owner;

	DeferredDialogAction13(MainFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new RedrawTask(this));
	}

	static MainFrame getOwner(DeferredDialogAction13 action) {
		return action.owner;
	}

}
