/*
 * Action that saves the owning item picker's contents through its static helper.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class StepOneAction extends AbstractAction {
    final ItemPickerDialog owner;

    StepOneAction(ItemPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ItemPickerDialog.runSave(owner);
    }
}
