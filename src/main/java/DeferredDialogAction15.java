/*
 * Action that queues a TogglePanelBTask, built with this action, via SwingUtilities.invokeLater;
 * static getOwner returns the action's MainFrame owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredDialogAction15 extends AbstractAction {
	final MainFrame owner;

	DeferredDialogAction15(MainFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new TogglePanelBTask(this));
	}

	static MainFrame getOwner(DeferredDialogAction15 action) {
		return action.owner;
	}

}
