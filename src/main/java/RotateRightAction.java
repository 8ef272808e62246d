/*
 * Action that calls the owning toolbar panel's rotate with an empty string each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RotateRightAction extends AbstractAction {
    final ToolBarPanel owner;

    RotateRightAction(ToolBarPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.rotate("");
    }
}
