/*
 * Action that triggers the owning control panel's secondary step each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SeventhAction extends AbstractAction {
    final ControlPanel owner;

    SeventhAction(ControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.triggerSecondary();
    }
}
