/*
 * Marks a ColorValuePanel text field's state by background colour: typing turns it yellow, or red
 * when SwingUtils.isNumber rejects the text; Enter resets it to white, then either turns it red or
 * calls applyTextValue on the panel.
 */
import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

class InputFieldKeyListener extends KeyAdapter {
	final ColorValuePanel owner;

	InputFieldKeyListener(ColorValuePanel owner) {
		this.owner = owner;
	}

	public void keyReleased(KeyEvent e) {
		int keyCode = e.getKeyCode();
		// Key code 10 is Enter; only this key validates the text and applies it to the panel.
		if (keyCode == 10) {
			JTextField tf = (JTextField) e.getSource();
			tf.setBackground(Color.WHITE);
			if (!SwingUtils.isNumber(tf.getText())) {
				tf.setBackground(Color.RED);
				return;
			}
			owner.applyTextValue();
		}
	}

	public void keyTyped(KeyEvent e) {
		int keyCode = e.getKeyCode();
		// Enter is handled in keyReleased, so it does not recolour the field here.
		if (keyCode == 10) return;
		JTextField tf = (JTextField) e.getSource();
		tf.setBackground(Color.YELLOW);
		if (!SwingUtils.isNumber(tf.getText())) tf.setBackground(Color.RED);

	}

}
