/*
 * Menu action that asks the owning menu bar to zoom to the current selection each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ZoomInMenuAction extends AbstractAction {
    final MainMenuBar owner;

    ZoomInMenuAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.zoomToSelection();
    }
}
