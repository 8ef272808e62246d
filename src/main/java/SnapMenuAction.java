/*
 * Menu action that toggles verbose output on the options panel of the owning menu bar's frame.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SnapMenuAction extends AbstractAction {
    final MainMenuBar owner;

    SnapMenuAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.frame.mainPanel.optionsPanel.toggleVerbose();
    }
}
