/*
 * Action that queues an OpenDialog2Task, built with this action, via SwingUtilities.invokeLater;
 * static getOwner returns the action's MainFrame owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredDialogAction2 extends AbstractAction {
	final MainFrame owner;

	DeferredDialogAction2(MainFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new OpenDialog2Task(this));
	}

	static MainFrame getOwner(DeferredDialogAction2 action) {
		return action.owner;
	}

}
