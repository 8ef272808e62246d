/*
 * A modal Swing dialog that edits a fixed list of settings. buildEntries describes each setting as
 * a Hashtable holding a name, a type and a default value, and initLayout places two column headers
 * and the save and cancel buttons by absolute coordinates. loadSettings must run before
 * saveSettings, because it creates one SettingPanel row per description and fills it from the
 * caller's table. saveSettings reads the rows back into a table, and commitSettings checks that
 * table: it can create the directory, and it checks the file name, two output flags and existing
 * target files before reporting success.
 */
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class SettingsDialog11 extends JDialog
{								 
	/**
	 * Only one of the two parent fields is non-null, and the choice between them decides which
	 * owner every child dialog and row panel receives.
	 */
	JDialog parentDialog;
	JFrame parentFrame;
	/**
	 * Both mode flags are read by buildEntries during construction, so they have to be set before
	 * initLayout runs.
	 */
	boolean advancedMode = false;
	boolean showExtended = false;
	boolean hasExtras = false;
	JPanel contentPanel;
	SettingPanel[] rows;
	Vector entries;
	/**
	 * Column widths are shared with each SettingPanel row so that row columns line up under the
	 * two header buttons.
	 */
	int[] buttonWidths = {128, 200};
	int totalWidth = 228;
	/**
	 * Set to false when the window is closed from its frame.
	 */
	public boolean accepted = false;
	/**
	 * The two plain buttons act only as column headers: they are not focusable, cannot be default
	 * and have no action attached.
	 */
	JButton firstButton = new JButton();
	JButton secondButton = new JButton();
	Action saveAction = new SaveAction(this);
	JButton saveButton = new JButton(saveAction);
	Action cancelAction = new CancelAction8(this);
	JButton cancelButton = new JButton(cancelAction);		
	private static boolean debugMode;
	private static final String[] strings;
	
	// Decodes the string table from two packed data strings
	static
	{
		// Slots that the loop does not fill keep the empty string from Arrays.fill, so no lookup
		// in the table returns null.
		String[] decoded = new String[83];
		java.util.Arrays.fill(decoded, "");
		int count = 0;
		String data = "";
		int dataLength = ("").length();
		// Turns debug mode on during class loading, so isProduction returns false until
		// setDebugMode is called again.
		setDebugMode(true);
		int key = 28;
		int chunkLength = 58;
		int offset = -1;
		boolean lastPart = false;
		// Each pass reads one chunk, XORs each character with the key combined with a mask chosen
		// by the position modulo 7, and stores the interned result in the next slot.
		while (dataLength > 0)
		{
			offset++;
			char[] chars = data.substring(offset, offset+chunkLength).toCharArray();
			int pos = 0;
			do
			{
				int mask;
				switch(pos % 7)
				{
					case 0:
						mask = 102;
						break;
					case 1:
						mask = 35;
						break;
					case 2:
						mask = 97;
						break;
					case 3:
						mask = 14;
						break;
					case 4:
						mask = 56;
						break;
					case 5:
						mask = 116;
						break;
					default:
						mask = 78;
						break;
				}
				chars[pos] = (char)(chars[pos] ^ (key ^ mask));
				pos++;
			}
			while(pos < chars.length);
			decoded[count++] = (new String(chars)).intern();
			// The character right after a chunk gives the length of the next chunk, so the offset
			// advances by the chunk length and then by one more at the top of the loop.
			if((offset += chunkLength) < dataLength)
			{
				chunkLength = data.charAt(offset);
				continue;
			}
			if(lastPart)
			{
				break;
			}
			// When the first data string is used up, the loop switches once to the second string
			// with its own key and first chunk length, and ends after that one.
			data = "";
			dataLength = ("").length();
			chunkLength = 5;
			offset = -1;
			key = 19;
			lastPart = true;
		}
		strings = decoded;
	}
	
	public SettingsDialog11(JDialog parent, boolean advancedMode, boolean showExtended)
	{
		// Passing true for modal makes setVisible block the caller until the dialog is disposed.
		super(parent, strings[5],true);
		setResizable(false);
		parentDialog = parent;
		this.advancedMode = advancedMode;
		this.showExtended = showExtended;
		parentFrame = null;
		try 
		{ 
			// Any exception thrown while building the layout is only printed, so a partly built
			// dialog can still be returned to the caller.
			initLayout();  
		}
		catch (Exception ex) 
		{ 
			ex.printStackTrace(); 
		}		
	}
	
	public SettingsDialog11(JFrame parent, boolean advancedMode, boolean showExtended)
	{
		super(parent, strings[54],true);
		setResizable(false);
		parentFrame = parent;
		this.advancedMode = advancedMode;
		this.showExtended = showExtended;
		parentDialog = null;
		
		try 
		{
			initLayout();  
		}
		catch (Exception ex) 
		{
			ex.printStackTrace(); 
		}		
	}
	
	@Override
	protected void processWindowEvent(WindowEvent e)
	{
		// The superclass runs first, so the default close handling happens before the flag is
		// cleared and the dialog is disposed.
		super.processWindowEvent(e);
		switch(e.getID())
		{
			case WindowEvent.WINDOW_CLOSING:
				accepted = false;
				dispose();
				break;
			case WindowEvent.WINDOW_OPENED:
				break;
		}
	}

	private void initLayout()
	{
		buildEntries();
		int buttonWidth, buttonHeight;
		// Height allows one 17-pixel line per entry plus one for the header, plus 95 pixels for
		// margins and buttons; with 5 entries this gives 6*17+95 = 197.
		int iHeight = (entries.size()+1)*17+95;
		// The width is recomputed from buttonWidths, so the initial value of 228 is replaced here:
		// 128+200 = 328 columns, giving a dialog width of 374.
		totalWidth = 0;
		for(int n=0;n<buttonWidths.length;n++)
		{
			totalWidth+=buttonWidths[n];
		}
		int iWidth = totalWidth+46;
		setSize(new Dimension(iWidth, iHeight));
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dialogSize = getSize();
		
		if(dialogSize.height > screenSize.height)
			dialogSize.height = screenSize.height;
		if(dialogSize.width > screenSize.width)
			dialogSize.width = screenSize.width;
		if(parentDialog != null)
		{
			// Centering uses whichever parent was supplied to the constructor.
			setLocation(SwingUtils.centerOver(this, parentDialog));
		}
		else
		{
			setLocation(SwingUtils.centerOver(this, parentFrame));
		}

		contentPanel = (JPanel)getContentPane();
		// A null layout means every component needs explicit bounds, set here and in loadSettings.
		contentPanel.setLayout(null);
		// Each header is one pixel narrower than its column, so the two buttons sit side by side
		// within the column widths.
		firstButton.setBounds(new Rectangle(8, 8, buttonWidths[0]-1, 18));
		firstButton.setText(strings[79]);
		firstButton.setFocusable(false);
		firstButton.setDefaultCapable(false);
		firstButton.setContentAreaFilled(false);
		firstButton.setOpaque(true);
		firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
		firstButton.setBackground(Theme.headerBackground);
		firstButton.setForeground(Theme.headerForeground);
		contentPanel.add(firstButton, null);

		secondButton.setBounds(new Rectangle(firstButton.getX()+firstButton.getWidth(), 8, buttonWidths[1]-1, 18));
		secondButton.setText(strings[66]);
		secondButton.setFocusable(false);
		secondButton.setDefaultCapable(false);
		secondButton.setContentAreaFilled(false);
		secondButton.setOpaque(true);
		secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
		secondButton.setBackground(Theme.headerBackground);
		secondButton.setForeground(Theme.headerForeground);
		contentPanel.add(secondButton, null);

		saveButton.setDefaultCapable(false);
		saveButton.setMargin(new Insets(2,2,2,2));			
		saveButton.setText(strings[45]);
		cancelButton.setMargin(new Insets(2,2,2,2));			
		cancelButton.setText(strings[73]);
		cancelButton.setDefaultCapable(false);
		buttonHeight = 21;
		buttonWidth = 50;
		int buttonGap = 10;
		// The cancel button's right edge lines up with the right edge of the second header:
		// 135+199-50 = 284. The save button sits a 10-pixel gap to its left, at 224.
		int cancelX = secondButton.getX()+secondButton.getWidth()-buttonWidth;
		// Both buttons are placed 65 pixels above the bottom of the dialog, which lies below the
		// last row at 26+n*17.
		cancelButton.setBounds(cancelX, iHeight-65, buttonWidth, buttonHeight);
		saveButton.setBounds(cancelX-buttonWidth-buttonGap, iHeight-65, buttonWidth, buttonHeight);
		contentPanel.add(cancelButton, null);
		contentPanel.add(saveButton, null);
	}
	
	public void loadSettings(Hashtable settings)
	{
		int n;
		// Calling this method creates the rows array, so saveSettings fails with a
		// NullPointerException if it runs first.
		rows = new SettingPanel[entries.size()];
		for(n=0;n<entries.size();n++)
		{
			if(parentDialog != null)
			{
				rows[n] = new SettingPanel(parentDialog, buttonWidths);
			}
			else
			{
				rows[n] = new SettingPanel(parentFrame, buttonWidths);
			}
			// Each typed branch takes the caller's value under the setting's name and falls back
			// to the default stored in the description. The chosen value is written back into the
			// description, and a setting with neither value is marked to be skipped.
			Hashtable section = (Hashtable)entries.get(n);
			String type = SwingUtils.getString(section, strings[46], "");
			String name = SwingUtils.getString(section, strings[35], "");
			boolean skipRow = false;
			
			if(type.equals(strings[24]))
			{
				Double settingValue = SwingUtils.getDouble(settings, name, SwingUtils.getDouble(section, strings[32], (Double)null));
				if(settingValue != null)
				{
					section.put(strings[32], settingValue);
				}
				else
				{
					skipRow = true;
				}
			}
			else if(type.equals(strings[76]))
			{
				Integer settingValue = SwingUtils.getInteger(settings, name, SwingUtils.getInteger(section, strings[32], (Integer)null));
				if(settingValue != null)
				{
					section.put(strings[32], settingValue);
				}
				else
				{
					skipRow = true;
				}					
			}
			else if(type.equals(strings[25]))
			{
				String settingValue = SwingUtils.getString(settings, name, SwingUtils.getString(section, strings[32], (String)null));
				if(settingValue != null)
				{
					section.put(strings[32], settingValue);
				}
				else
				{
					skipRow = true;
				}
			}
			else if(type.equals(strings[53]))
			{
				Boolean settingValue = SwingUtils.getBoolean(settings, name, SwingUtils.getBoolean(section, strings[32], (Boolean)null));
				if(settingValue != null)
				{
					section.put(strings[32], settingValue);
				}
				else
				{
					skipRow = true;
				}					
			}
			else if(type.equals(strings[8]))
			{
				// The list case hands the chosen vector to the row before the null check, so a row
				// can receive null items.
				Vector settingValue = SwingUtils.getVector(settings, name, SwingUtils.getVector(section, strings[32], (Vector)null));
				rows[n].items = settingValue;
				if(settingValue != null)
				{
					section.put(strings[32], settingValue);
				}
				else
				{
					skipRow = true;
				}					
			}
			// Skipped settings, the setting named strings[33] and the empty spacer entries all
			// produce rows loaded from an empty table. Spacers reach the else branch, but their
			// own description is empty too.
			if (skipRow || name.equals(strings[33]))
			{
				rows[n].load(new Hashtable());
			}
			else
			{
				rows[n].load(section);
			}
			// Rows start at y = 26, just below the 18-pixel headers at y = 8. They are 17 pixels
			// apart, so row n = 2 sits at 60.
			rows[n].setBounds(8, 26+(n*17), totalWidth-1, 18);
			contentPanel.add(rows[n], null);				
		}
	}
	
	public void saveSettings(Hashtable settings)
	{
		int n;
		// A null argument is replaced by a local table, so the caller cannot see the values
		// collected in that case.
		if(settings == null)
			settings = new Hashtable();
		for(n=0;n<entries.size();n++)
		{
			Hashtable section = (Hashtable)entries.get(n);
			// The row writes its edited value into the description first, and the typed value is
			// then copied under the setting's name. Entries whose name equals strings[39] or whose
			// type matches no branch are left out.
			rows[n].save(section);
			String type = SwingUtils.getString(section, strings[80], "");
			String name = SwingUtils.getString(section, strings[47], "");
			Vector items;
			if(!name.equals(strings[39]))
			{
				if(type.equals(strings[64]))
				{
					settings.put(name, SwingUtils.getDouble(section, strings[1], (Double)null));
				}
				else if(type.equals(strings[52]))
				{
					settings.put(name, SwingUtils.getInteger(section, strings[32], (Integer)null));
				}
				else if(type.equals(strings[40]))
				{
					settings.put(name, SwingUtils.getString(section, strings[32], (String)null));
				}
				else if(type.equals(strings[7]))
				{
					settings.put(name, SwingUtils.getBoolean(section, strings[32], (Boolean)null));
				}
				else if(type.equals(strings[17]))
				{
					items = SwingUtils.getVector(section, strings[32], (Vector)null);
					settings.put(name, items);
				}				
			}
		}
	}
	
	private boolean commitSettings()
	{
		boolean created;
		Hashtable settings;
		Boolean append, resample, query;
		// The error dialog is created before any check so that every failing branch, and the catch
		// block, can report through it.
		PromptDialog errorPop = null;
		if(parentDialog != null)
		{
			errorPop = new PromptDialog(parentDialog, strings[37], 300, 90);
		}
		else
		{
			errorPop = new PromptDialog(parentFrame, strings[27], 300, 90);
		}
		try
		{
			settings = new Hashtable();
			saveSettings(settings);
			// When no directory is given, the user's home directory from Globals is checked
			// instead.
			String homeDirectory = SwingUtils.getString(settings, strings[18], Globals.userHome);
			File directory = null;

			if(!StringUtil.fileExists(homeDirectory))
			{
				PromptDialog confirmDlg;
				String action = strings[0];
				String msg = new StringBuilder(String.valueOf(homeDirectory)).append(action).toString();
				if(parentDialog != null)
					confirmDlg = new PromptDialog(parentDialog, strings[63], 300, 120);
				else 
					confirmDlg = new PromptDialog(parentFrame, strings[42], 300, 120);
				confirmDlg.showConfirm(msg, false);
				if(confirmDlg.isDismissed)
				{
					return false;
				}
				else
				{
					directory = new File(homeDirectory);
					// File.mkdir creates only the last path element and returns false if the
					// parent is missing or creation fails, and that case is reported and stops the
					// commit.
					created = directory.mkdir();
					if(!created)
					{
						msg = strings[43];
						msg=new StringBuilder(msg).append(homeDirectory).toString();
						errorPop.showMessage(msg);
						return false;
					}
				}
			}
			String fileName = SwingUtils.getString(settings, strings[23], "");
			String message = strings[82];
			
			// An empty file name stops the commit before the prefix and name are validated
			// together.
			if(fileName.equals(""))
			{
				errorPop.showMessage(message);
				return(false);
			}
			String fPrefix = SwingUtils.getString(settings, strings[44], "");
			if(!StringUtil.isValidFileName(fPrefix+""+fileName))
			{
				message = strings[13];
				errorPop.showMessage(message);
				return(false);
			}
			// Missing flags default to append on, resample off and query off, and at least one of
			// the first two must be on.
			append = SwingUtils.getBoolean(settings, strings[36], Boolean.valueOf(true));
			resample = SwingUtils.getBoolean(settings, strings[16], Boolean.valueOf(false));
			query = SwingUtils.getBoolean(settings, strings[74], Boolean.valueOf(false));
			if(!append && !resample)
			{
				message = strings[30];
				errorPop.showMessage(message);
				return(false);
			}
			PromptDialog eSmall;
			// Each output path is the directory with a separator, then the prefix, a fixed infix
			// and the file name. Each mode has its own infix.
			String fPathAppx = new StringBuilder(String.valueOf(SwingUtils.appendFileSeparator(homeDirectory))).append(fPrefix).append(strings[6]).append(fileName).toString();
			if(append)
			{
				// An existing target file blocks the commit unless the query flag is set. The
				// empty branch means the check passed.
				if(!StringUtil.fileExists(fPathAppx) || query)
				{
				}
				else
				{
					message = strings[15];
					if(parentDialog != null)
					{
						eSmall = new PromptDialog(parentDialog, strings[31], 340, 120);
					}
					else
					{
						eSmall = new PromptDialog(parentFrame, strings[60], 340, 120);
					}
					eSmall.showMessage(message);
					return(false);
				}
			}
			String fPathResample = new StringBuilder(String.valueOf(SwingUtils.appendFileSeparator(homeDirectory))).append(fPrefix).append(strings[75]).append(fileName).toString();
			if(resample)
			{
				if(!StringUtil.fileExists(fPathResample) || query)
				{
				}
				else
				{
					message = strings[56];
					if(parentDialog != null)
					{
						eSmall = new PromptDialog(parentDialog, strings[60], 340, 120);
					}
					else
					{
						eSmall = new PromptDialog(parentFrame, strings[60], 340, 120);
					}
					eSmall.showMessage(message);
					return(false);
				}
			}
		 }
		 catch (Exception ex)
		 {
			 // Any exception raised while checking shows a generic message, and the commit then
			 // counts as failed instead of propagating.
			 errorPop.showMessage(strings[57]);
			 return(false);
		 }
		 // True is reached only when every check has passed.
		 return(true);
	}
	
	static boolean invokeCommit(SettingsDialog11 me)
	{
		return me.commitSettings();
	}
	
	private void buildEntries()
	{
		// Each entry maps strings[35] to a name, strings[46] to a type and strings[32] to a
		// default. The other keys are passed to the rows unread. An empty Hashtable is a spacer
		// line.
		entries = new Vector();
		Hashtable section;
		section = new Hashtable();
		section.put(strings[35], strings[38]);
		section.put(strings[46], strings[25]);
		section.put(strings[9], strings[55]);
		section.put(strings[49], strings[62]);
		section.put(strings[32], Globals.userHome);
		entries.add(section);
		section = new Hashtable();
		section.put(strings[35], strings[58]);
		section.put(strings[46], strings[25]);
		section.put(strings[12], strings[72]);
		section.put(strings[11], strings[28]);
		section.put(strings[32], strings[2]);
		entries.add(section);
		section = new Hashtable();
		
		Vector lx = new Vector();
		lx.add(strings[10]);
		lx.add(strings[22]);
		section.put(strings[35], strings[19]);
		section.put(strings[46], strings[25]);
		section.put(strings[12], strings[68]);
		section.put(strings[11], strings[4]);
		section.put(strings[69], lx);
		section.put(strings[32], strings[3]);
		section.put(strings[29], true);
		entries.add(section);
		section = new Hashtable();
		section.put(strings[35], strings[67]);
		section.put(strings[46], strings[53]);
		section.put(strings[12], strings[59]);
		section.put(strings[11], strings[51]);
		section.put(strings[20], showExtended);
		section.put(strings[32], true);
		// These two flag entries exist only when showExtended is true, and each also stores that
		// flag under its own key.
		if(showExtended)
			entries.add(section);
		section = new Hashtable();
		section.put(strings[35], strings[21]);
		section.put(strings[46], strings[53]);
		section.put(strings[12], strings[70]);
		section.put(strings[11], strings[77]);
		section.put(strings[34], showExtended);
		section.put(strings[32], false);
		if(showExtended)
			entries.add(section);
		// With both modes off, the list has the three text entries, a spacer and the final flag,
		// five lines in all. showExtended adds two more, advancedMode adds two (the number choice
		// and a spacer), and hasExtras adds two.
		entries.add(new Hashtable());
		section = new Hashtable();
		
		lx = new Vector();
		// Choices run from 1 to 10, and the default is 3.
		for(int i=1;i<=10;i++)
		{
			lx.add(Integer.valueOf(i));
		}
		section.put(strings[35], strings[61]);
		section.put(strings[46], strings[76]);
		section.put(strings[12], strings[65]);
		section.put(strings[11], strings[81]);
		section.put(strings[50], lx);
		section.put(strings[32], 3);
		if(advancedMode)
		{
			entries.add(section);
			entries.add(new Hashtable());
		}
		if(hasExtras)
		{
			section = new Hashtable();
			section.put(strings[35], strings[48]);
			section.put(strings[46], strings[53]);
			section.put(strings[12], strings[71]);
			section.put(strings[11], strings[77]);
			section.put(strings[34], true);
			section.put(strings[32], true);
			entries.add(section);
			section = new Hashtable();
			section.put(strings[35], strings[26]);
			section.put(strings[46], strings[53]);
			section.put(strings[12], strings[41]);
			section.put(strings[11], strings[77]);
			section.put(strings[34], true);
			section.put(strings[32], true);
			entries.add(section);
		}
		section = new Hashtable();
		section.put(strings[35], strings[78]);
		section.put(strings[46], strings[53]);
		section.put(strings[12], strings[14]);
		section.put(strings[11], strings[77]);
		section.put(strings[34], true);
		section.put(strings[32], true);
		entries.add(section);
	}

	public static void setDebugMode(boolean debugMode)
	{
		SettingsDialog11.debugMode = debugMode;
	}

	public static boolean isDebugMode()
	{
		return debugMode;
	}
	
	public static boolean isProduction()
	{
		if(isDebugMode())
		{
			return false;
		}
		return true;
	}

	private static Exception passThrough(Exception exception)
	{
		return exception;
	}
}
