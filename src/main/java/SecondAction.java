/*
 * Action that applies a state on the owning control panel, always passing the same empty string.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SecondAction extends AbstractAction {
    final ControlPanel owner;

    SecondAction(ControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.applyState("");
    }
}
