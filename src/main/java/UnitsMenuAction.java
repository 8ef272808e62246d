/*
 * Menu action that starts the owning menu bar's units editing each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class UnitsMenuAction extends AbstractAction {
    final MainMenuBar owner;

    UnitsMenuAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.editUnits();
    }
}
