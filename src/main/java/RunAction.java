/*
 * Swing action that forwards a click to runAction() on the frame held by its MainMenuBar owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RunAction extends AbstractAction {
    final MainMenuBar owner;

    RunAction(MainMenuBar menubar) {
        super();
        owner = menubar;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.frame.runAction();
    }
}
