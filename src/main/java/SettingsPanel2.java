import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.ToolTipManager;

public class SettingsPanel2 extends JPanel implements FocusListener {
	boolean ignoreEvents = true;
	int iconSizeSetting = 1;
	MainFrame parent;
	private static final String[] labels;

	JButton btnRefresh = new JButton();
	JButton btnPrecision = new JButton();
	JButton btnChooseFile = new JButton();
	JButton btnSnapshot = new JButton();

	Action aBarSelected = new BarSelectedAction(this);
	JRadioButton rbFlatFix = new JRadioButton(aBarSelected);
	JRadioButton rbFixedReset = new JRadioButton(aBarSelected);
	JRadioButton rbAutoScale = new JRadioButton(aBarSelected);
	Action aRefresh = new RefreshAction4(this);
	JButton btnUpdate = new JButton(aRefresh);
	JTextField opacityField;

	Action aDecrease = new DecreaseAction(this);
	Timer timerDecrease;
	JButton btnDecrease = new JButton(aDecrease);
	Action aIncrease = new IncreaseAction(this);
	Timer timerIncrease;
	JButton btnIncrease = new JButton(aIncrease);

	static {
		// labels are stored encoded and decoded once when the class loads
		String[] decoded = new String[12];
		java.util.Arrays.fill(decoded, "");
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		char partLength = '\u000e';
		int pos = -1;
		int key = 55;
		boolean lastBlock = false;
		while (packedLength > 0) {
			pos++;
			char[] chars = packed.substring(pos, pos + partLength).toCharArray();
			int j = 0;
			do {
				int mask;
				switch (j % 7) {
				case 0:
					mask = 115;
					break;
				case 1:
					mask = 113;
					break;
				case 2:
					mask = 33;
					break;
				case 3:
					mask = 27;
					break;
				case 4:
					mask = 10;
					break;
				case 5:
					mask = 65;
					break;
				default:
					mask = 64;
					break;
				}
				chars[j] = (char) (chars[j] ^ (key ^ mask));
				j++;
			} while (j < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += partLength) < packedLength) {
				partLength = packed.charAt(pos);
				continue;
			}
			if (lastBlock)
				break;
			packed = "";
			packedLength = packed.length();
			partLength = '\u0004';
			pos = -1;
			key = 80;
			lastBlock = true;
		}
		labels = decoded;
	}

	public SettingsPanel2(MainFrame parent) {
		this.parent = parent;
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initComponents()throws Exception {
		FlowLayout flowLayout = new FlowLayout(FlowLayout.LEFT);
		setLayout(flowLayout);
		setUI(new ToolbarUI(160));
		setBackground(Theme.panelBackground);
		flowLayout.setHgap(2);
		flowLayout.setVgap(1);

		ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);

		add(new JLabel(labels[0]));

		ButtonGroup radioGroup = new ButtonGroup();
		radioGroup.add(rbFlatFix);
		radioGroup.add(rbFixedReset);
		radioGroup.add(rbAutoScale);

		rbFlatFix.setText(labels[10]);
		rbFlatFix.setOpaque(false);
		add(rbFlatFix);
		rbFixedReset.setText(labels[2]);
		rbFixedReset.setOpaque(false);
		add(rbFixedReset);
		rbAutoScale.setText(labels[11]);
		rbAutoScale.setOpaque(false);
		add(rbAutoScale);

		btnUpdate.setBorder(null);
		btnUpdate.setIcon(Icons.resetIcon);
		btnUpdate.setRolloverIcon(Icons.resetRolloverIcon);
		btnUpdate.setPressedIcon(Icons.resetPressedIcon);
		btnUpdate.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		btnUpdate.setToolTipText(labels[7]);
		btnUpdate.setFocusable(false);
		btnUpdate.setContentAreaFilled(false);
		add(btnUpdate);

		btnRefresh.setBorder(null);
		btnRefresh.setIcon(Icons.clearIcon);
		btnRefresh.setFocusable(false);
		btnRefresh.setContentAreaFilled(false);
		add(btnRefresh);

		add(new JLabel(labels[8]));

		opacityField = new JTextField();
		opacityField.addFocusListener(this);
		opacityField.addKeyListener(new EnterKeyListener2(this));
		opacityField.setPreferredSize(new Dimension(60, 20));
		add(opacityField);

		btnDecrease.setBorder(null);
		btnDecrease.setIcon(Icons.decreaseIcon);
		btnDecrease.setRolloverIcon(Icons.decreaseRolloverIcon);
		btnDecrease.setPressedIcon(Icons.decreasePressedIcon);
		btnDecrease.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		btnDecrease.setToolTipText(labels[5]);
		btnDecrease.setFocusable(false);
		btnDecrease.setContentAreaFilled(false);
		timerDecrease = new Timer(100, aDecrease);
		timerDecrease.setInitialDelay(100);
		btnDecrease.addMouseListener(new DecreaseMouseListener(this));

		btnIncrease.setBorder(null);
		btnIncrease.setIcon(Icons.increaseIcon);
		btnIncrease.setRolloverIcon(Icons.increaseRolloverIcon);
		btnIncrease.setPressedIcon(Icons.increasePressedIcon);
		btnIncrease.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		btnIncrease.setToolTipText(labels[9]);
		btnIncrease.setFocusable(false);
		btnIncrease.setContentAreaFilled(false);
		timerIncrease = new Timer(100, aIncrease);
		timerIncrease.setInitialDelay(100);
		btnIncrease.addMouseListener(new IncreaseMouseListener(this));

		add(btnDecrease, null);
		add(btnIncrease, null);
	}

	public void refresh() {
		ignoreEvents = true;
		int[] colors = PipeConfig.getFlags();

		if (Globals.pipeConfig.gridVisible) {
			rbAutoScale.setSelected(true);
			if (colors != null) {
				opacityField.setText(SwingUtils.formatDecimal(Globals.pipeConfig.opacity, 4));
				ignoreEvents = false;
				return;
			}
		}
		if (Globals.pipeConfig.autoSize) {
			rbFixedReset.setSelected(true);
			if (colors == null) {
				rbFlatFix.setSelected(true);
			}
		} else {
			rbFlatFix.setSelected(true);
		}

		opacityField.setText(SwingUtils.formatDecimal(Globals.pipeConfig.opacity, 4));
		ignoreEvents = false;
	}

	public void saveSettings() {
		Globals.pipeConfig.gridVisible = rbAutoScale.isSelected();
		Globals.pipeConfig.autoSize = rbFixedReset.isSelected();

		if (Globals.pipeConfig.gridVisible || Globals.pipeConfig.autoSize) {
			updateFrame(false);
			parent.mainPanel.chartPanel.refreshLabels();
		}
		parent.repaint();
		Globals.unsavedChanges = true;
	}

	private void updateFrame(boolean val) {
		parent.mainPanel.chartPanel.storeAxisSettings(val);
	}

	public void chooseFile() {
		int[] colors = PipeConfig.getFlags();
		boolean gridVisibleCheck = (Globals.pipeConfig.gridVisible || Globals.pipeConfig.autoSize);
		String prevName = Globals.pipeConfig.mode;
		EntryDialog cfd = new EntryDialog(parent);
		cfd.selectEntry(Globals.pipeConfig.selectedName);
		cfd.setVisible(true);
		boolean isUpdated = cfd.changed;
		if (isUpdated) {
			GlassPaneBlocker.showBlocker(parent.getRootPane());
			String selected = cfd.getSelectedName();
			if (Globals.themeStore.isEnabled(selected)) {
				Globals.themeStore.themes.put(selected, cfd.getValues());
				Globals.themeStore.saveThemes();
			}
			Globals.pipeConfig.selectedName = selected;
			boolean hasDifferentMode = !cfd.getMode().equalsIgnoreCase(prevName);
			Globals.pipeConfig.mode = cfd.getMode();
			Globals.pipeConfig.gridVisible = true;
			Globals.pipeConfig.autoSize = false;
			refresh();
			if (hasDifferentMode || !gridVisibleCheck) {
				updateFrame(true);
				if (colors == null)
					parent.mainPanel.chartPanel.refreshLabels();
			} else {
				parent.mainPanel.chartPanel.refreshLabels();
			}
			parent.repaint();
			GlassPaneBlocker.hideBlocker(parent.getRootPane());
			Globals.unsavedChanges = true;
		}
	}

	public void applyValue() {
		String color = opacityField.getText();
		if (!SwingUtils.isNumber(color)) {
			opacityField.setBackground(Color.RED);
			return;
		}
		double d = SwingUtils.parseDouble(color);
		if (d < 0)
			d = -d;
		if (d < 0.0)
			d = 0.0;

		String strVal = SwingUtils.formatDecimal(d, 4);
		if (d > 0 && d < 0.001) {
			strVal = String.format(labels[1], d);
		}
		Globals.pipeConfig.opacity = d;
		opacityField.setBackground(Color.WHITE);
		opacityField.setText(strVal);
		parent.mainPanel.chartPanel.refreshLabels();
		parent.repaint();
		Globals.unsavedChanges = true;
	}

	private double parseValue() {
		String str = opacityField.getText();
		Double num;
		if (SwingUtils.isNumber(str)) {
			num = SwingUtils.parseDouble(str);
			return Math.abs(num);
		} else if (SwingUtils.parseDouble(str) > 0) {
			return 0;
		} else {
			return Globals.missingValue;
		}
	}

	public void adjustValue(String str) {
		int[] colors = PipeConfig.getFlags();
		double prevValue = parseValue();
		if (prevValue == Globals.missingValue)
			return;
		double increment = GeometryUtil.niceStep(prevValue, 25);
		if (prevValue == 0)
			increment = 0.1;

		if (str.equals(labels[4])) {
			prevValue += increment;
		}
		if ((colors == null || !str.equals(labels[4])) && str.equals(labels[6])) {
			prevValue -= increment;
		}
		if (prevValue < 0) {
			prevValue = 0;
		}
		String strVal = SwingUtils.formatDecimal(prevValue, 4);
		if (prevValue > 0 && prevValue < 0.001) {
			strVal = String.format(labels[3], prevValue);
		}
		Globals.pipeConfig.opacity = prevValue;
		opacityField.setText(strVal);
		opacityField.setBackground(Color.WHITE);
		parent.mainPanel.chartPanel.refreshLabels();
		parent.repaint();
		Globals.unsavedChanges = true;
	}

	@Override
	public void focusGained(FocusEvent e) {
		JTextField text = (JTextField) e.getSource();
		try {
			text.selectAll();
			text.setBackground(Color.YELLOW);
		} catch (Exception ex) {
		}
	}

	@Override
	public void focusLost(FocusEvent e) {
	}
}
