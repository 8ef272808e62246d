/*
 * Action that calls the static SettingsDialog9.navigate for its owner, passing an empty string, on
 * each event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MoveUpAction2 extends AbstractAction {
  final SettingsDialog9 owner;

  MoveUpAction2(SettingsDialog9 owner) {
    this.owner=owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    SettingsDialog9.navigate(owner,"");
  }
}
