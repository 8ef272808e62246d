/*
 * Menu action that starts the owning menu bar's window-size editing each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class WindowMenuAction extends AbstractAction {
    final MainMenuBar owner;

    WindowMenuAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.editWindowSize();
    }
}
