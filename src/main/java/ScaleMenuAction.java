/*
 * Menu action that starts the owning menu bar's scale editing each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ScaleMenuAction extends AbstractAction {
    final MainMenuBar owner;

    ScaleMenuAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.editScale();
    }
}
