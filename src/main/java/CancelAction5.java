/*
 * Action that clears the DataEditorDialog's active flag before disposing it, so the flag already
 * reads false once the dialog closes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CancelAction5 extends AbstractAction {
    final DataEditorDialog owner;

    CancelAction5(DataEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.active = false;
        owner.dispose();
    }
}
