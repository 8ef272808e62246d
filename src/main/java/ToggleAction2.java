/*
 * Action that hands each firing to the mode-button panel's static toggle step for its owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleAction2 extends AbstractAction {
    final ModeButtonPanel owner;

    ToggleAction2(ModeButtonPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ModeButtonPanel.invokeToggle(owner);
    }
}
