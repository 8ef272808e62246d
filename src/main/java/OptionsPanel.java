import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class OptionsPanel extends JPanel {

    MainFrame mf;
    JPanel optionsPanel = new JPanel();
    public ChartPanel2 imagePanel;
    public ControlPanel toolBar;

    private static final String[] STRINGS;

    // Decodes the XOR-encoded string table used for layout constraints
    static {
        String[] table = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        int chunkLength = 6;
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 106;
                        break;
                    case 1:
                        mask = 93;
                        break;
                    case 2:
                        mask = 114;
                        break;
                    case 3:
                        mask = 110;
                        break;
                    case 4:
                        mask = 22;
                        break;
                    case 5:
                        mask = 110;
                        break;
                    default:
                        mask = 110;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (108 ^ mask));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            if ((pos += chunkLength) < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            break;
        }
        STRINGS = table;
    }

    public OptionsPanel(MainFrame mf) {
        super();
        this.mf = mf;
        try {
            jbInit();
        } catch (Exception e) {
        }
    }

    private void jbInit() {
        this.setLayout(new BorderLayout());
        this.setBorder(BorderFactory.createEtchedBorder());
        
        this.optionsPanel.setLayout(new BorderLayout());

        this.imagePanel = new ChartPanel2(this.mf);
        this.optionsPanel.add(this.imagePanel, STRINGS[2]);

        this.toolBar = new ControlPanel(this);
        this.toolBar.setPreferredSize(new Dimension(1000, 26));

        this.add(this.toolBar, STRINGS[1]);
        this.add(this.optionsPanel, STRINGS[0]);
    }

    public void refreshAll() {
        this.imagePanel.reload();
        this.toolBar.refreshAll();
    }

    public void toggleFlagE() {
        Globals.paintPage.flagE = !Globals.paintPage.flagE;
        this.validate();
        this.mf.repaint();
    }

    public void toggleFlagF() {
        Globals.paintPage.flagF = !Globals.paintPage.flagF;
        this.validate();
        this.repaint();
    }

    public void toggleFlagG() {
        Globals.paintPage.flagG = !Globals.paintPage.flagG;
        this.imagePanel.buildCurves();
        this.imagePanel.repaint();
        this.validate();
        this.repaint();
    }

    public void toggleFlagH() {
        Globals.paintPage.flagH = !Globals.paintPage.flagH;
        this.imagePanel.buildCurves();
        this.imagePanel.repaint();
        this.validate();
        this.repaint();
    }

    public void toggleFlagI() {
        Globals.paintPage.flagI = !Globals.paintPage.flagI;
        this.imagePanel.buildCurves();
        this.imagePanel.repaint();
        this.validate();
        this.repaint();
    }
}
