/*
 * Action that makes the owning toolbar panel refresh itself each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetAction2 extends AbstractAction {
    final ToolBarPanel owner;

    ResetAction2(ToolBarPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.refresh();
    }
}
