/*
 * Action that, when fired, calls toggleColorB on the ColorValuePanel passed to its constructor,
 * and nothing else.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BlueCheckboxActionListener extends AbstractAction {
    final ColorValuePanel owner;

    BlueCheckboxActionListener(ColorValuePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.toggleColorB();
    }
}
