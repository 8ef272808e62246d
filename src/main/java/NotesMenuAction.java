/*
 * Menu action that calls MainMenuBar's static invokeEditAnnotations for its owner, whatever the
 * event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NotesMenuAction extends AbstractAction {
    final MainMenuBar owner;

    NotesMenuAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        MainMenuBar.invokeEditAnnotations(owner);
    }
}
