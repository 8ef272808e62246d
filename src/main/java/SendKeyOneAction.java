/*
 * Toolbar action that passes a fixed command string, built once at class load, to the panel's
 * static updateIcons trigger.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SendKeyOneAction extends AbstractAction {
    final ToolbarPanel owner;
    private static final String command;

    static {
        // Each character is XORed with the constant combined with one of seven keys chosen by
        // position modulo 7; position 10 uses the case 3 key since 10 % 7 = 3, and the result is
        // interned.
        char[] data = "".toCharArray();
        int pos = 0;
        while (pos < data.length) {
            data[pos] ^= 15 ^ switch (pos % 7) {
                case 0 -> 14;
                case 1 -> 103;
                case 2 -> 4;
                case 3 -> 45;
                case 4 -> 1;
                case 5 -> 34;
                default -> 91;
            };
            pos += 1;
        }
        command = new String(data).intern();
    }

    SendKeyOneAction(ToolbarPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ToolbarPanel.triggerUpdateIcons(owner, command);
    }
}
