/*
 * Confirms and closes the unit dialog only when the static validity check passes; otherwise it
 * returns and the dialog stays open with confirmed unchanged.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConfirmCloseAction extends AbstractAction {
    final UnitDialog owner;

    ConfirmCloseAction(UnitDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (!UnitDialog.isInputValid(owner)) {
            return;
        }
        owner.confirmed = true;
        owner.dispose();
    }
}
