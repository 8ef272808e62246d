/*
 * Turns mouse-wheel motion on a GraphPanel2 into zoom steps through GraphPanel2.zoomRangeOf,
 * naming each step with one of the two actionNames entries built at class load.
 */
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class WheelScrollListener implements MouseWheelListener {

    final GraphPanel2 owner;

    WheelScrollListener(GraphPanel2 owner) {
        this.owner = owner;
        return;
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent event) {
        int phase = LevelConfig.getPhase();

        // Only a rotation of exactly -1, one notch away from the user, takes actionNames[0]; any
        // other value, including +1 or a two-notch -2, takes actionNames[1]. With a nonzero phase
        // the -1 case falls through, so that event applies both steps.
        if (event.getWheelRotation() == -1) {
            GraphPanel2.zoomRangeOf(owner, actionNames[0]);
            if (phase == 0) {
                return;
            }
        }

        GraphPanel2.zoomRangeOf(owner, actionNames[1]);
        return;
    }

    private static final String[] actionNames;

    static {
        // splits the packed text into length-prefixed segments and undoes their xor masking
        String[] decoded = new String[2];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // The first segment has a fixed length of 2; each later segment's length comes from the
        // char that precedes it.
        int segmentLength = 2;
        int start = -1;

        while (packedLength > 0) {
            start++;
            char[] chars = packed.substring(start, start + segmentLength).toCharArray();
            int i = 0;

            do {
                int key;

                switch (i % 7) {

                    case 0: {
                        key = 13;
                    }
                    break;

                    case 1: {
                        key = 116;
                    }
                    break;

                    case 2: {
                        key = 12;
                    }
                    break;

                    case 3: {
                        key = 80;
                    }
                    break;

                    case 4: {
                        key = 112;
                    }
                    break;

                    case 5: {
                        key = 4;
                    }
                    break;

                    default: {
                        key = 83;
                    }
                    break;
                }

                // Each char is xored with 19 ^ key, with key cycling by index mod 7, so index 7
                // reuses key 13.
                chars[i] = (char) (chars[i] ^ (19 ^ key));
                i++;
            } while (i < chars.length);

            decoded[count++] = new String(chars).intern();

            start += segmentLength;
            if (start >= packedLength) {
                break;
            }
            segmentLength = packed.charAt(start);
        }

        actionNames = decoded;
    }
}
