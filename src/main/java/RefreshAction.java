/*
 * Swing action that calls refresh() on its ActionHub when triggered, and passes nothing from the
 * event along.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshAction extends AbstractAction {
    final ActionHub owner;

    RefreshAction(ActionHub main) {
        super();
        this.owner = main;
    }

    /**
     * Запускает обновление у владельца.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.refresh();
    }
}
