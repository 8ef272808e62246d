import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

public class ControlPanel2 extends JPanel {

    MainFrame owner;
    boolean suppressEvents = true;
    boolean playing = false;

    JButton leftButton = new JButton();
    JButton rightButton = new JButton();
    JButton spareButton = new JButton();

    Action backAction = new BackAction(this);
    JButton backButton = new JButton(backAction);

    JComboBox modeCombo;
    JComboBox variantCombo;
    JComboBox filterCombo;

    Action forwardAction = new ForwardAction(this);
    JButton playButton = new JButton(forwardAction);

    Action refreshAction = new RefreshAction2(this);
    JButton refreshButton = new JButton(refreshAction);

    JLabel statusLabel;

    public ControlPanel2(MainFrame frame) {
        this.owner = frame;
        try {
            initComponents();
        } catch (Exception problem) {
            problem.printStackTrace();
        }
    }

    private void initComponents() throws Exception {
        FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
        setLayout(layout);
        setUI(new ToolbarUI(160));
        setBackground(Theme.toolbarBackground);

        layout.setHgap(2);
        layout.setVgap(1);

        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);

        JLabel header1 = new JLabel(strings[7]);

        backButton.setBorder(null);
        backButton.setIcon(Icons.backIcon);
        backButton.setRolloverIcon(Icons.backRolloverIcon);
        backButton.setPressedIcon(Icons.backPressedIcon);
        backButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        backButton.setToolTipText(strings[25]);
        backButton.setFocusable(false);
        backButton.setContentAreaFilled(false);

        JLabel modeLabel = new JLabel(strings[2]);
        modeLabel.setOpaque(false);

        modeCombo = new JComboBox();
        modeCombo.addActionListener(new PrimaryActionListener(this));
        modeCombo.addItem(strings[3]);
        modeCombo.addItem(strings[18]);
        modeCombo.setOpaque(true);
        modeCombo.setBackground(Color.WHITE);

        JLabel variantLabel = new JLabel(strings[13]);
        variantLabel.setOpaque(false);

        variantCombo = new JComboBox();
        variantCombo.addActionListener(new ActionForwarder2(this));
        variantCombo.setOpaque(true);
        variantCombo.setBackground(Color.WHITE);

        JLabel filterLabel = new JLabel(strings[21]);
        filterLabel.setOpaque(false);

        filterCombo = new JComboBox();
        filterCombo.addItem(strings[12]);
        filterCombo.addItem(strings[20]);
        filterCombo.addItem(strings[15]);
        filterCombo.addItem(strings[10]);
        filterCombo.addActionListener(new SecondaryActionListener(this));
        filterCombo.setOpaque(true);
        filterCombo.setBackground(Color.WHITE);

        leftButton.setBorder(null);
        leftButton.setIcon(Icons.separatorIcon);
        leftButton.setFocusable(false);
        leftButton.setContentAreaFilled(false);

        playButton.setBorder(null);
        playButton.setIcon(Icons.playIcon);
        playButton.setRolloverIcon(Icons.playRolloverIcon);
        playButton.setPressedIcon(Icons.playPressedIcon);
        playButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        playButton.setToolTipText(strings[11]);
        playButton.setFocusable(false);
        playButton.setContentAreaFilled(false);

        rightButton.setBorder(null);
        rightButton.setIcon(Icons.separatorIcon);
        rightButton.setFocusable(false);
        rightButton.setContentAreaFilled(false);

        refreshButton.setBorder(null);
        refreshButton.setIcon(Icons.refreshIcon);
        refreshButton.setRolloverIcon(Icons.refreshRolloverIcon);
        refreshButton.setPressedIcon(Icons.refreshPressedIcon);
        refreshButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        refreshButton.setToolTipText(strings[24]);
        refreshButton.setFocusable(false);
        refreshButton.setContentAreaFilled(false);

        spareButton.setBorder(null);
        spareButton.setIcon(Icons.separatorIcon);
        spareButton.setFocusable(false);
        spareButton.setContentAreaFilled(false);

        statusLabel = new JLabel();
        statusLabel.setOpaque(false);

