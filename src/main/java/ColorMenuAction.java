/*
 * Action that, when fired, calls editChannelColors on the MainMenuBar passed to its constructor,
 * and nothing else.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ColorMenuAction extends AbstractAction {
    final MainMenuBar owner;

    ColorMenuAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.editChannelColors();
    }
}
