/*
 * Dismiss outcome for the prompt dialog: it sets dismissed and clears the other two flags so that
 * exactly one is true, then disposes the dialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ShowSAction extends AbstractAction {
    final PromptDialog owner;

    ShowSAction(PromptDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.isConfirmed = false;
        owner.isDismissed = true;
        owner.isCancelled = false;
        owner.dispose();
    }
}
