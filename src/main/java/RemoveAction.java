/*
 * Action that only disposes the owning settings dialog, with no other step before it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RemoveAction extends AbstractAction {
  final SettingsDialog9 owner;

  RemoveAction(SettingsDialog9 owner) {
    this.owner=owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    owner.dispose();
  }
}
