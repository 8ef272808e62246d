/*
 * Queues a ShowAboutTask built from this action with invokeLater, so the click returns before the
 * task runs; static getOwner returns the constructor's menu bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowAboutAction extends AbstractAction {
    final MainMenuBar owner;

    ShowAboutAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        SwingUtilities.invokeLater(new ShowAboutTask(this));
    }

    static MainMenuBar getOwner(ShowAboutAction action) {
        return action.owner;
    }
}
