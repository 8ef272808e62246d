/*
 * Keeps the shared pipe configuration's height in step with the owner's split-pane divider. On
 * each property change whose name matches the decoded property name, it copies the divider
 * location into Globals.pipeConfig.height and refreshes the owner frame's status bar.
 */
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class DividerListener implements PropertyChangeListener
{
    final ChartPanel4 owner;
    private static final String dividerPropertyName;
    
    static 
    {
        // Decodes the name of the watched property
        final char[] charArray = "".toCharArray();
        int index = 0;
        while (index < charArray.length) {
            final int key;
            switch (index % 7) {
                case 0:
                    key = 93;
                    break;
                case 1:
                    key = 76;
                    break;
                case 2:
                    key = 51;
                    break;
                case 3:
                    key = 111;
                    break;
                case 4:
                    key = 112;
                    break;
                case 5:
                    key = 77;
                    break;
                default:
                    key = 64;
                    break;
            }
            // Each character is XORed with 48 combined with a key that cycles every seven
            // positions.
            charArray[index] = (char)(charArray[index] ^ (48 ^ key));
            ++index;
        }
        dividerPropertyName = new String(charArray).intern();
    }
    
    DividerListener(final ChartPanel4 owner) {
        this.owner = owner;
    }
    
    @Override
    public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
        // Events for other property names are ignored.
        if (propertyChangeEvent.getPropertyName().equals(DividerListener.dividerPropertyName)) {
            // The divider's location becomes the stored height, and the status bar is refreshed
            // only after this so that it can reflect the new value.
            Globals.pipeConfig.height = this.owner.splitPane.getDividerLocation();
            this.owner.frame.updateStatusBar();
        }
    }
}
