/*
 * Action that queues an OpenDialog1Task, built with this action, via SwingUtilities.invokeLater;
 * static getOwner returns the action's MainFrame owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredDialogAction1 extends AbstractAction {
	final MainFrame owner;

	DeferredDialogAction1(MainFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new OpenDialog1Task(this));
	}

	static MainFrame getOwner(DeferredDialogAction1 action) {
		return action.owner;
	}

}
