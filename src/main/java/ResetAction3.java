/*
 * Action that toggles following on the owning control bar each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetAction3 extends AbstractAction {
    final ControlBarPanel owner;

    ResetAction3(ControlBarPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.toggleFollow();
    }
}
