/*
 * Queues an EditRightPanelTask built from this action with invokeLater, so the click returns
 * before the task runs; static getOwner returns the constructor's menu bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowToolsAction extends AbstractAction {
    final MainMenuBar owner;

    ShowToolsAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        SwingUtilities.invokeLater(new EditRightPanelTask(this));
    }

    static MainMenuBar getOwner(ShowToolsAction action) {
        return action.owner;
    }
}
