/*
 * Confirms a SettingsDialog8 only when checkSettings passes: it then sets confirmed and disposes
 * the dialog; otherwise the dialog stays open.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OkAction2 extends AbstractAction {
    final SettingsDialog8 owner;

    OkAction2(SettingsDialog8 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (SettingsDialog8.checkSettings(owner)) {
            owner.confirmed = true;
            owner.dispose();
        }
    }
}
