/*
 * Routes each action event, without filtering, to handleAction on the SettingsPanel7 given at
 * construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsActionListener implements ActionListener {
    SettingsPanel7 target;
    SettingsActionListener(SettingsPanel7 t) { target = t; return; }
    @Override
    public void actionPerformed(ActionEvent actionEvent) { target.handleAction(actionEvent); }
}
