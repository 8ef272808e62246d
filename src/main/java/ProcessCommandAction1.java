/*
 * Action that passes a fixed COMMAND string, built once when the class loads, to the stepValue
 * method of its ColorValuePanel owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ProcessCommandAction1 extends AbstractAction {
	final ColorValuePanel owner;

	ProcessCommandAction1(ColorValuePanel owner) {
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
				key = 34;
				break;
			case 1:
				key = 126;
				break;
			case 2:
				key = 69;
				break;
			case 3:
				key = 31;
				break;
			case 4:
				key = 70;
				break;
			case 5:
				key = 80;
				break;
			default:
				key = 36;
				break;
			}
			// Each char is XORed with 51 combined with a key picked by index modulo 7; for
			// example, index 8 selects key 126, giving mask 51^126 = 77.
			chars[i] = (char) (chars[i] ^ (51 ^ key));
			i++;
		}
		// Interning lets equal strings share a single instance.
		COMMAND = new String(chars).intern();
	}

	public void actionPerformed(ActionEvent e) {
		owner.stepValue(COMMAND);
	}

}
