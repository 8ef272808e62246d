/*
 * Action that calls applyState with an empty string on the ControlPanel it was built with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FourthAction extends AbstractAction {
    final ControlPanel owner;

    FourthAction(ControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.applyState("");
    }
}
