/*
 * Action that queues an Action8AboutTask, built with this action, via SwingUtilities.invokeLater;
 * static getOwner returns the action's MainFrame owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredDialogAction8 extends AbstractAction {
	final MainFrame owner;

	DeferredDialogAction8(MainFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new Action8AboutTask(this));
	}

	static MainFrame getOwner(DeferredDialogAction8 action) {
		return action.owner;
	}

}
