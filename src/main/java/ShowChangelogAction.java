/*
 * Queues a ShowChangelogTask built from this action with invokeLater, so the click returns before
 * the task runs; static getOwner returns the constructor's menu bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowChangelogAction extends AbstractAction {
    final MainMenuBar owner;

    ShowChangelogAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        SwingUtilities.invokeLater(new ShowChangelogTask(this));
    }

    static MainMenuBar getOwner(ShowChangelogAction action) {
        return action.owner;
    }
}
