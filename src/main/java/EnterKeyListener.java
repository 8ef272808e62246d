/*
 * Validates a numeric text field and commits it to the owning RangeFieldPanel. Typing marks the
 * field yellow, and red if SwingUtils.isNumber rejects the text. Releasing Enter resets the field
 * to white and calls commitValue, unless the text is rejected, in which case it turns red.
 */
import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

class EnterKeyListener extends KeyAdapter {

    final RangeFieldPanel owner;

    EnterKeyListener(RangeFieldPanel owner) {
        this.owner = owner;
        return;
    }

    @Override
    public void keyReleased(KeyEvent event) {
        // 0xa is KeyEvent.VK_ENTER; releasing any other key does nothing.
        if (event.getKeyCode() != 0xa) {
            return;
        }

        // The cast requires the listener to be attached only to JTextField sources.
        JTextField field = (JTextField) event.getSource();
        field.setBackground(Color.white);
        if (!SwingUtils.isNumber(field.getText())) {
            field.setBackground(Color.red);
            return;
        }
        owner.commitValue();
        return;
    }

    @Override
    public void keyTyped(KeyEvent event) {
        if (event.getKeyCode() == 0xa) {
            return;
        }

        JTextField field = (JTextField) event.getSource();
        field.setBackground(Color.yellow);
        if (!SwingUtils.isNumber(field.getText())) {
            field.setBackground(Color.red);
            return;
        }
        return;
    }
}
