/*
 * Action that sets its SettingsDialog11's accepted flag to false and then disposes the dialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CancelAction8 extends AbstractAction {
    final SettingsDialog11 owner;

    CancelAction8(SettingsDialog11 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.accepted = false;
        owner.dispose();
    }
}
