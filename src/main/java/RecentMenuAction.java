/*
 * Menu action shared by the recent-file items. It finds which item fired and opens the history
 * entry at that item's index.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RecentMenuAction extends AbstractAction {
    final MainMenuBar owner;

    RecentMenuAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        for (int i = 0; i < owner.recentItems.length; i++) {
            // Item i pairs with history entry i, so the history must hold an entry at the index of
            // the item that fired.
            if (actionevent.getSource() == owner.recentItems[i]) MainMenuBar.invokeOpenFile(owner, (String) Globals.history.get(i));
        }
    }
}
