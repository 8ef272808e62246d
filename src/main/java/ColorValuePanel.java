/*
 * A toolbar row that edits the shared Globals.pipeConfig. Three checkboxes flip its visible,
 * showHeader and compact flags, three swatch buttons open a color chooser and store a palette
 * index for the header, body and footer colors, and a text field with up and down buttons edits
 * its scale. Each edit writes the config, refreshes the widgets or the field, repaints the main
 * frame and sets Globals.unsavedChanges. refreshControls copies the config back into the widgets
 * under the ignoreChanges flag, and that flag starts true, so the toggle and pick handlers do
 * nothing until refreshControls has run once.
 */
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
import javax.swing.Timer;
import javax.swing.ToolTipManager;

public class ColorValuePanel extends JPanel implements FocusListener {

    /**
     * Main frame that owns the color dialogs and is repainted after every change.
     */
    MainFrame mf;
    /**
     * Guard read by the toggle and pick handlers. refreshControls holds it true while it pushes
     * config values into the widgets and clears it at the end.
     */
    boolean ignoreChanges = true;
    int pipColor = 1;
    
    JButton toolBarButton2 = new JButton();
    JButton toolBarButton3 = new JButton();
    JButton toolBarButton4 = new JButton();
    JButton toolBarButton5 = new JButton();

    //colorA on/off checkbox
    Action colorASignalsAction = new ColorACheckboxActionListener(this);
    JCheckBox colorACheckBox = new JCheckBox(colorASignalsAction);
    
    //colorA pickup button
    Action pickColorAAction = new ColorAPickColorActionListener(this);
    JButton colorAPickColorButton = new JButton(pickColorAAction);
    
    //colorB on/off checkbox
    Action incBlueAction = new BlueCheckboxActionListener(this);
    /**
     * In refreshControls this checkbox mirrors pipeConfig.showHeader.
     */
    JCheckBox blueCheckBox = new JCheckBox(incBlueAction);

    //colorB pickup button
    Action pickColorBAction = new ColorBPickColorActionListener(this);
    JButton colorBPickColorButton = new JButton(pickColorBAction);
    
    //colorC on/off checkbox
    Action incOrangeAction = new StartAction(this);
    /**
     * In refreshControls this checkbox mirrors pipeConfig.compact.
     */
    JCheckBox orangeCheckBox = new JCheckBox(incOrangeAction);
    
    //colorC pickup button
    Action pickColorCAction = new StopAction(this);
    JButton colorCPickColorButton = new JButton(pickColorCAction);
    
    /**
     * Shows pipeConfig.scale, normally formatted to four decimals.
     */
    JTextField valueSF;
    
    Action processCommandActionUp = new ProcessCommandAction1(this);
    /**
     * Built in jbInit around processCommandActionUp, so each tick acts like one click on the up
     * button.
     */
    Timer repeatTimerUp;
    JButton valueUpButton = new JButton(processCommandActionUp);
    
    Action processCommandActionDown = new ProcessCommandAction2(this);
    Timer repeatTimerDown;
    JButton valueDownButton = new JButton(processCommandActionDown);

    /**
     * Indexed table filled once by the static block. Entries serve as label and tooltip texts,
     * dialog titles, format patterns and the command names compared in stepValue.
     */
    private static final String[] STRINGS;

    // Decodes the XOR-encoded string table used for labels, tooltips and formats
    static {
        // Every slot is filled before decoding, so no entry is null even if fewer than 18 chunks
        // are decoded.
        String[] table = new String[18];
        java.util.Arrays.fill(table, "");
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        int chunkLength = 5;
        int key = 10;
        boolean secondPart = false;
        int pos = -1;
        // Each pass takes chunkLength chars from pos and XORs every char with key ^ mask, where
        // the mask cycles over seven values by position. For example, with key 10 the char at
        // index 8 uses case 1, so it is XORed with 10 ^ 12 = 6.
        while (packedLength > 0) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 54;
                        break;
                    case 1:
                        mask = 12;
                        break;
                    case 2:
                        mask = 66;
                        break;
                    case 3:
                        mask = 88;
                        break;
                    case 4:
                        mask = 100;
                        break;
                    case 5:
                        mask = 122;
                        break;
                    default:
                        mask = 49;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            // The char just after a chunk holds the next chunk's length. The pos++ at the top of
            // the loop steps past that char.
            if ((pos += chunkLength) < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            // When the first packed string runs out, the loop restarts on a second one with chunk
            // length 11 and key 56. secondPart ends the loop after that second string.
            if (secondPart) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = 11;
            key = 56;
            pos = -1;
            secondPart = true;
        }
        STRINGS = table;
    }
    
