/*
 * A Swing action that closes its ItemPickerDialog by calling dispose whenever it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAction extends AbstractAction {
    final ItemPickerDialog owner;

    CloseAction(ItemPickerDialog dialog) {
        super();
        owner = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.dispose();
    }
}
