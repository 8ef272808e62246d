/*
 * Shows the owning EntryDialog's popup menu at the pointer position when a mouse press comes from
 * the right button.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class PopupTrigger extends MouseAdapter {
  final EntryDialog owner;

  PopupTrigger (EntryDialog owner) {
    this.owner = owner;
  }

  @Override
  public void mousePressed(MouseEvent e) {
    if (SwingUtilities.isRightMouseButton(e)) {
      owner.popupMenu.show(e.getComponent(), e.getX(), e.getY());
      owner.popupMenu.setVisible(true);
    }
  }
}
