/*
 * Menu action that toggles the right panel through the owning menu bar's static helper each time
 * it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToolbarMenuAction extends AbstractAction {
    final MainMenuBar owner;

    ToolbarMenuAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        MainMenuBar.invokeToggleRightPanel(owner);
    }
}
