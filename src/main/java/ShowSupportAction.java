/*
 * Queues a ShowSupportTask built from this action with invokeLater, so the click returns before
 * the task runs; static getOwner returns the constructor's menu bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowSupportAction extends AbstractAction {
    final MainMenuBar owner;

    ShowSupportAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        SwingUtilities.invokeLater(new ShowSupportTask(this));
    }

    static MainMenuBar getOwner(ShowSupportAction action) {
        return action.owner;
    }
}
