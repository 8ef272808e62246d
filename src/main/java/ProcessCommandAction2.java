/*
 * Action that passes a fixed COMMAND string, built once when the class loads, to the stepValue
 * method of its ColorValuePanel owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ProcessCommandAction2 extends AbstractAction {
	final ColorValuePanel owner;

	ProcessCommandAction2(ColorValuePanel owner) {
		this.owner = owner;
	}

	private static final String COMMAND;

	// decodes the obfuscated command string
	static {
		char[] chars = "".toCharArray();
		int i = 0;
		while (i < chars.length) {
			int key;
			switch (i % 7) {
			case 0:
				key = 93;
				break;
			case 1:
				key = 78;
				break;
			case 2:
				key = 88;
				break;
			case 3:
				key = 1;
				break;
			case 4:
				key = 99;
				break;
			case 5:
				key = 63;
				break;
			default:
				key = 44;
				break;
			}
			// Each char is XORed with 15 combined with a key picked by index modulo 7; for
			// example, index 8 selects key 78, giving mask 15^78 = 65.
			chars[i] = (char) (chars[i] ^ (15 ^ key));
			i++;
		}
		// Interning lets equal strings share a single instance.
		COMMAND = new String(chars).intern();
	}

	public void actionPerformed(ActionEvent e) {
		owner.stepValue(COMMAND);
	}

}
