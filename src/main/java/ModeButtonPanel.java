/*
 * Builds a toolbar row of icon-only buttons, each driven by an Action constructed with this panel,
 * and keeps their icons in step with a mode string and two latch flags. setMode stores the mode,
 * picks an icon set by comparing it with entries of the labels table, and then calls
 * applyModeActions. applyModeActions releases any lock or pause on the owner's chart views and
 * session top panel that the current mode does not hold, runs one-shot view commands, and latches
 * or unlatches the lock and pause states. refreshToggle and toggleMode keep the toggle button's
 * icon and tooltip matched to a global configuration flag, and each toggle refresh also re-runs
 * setMode.
 */
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

public class ModeButtonPanel extends JPanel
{
	/**
	 * Panel whose chart views, options panel and session panel the mode logic locks, pauses and
	 * commands; it is set in the constructor and dereferenced on every applyModeActions call.
	 */
	public ChartPanel5 owner;
	/**
	 * Current mode, always compared with equals against label entries; the one-shot commands in
	 * applyModeActions put it back to this same entry after they run.
	 */
	String mode = labels[16];
	/**
	 * Set while the left button holds the chart views locked; applyModeActions locks when it is
	 * clear and unlocks when it is already set.
	 */
	boolean leftLatched = false;
	/**
	 * Set while the mode button holds the views paused; latching either side clears the other
	 * flag.
	 */
	boolean rightLatched = false;
	/**
	 * Each Action is built with a reference to this panel.
	 */
	Action resetAction = new ResetAction5(this);
	JButton resetButton = new JButton(resetAction);
	Action modeAction = new ModeAction2(this);
	JButton modeButton = new JButton(modeAction);
	Action leftAction = new LeftAction(this);
	JButton leftButton = new JButton(leftAction);
	Action rightAction = new RightAction(this);
	JButton rightButton = new JButton(rightAction);
	Action skipAction = new SkipAction(this);
	JButton skipButton = new JButton(skipAction);
	Action endAction = new EndAction(this);
	JButton endButton = new JButton(endAction);
	JButton spacerButton = new JButton();
	Action toggleAction = new ToggleAction2(this);
	JButton toggleButton = new JButton(toggleAction);
	
	/**
	 * Strings used as tooltips and mode names, filled once by the static block below; every index
	 * used in this class must stay below the table length of 20.
	 */
	private static final java.lang.String[] labels;
	
	static 
	{
		// Two tables of length-prefixed chunks, each XOR-ed with its own key and a 7-step pattern
		String[] decoded = new String[20];
		java.util.Arrays.fill(decoded, "");
		int count = 0;
		String data = "";
		int chunkLen = "".length();
		int charsPerChunk = 4;
		// Starts at -1 because each pass pre-increments pos before reading a chunk.
		int pos = -1;
		int key = 97;
		boolean secondTable = false;
		
		// The first chunk's length comes from charsPerChunk; every later chunk is preceded in the
		// data by one character holding its length.
		while(chunkLen > 0)
		{
			pos++;
			char[] chars = data.substring(pos, pos + charsPerChunk).toCharArray();
			int i = 0;
			
			do
			{
				// The seven-entry pattern repeats by character position within the chunk and is
				// combined with the current table's key.
				int cryptoKey = i % 7;
				int cryptoVal;
				
				switch(cryptoKey)
				{
					case 0:
						cryptoVal = 16;
						break;
						
					case 1:
						cryptoVal = 16;
						break;
						
					case 2:
						cryptoVal = 104;
						break;
						
					case 3:
						cryptoVal = 42;
						break;
						
					case 4:
						cryptoVal = 22;
						break;
						
					case 5:
						cryptoVal = 32;
						break;
						
					default:
						cryptoVal = 69;
				}
				
				// XOR with the same value is its own inverse, so this one step both produces and
				// reverses the encoding.
				chars[i] = (char)(chars[i] ^ (key ^ cryptoVal));
				i++;
			}
			while(i < chars.length);
			
			String newStr = new String(chars);
			decoded[count++] = newStr.intern();
			
			// Trace with charsPerChunk 4: the first chunk is characters 0 to 3, pos becomes 4, the
			// character at 4 gives the next length, and the pos++ at the loop top makes the next
			// chunk start at 5.
			if((pos += charsPerChunk) < chunkLen)
			{
				charsPerChunk = data.charAt(pos);
				continue;
			}
			
			// When the second table is used up the loop ends; after the first, the state is reset
			// for the second table with its own first chunk length and key.
			if(secondTable)
				break;
			
			data = "";
			chunkLen = "".length();
			charsPerChunk = 9;
			pos = -1;
			key = 78;
			secondTable = true;
		}
		
		labels = decoded;
	}
	
