/*
 * Builds the main window's footer. A status panel fills the centre and a count button sits on the
 * east edge. The setters write text, icons, labels and counts straight into those components.
 */
import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;

//PlaceholderHost.java: the main window's footer: the status panel and the state of the last calculation.
public class PlaceholderHost extends JPanel
{
	MainFrame				frame;
	StatusPanel				statusPanel			= new StatusPanel();
	JButton					countButton			= new JButton(new NoOpAction(this));

	public PlaceholderHost(MainFrame frame)
	{
		this.frame = frame;
		setLayout(new BorderLayout());
		// Keeps the count button from taking keyboard focus when it is clicked.
		countButton.setFocusable(false);
		add(statusPanel, BorderLayout.CENTER);
		add(countButton, BorderLayout.EAST);
	}

	public void setText(String text, Icon icon)
	{
		statusPanel.messageLabel.setText(text);
		statusPanel.messageLabel.setIcon(icon);
	}

	/**
	 * The one-argument form writes to the info label. The two-argument form above writes to the
	 * message label instead.
	 */
	public void setText(String text)
	{
		statusPanel.infoLabel.setText(text);
	}

	public void setLabel(String label)
	{
		statusPanel.sizeLabel.setText(label);
	}

	public void setCount(int count)
	{
		countButton.setText(String.valueOf(count));
	}
}
