/*
 * Action that marks its SettingsDialog as not confirmed and only then disposes it, so the flag is
 * false when the dialog closes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CancelAction6 extends AbstractAction {
    final SettingsDialog owner;

    CancelAction6(SettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.confirmed = false;
        owner.dispose();
    }
}
