/*
 * Menu action whose only effect, whatever the event, is to call newFile on its MainMenuBar owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NewMenuAction extends AbstractAction {
    final MainMenuBar owner;

    NewMenuAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.newFile();
    }
}
