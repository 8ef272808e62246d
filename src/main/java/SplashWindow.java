import java.awt.Frame;

import javax.swing.JWindow;
import javax.swing.Timer;

//SplashWindow.java: the window shown while the main window is built, closed at the latest after the given time.
public class SplashWindow extends JWindow
{
	public SplashWindow(Frame owner, int delay)
	{
		super(owner);
		setSize(400, 300);
		setLocationRelativeTo(null);
		setVisible(true);
		Timer timer = new Timer(delay, e -> dispose());
		timer.setRepeats(false);
		timer.start();
	}
}
