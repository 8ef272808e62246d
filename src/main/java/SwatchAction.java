/*
 * Action for swatch buttons: the background of the button that fired becomes the dialog's selected
 * colour.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

class SwatchAction extends AbstractAction {
	final ColorChooserDialog owner;

	SwatchAction(ColorChooserDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		// The cast requires every source of this action to be a JButton.
		owner.setSelectedColor(((JButton) e.getSource()).getBackground());
	}

}
