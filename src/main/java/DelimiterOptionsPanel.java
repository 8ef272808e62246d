import java.awt.event.ActionEvent;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DelimiterOptionsPanel extends JPanel implements ChangeListener {

    DataEditorDialog dialog;
    public int maxColumns = 0;
    public int columnCount = 1;

    JLabel countLabel = new JLabel(strings[12]);
    JSpinner countSpinner = new JSpinner();

    JTextField customSeparatorField = new JTextField("");
    JLabel separatorLabel = new JLabel(strings[1]);
    JComboBox separatorCombo = new JComboBox();

    JCheckBox escapeCheckBox = new JCheckBox(strings[3]);

    private static final String strings[];

    // Decodes the text table: each packed string holds length-prefixed segments,
    // every segment XOR-masked with a per-string key and a 7-entry rotating mask.
    static {
        String table[] = new String[14];
        java.util.Arrays.fill(table, "");
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char segmentLength = '\u0005';
        int index = -1;
        int key = 53;
        while (packedLength > 0)
        {
            char chars[] = packed.substring(++index, index + segmentLength).toCharArray();
            int k = 0;
            do
            {
                int mask;
                switch (k % 7)
                {
                    case 0:
                        mask = 88;
                        break;
                    case 1:
                        mask = 6;
                        break;
                    case 2:
                        mask = 126;
                        break;
                    case 3:
                        mask = 64;
                        break;
                    case 4:
                        mask = 70;
                        break;
                    case 5:
                        mask = 93;
                        break;
                    default:
                        mask = 123;
                        break;
                }
                chars[k] = (char) (chars[k] ^ (key ^ mask));
                k++;
            } while (k < chars.length);
            table[count++] = new String(chars).intern();
            if ((index += segmentLength) < packedLength)
            {
                segmentLength = packed.charAt(index);
            }
            else if (key == 53)
            {
                // continue with the second packed string
                packed = "";
                packedLength = packed.length();
                segmentLength = '\u0014';
                index = -1;
                key = 57;
            }
            else
            {
                break;
            }
        }

        strings = table;
    }

    public DelimiterOptionsPanel(DataEditorDialog dataeditordialog)
    {
        dialog = dataeditordialog;
        setOpaque(false);
        setLayout(null);
        try
        {
            initComponents();
        }
        catch(Exception _ex) { }
    }

    private void initComponents()
    {
        countSpinner.addChangeListener(this);
        separatorCombo.removeAllItems();
        separatorCombo.addItem("");
        String as[] = strings;
        separatorCombo.addItem(as[10]);
        separatorCombo.addItem(as[2]);
        separatorCombo.addItem(as[7]);
        separatorCombo.addItem(as[5]);
        separatorCombo.addItem(as[11]);
        separatorCombo.addActionListener(new ActionEventBridge(this));
        escapeCheckBox.addActionListener(new ActionEventRelay(this));
        add(countLabel, null);
        add(countSpinner, null);
        add(separatorLabel, null);
        add(separatorCombo, null);
        add(customSeparatorField, null);
        add(escapeCheckBox, null);
    }

    @Override
    public void stateChanged(ChangeEvent changeevent)
    {
        saveSettings();
        dialog.detailPanel.relayout();
    }

    private void updateLayout() {
        countLabel.setBounds(15, 20, 100,20);
        countSpinner.setBounds(115, 20, 45,18);

        separatorLabel.setBounds(15, 50, 50, 20);
        separatorCombo.setBounds(65, 50, 120,20);
        customSeparatorField.setBounds(200, 50, 30, 20);
        escapeCheckBox.setBounds(25, 75, 200, 20);
        if(dialog.step == 0) {
            String as[] = strings;
            setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), as[8]));
            countLabel.setVisible(true);
            countSpinner.setVisible(true);
            separatorCombo.setVisible(true);
            separatorLabel.setVisible(true);
            customSeparatorField.setVisible(true);
            escapeCheckBox.setVisible(true);
        }
    }

    public void loadSettings()
    {
        SpinnerNumberModel spinnernumbermodel = new SpinnerNumberModel(dialog.firstRow, new Integer(1), new Integer(maxColumns), new Integer(1));
        countSpinner.setModel(spinnernumbermodel);
        separatorCombo.setSelectedItem(dialog.separatorChoice);
        boolean b = Flags.notEnabled();
        customSeparatorField.setText(dialog.separator);
        escapeCheckBox.setSelected(dialog.collapseRepeats);
        updateLayout();
        if(dialog.separatorChoice.equals(strings[9]))
        {
            customSeparatorField.setVisible(true);
            if(b)
                return;
        }
        customSeparatorField.setVisible(false);
    }

    public void saveSettings()
    {
        try
        {
            dialog.firstRow = (Integer)countSpinner.getValue();
            dialog.separatorChoice = (String)separatorCombo.getSelectedItem();
            dialog.separator = customSeparatorField.getText();
            dialog.collapseRepeats = escapeCheckBox.isSelected();
        }
        catch(Exception _ex)
        {
            dialog.firstRow = 1;
            dialog.separatorChoice = "";
            dialog.separator = "";
            dialog.collapseRepeats = false;
        }
    }

    private void applyChanges()
    {
        updateSeparator();
        computeColumnCount();
        buildRows();
        saveSettings();
        dialog.detailPanel.relayout();
    }

    private void updateSeparator()
    {
        String s = (String)separatorCombo.getSelectedItem();
        String customSeparator = customSeparatorField.getText();
        boolean flag = Flags.notEnabled();
        customSeparatorField.setVisible(false);
        String as[] = strings;
        if(s.equals(as[4]))
        {
            dialog.separator = "\t";
            if(flag)
                return;
        }
        if(s.equals(as[6]))
        {
            dialog.separator = " ";
            if(flag)
                return;
        }
        if(s.equals(as[0]))
        {
            dialog.separator = "";
            if(flag)
                return;
        }
        if(s.equals(as[13]))
        {
            dialog.separator = "";
            if(flag)
                return;
        }
        if(s.equals(as[9]))
        {
            dialog.separator = customSeparator;
            customSeparatorField.setVisible(true);
            if(flag)
                return;
        }
        dialog.separator = "";
    }

    private void computeColumnCount()
    {
        boolean flag = Flags.notEnabled();
        int i = dialog.firstRow - 1;
        Boolean collapseRepeats = escapeCheckBox.isSelected();
        columnCount = 1;
        if(dialog.separator.equals(""))
            return;
        if(dialog.tabDelimited)
        {
            dialog.separator = " ";
            dialog.collapseRepeats = true;
        }
        try
        {
            for(int j = i; j < dialog.rows.size(); j++)
            {
                String s = (String)dialog.rows.get(j);
                int k = 1;
                if(collapseRepeats.booleanValue())
                    s = unescape(s);
                if(s.contains(dialog.separator))
                    k = s.split(Pattern.quote(dialog.separator)).length;
                if(k > columnCount)
                    columnCount = k;
            }

        }
        catch(Exception _ex)
        {
            columnCount = 1;
        }
    }

    private void buildRows()
    {
        int i = dialog.firstRow - 1;
        Boolean collapseRepeats = escapeCheckBox.isSelected();
        boolean flag = Flags.isEnabled();
        dialog.history = new Vector();
        try
        {
            for(int j = i; j < dialog.rows.size();)
            {
                String cells[] = new String[columnCount];
                String s = (String)dialog.rows.get(j);
                if(collapseRepeats.booleanValue())
                    s = unescape(s);
                String parts[];
                if(!dialog.separator.equals("") && s.contains(dialog.separator))
                    parts = s.split(Pattern.quote(dialog.separator));
                else
                    parts = (new String[] {
                        SwingUtils.stripAll(s)
                    });
                for(int k = 0; k < columnCount;)
                {
                    if(k >= parts.length)
                        cells[k] = "";
                    else
                        cells[k] = SwingUtils.stripAll(parts[k]);
                    k++;
                    if(flag)
                        break;
                }

                dialog.history.add(cells);
                j++;
                if(flag)
                    break;
            }

        }
        catch(Exception _ex)
        {
            dialog.history = null;
        }
    }

    // Collapses repeated separators into a single one.
    private String unescape(String s)
    {
        boolean flag = Flags.isEnabled();
        if(dialog.separator.equals(""))
        {
            return s;
        } else
        {
            String doubled = dialog.separator + dialog.separator;
            while(s.contains(doubled))
                s = s.replace(doubled, dialog.separator);
            return s;
        }
    }

    void handleAction(ActionEvent e)
    {
        applyChanges();
    }
}
