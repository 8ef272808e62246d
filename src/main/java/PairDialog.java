import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PairDialog extends JDialog
{
    int width = 340;
    int height = 225;
    
    MainFrame parent;
    JPanel contentPanel;
    
    boolean usingB = false; 
    boolean usingC = false;  
    
    public boolean accepted = false;
        
    Action firstAction;
    JButton firstButton;
    
    Action fourthAction;
    JButton fourthButton;
        
    Action secondAction;
    JButton secondButton;
    
    Action thirdAction;
    JButton thirdButton;
    
    int rowCount = 6;
    JLabel numberLabels[] = new JLabel[rowCount];
    JComboBox secondCombos[] = new JComboBox[rowCount];
    JComboBox firstCombos[] = new JComboBox[rowCount];
    JLabel separatorLabels[] = new JLabel[rowCount];
    
    public PairDialog(MainFrame parent) 
    {
        super(parent, texts[2], true);
        
        super.setResizable(false);
        setModal(true);
        
        this.firstAction = new FirstAction(this);
        this.firstButton = new JButton(firstAction);
        
        this.secondAction = new SecondAction2(this);
        this.secondButton = new JButton(secondAction);
        
        this.thirdAction = new AcceptAndCloseAction(this);
        this.thirdButton = new JButton(thirdAction);
        
        this.fourthAction = new RejectAndCloseAction(this);
        this.fourthButton = new JButton(fourthAction);        
        
        this.parent = parent;
        setSize(new Dimension(width,height));
        Dimension frameSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension thisSize = this.getSize();
        if (thisSize.height > frameSize.height)
            thisSize.height = frameSize.height;
        if (thisSize.width > frameSize.width)
            thisSize.width = frameSize.width;
        super.setLocation(SwingUtils.centerOver(this, parent));
        
        try {
            buildLayout();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void buildLayout() throws Exception {
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        contentPanel = (JPanel) this.getContentPane();
        contentPanel.setLayout(null);
        
        int row = 0;
        // setup headers
        int controlWidth = 0;
        int controlTop = 10;
        int controlLeft = 5;
        int rowHeight = 20;
        int[] widths = new int[]{30, 130, 20, 130};
        
        JLabel codeLabel = new JLabel(texts[3]);
        codeLabel.setOpaque(false);
        codeLabel.setFont(Theme.headerFont);
        codeLabel.setHorizontalAlignment(JLabel.CENTER);
        codeLabel.setBounds(controlLeft, controlTop, widths[0], rowHeight);
        contentPanel.add(codeLabel, null);
        controlWidth = widths[0];
        controlLeft = controlLeft + controlWidth;
        
        JLabel origLabel = new JLabel(texts[4]);
        origLabel.setOpaque(false);
        origLabel.setFont(Theme.headerFont);
        origLabel.setHorizontalAlignment(JLabel.CENTER);
        origLabel.setBounds(controlLeft, controlTop, widths[1], rowHeight);
        contentPanel.add(origLabel, null);
        controlWidth = widths[1];
        controlLeft = controlLeft + controlWidth + widths[2]; // skip the separator column
        
        // make sure we go on a new line
        controlTop = controlTop + rowHeight;

        JLabel altLabel = new JLabel(texts[5]);
        altLabel.setOpaque(false);
        altLabel.setFont(Theme.headerFont);
        altLabel.setHorizontalAlignment(JLabel.CENTER);
        altLabel.setBounds(controlLeft, 10, widths[3], rowHeight);
        contentPanel.add(altLabel, null);
        
        controlLeft = 5;
        
        int numLabelHeight = rowHeight - 2;
        int numBoxOffset = (widths[1]-4);
        
        for (row = 0; row < rowCount; row++)
        {
            controlWidth = widths[0];
            numberLabels[row] = new JLabel(String.valueOf(row+1));
            numberLabels[row].setOpaque(false);
            numberLabels[row].setFont(Theme.cellFont);
            numberLabels[row].setHorizontalAlignment(JLabel.CENTER);
            numberLabels[row].setVerticalAlignment(JLabel.CENTER);
            numberLabels[row].setBounds(controlLeft, controlTop + (rowHeight - numLabelHeight) / 2, widths[0], numLabelHeight);
            contentPanel.add(numberLabels[row],null);
            
            controlLeft = controlLeft + controlWidth;

            secondCombos[row] = new JComboBox();
            secondCombos[row].setOpaque(false);
            secondCombos[row].setFont(Theme.cellFont);
            secondCombos[row].setBounds(controlLeft+((widths[1] - numBoxOffset) / 2), controlTop + (rowHeight - numLabelHeight) / 2, widths[1], numLabelHeight);
            contentPanel.add(secondCombos[row], null);
            controlWidth = widths[1];
            controlLeft = controlLeft + controlWidth;

            separatorLabels[row] = new JLabel(texts[1]);
            separatorLabels[row].setOpaque(false);
            separatorLabels[row].setFont(Theme.cellFont);
            separatorLabels[row].setHorizontalAlignment(JLabel.CENTER);
            separatorLabels[row].setVerticalAlignment(JLabel.CENTER);
            separatorLabels[row].setBounds(controlLeft, controlTop + (rowHeight - numLabelHeight) / 2, widths[2], numLabelHeight);
            contentPanel.add(separatorLabels[row],null);

            controlLeft = controlLeft + widths[2];
            
            firstCombos[row] = new JComboBox();
            firstCombos[row].setOpaque(false);
            firstCombos[row].setFont(Theme.cellFont);
            firstCombos[row].setBounds(controlLeft+((widths[3] - numBoxOffset) / 2), controlTop + (rowHeight - numLabelHeight) / 2, widths[3], numLabelHeight);
            contentPanel.add(firstCombos[row], null);
            controlLeft = 5;
            controlTop = controlTop + rowHeight;
        }
        
        controlTop = controlTop + rowHeight;
        firstButton.setDefaultCapable(false);
        firstButton.setMargin(new Insets(2, 2, 2, 2));
        firstButton.setText(texts[0]);
        firstButton.setBounds(5, controlTop, 90, 21);
        contentPanel.add(firstButton, null);

        secondButton.setDefaultCapable(false);
        secondButton.setMargin(new Insets(2, 2, 2, 2));
        secondButton.setText(texts[8]);
        secondButton.setBounds(105, controlTop, 90, 21);
        contentPanel.add(secondButton, null);

        thirdButton.setDefaultCapable(false);
        thirdButton.setMargin(new Insets(2, 2, 2, 2));
        thirdButton.setText(texts[7]);
        int x = width - 120;
        thirdButton.setBounds(x, controlTop, 50, 21);
        contentPanel.add(thirdButton, null);

        fourthButton.setMargin(new Insets(2, 2, 2, 2));
        fourthButton.setText(texts[6]);
        fourthButton.setDefaultCapable(false);
        x = width - 65;
        fourthButton.setBounds(x, controlTop, 50, 21);
        contentPanel.add(fourthButton, null);
    }

    @Override
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        switch (e.getID()) {
        case WindowEvent.WINDOW_CLOSING:
            dispose();
            break;        
        case WindowEvent.WINDOW_CLOSED:
        	
        	break;
        }
    }
    
    public void populateB(Vector translations)
    {
        usingC = false;
        usingB = true;
        Vector chunks = Translations.keys;
        Vector codes = new Vector();
        int i = 0;
        for (i = 0; i < chunks.size(); i++)
        {
            codes.add(Globals.translations.getName((String)chunks.get(i)));
        }
        codes = SwingUtils.sortedCopy(codes);
        
        i = 0;
        
        // fill every row's dropdowns with the available codes
        for (i = 0; i < rowCount; i++)
        {
            // clear dropdowns
            
            secondCombos[i].removeAllItems();
            firstCombos[i].removeAllItems();
    
            secondCombos[i].addItem("");
            firstCombos[i].addItem("");
    
            if (chunks != null)
                for (int j=0;j<codes.size(); j++)
            {
                String code = (String)codes.get(j);
                firstCombos[i].addItem(code);
                secondCombos[i].addItem(code);
            }
            
            // select first value (nothing)
            firstCombos[i].setSelectedIndex(0);
            secondCombos[i].setSelectedIndex(0);
        }
        
        i = 0;
        
        // select the stored pairs
        if (translations == null)
            return;
        
        for (i = 0; i < translations.size(); i++)
        {
            String translation = (String)translations.get(i);
            String firstCode = "";
            String secondCode = "";
            try
            {
                firstCode = translation.split("")[0];
                secondCode = translation.split("")[1];
                if (chunks.contains(firstCode) && chunks.contains(secondCode))
                {
                    firstCombos[i].setSelectedItem(Globals.translations.getName(firstCode));
                    secondCombos[i].setSelectedItem(Globals.translations.getName(secondCode));
                }
            }
            catch (Exception e)
            {
                firstCombos[i].setSelectedIndex(0);
                secondCombos[i].setSelectedIndex(0);
            }
        }
        
    }
    
    public void populateC(Vector translations)
    {
        usingC = true;
        usingB = false;
        Vector chunks = SwingUtils.sortedCopy(Globals.units.names);
        Vector codes = new Vector();
        int i = 0;
        for (i = 0; i < chunks.size(); i++)
        {
            codes.add(Globals.units.titleFor((String)chunks.get(i)));
        }
        codes = SwingUtils.sortedCopy(codes);
        
        i = 0;
        
        // fill every row's dropdowns with the available codes
        for (i = 0; i < rowCount; i++)
        {
            // clear dropdowns
            
            secondCombos[i].removeAllItems();
            firstCombos[i].removeAllItems();
    
            secondCombos[i].addItem("");
            firstCombos[i].addItem("");
    
            if (chunks != null)
                for (int j=0;j<codes.size(); j++)
            {
                String code = (String)codes.get(j);
                firstCombos[i].addItem(code);
                secondCombos[i].addItem(code);
            }
            
            // select first value (nothing)
            firstCombos[i].setSelectedIndex(0);
            secondCombos[i].setSelectedIndex(0);
        }
        
        i = 0;
        
        // select the stored pairs
        if (translations == null)
            return;
        
        for (i = 0; i < translations.size(); i++)
        {
            String translation = (String)translations.get(i);
            String firstCode = "";
            String secondCode = "";
            try
            {
                firstCode = translation.split("")[0];
                secondCode = translation.split("")[1];
                if (chunks.contains(firstCode) && chunks.contains(secondCode))
                {
                    firstCombos[i].setSelectedItem(Globals.units.titleFor(firstCode));
                    secondCombos[i].setSelectedItem(Globals.units.titleFor(secondCode));
                }
            }
            catch (Exception e)
            {
                firstCombos[i].setSelectedIndex(0);
                secondCombos[i].setSelectedIndex(0);
            }
        }
        
    }
    
    public Vector collectPairsB()
    {
        Vector translations = null;
        int i = 0;
        for (i = 0; i < rowCount; i++)
        {
            String firstItem = (String)firstCombos[i].getSelectedItem();
            String secondItem = (String)secondCombos[i].getSelectedItem();
            
            String firstCode = "";
            String secondCode = "";
            
            firstCode = SwingUtils.getString(Translations.reverseLookup, firstItem,"");
            secondCode = SwingUtils.getString(Translations.reverseLookup, secondItem,"");
            
            if (firstCode.equals("") || secondCode.equals(""))
                continue;
            
            if (translations == null)
                translations = new Vector();
            
            translations.add(firstCode + "" + secondCode);
        }
        
        return translations;
    }
    
    public Vector collectPairsC()
    {
        Vector translations = null;
        int i = 0;
        for (i = 0; i < rowCount; i++)
        {
            String firstItem = (String)firstCombos[i].getSelectedItem();
            String secondItem = (String)secondCombos[i].getSelectedItem();
            
            String firstCode = Globals.units.codeFor(firstItem);
            String secondCode = Globals.units.codeFor(secondItem);
            
            if (firstCode.equals("") || secondCode.equals(""))
                continue;
            
            if (translations == null)
                translations = new Vector();
            
            translations.add(firstCode + "" + secondCode);
        }
        
        return translations;
    }
    
    private void save()
    {
        Vector translations = null;
        if (usingB)
        {
            translations = collectPairsB();
            if (translations == null)
                return;
            
            Globals.pipeConfig.setItems(translations);
        }
        
        if (usingC)
        {
            translations = collectPairsC();
            if (translations == null)
                return;
            
            Globals.levelConfig.setTracks(translations);
        }
        
            
    }
    
    private void load()
    {
        Vector translations = null;
        if (usingB)
        {
            translations = Globals.pipeConfig.getItems();
        }
        else if (usingC)
        {
            translations = Globals.levelConfig.getTracks();
        }
        
        if (translations == null)
            return;
        
        if (usingB)
        {
            populateB(translations);
        }
        
        if (usingC)
        {
            populateC(translations);
        }
    }
    
    static void saveSelection(PairDialog dialog)
    {
        dialog.save();
    }
    
    static void loadSelection(PairDialog dialog)
    {
        dialog.load();
    }
    
    private static final String[] texts;
    
    // the texts are stored XOR-encoded in length-prefixed chunks
    static
    {
        String[] decoded = new String[9];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        int chunkLength = '\u000e';
        int offset = -1;
        int key = 44;
        boolean lastBlock = false;
        while (packedLength > 0)
        {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do
            {
                int mask;
                switch (index % 7)
                {
                case 0:
                    mask = 77;
                    break;
                case 1:
                    mask = 53;
                    break;
                case 2:
                    mask = 49;
                    break;
                case 3:
                    mask = 101;
                    break;
                case 4:
                    mask = 64;
                    break;
                case 5:
                    mask = 113;
                    break;
                default:
                    mask = 35;
                    break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            }
            while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength)
            {
                chunkLength = packed.charAt(offset);
                continue;
            }
            if (lastBlock)
                break;
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0006';
            offset = -1;
            key = 89;
            lastBlock = true;
        }
        texts = decoded;
    }
}
