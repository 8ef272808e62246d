/*
 * Turns mouse wheel events into zoom steps on the GraphPanel it was built with. A rotation of
 * exactly -1 calls zoomStep with the first entry of strings. It stops there when
 * PipeConfig.getFlags() returns non-null, and otherwise also makes the second call. Any other
 * rotation, including -2, makes only the call with the second entry.
 */
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Forwards mouse wheel rotation to the owning GraphPanel as a zoom step.
 */
class WheelHandler implements MouseWheelListener {
    /**
     * Set once in the constructor and passed to every zoom call.
     */
    final GraphPanel owner;
    private static final String[] strings;

    // decodes the packed string table
    static {
        // Fills two slots by XORing each chunk with 26 combined with a mask that repeats every
        // seven positions.
        String[] decoded = new String[2];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 2;
        int position = -1;
        while (packedLength > 0) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 52;
                        break;
                    case 1:
                        mask = 38;
                        break;
                    case 2:
                        mask = 75;
                        break;
                    case 3:
                        mask = 64;
                        break;
                    case 4:
                        mask = 104;
                        break;
                    case 5:
                        mask = 85;
                        break;
                    default:
                        mask = 103;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (26 ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position >= packedLength) {
                break;
            }
            // Each later chunk's length is read from the character after the previous chunk.
            chunkLength = packed.charAt(position);
        }
        strings = decoded;
    }

    WheelHandler(GraphPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent event) {
        // Only the null check of this result is used.
        int[] flags = PipeConfig.getFlags();
        if (event.getWheelRotation() == -1) {
            // wheel up
            GraphPanel.zoomStep(owner, strings[0]);
            // Skips the second zoom call only when flags is non-null.
            if (flags != null) return;
        }
        // wheel down
        GraphPanel.zoomStep(owner, strings[1]);
    }
}
