/*
 * Action that sets the owning mode-button panel's mode, passing the same empty string on every
 * firing.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SkipAction extends AbstractAction {
    final ModeButtonPanel owner;

    SkipAction(ModeButtonPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.setMode("");
    }
}
