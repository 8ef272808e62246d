/*
 * A mouse listener that keeps MouseAdapter's empty handlers, so it ignores every event.
 */
import java.awt.event.MouseAdapter;

class NoopMouseListener extends MouseAdapter {
}
