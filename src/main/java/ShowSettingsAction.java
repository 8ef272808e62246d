/*
 * Queues a CloseTask built from this action with invokeLater, so the click returns before the task
 * runs; static getOwner returns the constructor's menu bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowSettingsAction extends AbstractAction
{
    final MainMenuBar owner;
    ShowSettingsAction(MainMenuBar menubar)
    {
        super();
        owner = menubar;
    }
    @Override
    public  void  actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new CloseTask(this));
    }

    static MainMenuBar getOwner(ShowSettingsAction action) {
        return action.owner;
    }
}
