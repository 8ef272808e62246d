/*
 * Action that makes the owning control panel refresh its owner's view each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshAction2 extends AbstractAction {
    final ControlPanel2 owner;

    RefreshAction2(ControlPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.refreshOwnerView();
    }
}
