/*
 * Clears the owner's confirmed flag before disposing the dialog, so code that reads the flag
 * afterwards sees false.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClearFlagCloseAction extends AbstractAction {
    final SettingsDialog2 owner;

    ClearFlagCloseAction(SettingsDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.confirmed = false;
        owner.dispose();
    }
}
