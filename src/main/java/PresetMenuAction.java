/*
 * Menu action shared by preset items: the text of the item that fired is passed to the menu bar's
 * size-item selection.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;

class PresetMenuAction extends AbstractAction {
    final MainMenuBar owner;

    PresetMenuAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        // The cast requires every source of this action to be a JMenuItem.
        MainMenuBar.invokeSelectSizeItem(owner, ((JMenuItem) actionevent.getSource()).getText());
    }
}
