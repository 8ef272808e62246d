import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;
import javax.swing.border.TitledBorder;

public class ControlBarPanel extends JPanel {

	//////// INSTANCE VARIABLES //////////////////////////////
	
	MainFrame context;
	FlowLayout flow = new FlowLayout(FlowLayout.LEFT);
	
	TitledBorder titleBorder;
	int mode = 1;

	public boolean markerActive = false;
	Action stopAction = new TriggerAction(this);
	JButton stopButton = new JButton(stopAction);
	JButton resetButton = new JButton();
	JButton clearButton = new JButton();
	Action followAction = new ResetAction3(this);
	public JButton markerButton = new JButton(followAction);
	JButton helpButton = new JButton();
	public JLabel statusLabel = new JLabel();

	private static final String[] strings;

	static {
		// entries are stored length-prefixed in two blocks, each XOR-masked with its own seed
		int[] mask = {72, 3, 50, 39, 111, 5, 123};
		String[] decoded = new String[12];
		java.util.Arrays.fill(decoded, "");
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		char entryLength = '\u0004';
		int seed = 99;
		boolean lastBlock = false;
		int pos = -1;
		while (packedLength > 0) {
			pos++;
			char[] chars = packed.substring(pos, pos + entryLength).toCharArray();
			int k = 0;
			do {
				chars[k] = (char) (chars[k] ^ (seed ^ mask[k % 7]));
				k++;
			} while (k < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += entryLength;
			if (pos < packedLength) {
				entryLength = packed.charAt(pos);
				continue;
			}
			if (lastBlock)
				break;
			lastBlock = true;
			packed = "";
			packedLength = packed.length();
			entryLength = '\u0003';
			seed = 32;
			pos = -1;
		}
		strings = decoded;
	}

	
	//////// CONSTRUCTOR //////////////////////////////
	
	public ControlBarPanel(MainFrame frame) {
		this.context=frame;
		try {
		  buildControls();
		}
		catch(Exception e) {
		  e.printStackTrace();
		}
  	  }

	private void buildControls() throws Exception {
		this.titleBorder = new TitledBorder("");
		
		this.setLayout(flow);
  		  this.setUI(new ToolbarUI(160));
  		  this.setBackground(Theme.toolbarBackground);
		
  		flow.setHgap(2);
		flow.setVgap(1);

		ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
		
		stopButton.setBorder(null);
   		stopButton.setIcon(Icons.stopIcon);
  		stopButton.setRolloverIcon(Icons.stopRolloverIcon);
  		stopButton.setPressedIcon(Icons.stopPressedIcon);
  		stopButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
  		stopButton.setToolTipText(strings[6]);
  		stopButton.setFocusable(false);
  		stopButton.setContentAreaFilled(false);

		resetButton.setBorder(null);
		resetButton.setIcon(Icons.blankIcon);
		resetButton.setFocusable(false);
		resetButton.setContentAreaFilled(false);

		markerButton.setBorder(null);
   		markerButton.setIcon(Icons.followIcon);
		markerButton.setRolloverIcon(Icons.followRolloverIcon);
		markerButton.setPressedIcon(Icons.followSelectedIcon);
		markerButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
		markerButton.setToolTipText(strings[2]);
		markerButton.setFocusable(false);
		markerButton.setContentAreaFilled(false);

		clearButton.setBorder(null);
   		clearButton.setIcon(Icons.blankIcon);
		clearButton.setFocusable(false);
		clearButton.setContentAreaFilled(false);


  		  this.add(stopButton, null);
  		  this.add(resetButton, null);
  		  this.add(markerButton, null);
  		  this.add(clearButton, null);
  		  this.add(statusLabel, null);
	}

	private void stopCapture() {
		context.stop();
	}


	///// WORKER METHODS ///////////////////////////////////

	public void updateStatusText() { //Control bar
		String s = "";
		if (!Globals.levelConfig.enabled) {
			s = strings[1];
			statusLabel.setText(s);
			return;
		}
		
		try 
		{ 
			String p = SwingUtils.formatDecimal(Globals.levelConfig.stepWidth,0)+strings[9];
			s += strings[11] + p;
		} 
		catch (Exception e) {}
		
		try 
		{ 
			String p = SwingUtils.formatDecimal(Globals.levelConfig.stepHeight,0)+strings[8];
			s += strings[5] + p;
		} 
		catch (Exception e) {}

		try { 
			double ptime = Globals.kernel.step*1000.0;
			String p = SwingUtils.formatDecimal(ptime,1)+strings[10];
			s += strings[3] + p;
		} 
		catch (Exception e) {}

		try { 
			String p = SwingUtils.formatDecimal(Globals.kernel.spread,0)+
				strings[0];
			s += strings[4] + p;
		} 
		catch (Exception e) {}

		try { 
			String p = SwingUtils.formatDecimal(Globals.levelConfig.scale,2);
			s += strings[7] + p;
		} 
		catch (Exception e) {}

		statusLabel.setText(s);
	}

	public void toggleFollow() {
		if (!markerActive) {
	  		markerButton.setIcon(Icons.followSelectedIcon);//selected
	  		markerButton.setRolloverIcon(Icons.followSelectedIcon);
			markerActive = true;
			this.context.mainPanel.saveDividerLocations();
		} else {//off/unselected
	  		disableFollow();
		}
		Globals.unsavedChanges = true;
	}
	
	public void disableFollow() {
	   this.context.mainPanel.sessionPanel.topPanel.followEnabled = false;
   	   markerButton.setIcon(Icons.followIcon);//unselected
	   markerButton.setRolloverIcon(Icons.followRolloverIcon);
	   markerActive = false;
   }			   

	public void refresh() {
		updateStatusText();
	}

	static void invokeStopCapture(ControlBarPanel panel) {
		panel.stopCapture();
	}

}
