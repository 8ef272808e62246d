import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AcceptAndCloseAction extends AbstractAction {
    final DecisionDialog owner;

    AcceptAndCloseAction(DecisionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.accepted = true;
        owner.dispose();
    }
}
