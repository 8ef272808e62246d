/*
 * Action that queues an OpenDialog19Task, built with this action, via SwingUtilities.invokeLater;
 * static getOwner returns the action's MainFrame owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredDialogAction19 extends AbstractAction {
	final MainFrame owner;

	DeferredDialogAction19(MainFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new OpenDialog19Task(this));
	}

	static MainFrame getOwner(DeferredDialogAction19 action) {
		return action.owner;
	}

}
