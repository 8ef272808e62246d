/*
 * Queues a ShowFaqTask built from this action with invokeLater, so the click returns before the
 * task runs; static getOwner returns the constructor's menu bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowFaqAction extends AbstractAction {
    final MainMenuBar owner;

    ShowFaqAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        SwingUtilities.invokeLater(new ShowFaqTask(this));
    }

    static MainMenuBar getOwner(ShowFaqAction action) {
        return action.owner;
    }
}
