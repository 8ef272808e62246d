/*
 * Queues an EditLeftPanelTask built from this action with invokeLater, so the click returns before
 * the task runs; static getOwner hands back the constructor's menu bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowUpdatesAction extends AbstractAction {
    final MainMenuBar owner;

    ShowUpdatesAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
          SwingUtilities.invokeLater(new EditLeftPanelTask(this));
    }

    static MainMenuBar getOwner(ShowUpdatesAction action) {
        return action.owner;
    }
}
