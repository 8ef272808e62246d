/*
 * Action that removes the selected entry on the owning toolbar panel through its static trigger.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RunBAction extends AbstractAction {
    final ToolbarPanel owner;

    RunBAction(ToolbarPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ToolbarPanel.triggerRemoveSelectedEntry(owner);
    }
}
