/*
 * Menu action that asks the owning menu bar to show everything each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ZoomOutMenuAction extends AbstractAction {
    final MainMenuBar owner;

    ZoomOutMenuAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.showAll();
    }
}
