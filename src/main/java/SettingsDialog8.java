import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class SettingsDialog8 extends JDialog{
    MainFrame owner;
    Hashtable settings;
    public PropertyPanel2 generalTab;
    public SettingsPanel3 displayTab;
    public FormPanel networkTab;
    public SettingsPanel4 advancedTab;
    public PropertyPanel otherTab;
    public JTabbedPane tabs = new JTabbedPane();
    JPanel buttonPanel = new JPanel();
    int buttonWidth = 50;
    int buttonHeight = 25;
    FlowLayout buttonLayout = new FlowLayout(FlowLayout.RIGHT);
    String title;
    int width;
    int height;
    public boolean confirmed;
    Action okAction;
    Action cancelAction;
    JButton okButton;
    JButton cancelButton;
    String unit;

    public SettingsDialog8(MainFrame frame){
        super(frame, strings[14], true);
        title = strings[18];
        width = 400;
        height = 345;
        confirmed = false;
        okAction = new OkAction2(this);
        cancelAction = new CancelAction2(this);
        okButton = new JButton(okAction);
        cancelButton = new JButton(cancelAction);
        unit = strings[2];
        setModal(true);
        setSize(new Dimension(width, height));
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = getSize();
        if(frameSize.height > screenSize.height){
            frameSize.height = screenSize.height;
        }
        if(frameSize.width > screenSize.width){
            frameSize.width = screenSize.width;
        }
        super.setLocation(SwingUtils.centerOver(this, frame));
        this.owner = frame;
        try{
            initComponents();
        }catch(Exception ex){
            ex.printStackTrace();
        }
        
    }
    
    private void initComponents() throws Exception{
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        JPanel pane = (JPanel)this.getContentPane();
        pane.setLayout(new BorderLayout());
        unit = Globals.viewSettings.getLabel();
        tabs.setBounds(10, 2, width - 20, height - 80);
        int tabWidth = tabs.getWidth() - 20;
        int tabHeight = tabs.getHeight() - 20;
        generalTab = new PropertyPanel2(owner, tabWidth, tabHeight, unit);
        displayTab = new SettingsPanel3(owner, tabWidth, tabHeight);
        networkTab = new FormPanel(owner, tabWidth, tabHeight);        
        advancedTab = new SettingsPanel4(owner, tabWidth, tabHeight, unit);
        otherTab = new PropertyPanel(owner, tabWidth, tabHeight);
        tabs.addTab(strings[25], generalTab);
        tabs.addTab(strings[8], displayTab);
        tabs.addTab(strings[53], networkTab);
        tabs.addTab(strings[38], advancedTab);
        tabs.addTab(strings[51], otherTab);
        cancelButton.setMargin(new Insets(2,2,2,2));
        cancelButton.setText(strings[5]);
        cancelButton.setDefaultCapable(false);
        cancelButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
        okButton.setDefaultCapable(false);
        okButton.setMargin(new Insets(2,2,2,2));
        okButton.setText(strings[6]);
        okButton.setPreferredSize(new Dimension(buttonWidth,  buttonHeight));
        buttonLayout.setHgap(6);
        buttonLayout.setVgap(4);
        buttonPanel.setPreferredSize(new Dimension(this.getWidth(), 32));
        buttonPanel.setLayout(buttonLayout);
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);
        pane.add(tabs, BorderLayout.CENTER);
        pane.add(buttonPanel, BorderLayout.SOUTH);
  
    }
    
    @Override
    protected void processWindowEvent(WindowEvent e){
        super.processWindowEvent(e);
        if(e.getID() == WindowEvent.WINDOW_CLOSING){
            this.dispose();
        }
    }

    public void loadSettings(Hashtable settings){
        this.settings = settings;
        generalTab.load(settings);
        displayTab.loadValues(settings);
        networkTab.populateRows(settings);
        advancedTab.loadItems(settings);
        otherTab.populate(settings);
    }
    
    public void saveSettings(Hashtable settings){
        generalTab.save(settings);
        displayTab.storeValues(settings);
        networkTab.collectValues(settings);
        advancedTab.saveItems(settings);
        otherTab.saveValues(settings);
    }

    private boolean validateSettings(){
        PromptDialog error = new PromptDialog(this, strings[28], 340, 110);
        try{
            saveSettings(settings);
            Double firstNode = (Double)SwingUtils.getDouble(settings, strings[55], null);
            if(firstNode < 0){
                error.showMessage(strings[16]);
                return false;
            }
            Double increment = (Double)SwingUtils.getDouble(settings, strings[10], null);
            if(increment <= 0){
                error.showMessage(strings[41]);
                return false;
            }
            Integer historyLength = (Integer)SwingUtils.getInteger(settings, strings[46], null);
            if(historyLength < 1){
                error.showMessage(strings[29]);
                return false;
            }
            Integer thicknessPercentage = (Integer)SwingUtils.getInteger(settings, strings[24], null);
            if(thicknessPercentage < 15){
                error.showMessage(strings[7]);
                return false;
            }
            if(thicknessPercentage > 90){
                error.showMessage(strings[22]);
                return false;
            }
            Double pipeDiameter = (Double)SwingUtils.getDouble(settings, strings[35], null);
            double minimumDiameter = 15;
            String correctUnit = strings[42];
            if(this.unit.equals("")){
                minimumDiameter = 4.5;
                correctUnit = strings[0];
            }
            if(pipeDiameter < minimumDiameter){
                error.showMessage(strings[44] + correctUnit);
                return false;
            }
            SwingUtils.getInteger(settings, strings[1], 10);
            Integer criticalThicknessGrace = (Integer)SwingUtils.getInteger(settings, strings[20], null);
            if(criticalThicknessGrace < 0){
                error.showMessage(strings[39]);
                return false;
            }
            Integer criticalReadingLimit = (Integer)SwingUtils.getInteger(settings, strings[11], null);
            if(criticalReadingLimit < 0){
                error.showMessage(strings[23]);
                return false;
            }
            Integer reportUnitsInPage = (Integer)SwingUtils.getInteger(settings, strings[27], null);
            if(reportUnitsInPage <= 0){
                error.showMessage(strings[37]);
                return false;
            }
            Double tolerance = (Double)SwingUtils.getDouble(settings, strings[3], null);
            if(tolerance < PipeConfig.tolerance){
                error.showMessage(strings[33] + PipeConfig.tolerance);
                return false;
            }
            Double bendErrorMargin = (Double)SwingUtils.getDouble(settings, strings[26], null);
            if(bendErrorMargin < 0){
                error.showMessage(strings[54]);
                return false;
            }
            Double colorRange = (Double)SwingUtils.getDouble(settings, strings[13], null);
            if(colorRange == 0){
                error.showMessage(strings[34]);
                return false;
            }
            Double startThickness = (Double)SwingUtils.getDouble(settings, strings[49], null);
            Double endThickness = (Double)SwingUtils.getDouble(settings, strings[9], null);
            Boolean colorAuto = (Boolean)SwingUtils.getBoolean(settings, strings[15], false);
            if(colorAuto){
                if(startThickness < 0){
                    error.showMessage(strings[30]);
                    return false;
                }
                if(endThickness > thicknessPercentage){
                    error.showMessage(strings[12] + SwingUtils.formatDecimal((double)(thicknessPercentage), 0) + strings[52]);
                    return false;
                }
                if(endThickness < startThickness){
                    error.showMessage(strings[19]);
                    return false;
                }
            }
            else{
                startThickness = (Double)SwingUtils.getDouble(settings, strings[50], null);
                endThickness = (Double)SwingUtils.getDouble(settings, strings[45], null);
                if(startThickness < 0){
                    error.showMessage(strings[31]);
                    return false;
                }
                if(startThickness > endThickness){
                    error.showMessage(strings[48]);
                    return false;
                }
                if(endThickness < startThickness + increment){
                    error.showMessage(strings[32] + SwingUtils.formatDecimal((startThickness + increment), 1) + unit);
                    return false;
                }
                double pipeLength = firstNode + increment * (historyLength - 1);
                if(endThickness > pipeLength){
                    error.showMessage(strings[21] + SwingUtils.formatDecimal(pipeLength, 1) + unit);
                    return false;
                }
            }
            Integer nodesPerLine = (Integer)SwingUtils.getInteger(settings, strings[43], null);
            Integer lineCount = (Integer)SwingUtils.getInteger(settings, strings[4], null);
            if(nodesPerLine < lineCount){
                return true;
            }
            error.showMessage(strings[17]);
            return false;
        }
        catch(Exception ex){
            error.showMessage(strings[47]);
            return false;
        }
        
    }
    
    
    static boolean checkSettings(SettingsDialog8 settingsDialog){
        return settingsDialog.validateSettings();
    }

    private static final String[] strings;

    // Decodes the string table: two packed blocks of length-prefixed, XOR-masked chunks.
    static{
        String[] decoded = new String[56];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = '\u0005';
        int offset = -1;
        int key = 103;
        boolean lastBlock = false;
        while(true){
            if(packedLength == 0){ strings = decoded; break; }
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            do{
                int mask;
                switch(pos % 7){
                case 0:
                    mask = 56;
                    break;
                case 1:
                    mask = 65;
                    break;
                case 2:
                    mask = 7;
                    break;
                case 3:
                    mask = 31;
                    break;
                case 4:
                    mask = 25;
                    break;
                case 5:
                    mask = 114;
                    break;
                default:
                    mask = 56;
                    break;
                }
                chars[pos] = (char)(chars[pos] ^ (key ^ mask));
                pos++;
            }while(pos < chars.length);
            decoded[count++] = new String(chars).intern();
            if((offset += chunkLength) < packedLength){
                chunkLength = packed.charAt(offset);
                continue;
            }
            if(lastBlock){
                strings = decoded;
                break;
            }
            packed = "";
            packedLength = packed.length();
            chunkLength = '\u0019';
            offset = -1;
            key = 126;
            lastBlock = true;
        }
    }
    
}
