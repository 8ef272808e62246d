/*
 * Toolbar action that hands the owner's updateIcons a command string that is built once in the
 * static initializer.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CommandThreeAction extends AbstractAction {
    final ProfileToolbar owner;
    private static final String command;

    static {
        // The loop XORs each character with the constant combined with a key chosen by position
        // modulo 7, so position 9 uses the case 2 key; the resulting text is interned as the
        // command.
        char[] data = "".toCharArray();
        int pos = 0;
        while (pos < data.length) {
            data[pos] ^= 72 ^ switch (pos % 7) {
                case 0 -> 116;
                case 1 -> 108;
                case 2 -> 119;
                case 3 -> 102;
                case 4 -> 37;
                case 5 -> 84;
                default -> 61;
            };
            pos += 1;
        }
        command = new String(data).intern();
    }

    CommandThreeAction(ProfileToolbar owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.updateIcons(command);
    }
}
