/*
 * Action that calls the owning toolbar panel's rotate with an empty string each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RotateLeftAction extends AbstractAction {
    final ToolBarPanel owner;

    RotateLeftAction(ToolBarPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.rotate("");
    }
}
