import java.awt.event.MouseAdapter;

import javax.swing.JComponent;
import javax.swing.RootPaneContainer;

public class GlassPaneBlocker implements CursorTypes {
	private static final MouseAdapter blockingListener = new NoopMouseListener();

	/**
	 * Shows the glass pane of the component's top-level window with a wait cursor,
	 * swallowing mouse input.
	 */
	public static void showBlocker(JComponent component) {
		RootPaneContainer root = (RootPaneContainer) component.getTopLevelAncestor();
		root.getGlassPane().setCursor(waitCursor);
		root.getGlassPane().addMouseListener(blockingListener);
		root.getGlassPane().setVisible(true);
	}

	/**
	 * Hides the glass pane again and restores the default cursor.
	 */
	public static void hideBlocker(JComponent component) {
		RootPaneContainer root = (RootPaneContainer) component.getTopLevelAncestor();
		root.getGlassPane().setCursor(defaultCursor);
		root.getGlassPane().removeMouseListener(blockingListener);
		root.getGlassPane().setVisible(false);
	}
}
