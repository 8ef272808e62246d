/*
 * Swing action that forwards a click to openFileDialog() on the menu bar reached through its
 * ActionHub's context field.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OpenProjectAction extends AbstractAction {
    final ActionHub owner;

    OpenProjectAction(ActionHub main) {
        super();
        this.owner = main;
    }

    /**
     * Триггерит загрузку проекта через строку меню.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.context.menuBar.openFileDialog();
    }
}
