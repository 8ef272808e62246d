/*
 * Queues a ShowPluginsTask built from this action with invokeLater, so the click returns before
 * the task runs; static getOwner returns the constructor's menu bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowPluginsAction extends AbstractAction {
    final MainMenuBar owner;

    ShowPluginsAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
         SwingUtilities.invokeLater(new ShowPluginsTask(this));
    }

    static MainMenuBar getOwner(ShowPluginsAction action) {
        return action.owner;
    }
}
