/*
 * Action that lets the owning settings panel choose a file each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshAction4 extends AbstractAction {
    final SettingsPanel2 owner;

    RefreshAction4(SettingsPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.chooseFile();
    }
}
