/*
 * Action that passes its ControlPanel to the static ControlPanel.invokeTertiary whenever it is
 * fired.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EighthAction extends AbstractAction {
    final ControlPanel owner;

    EighthAction(ControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ControlPanel.invokeTertiary(owner);
    }
}
