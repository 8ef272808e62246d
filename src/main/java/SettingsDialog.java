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

// class that implements settings-dialog for gui
public class SettingsDialog extends JDialog {
	
	// own fields
	
	// owner assigned either as frame OR as dialog
	JFrame ownerFrame;
	JDialog ownerDialog;
		
	JPanel contentPanel;
	SettingPanel[] rows;
	
	Vector items;
	Hashtable defaults;
	
	// distribution of width on panel
	int[] columnWidths={128,125};
	
	// height of window
	int defaultHeight=400;
		
	// which button was pressed at close: true-> confirmed other false
	public boolean confirmed=false;

	// header of the first column
	JButton firstHeaderButton=new JButton();
	// header of the second column
	JButton secondHeaderButton=new JButton();
	
    // action of the ok button
    Action okAction=new OkAction5(this);
    
    JButton okButton=new JButton(okAction);
    
    // action of the cancel button
    Action cancelAction=new CancelAction6(this);
            
    JButton cancelButton=new JButton(cancelAction);
    
    // texts of the dialog, stored in encoded form
    private static final String[] TEXTS;

    static {
        String[] texts = new String[47];
        java.util.Arrays.fill(texts, "");
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int segmentLength = '\t';
        int key = 43;
        boolean lastPart = false;
        int pos = -1;
        while (packedLength > 0) {
            pos++;
            char[] chars = packed.substring(pos, pos + segmentLength).toCharArray();
            int j = 0;
            do {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 2;
                        break;
                    case 1:
                        mask = 90;
                        break;
                    case 2:
                        mask = 91;
                        break;
                    case 3:
                        mask = 83;
                        break;
                    case 4:
                        mask = 7;
                        break;
                    case 5:
                        mask = 38;
                        break;
                    default:
                        mask = 111;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
                j++;
            } while (j < chars.length);
            texts[count++] = new String(chars).intern();
            pos += segmentLength;
            if (pos < packedLength) {
                segmentLength = packed.charAt(pos);
                continue;
            }
            if (lastPart) {
                break;
            }
            // continue with the second block of texts
            packed = "";
            packedLength = packed.length();
            segmentLength = '\u0002';
            pos = -1;
            key = 59;
            lastPart = true;
        }
        TEXTS = texts;
    }
	
    //Construct the dialog
    public SettingsDialog(JDialog parent) {
        super(parent,TEXTS[4],true);
        
        // default-settings
        super.setResizable(false);
        super.setModal(true);
        super.setSize(420, 390);
       
        // if window larger than screen, ensure, that window is not larger
        Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize=this.getSize();
        if (frameSize.height>screenSize.height) frameSize.height=screenSize.height;
        if (frameSize.width>screenSize.width) frameSize.width=screenSize.width;
        super.setLocation(SwingUtils.centerOver(this,parent));
        
        // assign owner either as dialog or frame
        this.ownerFrame=null;
        this.ownerDialog=parent;
        
        // init-routine
        try {
            this.buildLayout();
        } catch(Exception e) {e.printStackTrace();}

    }
    
