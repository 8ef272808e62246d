/*
 * Opens a history entry: a button label such as "3 ..." selects Globals.history index 2, and that
 * path goes to MainFrame.callOpenPath.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;

class NumberedButtonAction extends AbstractAction {
	final MainFrame owner;

	NumberedButtonAction(MainFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		int num = Integer.parseInt(((AbstractButton) e.getSource()).getText()
		        .substring(0, 1));
		// Failures in the lookup or while opening are ignored.
		try {
			String path = (String) Globals.history.get(num - 1);
			MainFrame.callOpenPath(owner, path);
		} catch (Exception e1) {

		}
	}
}
