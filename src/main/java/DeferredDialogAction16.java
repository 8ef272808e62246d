/*
 * Action that queues a ShowToolsTask, built with this action, via SwingUtilities.invokeLater;
 * static getOwner returns the action's MainFrame owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredDialogAction16 extends AbstractAction {
	final MainFrame owner;

	DeferredDialogAction16(MainFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new ShowToolsTask(this));
	}

	static MainFrame getOwner(DeferredDialogAction16 action) {
		return action.owner;
	}

}
