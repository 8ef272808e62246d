/*
 * Mouse listener that starts the owning SettingsPanel2's timerDecrease on press and stops it on
 * release, so the timer runs only while the mouse button is held.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DecreaseMouseListener extends MouseAdapter {
    final SettingsPanel2 owner;

    DecreaseMouseListener(SettingsPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        owner.timerDecrease.start();
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        owner.timerDecrease.stop();
    }
}
