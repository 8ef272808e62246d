/*
 * A Swing confirm action: only when ParamDialog.validateDialog accepts its owner does it set
 * accepted to true and then dispose the dialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OkAction extends AbstractAction {
    final ParamDialog owner;

    OkAction(ParamDialog dialog) {
        super();
        owner = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (ParamDialog.validateDialog(owner)) {
            owner.accepted = true;
            owner.dispose();
        }
    }
}
