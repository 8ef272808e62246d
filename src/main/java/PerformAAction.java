/*
 * Action that has the owning setting panel choose a file through its static helper.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PerformAAction extends AbstractAction {
    final SettingPanel owner;

    PerformAAction(SettingPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SettingPanel.invokeChooseFile(owner);
    }
}
