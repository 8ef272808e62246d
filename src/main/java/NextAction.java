/*
 * Runs refreshAll on a DataEditorDialog, then advances one step and updates the view, except at
 * step 1 with an unmodified detail panel.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NextAction extends AbstractAction {
    final DataEditorDialog owner;

    NextAction(DataEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.refreshAll();
        if (owner.step == 1 && !owner.detailPanel.modified) {
            return;
        }
        owner.step++;
        owner.updateView();
    }
}
