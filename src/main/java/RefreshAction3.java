/*
 * Action that calls duplicateProfile on the owning profile toolbar each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshAction3 extends AbstractAction {
    final ProfileToolbar owner;

    RefreshAction3(ProfileToolbar owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.duplicateProfile();
    }
}
