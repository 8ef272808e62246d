/*
 * Toolbar action that forwards a command string, computed once in the static initializer, to the
 * panel's static updateIcons trigger.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SendKeyThreeAction extends AbstractAction {
    final ToolbarPanel owner;
    private static final String command;

    static {
        // The loop XORs every character with the constant combined with the key for its position
        // modulo 7; position 12 uses the case 5 key, and the finished text is interned.
        char[] data = "".toCharArray();
        int pos = 0;
        while (pos < data.length) {
            data[pos] ^= 84 ^ switch (pos % 7) {
                case 0 -> 80;
                case 1 -> 17;
                case 2 -> 6;
                case 3 -> 58;
                case 4 -> 54;
                case 5 -> 59;
                default -> 67;
            };
            pos += 1;
        }
        command = new String(data).intern();
    }

    SendKeyThreeAction(ToolbarPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ToolbarPanel.triggerUpdateIcons(owner, command);
    }
}
