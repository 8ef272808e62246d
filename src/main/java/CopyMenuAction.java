/*
 * Action that, when fired, calls copyScreenToClipboard on the MainMenuBar passed to its
 * constructor, nothing else.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CopyMenuAction extends AbstractAction {
    final MainMenuBar owner;

    CopyMenuAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.copyScreenToClipboard();
    }
}