        this.add(header1, null);
        this.add(backButton, null);
        this.add(modeLabel, null);
        this.add(modeCombo, null);
        this.add(variantLabel, null);
        this.add(variantCombo, null);
        this.add(filterLabel, null);
        this.add(filterCombo, null);
        this.add(leftButton, null);
        this.add(playButton, null);
        this.add(rightButton, null);
        this.add(refreshButton, null);
    }

    public void refresh() {
        suppressEvents = true;
        modeCombo.setSelectedItem(Globals.pipeConfig.caption);
        fillVariants();
        variantCombo.setSelectedItem(Globals.pipeConfig.footer);
        filterCombo.setSelectedItem(Globals.pipeConfig.title);
        updateStatus();
        suppressEvents = false;
    }

    private void fillVariants() {
        int[] flags = PipeConfig.getFlags();
        String selected = (String) modeCombo.getSelectedItem();
        try {
            variantCombo.removeAllItems();
        } catch (Exception issue) {
            // ignore
        }
        Vector variants = Globals.pipeConfig.secondNames;
        if (selected.equals(strings[0])) {
            variants = Globals.pipeConfig.thirdNames;
        }
        int i = 0;
        if (flags == null) {
            variantCombo.addItem((String) variants.get(i));
            i++;
        }
        while (true) {
            for (; i < variants.size(); i++) {
                variantCombo.addItem((String) variants.get(i));
            }
            variantCombo.setSelectedIndex(0);
            if (flags != null) {
                return;
            }
            i++;
        }
    }

    private void refreshOwner() {
        owner.menuBar.resetView();
    }

    public void togglePlay() {
        int[] flags = PipeConfig.getFlags();
        if (!playing) {
            playButton.setIcon(Icons.playPressedIcon);
            playButton.setRolloverIcon(Icons.playPressedIcon);
            playing = true;
            owner.mainPanel.startPlayback();
            if (flags == null) {
                setStopped();
            }
        } else {
            setStopped();
        }
        Globals.unsavedChanges = true;
    }

    public void setStopped() {
        playButton.setIcon(Icons.playIcon);
        playButton.setRolloverIcon(Icons.playRolloverIcon);
        playing = false;
        owner.mainPanel.stopPlayback();
    }

    public void refreshOwnerView() {
        owner.menuBar.fitView();
    }

    public void updateStatus() {
        int[] flags = PipeConfig.getFlags();
        String text = strings[1];
        try {
            if (Globals.pipeConfig.title.contains(strings[8])) {
                text += strings[5] + Globals.pipeConfig.title + strings[16]
                        + SwingUtils.formatDecimal(Globals.pipeConfig.density, 0) + strings[9];
                if (flags == null) {
                    text += strings[4] + Globals.pipeConfig.title;
                }
            } else {
                text += strings[4] + Globals.pipeConfig.title;
            }
            text += strings[14] + Globals.pipeConfig.selectedName + strings[19];
        } catch (Exception issue) {
            text = strings[23];
        }
        String middle = strings[22] + Globals.pipeConfig.caption + strings[17] + Globals.pipeConfig.footer;
        middle += "";
        String trailing = strings[6];
        text = text + middle + trailing;
        statusLabel.setText(text);
    }

    private void applySelections() {
        Globals.pipeConfig.caption = (String) modeCombo.getSelectedItem();
        Globals.pipeConfig.footer = (String) variantCombo.getSelectedItem();
        Globals.pipeConfig.title = (String) filterCombo.getSelectedItem();
        try {
            owner.refreshState();
        } catch (Exception issue) {
            // ignore
        }
        owner.mainPanel.chartPanel.axisPanel.rebuild();
        Globals.unsavedChanges = true;
    }

    void onModeChanged(ActionEvent event) {
        if (suppressEvents) {
            return;
        }
        if (((String) modeCombo.getSelectedItem()).equals(Globals.pipeConfig.caption)) {
            return;
        }
        suppressEvents = true;
        fillVariants();
        suppressEvents = false;
        GlassPaneBlocker.showBlocker(owner.getRootPane());
        applySelections();
        GlassPaneBlocker.hideBlocker(owner.getRootPane());
    }

    void onVariantChanged(ActionEvent event) {
        if (suppressEvents) {
            return;
        }
        if (((String) variantCombo.getSelectedItem()).equals(Globals.pipeConfig.footer)) {
            return;
        }
        GlassPaneBlocker.showBlocker(owner.getRootPane());
        applySelections();
        GlassPaneBlocker.hideBlocker(owner.getRootPane());
    }

    void onFilterChanged(ActionEvent event) {
        if (suppressEvents) {
            return;
        }
        if (((String) filterCombo.getSelectedItem()).equals(Globals.pipeConfig.title)) {
            return;
        }
        GlassPaneBlocker.showBlocker(owner.getRootPane());
        applySelections();
        GlassPaneBlocker.hideBlocker(owner.getRootPane());
    }

    static void requestRefreshOwner(ControlPanel2 panel) {
        panel.refreshOwner();
    }

    private static final String[] strings;

    // Decodes the packed string table used for labels and tooltips.
    static {
        String[] decoded = new String[26];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char partLength = '\u0002';
        int position = -1;
        int key = 52;
        int stage = -1;
        while (packedLength > 0) {
            position++;
            char[] chars = packed.substring(position, position + partLength).toCharArray();
            int index = 0;
            do {
                chars[index] = (char) (chars[index] ^ (key ^ new int[] { 56, 98, 73, 114, 113, 40, 16 }[index % 7]));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += partLength;
            if (position < packedLength) {
                partLength = packed.charAt(position);
                continue;
            }
            if (stage == 0) {
                break;
            }
            packed = "";
            packedLength = "".length();
            partLength = '\u000f';
            position = -1;
            key = 7;
            stage = 0;
        }
        strings = decoded;
    }

}
