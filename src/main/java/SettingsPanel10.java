import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SettingsPanel10 extends JPanel implements ChangeListener
{
	BorderLayout layout;
	public SettingsDialog2 frame;
	public boolean suppressEvents = true;
	Hashtable properties;
	JTabbedPane tabs;
	public int[] tabSizes;
	public int totalSize;
	public int padding;
	private SettingsPanel8 firstTab;
	private SettingsPanel7 secondTab;
	private SettingsPanel5 thirdTab;
	private SettingsPanel9 fourthTab;
	public SettingsPanel6 fifthTab;
	int selectedTab;

	public SettingsPanel10(SettingsDialog2 f) {
		this.layout = new BorderLayout();
		this.tabs = new JTabbedPane();
		this.tabSizes = new int[] { 100, 260 };
		this.selectedTab = 0;
		this.frame = f;
		try
		{
			initTabs();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initTabs() throws Exception {
		setLayout(this.layout);
		setBorder(BorderFactory.createLineBorder(Color.gray));
		this.totalSize = 0;
		for (int i = 0; i < this.tabSizes.length; i++)
		{
			this.totalSize += this.tabSizes[i];
		}
		this.padding = 10;
		this.firstTab = new SettingsPanel8(this);
		this.secondTab = new SettingsPanel7(this);
		this.thirdTab = new SettingsPanel5(this);
		this.fourthTab = new SettingsPanel9(this);
		this.fifthTab = new SettingsPanel6(this);

		this.tabs.addTab(labels[6], this.firstTab);
		this.tabs.addTab(labels[10], this.secondTab);
		this.tabs.addTab(labels[9], this.thirdTab);
		this.tabs.addTab(labels[1], this.fourthTab);
		this.tabs.addTab(labels[7], this.fifthTab);

		this.tabs.addChangeListener(this);
		add(this.tabs, BorderLayout.CENTER);
	}

	@Override
	public void stateChanged(ChangeEvent ce) {
		if (this.suppressEvents)
			return;
		if (ce.getSource() != this.tabs)
			return;
		this.properties = getProperties();
		String errors = null;
		if (errors != null)
		{
			new PromptDialog(this.frame, labels[5], 340, 120).showMessage(labels[0] + errors);

			this.suppressEvents = true;
			this.tabs.setSelectedIndex(this.selectedTab);
			this.suppressEvents = false;
			return;
		}
		this.selectedTab = this.tabs.getSelectedIndex();
		this.properties.put(labels[8], Flags.labels[this.selectedTab]);
		setProperties(this.properties);
		this.frame.refresh(false);
		this.frame.changed = true;
	}

	public void setProperties(Hashtable props) {
		this.suppressEvents = true;

		if (props == null)
			this.properties = new Hashtable();
		this.properties = props;
		if (this.properties == null)
			this.properties = ((Hashtable)SwingUtils.copyValue(this.frame.model.toTable()));
		String tabName = SwingUtils.getString(this.properties, labels[8], (String)null);
		this.selectedTab = 0;

		if (tabName == null)
		{
			tabName = Flags.labels[0];
		}
		else {
			for (int i = 0; i < Flags.labels.length; i++)
			{
				if (Flags.labels[i].equalsIgnoreCase(tabName))
				{
					tabName = Flags.labels[i];
					this.selectedTab = i;
					break;
				}
			}
		}
		this.properties.put(labels[8], tabName);
		this.tabs.setSelectedIndex(this.selectedTab);

		boolean haveEntries = Globals.hasEntries();

		if (!haveEntries)
		{
			this.tabs.setEnabledAt(4, false);
			if (this.selectedTab == 4) {
				this.properties.put(labels[8], labels[6]);

				this.suppressEvents = true;
				this.tabs.setSelectedIndex(0);
				this.suppressEvents = false;
				this.selectedTab = 0;
			}
		}
		this.tabs.setEnabledAt(4, haveEntries);
		this.firstTab.loadValues(this.properties);
		this.secondTab.loadValues(this.properties);
		this.thirdTab.loadValues(this.properties);
		this.fourthTab.setValues(this.properties);
		this.fifthTab.load(this.properties);

		this.suppressEvents = false;
	}

	public Hashtable getProperties()
	{
		boolean stopAfterSave = Flags.notEnabled();
		if (this.properties == null)
			this.properties = new Hashtable();
		String tabname = Flags.labels[this.selectedTab];
		this.properties.put(labels[8], tabname);
		if (this.selectedTab == 0)
		{
			this.firstTab.saveValues(this.properties);
			if (stopAfterSave)
				return this.properties;
		}
		if (this.selectedTab == 1)
		{
			this.secondTab.saveValues(this.properties);
			if (stopAfterSave)
				return this.properties;
		}
		if (this.selectedTab == 2)
		{
			this.thirdTab.saveValues(this.properties);
			if (stopAfterSave)
				return this.properties;
		}
		if (this.selectedTab == 3)
		{
			this.fourthTab.collectValues(this.properties);
			if (stopAfterSave)
				return this.properties;
		}
		if (this.selectedTab == 4)
		{
			this.fifthTab.save(this.properties);
		}
		return this.properties;
	}

	public void refreshTabEnabled()
	{
		this.tabs.setEnabledAt(4, Globals.hasEntries());
		boolean alternate = Flags.isEnabled();
		if ((this.selectedTab == 4) && (Globals.hasEntries()))
		{
			this.fifthTab.load(this.properties);
			if (!alternate)
				return;
		}
		if (this.selectedTab == 4)
		{
			this.properties.put(labels[3], labels[4]);
			this.suppressEvents = true;
			this.tabs.setSelectedIndex(0);
			this.suppressEvents = false;
			this.selectedTab = 0;
		}
	}

	private static final String[] labels;

	static
	{
		// the encoded blocks hold length-prefixed parts; each char is xored with the block key and a seven-value table
		int[] mask = { 69, 40, 33, 59, 39, 71, 48 };
		String[] decoded = new String[11];
		java.util.Arrays.fill(decoded, "");
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char partLength = '\u0010';
		int pos = -1;
		int key = 73;
		boolean lastBlock = false;
		while (dataLength > 0)
		{
			pos++;
			char[] chars = data.substring(pos, pos + partLength).toCharArray();
			int index = 0;
			do
			{
				chars[index] = (char)(chars[index] ^ (key ^ mask[index % 7]));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += partLength) < dataLength)
			{
				partLength = data.charAt(pos);
				continue;
			}
			if (lastBlock)
				break;
			data = "";
			dataLength = "".length();
			partLength = '\u0005';
			pos = -1;
			key = 23;
			lastBlock = true;
		}
		labels = decoded;
	}
}
