/*
 * Swing action that forwards a click to newFile() on the menu bar reached through its ActionHub's
 * context field.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseProjectAction extends AbstractAction {
    final ActionHub owner;

    CloseProjectAction(ActionHub main) {
        super();
        this.owner = main;
    }

    /**
     * Командует строке меню выполнить закрытие проекта.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.context.menuBar.newFile();
    }
}
