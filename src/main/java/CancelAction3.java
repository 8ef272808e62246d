/*
 * Action that disposes its LineEditorDialog when fired; it sets no flag on the dialog beforehand.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CancelAction3 extends AbstractAction {
    final LineEditorDialog owner;

    CancelAction3(LineEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.dispose();
    }
}
