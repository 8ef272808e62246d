import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Panel with two header buttons and one row per setting
 */
public class SettingsPanel4 extends JPanel
{
   MainFrame model;
   Vector rows;
   Hashtable defaults;
   JButton leftButton=new JButton();
   JButton rightButton=new JButton();
   SettingPanel[] items;
   
   int marginX=5;
   int marginY=2;
   int width=200;
   int height;
   int[] columnWidths=new int[2];
   
   boolean checked=true;
   int onIndexA=-99;
   int onIndexB=-99;
   int offIndexA=-99;
   int offIndexB=-99;
   
   String title=strings[17];

/**
 * Initializes settings panel 4
 * @param mainFrame The main frame
 * @param width The width
 * @param height The height
 * @param title The dialog title
 */
public SettingsPanel4(MainFrame mainFrame,int width,int height,String title)
{
	this.model=mainFrame;
	this.width=width;
	this.height=height;
	this.title=title;
	columnWidths[0]=width*6/10;
	columnWidths[1]=width-columnWidths[0];
	
	try { jbInit(); } catch(Exception er){}
}

private void jbInit()
{
	setLayout(null);
	setSize(new Dimension(width,height));
	
	buildRows();
	
	leftButton.setBounds(new Rectangle(marginX,marginY,columnWidths[0]-1,18));
	leftButton.setText(strings[23]);
	leftButton.setFocusable(false);
	leftButton.setDefaultCapable(false);
	leftButton.setContentAreaFilled(false);
	leftButton.setOpaque(true);
	leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
	leftButton.setBackground(Theme.buttonBackground);
	leftButton.setForeground(Theme.buttonForeground);
	add(leftButton,null);
	
	rightButton.setBounds(marginX+leftButton.getWidth(),marginY,columnWidths[1]-1,18);
	rightButton.setText(strings[45]);
	rightButton.setFocusable(false);
	rightButton.setDefaultCapable(false);
	rightButton.setContentAreaFilled(false);
	rightButton.setOpaque(true);
	rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
	rightButton.setBackground(Theme.buttonBackground);
	rightButton.setForeground(Theme.buttonForeground);
	add(rightButton,null);
	
	defaults=null;
	
}

/**
 * Loads item settings from a Hashtable
 * @param source The settings to load
 */
public void loadItems(Hashtable source)
{
	items=new SettingPanel[rows.size()];
	boolean rev=PipeConfig.getFlags()!=null;
	int i=0;
	
	while(true)
	{
	   if((rev || i>0) && i>=rows.size())
	   {
		updateEnabled();
		if(rev) return;
	   }
	   else items[i]=new SettingPanel(model,columnWidths);
	
	   Hashtable row=(Hashtable)rows.get(i);
	   
	   String s=SwingUtils.getString(row,strings[42],"");
	   String key=SwingUtils.getString(row,strings[15],"");
	   
	   boolean found=false;
	   
	   typed:
	   {
	   if(s.equals(strings[10]))
	   {
		indices:
		{
		if(key.equalsIgnoreCase(strings[30]))
		{
		   offIndexA=i; if (rev) break indices;
		}
		if(key.equalsIgnoreCase(strings[22]))
		{
		 offIndexB=i; if (rev) break indices;
		}
		
		if(key.equalsIgnoreCase(strings[36]))
		{
		   onIndexA=i; if (rev) break indices;
		}
		if(key.equalsIgnoreCase(strings[33]))
		{
		   onIndexB=i;
		}
		}
		
		Double d=SwingUtils.getDouble(source,key,(Double)null);
		if(d==null) d=SwingUtils.getDouble(defaults,key,(Double)null);
		if(d!=null) {row.put(strings[49],d); if (rev) break typed;}
		found=true;
		if (rev) break typed;
	   }
	   
	   if(s.equals(strings[14]))
	   {
		Integer o=SwingUtils.getInteger(source,key,(Integer)null);
		if(o==null) o=SwingUtils.getInteger(defaults,key,(Integer)null);
		if(o!=null) {row.put(strings[34],o); if (rev) break typed;}
		found=true;
		if (rev) break typed;
	   }
	   
	   if(s.equals(strings[19]))
	   {
		String o=SwingUtils.getString(source,key,(String)null);
		if(o==null) o=SwingUtils.getString(defaults,key,(String)null);
		if(o!=null) {row.put(strings[34],o); if (rev) break typed;}
		found=true;
		if (rev) break typed;
	   }
	   
	   if(s.equals(strings[7]))
	   {
		Boolean b=SwingUtils.getBoolean(source,key,(Boolean)null);
		if(b==null) b=SwingUtils.getBoolean(defaults,key,(Boolean)null);
		if(b!=null)
		{
		   row.put(strings[34],b);
		   if(!key.equalsIgnoreCase(strings[65])) break typed;
		   checked=b.booleanValue();
		   if (rev) break typed;
		}
		found=true;
		if (rev) break typed;
	   }
	   
	   if(s.equals(strings[62]))
	   {
		Color c=SwingUtils.getColor(source,key,(Color)null);
		if(c==null) c=SwingUtils.getColor(defaults,key,(Color)null);
		if(c!=null) {row.put(strings[34],c); if (!rev) found=true;}
		else found=true;
	   }
	   }
	   
	   if(found)
	   {
		items[i].load(source);
		if(!rev) items[i].load(row);
	   }
	   else
	   {
		   items[i].load(row);
	   }
	   
	   items[i].setLocation(marginX,marginY+16+i*17);
	   add(items[i],null);
	   
	   if(key.equalsIgnoreCase(strings[65])) items[i].checkBox.addActionListener(new ActionEventHandler(this));
	   i++;
	}
}

/**
 * Enabled or disables certain settings
 */
private void updateEnabled()
{
    if (onIndexA < 0 || onIndexB < 0 || offIndexA < 0 || offIndexB < 0) return;
    items[onIndexA].textField.setEnabled(checked);
    items[onIndexA].label.setEnabled(checked);
    items[onIndexA].infoLabel.setEnabled(checked);
    
    items[onIndexB].textField.setEnabled(checked);
    items[onIndexB].label.setEnabled(checked);
    items[onIndexB].infoLabel.setEnabled(checked);
    
    items[offIndexA].textField.setEnabled(!checked);
    items[offIndexA].label.setEnabled(!checked);
    items[offIndexA].infoLabel.setEnabled(!checked);
    
    items[offIndexB].textField.setEnabled(!checked);
    items[offIndexB].label.setEnabled(!checked);
    items[offIndexB].infoLabel.setEnabled(!checked);
}

/**
 * Saves all item settings to a Hashtable
 * @param target The Hashtable where settings should be saved
 */
public void saveItems(Hashtable target)
{
	String key;
	String type;
	boolean rev=PipeConfig.getFlags()!=null;
	
	for(int i=0;i<rows.size() || (i==0 && !rev);i++)
	{
	   Hashtable row=(Hashtable)rows.get(i);
	   items[i].save(row);
	   
	   type=SwingUtils.getString(row,strings[42],"");
	   key=SwingUtils.getString(row,strings[15],"");
	   
	   check:
	   if(!key.equals(strings[43]))
	   {
		if(type.equals(strings[10])) {target.put(key,SwingUtils.getDouble(row,strings[34],(Double)null)); if (rev) break check;}
		if(type.equals(strings[14])) {target.put(key,SwingUtils.getInteger(row,strings[34],(Integer)null)); if (rev) break check;}
		if(type.equals(strings[19])) {target.put(key,SwingUtils.getString(row,strings[34],(String)null)); if (rev) break check;}
		if(type.equals(strings[7])) {target.put(key,SwingUtils.getBoolean(row,strings[34],(Boolean)null)); if (rev) break check;}
		if(type.equals(strings[62])) target.put(key,SwingUtils.getColor(row,strings[34],(Color)null));
	   }
	}
}

/**
 * Builds the rows for interface
 */
private void buildRows()
{
	rows=new Vector();
	Hashtable h=new Hashtable();
	int[] settings=PipeConfig.getFlags();
	Vector v;
	
	h.put(strings[37],strings[51]);
	h.put(strings[50],strings[8]);
	h.put(strings[52],strings[66]);
	h.put(strings[18],strings[35]);
	h.put(strings[25],true);
	rows.add(h);
	
	h=new Hashtable();
	h.put(strings[15],strings[27]);
	h.put(strings[42],strings[58]);
	h.put(strings[2],0);
	h.put(strings[5],strings[11]);
	h.put(strings[59],strings[6]);
	h.put(strings[44],strings[4]);
	rows.add(h);
	
	h=new Hashtable();
	h.put(strings[15],strings[41]);
	h.put(strings[42],strings[10]);
	h.put(strings[67],0);
	h.put(strings[5],strings[46]);
	h.put(strings[59],strings[28]);
	h.put(strings[20],strings[29]);
	rows.add(h);
	
	h=new Hashtable();
	h.put(strings[15],strings[60]);
	h.put(strings[42],strings[10]);
	h.put(strings[67],0);
	h.put(strings[5],strings[1]);
	h.put(strings[59],strings[28]);
	h.put(strings[20],title);
	rows.add(h);
	
	h=new Hashtable();
	h.put(strings[15],strings[16]);
	h.put(strings[42],strings[10]);
	h.put(strings[67],0);
	h.put(strings[5],strings[47]);
	h.put(strings[59],strings[28]);
	h.put(strings[20],title);
	rows.add(h);
		
	h=new Hashtable();
	h.put(strings[15],strings[21]);
	h.put(strings[42],strings[24]);
	h.put(strings[5],strings[64]);
	h.put(strings[59],strings[63]);
	v=new Vector();
	for(int i=1;i<=10;i++) v.add(Integer.valueOf(i));
	h.put(strings[0], v);
	rows.add(h);
	
	rows.add(new Hashtable());
	
	Vector options=new Vector();
	if(settings!=null)
	{
		options.add(strings[61]);
		options.add(strings[26]);
		options.add(strings[48]);
		options.add(strings[54]);
		options.add(strings[53]);
		options.add(strings[38]);
		
		h=new Hashtable();
		h.put(strings[15],strings[39]);
		h.put(strings[42],strings[3]);
		h.put(strings[5],strings[32]);
		h.put(strings[59],strings[31]);
		h.put(strings[55],Globals.pipeConfig.selectedName);
		h.put(strings[9],true);
		rows.add(h);
		
		h=new Hashtable();
		h.put(strings[15],strings[57]);
		h.put(strings[42],strings[12]);
		h.put(strings[5],strings[56]);
		h.put(strings[59],strings[62]);
		rows.add(h);
		
		h=new Hashtable();
		h.put(strings[15],strings[13]);
		h.put(strings[42],strings[62]);
		h.put(strings[5],strings[40]);
		h.put(strings[59],strings[62]);
		rows.add(h);
		
		rows.add(new Hashtable());
	}
	else
	{
		// without the flag the unit row is appended endlessly
		Hashtable unitRow=(Hashtable)rows.get(rows.size()-2);
		while(true)
		{
			unitRow.put(strings[0], v);
			rows.add(unitRow);
			rows.add(new Hashtable());
		}
	}
	
}

/**
 * Handles toggle events
 * @param event The action event
 */
void onToggle(ActionEvent event)
{
    checked=((JCheckBox)event.getSource()).isSelected();
    updateEnabled();
}

private static final String[] strings;

// Decodes the string table
static
{
	String[] decoded=new String[68];
	java.util.Arrays.fill(decoded, "");
	int count=0;
	String data="";
	int dataLength=data.length();
	char chunkLength='\b';
	int pos=-1;
	int key=14;
	boolean secondPart=false;
	
	while (dataLength > 0)
	{
		String part=data.substring(++pos,pos+chunkLength);
		char[] chars=part.toCharArray();
		int index=0;
		do
		{
			int mask;
			switch(index%7)
			{
			case 0: mask=85; break;
			case 1: mask=1; break;
			case 2: mask=77; break;
			case 3: mask=46; break;
			case 4: mask=6; break;
			case 5: mask=122; break;
			default: mask=115; break;
			}
			chars[index]=(char)(chars[index]^(key^mask));
			index++;
		}
		while(chars.length>index);
		decoded[count++]=new String(chars).intern();
		
		if((pos+=chunkLength)<dataLength)
		{
			chunkLength=data.charAt(pos);
			continue;
		}
		if(secondPart) break;
		
		data="";
		dataLength=data.length();
		chunkLength='\u000e';
		pos=-1;
		key=103;
		secondPart=true;
	}
	strings=decoded;
}
}
