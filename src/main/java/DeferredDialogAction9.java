/*
 * Action that queues an Action9AboutTask, built with this action, via SwingUtilities.invokeLater;
 * static getOwner returns the action's MainFrame owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredDialogAction9 extends AbstractAction {
	final MainFrame owner;

	DeferredDialogAction9(MainFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new Action9AboutTask(this));
	}

	static MainFrame getOwner(DeferredDialogAction9 action) {
		return action.owner;
	}

}
