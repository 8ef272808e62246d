/*
 * Accept action for the RGB dialog: it flags acceptance, tries to build a color from the three
 * text fields, then hides the dialog rather than disposing it.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ApplyColorAction extends AbstractAction {
    final RgbColorDialog owner;

    ApplyColorAction(RgbColorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {

        owner.accepted = true;

        // A non-number or a value outside 0–255, such as a red of "300", makes parsing or the
        // Color constructor throw; the empty catch then keeps the previous color, and accepted
        // stays true.
        try {
            owner.color = new Color(Integer.parseInt(owner.redField.getText()),
                    Integer.parseInt(owner.greenField.getText()),
                    Integer.parseInt(owner.blueField.getText()));
        } catch (Exception exp) {
        }

        owner.setVisible(false);
    }
}
