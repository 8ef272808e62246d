/*
 * Toolbar action that sends a fixed command string, made once when the class loads, to the panel's
 * static updateIcons trigger.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SendKeyTwoAction extends AbstractAction {
    final ToolbarPanel owner;
    private static final String command;

    static {
        // Each character is XORed with the constant combined with the key for its position modulo
        // 7; position 13 falls to the default key since 13 % 7 = 6, and the result is interned.
        char[] data = "".toCharArray();
        int pos = 0;
        while (pos < data.length) {
            data[pos] ^= 45 ^ switch (pos % 7) {
                case 0 -> 48;
                case 1 -> 108;
                case 2 -> 109;
                case 3 -> 51;
                case 4 -> 58;
                case 5 -> 76;
                default -> 22;
            };
            pos += 1;
        }
        command = new String(data).intern();
    }

    SendKeyTwoAction(ToolbarPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ToolbarPanel.triggerUpdateIcons(owner, command);
    }
}
