/*
 * Action that triggers the owning control panel's primary step each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SixthAction extends AbstractAction {
    final ControlPanel owner;

    SixthAction(ControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.triggerPrimary();
    }
}
