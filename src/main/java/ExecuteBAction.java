/*
 * Button action that asks the owning toolbar panel to export its coefficients.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExecuteBAction extends AbstractAction {
    final ToolbarPanel owner;

    ExecuteBAction(ToolbarPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.exportCoefficients();
    }
}
