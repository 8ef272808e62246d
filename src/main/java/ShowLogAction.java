/*
 * Queues a ShowLogTask built from this action with invokeLater, so the click returns before the
 * task runs; static getOwner returns the constructor's menu bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowLogAction extends AbstractAction {
    final MainMenuBar owner;

    ShowLogAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        SwingUtilities.invokeLater(new ShowLogTask(this));
    }

    static MainMenuBar getOwner(ShowLogAction action) {
        return action.owner;
    }
}
