/*
 * Mouse listener that runs the owning panel's up-repeat timer from press to release on its
 * component, so holding the button keeps repeating.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ValueUpMouseListener extends MouseAdapter {
    final ColorValuePanel owner;

    ValueUpMouseListener(ColorValuePanel owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        owner.repeatTimerUp.start();
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        owner.repeatTimerUp.stop();
    }
}
