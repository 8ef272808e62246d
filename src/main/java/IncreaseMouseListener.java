/*
 * Runs the owner's timerIncrease while a mouse button is held: a press of any button starts it and
 * the release stops it.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class IncreaseMouseListener extends MouseAdapter {
    final SettingsPanel2 owner;

    IncreaseMouseListener(SettingsPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        owner.timerIncrease.start();
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        owner.timerIncrease.stop();
    }
}
