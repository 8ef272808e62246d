/*
 * Action that passes a fixed COMMAND string, built once when the class loads, to the applyState
 * method of its ControlPanel owner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ProcessCommandAction3 extends AbstractAction {
	final ControlPanel owner;

	ProcessCommandAction3(ControlPanel owner) {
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
				key = 56;
				break;
			case 1:
				key = 119;
				break;
			case 2:
				key = 72;
				break;
			case 3:
				key = 126;
				break;
			case 4:
				key = 120;
				break;
			case 5:
				key = 91;
				break;
			default:
				key = 53;
				break;
			}
			// Each char is XORed with 41 combined with a key picked by index modulo 7; for
			// example, index 8 selects key 119, giving mask 41^119 = 94.
			chars[i] = (char) (chars[i] ^ (41 ^ key));
			i++;
		}
		// Interning lets equal strings share a single instance.
		COMMAND = new String(chars).intern();
	}

	public void actionPerformed(ActionEvent e) {
		owner.applyState(COMMAND);
	}

}
