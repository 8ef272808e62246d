/*
 * Marks the entry dialog as changed before disposing it, so the caller can tell this close apart
 * from a plain one.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SetBFlagCloseAction extends AbstractAction {
    final EntryDialog owner;

    SetBFlagCloseAction(EntryDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.changed = true;
        owner.dispose();
    }
}
