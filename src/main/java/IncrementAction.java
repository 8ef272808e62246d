/*
 * Action that calls the static RangeFieldPanel.applyStep for its owner, passing an empty string,
 * on each event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class IncrementAction extends AbstractAction {
    final RangeFieldPanel owner;

    IncrementAction(RangeFieldPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        RangeFieldPanel.applyStep(owner, "");
    }
}
