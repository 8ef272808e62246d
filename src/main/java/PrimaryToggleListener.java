/*
 * Passes every action event it receives to onPrimaryToggle of the SettingPanel supplied when it
 * was built.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrimaryToggleListener implements ActionListener {
	SettingPanel target;

	PrimaryToggleListener(SettingPanel target) {
		this.target = target;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		target.onPrimaryToggle(e);
	}
}
