import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ParameterPanel extends JPanel {
    MainFrame frame;
    RecordListPanel grid;
    Vector rows;
    int rowCount = 25;
    JScrollPane scrollPane = new JScrollPane();
    String[] buttonLabels;
    int[] buttonWidths;
    int buttonHeight;
    Hashtable settings;
    Hashtable subSettingsB;
    Hashtable subSettingsA;
    String label;
    JButton[] buttons;

    public ParameterPanel(MainFrame frame) {
        String[] strings = new String[12];
        strings[0] = s(24);
        strings[1] = "";
        strings[2] = s(33)+ Globals.unitConverter.getUnitName()+"";
        strings[3] = s(3)+ Globals.unitConverter.getUnitName()+"";
        strings[4] = s(51)+ Globals.unitConverter.getSetting(s(34))+"";
        strings[5] = s(4)+ Globals.unitConverter.getSetting(s(22))+"";
        strings[6] = s(6)+ Globals.unitConverter.getSetting(s(10))+"";
        strings[7] = s(5);
        strings[8] = s(12);
        strings[9] = s(46);
        strings[10] = s(56);
        strings[11] = s(37);
        this.buttonLabels = strings;
        this.buttonWidths = new int[] {};
        this.buttonHeight = 20;
        label = null;
        buttons = new JButton[buttonWidths.length];
        this.frame = frame;
        try {
            buildLayout();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void buildLayout() {
        this.setLayout(new BorderLayout());
        this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), s(44)));
        this.initSettings();
        int offset = ChartPanel5.getStateFlag();
        int x = 0;
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(null);
        buttonPanel.setOpaque(false);
        buttonPanel.setPreferredSize(new Dimension(20 + 1040, 20));
        int totalW = 0;
        for (int i = 0; i < buttonWidths.length; i++) {
            buttons[i] = new JButton();
            buttons[i].setText(buttonLabels[i]);
            buttons[i].setBounds(new Rectangle(x, 0, buttonWidths[i], buttonHeight));
            buttons[i].setFocusable(false);
            buttons[i].setDefaultCapable(false);
            buttons[i].setContentAreaFilled(false);
            buttons[i].setOpaque(true);
            buttons[i].setBorder(BorderFactory.createRaisedBevelBorder());
            buttons[i].setBackground(Theme.buttonBackground);
            buttons[i].setForeground(Theme.buttonForeground);
            buttons[i].setFont(Theme.buttonFont);
            buttons[i].setName(buttonLabels[i]);
            buttonPanel.add(buttons[i], null);
            x += buttonWidths[i];
            totalW += buttonWidths[i];
        }

        totalW += 1;
        this.add(buttonPanel, BorderLayout.NORTH);
        grid = new RecordListPanel(this, this.rowCount, totalW);
        grid.setPreferredSize(new Dimension(totalW + 300, 18 * this.rowCount));
        grid.setWidthMode(FitMode.FIT);
        grid.setSizeConstraint(1, SizeUnit.PIXELS, 100);
        grid.setUnitConstraint(1, SizeUnit.PIXELS, 20);
        if (offset == 0) {
            JScrollPane pane = new JScrollPane(grid);
            pane.setPreferredSize(new Dimension(totalW + 60, 108));
            pane.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
            this.add(pane, BorderLayout.CENTER);
        }
    }

    public void setRows(Vector rows) {
        this.rows = rows;
        grid.setRecords(rows);
    }

    public void updateValues() {
        if (rows == null)
            return;
        Hashtable record = (Hashtable) rows.get(1);
        double base = SwingUtils.getDouble(record, s(26), new Double(0));
        Hashtable first = (Hashtable) rows.firstElement();
        double val = base - SwingUtils.getDouble(first, s(23), new Double(0));
        first.put(s(28), val);

        val = base + SwingUtils.getDouble(record, s(23), new Double(0));
        for (int i = 2; i < rows.size(); i++) {
            Hashtable entry = (Hashtable) rows.get(i);
            entry.put(s(28), val);
            val = val + SwingUtils.getDouble(entry, s(23), new Double(0));
        }
    }

    public Vector reloadRows() {
        rows = grid.collectRecords();
        updateValues();
        return rows;
    }

    public void removeRow(int row) {
        if (rows.size() == 3) {
			new PromptDialog(frame,s(32),240,90).showMessage(s(38));
            return;
        }

        PromptDialog dlg = new PromptDialog(frame,s(58),240,90);
        dlg.showConfirm(s(59)+row,false);
        if (!dlg.isConfirmed)
            return;

        rows = grid.collectRecords();
        updateValues();
        rows.remove(row);
        updateValues();
        grid.setRecords(rows);
    }

    public void insertRow(int row) {
        PromptDialog dlg = new PromptDialog(frame,s(7),300,90);

        int mode = ChartPanel5.getStateFlag();
        String msg = s(9)+row;
        if (row == rows.size()-1)
            msg = s(31)+row;
        dlg.showConfirm(msg,false);
        if (!dlg.isConfirmed)
            return;

        rows = grid.collectRecords();
        updateValues();
        if (row == rows.size()-1) {
            this.insertCopyBefore(row);
            if (mode == 0)
                this.insertCopyAfter(row);
        }
        else {
            this.insertCopyAfter(row);
        }

        updateValues();
        grid.setRecords(rows);
    }

    private void insertCopyBefore(int row) {
        Hashtable record = (Hashtable) rows.get(row);
        record = SwingUtils.copyHashtable(record);
        rows.insertElementAt(record, row);
    }

    private void insertCopyAfter(int row) {
        Hashtable record = (Hashtable) rows.get(row);
        record = SwingUtils.copyHashtable(record);
        rows.insertElementAt(record, row+1);
    }

    private void initSettings() {
        settings = new Hashtable();
        settings.put(s(8), new Double(100));
        settings.put(s(43), new Double(10000));
        settings.put(s(41), new Double(10000));
        settings.put(s(15), new Double(5000));
        settings.put(s(36), new Double(5000));
        settings.put(s(0), new Double(2.05));
        settings.put(s(39), new Double(2.05));
        settings.put(s(54), new Double(1));
        settings.put(s(52), new Double(1));
        settings.put(s(35), s(49));
        settings.put(s(48), new Boolean(true));

        subSettingsA  = new Hashtable();
        subSettingsA.put(s(19), s(30));
        subSettingsA.put(s(16), Globals.fallbackFraction);
        subSettingsA.put(s(1), Globals.maxFraction);
        subSettingsA.put(s(29), Globals.defaultSize);
        subSettingsA.put(s(11), Globals.maxSize);
        subSettingsA.put(s(45), Globals.defaultTimeout);
        subSettingsA.put(s(50), Globals.defaultRetries);
        subSettingsA.put(s(18), Globals.maxBytes);
        settings.put(s(2), subSettingsA);
        settings.put(s(47), new Boolean(true));

        subSettingsB = new Hashtable();
        subSettingsB.put(s(57), s(25));
        subSettingsB.put(s(55), Globals.defaultWeight);
        subSettingsB.put(s(53), Globals.maxFraction);
        subSettingsB.put(s(14), Globals.defaultSize);
        subSettingsB.put(s(13), Globals.maxSize);
        subSettingsB.put(s(42), Globals.defaultTimeout);
        subSettingsB.put(s(17), Globals.defaultRetries);
        subSettingsB.put(s(20), Globals.maxBytes);
        settings.put(s(40), subSettingsB);
    }

    private static final String[] strings;

    // decodes the string table, read in length-prefixed chunks from two blocks
    static {
        String[] decoded = new String[60];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String data = "";
        int dataLength = "".length();
        int chunkLength = 8;
        int pos = -1;
        int key = 112;
        boolean secondBlock = false;
        while (dataLength > 0) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int idx = 0;
            do {
                int mask;
                switch (idx % 7) {
                    case 0:
                        mask = 74;
                        break;
                    case 1:
                        mask = 34;
                        break;
                    case 2:
                        mask = 117;
                        break;
                    case 3:
                        mask = 27;
                        break;
                    case 4:
                        mask = 15;
                        break;
                    case 5:
                        mask = 109;
                        break;
                    default:
                        mask = 20;
                        break;
                }
                chars[idx] = (char) (chars[idx] ^ (key ^ mask));
                idx++;
            } while (idx < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (secondBlock)
                break;
            data = "";
            dataLength = "".length();
            chunkLength = '\u000e';
            pos = -1;
            key = 73;
            secondBlock = true;
        }
        strings = decoded;
    }

    private static String s(int n) {
        return strings[n];
    }
}
