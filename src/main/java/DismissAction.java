/*
 * Disposes the owning settings dialog without changing any of its fields.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DismissAction extends AbstractAction {
    final SettingsDialog7 owner;

    DismissAction(SettingsDialog7 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.dispose();
    }
}
