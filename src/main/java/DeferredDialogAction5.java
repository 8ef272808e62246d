/*
 * Action that queues a StopTask, built with this action, via SwingUtilities.invokeLater; static
 * getOwner returns the action's MainFrame owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredDialogAction5 extends AbstractAction {
	final MainFrame owner;

	DeferredDialogAction5(MainFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new StopTask(this));
	}

	static MainFrame getOwner(DeferredDialogAction5 action) {
		return action.owner;
	}

}
