/*
 * Action whose check runs through the static SettingsDialog2.isBaselineValid; on a failed check
 * the dialog stays open with confirmed untouched, otherwise confirmed is set true before disposal.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

// accepts the dialog once its baseline check passes
class CancelAction7 extends AbstractAction {
    final SettingsDialog2 owner;

    CancelAction7(SettingsDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (!SettingsDialog2.isBaselineValid(owner)) {
            return;
        }
        owner.confirmed = true;
        owner.dispose();
    }
}
