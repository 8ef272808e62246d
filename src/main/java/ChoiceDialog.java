import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ChoiceDialog extends JDialog {


    MainFrame owner;
    JPanel contentPane;
    JLabel comboLabel = new JLabel(strings[3]);
    JComboBox combo = new JComboBox();

    int height = 120;
    int width = 160;
    public boolean confirmed = false;

    Action okAction = new ConfirmAction(this);
    JButton okButton = new JButton(okAction);

    Action cancelAction = new CloseAction5(this);
    JButton cancelButton = new JButton(cancelAction);


    public ChoiceDialog (MainFrame owner) {
        super(owner, strings[5], true);

        super.setResizable(false);
        this.setSize(new Dimension(width, height));
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = this.getSize();
        if (size.height > screenSize.height) size.height = screenSize.height;
        if (size.width > screenSize.width) size.width = screenSize.width;
        super.setLocation(SwingUtils.centerOver(this, owner));
        this.owner = owner;

        try {
            layoutComponents();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }


    private void layoutComponents()
    throws Exception {
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(null);

        comboLabel.setBounds(5, 5, 60, 20);
        combo.setBounds(65, 5, 80, 20);

        combo.addItem(strings[4]);
        combo.addItem(strings[8]);
        combo.addItem(strings[1]);

        okButton.setDefaultCapable(false);
        okButton.setMargin(new Insets(2, 2, 2, 2));
        okButton.setText(strings[2]);
        okButton.setBounds(width - 120, height - 65, 50, 21);

        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setText(strings[7]);
        cancelButton.setDefaultCapable(false);
        cancelButton.setBounds(width - 60, height - 65, 50, 21);

        contentPane.add(okButton, null);
        contentPane.add(cancelButton, null);
        contentPane.add(comboLabel, null);
        contentPane.add(combo, null);
        contentPane.add(comboLabel, null);

        contentPane.add(comboLabel, null);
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


    public void loadSelection() {
        try {
            combo.setSelectedItem( " " + Globals.defaultKey);
        }
        catch(Exception e) {
            combo.setSelectedItem(strings[6]);
        }
    }


    public void saveSelection() {
        try {
            Globals.defaultKey = SwingUtils.stripAll((String) combo.getSelectedItem());
        }
        catch(Exception e) {
            Globals.defaultKey = strings[0];
        }
    }


    private static final String[] strings;

    // Decodes the string table: each chunk is XORed with a key and a rotating mask
    static {
        String[] decoded = new String[9];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0003';
        int pos = -1;

        decode:
        while (dataLength > 0) {
            int key = 65;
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
                            mask = 42;
                            break;
                        case 1:
                            mask = 96;
                            break;
                        case 2:
                            mask = 68;
                            break;
                        case 3:
                            mask = 52;
                            break;
                        case 4:
                            mask = 67;
                            break;
                        case 5:
                            mask = 101;
                            break;
                        default:
                            mask = 30;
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
                    chunkLength = '\u0006';
                    pos = -1;
                }
                key = 111;
                pos++;
                chunk = data.substring(pos, pos + chunkLength);
                secondPart = true;
            }
        }
        strings = decoded;
    }

}
