/*
 * Menu action whose only effect, whatever the event, is to call editDisplay on its MainMenuBar
 * owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OptionsMenuAction extends AbstractAction {
    final MainMenuBar owner;

    OptionsMenuAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.editDisplay();
    }
}
