/*
 * Queues a ShowThemesTask built from this action with invokeLater, so the click returns before the
 * task runs; static getOwner returns the constructor's menu bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowThemesAction extends AbstractAction {
    final MainMenuBar owner;

    ShowThemesAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        SwingUtilities.invokeLater(new ShowThemesTask(this));
    }

    static MainMenuBar getOwner(ShowThemesAction action) {
        return action.owner;
    }
}
