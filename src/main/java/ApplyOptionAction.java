/*
 * Asks the owning setting panel, through its static helper, to show the swatch for the panel's own
 * title.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ApplyOptionAction extends AbstractAction {
    final SettingPanel owner;

    ApplyOptionAction(SettingPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SettingPanel.invokeShowSwatch(owner, owner.title);
    }
}
