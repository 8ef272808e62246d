/*
 * Action that calls setMode with an empty string on its ModeButtonPanel owner for each event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ModeAction2 extends AbstractAction {
    final ModeButtonPanel owner;

    ModeAction2(ModeButtonPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.setMode("");
    }
}
