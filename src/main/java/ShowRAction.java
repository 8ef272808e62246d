/*
 * Confirm outcome for the prompt dialog: it sets confirmed and clears the other two flags so that
 * exactly one is true, then disposes the dialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ShowRAction extends AbstractAction {
    final PromptDialog owner;

    ShowRAction(PromptDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.isConfirmed = true;
        owner.isDismissed = false;
        owner.isCancelled = false;
        owner.dispose();
    }
}
