import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;

public class RangeFieldPanel extends JPanel implements FocusListener {

    MainFrame owner;
    JLabel header;
    JTextField input;
    Action plusAction = new IncrementAction(this);
    JButton plusButton = new JButton(plusAction);
    Action minusAction = new DecrementAction(this);
    JButton minusButton = new JButton(minusAction);
    ColorValuePanel slider;
    Action checkAction = new ToggleAction(this);
    JCheckBox checkBox = new JCheckBox(checkAction);
    JButton filler1 = new JButton();
    JButton filler2 = new JButton();
    JButton filler3 = new JButton();

    public RangeFieldPanel(MainFrame frame) {
        this.owner = frame;
        try {
            initComponents();
        } catch (Exception problem) {
            problem.printStackTrace();
        }
    }

    private void initComponents() throws Exception {
        FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
        layout.setHgap(2);
        layout.setVgap(1);

        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
        setLayout(layout);
        setUI(new ToolbarUI(160));
        setBackground(Theme.toolbarBackground);

        JLabel label = new JLabel(strings[3]);
        header = new JLabel(strings[0]);
        input = new JTextField();
        input.addFocusListener(this);
        input.addKeyListener(new EnterKeyListener(this));
        input.setPreferredSize(new Dimension(60, 20));

        plusButton.setBorder(null);
        plusButton.setIcon(Icons.plusIcon);
        plusButton.setRolloverIcon(Icons.plusRolloverIcon);
        plusButton.setPressedIcon(Icons.plusPressedIcon);
        plusButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        plusButton.setToolTipText(strings[5]);
        plusButton.setFocusable(false);
        plusButton.setContentAreaFilled(false);

        minusButton.setBorder(null);
        minusButton.setIcon(Icons.minusIcon);
        minusButton.setRolloverIcon(Icons.minusRolloverIcon);
        minusButton.setPressedIcon(Icons.minusPressedIcon);
        minusButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        minusButton.setToolTipText(strings[4]);
        minusButton.setFocusable(false);
        minusButton.setContentAreaFilled(false);

        JButton leftSpacer = new JButton();
        leftSpacer.setBorder(null);
        leftSpacer.setIcon(Icons.separatorIcon);
        leftSpacer.setFocusable(false);
        leftSpacer.setContentAreaFilled(false);

        slider = new ColorValuePanel(owner);

        JButton rightSpacer = new JButton();
        rightSpacer.setBorder(null);
        rightSpacer.setIcon(Icons.separatorIcon);
        rightSpacer.setFocusable(false);
        rightSpacer.setContentAreaFilled(false);

        checkBox.setText(strings[2]);
        checkBox.setOpaque(false);

        this.add(label, null);
        this.add(header, null);
        this.add(input, null);
        this.add(plusButton, null);
        this.add(minusButton, null);
        this.add(leftSpacer, null);
        this.add(slider, null);
        this.add(rightSpacer, null);
        this.add(checkBox, null);
    }

    public void refresh() {
        showValue(Globals.pipeConfig.threshold);
        slider.refreshControls();
        checkBox.setSelected(Globals.pipeConfig.useCustom);
    }

    private void showValue(double value) {
        input.setText(SwingUtils.formatValue(value));
        input.setBackground(Color.WHITE);
    }

    private void step(String command) {
        double value = Globals.pipeConfig.threshold;
        double minimum = PipeConfig.tolerance;
        int[] flags = PipeConfig.getFlags();
        double step = GeometryUtil.niceStep(value, 10);
        if (command.equals(strings[1])) {
            value += step;
            if (flags == null) {
                value -= step;
            }
        } else {
            value -= step;
        }
        if (value < minimum) {
            value = minimum;
        }
        input.setText(SwingUtils.formatValue(value));
        Globals.pipeConfig.threshold = value;
        Globals.unsavedChanges = true;
        this.owner.repaint();
    }

    public void commitValue() {
        String text = input.getText();
        if (!SwingUtils.isNumber(text)) {
            return;
        }
        double value = SwingUtils.parseDouble(text);
        if (value < PipeConfig.tolerance) {
            value = PipeConfig.tolerance;
        }
        input.setText(SwingUtils.formatValue(value));
        Globals.pipeConfig.threshold = value;
        owner.repaint();
        Globals.unsavedChanges = true;
    }

    private void toggleChecked() {
        Globals.pipeConfig.useCustom = !Globals.pipeConfig.useCustom;
        owner.mainPanel.repaint();
    }

    @Override
    public void focusGained(FocusEvent event) {
    }

    @Override
    public void focusLost(FocusEvent event) {
    }

    static void applyStep(RangeFieldPanel panel, String command) {
        panel.step(command);
    }

    static void applyToggle(RangeFieldPanel panel) {
        panel.toggleChecked();
    }

    private static final String[] strings;

    // Decodes the packed string table used for labels and tooltips.
    static {
        String[] decoded = new String[6];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char partLength = '\u000f';
        int position = -1;
        int key = 82;
        int stage = -1;
        while (packedLength > 0) {
            position++;
            char[] chars = packed.substring(position, position + partLength).toCharArray();
            int index = 0;
            do {
                chars[index] = (char) (chars[index] ^ (key ^ new int[] { 88, 74, 64, 105, 61, 76, 80 }[index % 7]));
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
            partLength = '\u0014';
            position = -1;
            key = 22;
            stage = 0;
        }
        strings = decoded;
    }

}
