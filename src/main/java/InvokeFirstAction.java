/*
 * Toolbar action that creates a profile by calling the owner's static accessor with the toolbar it
 * holds.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class InvokeFirstAction extends AbstractAction {
    final ProfileToolbar owner;

    InvokeFirstAction(ProfileToolbar owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ProfileToolbar.accessCreateProfile(owner);
    }
}
