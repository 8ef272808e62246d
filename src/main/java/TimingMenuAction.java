/*
 * Menu action that starts the owning menu bar's format-parameter editing each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TimingMenuAction extends AbstractAction {
    final MainMenuBar owner;

    TimingMenuAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.editFormatParams();
    }
}
