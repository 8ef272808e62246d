/*
 * Fills a left-aligned flow of buttons from a fixed array of twenty-five actions, then appends a
 * ModeButtonPanel built on the frame's main panel. The first five actions receive this hub and the
 * other twenty receive the frame. The remaining methods act on the frame: refresh only updates its
 * status bar, runPrimary resets the main panel's view, and the other two run methods each flip one
 * flag in Globals.settings before asking the options panel's tool bar to update its right buttons.
 */
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

//ActionHub.java: the main window's toolbar; its buttons hand their jobs to the frame and its menu bar.
public class ActionHub extends JPanel
{
	MainFrame				context;
	ModeButtonPanel			toolGroup;
	Action[]				actions;

	public ActionHub(MainFrame context)
	{
		this.context = context;
		// The array's order is the buttons' left-to-right order.
		actions = new Action[] {
			new OpenProjectAction(this), new SaveProjectAction(this), new CloseProjectAction(this),
			new RefreshAction(this), new ExitAction(this),
			new DeferredDialogAction1(context), new DeferredDialogAction2(context), new DeferredDialogAction3(context),
			new DeferredDialogAction4(context), new DeferredDialogAction5(context), new DeferredDialogAction6(context),
			new DeferredDialogAction7(context), new DeferredDialogAction8(context), new DeferredDialogAction9(context),
			new DeferredDialogAction10(context), new DeferredDialogAction11(context), new DeferredDialogAction12(context),
			new DeferredDialogAction13(context), new DeferredDialogAction14(context), new DeferredDialogAction15(context),
			new DeferredDialogAction16(context), new DeferredDialogAction17(context), new DeferredDialogAction18(context),
			new DeferredDialogAction19(context), new DeferredDialogAction20(context) };
		setLayout(new FlowLayout(FlowLayout.LEFT, 2, 1));
		setBackground(Theme.toolbarBackground);
		for(int i = 0; i < actions.length; i++)
		{
			JButton button = new JButton(actions[i]);
			// Every button gets the same placeholder icon, overriding any icon the action
			// supplies.
			button.setIcon(Icons.placeholderIcon);
			// Unfocusable, so clicking a button leaves keyboard focus where it was.
			button.setFocusable(false);
			button.setMargin(new Insets(0, 0, 0, 0));
			add(button);
		}
		// Needs context.mainPanel to be set already, and is added after the loop so it sits to the
		// right of the action buttons.
		toolGroup = new ModeButtonPanel(context.mainPanel);
		add(toolGroup);
	}

	//bring the toolbar's frame up to date.
	public void refresh()
	{
		context.updateStatusBar();
	}

	//the options bar's commands: the first resets the view, the other two switch the bar's two toggles.
	public void runPrimary()
	{
		context.mainPanel.resetView();
	}

	public void runSecondary()
	{
		// Each call inverts the flag, so two calls in a row restore it.
		Globals.settings.seventhToggleOn = !Globals.settings.seventhToggleOn;
		context.mainPanel.optionsPanel.toolBar.updateRightButtons();
	}

	public void runTertiary()
	{
		Globals.settings.eighthToggleOn = !Globals.settings.eighthToggleOn;
		context.mainPanel.optionsPanel.toolBar.updateRightButtons();
	}
}
