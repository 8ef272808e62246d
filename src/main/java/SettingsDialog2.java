import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class SettingsDialog2 extends JDialog 
{
	public boolean confirmed = false;
	
	public int width = 800;
	public int height = 500;
	public double baseline = Globals.missingValue;
	
	JPanel leftPanel;
	JSplitPane splitPane;
	GraphPanel3 detailPanel;
	
	Flags model;
	public ToolbarPanel headerPanel;
	SettingsPanel10 listPanel;

	int dividerLocation = 400;
	
	Hashtable savedState = new Hashtable();
	GraphPanel4 infoPanel = new GraphPanel4();
	
	public Boolean changed = false;
	
	Hashtable state;
	SpectrumAnalyzer analyzer = new SpectrumAnalyzer();
	
	double [] ranges = null;
	double [] limits = null;
	
	Action cancelAction = new CancelAction7(this);
	JButton cancelButton = new JButton(cancelAction);
	Action okAction = new ClearFlagCloseAction(this);
	JButton okButton = new JButton(okAction);
	
	boolean locked = false;
	
	public Vector baseTemplates;
	public Vector templatesA;
	public Vector templatesB;
	public Vector templatesC;
	public Vector templatesD;
	public Vector templatesE;

	private static final String[] strings;
	// Decodes the string table, stored as two length-prefixed encoded parts
	static {
		String[] decoded = new String[94];
		java.util.Arrays.fill(decoded, "");
		int index = 0;
		String source = "";
		int length = source.length();
		char key = '\u0011';
		int position = -1;
		int seed = 69;
		boolean secondPart = false;
		while (length > 0) {
			position++;
			char[] c = source.substring(position, position + key).toCharArray();
			int i = 0;
			do {
				int mask;
				switch (i % 7) {
				case 0:
					mask = 15;
					break;
				case 1:
					mask = 30;
					break;
				case 2:
					mask = 121;
					break;
				case 3:
					mask = 78;
					break;
				case 4:
					mask = 44;
					break;
				case 5:
					mask = 23;
					break;
				default:
					mask = 31;
					break;
				}
				c[i] = (char)(c[i] ^ (seed ^ mask));
				i++;
			} while (i < c.length);
			decoded[index++] = new String(c).intern();
			position += key;
			if (position < length) {
				key = source.charAt(position);
				continue;
			}
			if (secondPart) {
				break;
			}
			source = "";
			length = source.length();
			key = '\u0006';
			position = -1;
			seed = 6;
			secondPart = true;
		}
		strings = decoded;
	}
	
	
	public SettingsDialog2() {
		setTitle(strings[44]);
		setIconImage(getToolkit().getImage(getClass().getResource(strings[90])));
		super.setResizable(true);

		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.setModal(true);
		try {
			this.buildLayout();
		} 
		catch(Exception exception) {
			exception.printStackTrace();
		}
	}

	@Override
	protected void processWindowEvent(WindowEvent windowEvent) {
		super.processWindowEvent(windowEvent);
		if (windowEvent.getID() == WindowEvent.WINDOW_CLOSING) {
			confirmed = false;
			dispose();
		}
		windowEvent.getID();
	}

	private void buildLayout() {
		this.setSize(width, height);
		
		this.initTemplates();

		JPanel mainPanel = (JPanel)this.getContentPane();
		mainPanel.setLayout(new BorderLayout());

		headerPanel = new ToolbarPanel(this);
		headerPanel.setPreferredSize(new Dimension(this.getWidth(), 26));

		listPanel = new SettingsPanel10(this);
		listPanel.setPreferredSize(new Dimension(400, 260));

		leftPanel = new JPanel();
		leftPanel.setLayout(new BorderLayout());
		leftPanel.setPreferredSize(new Dimension(420, this.getHeight()));
		leftPanel.setBorder(BorderFactory.createLineBorder(Color.gray));
		leftPanel.add(listPanel, BorderLayout.NORTH);
		leftPanel.add(infoPanel, BorderLayout.CENTER);

		detailPanel = new GraphPanel3(this);
		detailPanel.setPreferredSize(new Dimension(400, this.getHeight() - 26));

		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftPanel, detailPanel);
		splitPane.setContinuousLayout(false);
		splitPane.setDividerLocation(400);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setPreferredSize(new Dimension(1000, 32));
		FlowLayout flowLayout = new FlowLayout(FlowLayout.RIGHT);
		flowLayout.setHgap(6);
		flowLayout.setVgap(4);
		buttonPanel.setLayout(flowLayout);
		int width = 50;
		int height = 25;

		okButton.setMargin(new Insets(2, 2, 2, 2));
		okButton.setText(strings[92]);
		okButton.setDefaultCapable(false);
		okButton.setPreferredSize(new Dimension(width, height));

		cancelButton.setDefaultCapable(false);
		cancelButton.setMargin(new Insets(2, 2, 2, 2));
		cancelButton.setText(strings[39]);
		cancelButton.setPreferredSize(new Dimension(width, height));

		buttonPanel.add(cancelButton, null);
		buttonPanel.add(okButton, null);

		mainPanel.add(headerPanel, BorderLayout.NORTH);
		mainPanel.add(splitPane, BorderLayout.CENTER);
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
	}
	
	public void loadState(Hashtable inputState) {
		state = inputState;
		
		model = new Flags();
		model.load(state);
		model.computeCoefficients();
		
		listPanel.setProperties(model.toTable());
		if (model.coefficients != null) {
			infoPanel.setData(model.coefficients, model.axis);
			analyzer.analyze(model.step, model.coefficients, model.solve);
			detailPanel.setData(analyzer.magnitudes, analyzer.phases, analyzer.frequencies, model.count, savedState);
		}
	}
	
	public Hashtable collectState() {
		Hashtable properties = listPanel.getProperties();
		savedState = detailPanel.settings;
		if (savedState != null) properties.put(strings[1], savedState);
		return properties;
	}
		
	public void refresh(boolean update) {
		boolean v = Flags.notEnabled();
		if (! update) {
			state = collectState();
			Flags editedModel;
			editedModel = new Flags();
			editedModel.load(state);
			editedModel.computeCoefficients();
			listPanel.setProperties(editedModel.toTable());
			if (editedModel.coefficients != null) {
				infoPanel.setData(editedModel.coefficients, editedModel.axis);
				analyzer.analyze(editedModel.step, editedModel.coefficients, editedModel.solve);
				if (v) {
					detailPanel.setData(analyzer.magnitudes, analyzer.phases, analyzer.frequencies, analyzer.pointCount, savedState);
					return;
				}
			}
		}
		
		int b = -99;
		if (model.solve){
			int start = 0;
		}
		if (model.coefficients != null) {
		infoPanel.setData(model.coefficients, model.axis);
		analyzer.analyze(model.step, model.coefficients, model.solve);
		
		detailPanel.setData(analyzer.magnitudes, analyzer.phases, analyzer.frequencies, analyzer.pointCount, savedState);
		}
	}
	
	private boolean validateBaseline() {
		if (baseline == Globals.missingValue) return true;
		state = this.collectState();
		double nBase = SwingUtils.getDouble(state, strings[63], Double.valueOf(Globals.missingValue)).doubleValue();
		boolean differs = (Math.abs(nBase - baseline) > 5e-5);
		if (differs) {
			new PromptDialog(this, strings[75], 300, 90).showMessage(strings[65] + SwingUtils.formatDecimal(baseline, 4) + strings[70]);
			return false;
		}
		return true;
	}
	
	private void initTemplates() {
		baseTemplates = new Vector();
		Hashtable t = new Hashtable();
		t.put(strings[5], strings[46]);
		boolean primary = Flags.isEnabled();
		t.put(strings[52], strings[43]);
		t.put(strings[88], strings[36]);
		t.put(strings[72], strings[9]);
		t.put(strings[71], Flags.fileTypes);
		boolean useE = primary;
		
		Vector resRanges = new Vector();
		double def = 0.5e-3;
		resRanges.add(def); 
		for (int i = 1; i < 9; i++) {
			double f = MathUtils.roundToDecimals(i / 1000.0, 3);
			resRanges.add(f); 
		}
		
		if (! primary) {
			t = new Hashtable();
			t.put(strings[19], strings[76]);
			t.put(strings[3], strings[12]);
			t.put(strings[64], strings[29]);
			t.put(strings[55], strings[26]);
			t.put(strings[93], strings[7]);
			t.put(strings[41], resRanges);
			t.put(strings[56], 3);
			t.put(strings[73], ! locked);
			baseTemplates.add(t);

			t = new Hashtable();
			t.put(strings[19], strings[67]);
			t.put(strings[3], strings[79]);
			t.put(strings[64], strings[32]);
			t.put(strings[55], strings[58]);
			t.put(strings[37], 0);
			t.put(strings[91], 71);
			t.put(strings[17], 2.0);
			t.put(strings[87], (double)Flags.mode);
			t.put(strings[38], (double)Flags.code);
			baseTemplates.add(t);

			t = new Hashtable();
			t.put(strings[19], strings[2]);
			t.put(strings[3], strings[6]);
			t.put(strings[64], strings[82]);
			t.put(strings[55], strings[50]);
			t.put(strings[37], 0);
			t.put(strings[27], strings[14]);
			t.put(strings[74], 10.0);
			t.put(strings[4], 0.0);
			t.put(strings[18], 360.0);
			baseTemplates.add(t);
			
			t = new Hashtable();
			t.put(strings[19], strings[15]);
			t.put(strings[3], strings[60]);
			t.put(strings[64], strings[24]);
			t.put(strings[55], strings[78]);
			t.put(strings[54], true);
			t.put(strings[89], strings[11]);
			baseTemplates.add(t);
			
			t = new Hashtable();
			t.put(strings[19], strings[21]);
			t.put(strings[3], strings[59]);
			t.put(strings[64], strings[49]);
			t.put(strings[55], strings[61]);
			t.put(strings[54], true);
			baseTemplates.add(t);
			templatesA = (Vector)SwingUtils.copyVector(baseTemplates);

			t = new Hashtable();
			t.put(strings[19], strings[22]);
			t.put(strings[3], strings[6]);
			t.put(strings[64], strings[57]);
			t.put(strings[55], strings[50]);
			t.put(strings[27], strings[13]);
			t.put(strings[37], 0);
			t.put(strings[53], 41.0);
			t.put(strings[74], 2.0);
			t.put(strings[4], 5.0);
			templatesA.insertElementAt(t, 0);

			this.templatesB = (Vector)SwingUtils.copyVector(baseTemplates);
			
			t = new Hashtable();
			t.put(strings[19], strings[77]);
			t.put(strings[3], strings[68]);
			t.put(strings[64], strings[69]);
			t.put(strings[55], strings[50]);
			t.put(strings[27], strings[10]);
			this.templatesB.insertElementAt(t, 0);
			
			this.templatesC = (Vector)SwingUtils.copyVector(baseTemplates);
			
			Vector vGain = new Vector();
			vGain.add(strings[23]);
			vGain.add(strings[83]);
			
			t = new Hashtable();
			t.put(strings[19], strings[20]);
			t.put(strings[3], strings[68]);
			t.put(strings[64], strings[80]);
			t.put(strings[55], strings[26]);
			t.put(strings[41], vGain);
			this.templatesC.insertElementAt(t, 0);
			
			t = new Hashtable();
			t.put(strings[19], strings[47]);
			t.put(strings[3], strings[6]);
			t.put(strings[64], strings[86]);
			t.put(strings[55], strings[50]);
			t.put(strings[37], 2);
			t.put(strings[74], 0.02);
			t.put(strings[4], 0.7);
			this.templatesC.insertElementAt(t, 0);

			t = new Hashtable();
			t.put(strings[19], strings[25]);
			t.put(strings[3], strings[6]);
			t.put(strings[64], strings[8]);
			t.put(strings[55], strings[50]);
			t.put(strings[37], 2);
			t.put(strings[74], 0.02);
			t.put(strings[4], 0.0);
			t.put(strings[34], strings[62]);
			this.templatesC.insertElementAt(t, 0);
			
			t = new Hashtable();
			t.put(strings[19], strings[33]);
			t.put(strings[3], strings[6]);
			t.put(strings[64], strings[48]);
			t.put(strings[55], strings[50]);
			t.put(strings[27], strings[10]);
			t.put(strings[37], 0);
			t.put(strings[74], 1.0);
			t.put(strings[34], strings[28]);
			this.templatesC.insertElementAt(t, 0);
			
			// Renames the first matching entry only
			for (int i = 0; ! useE && (i < this.templatesC.size()); i++) {
				t = (Hashtable)this.templatesC.get(i);
				String picName = SwingUtils.getString(t, strings[19], "");
				if (picName.equalsIgnoreCase(strings[66])) {
					t.put(strings[19], strings[85]);
					break;
				}
			}
			
			this.templatesD = (Vector)SwingUtils.copyVector(baseTemplates);
			t = new Hashtable();
			if (! useE) {
				t.put(strings[19], strings[16]);
				t.put(strings[3], strings[68]);
				t.put(strings[64], strings[42]);
				t.put(strings[55], strings[50]);
				this.templatesD.insertElementAt(t, 0);
				
				t = new Hashtable();
				t.put(strings[19], strings[30]);
				t.put(strings[3], strings[68]);
				t.put(strings[64], strings[51]);
				t.put(strings[55], strings[50]);
				t.put(strings[27], strings[10]);
				this.templatesD.insertElementAt(t, 0);
			}
			
			Vector resList = Globals.listEntries();
			
			this.templatesE = (Vector)SwingUtils.copyVector(baseTemplates);
			t = new Hashtable();
			t.put(strings[19], strings[81]);
			t.put(strings[3], strings[68]);
			t.put(strings[64], strings[0]);
			t.put(strings[55], strings[26]);
			if (resList != null) t.put(strings[41], resList);
			this.templatesE.insertElementAt(t, 0);
		}
	}
	
	static boolean isBaselineValid(SettingsDialog2 dialog) {
		return dialog.validateBaseline();
	}
}
