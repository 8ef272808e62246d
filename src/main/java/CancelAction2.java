/*
 * Action that closes its SettingsDialog8 by disposing it, without setting any flag on the dialog
 * first.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CancelAction2 extends AbstractAction {
    final SettingsDialog8 owner;

    CancelAction2(SettingsDialog8 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.dispose();
    }
}
