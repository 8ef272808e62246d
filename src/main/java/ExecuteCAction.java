/*
 * Button action that asks the owning toolbar panel to export its data.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExecuteCAction extends AbstractAction {
    final ToolbarPanel owner;

    ExecuteCAction(ToolbarPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.exportData();
    }
}
