/*
 * Action that removes selected items in the owning item picker through its static helper.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class StepFourAction extends AbstractAction {
    final ItemPickerDialog owner;

    StepFourAction(ItemPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ItemPickerDialog.runRemoveSelected(owner);
    }
}
