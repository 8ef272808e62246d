/*
 * Queues a ShowKeysTask built from this action with invokeLater, so the click returns before the
 * task runs; static getOwner returns the constructor's menu bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowKeysAction extends AbstractAction {
    final MainMenuBar owner;

    ShowKeysAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        SwingUtilities.invokeLater(new ShowKeysTask(this));
    }

    static MainMenuBar getOwner(ShowKeysAction action) {
        return action.owner;
    }
}
