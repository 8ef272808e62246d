/*
 * Menu action that starts the owning menu bar's history editing each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class UndoMenuAction extends AbstractAction {
    final MainMenuBar owner;

    UndoMenuAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.editHistory();
    }
}
