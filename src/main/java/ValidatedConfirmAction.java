/*
 * Confirm action for the settings dialog: only when canClose passes does it set confirmed and
 * dispose; otherwise nothing changes and the dialog stays open.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ValidatedConfirmAction extends AbstractAction {
    final SettingsDialog7 owner;

    ValidatedConfirmAction(SettingsDialog7 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (SettingsDialog7.canClose(owner)) {
            owner.confirmed = true;
            owner.dispose();
        }
    }
}
