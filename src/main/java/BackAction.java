/*
 * Action that, when fired, passes the ControlPanel2 it was built with to
 * ControlPanel2.requestRefreshOwner and does nothing else.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BackAction extends AbstractAction {
    final ControlPanel2 owner;

    BackAction(ControlPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ControlPanel2.requestRefreshOwner(owner);
    }
}
