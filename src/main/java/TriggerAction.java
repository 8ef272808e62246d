/*
 * Action that stops capture on the owning control bar through the bar's static helper.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TriggerAction extends AbstractAction {
    final ControlBarPanel owner;

    TriggerAction(ControlBarPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ControlBarPanel.invokeStopCapture(owner);
    }
}
