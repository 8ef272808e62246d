/*
 * A container that puts a ControlPanel toolbar above a ChartPanel2 chart and toggles flags in the
 * shared Globals.settings. refreshAll reloads the chart first and then refreshes the toolbar. The
 * grid, snap and auto-scale toggles rebuild the chart's curves before repainting so the chart
 * reflects the new flag. toggleEnabled repaints the whole main frame, while toggleVerbose repaints
 * only this panel.
 */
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
        // Three-slot table decoded from a single packed string. Chunks are XORed with 108 ^ mask,
        // where the mask is picked by position mod 7, and each chunk's length is read from the
        // char that follows it.
        String[] table = new String[3];
        java.util.Arrays.fill(table, "");
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        int chunkLength = 6;
        int pos = -1;
        while (packedLength > 0) {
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
            // Unlike ColorValuePanel, there is no second packed string, so the loop ends once the
            // last chunk is stored.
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

        // The chart sits in the center of the inner panel, so it takes all the space left below
        // the toolbar.
        this.imagePanel = new ChartPanel2(this.mf);
        this.optionsPanel.add(this.imagePanel, BorderLayout.CENTER);

        // The toolbar receives this panel. Under BorderLayout.NORTH only the preferred height of
        // 26 counts, and the width stretches to fill the panel.
        this.toolBar = new ControlPanel(this);
        this.toolBar.setPreferredSize(new Dimension(1000, 26));

        this.add(this.toolBar, BorderLayout.NORTH);
        this.add(this.optionsPanel, BorderLayout.CENTER);
    }

    public void refreshAll() {
        this.imagePanel.reload();
        this.toolBar.refreshAll();
    }

    /**
     * Enabling affects more than this panel, so the whole main frame is repainted.
     */
    public void toggleEnabled() {
        Globals.settings.enabled = !Globals.settings.enabled;
        this.validate();
        this.mf.repaint();
    }

    public void toggleVerbose() {
        Globals.settings.verbose = !Globals.settings.verbose;
        this.validate();
        this.repaint();
    }

    /**
     * buildCurves runs before repaint so the chart is redrawn from curves built with the new
     * setting.
     */
    public void toggleShowGrid() {
        Globals.settings.showGrid = !Globals.settings.showGrid;
        this.imagePanel.buildCurves();
        this.imagePanel.repaint();
        this.validate();
        this.repaint();
    }

    public void toggleSnapToGrid() {
        Globals.settings.snapToGrid = !Globals.settings.snapToGrid;
        this.imagePanel.buildCurves();
        this.imagePanel.repaint();
        this.validate();
        this.repaint();
    }

    public void toggleAutoScale() {
        Globals.settings.autoScale = !Globals.settings.autoScale;
        this.imagePanel.buildCurves();
        this.imagePanel.repaint();
        this.validate();
        this.repaint();
    }
}
