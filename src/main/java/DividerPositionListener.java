/*
 * Keeps Globals.levelConfig.height in step with a SessionPanel's split pane. On each property
 * change whose name equals dividerProperty, it reads the split pane's current divider location,
 * stores it as the height, and then asks the owner's context to refresh the status bar. Events for
 * any other property are ignored.
 */
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class DividerPositionListener implements PropertyChangeListener {

    final SessionPanel owner;

    DividerPositionListener(SessionPanel owner) {
        this.owner = owner;
        return;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        String name = event.getPropertyName();
        if (!name.equals(dividerProperty)) {
            return;
        }

        Globals.levelConfig.height = owner.splitPane.getDividerLocation();
        owner.context.updateStatusBar();
        return;
    }

    /**
     * Built once at class load by the static block below and matched with equals, so only its
     * characters matter.
     */
    private static final String dividerProperty;

    static {
        // undoes the character-wise xor masking of the property name
        char[] chars = "".toCharArray();
        int length = chars.length;
        int i = 0;

        while (i < length) {
            int key;

            // Each char is xored with 13 ^ key, and key cycles through seven values by index mod
            // 7; index 8, for example, uses key 5 because 8 % 7 = 1.
            switch (i % 7) {

                case 0: {
                    key = 61;
                }
                break;

                case 1: {
                    key = 5;
                }
                break;

                case 2: {
                    key = 116;
                }
                break;

                case 3: {
                    key = 97;
                }
                break;

                case 4: {
                    key = 100;
                }
                break;

                case 5: {
                    key = 123;
                }
                break;

                default: {
                    key = 89;
                }
                break;
            }

            chars[i] = (char) (chars[i] ^ (13 ^ key));
            i++;
        }

        dividerProperty = new String(chars).intern();
    }
}
