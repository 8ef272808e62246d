/*
 * Action that queues an OpenDialog20Task, built with this action, via SwingUtilities.invokeLater;
 * static getOwner returns the action's MainFrame owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredDialogAction20 extends AbstractAction {
	final MainFrame owner;

	DeferredDialogAction20(MainFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new OpenDialog20Task(this));
	}

	static MainFrame getOwner(DeferredDialogAction20 action) {
		return action.owner;
	}

}
