/*
 * Action that hands each firing to the range field panel's static toggle step for its owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleAction extends AbstractAction {
    final RangeFieldPanel owner;

    ToggleAction(RangeFieldPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        RangeFieldPanel.applyToggle(owner);
    }
}
