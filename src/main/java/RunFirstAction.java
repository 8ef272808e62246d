/*
 * Action that renames an entry in the owning entry dialog through its static helper.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RunFirstAction extends AbstractAction {
    final EntryDialog owner;

    RunFirstAction(EntryDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        EntryDialog.doRename(owner);
    }
}