    @Override
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
        	confirmed=false;
        	this.dispose();
        }
        if (e.getID() == WindowEvent.WINDOW_OPENED) {
	    }
    }
   	
	// set up panel
    private void buildLayout() {
    	
    	// initialize data (in this case hardcoded)
    	initData();
		
    	// do not close on default
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        
    	// set up panel
		contentPanel = (JPanel) this.getContentPane();
	    contentPanel.setLayout(null);
	    
	    /////////////////////////////////////////////////////////////////////////////////////////////
	    // fixed column headers
	    /////////////////////////////////////////////////////////////////////////////////////////////
	    // header of the first column
	    this.firstHeaderButton.setBounds(new Rectangle(8, 8, this.columnWidths[0]-1, 18));
	    this.firstHeaderButton.setText(TEXTS[17]);
	    this.firstHeaderButton.setFocusable(false);
	    this.firstHeaderButton.setDefaultCapable(false);
	    this.firstHeaderButton.setContentAreaFilled(false);
	    this.firstHeaderButton.setOpaque(true);
	    this.firstHeaderButton.setBorder(BorderFactory.createRaisedBevelBorder());
	    this.firstHeaderButton.setBackground(Theme.headerBackground);
	    this.firstHeaderButton.setForeground(Theme.headerForeground);
    	this.contentPanel.add(this.firstHeaderButton, null);
    	
    	// header of the second column
	    this.secondHeaderButton.setBounds(new Rectangle(this.firstHeaderButton.getX()+this.firstHeaderButton.getWidth(), 8, this.columnWidths[1]-1, 18));
	    this.secondHeaderButton.setText(TEXTS[32]);
	    this.secondHeaderButton.setFocusable(false);
	    this.secondHeaderButton.setDefaultCapable(false);
	    this.secondHeaderButton.setContentAreaFilled(false);
	    this.secondHeaderButton.setOpaque(true);
	    this.secondHeaderButton.setBorder(BorderFactory.createRaisedBevelBorder());
	    this.secondHeaderButton.setBackground(Theme.headerBackground);
	    this.secondHeaderButton.setForeground(Theme.headerForeground);
    	this.contentPanel.add(this.secondHeaderButton, null);
    	
    	/////////////////////////////////////////////////////////////////////////////////////////////
	    // fixed button ok/cancel-button
	    /////////////////////////////////////////////////////////////////////////////////////////////
	    // button "ok"
	    this.okButton.setDefaultCapable(false);
	    this.okButton.setMargin(new Insets(2, 2, 2, 2));
	    this.okButton.setText(TEXTS[7]);
	    // button "cancel"
	    this.cancelButton.setMargin(new Insets(2, 2, 2, 2));
	    this.cancelButton.setText(TEXTS[21]);
	    this.cancelButton.setDefaultCapable(false);
	    this.contentPanel.add(this.okButton, null);
	    this.contentPanel.add(this.cancelButton, null);
        
    }
    
    // set values to settings
    public void setValues(Hashtable values) {
    	
    	// set values dialog
    	this.rows=new SettingPanel[items.size()];
        for(int i=0; i<items.size(); i++ ) {
        	// assign as frame or dialog
        	if (this.ownerFrame!=null) this.rows[i]=new SettingPanel(this.ownerFrame,columnWidths);
        	else this.rows[i]=new SettingPanel(this.ownerDialog,columnWidths);
        	// correct values here if type and missing-/default-values are not known or consistent
        	Hashtable entry=(Hashtable) items.get(i);
        	// get type of entry
		    String type=SwingUtils.getString(entry, TEXTS[46],"");
       		// get "property-name" of entry
       		String name=SwingUtils.getString(entry, TEXTS[2],"");
		    // set to true if neither the given values nor the defaults hold a value
		    boolean missing=false;
		    if (type.equals(TEXTS[10])) {
		    	Double value=SwingUtils.getDouble(values, name, SwingUtils.getDouble(defaults, name, (Double) null));
		    	if (value!=null) {
			    	entry.put(TEXTS[44], value);
		    	} else {
		    		missing=true;
		    	}
		    }
		    // integer
		    else if (type.equals(TEXTS[27])) {
		    	Integer value=SwingUtils.getInteger(values, name, SwingUtils.getInteger(defaults, name, (Integer) null));
		    	if (value!=null) {
			    	entry.put(TEXTS[16], value);
		    	} else {
		    		missing=true;
		    	}
		    }
		    // string
		    else if (type.equals(TEXTS[39])) {
		    	String value=SwingUtils.getString(values, name, SwingUtils.getString(defaults, name, (String) null));
		    	if (value!=null) {
			    	entry.put(TEXTS[16], value);
		    	} else {
		    		missing=true;
		    	}
		    }
		    // boolean
		    else if (type.equals(TEXTS[38])) {
		    	Boolean value=SwingUtils.getBoolean(values, name, SwingUtils.getBoolean(defaults, name, (Boolean) null));
		    	if (value!=null) {
			    	entry.put(TEXTS[16], value);
		    	} else {
		    		missing=true;
		    	}
		    }
		    // entries without a value and the entry named TEXTS[3] are loaded empty
		    if (missing || name.equals(TEXTS[3])) {
		    	this.rows[i].load(new Hashtable());
		    } else {
		    	this.rows[i].load(entry);
		    }
		    this.rows[i].setBounds(new Rectangle(8, 8+18+i*17, 252, 18));
		    this.contentPanel.add(this.rows[i], null);
        }
    	
    	int height=(items.size()+1)*17+95;
    	this.setSize(new Dimension(274, height));
	    this.okButton.setBounds(new Rectangle(152, height-65, 50, 21));
	    this.cancelButton.setBounds(new Rectangle(210, height-65, 50, 21));
    	
    }
    
    // extract values from dialog, however this is only possible from the settings-panels
    public Hashtable getValues() {
    	// result
    	Hashtable result=new Hashtable();
        for(int i=0; i<items.size(); i++ ) {
        	// get entry from list
        	Hashtable entry=(Hashtable) items.get(i);
        	// get values
        	this.rows[i].save(entry);
        	// get type, property-name and value
        	String type=SwingUtils.getString(entry, TEXTS[20],"");
        	String property=SwingUtils.getString(entry, TEXTS[40],"");
        	
        	// save only to result if property adopted as editable
        	if (property.equals(TEXTS[25])||property.equals("")) continue;
        	// double
        	if (type.equals(TEXTS[26])) {
        		result.put(property,SwingUtils.getDouble(entry, TEXTS[16],(Double) null));
        	}
        	// integer
        	else if (type.equals(TEXTS[12])) {
        		result.put(property,SwingUtils.getInteger(entry, TEXTS[16],(Integer) null));
        	}
        	// string
        	else if (type.equals(TEXTS[33])) {
        		result.put(property,SwingUtils.getString(entry, TEXTS[16],(String) null));
        	}
        	// boolean
        	else if (type.equals(TEXTS[31])) {
        		result.put(property,SwingUtils.getBoolean(entry, TEXTS[16],(Boolean) null));
        	}
        }
        // return result
        return(result);
    }
    
    // function to check whether values are valid
    private boolean checkValues() {
    	// dialog for error messages
    	PromptDialog confirmDialog=null;
    	// check for parent of confirmdialog
    	if (this.ownerDialog!=null) {
   	   	 confirmDialog=new PromptDialog(this.ownerDialog,TEXTS[43],300,90);
    	} else {
    	 if (this.ownerFrame!=null) {
    	   	 confirmDialog=new PromptDialog(this.ownerFrame,TEXTS[1],300,90);
    	 } else {
    		 return(false);
    	 }
    	}
    	Hashtable hash;
    	try {
    		// get values
    		hash=this.getValues();
    		// no further testing if this flag is set
    		if (SwingUtils.getBoolean(hash, TEXTS[42], false)) return(true);
    		// get lower and upper value
    		double lowerValue=SwingUtils.getDouble(hash, TEXTS[24], Globals.missingValue);
    		double upperValue=SwingUtils.getDouble(hash, TEXTS[5], Globals.missingValue);
    		// lower value must not be negative and must be below the upper value
    		if (lowerValue<0) {
    	    	 confirmDialog.showMessage(TEXTS[37]);
    	    	 return(false);
    		}
    		if (lowerValue>=upperValue) {
    	    	 confirmDialog.showMessage(TEXTS[18]);
    	    	 return(false);
    		}
    	} catch (Exception e) {
    		confirmDialog.showMessage(TEXTS[28]);
    		return(false);
    	}
    	return(true);
    }
    
    // define data to display
    private void initData() {
    	Hashtable aTable;
    	// vector items is the list of items to be displayed
    	items=new Vector();
    	// defaults
    	this.defaults=new Hashtable();
    	
    	aTable=new Hashtable();
    	aTable.put(TEXTS[40], TEXTS[22]);
    	aTable.put(TEXTS[20], TEXTS[26]);
    	aTable.put(TEXTS[23], TEXTS[6]);
    	aTable.put(TEXTS[36], TEXTS[0]);
    	aTable.put(TEXTS[13], TEXTS[45]);
   	 	items.add(aTable);
   	 	this.defaults.put(TEXTS[24],0.);
    	
    	aTable=new Hashtable();
    	aTable.put(TEXTS[40], TEXTS[35]);
    	aTable.put(TEXTS[20], TEXTS[26]);    	
    	aTable.put(TEXTS[19], TEXTS[8]);
    	aTable.put(TEXTS[29], TEXTS[14]);
    	aTable.put(TEXTS[30], TEXTS[9]);    	
    	items.add(aTable);
    	this.defaults.put(TEXTS[5],120.);
    	
    	items.add(new Hashtable());
    	
    	aTable=new Hashtable();
    	aTable.put(TEXTS[40], TEXTS[11]);
    	aTable.put(TEXTS[20], TEXTS[31]);
    	aTable.put(TEXTS[19], TEXTS[41]);
    	aTable.put(TEXTS[29], TEXTS[34]);
    	aTable.put(TEXTS[15], true);
    	items.add(aTable);
    	this.defaults.put(TEXTS[42],false);
    	
    }
    
	// gives the button actions access to checkValues
    static boolean checkValidity(SettingsDialog dialog) {
		return(dialog.checkValues());
	}
    
}
