/*
 * Forwards each action event, unchanged, to the handleAction method of its SettingsPanel9 owner.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommitListener implements ActionListener {
    SettingsPanel9 owner;

    CommitListener(SettingsPanel9 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.handleAction(event);
    }
}
