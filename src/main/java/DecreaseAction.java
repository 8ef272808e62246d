/*
 * Action that calls adjustValue on its SettingsPanel2 with an empty string as the argument.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DecreaseAction extends AbstractAction {
    final SettingsPanel2 owner;

    DecreaseAction(SettingsPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.adjustValue("");
    }
}
