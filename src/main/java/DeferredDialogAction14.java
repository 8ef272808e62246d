/*
 * Action that queues a TogglePanelATask, built with this action, via SwingUtilities.invokeLater;
 * static getOwner returns the action's MainFrame owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredDialogAction14 extends AbstractAction {
	final MainFrame owner;

	DeferredDialogAction14(MainFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new TogglePanelATask(this));
	}

	static MainFrame getOwner(DeferredDialogAction14 action) {
		return action.owner;
	}

}
