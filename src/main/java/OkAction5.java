/*
 * Confirms a SettingsDialog only when checkValidity passes: it then sets confirmed and disposes
 * the dialog; otherwise the dialog stays open.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OkAction5 extends AbstractAction {
    final SettingsDialog owner;

    OkAction5(SettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (SettingsDialog.checkValidity(owner)) {
            owner.confirmed = true;
            owner.dispose();
        }
    }
}
