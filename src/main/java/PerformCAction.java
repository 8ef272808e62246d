/*
 * Action that opens list editing on the owning setting panel through its static helper.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PerformCAction extends AbstractAction {
    final SettingPanel owner;

    PerformCAction(SettingPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SettingPanel.invokeEditList(owner);
    }
}
