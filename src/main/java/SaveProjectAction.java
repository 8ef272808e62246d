/*
 * Swing action that forwards a click to saveFile() on the menu bar reached through its ActionHub's
 * context field.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SaveProjectAction extends AbstractAction {
    final ActionHub owner;

    SaveProjectAction(ActionHub main) {
        super();
        this.owner = main;
    }

    /**
     * Маршрутизует сохранение текущего проекта через строку меню.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.context.menuBar.saveFile();
    }
}
