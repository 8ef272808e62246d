/*
 * Queues a ResetTask built from this action with invokeLater, so the click returns first; static
 * getOwner returns the constructor's menu bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowHelpAction extends AbstractAction
{
	 final MainMenuBar owner;

	ShowHelpAction(MainMenuBar menubar) {
		super();
		 owner = menubar;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new ResetTask(this));
	}

	static MainMenuBar getOwner(ShowHelpAction action) {
		return action.owner;
	}
}
