/*
 * Toolbar action that passes one fixed command string, built once when the class loads, to the
 * owner's updateIcons method.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CommandOneAction extends AbstractAction {
    final ProfileToolbar owner;
    private static final String command;

    static {
        // Each character is XORed with the constant combined with one of seven keys chosen by
        // position modulo 7; position 8 takes the case 1 key because 8 % 7 = 1, and the result is
        // interned.
        char[] data = "".toCharArray();
        int pos = 0;
        while (pos < data.length) {
            data[pos] ^= 70 ^ switch (pos % 7) {
                case 0 -> 48;
                case 1 -> 118;
                case 2 -> 26;
                case 3 -> 81;
                case 4 -> 79;
                case 5 -> 7;
                default -> 97;
            };
            pos += 1;
        }
        command = new String(data).intern();
    }

    CommandOneAction(ProfileToolbar owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.updateIcons(command);
    }
}
