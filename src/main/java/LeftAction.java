/*
 * Action that calls setMode with an empty string on its ModeButtonPanel owner for each event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class LeftAction extends AbstractAction {
    final ModeButtonPanel owner;

    LeftAction(ModeButtonPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.setMode("");
    }
}
