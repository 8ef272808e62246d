import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

//MainWindowListener.java: closing the main window exits through the menu bar's exit.
class MainWindowListener extends WindowAdapter
{
	final MainFrame frame;

	MainWindowListener(MainFrame frame)
	{
		this.frame = frame;
	}

	public void windowClosing(WindowEvent e)
	{
		frame.exitApp();
	}
}
