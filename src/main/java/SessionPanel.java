import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class SessionPanel extends JPanel {


	///////// DATA FIELDS ///////////////////////////////////////////////
	
	public ControlBarPanel controlBar;
	public GraphPanel2 topPanel;
	public JSplitPane splitPane;
	public int savedDivider = 600;

	JPanel bottomPanel;
	BorderLayout borderLayout = new BorderLayout();
	JPanel gridPanel;
	ChartPanel3[] rows;
	MainFrame context;

	private static final String[] strings;

	static {
		// entries are stored length-prefixed in two blocks, each XOR-masked with its own seed
		int[] mask = {87, 114, 71, 52, 30, 101, 57};
		String[] decoded = new String[15];
		java.util.Arrays.fill(decoded, "");
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		char entryLength = '\u0002';
		int seed = 110;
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
			entryLength = '\u0002';
			seed = 82;
			pos = -1;
		}
		strings = decoded;
	}


	////// CONSTRUCTOR /////////////////////////////////////////////////

	public SessionPanel(MainFrame frame) {
		this.context=frame;
		try {
  		jbInit();
		} catch (Exception e) {}
	}
	
	private void jbInit() {

		this.setLayout(new BorderLayout());
  		this.setBorder(BorderFactory.createEtchedBorder());
  		
		controlBar = new ControlBarPanel(context);
		controlBar.setPreferredSize(new Dimension(2000,27));
		topPanel = new GraphPanel2(context);
		bottomPanel = new JPanel();
		bottomPanel.setLayout(new BorderLayout());
		
		JLabel l = new JLabel(strings[14]);
  		l.setFont(Theme.labelFont);
  		l.setHorizontalAlignment(SwingConstants.CENTER);
		l.setPreferredSize(new Dimension(2000,20));

		gridPanel = new JPanel();
		gridPanel.setLayout(new GridLayout(1,4));
		gridPanel.setPreferredSize(new Dimension(1000,400));
		
		bottomPanel.add(l, BorderLayout.NORTH);
		bottomPanel.add(gridPanel, BorderLayout.CENTER);
		
		this.splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, topPanel, bottomPanel);
		splitPane.addPropertyChangeListener(new DividerPositionListener(this));

  		this.add(this.splitPane, BorderLayout.CENTER);
  		this.add(this.splitPane, BorderLayout.CENTER);
  		this.add(controlBar, BorderLayout.NORTH);
	}
	
	public void refreshAll() {
	 	 splitPane.setDividerLocation(Globals.levelConfig.height);
	 	 savedDivider = Globals.levelConfig.height;
	 	 topPanel.refreshLabels();
	 	 rebuildRows();
	 	 toggleBottomPanel();
	 	 this.controlBar.updateStatusText();
	 	 toggleBottomPanel();
	}
		
	public void rebuildRows() { //rebuild chart panes/panels
		int count = 0;
		if (Globals.levelConfig.tracks != null)
			count = Globals.levelConfig.tracks.size();
		rows = new ChartPanel3[count];

	 	for(int i = 0; i < rows.length; i++)
	 		rows[i] = new ChartPanel3(this.context);

	 	gridPanel.removeAll();
	 	gridPanel.setLayout(new GridLayout(1,count));
	 	for(int i = 0; i < rows.length; i++)
			gridPanel.add(rows[i]);

	 	for(int i = 0; i < rows.length; i++)
	 		rows[i].loadKeys((String)Globals.levelConfig.tracks.get(i));
	}

	public void updateScale(double newScale) {
		int newSel = (int)(newScale/Globals.kernel.step);
		if(Globals.pipeConfig.enabled)
			for(int i = 0; i < rows.length; i++) {
	 			rows[i].selectedIndex = newSel;
	 			rows[i].repaint();
			}
	}

	public void toggleBottomPanel() {
		splitPane.remove(bottomPanel);
		if (Globals.levelConfig.active) {
			splitPane.add(bottomPanel);
			splitPane.setDividerLocation(savedDivider);
			splitPane.revalidate();
			splitPane.repaint();
		}
		this.validate();
		this.repaint();
	}

	public void resetViews() {
		this.topPanel.refreshLabels();
 	 	this.topPanel.recomputeScale();
 	 	this.topPanel.rebuildSeries();
 		this.updateStatusTitle();
 		updateTitles();
 		this.controlBar.updateStatusText();
 		this.validate();
 		this.repaint();
	}

	public void updateTitles() {
		
		double yLow = Globals.viewSettings.getMinValue();
		
		double yHigh = Globals.viewSettings.getMaxValue();
		String yLoS = SwingUtils.formatDecimal(yLow, Globals.viewSettings.getCount());
		String yHiS = SwingUtils.formatDecimal(yHigh, Globals.viewSettings.getCount());
		String u = Globals.viewSettings.getLabel();
		if (u.equals(strings[13])) {
			yLoS = SwingUtils.formatDecimal(yLow*1000, Globals.viewSettings.getCount());
			yHiS = SwingUtils.formatDecimal(yHigh*1000, Globals.viewSettings.getCount());
		}
		String s = strings[9] + yLoS + strings[10] + yHiS +" "+u+ strings[5] +
		  SwingUtils.formatDecimal(Globals.pipeConfig.minPressure,0)+""+SwingUtils.formatDecimal(Globals.pipeConfig.maxPressure,0)+
		  strings[8];

		bottomPanel.setBorder(BorderFactory.createTitledBorder(
			BorderFactory.createLineBorder(Color.BLACK),
			s, TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION,
			Theme.titleFont, Color.BLACK ));

		for(int i = 0; i < rows.length; i++) {
			rows[i].setPlotConfig(Globals.kernel);
			rows[i].repaint();
		}
	}
		
	public void refreshTable() {
		topPanel.rebuildSeries();
		topPanel.repaint();
	}

	public void saveDivider() {
		savedDivider = splitPane.getDividerLocation();
	}

	public void applyDivider() {
		splitPane.setDividerLocation(savedDivider);
	}

	public void saveDividerLocation() {
		try {
			Globals.levelConfig.height = this.splitPane.getDividerLocation();
		} catch (Exception e) {}
	}

	public void updateStatusTitle() {
		
		double yLow = Globals.viewSettings.getMinValue();
		double yHigh = Globals.viewSettings.getMaxValue();
		String yLoS = SwingUtils.formatDecimal(yLow, Globals.viewSettings.getCount());
		String yHiS = SwingUtils.formatDecimal(yHigh, Globals.viewSettings.getCount());
		String u = Globals.viewSettings.getLabel();
		if (u.equals(strings[0])) {
			yLoS = SwingUtils.formatDecimal(yLow*1000, Globals.viewSettings.getCount());
			yHiS = SwingUtils.formatDecimal(yHigh*1000, Globals.viewSettings.getCount());
		}
		String s = strings[6] + yLoS + strings[11] + yHiS + " " + u + strings[1] +
		  SwingUtils.formatDecimal(Globals.pipeConfig.minPressure,0)+""+SwingUtils.formatDecimal(Globals.pipeConfig.maxPressure,0)+
		  strings[4];

		bottomPanel.setBorder(BorderFactory.createTitledBorder(
			BorderFactory.createEtchedBorder(), s));

		for(int i = 0; i < rows.length; i++) {
			rows[i].setPlotConfig(Globals.kernel);
			rows[i].repaint();
		}
		this.repaint();
	}

	public void refreshRowsFor(String seriesName) {
		for (int i = 0; i < rows.length; i++) {
			if (rows[i].keyA.equals(seriesName) || rows[i].keyB.equals(seriesName))
				rows[i].refreshData();
		}
		this.repaint();
	}

	public void applyParameters(String seriesName) {
		if (!Globals.levelConfig.keys.contains(seriesName))
			return;
		Hashtable t = SwingUtils.getTable(Globals.levelConfig.presets, seriesName, new Hashtable());

		for(int i = 0; i < topPanel.series.size(); i++) {
			ChartPanel lf = (ChartPanel)topPanel.series.get(i);
			if (lf.name.equals(seriesName))
				lf.applyProperties( t );
		}
		this.repaint();
	}
}
