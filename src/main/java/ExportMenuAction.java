/*
 * Action that, when fired, calls exportData on the MainMenuBar handed to its constructor, and
 * nothing else.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExportMenuAction extends AbstractAction {
    final MainMenuBar owner;

    ExportMenuAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.exportData();
    }
}
