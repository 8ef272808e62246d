/*
 * Toolbar action that sends a fixed command string, computed once at class load, to the owner's
 * updateIcons method.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CommandTwoAction extends AbstractAction {
    final ProfileToolbar owner;
    private static final String command;

    static {
        // Each character is XORed with the constant combined with the key for its position modulo
        // 7; position 7 wraps back to the case 0 key, and the result is interned.
        char[] data = "".toCharArray();
        int pos = 0;
        while (pos < data.length) {
            data[pos] ^= 38 ^ switch (pos % 7) {
                case 0 -> 17;
                case 1 -> 58;
                case 2 -> 1;
                case 3 -> 41;
                case 4 -> 55;
                case 5 -> 12;
                default -> 74;
            };
            pos += 1;
        }
        command = new String(data).intern();
    }

    CommandTwoAction(ProfileToolbar owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.updateIcons(command);
    }
}
