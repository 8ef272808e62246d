/*
 * Menu action that starts the owning menu bar's bounds editing each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RedoMenuAction extends AbstractAction {
    final MainMenuBar owner;

    RedoMenuAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.editBounds();
    }
}
