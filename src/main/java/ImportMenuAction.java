/*
 * Menu action whose only effect, whatever the event, is to call exportPalette on its MainMenuBar
 * owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ImportMenuAction extends AbstractAction {
    final MainMenuBar owner;

    ImportMenuAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.exportPalette();
    }
}
