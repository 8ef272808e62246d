/*
 * Action that passes its RangeFieldPanel and an empty string to the static
 * RangeFieldPanel.applyStep when fired.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DecrementAction extends AbstractAction {
    final RangeFieldPanel owner;

    DecrementAction(RangeFieldPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        RangeFieldPanel.applyStep(owner, "");
    }
}
