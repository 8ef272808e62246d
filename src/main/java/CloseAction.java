import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAction extends AbstractAction {
    final DialogWindow owner;

    CloseAction(DialogWindow dialog) {
        super();
        owner = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.dispose();
    }
}
