/*
 * Menu action that asks the owning menu bar to save a screenshot each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PrintMenuAction extends AbstractAction {
    final MainMenuBar owner;

    PrintMenuAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.saveScreenshot();
    }
}
