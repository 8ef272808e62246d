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
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class SettingsDialog6 extends JDialog {


    JFrame parentFrame;

    int width = 420;
    int height = 390;

    Vector entries;
    Hashtable defaults;
    int[] columnWidths = new int[] {
        128, 125
    };

    JPanel contentPane;
    SettingPanel[] rows;

    public boolean changed = false;

    Action okAction = new AcceptAction(this);
    Action cancelAction = new CloseAction6(this);
    JButton okButton = new JButton(okAction);
    JButton cancelButton = new JButton(cancelAction);
    JButton firstButton = new JButton();
    JButton secondButton = new JButton();


    public SettingsDialog6 (JFrame parentFrame) {
        super(parentFrame, strings[23], true);
        this.parentFrame = parentFrame;

        super.setResizable(false);
        this.setSize(new Dimension(width, height));
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = this.getSize();
        if (size.height > screenSize.height) size.height = screenSize.height;
        if (size.width > screenSize.width) size.width = screenSize.width;
        super.setLocation(SwingUtils.centerOver(this, this.parentFrame));
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        try {
            layoutComponents();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }


    private void layoutComponents() 
    throws Exception  {

        buildEntries();
        contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(null);

        firstButton.setBounds(new Rectangle(8, 8, columnWidths[0] - 1, 18));
        firstButton.setText(strings[24]);
        firstButton.setFocusable(false);
        firstButton.setDefaultCapable(false);
        firstButton.setContentAreaFilled(false);
        firstButton.setOpaque(true);
        firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
        firstButton.setBackground(Theme.headerBackground);
        firstButton.setForeground(Theme.headerForeground);
        contentPane.add(firstButton, null);

        secondButton.setBounds(new Rectangle(firstButton.getX() + firstButton.getWidth(), 8, columnWidths[1] - 1, 18));
        secondButton.setText(strings[20]);
        secondButton.setFocusable(false);
        secondButton.setDefaultCapable(false);
        secondButton.setContentAreaFilled(false);
        secondButton.setOpaque(true);
        secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
        secondButton.setBackground(Theme.headerBackground);
        secondButton.setForeground(Theme.headerForeground);
        contentPane.add(secondButton, null);

        okButton.setDefaultCapable(false);
        okButton.setMargin(new Insets(2, 2, 2, 2));
        okButton.setText(strings[2]);

        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setText(strings[13]);
        cancelButton.setDefaultCapable(false);

        contentPane.add(okButton, null);
        contentPane.add(cancelButton, null);
    }


    @Override
    protected void processWindowEvent(WindowEvent windowEvent) {
        super.processWindowEvent(windowEvent);
        if (windowEvent.getID() == WindowEvent.WINDOW_CLOSING) {
            this.dispose();
        }
        switch(windowEvent.getID()) {
            case WindowEvent.WINDOW_OPENED:
                break;
            case WindowEvent.WINDOW_CLOSING:
                break;
            case WindowEvent.WINDOW_CLOSED:
                break;
            case WindowEvent.WINDOW_ACTIVATED:
                break;
            case WindowEvent.WINDOW_DEACTIVATED:
                break;
            case WindowEvent.WINDOW_ICONIFIED:
                break;
            case WindowEvent.WINDOW_DEICONIFIED:
        }
    }


    public void loadValues(Hashtable values) {

        int n = (entries.size() + 1) * 17 + 95;
        this.setSize(new Dimension(274, n));
        int[] aKeyTable = MainMenuBar.getKeyTable();

        okButton.setBounds(new Rectangle(152, n - 65, 50, 21));
        cancelButton.setBounds(new Rectangle(210, n - 65, 50, 21));


        String value = "";
        Hashtable item;
        rows = new SettingPanel[entries.size()];
        for(int i = 0; (i == 0 && aKeyTable != null) || i < entries.size(); i++) {
            item = (Hashtable) entries.get(i);


            value = SwingUtils.getString(item, strings[9], "");

            String type = SwingUtils.getString(item, strings[0], "");

            if(type.equals(strings[14]))
                item.put(strings[12], SwingUtils.getString(values, value, SwingUtils.getString(defaults, value, "")));
            if(type.equals(strings[19]))
                item.put(strings[16], SwingUtils.getDouble(values, value, SwingUtils.getDouble(defaults, value, Double.valueOf(0.0D))));
            
            if(type.equals(strings[5]))
                item.put(strings[16], SwingUtils.getInteger(values, value, SwingUtils.getInteger(defaults, value, Integer.valueOf(0))));
            if(type.equals(strings[1])) {
                // a value that neither table holds is not stored
                Boolean flag = SwingUtils.getBoolean(values, value, SwingUtils.getBoolean(defaults, value, null));
                if(flag != null) item.put(strings[16], flag);
            }
            if(type.equals(strings[8]))
                item.put(strings[16], SwingUtils.getColor(values, value, SwingUtils.getColor(defaults, value, Color.BLACK)));


            SettingPanel settingpanel;
            (settingpanel = rows[i] = new SettingPanel(parentFrame, columnWidths)).load(item);
            settingpanel.setBounds(new Rectangle(8, 26 + i * 17, 252, 18));
            contentPane.add(settingpanel, null);
        }

    }


    public Hashtable collectValues(Hashtable values) {

        String value;
        int[] aKeyTable = MainMenuBar.getKeyTable();

        for(int i = 0; (i == 0 && aKeyTable != null) || i < entries.size(); i++) {

            rows[i].save((Hashtable) entries.get(i));


            Hashtable hashtable;
            value = SwingUtils.getString(hashtable = (Hashtable) entries.get(i), strings[0], "");
            String key = SwingUtils.getString(hashtable, strings[9], "");

    
            if(value.equals(strings[17])) {
                Double dValue = SwingUtils.getDouble(hashtable, strings[16], (Double) null);

                if(dValue != null)
                    values.put(key, dValue);
                else
                    values.remove(key);
            }
            if(value.equals(strings[18])) {
                Integer iValue = SwingUtils.getInteger(hashtable, strings[16], (Integer) null);

                if(iValue != null)
                    values.put(key, iValue);
                else
                    values.remove(key);
            }
            if(value.equals(strings[14])) {
                String sValue = SwingUtils.getString(hashtable, strings[16], (String) null);

                if(sValue != null)
                    values.put(key, sValue);
                else
                    values.remove(key);
            }
            if(value.equals(strings[22])) {
                Boolean bValue = SwingUtils.getBoolean(hashtable, strings[16], (Boolean) null);

                if(bValue != null)
                    values.put(key, bValue);
                else
                    values.remove(key);
            }
            if(value.equals(strings[10])) {

                Color color = SwingUtils.getColor(hashtable, strings[16], Color.BLACK);

                if(color != null)
                    values.put(key, color);
                else
                    values.remove(key);
            }

    
        }

        return values;
    }


    private void buildEntries() {

        entries = new Vector();
        int[] aKeyTable = MainMenuBar.getKeyTable();
        defaults = new Hashtable();
        Vector sessions = (Vector)
            SwingUtils.sortedCopy((Vector) SwingUtils.copyValue(Globals.units.names));
        for(int i = 0; (i == 0 && aKeyTable != null) || i < sessions.size(); i++) {
            String sessionName = (String) sessions.get(i);
            Vector sessionInfo = Globals.units.getChoices(sessionName);

            if(sessionInfo != null && sessionInfo.size() > 1) {
                Hashtable hashtable = new Hashtable();
                hashtable.put(strings[25], sessionName);
                hashtable.put(strings[11], sessionInfo);
                hashtable.put(strings[26], Globals.units.getInfo(sessionName));
                hashtable.put(strings[6], strings[15]);
                hashtable.put(strings[3], strings[21]);
                hashtable.put(strings[4], sessionInfo);
                entries.add(hashtable);
                defaults.put(sessionName, (String) sessionInfo.firstElement());
            }
        }

        entries.add(new Hashtable());
    }


    private static final String[] strings;

    // Decodes the string table: each chunk is XORed with a key and a rotating mask
    static {
        String[] decoded = new String[27];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0007';
        int pos = -1;

        decode:
        while (dataLength > 0) {
            int key = 102;
            pos++;
            String chunk = data.substring(pos, pos + chunkLength);
            boolean secondPart = false;
            while (true) {
                char[] chars = chunk.toCharArray();
                int index = 0;
                do {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 36;
                            break;
                        case 1:
                            mask = 63;
                            break;
                        case 2:
                            mask = 99;
                            break;
                        case 3:
                            mask = 69;
                            break;
                        case 4:
                            mask = 101;
                            break;
                        case 5:
                            mask = 43;
                            break;
                        default:
                            mask = 43;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                } while (index < chars.length);
                decoded[count++] = new String(chars).intern();

                if (secondPart) {
                    if ((pos += chunkLength) >= dataLength) {
                        break decode;
                    }
                    chunkLength = data.charAt(pos);
                }
                else {
                    if ((pos += chunkLength) < dataLength) {
                        chunkLength = data.charAt(pos);
                        continue decode;
                    }
                    data = "";
                    dataLength = "".length();
                    chunkLength = '\u0004';
                    pos = -1;
                }
                key = 45;
                pos++;
                chunk = data.substring(pos, pos + chunkLength);
                secondPart = true;
            }
        }
        strings = decoded;
    }

}