    /**
     * Any exception from jbInit is printed, and the partly built panel is kept.
     */
    public ColorValuePanel(MainFrame mf) {
        super();
        this.mf = mf;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Components are added in their on-screen order, because FlowLayout places them left to right.
     */
    private void jbInit() throws Exception {
        FlowLayout flowLayout = new FlowLayout(FlowLayout.LEFT);
        this.setLayout(flowLayout);
        this.setUI(new ToolbarUI(160));
        this.setBackground(Theme.background);
        
        flowLayout.setHgap(2);
        flowLayout.setVgap(1);
        
        // Switches tooltips to heavyweight popups so they are not hidden behind heavyweight
        // components. This setting is global to the whole application.
        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);

        JLabel signalsLabel = new JLabel(STRINGS[7]);
        signalsLabel.setFont(Theme.labelFont);
        this.add(signalsLabel);
        
        this.colorACheckBox.setText(STRINGS[10]);
        this.colorACheckBox.setOpaque(false);
        this.add(this.colorACheckBox);

        // A swatch is opaque with its content area unfilled, so the background set in
        // refreshControls shows as a flat color.
        this.colorAPickColorButton.setBorder(
            BorderFactory.createLineBorder(Color.gray, 1));
        this.colorAPickColorButton.setFocusable(false);
        this.colorAPickColorButton.setContentAreaFilled(false);
        this.colorAPickColorButton.setOpaque(true);
        this.colorAPickColorButton.setText(STRINGS[8]);
        this.colorAPickColorButton.setToolTipText(
        		STRINGS[17]);
        this.add(this.colorAPickColorButton);
        
        this.toolBarButton2.setBorder(null);
        this.toolBarButton2.setIcon(Icons.spinIcon);
        this.toolBarButton2.setFocusable(false);
        this.toolBarButton2.setContentAreaFilled(false);
        this.add(this.toolBarButton2);
        
        this.blueCheckBox.setText(STRINGS[4]);
        this.blueCheckBox.setOpaque(false);
        this.add(this.blueCheckBox);
        
        this.colorBPickColorButton.setBorder(
            BorderFactory.createLineBorder(Color.gray, 1));
        this.colorBPickColorButton.setFocusable(false);
        this.colorBPickColorButton.setContentAreaFilled(false);
        this.colorBPickColorButton.setOpaque(true);
        this.colorBPickColorButton.setText(STRINGS[1]);
        this.colorBPickColorButton.setToolTipText(
        		STRINGS[11]);
        this.add(this.colorBPickColorButton);

        this.orangeCheckBox.setText(STRINGS[16]);
        this.orangeCheckBox.setOpaque(false);
        this.add(this.orangeCheckBox);
        
        this.colorCPickColorButton.setBorder(
            BorderFactory.createLineBorder(Color.gray, 1));
        this.colorCPickColorButton.setFocusable(false);
        this.colorCPickColorButton.setContentAreaFilled(false);
        this.colorCPickColorButton.setOpaque(true);
        // Uses the same text and tooltip as the colorB swatch.
        this.colorCPickColorButton.setText(STRINGS[1]);
        this.colorCPickColorButton.setToolTipText(
        		STRINGS[11]);
        this.add(this.colorCPickColorButton);

        this.toolBarButton3.setBorder(null);
        this.toolBarButton3.setIcon(Icons.spinIcon);
        this.toolBarButton3.setFocusable(false);
        this.toolBarButton3.setContentAreaFilled(false);
        this.add(this.toolBarButton3);

        this.add(new JLabel(STRINGS[12]));
        
        this.valueSF = new JTextField();
        // On focus this panel selects all the text. Key handling is in InputFieldKeyListener.
        this.valueSF.addFocusListener(this);
        this.valueSF.addKeyListener(new InputFieldKeyListener(this));
        this.valueSF.setPreferredSize(new Dimension(60, 20));
        this.add(this.valueSF);

        this.valueUpButton.setBorder(null);
        this.valueUpButton.setIcon(Icons.upIcon);

        this.valueUpButton.setRolloverIcon(Icons.upRolloverIcon);
        this.valueUpButton.setPressedIcon(Icons.upPressedIcon);
        this.valueUpButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.valueUpButton.setToolTipText(STRINGS[13]);        
        this.valueUpButton.setFocusable(false);
        this.valueUpButton.setContentAreaFilled(false);
        // Both the first tick and each later tick come 100 ms apart.
        this.repeatTimerUp = new Timer(100, this.processCommandActionUp);
        this.repeatTimerUp.setInitialDelay(100);
        this.valueUpButton.addMouseListener(new ValueUpMouseListener(this));

        this.valueDownButton.setBorder(null);
        this.valueDownButton.setIcon(Icons.downIcon);
        this.valueDownButton.setRolloverIcon(Icons.downRolloverIcon);
        this.valueDownButton.setPressedIcon(Icons.downPressedIcon);
        this.valueDownButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.valueDownButton.setToolTipText(STRINGS[15]);        
        this.valueDownButton.setFocusable(false);
        this.valueDownButton.setContentAreaFilled(false);
        this.repeatTimerDown = new Timer(100, this.processCommandActionDown);
        this.repeatTimerDown.setInitialDelay(100);

        this.valueDownButton.addMouseListener(new ValueDownMouseListener(this));
        
        this.add(this.valueUpButton, null);
        this.add(this.valueDownButton, null);
    }

