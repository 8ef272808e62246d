/*
 * Mouse listener that runs the owning panel's down-repeat timer from press to release on its
 * component, so holding the button keeps repeating.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ValueDownMouseListener extends MouseAdapter {
    final ColorValuePanel owner;

    ValueDownMouseListener(ColorValuePanel owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        owner.repeatTimerDown.start();
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        owner.repeatTimerDown.stop();
    }
}
