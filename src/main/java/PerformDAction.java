/*
 * Action that opens text editing on the owning setting panel through its static helper.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PerformDAction extends AbstractAction {
    final SettingPanel owner;

    PerformDAction(SettingPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SettingPanel.invokeEditText(owner);
    }
}
