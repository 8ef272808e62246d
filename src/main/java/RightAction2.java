/*
 * Action that clears the owning dialog's accepted flag and then disposes the dialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RightAction2 extends AbstractAction {
    final SettingsDialog10 owner;

    RightAction2(SettingsDialog10 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Cleared before dispose, so code that reads accepted once the dialog closes sees false.
        owner.accepted = false;
        owner.dispose();
    }
}
