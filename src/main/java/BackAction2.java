/*
 * Action that lowers the owning DataEditorDialog's step by one and then asks the dialog to update
 * its view.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BackAction2 extends AbstractAction {
    final DataEditorDialog owner;

    BackAction2(DataEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.step--;
        owner.updateView();
    }
}
