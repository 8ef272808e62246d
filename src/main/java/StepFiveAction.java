/*
 * Action that moves the selection up in the owning item picker through its static helper.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class StepFiveAction extends AbstractAction {
    final ItemPickerDialog owner;

    StepFiveAction(ItemPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ItemPickerDialog.runMoveUp(owner);
    }
}
