/*
 * Forwards each action event, unchanged, to the handleAction method of the SettingsPanel8 that
 * owns it.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondButtonListener implements ActionListener {
    SettingsPanel8 owner;

    SecondButtonListener(SettingsPanel8 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.handleAction(event);
    }
}
