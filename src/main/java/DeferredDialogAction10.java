/*
 * Action that queues a ShowHelpTask, built with this action, via SwingUtilities.invokeLater;
 * static getOwner returns the action's MainFrame owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredDialogAction10 extends AbstractAction {
	final MainFrame owner;

	DeferredDialogAction10(MainFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new ShowHelpTask(this));
	}

	static MainFrame getOwner(DeferredDialogAction10 action) {
		return action.owner;
	}

}
