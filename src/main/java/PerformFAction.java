/*
 * Action that opens color picking on the owning setting panel through its static helper.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PerformFAction extends AbstractAction {
    final SettingPanel owner;

    PerformFAction(SettingPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SettingPanel.invokePickColor(owner);
    }
}
