import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class UnitDialog extends JDialog
{
    Vector rows;
    int[] columnWidths = {128, 125};
    JPanel panel;
    Hashtable defaults;
    SettingPanel[] editors;
    int selectedIndex = -99;
    boolean listenerAdded = false;
    Vector smallSteps = null;
    Vector largeSteps = null;
    String unit;
    boolean withExtras;
    boolean editable;
    public double minimum;
    public boolean confirmed;
    Action okAction;
    JButton okButton;
    Action cancelAction;
    JButton cancelButton;
    JButton leftButton;
    JButton rightButton;

    private static final String[] strings;

    public UnitDialog(JFrame ownerWindow, String unitName, boolean showExtras)
    {
        super(ownerWindow, strings[55], true);
        unit = strings[42];
        withExtras = true;
        editable = true;
        minimum = 0.0D;
        confirmed = false;
        okAction = new ConfirmCloseAction(this);
        okButton = new JButton(okAction);
        cancelAction = new CancelCloseAction(this);
        cancelButton = new JButton(cancelAction);
        leftButton = new JButton();
        rightButton = new JButton();
        super.setResizable(false);
        setModal(true);
        setSize(new Dimension(490, 340));
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = getSize();
        if(dialogSize.height > screenSize.height)
            dialogSize.height = screenSize.height;
        if(dialogSize.width > screenSize.width)
            dialogSize.width = screenSize.width;
        super.setLocation(SwingUtils.centerOver(this, ownerWindow));
        withExtras = showExtras;
        editable = false;
        initData(unitName);
        try
        {
            buildLayout();
        }catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private void buildLayout() throws Exception
    {
        setDefaultCloseOperation(0);
        panel = (JPanel)getContentPane();
        panel.setLayout(null);
        leftButton.setBounds(new Rectangle(8, 8, columnWidths[0] - 1, 18));
        leftButton.setText(strings[56]);
        leftButton.setFocusable(false);
        leftButton.setDefaultCapable(false);
        leftButton.setContentAreaFilled(false);
        leftButton.setOpaque(true);
        leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
        leftButton.setBackground(Theme.headerBackground);
        leftButton.setForeground(Theme.headerForeground);
        panel.add(leftButton, null);
        rightButton.setBounds(new Rectangle(leftButton.getX() + leftButton.getWidth(), 8, columnWidths[1] - 1, 18));
        rightButton.setText(strings[27]);
        rightButton.setFocusable(false);
        rightButton.setDefaultCapable(false);
        rightButton.setContentAreaFilled(false);
        rightButton.setOpaque(true);
        rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
        rightButton.setBackground(Theme.headerBackground);
        rightButton.setForeground(Theme.headerForeground);
        panel.add(rightButton, null);
        okButton.setDefaultCapable(false);
        okButton.setMargin(new Insets(2, 2, 2, 2));
        okButton.setText(strings[0]);
        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setText(strings[11]);
        cancelButton.setDefaultCapable(false);
        panel.add(okButton, null);
        panel.add(cancelButton, null);
        int height = (rows.size() + 1) * 17 + 95;
        setSize(new Dimension(274, height));
        okButton.setBounds(new Rectangle(152, height - 65, 50, 21));
        cancelButton.setBounds(new Rectangle(210, height - 65, 50, 21));
        editors = new SettingPanel[rows.size()];
    }

    @Override
    protected void processWindowEvent(WindowEvent ev)
    {
        super.processWindowEvent(ev);
        if(ev.getID() == 201)
        {
            dispose();
        }
        ev.getID();
    }

    public void populateRows(Hashtable table)
    {
        for(int i = 0; i < rows.size(); i++)
        {
            if(editors[i] == null)
                editors[i] = new SettingPanel(this, columnWidths);
            Hashtable row = (Hashtable)rows.get(i);
            String type = SwingUtils.getString(row, strings[37], "");
            String key = SwingUtils.getString(row, strings[48], "");
            boolean missing = false;
            if(type.equals(strings[36]))
            {
                Double doubleValue = SwingUtils.getDouble(table, key, SwingUtils.getDouble(defaults, key, (Double)null));
                if(doubleValue != null)
                {
                    row.put(strings[12], doubleValue);
                } else
                {
                    missing = true;
                }
            }
            else if(type.equals(strings[16]))
            {
                Integer integer = SwingUtils.getInteger(table, key, SwingUtils.getInteger(defaults, key, (Integer)null));
                if(integer != null)
                {
                    row.put(strings[50], integer);
                } else
                {
                    missing = true;
                }
            }
            else if(type.equals(strings[23]))
            {
                String text = SwingUtils.getString(table, key, SwingUtils.getString(defaults, key, (String)null));
                if(text != null)
                {
                    row.put(strings[50], text);
                } else
                {
                    missing = true;
                }
            }
            else if(type.equals(strings[59]))
            {
                Boolean flagValue = SwingUtils.getBoolean(table, key, SwingUtils.getBoolean(defaults, key, (Boolean)null));
                if(flagValue != null)
                {
                    row.put(strings[50], flagValue);
                } else
                {
                    missing = true;
                }
            }
            if(missing)
            {
                editors[i].load(new Hashtable());
            } else
            {
                editors[i].load(row);
            }
            editors[i].setBounds(new Rectangle(8, 26 + i * 17, 252, 18));
            panel.add(editors[i], null);
            if(key.equals(strings[24]))
                unit = SwingUtils.getString(table, key, SwingUtils.getString(defaults, key, ""));
        }

        if(!listenerAdded)
        {
            editors[selectedIndex].comboBox.addActionListener(new ActionForwarder(this));
            listenerAdded = true;
        }
    }

    public Hashtable collectValues()
    {
        Hashtable table = new Hashtable();
        for(int i = 0; i < rows.size(); i++)
        {
            Hashtable row = (Hashtable)rows.get(i);
            editors[i].save(row);
            String type = SwingUtils.getString(row, strings[29], "");
            String key = SwingUtils.getString(row, strings[48], "");
            if(!key.equals(strings[32]))
            {
                if(type.equals(strings[35]))
                    table.put(key, SwingUtils.getDouble(row, strings[50], SwingUtils.getDouble(defaults, key, (Double)null)));
                else if(type.equals(strings[51]))
                    table.put(key, SwingUtils.getInteger(row, strings[50], SwingUtils.getInteger(defaults, key, (Integer)null)));
                else if(type.equals(strings[60]))
                    table.put(key, SwingUtils.getString(row, strings[50], SwingUtils.getString(defaults, key, (String)null)));
                else if(type.equals(strings[31]))
                    table.put(key, SwingUtils.getBoolean(row, strings[50], SwingUtils.getBoolean(defaults, key, (Boolean)null)));
            }
        }

        return table;
    }

    private boolean validateInput()
    {
        PromptDialog promptDialog = new PromptDialog(this, strings[39], 340, 110);
        try
        {
            Hashtable values = collectValues();
            Double lowerValue = SwingUtils.getDouble(values, strings[62], (Double)null);
            String unitName = SwingUtils.getString(values, strings[24], "");
            if(unitName.equals(strings[19]))
                lowerValue = Double.valueOf(lowerValue.doubleValue() / 1000D);
            if(lowerValue.doubleValue() < minimum)
            {
                String formattedMinimum = SwingUtils.formatDecimal(minimum, 2);
                promptDialog.showMessage((new StringBuilder()).append(strings[18]).append(formattedMinimum).append(strings[57]).toString());
                return false;
            }
            Double upperValue = SwingUtils.getDouble(values, strings[28], (Double)null);
            if(unitName.equals(strings[19]))
                upperValue = Double.valueOf(upperValue.doubleValue() / 1000D);
            if(upperValue.doubleValue() < lowerValue.doubleValue() + 0.01D)
            {
                promptDialog.showMessage(strings[45]);
                return false;
            }
        }
        catch(Exception exception)
        {
            promptDialog.showMessage(strings[49]);
            return false;
        }
        return true;
    }

    private void initData(String unitName)
    {
        rows = new Vector();
        defaults = new Hashtable();
        largeSteps = new Vector();
        largeSteps.add(Double.valueOf(5D));
        largeSteps.add(Double.valueOf(10D));
        largeSteps.add(Double.valueOf(20D));
        largeSteps.add(Double.valueOf(25D));
        largeSteps.add(Double.valueOf(50D));
        largeSteps.add(Double.valueOf(100D));
        largeSteps.add(Double.valueOf(200D));
        largeSteps.add(Double.valueOf(250D));
        largeSteps.add(Double.valueOf(500D));
        largeSteps.add(Double.valueOf(1000D));
        smallSteps = new Vector();
        smallSteps.add(Double.valueOf(0.005));
        smallSteps.add(Double.valueOf(0.01));
        smallSteps.add(Double.valueOf(0.02));
        smallSteps.add(Double.valueOf(0.025));
        smallSteps.add(Double.valueOf(0.05));
        smallSteps.add(Double.valueOf(0.1D));
        smallSteps.add(Double.valueOf(0.2));
        smallSteps.add(Double.valueOf(0.25));
        smallSteps.add(Double.valueOf(0.5));
        smallSteps.add(Double.valueOf(1.0));
        Vector steps = smallSteps;
        int decimals = 3;
        if(unitName.equals(strings[19]))
        {
            steps = largeSteps;
            decimals = 0;
        }
        Hashtable minimumSettings = new Hashtable();
        minimumSettings.put(strings[48], strings[66]);
        minimumSettings.put(strings[29], strings[35]);
        minimumSettings.put(strings[8], strings[61]);
        minimumSettings.put(strings[40], strings[14]);
        minimumSettings.put(strings[34], unitName);
        minimumSettings.put(strings[43], decimals);
        rows.add(minimumSettings);
        defaults.put(strings[66], 0.0D);
        Hashtable maximumSettings = new Hashtable();
        maximumSettings.put(strings[48], strings[2]);
        maximumSettings.put(strings[29], strings[35]);
        maximumSettings.put(strings[22], strings[10]);
        maximumSettings.put(strings[25], strings[47]);
        maximumSettings.put(strings[13], unitName);
        maximumSettings.put(strings[64], decimals);
        rows.add(maximumSettings);
        defaults.put(strings[2], 2.0D);
        Hashtable firstSpacer = new Hashtable();
        rows.add(firstSpacer);
        Hashtable stepSettings = new Hashtable();
        stepSettings.put(strings[48], strings[69]);
        stepSettings.put(strings[29], strings[35]);
        stepSettings.put(strings[22], strings[9]);
        stepSettings.put(strings[25], strings[3]);
        stepSettings.put(strings[13], unitName);
        stepSettings.put(strings[64], decimals);
        stepSettings.put(strings[26], steps);
        rows.add(stepSettings);
        defaults.put(strings[69], (Double)steps.firstElement());
        Hashtable secondSpacer = new Hashtable();
        rows.add(secondSpacer);
        Vector indices = new Vector();
        for(int i = 0; i <= 5; i++)
            indices.add(Integer.valueOf(i));

        Hashtable digitsSettings = new Hashtable();
        digitsSettings.put(strings[48], strings[46]);
        digitsSettings.put(strings[29], strings[51]);
        digitsSettings.put(strings[22], strings[70]);
        digitsSettings.put(strings[25], strings[58]);
        digitsSettings.put(strings[63], indices);
        rows.add(digitsSettings);
        defaults.put(strings[46], 3);
        Vector options = new Vector();
        options.add((new StringBuilder()).append("").toString());
        options.add(strings[19]);
        Hashtable unitNameSettings = new Hashtable();
        unitNameSettings.put(strings[48], strings[24]);
        unitNameSettings.put(strings[29], strings[60]);
        unitNameSettings.put(strings[22], strings[65]);
        unitNameSettings.put(strings[25], strings[58]);
        unitNameSettings.put(strings[63], options);
        rows.add(unitNameSettings);
        defaults.put(strings[24], unitName);
        Hashtable centeredSettings = new Hashtable();
        centeredSettings.put(strings[48], strings[5]);
        centeredSettings.put(strings[29], strings[31]);
        centeredSettings.put(strings[22], strings[54]);
        centeredSettings.put(strings[25], strings[20]);
        centeredSettings.put(strings[15], Boolean.valueOf(true));
        rows.add(centeredSettings);
        defaults.put(strings[1], Boolean.valueOf(true));
        if(editable)
        {
            Hashtable editableSettings = new Hashtable();
            editableSettings.put(strings[48], strings[6]);
            editableSettings.put(strings[29], strings[31]);
            editableSettings.put(strings[22], strings[52]);
            editableSettings.put(strings[25], strings[68]);
            editableSettings.put(strings[7], Boolean.valueOf(true));
            rows.add(editableSettings);
            defaults.put(strings[41], Boolean.valueOf(true));
        }
        Hashtable thirdSpacer = new Hashtable();
        rows.add(thirdSpacer);
        if(withExtras)
        {
            Hashtable extraFlagSettings = new Hashtable();
            extraFlagSettings.put(strings[48], strings[33]);
            extraFlagSettings.put(strings[29], strings[31]);
            extraFlagSettings.put(strings[22], strings[44]);
            extraFlagSettings.put(strings[25], strings[68]);
            extraFlagSettings.put(strings[7], Boolean.valueOf(true));
            rows.add(extraFlagSettings);
            defaults.put(strings[67], Boolean.valueOf(false));
            Hashtable extraValueSettings = new Hashtable();
            extraValueSettings.put(strings[48], strings[21]);
            extraValueSettings.put(strings[29], strings[35]);
            extraValueSettings.put(strings[22], strings[4]);
            extraValueSettings.put(strings[25], strings[47]);
            extraValueSettings.put(strings[13], unitName);
            extraValueSettings.put(strings[64], decimals);
            rows.add(extraValueSettings);
            defaults.put(strings[30], Double.valueOf(0.02D));
        }
        if(selectedIndex == -99)
            updateSelectedIndex();
    }

    private void updateSelectedIndex()
    {
        selectedIndex = 0;
        for(int i = 0; i < rows.size(); i++)
        {
            Hashtable row = (Hashtable)rows.get(i);
            String marker = SwingUtils.getString(row, strings[53], "");
            if(marker.equals(strings[17]))
            {
                selectedIndex = i;
                return;
            }
        }

    }

    void onUnitChanged(ActionEvent ev)
    {
        JComboBox comboBox = (JComboBox)ev.getSource();
        String selectedUnit = (String)comboBox.getSelectedItem();
        if(selectedUnit.equals(unit))
            return;
        Hashtable values = collectValues();
        double minLength = SwingUtils.getDouble(values, strings[66], Double.valueOf(0.0D));
        double maxLength = SwingUtils.getDouble(values, strings[2], Double.valueOf(1.0D));
        double stepSize = SwingUtils.getDouble(values, strings[38], Double.valueOf(0.0D));
        int decimals = SwingUtils.getInteger(values, strings[71], Integer.valueOf(2)).intValue();
        if(selectedUnit.equals(strings[19]))
        {
            minLength *= 1000D;
            maxLength *= 1000D;
            stepSize *= 1000D;
            boolean found = false;
            int i;
            for(i = 0; i < largeSteps.size() && !found; i++)
            {
                double step = ((Double)largeSteps.get(i)).doubleValue();
                if(MathUtils.isWithinTolerance(stepSize, step, 0.0001D))
                {
                    stepSize = step;
                    found = true;
                }
            }

            decimals = 0;
        } else
        {
            minLength /= 1000D;
            maxLength /= 1000D;
            stepSize /= 1000D;
            boolean found = false;
            int i;
            for(i = 0; i < smallSteps.size() && !found; i++)
            {
                double step = ((Double)smallSteps.get(i)).doubleValue();
                if(MathUtils.isWithinTolerance(stepSize, step, 0.0001D))
                {
                    stepSize = step;
                    found = true;
                }
            }

            decimals = 3;
        }
        values.put(strings[66], minLength);
        values.put(strings[2], maxLength);
        values.put(strings[69], stepSize);
        values.put(strings[24], selectedUnit);
        values.put(strings[46], decimals);
        unit = selectedUnit;
        initData(selectedUnit);
        populateRows(values);
        repaint();
    }

    static boolean isInputValid(UnitDialog dialog)
    {
        return dialog.validateInput();
    }


    // Decodes the string table from its two encoded segments.
    static
    {
        String[] decoded = new String[72];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0006';
        int position = -1;
        int key = 28;
        boolean secondPart = false;
        while(dataLength > 0)
        {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do
            {
                int mask;
                switch(index % 7)
                {
                    case 0:
                        mask = 117;
                        break;
                    case 1:
                        mask = 56;
                        break;
                    case 2:
                        mask = 124;
                        break;
                    case 3:
                        mask = 36;
                        break;
                    case 4:
                        mask = 125;
                        break;
                    case 5:
                        mask = 75;
                        break;
                    default:
                        mask = 88;
                        break;
                }
                chars[index] = (char)(chars[index] ^ (key ^ mask));
                index++;
            } while(index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if(position < dataLength)
            {
                chunkLength = data.charAt(position);
                continue;
            }
            if(secondPart)
                break;
            data = "";
            dataLength = "".length();
            chunkLength = '\u0014';
            position = -1;
            key = 117;
            secondPart = true;
        }
        strings = decoded;
    }
}
