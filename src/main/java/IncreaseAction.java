/*
 * Action that calls adjustValue with an empty string on its SettingsPanel2 owner for each event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class IncreaseAction extends AbstractAction {
    final SettingsPanel2 owner;

    IncreaseAction(SettingsPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.adjustValue("");
    }
}
