/*
 * Clears the pair dialog's accepted flag and then disposes it, so the dialog reads as rejected
 * once closed.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RejectAndCloseAction extends AbstractAction {
    final PairDialog owner;

    RejectAndCloseAction(PairDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.accepted = false;
        owner.dispose();
    }
}
