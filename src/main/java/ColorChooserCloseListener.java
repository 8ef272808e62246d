/*
 * Passes every action event it receives to the close method of the ColorChooserDialog supplied
 * when it was built.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorChooserCloseListener implements ActionListener {
	ColorChooserDialog target;

	ColorChooserCloseListener(ColorChooserDialog target) {
		this.target = target;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		target.close(e);
	}
}
