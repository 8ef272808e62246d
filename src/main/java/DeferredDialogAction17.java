/*
 * Action that queues a ResetToolsTask, built with this action, via SwingUtilities.invokeLater;
 * static getOwner returns the action's MainFrame owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredDialogAction17 extends AbstractAction {
	final MainFrame owner;

	DeferredDialogAction17(MainFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new ResetToolsTask(this));
	}

	static MainFrame getOwner(DeferredDialogAction17 action) {
		return action.owner;
	}

}
