/*
 * Mouse listener that activates the owning panel when the user double-clicks.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DoubleClickListener extends MouseAdapter {
    final ActivationPanel owner;

    DoubleClickListener(ActivationPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        // Only a click count of exactly 2 acts, so single clicks and a third rapid click do
        // nothing.
        if (event.getClickCount() == 2) {
            ActivationPanel.activate(owner);
        }
    }
}
