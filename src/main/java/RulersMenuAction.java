/*
 * Menu action that toggles the left panel through the owning menu bar's static helper each time it
 * fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RulersMenuAction extends AbstractAction {
    final MainMenuBar owner;

    RulersMenuAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        MainMenuBar.invokeToggleLeftPanel(owner);
    }
}
