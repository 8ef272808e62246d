/*
 * Queues an EditVectorListTask built from this action with invokeLater, so the click returns
 * before the task runs; static getOwner returns the constructor's menu bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowPrefsAction extends AbstractAction {
    final MainMenuBar owner;

    ShowPrefsAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
      SwingUtilities.invokeLater(new EditVectorListTask(this));
    }

    static MainMenuBar getOwner(ShowPrefsAction action) {
        return action.owner;
    }
}