	/**
	 * Layout failures are printed rather than thrown, so construction still returns the panel.
	 */
	public ModeButtonPanel(ChartPanel5 owner)
	{
		this.owner = owner;
		
		try
		{
			buildLayout();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Lays the buttons out in a left-aligned flow with a 2-pixel horizontal gap and a 1-pixel
	 * vertical gap, and adds six of them.
	 */
	private void buildLayout() throws Exception
	{
		FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
		setLayout(layout);
		setUI(new ToolbarUI(0xa0));
		setBackground(Theme.panelBackground);
		layout.setHgap(2);
		layout.setVgap(1);
		// The tooltip manager is shared, so this switches tooltips to heavyweight popups for every
		// component, not just this panel.
		ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
		resetButton.setBorder(null);
		resetButton.setIcon(Icons.resetIdleIcon);
		resetButton.setRolloverIcon(Icons.resetIdleIcon);
		resetButton.setPressedIcon(Icons.resetIdleIcon);
		resetButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		resetButton.setToolTipText(labels[5]);
		// Buttons are unfocusable so that clicking them leaves keyboard focus where it was.
		resetButton.setFocusable(false);
		resetButton.setContentAreaFilled(false);
		modeButton.setBorder(null);
		modeButton.setIcon(Icons.modeIcon);
		modeButton.setRolloverIcon(Icons.modeRolloverIcon);
		modeButton.setPressedIcon(Icons.modePressedIcon);
		modeButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		modeButton.setToolTipText(labels[10]);
		modeButton.setFocusable(false);
		modeButton.setContentAreaFilled(false);
		leftButton.setBorder(null);
		leftButton.setIcon(Icons.leftIcon);
		leftButton.setRolloverIcon(Icons.leftRolloverIcon);
		leftButton.setPressedIcon(Icons.leftPressedIcon);
		leftButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		leftButton.setToolTipText(labels[1]);
		leftButton.setFocusable(false);
		leftButton.setContentAreaFilled(false);
		rightButton.setBorder(null);
		rightButton.setIcon(Icons.rightIcon);
		rightButton.setRolloverIcon(Icons.rightRolloverIcon);
		rightButton.setPressedIcon(Icons.rightPressedIcon);
		rightButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		rightButton.setToolTipText(labels[17]);
		rightButton.setFocusable(false);
		rightButton.setContentAreaFilled(false);
		skipButton.setBorder(null);
		skipButton.setIcon(Icons.skipIcon);
		skipButton.setRolloverIcon(Icons.skipRolloverIcon);
		skipButton.setPressedIcon(Icons.skipPressedIcon);
		skipButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		skipButton.setToolTipText(labels[6]);
		skipButton.setFocusable(false);
		skipButton.setContentAreaFilled(false);
		endButton.setBorder(null);
		endButton.setIcon(Icons.endIcon);
		endButton.setRolloverIcon(Icons.endRolloverIcon);
		endButton.setPressedIcon(Icons.endPressedIcon);
		endButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		endButton.setToolTipText(labels[7]);
		endButton.setFocusable(false);
		endButton.setContentAreaFilled(false);
		spacerButton.setBorder(null);
		spacerButton.setIcon(Icons.spacerIcon);
		spacerButton.setFocusable(false);
		spacerButton.setContentAreaFilled(false);
		toggleButton.setIcon(Icons.toggleIcon);
		toggleButton.setRolloverIcon(Icons.toggleRolloverIcon);
		toggleButton.setPressedIcon(Icons.togglePressedIcon);
		toggleButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		toggleButton.setToolTipText(labels[19]);
		toggleButton.setFocusable(false);
		toggleButton.setContentAreaFilled(false);
		// The order of these add calls sets the left-to-right order in the flow layout.
		add(resetButton, null);
		add(leftButton, null);
		add(rightButton, null);
		add(skipButton, null);
		add(endButton, null);
		add(modeButton, null);
	}
	
	/**
	 * The toggle shows its pressed look only when the configuration flag and the state flag are
	 * both set; the flag alone gets the pressed icon, which the next check then replaces with the
	 * normal one.
	 */
	public void refreshToggle()
	{
		boolean rc = ChartPanel5.getStateFlag() != 0;
		
		if(Globals.pipeConfig.fileExtension)
		{
			toggleButton.setIcon(Icons.togglePressedIcon);
			toggleButton.setRolloverIcon(Icons.togglePressedIcon);
			toggleButton.setToolTipText(labels[9]);
			
			if(!rc)
			{
				toggleButton.setIcon(Icons.toggleIcon);
				toggleButton.setRolloverIcon(Icons.toggleRolloverIcon);
				toggleButton.setToolTipText(labels[4]);
			}
		}
		else
		{
			toggleButton.setIcon(Icons.toggleIcon);
			toggleButton.setRolloverIcon(Icons.toggleRolloverIcon);
			toggleButton.setToolTipText(labels[4]);
		}
		
		// Forcing setMode here means every toggle refresh also redoes the button icons and runs
		// applyModeActions.
		setMode(labels[0]);
	}
	
	/**
	 * With the state flag set, the first matching block applies its icons, runs applyModeActions
	 * and returns; with it clear, execution continues past a matching block to the default icon
	 * set at the end, which also clears both latches.
	 */
	public void setMode(String newMode)
	{
		boolean rc = ChartPanel5.getStateFlag() != 0;
		mode = newMode;
		
		if(newMode.equals(labels[2]))
		{
			endButton.setIcon(Icons.endIcon);
			endButton.setRolloverIcon(Icons.endRolloverIcon);
			leftButton.setIcon(Icons.leftIcon);
			leftButton.setRolloverIcon(Icons.leftRolloverIcon);
			// In this set only the mode button differs from normal, using its pressed icon for
			// rollover too so it stays looking held.
			modeButton.setIcon(Icons.modePressedIcon);
			modeButton.setRolloverIcon(Icons.modePressedIcon);
			resetButton.setIcon(Icons.resetIcon);
			resetButton.setRolloverIcon(Icons.resetRolloverIcon);
			rightButton.setIcon(Icons.rightIcon);
			rightButton.setRolloverIcon(Icons.rightRolloverIcon);
			skipButton.setIcon(Icons.skipIcon);
			skipButton.setRolloverIcon(Icons.skipRolloverIcon);
			
			if(rc)
			{
				applyModeActions();
				return;
			}
		}
		
		if(newMode.equals(labels[15]))
		{
			endButton.setIcon(Icons.endIcon);
			endButton.setRolloverIcon(Icons.endRolloverIcon);
			// In this set only the left button shows pressed, and the reset button shows its
			// active icons.
			leftButton.setIcon(Icons.leftPressedIcon);
			leftButton.setRolloverIcon(Icons.leftPressedIcon);
			modeButton.setIcon(Icons.modeIcon);
			modeButton.setRolloverIcon(Icons.modeRolloverIcon);
			resetButton.setIcon(Icons.resetIcon);
			resetButton.setRolloverIcon(Icons.resetRolloverIcon);
			rightButton.setIcon(Icons.rightIcon);
			rightButton.setRolloverIcon(Icons.rightRolloverIcon);
			skipButton.setIcon(Icons.skipIcon);
			skipButton.setRolloverIcon(Icons.skipRolloverIcon);
			
			if(rc)
			{
				applyModeActions();
				return;
			}
		}
		
		// Same icons as the default set except the reset button, which keeps its active icons
		// instead of the idle one.
		if(newMode.equals(labels[18]))
		{
			endButton.setIcon(Icons.endIcon);
			endButton.setRolloverIcon(Icons.endRolloverIcon);
			leftButton.setIcon(Icons.leftIcon);
			leftButton.setRolloverIcon(Icons.leftRolloverIcon);
			modeButton.setIcon(Icons.modeIcon);
			modeButton.setRolloverIcon(Icons.modeRolloverIcon);
			resetButton.setIcon(Icons.resetIcon);
			resetButton.setRolloverIcon(Icons.resetRolloverIcon);
			rightButton.setIcon(Icons.rightIcon);
			rightButton.setRolloverIcon(Icons.rightRolloverIcon);
			skipButton.setIcon(Icons.skipIcon);
			skipButton.setRolloverIcon(Icons.skipRolloverIcon);
			
			if(rc)
			{
				applyModeActions();
				return;
			}
		}
		
		if(newMode.equals(labels[13]))
		{
			endButton.setIcon(Icons.endIcon);
			endButton.setRolloverIcon(Icons.endRolloverIcon);
			leftButton.setIcon(Icons.leftIcon);
			leftButton.setRolloverIcon(Icons.leftRolloverIcon);
			modeButton.setIcon(Icons.modeIcon);
			modeButton.setRolloverIcon(Icons.modeRolloverIcon);
			resetButton.setIcon(Icons.resetIcon);
			resetButton.setRolloverIcon(Icons.resetRolloverIcon);
			rightButton.setIcon(Icons.rightIcon);
			rightButton.setRolloverIcon(Icons.rightRolloverIcon);
			skipButton.setIcon(Icons.skipIcon);
			skipButton.setRolloverIcon(Icons.skipRolloverIcon);
			
			if(rc)
			{
				applyModeActions();
				return;
			}
		}
		
		// Default set: every button gets its normal icons and the reset button its idle one; both
		// latches drop, so the next latching mode starts from an unlatched press.
		endButton.setIcon(Icons.endIcon);
		endButton.setRolloverIcon(Icons.endRolloverIcon);
		leftButton.setIcon(Icons.leftIcon);
		leftButton.setRolloverIcon(Icons.leftRolloverIcon);
		modeButton.setIcon(Icons.modeIcon);
		modeButton.setRolloverIcon(Icons.modeRolloverIcon);
		resetButton.setIcon(Icons.resetIdleIcon);
		resetButton.setRolloverIcon(Icons.resetIdleIcon);
		rightButton.setIcon(Icons.rightIcon);
		rightButton.setRolloverIcon(Icons.rightRolloverIcon);
		skipButton.setIcon(Icons.skipIcon);
		skipButton.setRolloverIcon(Icons.skipRolloverIcon);
		leftLatched = false;
		rightLatched = false;
		applyModeActions();
	}
	
	/**
	 * Release runs first, so views never keep a lock or pause that the current mode does not own;
	 * the mode-specific work follows inside the labeled block.
	 */
	private void applyModeActions()
	{
		boolean rc = ChartPanel5.getStateFlag() != 0;
		
		// Any mode other than the lock mode ends the lock when any lock field is set, releasing
		// the views, image tracking and the lower drag together.
		if((!mode.equals(labels[14])) && ((owner.chartPanel.xView.locked) || (owner.chartPanel.xView.locked) || (owner.sessionPanel.topPanel.lowerLocked)))
		{
			owner.chartPanel.xView.unlock();
			owner.chartPanel.yView.unlock();
			owner.optionsPanel.imagePanel.tracking = false;
			owner.sessionPanel.topPanel.endLowerDrag();
		}
		
		// Likewise, any mode other than the pause mode resumes paused views and ends selection and
		// the upper drag.
		if((!mode.equals(labels[11])) && ((owner.chartPanel.xView.paused) || (owner.chartPanel.xView.paused) || (owner.sessionPanel.topPanel.upperLocked)))
		{
			owner.chartPanel.xView.resume();
			owner.chartPanel.yView.resume();
			owner.optionsPanel.imagePanel.selecting = false;
			owner.sessionPanel.topPanel.endUpperDrag();
		}
		
		// With the state flag set, a handled mode breaks straight to validate; with it clear, the
		// checks for the following modes still run.
		actions:
		{
			if(mode.equals(labels[12]))
			{
				// One-shot commands reset mode to the idle entry after running, so a later
				// applyModeActions call does not repeat them.
				owner.resetView();
				mode = labels[16];
				
				if(rc)
					break actions;
			}
			
			if(mode.equals(labels[3]))
			{
				owner.zoomIn();
				mode = labels[16];
				
				if(rc)
					break actions;
			}
			
			if(mode.equals(labels[8]))
			{
				owner.zoomOut();
				mode = labels[16];
				
				if(rc)
					break actions;
			}
			
			if(mode.equals(labels[14]))
			{
				resetButton.setIcon(Icons.resetIcon);
				resetButton.setRolloverIcon(Icons.resetRolloverIcon);
				resetButton.setPressedIcon(Icons.resetIdleIcon);
				
				// A first call in this mode locks and latches; a call with the latch already set
				// skips to the unlock below, so repeated presses alternate lock and unlock.
				if(!leftLatched)
				{
					leftButton.setIcon(Icons.leftPressedIcon);
					leftButton.setRolloverIcon(Icons.leftPressedIcon);
					leftLatched = true;
					rightLatched = false;
					owner.chartPanel.xView.lock();
					owner.chartPanel.yView.lock();
					owner.optionsPanel.imagePanel.tracking = true;
					owner.sessionPanel.topPanel.beginLowerDrag();
					
					if(rc)
						break actions;
				}
				
				// The fields are cleared directly rather than through unlock(), and resetLeftState
				// then restores the icons and repaints.
				owner.chartPanel.xView.locked = false;
				owner.chartPanel.yView.locked = false;
				owner.optionsPanel.imagePanel.tracking = false;
				owner.sessionPanel.topPanel.lowerLocked = false;
				resetLeftState();
				
				if(rc)
					break actions;
			}
			
			if(mode.equals(labels[11]))
			{
				resetButton.setIcon(Icons.resetIcon);
				resetButton.setRolloverIcon(Icons.resetRolloverIcon);
				resetButton.setPressedIcon(Icons.resetIdleIcon);
				
				// Same alternation as the left latch, but it pauses the views, shows the mode
				// button as pressed and starts selection and the upper drag.
				if(!rightLatched)
				{
					modeButton.setIcon(Icons.modePressedIcon);
					modeButton.setRolloverIcon(Icons.modePressedIcon);
					rightLatched = true;
					leftLatched = false;
					owner.chartPanel.xView.pause();
					owner.chartPanel.yView.pause();
					owner.optionsPanel.imagePanel.selecting = true;
					owner.sessionPanel.topPanel.beginUpperDrag();
					
					if(rc)
						break actions;
				}
				
				owner.chartPanel.xView.paused = false;
				owner.chartPanel.yView.paused = false;
				owner.optionsPanel.imagePanel.selecting = false;
				owner.sessionPanel.topPanel.upperLocked = false;
				resetRightState();
			}
		}
		
		// Revalidates the panel after the icon changes.
		validate();
	}
	
	/**
	 * Clears the left latch: restores the left and reset icons, clears the lock fields on both
	 * views and the session top panel, and repaints all three.
	 */
	public void resetLeftState()
	{
		leftButton.setIcon(Icons.leftIcon);
		leftButton.setRolloverIcon(Icons.leftRolloverIcon);
		resetButton.setIcon(Icons.resetIdleIcon);
		resetButton.setRolloverIcon(Icons.resetIdleIcon);
		resetButton.setPressedIcon(Icons.resetIdleIcon);
		leftLatched = false;
		owner.chartPanel.xView.locked = false;
		owner.chartPanel.yView.locked = false;
		owner.sessionPanel.topPanel.lowerLocked = false;
		owner.chartPanel.xView.repaint();
		owner.chartPanel.yView.repaint();
		owner.sessionPanel.topPanel.repaint();
	}
	
	/**
	 * Counterpart of resetLeftState for the pause latch, restoring the mode button icon and
	 * clearing the paused fields.
	 */
	public void resetRightState()
	{
		modeButton.setIcon(Icons.modeIcon);
		modeButton.setRolloverIcon(Icons.modeRolloverIcon);
		resetButton.setIcon(Icons.resetIdleIcon);
		resetButton.setRolloverIcon(Icons.resetIdleIcon);
		resetButton.setPressedIcon(Icons.resetIdleIcon);
		rightLatched = false;
		owner.chartPanel.xView.paused = false;
		owner.chartPanel.yView.paused = false;
		owner.sessionPanel.topPanel.upperLocked = false;
		owner.chartPanel.xView.repaint();
		owner.chartPanel.yView.repaint();
		owner.sessionPanel.topPanel.repaint();
	}
	
	/**
	 * Flips the global flag, refreshes the toggle (which also re-runs setMode) and repaints the
	 * owner so it picks up the new setting.
	 */
	private void toggleMode()
	{
		Globals.pipeConfig.fileExtension = !Globals.pipeConfig.fileExtension;
		refreshToggle();
		owner.repaint();
	}
	
	/**
	 * Static entry point that lets code outside the class run the private toggle on a given panel.
	 */
	static void invokeToggle(ModeButtonPanel p)
	{
		p.toggleMode();
	}
}
