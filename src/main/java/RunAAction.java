/*
 * Action that loads data on the owning toolbar panel through its static trigger.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RunAAction extends AbstractAction {
    final ToolbarPanel owner;

    RunAAction(ToolbarPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ToolbarPanel.triggerLoadData(owner);
    }
}
