/*
 * Action that sets confirmed to true on its ItemPickerDialog owner before disposing it, so the
 * flag is set by close time.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConfirmWithFlagAction extends AbstractAction {
	final ItemPickerDialog owner;

	ConfirmWithFlagAction(ItemPickerDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.confirmed = true;
		owner.dispose();
	}

}
