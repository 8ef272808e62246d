/*
 * Toolbar action that deletes a profile by calling the owner's static accessor with the toolbar it
 * holds.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class InvokeSecondAction extends AbstractAction {
    final ProfileToolbar owner;

    InvokeSecondAction(ProfileToolbar owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ProfileToolbar.accessDeleteProfile(owner);
    }
}
