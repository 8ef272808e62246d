/*
 * Disposes the owning entry dialog without setting its changed flag, unlike the close action that
 * marks changes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseDialogAction extends AbstractAction {
    final EntryDialog owner;

    CloseDialogAction(EntryDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.dispose();
    }
}
