/*
 * Action that loads items into the owning item picker through its static helper.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class StepTwoAction extends AbstractAction {
    final ItemPickerDialog owner;

    StepTwoAction(ItemPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ItemPickerDialog.runLoad(owner);
    }
}
