/*
 * Action that calls pickColorB on the ColorValuePanel it was built with whenever it is fired.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ColorBPickColorActionListener extends AbstractAction {
    final ColorValuePanel owner;

    ColorBPickColorActionListener(ColorValuePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.pickColorB();
    }
}
