/*
 * Menu action that toggles the grid on the options panel, reached through the owner's frame and
 * main panel.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class LayoutMenuAction extends AbstractAction {
    final MainMenuBar owner;

    LayoutMenuAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.frame.mainPanel.optionsPanel.toggleShowGrid();
    }
}
