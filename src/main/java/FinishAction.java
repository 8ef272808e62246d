/*
 * Action that sets its DataEditorDialog's active flag to true before disposing it, so the flag
 * holds once closed.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FinishAction extends AbstractAction {
    final DataEditorDialog owner;

    FinishAction(DataEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.active = true;
        owner.dispose();
    }
}
