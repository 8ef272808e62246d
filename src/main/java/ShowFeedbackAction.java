/*
 * Queues a ShowFeedbackTask built from this action with invokeLater, so the click returns before
 * the task runs; static getOwner returns the constructor's menu bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowFeedbackAction extends AbstractAction {
    final MainMenuBar owner;

    ShowFeedbackAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        SwingUtilities.invokeLater(new ShowFeedbackTask(this));
    }

    static MainMenuBar getOwner(ShowFeedbackAction action) {
        return action.owner;
    }
}
