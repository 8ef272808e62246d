/*
 * Queues a SyncChecksTask built from this action with invokeLater, so the click returns before the
 * task runs; static getOwner returns the constructor's menu bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowLicenseAction extends AbstractAction {
    final MainMenuBar owner;

    ShowLicenseAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        SwingUtilities.invokeLater(new SyncChecksTask(this));
    }

    static MainMenuBar getOwner(ShowLicenseAction action) {
        return action.owner;
    }
}
