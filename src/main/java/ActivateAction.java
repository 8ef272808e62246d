/*
 * Button action that runs the panel's static activate routine on the panel it was built with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ActivateAction extends AbstractAction {
    final ActivationPanel owner;

    ActivateAction(ActivationPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ActivationPanel.activate(owner);
    }
}
