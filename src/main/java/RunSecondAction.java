/*
 * Action that clears the owning entry dialog through its static helper.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RunSecondAction extends AbstractAction {
    final EntryDialog owner;

    RunSecondAction(EntryDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        EntryDialog.doClear(owner);
    }
}
