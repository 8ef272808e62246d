/*
 * Action that queues an OpenDialog18Task, built with this action, via SwingUtilities.invokeLater;
 * static getOwner returns the action's MainFrame owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredDialogAction18 extends AbstractAction {
	final MainFrame owner;

	DeferredDialogAction18(MainFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new OpenDialog18Task(this));
	}

	static MainFrame getOwner(DeferredDialogAction18 action) {
		return action.owner;
	}

}
