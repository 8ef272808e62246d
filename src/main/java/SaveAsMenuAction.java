/*
 * Menu action that runs the owning menu bar's save-as step through its static helper on each
 * firing.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SaveAsMenuAction extends AbstractAction {
    final MainMenuBar owner;

    SaveAsMenuAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        MainMenuBar.invokeSaveFileAs(owner);
    }
}
