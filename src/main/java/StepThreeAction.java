/*
 * Action that adds selected items in the owning item picker through its static helper.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class StepThreeAction extends AbstractAction {
    final ItemPickerDialog owner;

    StepThreeAction(ItemPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ItemPickerDialog.runAddSelected(owner);
    }
}
