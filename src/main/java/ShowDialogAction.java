/*
 * Queues a ShutdownTask built from this action with invokeLater, so the click returns before the
 * task runs; static getOwner returns the constructor's menu bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowDialogAction extends AbstractAction {
    final MainMenuBar owner;

    ShowDialogAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        SwingUtilities.invokeLater(new ShutdownTask(this));
    }

    static MainMenuBar getOwner(ShowDialogAction action) {
        return action.owner;
    }
}
