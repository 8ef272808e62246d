/*
 * Action that calls pickColorA on the ColorValuePanel it was built with whenever it is fired.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ColorAPickColorActionListener extends AbstractAction {
    final ColorValuePanel owner;

    ColorAPickColorActionListener(ColorValuePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.pickColorA();
    }
}
