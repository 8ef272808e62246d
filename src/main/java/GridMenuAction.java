/*
 * Action that reaches through the menu bar's frame and main panel to call toggleEnabled on the
 * options panel.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class GridMenuAction extends AbstractAction {
    final MainMenuBar owner;

    GridMenuAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.frame.mainPanel.optionsPanel.toggleEnabled();
    }
}
