/*
 * Menu action that shows the owning menu bar's choice dialog through its static helper on each
 * firing.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ScriptMenuAction extends AbstractAction {
    final MainMenuBar owner;

    ScriptMenuAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        MainMenuBar.invokeShowChoiceDialog(owner);
    }
}
