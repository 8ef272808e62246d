/*
 * Action that applies defaults on the owning toolbar panel through its static trigger.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RunCAction extends AbstractAction {
    final ToolbarPanel owner;

    RunCAction(ToolbarPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ToolbarPanel.triggerApplyDefaults(owner);
    }
}
