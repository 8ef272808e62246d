/*
 * Action that queues a SourceAboutTask, built with this action, via SwingUtilities.invokeLater;
 * static getOwner returns the action's MainFrame owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredDialogAction7 extends AbstractAction {
	final MainFrame owner;

	DeferredDialogAction7(MainFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new SourceAboutTask(this));
	}

	static MainFrame getOwner(DeferredDialogAction7 action) {
		return action.owner;
	}

}
