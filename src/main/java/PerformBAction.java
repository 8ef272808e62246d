/*
 * Action that has the owning setting panel resolve a file through its static helper.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PerformBAction extends AbstractAction {
    final SettingPanel owner;

    PerformBAction(SettingPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SettingPanel.invokeResolveFile(owner);
    }
}
