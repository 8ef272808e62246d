/*
 * Confirms a LineEditorDialog without any check: it sets confirmed, then disposes the dialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OkAction3 extends AbstractAction {
    final LineEditorDialog owner;

    OkAction3(LineEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.confirmed = true;
        owner.dispose();
    }
}
