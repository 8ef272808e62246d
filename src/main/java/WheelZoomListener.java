/*
 * Turns mouse wheel motion into one of two scroll commands sent to ChartPanel2.scrollRange.
 */
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class WheelZoomListener implements MouseWheelListener {
    final ChartPanel2 handler;
    private static final String[] STRINGS;

    // Decodes the two scroll commands
    static {
        // Uses the same segment scheme as other tables of this kind, with key 120 and a first
        // segment length of 2.
        String[] decoded = new String[2];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        int[] mask = { 111, 93, 93, 18, 69, 84, 126 };
        String packed = "";
        int partLength = 2;
        int pos = -1;
        while (packed.length() > 0) {
            pos++;
            char[] chars = packed.substring(pos, pos + partLength).toCharArray();
            int k = 0;
            do {
                chars[k] = (char) (chars[k] ^ (120 ^ mask[k % 7]));
                k++;
            } while (k < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += partLength;
            if (pos >= packed.length()) {
                break;
            }
            partLength = packed.charAt(pos);
        }
        STRINGS = decoded;
    }

    WheelZoomListener(ChartPanel2 handler) {
        this.handler = handler;
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent e) {
        // Only a rotation of exactly -1 sends the first command; every other value, including 0,
        // -2 or any positive step, sends the second.
        if (e.getWheelRotation() == -1) {
            handler.scrollRange(STRINGS[0]);
        } else {
            handler.scrollRange(STRINGS[1]);
        }
    }
}
