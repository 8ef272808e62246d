import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RejectAndCloseAction extends AbstractAction {
    final DecisionDialog owner;

    RejectAndCloseAction(DecisionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.accepted = false;
        owner.dispose();
    }
}
