/*
 * Action that calls togglePlay on its ControlPanel2 when fired; it keeps no state of its own.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ForwardAction extends AbstractAction {
    final ControlPanel2 owner;

    ForwardAction(ControlPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.togglePlay();
    }
}
