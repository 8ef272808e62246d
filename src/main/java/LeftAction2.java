/*
 * Confirms a SettingsDialog10 only when runValidation passes: it then sets accepted and disposes
 * the dialog; otherwise the dialog stays open.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class LeftAction2 extends AbstractAction {
    final SettingsDialog10 owner;

    LeftAction2(SettingsDialog10 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (!SettingsDialog10.runValidation(owner)) {
            return;
        }
        owner.accepted = true;
        owner.dispose();
    }
}