    /**
     * Called after each edit and presumably from outside. Flags come straight from pipeConfig, and
     * swatch colors come from its header, body and footer color methods.
     */
    public void refreshControls() {
        this.ignoreChanges = true;
        this.colorACheckBox.setSelected(Globals.pipeConfig.visible);
        this.colorAPickColorButton.setBackground(Globals.pipeConfig.headerColor());
        this.blueCheckBox.setSelected(Globals.pipeConfig.showHeader);
        this.colorBPickColorButton.setBackground(Globals.pipeConfig.bodyColor());
        this.orangeCheckBox.setSelected(Globals.pipeConfig.compact);
        this.colorCPickColorButton.setBackground(Globals.pipeConfig.footerColor());
        this.valueSF.setText(SwingUtils.formatDecimal(
            Globals.pipeConfig.scale, 4));
        this.ignoreChanges = false;
    }
    
    /**
     * Toggle handlers share one pattern: flip the flag, resync the widgets, repaint the frame and
     * mark the config unsaved.
     */
    public void toggleColorA() {
        if (this.ignoreChanges) return;
        Globals.pipeConfig.visible = ! Globals.pipeConfig.visible;
        this.refreshControls();
        this.mf.repaint();
        Globals.unsavedChanges = true;
    }

    /**
     * The chooser opens on the current header color. Whatever color it reports after setVisible
     * returns is reduced to the nearest ColorPalette2 index, so the color stored can differ from
     * the one picked.
     */
    public void pickColorA() {
        if (this.ignoreChanges) return;
        Color color = Globals.pipeConfig.headerColor();
        ColorChooserDialog cd = new ColorChooserDialog(this.mf);
        cd.setTitle(STRINGS[6]);
        cd.setSelectedColor(color);
        cd.setVisible(true);
        Globals.pipeConfig.headerColorIndex = ColorPalette2.nearestIndex(
            cd.getSelectedColor());
        Globals.pipeConfig.visible = true; //turn on automatically
        this.refreshControls();
        this.mf.repaint();
        Globals.unsavedChanges = true;
    }

    public void toggleColorB() {
        if (this.ignoreChanges) return;
        Globals.pipeConfig.showHeader = ! Globals.pipeConfig.showHeader;
        this.refreshControls();
        this.mf.repaint();
        Globals.unsavedChanges = true;
    }

