/*
 * Action that calls toggleColorA on the ColorValuePanel it was built with whenever it is fired.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ColorACheckboxActionListener extends AbstractAction {
    final ColorValuePanel owner;

    ColorACheckboxActionListener(ColorValuePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.toggleColorA();
    }
}
