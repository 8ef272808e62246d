/*
 * Action that opens map editing on the owning setting panel through its static helper.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PerformEAction extends AbstractAction {
    final SettingPanel owner;

    PerformEAction(SettingPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SettingPanel.invokeEditMap(owner);
    }
}
