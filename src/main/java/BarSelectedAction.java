/*
 * Action that, when fired, tells the owning SettingsPanel2 to save its settings and does nothing
 * else.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BarSelectedAction extends AbstractAction {
    final SettingsPanel2 owner;

    BarSelectedAction(SettingsPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.saveSettings();
    }
}
