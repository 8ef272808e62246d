/*
 * Menu action that toggles snap-to-grid on the options panel of the owning menu bar's frame.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TracksMenuAction extends AbstractAction {
    final MainMenuBar owner;

    TracksMenuAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.frame.mainPanel.optionsPanel.toggleSnapToGrid();
    }
}
