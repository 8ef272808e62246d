/*
 * Action that, when fired, calls fitView on the MainMenuBar given to its constructor.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FitMenuAction extends AbstractAction {
    final MainMenuBar owner;

    FitMenuAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.fitView();
    }
}
