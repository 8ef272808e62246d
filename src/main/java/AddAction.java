/*
 * Swing action that, when fired, hands the SettingsDialog9 it was built with to
 * SettingsDialog9.accept.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AddAction extends AbstractAction {
  final SettingsDialog9 owner;

  AddAction(SettingsDialog9 owner) {
    this.owner=owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    SettingsDialog9.accept(owner);
  }
}
