/*
 * Cancel outcome for the prompt dialog: it sets cancelled and clears the other two flags so that
 * exactly one is true, then disposes the dialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ShowQAction extends AbstractAction {
    final PromptDialog owner;

    ShowQAction(PromptDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.isConfirmed = false;
        owner.isDismissed = false;
        owner.isCancelled = true;
        owner.dispose();
    }
}
