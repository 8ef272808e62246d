/*
 * Action that calls setMode with an empty string on the ModeButtonPanel it was built with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EndAction extends AbstractAction {
    final ModeButtonPanel owner;

    EndAction(ModeButtonPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.setMode("");
    }
}
