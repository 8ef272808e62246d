import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshAndCloseAction extends AbstractAction {
	final ValuesEditDialog owner;

	RefreshAndCloseAction(ValuesEditDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		int[] testKeyTable = MainFrame.getKeyTable();
		owner.handler.process(owner.title);
		if (owner.handler.succeeded) {
			owner.changed = true;
			owner.dispose();
			if (testKeyTable == null) {
				return;
			}
		}
		ValuesEditDialog.displayMessage(owner, owner.handler.message);
	}

}
