/*
 * Accepts a PromptDialog: it sets isAccepted, clears isCancelled, then disposes the dialog, with
 * no validation.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OkAction1 extends AbstractAction {
    final PromptDialog owner;

    OkAction1(PromptDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.isAccepted = true;
        owner.isCancelled = false;
        owner.dispose();
    }
}
