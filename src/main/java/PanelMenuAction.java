/*
 * Menu action that toggles automatic scaling on the options panel of the owning menu bar's frame
 * each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PanelMenuAction extends AbstractAction {
    final MainMenuBar owner;

    PanelMenuAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.frame.mainPanel.optionsPanel.toggleAutoScale();
    }
}
