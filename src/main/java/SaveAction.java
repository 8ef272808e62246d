/*
 * Action that commits the owning dialog's fields. Only when the commit succeeds does it mark the
 * dialog accepted and close it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SaveAction extends AbstractAction {
    final SettingsDialog11 owner;

    SaveAction(SettingsDialog11 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (!SettingsDialog11.invokeCommit(owner)) {
            // On a failed commit the dialog stays open and accepted is left as it was.
            return;
        }
        owner.accepted = true;
        owner.dispose();
    }
}
