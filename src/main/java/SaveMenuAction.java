/*
 * Menu action that asks the owning menu bar to save the file each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SaveMenuAction extends AbstractAction {
    final MainMenuBar owner;

    SaveMenuAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.saveFile();
    }
}
