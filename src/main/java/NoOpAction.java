/*
 * Swing action that stores a PlaceholderHost reference; its click handler has an empty body, so a
 * click changes nothing.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NoOpAction extends AbstractAction {
    final PlaceholderHost owner;

    NoOpAction(PlaceholderHost panel) {
        super();
        this.owner = panel;
    }

    /**
     * Коллбэк кнопки: не выполняет никаких действий.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
    }
}
