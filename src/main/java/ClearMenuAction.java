/*
 * Action that, when fired, calls resetView on the MainMenuBar given to its constructor, doing
 * nothing else.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClearMenuAction extends AbstractAction {
    final MainMenuBar owner;

    ClearMenuAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.resetView();
    }
}
