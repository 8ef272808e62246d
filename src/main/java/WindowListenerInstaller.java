/*
 * Adds a new ComponentWindowListener wrapping component to window, so repeated calls register
 * another listener each time.
 */
import java.awt.Component;
import java.awt.Window;

public class WindowListenerInstaller {

	public static void installWindowListener(Window window, Component component) {
		window.addWindowListener(new ComponentWindowListener(component));
	}
}
