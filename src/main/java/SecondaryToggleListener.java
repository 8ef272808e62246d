/*
 * Passes every action event it receives to onSecondaryToggle of the SettingPanel supplied when it
 * was built.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondaryToggleListener implements ActionListener {
	SettingPanel target;

	SecondaryToggleListener(SettingPanel target) {
		this.target = target;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		target.onSecondaryToggle(e);
	}
}