    public void pickColorB() {
        if (this.ignoreChanges) return;
        Color color = Globals.pipeConfig.bodyColor();
        ColorChooserDialog cd = new ColorChooserDialog(this.mf);
        cd.setTitle(STRINGS[14]);
        cd.setSelectedColor(color);
        cd.setVisible(true);
        Globals.pipeConfig.bodyColorIndex = ColorPalette2.nearestIndex(
            cd.getSelectedColor());
        Globals.pipeConfig.showHeader = true; //turn on automatically
        this.refreshControls();
        this.mf.repaint();
        Globals.unsavedChanges = true;
    }

    public void toggleColorC() {
        if (this.ignoreChanges) return;
        Globals.pipeConfig.compact = ! Globals.pipeConfig.compact;
        this.refreshControls();
        this.mf.repaint();
        Globals.unsavedChanges = true;
    }

    public void pickColorC() {
        if (this.ignoreChanges) return;
        Color color = Globals.pipeConfig.footerColor();
        ColorChooserDialog cd = new ColorChooserDialog(this.mf);
        cd.setTitle(STRINGS[3]);
        cd.setSelectedColor(color);
        cd.setVisible(true);
        Globals.pipeConfig.footerColorIndex = ColorPalette2.nearestIndex(
            cd.getSelectedColor());
        Globals.pipeConfig.compact = true; //turn on automatically
        this.refreshControls();
        this.mf.repaint();
        Globals.unsavedChanges = true;
    }

    /**
     * Text that is not a number leaves both the field and the config unchanged. A negative entry
     * is stored as its absolute value, so "-2.5" becomes 2.5.
     */
    public void applyTextValue() {
        String value = this.valueSF.getText();
        if (! SwingUtils.isNumber(value)) return;
        double scale = SwingUtils.parseDouble(value);
        if (scale < 0.0) scale = -scale;
        if (scale < 0.0) scale = 0.0;
        String scaleText = SwingUtils.formatDecimal(scale, 4);
        // Values strictly between 0 and 0.001 use the STRINGS[2] pattern instead of four decimals.
        // Zero keeps the four-decimal form.
        if (scale > 0.0 && scale < 0.001) {
            scaleText = String.format(STRINGS[2], scale);
        }
        this.valueSF.setText(scaleText);
        Globals.pipeConfig.scale = scale;
        this.mf.repaint();
        Globals.unsavedChanges = true;
    }

    /**
     * The step comes from GeometryUtil.niceStep over ten divisions of the current scale. At zero
     * it is forced to 0.1 so the value can move off zero, so stepping up from 0 gives 0.1.
     */
    public void stepValue(String cmd) {
        Double scale = Globals.pipeConfig.scale;
        int[] range = PipeConfig.getFlags();
        double step = GeometryUtil.niceStep(scale, 10);
        if (scale == 0.0) step = 0.1;
        // The increment command breaks out early only when PipeConfig.getFlags returns non-null. A
        // cmd matching neither command leaves scale unchanged, but it is still stored, shown and
        // marked unsaved.
        adjust: {
            if (cmd.equals(STRINGS[9])) {
                scale += step;
                if (range != null) {
                    break adjust;
                }
            }
            if (cmd.equals(STRINGS[5])) {
                scale -= step;
            }
        }
        // Stepping down past zero clamps to 0. For example, 0 minus the forced 0.1 step gives
        // -0.1, which becomes 0.
        if (scale < 0.0) scale = 0.0;
        String scaleText = SwingUtils.formatDecimal(scale, 4);
        if (scale > 0.0 && scale < 0.001) {
            // Tiny values here are formatted with STRINGS[0], not the STRINGS[2] pattern used by
            // applyTextValue.
            scaleText = String.format(STRINGS[0], scale);
        }
        this.valueSF.setText(scaleText);
        Globals.pipeConfig.scale = scale;
        this.mf.repaint();
        Globals.unsavedChanges = true;
    }
    
	@Override
	public void focusGained(FocusEvent e) {
        // The cast requires a JTextField source. valueSF is the only component that registers this
        // listener. Selecting all the text makes typed input replace the old value, and any
        // failure is ignored.
        JTextField component = (JTextField)e.getSource();
        try {
            component.selectAll();
        } catch (Exception ex) {
            //ignore
        }		
	}

	/**
	 * Leaving the field does not apply its text. applyTextValue has to be called separately.
	 */
	@Override
	public void focusLost(FocusEvent e) {
        //ignore
	}
}
