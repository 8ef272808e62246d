/*
 * Action that runs the SettingsDialog5 handler on the dialog's title; on success it sets changed
 * and disposes the dialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshAndCloseAction extends AbstractAction {
	final SettingsDialog5 owner;

	RefreshAndCloseAction(SettingsDialog5 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		int[] testKeyTable = MainMenuBar.getKeyTable();
		owner.handler.process(owner.title);
		if (owner.handler.succeeded) {
			owner.changed = true;
			owner.dispose();
			// After a success, the handler's message is skipped only when getKeyTable returned
			// null.
			if (testKeyTable == null) {
				return;
			}
		}
		SettingsDialog5.showMessage(owner, owner.handler.message);
	}

}
