/*
 * Swing action that forwards a click to exitApp() on the menu bar reached through its ActionHub's
 * context field.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExitAction extends AbstractAction {
    final ActionHub owner;

    ExitAction(ActionHub main) {
        super();
        this.owner = main;
    }

    /**
     * Передает запрос завершения работы через строку меню.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.context.menuBar.exitApp();
    }
}
