/*
 * Disposes the owning unit dialog and leaves its confirmed flag as it was, unlike the confirm
 * action.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CancelCloseAction extends AbstractAction {
    final UnitDialog owner;

    CancelCloseAction(UnitDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.dispose();
    }
}
