import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;

public class ListHandler extends JDialog
{
    MainFrame owner;
    Vector names;
    Vector items;
    private static Vector defaultItems;
    JPanel contentPane;
    SettingPanel[] rows = new SettingPanel[10];
    int[] columnWidths = new int[]{150, 100};
    int listWidth = 125;
    int margin = 10;
    int buttonX = margin + listWidth + 10;
    int topY = 5;
    int totalWidth = buttonX + columnWidths[0] + columnWidths[1] + margin;
    public boolean accepted = false;
    private boolean updating = false;
    Action firstAction;
    JButton firstButton;
    Action secondAction;
    JButton secondButton;
    Action thirdAction;
    JButton thirdButton;
    Action fourthAction;
    JButton fourthButton;
    JButton headerButton;
    JList list;
    JScrollPane listScroll;
    JButton leftButton;
    JButton rightButton;
    public JCheckBox visibleCheck;
    int selectedIndex;

    public ListHandler(MainFrame owner)
    {
        super(owner, D[37], true);

        firstAction = new EnableFlagAction(this);
        firstButton = new JButton(firstAction);
        secondAction = new DisableFlagAction(this);
        secondButton = new JButton(secondAction);
        thirdAction = new DisableAndApplyAction(this);
        thirdButton = new JButton(thirdAction);
        fourthAction = new ApplyAction(this);
        fourthButton = new JButton(fourthAction);
        headerButton = new JButton();
        list = new JList();
        listScroll = new JScrollPane(list);
        leftButton = new JButton();
        rightButton = new JButton();
        visibleCheck = new JCheckBox();
        selectedIndex = 0;

        super.setResizable(false);
        this.setSize(totalWidth, 265);
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();

        if (frameSize.height > dim.height)
        {
            frameSize.height = dim.height;
        }

        if (frameSize.width > dim.width)
        {
            frameSize.width = dim.width;
        }

        super.setLocation(SwingUtils.centerOver(this, owner));
        this.owner = owner;

        try
        {
            this.layoutComponents();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void layoutComponents() throws Exception
    {
        int[] keyTable = MainMenuBar.getKeyTable();
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this.contentPane = (JPanel) this.getContentPane();
        this.contentPane.setLayout(null);
        this.headerButton.setBounds(
            new Rectangle(this.margin, this.topY, this.listWidth, 18));
        this.headerButton.setText(D[50]);
        this.headerButton.setFocusable(false);
        this.headerButton.setDefaultCapable(false);
        this.headerButton.setContentAreaFilled(false);
        this.headerButton.setOpaque(true);
        this.headerButton.setBorder(BorderFactory.createRaisedBevelBorder());
        this.headerButton.setBackground(Theme.headerBackground);
        this.headerButton.setForeground(Theme.headerForeground);
        this.contentPane.add(this.headerButton, null);
        this.names = Globals.colorPalette.names;
        this.list.setListData(this.names);
        this.list.setBounds(
            new Rectangle(this.margin, this.topY + 18, this.listWidth, 171));
        this.list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.list.setSelectedIndex(0);
        this.list.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        this.list.addListSelectionListener(new SelectionForwarder2(this));
        this.listScroll.setBorder(null);
        this.listScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        this.listScroll.setViewportBorder(null);
        this.listScroll.setBounds(
            new Rectangle(this.margin, this.topY + 18, this.listWidth, 171));
        this.contentPane.add(this.listScroll, null);
        this.leftButton.setBounds(
            new Rectangle(this.buttonX, this.topY, this.columnWidths[0], 18));
        this.leftButton.setText(D[38]);
        this.leftButton.setFocusable(false);
        this.leftButton.setDefaultCapable(false);
        this.leftButton.setContentAreaFilled(false);
        this.leftButton.setOpaque(true);
        this.leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
        this.leftButton.setBackground(Theme.headerBackground);
        this.leftButton.setForeground(Theme.headerForeground);
        this.contentPane.add(this.leftButton, null);
        this.rightButton.setBounds(
            new Rectangle(
                this.buttonX + this.columnWidths[0],
                this.topY,
                this.columnWidths[1],
                18));
        this.rightButton.setText(D[52]);
        this.rightButton.setFocusable(false);
        this.rightButton.setDefaultCapable(false);
        this.rightButton.setContentAreaFilled(false);
        this.rightButton.setOpaque(true);
        this.rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
        this.rightButton.setBackground(Theme.headerBackground);
        this.rightButton.setForeground(Theme.headerForeground);
        this.contentPane.add(this.rightButton, null);

        int i = 0;
        label57:

        for (; keyTable != null || i < this.rows.length; ++i)
        {
            try
            {
                this.rows[i] = new SettingPanel(owner, this.columnWidths);
                this.rows[i].setBounds(
                    new Rectangle(
                        this.buttonX,
                        this.topY + 18 + i * 17,
                        this.columnWidths[0]
                        + this.columnWidths[1],
                        18));
                this.contentPane.add(this.rows[i], null);

                if (keyTable != null)
                {
                    break label57;
                }
            }
            catch (Exception ex)
            {
                throw wrapException(ex);
            }
        }

        this.fourthButton.setDefaultCapable(false);
        this.fourthButton.setMargin(new Insets(2, 2, 2, 2));
        this.fourthButton.setText(D[34]);
        this.fourthButton.setBounds(
            new Rectangle(
                this.list.getX() + this.list.getWidth() - 58,
                this.getHeight() - 60 - 5,
                50,
                21));
        this.thirdButton.setDefaultCapable(false);
        this.thirdButton.setMargin(new Insets(2, 2, 2, 2));
        this.thirdButton.setText(D[47]);
        this.thirdButton.setBounds(
            new Rectangle(
                this.totalWidth - 65 - 58 - 58,
                this.getHeight() - 60,
                50,
                21));
        this.firstButton.setDefaultCapable(false);
        this.firstButton.setMargin(new Insets(2, 2, 2, 2));
        this.firstButton.setText(D[53]);
        this.firstButton.setBounds(
            new Rectangle(
                this.totalWidth - 65 - 58,
                this.getHeight() - 60,
                50,
                21));
        this.secondButton.setMargin(new Insets(2, 2, 2, 2));
        this.secondButton.setText(D[10]);
        this.secondButton.setDefaultCapable(false);
        this.secondButton.setBounds(
            new Rectangle(this.totalWidth - 65, this.getHeight() - 60, 50, 21));
        this.visibleCheck.setText(D[25]);
        this.visibleCheck.setBounds(
            new Rectangle(this.margin, this.getHeight() - 60 - 5, 50, 20));
        this.visibleCheck.setSelected(true);
        this.visibleCheck.setVisible(false);

        this.contentPane.add(this.thirdButton, null);
        this.contentPane.add(this.firstButton, null);
        this.contentPane.add(this.secondButton, null);
        this.contentPane.add(this.visibleCheck, null);
        this.contentPane.add(this.fourthButton, null);
    }

    @Override
    protected void processWindowEvent(WindowEvent e)
    {
        super.processWindowEvent(e);

        if (e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            this.dispose();
        }

        e.getID();
    }

    public void setItems(Vector items)
    {
        this.updating = true;
        this.items = items;
        this.loadRows();
        this.updating = false;
    }

    private void loadRows()
    {
        this.selectedIndex = this.list.getSelectedIndex();
        int[] keyTable = MainMenuBar.getKeyTable();
        Hashtable item = (Hashtable) this.items.get(this.selectedIndex);
        int i = 0;
        label74:

        for (; keyTable != null || i < this.rows.length; ++i)
        {
            if (keyTable != null)
            {
                break label74;
            }

            if (i < defaultItems.size())
            {
                try
                {
                    Hashtable row = (Hashtable) defaultItems.get(i);
                    String propertyName = SwingUtils.getString(row, D[28], "");
                    String value = SwingUtils.getString(row, D[20], "");

                    label66:

                    {
                        try
                        {
                            if (propertyName.equals(D[23]))
                            {
                                row.put(
                                    D[35],
                                    SwingUtils.getDouble(
                                        item, value, (Double) null));
                                break label66;
                            }
                        }
                        catch (Exception ex)
                        {
                            throw wrapException(ex);
                        }

                        try
                        {
                            if (propertyName.equals(D[40]))
                            {
                                row.put(
                                    D[30],
                                    SwingUtils.getInteger(
                                        item, value, (Integer) null));
                                break label66;
                            }
                        }
                        catch (Exception ex)
                        {
                            throw wrapException(ex);
                        }

                        try
                        {
                            if (propertyName.equals(D[39]))
                            {
                                row.put(
                                    D[30],
                                    SwingUtils.getString(
                                        item, value, (String) null));
                                break label66;
                            }
                        }
                        catch (Exception ex)
                        {
                            throw wrapException(ex);
                        }

                        try
                        {
                            if (propertyName.equals(D[55]))
                            {
                                row.put(
                                    D[30],
                                    SwingUtils.getBoolean(
                                        item, value, (Boolean) null));
                                break label66;
                            }
                        }
                        catch (Exception ex)
                        {
                            throw wrapException(ex);
                        }

                        if (propertyName.equals(D[22]))
                        {
                            row.put(
                                D[30],
                                SwingUtils.getColor(
                                    item, value, (Color) null));
                        }
                    }

                    this.rows[i].updating = true;
                    this.rows[i].load(row);
                    this.rows[i].updating = false;
                }
                catch (Exception ex)
                {
                    // a row whose value cannot be read keeps its previous content
                }
            }
        }
    }

    public Vector saveRows(Vector allItems)
    {
        Hashtable item = (Hashtable) allItems.get(this.selectedIndex);
        int[] keyTable = MainMenuBar.getKeyTable();
        int index = 0;
        int[] keys = keyTable;
        int checkBounds;

        if (keyTable != null)
        {
            checkBounds = 0;
        }
        else
        {
            checkBounds = 1;
        }

        while (true)
        {
            while (true)
            {
                label74:
                {
                    if (checkBounds != 0)
                    {
                        if (index < defaultItems.size())
                        {
                            checkBounds = 0;
                            continue;
                        }

                        allItems.setElementAt(item, this.selectedIndex);

                        if (keys == null)
                        {
                            break label74;
                        }
                    }

                    this.rows[index]
                        .save((Hashtable) defaultItems.get(index));
                    Hashtable row = (Hashtable) defaultItems.get(index);
                    String kind = SwingUtils.getString(row, D[27], "");
                    String name =
                        SwingUtils
                            .getString(row, D[20], "");
                    label106:

                    {
                        if (kind.equals(D[5]))
                        {
                            Double number = SwingUtils.getDouble(row, D[30], (Double) null);
                            if (number != null)
                                item.put(name, number);

                            if (keys == null)
                            {
                                break label106;
                            }
                        }

                        if (kind.equals(D[32]))
                        {
                            Integer number = SwingUtils.getInteger(row, D[30], (Integer) null);
                            if (number != null)
                                item.put(name, number);
                        }
                    }

                    if (kind.equals(D[33]))
                    {
                        item.put(
                            name,
                            SwingUtils.getString(
                                row,
                                D[30],
                                (String) null));
                    }

                    if (kind.equals(D[60]))
                    {
                        item.put(
                            name,
                            SwingUtils.getColor(
                                row,
                                D[30],
                                (Color) null));
                    }

                    if (kind.equals(D[41]))
                    {
                        item.put(
                            name,
                            SwingUtils.getBoolean(
                                row,
                                D[30],
                                (Boolean) null));
                    }

                    ++index;
                    checkBounds = 1;
                    continue;
                }

                return allItems;
            }
        }
    }

    private void reloadItems()
    {
        this.items = ColorPalette.createDefaults();
        Globals.colorPalette.entries = this.items;
        Globals.colorPalette.refreshNames();
        this.names = Globals.colorPalette.names;
        this.updating = true;
        this.list.setListData(this.names);
        this.list.setSelectedValue((String) this.names.get(0), true);
        this.loadRows();
        this.updating = false;
    }

    private void addItem()
    {
        PromptDialog prompt =
            new PromptDialog(this.owner, D[11], 300, 120);

        prompt.showInput(D[36], "");
        String input = null;

        if (prompt.isAccepted)
        {
            input = prompt.getInputText();
        }

        if (input != null && !input.equals(""))
        {
            if (this.names.contains(input))
            {
                return;
            }

            Hashtable item = new Hashtable();
            item.put(D[15], input);
            item.put(D[58], new Double(0.0D));
            item.put(D[51], new Double(0.5D));
            item.put(D[59], new Double(0.0D));
            item.put(D[24], new Double(2.65D));
            item.put(D[14], new Double(40.0D));
            item.put(D[17], Color.YELLOW);
            item.put(D[44], true);
            this.names.add(input);
            this.items.add(item);
            this.updating = true;
            this.list.setListData(this.names);
            this.list.setSelectedValue(input, true);
            this.loadRows();
            this.updating = false;
        }
    }

    void onSelectionChanged(ListSelectionEvent e)
    {
        if (!this.updating)
        {
            this.saveRows(this.items);
            this.selectedIndex = this.list.getSelectedIndex();
            this.loadRows();
        }
    }

    private static Vector createDefaultItems()
    {
        Vector result = new Vector();
        Hashtable row = new Hashtable();
        row.put(D[20], D[45]);
        row.put(D[27], D[5]);
        row.put(D[0], D[12]);
        row.put(D[31], D[3]);
        row.put(D[7], "");
        row.put(D[46], new Integer(3));
        result.add(row);
        row = new Hashtable();
        row.put(D[20], D[6]);
        row.put(D[27], D[5]);
        row.put(D[26], D[2]);
        row.put(D[42], D[16]);
        row.put(D[4], "");
        row.put(D[8], new Integer(3));
        result.add(row);
        row = new Hashtable();
        row.put(D[20], D[57]);
        row.put(D[27], D[5]);
        row.put(D[26], D[2]);
        row.put(D[42], D[54]);
        row.put(D[4], "");
        row.put(D[8], new Integer(3));
        result.add(row);
        row = new Hashtable();
        row.put(D[20], D[21]);
        row.put(D[27], D[5]);
        row.put(D[26], D[2]);
        row.put(D[42], D[48]);
        row.put(D[4], D[18]);
        row.put(D[8], new Integer(1));
        result.add(row);
        row = new Hashtable();
        row.put(D[20], D[9]);
        row.put(D[27], D[5]);
        row.put(D[26], D[2]);
        row.put(D[42], D[13]);
        row.put(D[4], D[43]);
        row.put(D[8], new Integer(2));
        result.add(row);
        row = new Hashtable();
        row.put(D[20], D[29]);
        row.put(D[27], D[41]);
        row.put(D[26], D[49]);
        row.put(D[42], D[1]);
        row.put(D[4], "");
        row.put(D[56], true);
        result.add(row);
        row = new Hashtable();
        row.put(D[20], D[61]);
        row.put(D[27], D[60]);
        row.put(D[26], D[60]);
        row.put(D[42], D[19]);
        result.add(row);
        return result;
    }

    static void refreshDialog(ListHandler dlg)
    {
        dlg.reloadItems();
    }

    static void promptAndAdd(ListHandler dlg)
    {
        dlg.addItem();
    }

    private static Exception wrapException(Exception ex)
    {
        return ex;
    }

    private static final String[] D;
    static
    {
        String[] decoded = new String[62];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = '\u000b';
        int pos = -1;
        int seed = 50;
        boolean lastBlock = false;

        // each block holds strings prefixed by their length; every character
        // is XOR-ed with the block seed and a mask cycling over seven values
        while (packedLength > 0)
        {
            ++pos;
            char[] chunk = packed.substring(pos, pos + chunkLength).toCharArray();

            for (int k = 0; k < chunk.length; ++k)
            {
                int mask;

                switch (k % 7)
                {
                    case 0:
                        mask = 24;
                        break;
                    case 1:
                        mask = 13;
                        break;
                    case 2:
                        mask = 33;
                        break;
                    case 3:
                        mask = 72;
                        break;
                    case 4:
                        mask = 8;
                        break;
                    case 5:
                        mask = 117;
                        break;
                    default:
                        mask = 118;
                        break;
                }

                chunk[k] = (char) (chunk[k] ^ (seed ^ mask));
            }

            decoded[count++] = new String(chunk).intern();

            if ((pos += chunkLength) < packedLength)
            {
                chunkLength = packed.charAt(pos);
                continue;
            }

            if (lastBlock)
            {
                break;
            }

            packed = "";
            packedLength = packed.length();
            chunkLength = '\u0005';
            pos = -1;
            seed = 71;
            lastBlock = true;
        }

        D = decoded;
        defaultItems = createDefaultItems();
    }
}
