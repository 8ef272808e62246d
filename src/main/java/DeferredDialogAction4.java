/*
 * Action that queues an EditNotesTask, built with this action, via SwingUtilities.invokeLater;
 * static getOwner returns the action's MainFrame owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredDialogAction4 extends AbstractAction {
	final MainFrame owner;

	DeferredDialogAction4(MainFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new EditNotesTask(this));
	}

	static MainFrame getOwner(DeferredDialogAction4 action) {
		return action.owner;
	}

}
