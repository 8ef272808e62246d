/*
 * Menu action whose only effect, whatever the event, is to call openFileDialog on its MainMenuBar
 * owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OpenMenuAction extends AbstractAction {
    final MainMenuBar owner;

    OpenMenuAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.openFileDialog();
    }
}
