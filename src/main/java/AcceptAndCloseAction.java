/*
 * Marks the owning pair dialog as accepted and then disposes it, so callers that read the flag
 * after closing see true.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AcceptAndCloseAction extends AbstractAction {
    final PairDialog owner;

    AcceptAndCloseAction(PairDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.accepted = true;
        owner.dispose();
    }
}
