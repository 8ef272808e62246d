import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileNameExtensionFilter;

//MainMenuBar.java: menu bar for primary operations.
public class MainMenuBar extends JMenuBar
{
	MainFrame				frame;
	boolean					updating					= true;
	Dimension				dialogSize;
	
	//menus.
	public JMenu			fileMenu					= new JMenu(stringTable[23]);
	public JMenu			editMenu					= new JMenu(stringTable[104]);
	public JMenu			viewMenu					= new JMenu(stringTable[138]);
	public JMenu			toolsMenu					= new JMenu(stringTable[70]);
	public JMenu			helpMenu					= new JMenu(stringTable[39]);
	public JMenu			optionsMenu					= new JMenu(stringTable[109]);
	public JMenu			windowMenu					= new JMenu(stringTable[121]);
	public JMenu			presetMenu					= new JMenu(stringTable[8]);
	public JMenu			themeMenu					= new JMenu(stringTable[24]);
	
	//file actions.
	Action					newAction					= new NewMenuAction(this);
	JMenuItem				newItem						= new JMenuItem(newAction);
	Action					openAction					= new OpenMenuAction(this);
	JMenuItem				openItem					= new JMenuItem(openAction);
	Action					saveAction					= new SaveMenuAction(this);
	JMenuItem				saveItem					= new JMenuItem(saveAction);
	Action					saveAsAction				= new SaveAsMenuAction(this);
	JMenuItem				saveAsItem					= new JMenuItem(saveAsAction);
	Action					recentAction				= new RecentMenuAction(this);
	JMenuItem[]				recentItems					= new JMenuItem[5];
	Action					exitAction					= new ShowDialogAction(this);
	JMenuItem				exitItem					= new JMenuItem(exitAction);
	
	//edit actions.
	Action					undoAction					= new UndoMenuAction(this);
	JMenuItem				undoItem					= new JMenuItem(undoAction);
	Action					redoAction					= new RedoMenuAction(this);
	JMenuItem				redoItem					= new JMenuItem(redoAction);
	Action					gridAction					= new GridMenuAction(this);
	public JCheckBoxMenuItem	gridItem				= new JCheckBoxMenuItem(gridAction);
	Action					snapAction					= new SnapMenuAction(this);
	public JCheckBoxMenuItem	snapItem				= new JCheckBoxMenuItem(snapAction);
	Action					rulersAction				= new RulersMenuAction(this);
	JCheckBoxMenuItem		rulersItem					= new JCheckBoxMenuItem(rulersAction);
	Action					toolbarAction				= new ToolbarMenuAction(this);
	JCheckBoxMenuItem		toolbarItem					= new JCheckBoxMenuItem(toolbarAction);
	
	//view actions.
	Action					prefsAction					= new ShowPrefsAction(this);
	public JMenuItem		prefsItem					= new JMenuItem(prefsAction);
	Action					unitsAction					= new UnitsMenuAction(this);
	public JMenuItem		unitsItem					= new JMenuItem(unitsAction);
	Action					scaleAction					= new ScaleMenuAction(this);
	public JMenuItem		scaleItem					= new JMenuItem(scaleAction);
	Action					layoutAction				= new LayoutMenuAction(this);
	public JCheckBoxMenuItem	layoutItem				= new JCheckBoxMenuItem(layoutAction);
	Action					tracksAction				= new TracksMenuAction(this);
	public JCheckBoxMenuItem	tracksItem				= new JCheckBoxMenuItem(tracksAction);
	Action					panelAction					= new PanelMenuAction(this);
	public JCheckBoxMenuItem	panelItem				= new JCheckBoxMenuItem(panelAction);
	
	Action					resolutionAction			= new ShowLicenseAction(this);
	public JCheckBoxMenuItem[]	resolutionItems			= new JCheckBoxMenuItem[ViewSettings.keys.length];
	
	//tools actions.
	Action					clearAction					= new ClearMenuAction(this);
	public JMenuItem		clearItem					= new JMenuItem(clearAction);
	Action					copyAction					= new CopyMenuAction(this);
	public JMenuItem		copyItem					= new JMenuItem(copyAction);
	Action					pasteAction					= new ShowToolsAction(this);
	public JMenuItem		pasteItem					= new JMenuItem(pasteAction);
	Action					cutAction					= new ShowUpdatesAction(this);
	JMenuItem				cutItem						= new JMenuItem(cutAction);
	Action					zoomInAction				= new ZoomInMenuAction(this);
	JMenuItem				zoomInItem					= new JMenuItem(zoomInAction);
	Action					zoomOutAction				= new ZoomOutMenuAction(this);
	JMenuItem				zoomOutItem					= new JMenuItem(zoomOutAction);
	Action					fitAction					= new FitMenuAction(this);
	public JMenuItem		fitItem						= new JMenuItem(fitAction);
	
	//help actions.
	Action					aboutAction					= new ShowAboutAction(this);
	JMenuItem				aboutItem					= new JMenuItem(aboutAction);
	Action					changelogAction				= new ShowChangelogAction(this);
	JMenuItem				changelogItem				= new JMenuItem(changelogAction);
	Action					faqAction					= new ShowFaqAction(this);
	JMenuItem				faqItem						= new JMenuItem(faqAction);
	Action					feedbackAction				= new ShowFeedbackAction(this);
	JMenuItem				feedbackItem				= new JMenuItem(feedbackAction);
	Action					keysAction					= new ShowKeysAction(this);
	JMenuItem				keysItem					= new JMenuItem(keysAction);
	Action					logAction					= new ShowLogAction(this);
	JMenuItem				logItem						= new JMenuItem(logAction);
	Action					pluginsAction				= new ShowPluginsAction(this);
	JMenuItem				pluginsItem					= new JMenuItem(pluginsAction);
	Action					supportAction				= new ShowSupportAction(this);
	JMenuItem				supportItem					= new JMenuItem(supportAction);
	Action					closeAction					= new ShowSettingsAction(this);
	JMenuItem				closeItem					= new JMenuItem(closeAction);
	
	//options actions.
	Action					exportAction				= new ExportMenuAction(this);
	public JMenuItem		exportItem					= new JMenuItem(exportAction);
	Action					importAction				= new ImportMenuAction(this);
	public JMenuItem		importItem					= new JMenuItem(importAction);
	Action					optionsAction				= new OptionsMenuAction(this);
	JMenuItem				optionsItem					= new JMenuItem(optionsAction);
	Action					notesAction					= new NotesMenuAction(this);
	JMenuItem				notesItem					= new JMenuItem(notesAction);
	Action					colorAction					= new ColorMenuAction(this);
	public JMenuItem		colorItem					= new JMenuItem(colorAction);
	Action					timingAction				= new TimingMenuAction(this);
	public JMenuItem		timingItem					= new JMenuItem(timingAction);
	
	//custom settings.
	Action					presetAction				= new PresetMenuAction(this);
	public JCheckBoxMenuItem[] presetItems				= new JCheckBoxMenuItem[Globals.columnNames.length];
	Action					resetAction					= new ShowHelpAction(this);
	JMenuItem				resetItem					= new JMenuItem(resetAction);
	Action					themeAction					= new ShowThemesAction(this);
	JMenuItem				themeItem					= new JMenuItem(themeAction);
	Action					scriptAction				= new ScriptMenuAction(this);
	JMenuItem				scriptItem					= new JMenuItem(scriptAction);
	Action					printAction					= new PrintMenuAction(this);
	JMenuItem				printItem					= new JMenuItem(printAction);
	Action					windowAction				= new WindowMenuAction(this);
	JMenuItem				windowItem					= new JMenuItem(windowAction);
	
	private static int[] keyTable;

	private static final String[] stringTable;
	static
	{
		//decode the string table: chunks prefixed by their length, first part masked with 80, second part with 9.
		String[] table = new String[161];
		java.util.Arrays.fill(table, "");
		int stringIndex = 0;
		String encoded = "";
		int encodedLength = "".length();
		char chunkLength = '\u0005';
		setKeyTable(null);
		int position = -1;
		int mask = 80;
		boolean secondPart = false;
		while(encodedLength > 0)
		{
			position++;
			char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
			int k = 0;
			do
			{
				int key;
				switch(k % 7)
				{
					case 0: key = 69; break;
					case 1: key = 7; break;
					case 2: key = 124; break;
					case 3: key = 100; break;
					case 4: key = 57; break;
					case 5: key = 74; break;
					default: key = 104; break;
				}
				chars[k] ^= mask ^ key;
				k++;
			} while(k < chars.length);
			table[stringIndex++] = new String(chars).intern();
			position += chunkLength;
			if(position < encodedLength)
			{
				chunkLength = encoded.charAt(position);
				continue;
			}
			if(secondPart) break;
			encoded = "";
			encodedLength = "".length();
			chunkLength = ' ';
			position = -1;
			mask = 9;
			secondPart = true;
		}
		stringTable = table;
	}
	
	//initialise the main menu and its actions.
	public MainMenuBar(MainFrame frame)
	{
		this.frame					= frame;
		
		super.setBorder(null);
		this.setBackground(Theme.background);
		
		javax.swing.JPopupMenu.setDefaultLightWeightPopupEnabled( false );
		
		super.add(fileMenu);
		fileMenu.setBackground(Theme.background);
		{
			fileMenu.add(newItem);
			newItem.setText(stringTable[149]);
			newItem.setIcon(Icons.newIcon);
			newItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK));
			
			fileMenu.add(openItem);
			openItem.setText(stringTable[56]);
			openItem.setIcon(Icons.openIcon);
			openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK));
			
			fileMenu.add(saveItem);
			saveItem.setText(stringTable[36]);
			saveItem.setIcon(Icons.saveIcon);
			saveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK));
			
			fileMenu.add(saveAsItem);
			saveAsItem.setText(stringTable[124]);
			saveAsItem.setIcon(Icons.placeholderIcon);
			
		fileMenu.addSeparator();
		for(int i = 0; i < (recentItems.length > 0 ? recentItems.length : 0); i++)
		{
			recentItems[i] = new JMenuItem();
			{
				fileMenu.add(recentItems[i]);
				recentItems[i].setVisible(false);
				recentItems[i].addActionListener(recentAction);
			}
		}
		
			exitItem.setText(stringTable[113]);
			exitItem.setIcon(Icons.exitIcon);
			exitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.ALT_MASK));
			fileMenu.add(exitItem);
		}
		
		super.add(editMenu);
		editMenu.setBackground(Theme.background);
		{			
			editMenu.add(undoItem);
			undoItem.setText(stringTable[14]);
			undoItem.setIcon(Icons.placeholderIcon);
			
			editMenu.add(redoItem);
			redoItem.setText(stringTable[71]);
			redoItem.setIcon(Icons.placeholderIcon);
			
		editMenu.addSeparator();
			
			editMenu.add(gridItem);
			gridItem.setText(stringTable[17]);
			
			editMenu.add(snapItem);
			snapItem.setText(stringTable[66]);
			
		editMenu.addSeparator();
			
			editMenu.add(rulersItem);
			rulersItem.setText(stringTable[2]);
			
			editMenu.add(toolbarItem);
			toolbarItem.setText(stringTable[6]);
		}
		
		super.add(viewMenu);
		viewMenu.setBackground(Theme.background);
		{
			viewMenu.add(prefsItem);
			prefsItem.setText(stringTable[84]);
			prefsItem.setIcon(Icons.placeholderIcon);
			
		viewMenu.addSeparator();
		
			viewMenu.add(unitsItem);
			unitsItem.setText(stringTable[78]);
			unitsItem.setIcon(Icons.placeholderIcon);
			
			viewMenu.add(scaleItem);
			scaleItem.setText(stringTable[77]);
			scaleItem.setIcon(Icons.placeholderIcon);
			
		viewMenu.addSeparator();
		
			viewMenu.add(layoutItem);
			layoutItem.setText(stringTable[141]);
			
			viewMenu.add(tracksItem);
			tracksItem.setText(stringTable[42]);
			
			viewMenu.add(panelItem);
			panelItem.setText(stringTable[99]);
		}
		
		super.add(toolsMenu);
		toolsMenu.setBackground(Theme.background);
		{	
			for(int i = 0; i < ViewSettings.keys.length; i++)
			{
				resolutionItems[i]	= new JCheckBoxMenuItem(resolutionAction);
				String tempText		= SwingUtils.getString(Globals.aliases, ViewSettings.keys[i], (String)null);
				if(tempText != null)
				{
					resolutionItems[i].setText(tempText);
					resolutionItems[i].setName(ViewSettings.keys[i]);
					resolutionItems[i].setSelected(false);
					toolsMenu.add(resolutionItems[i]);
				}
			}
			
		toolsMenu.addSeparator();
		
			clearItem.setIcon(Icons.placeholderIcon);
			toolsMenu.add(clearItem);
			clearItem.setText(stringTable[52]);
		
		toolsMenu.addSeparator();
			
			toolsMenu.add(copyItem);
			copyItem.setText(stringTable[126]);
			copyItem.setIcon(Icons.placeholderIcon);
						
			toolsMenu.add(pasteItem);
			pasteItem.setText(stringTable[144]);
			pasteItem.setIcon(Icons.placeholderIcon);
			
		toolsMenu.addSeparator();
		
			toolsMenu.add(cutItem);
			cutItem.setText(stringTable[145]);
			cutItem.setIcon(Icons.placeholderIcon);
		
		toolsMenu.addSeparator();
			
			toolsMenu.add(zoomInItem);
			zoomInItem.setText(stringTable[81]);
			zoomInItem.setIcon(Icons.placeholderIcon);
						
			toolsMenu.add(zoomOutItem);
			zoomOutItem.setText(stringTable[150]);
			zoomOutItem.setIcon(Icons.placeholderIcon);
			
		toolsMenu.addSeparator();
		
			toolsMenu.add(fitItem);
			fitItem.setText(stringTable[117]);
			fitItem.setIcon(Icons.placeholderIcon);
		}
		
		super.add(optionsMenu);
		optionsMenu.setBackground(Theme.background);
		{
			exportItem.setText(stringTable[110]);
			exportItem.setIcon(Icons.exportIcon);
			optionsMenu.add(exportItem);
			
			aboutItem.setText(stringTable[65]);
			aboutItem.setIcon(Icons.aboutIcon);
			aboutItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK));
			optionsMenu.add(aboutItem);
			
		optionsMenu.addSeparator();
		
			optionsMenu.add(importItem);
			importItem.setText(stringTable[108]);
			importItem.setIcon(Icons.placeholderIcon);
		}
		
		super.add(windowMenu);
		windowMenu.setBackground(Theme.background);
		{	
			optionsItem.setText(stringTable[85]);
			optionsItem.setIcon(Icons.placeholderIcon);
			windowMenu.add(optionsItem);
		
		windowMenu.addSeparator();
		
			notesItem.setText(stringTable[58]);
			notesItem.setIcon(Icons.placeholderIcon);
			windowMenu.add(notesItem);
		
			windowMenu.add(colorItem);
			colorItem.setText(stringTable[3]);
			colorItem.setIcon(Icons.placeholderIcon);
			
		windowMenu.addSeparator();
		
			timingItem.setText(stringTable[90]);
			timingItem.setIcon(Icons.placeholderIcon);
			windowMenu.add(timingItem);
		}
		
		super.add(presetMenu);
		presetMenu.setBackground(Theme.background);
		{
			for(int i = 0; i < presetItems.length; i++)
			{
				presetItems[i] = new JCheckBoxMenuItem(presetAction);
				presetItems[i].setText(Globals.columnNames[i]);
				presetItems[i].setSelected(false);
				presetMenu.add(presetItems[i]);
			}
			
		presetMenu.addSeparator();
			
			resetItem.setText(stringTable[34]);
			resetItem.setIcon(Icons.placeholderIcon);
			presetMenu.add(resetItem);
		}
		
		super.add(themeMenu);
		themeMenu.setBackground(Theme.background);
		{
			themeItem.setText(stringTable[93]);
			themeItem.setIcon(Globals.icons.helpIcon);
			themeItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
			themeMenu.add(themeItem);
			
			scriptItem.setText(stringTable[122]);
			scriptItem.setIcon(Icons.placeholderIcon);
			themeMenu.add(scriptItem);
			
		themeMenu.addSeparator();
			
			printItem.setText(stringTable[41]);
			printItem.setIcon(Icons.placeholderIcon);
			themeMenu.add(printItem);
			
			windowItem.setText(stringTable[133] + Globals.mainTitle + stringTable[62]);
			windowItem.setIcon(Icons.placeholderIcon);
			themeMenu.add(windowItem);
		}
		
		super.add(helpMenu);
		helpMenu.setBackground(Theme.background);
		for(JMenuItem item : new JMenuItem[] {changelogItem, faqItem, feedbackItem, keysItem, logItem, pluginsItem, supportItem, closeItem})
		{
			item.setIcon(Icons.placeholderIcon);
			helpMenu.add(item);
		}
	}	

	//select menu items according to the current settings.
	public void syncMenuState()
	{
		updating = true;
		gridItem.setSelected(Globals.settings.enabled);
		snapItem.setSelected(Globals.settings.verbose);
		layoutItem.setSelected(Globals.settings.showGrid);
		panelItem.setSelected(Globals.settings.autoScale);
		tracksItem.setSelected(Globals.settings.snapToGrid);
		setResolution(ViewSettings.selectedKey);
		refreshRecentFiles();
		refreshResolutionItems();
		updating = false;
	}
	
	//update the file history menu.
	public void refreshRecentFiles()
	{
		for(int i = 0; i < recentItems.length; i++)
		{
			try
			{
				String filePath = (String)Globals.history.get(i);
				recentItems[i].setText((i + 1) + " " + filePath);
				recentItems[i].setVisible(true);
			} catch(Exception ex) { recentItems[i].setText(""); recentItems[i].setVisible(false); }
		}
	}
	
	//show only the preset sizes that fit the screen and check the one equal to the frame size.
	public void refreshResolutionItems()
	{
		Dimension desktopSize		= Toolkit.getDefaultToolkit().getScreenSize();
		int w1						= desktopSize.width;
		int h1						= desktopSize.height;
		int w2						= frame.getWidth();
		int h2						= frame.getHeight();
		String[] s					= null;
		for(int i = 0; i < presetItems.length; i++) 
		{ 
			if(presetItems[i].getText().isEmpty()) { presetItems[i].setVisible(false); continue; }
			s						= presetItems[i].getText().split("");
			int w3					= Integer.valueOf(s[0]);
			int h3					= Integer.valueOf(s[1]);
			if(w3 > w1 || h3 > h1)
			{
				presetItems[i].setVisible(false);
				presetItems[i].setSelected(false);
			} else presetItems[i].setVisible(true);
			if(w3 == w2 && h3 == h2 && presetItems[i].isVisible())
			{
				presetItems[i].setSelected(true);
			}
			else presetItems[i].setSelected(false);
		}		
	}

	//start new settings, offering to save unsaved changes first.
	public void newFile()
	{
		if(Globals.unsavedChanges) 
		{
			PromptDialog promptBox = new PromptDialog(frame, stringTable[15], 200, 90);
			promptBox.showConfirm(stringTable[129], true);
			if(promptBox.isConfirmed) { if(!saveFile()) return; }
			else if(promptBox.isCancelled) return;
		}
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		Globals.currentFilePath = null;
		
		if(frame.settings == null) frame.collectSettings();
		
		Globals.settings = null;
		Globals.settings = new Settings();
		Globals.settings.load(null);
		{
			frame.settings.remove(stringTable[116]);
			frame.settings.put(stringTable[35], Globals.settings.save());
		}
		frame.reloadSettings(frame.settings);
		
		Globals.currentFilePath = null;
		Globals.unsavedChanges = true;
		frame.updateTitle();
		
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	//close the current file, as the toolbar's close button does.
	public void close() { newFile(); }
	
	//browse to a filename and load its settings.
	public void openFileDialog() 
	{
		JFileChooser fd 		= new JFileChooser();
		String defaultExportPath = Globals.workingDirectory;
		if(Globals.userHome != null) defaultExportPath = Globals.userHome;
		fd.setCurrentDirectory(new File(defaultExportPath));
		fd.addChoosableFileFilter(new ExtensionFileFilter(stringTable[135], stringTable[51]));
		fd.setLocation(frame.getX(), frame.getY());
		if(dialogSize != null) fd.setPreferredSize(dialogSize);
		int returnVal = fd.showOpenDialog(frame);
		if(returnVal == JFileChooser.APPROVE_OPTION) 
		{
			File selectedFile = fd.getSelectedFile();
			String selectedPath = selectedFile.getPath();
			openFile(selectedPath);
		}
	}
	
	//load a settings file, offering to save unsaved changes first.
	private boolean openFile(String filePath) 
	{
		if(Globals.unsavedChanges) 
		{
			PromptDialog promptBox = new PromptDialog(frame, stringTable[48], 200, 90);
			promptBox.showConfirm(stringTable[63], true);
			if(promptBox.isConfirmed) { if(!saveFile()) return false; }
			else if(promptBox.isCancelled) return false;
		}		
		File currentFile		= new File(filePath);
		if(!currentFile.exists())
		{
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			PromptDialog box = new PromptDialog(frame, stringTable[128], 400, 100);
			box.showMessage(stringTable[27] + filePath);
			return false;
		}
		try
		{
			frame.reloadSettings(TextDataStore.readHashtable(filePath));
			Globals.currentFilePath = filePath;
			frame.addRecentFile(filePath);
		}
		catch(Exception ex) 
		{
			PromptDialog box = new PromptDialog(frame, stringTable[107], 200, 90);
			box.showMessage(stringTable[159]);
			return false;
		}
		frame.addRecentFile(filePath);
		frame.updateTitle();
		Globals.unsavedChanges = false;
		return true;
	}
	
	//save the main panel settings to the current file.
	public boolean saveFile()
	{
		if(Globals.currentFilePath == null) return saveFileAs();
		else frame.saveSettingsFile(Globals.currentFilePath);
		return !Globals.unsavedChanges;
	}
	
	//browse to a filename and save. If this file already exists, prompt for user confirmation.
	private boolean saveFileAs()
	{
		JFileChooser fd 				= new JFileChooser();
		try
		{
			String defaultExportPath;
			defaultExportPath = Globals.userHome;
			if(Globals.currentFilePath != null) defaultExportPath = Globals.currentFilePath;
			fd.setCurrentDirectory(new File(defaultExportPath));
			fd.setDialogTitle(stringTable[79]);
			int returnVal = fd.showSaveDialog(frame);
			if(returnVal == JFileChooser.APPROVE_OPTION) 
			{
				File selectedFile = fd.getSelectedFile();
				String selectedPath = selectedFile.getPath();
				if(!selectedPath.endsWith(stringTable[106])) selectedPath += stringTable[22];
				File test = new File(selectedPath);
				if(test.exists())
				{
					PromptDialog promptBox = new PromptDialog(frame, stringTable[32], 400, 100);
					promptBox.showConfirm(selectedPath + stringTable[37], false);
					if(promptBox.isConfirmed) 
					{
						Globals.currentFilePath = selectedPath; frame.updateTitle(); saveFile(); frame.addRecentFile(Globals.currentFilePath);
						return !Globals.unsavedChanges;
					}
					//not confirmed: browse again.
					return saveFileAs();
				}
				Globals.currentFilePath = selectedPath; frame.updateTitle(); saveFile(); frame.addRecentFile(Globals.currentFilePath);
				return !Globals.unsavedChanges;
			} 
			else return false;
		} catch(Exception ex) 
		{
			PromptDialog box = new PromptDialog(frame, stringTable[92], 300, 90);
			box.showMessage(stringTable[33]); return false;
		}
	}

	//offer to save unsaved changes and exit the application.
	public void exitApp()
	{
		boolean proceed 				= true;
		
		if(Globals.unsavedChanges) proceed = confirmExit();
		if(!proceed) return;
		frame.saveSettings();
		System.exit(0);
	}
	
	//prompt the user to save unsaved changes.
	private boolean confirmExit()
	{
		PromptDialog promptBox 			= new PromptDialog(frame, stringTable[11], 240, 90);		
		promptBox.showConfirm(stringTable[129], true);
		if(promptBox.isConfirmed) return saveFile();
		else if(promptBox.isCancelled) return false;
		return true;
	}
	
	//the user wishes to edit the units of measurements.
	public void editUnits()
	{
		SettingsDialog4 dialog			= new SettingsDialog4(frame, Globals.unitConverter.getUnitName());
		double minX						= frame.mainPanel.optionsPanel.imagePanel.minX;
		double maxX						= frame.mainPanel.optionsPanel.imagePanel.maxX;
		Hashtable defaults				= (Hashtable)SwingUtils.copyValue(ViewSettings.defaultSettings);
		defaults.put(stringTable[29], Globals.unitConverter.convertLength(minX, stringTable[156]));
		defaults.put(stringTable[64], Globals.unitConverter.convertLength(maxX, stringTable[156]));
		dialog.loadValues(defaults);
		dialog.setVisible(true);
		if(dialog.accepted)
		{			
			Hashtable table				= dialog.getValues();
			double tempX				= SwingUtils.getDouble(table, stringTable[137], 0.0);
			double tempY				= SwingUtils.getDouble(table, stringTable[123], 0.0);
			tempX						= Globals.units.convert(tempX, Globals.unitConverter.getUnitName(), stringTable[156]);
			tempY						= Globals.units.convert(tempY, Globals.unitConverter.getUnitName(), stringTable[156]);
			ViewSettings.defaultSettings.put(stringTable[152], tempX);
			ViewSettings.defaultSettings.put(stringTable[160], tempY);
			
			frame.mainPanel.applyRange(tempX, tempY);
		}
	}
	
	//the user wishes to edit the display settings.
	public void editDisplay()
	{
		Hashtable displaySettings		= (Hashtable)SwingUtils.copyValue(ViewSettings.userSettings);
		String units					= SwingUtils.getString(displaySettings, stringTable[25], "");
		if(units.equals(stringTable[83]))
		{
			double tempX				= SwingUtils.getDouble(displaySettings, stringTable[72], 0.0);
			double tempY				= SwingUtils.getDouble(displaySettings, stringTable[53], 1.0);
			double tempZ				= SwingUtils.getDouble(displaySettings, stringTable[98], 0.1);
			
			displaySettings.put(stringTable[73],	tempX * 1000.0);
			displaySettings.put(stringTable[132],	tempY * 1000.0);
			displaySettings.put(stringTable[67],	tempZ * 1000.0);
		}
		UnitDialog dialog				= new UnitDialog(frame, units, false);
		dialog.populateRows(displaySettings);
		dialog.setVisible(true);
		if(dialog.confirmed)
		{
			GlassPaneBlocker.showBlocker(frame.getRootPane());
			Hashtable table				= dialog.collectValues();
			String s					= SwingUtils.getString(table, stringTable[45], "");
			if(s.equals(stringTable[83]))
			{
				double tempX			= SwingUtils.getDouble(table, stringTable[73], 0.0) / 1000.0;
				double tempY			= SwingUtils.getDouble(table, stringTable[132], 0.0) / 1000.0;
				double tempZ			= SwingUtils.getDouble(table, stringTable[67], 0.0) / 1000.0;
				table.put(stringTable[73], tempX);
				table.put(stringTable[132], tempY);
				table.put(stringTable[67], tempZ);
				table.put(stringTable[139], 0);
			}
			ViewSettings.userSettings	= table;
			frame.mainPanel.setRange(Globals.viewSettings.getOriginX(), Globals.viewSettings.getOriginY());
			frame.mainPanel.repaint();			
			Globals.unsavedChanges = true;
			
			GlassPaneBlocker.hideBlocker(frame.getRootPane());
		}
	}

	//show a modal dialog to edit the pairs of the left panel.
	private void editLeftPanelSettings()
	{
		int selectedDivider				= frame.mainPanel.chartPanel.splitPane.getDividerLocation();
		PairDialog panel				= new PairDialog(frame);
		panel.populateB(Globals.pipeConfig.items);
		panel.setVisible(true);
		if(panel.accepted)
		{
			Globals.pipeConfig.items	= panel.collectPairsB();
			if(Globals.pipeConfig.ready && Globals.pipeConfig.items == null) Globals.pipeConfig.ready = false;
			frame.menuBar.syncMenuState();
			frame.mainPanel.chartPanel.saveDivider();
			frame.mainPanel.chartPanel.applyDivider();	
			frame.mainPanel.chartPanel.refreshTable();
		}
	}
	
	//show/hide the left panel.
	private void toggleLeftPanel()
	{
		if(Globals.pipeConfig.ready) frame.mainPanel.chartPanel.savedDivider = frame.mainPanel.chartPanel.splitPane.getDividerLocation();
		Globals.pipeConfig.ready = !Globals.pipeConfig.ready;
		frame.mainPanel.chartPanel.refreshTable();
		syncMenuState();
	}

	//show a modal list selection dialog.
	private void editVectorList()
	{
		ItemPickerDialog dialog			= new ItemPickerDialog(frame);
		dialog.setItems((Vector)SwingUtils.copyValue(Globals.levelConfig.entries));
		dialog.setVisible(true);
		if(dialog.confirmed)
		{ 
			Globals.levelConfig.entries 	= dialog.getChosenItems();
			frame.mainPanel.sessionPanel.refreshTable();
			Globals.unsavedChanges = true;
			frame.mainPanel.sessionPanel.topPanel.repaint();
		}
	}
	
	//show a modal dialog to edit the pairs of the right panel.
	private void editRightPanelSettings()
	{
		int selectedDivider				= frame.mainPanel.sessionPanel.splitPane.getDividerLocation();
		PairDialog panel				= new PairDialog(frame);
		panel.populateC(Globals.levelConfig.tracks);
		panel.setVisible(true);
		if(panel.accepted)
		{
			Globals.levelConfig.tracks 	= panel.collectPairsC();
			if(Globals.levelConfig.active && Globals.levelConfig.tracks == null) Globals.levelConfig.active = false;
			frame.menuBar.syncMenuState();
			frame.mainPanel.sessionPanel.saveDivider();
			frame.mainPanel.sessionPanel.applyDivider();			
			frame.mainPanel.sessionPanel.refreshAll();
		}
	}
	
	//show/hide the right panel.
	private void toggleRightPanel()
	{
		if(Globals.levelConfig.active) frame.mainPanel.sessionPanel.savedDivider = frame.mainPanel.sessionPanel.splitPane.getDividerLocation();
		Globals.levelConfig.active = !Globals.levelConfig.active;
		frame.mainPanel.sessionPanel.refreshAll();
		syncMenuState();
	}
	
	//capture the screen and add it to the clipboard.
	public void copyScreenToClipboard()
	{
		try 
		{
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			Robot robot					= new Robot();
			Rectangle rectangle 		= new Rectangle();
			rectangle.setSize(frame.getWidth(), frame.getHeight());
			rectangle.setLocation(frame.getLocationOnScreen());
			BufferedImage bufferedImage = robot.createScreenCapture(rectangle);
			ImageTransferable transferableImage = new ImageTransferable(bufferedImage);
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(transferableImage, null);
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		catch (Exception exception) { frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); }
	}
	
	//edit the tree model items and write them to a file.
	public void exportPalette()
	{
		if(Globals.colorPalette.names == null) return;
		ListHandler listHandler			= new ListHandler(frame);
		listHandler.setItems(Globals.colorPalette.entries);
		listHandler.setVisible(true);
		if(listHandler.accepted)
		{
			listHandler.saveRows(Globals.colorPalette.entries);
			Globals.colorPalette.refreshNames();
			frame.refreshState();
			frame.repaint();
			try
			{
				String selectedPath;
				selectedPath				= SwingUtils.appendFileSeparator(Globals.directory);
				FileWriter fileWriter		= new FileWriter(selectedPath + stringTable[142]);
				BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
				bufferedWriter.write(stringTable[130] + Globals.logFileName);
				TextDataStore.writeVector(bufferedWriter, Globals.colorPalette.entries);
				bufferedWriter.close();
			}
			catch (IOException e)
			{
				PromptDialog box = new PromptDialog(frame, stringTable[68], 300, 90);
				box.showMessage(stringTable[151]);
			}
		}
	}
	
	//the user wishes to edit the list model values.
	private void editAnnotations()
	{
		SettingsDialog6 dialog			= new SettingsDialog6(frame);
		dialog.loadValues(Globals.unitConverter.settings);
		dialog.setVisible(true);
		if(!dialog.changed) return;
		GlassPaneBlocker.showBlocker(frame.getRootPane());
		if(Globals.unitConverter.settings == null) Globals.unitConverter.settings = new Hashtable();
		dialog.collectValues(Globals.unitConverter.settings);
		try {
			frame.mainPanel.refresh();
			frame.mainPanel.repaint();
		} catch(Exception e) {
		}
		Globals.unsavedChanges = true;
		GlassPaneBlocker.hideBlocker(frame.getRootPane());
	}
	
	//the user wishes to edit the overrides.
	private void editTools()
	{
		OverrideDialog dialog			= new OverrideDialog(frame);
		dialog.loadValues(Globals.overrideMap);
		dialog.listPanel.list.setSelectedIndex(0);
		dialog.setVisible(true);
		if(dialog.accepted) 
		{
			Globals.overrideMap		= dialog.getValues();
			frame.updateTitle();
			frame.updateStatusBar();
			Globals.unsavedChanges = true;
		}
	}
	
	//reset the graph view.
	private void resetTools()
	{
		frame.mainPanel.optionsPanel.imagePanel.reset();
	}	
	
	//the user wishes to edit the layer history.
	public void editHistory()
	{
		HistoryDialog dialog			= new HistoryDialog(frame);
		dialog.loadHistory((Vector)SwingUtils.copyValue(Globals.settings.layers));
		dialog.setVisible(true);
		if(dialog.accepted)
		{
			applyHistory(dialog.getHistory());	
		}
	}
	
	public void applyHistory(Vector h)
	{
		Globals.settings.layers			= h;
		Hashtable main			= (Hashtable)Globals.settings.layers.get(1);
		Globals.settings.upperBound			= SwingUtils.getDouble(main, stringTable[100], 0.0);
		frame.mainPanel.optionsPanel.imagePanel.refreshTracks();
		frame.mainPanel.optionsPanel.imagePanel.refreshLabels();
		frame.mainPanel.optionsPanel.imagePanel.refreshLayout();
		frame.mainPanel.optionsPanel.repaint();
	}
	
	//graph view commands, each followed by a legend refresh.
	public void resetView()
	{
		frame.mainPanel.optionsPanel.imagePanel.reset();
		frame.mainPanel.optionsPanel.toolBar.refreshAll();
	}
	
	public void fitView()
	{
		frame.mainPanel.optionsPanel.imagePanel.fitView();
		frame.mainPanel.optionsPanel.toolBar.refreshAll();
	}
	
	public void zoomToSelection()
	{
		frame.mainPanel.optionsPanel.imagePanel.zoomToSelection();
		frame.mainPanel.optionsPanel.toolBar.refreshAll();
	}

	public void centerView()
	{
		frame.mainPanel.optionsPanel.imagePanel.centerView();
		frame.mainPanel.optionsPanel.toolBar.refreshAll();
	}
	
	public void showAll()
	{
		frame.mainPanel.optionsPanel.imagePanel.showAll();
		frame.mainPanel.optionsPanel.toolBar.refreshAll();
	}
	
	//switch to the view whose menu item was newly checked.
	private void applyResolutionSelection()
	{
		if(updating) return;
		String selected						= ViewSettings.selectedKey;
		String tempString					= ViewSettings.selectedKey;
		for(int i = 0; i < resolutionItems.length; i++)
		{
			if(!selected.equals(resolutionItems[i].getName()) && resolutionItems[i].isSelected()) 
			{
				tempString					= resolutionItems[i].getName();
				break;
			}
		}
		if(tempString.equals(selected)) 
		{
			return;
		}
		setResolution(tempString);
		ViewSettings.selectedKey		= tempString; 
		frame.collectSettings();
		frame.applySettings();
		frame.refreshState();
		frame.mainPanel.updateView();		
		syncMenuState();
		frame.validate();
		frame.repaint();
		Globals.unsavedChanges = true;
	}
	
	//check the item for the given key and enable the items of the matching panel.
	public void setResolution(String selected)
	{
		updating = true;
		for(int i = 0; i < resolutionItems.length; i++)
		{
			if(selected.equals(resolutionItems[i].getName()))
			{
				resolutionItems[i].setSelected(true);
			} 
			else resolutionItems[i].setSelected(false);
		}
		updating 					= false;
		clearItem.setEnabled(ViewSettings.selectedKey.equals(stringTable[127]));
		copyItem.setEnabled(ViewSettings.selectedKey.equals(stringTable[127]));
		cutItem.setEnabled(ViewSettings.selectedKey.equals(stringTable[127]));
		rulersItem.setEnabled(ViewSettings.selectedKey.equals(stringTable[127]));
		rulersItem.setSelected(Globals.pipeConfig.ready && rulersItem.isEnabled());
		pasteItem.setEnabled(ViewSettings.selectedKey.equals(stringTable[18]));
		zoomInItem.setEnabled(ViewSettings.selectedKey.equals(stringTable[18]));
		zoomOutItem.setEnabled(ViewSettings.selectedKey.equals(stringTable[18]));
		toolbarItem.setEnabled(ViewSettings.selectedKey.equals(stringTable[18]));
		toolbarItem.setSelected(Globals.levelConfig.active 				&& toolbarItem.isEnabled());
	}
	
	//ask for a name and save a capture of the frame under it.
	public void saveScreenshot()
	{
		String title					= frame.getTitle();
		PromptDialog promptBox			= new PromptDialog(frame, stringTable[154], 400, 120);
		promptBox.showInput(stringTable[5], "");
		String input					= promptBox.getInput();
		if(input != null && !input.equals(""))
		{
			String fileName				= StringUtil.sanitize(input);
			frame.setTitle(input);
			ScreenCapture.captureScreen(frame.getBounds(), SwingUtils.appendFileSeparator(Globals.userHome), fileName, Globals.screenshotFormat);
			frame.setTitle(title);
			return;
		}
		PromptDialog box				= new PromptDialog(frame, stringTable[80], 320, 90);
		box.showMessage(stringTable[57]);
	}
	
	private void showChoiceDialog()
	{
		ChoiceDialog dialog				= new ChoiceDialog(frame);
		dialog.loadSelection();
		dialog.setVisible(true);
		if(dialog.confirmed) dialog.saveSelection();
	}
	
	//export the primary and/or secondary data to files.
	public void exportData()
	{
		SettingsDialog11 dialog			= new SettingsDialog11(frame, false, true);
		Hashtable table					= (Hashtable)SwingUtils.copyValue(Globals.pipeConfig.meta);
		table.put(stringTable[12], stringTable[147]);
		table.put(stringTable[105], Globals.userHome);
		dialog.loadSettings(table);
		dialog.setVisible(true);
		if(!dialog.accepted) return;
		dialog.saveSettings(table);
		Globals.pipeConfig.meta = table;
		GlassPaneBlocker.showBlocker(frame.getRootPane());
		String directory				= SwingUtils.getString(table, stringTable[114], Globals.userHome);
		String prefix					= SwingUtils.getString(table, stringTable[54], stringTable[115]);
		String extension				= SwingUtils.getString(table, stringTable[76], stringTable[40]);
		String path						= SwingUtils.appendFileSeparator(directory);
		boolean exportPrimary			= SwingUtils.getBoolean(table, stringTable[59], false);
		boolean exportSecondary			= SwingUtils.getBoolean(table, stringTable[120], false);
		String primaryPath				= path + prefix + stringTable[19] + extension;
		String secondaryPath			= path + prefix + stringTable[86] + extension;
		if(exportPrimary) writeDataFile(PipeConfig.primaryCode, primaryPath, true);
		if(exportSecondary) writeDataFile(PipeConfig.secondaryCode, secondaryPath, false);
		GlassPaneBlocker.hideBlocker(frame.getRootPane());
		if(!exportPrimary && !exportSecondary)
		{
			PromptDialog box			= new PromptDialog(frame, stringTable[140], 240, 90);
			box.showMessage(stringTable[134]);
			return;
		}
		String message					= stringTable[136];
		if(exportPrimary && exportSecondary) message = stringTable[91];
		new PromptDialog(frame, stringTable[112], 240, 90).showMessage(message);
	}
	
	//write the rows of one data set to a file; the first extra row is repeated to fill the padding.
	private void writeDataFile(int channel, String path, boolean primary)
	{
		SampleFileReader writer			= new SampleFileReader(path);
		writer.header					= new BinaryDataWriter(path);
		writer.header.windowType		= 5;
		int count						= Globals.pipeConfig.pageCount;
		String resolution				= (String)Globals.pipeConfig.firstNames.get(Globals.pipeConfig.selectedIndex);
		if(!resolution.equals(stringTable[155]))
		{
			count = count + Globals.pipeConfig.pageSpan + ((primary ? Globals.plotModel.firstSeries : Globals.plotModel.secondSeries).outputs.size() - 1);
		}
		writer.header.sweepMode			= (short)count;
		writer.header.filterType		= (short)(primary ? Globals.plotModel.firstSeries : Globals.plotModel.secondSeries).layerCount;
		writer.header.channelCount		= (short)channel;
		writer.header.sweepStop			= (short)(int)(Globals.kernel.step * 1E06);
		String description				= Globals.plotModel.buildReport(primary);
		writer.header.labels			= null;
		writer.header.buffer			= HeaderCodec.encode(description);
		writer.header.save(path);
		writer.open();
		Object[] rows;
		if(primary) rows = Globals.plotModel.firstSeries.stepStates;
		else rows = Globals.plotModel.secondSeries.stepStates;
		for(int i = 0; i < rows.length; i++)
		{
			double[] values				= (double[])rows[i];
			float[] floats				= new float[values.length];
			for(int j = 0; j < values.length; j++) floats[j] = (float)values[j];
			DataRecord record			= new DataRecord();
			record.index				= i + 1;
			record.channel				= writer.header.channelCount;
			record.scale				= writer.header.sweepStop;
			writer.readBlock(i, record);
			writer.readFloats(i, floats);
		}
		if(!resolution.equals(stringTable[50]) && Globals.pipeConfig.pageSpan > 0)
		{
			Vector extraRows;
			if(primary) extraRows = Globals.plotModel.firstSeries.outputs;
			else extraRows = Globals.plotModel.secondSeries.outputs;
			int length					= rows.length;
			for(int i = 0; i < extraRows.size(); i++)
			{
				double[] values			= (double[])extraRows.get(i);
				float[] floats			= new float[values.length];
				for(int j = 0; j < values.length; j++) floats[j] = (float)values[j];
				int copies				= i == 0 ? Globals.pipeConfig.pageSpan : 1;
				for(int k = 0; k < copies; k++)
				{
					DataRecord record	= new DataRecord();
					record.index		= length + 1;
					writer.readBlock(length, record);
					writer.readFloats(length, floats);
					length++;
				}
			}
		}
		writer.close();
	}
	
	public void editScale()
	{
		SettingsDialog2 dialog			= new SettingsDialog2();
		dialog.loadState((Hashtable)SwingUtils.copyValue(Globals.kernel.toTable()));
		dialog.setLocation(SwingUtils.centerOver(dialog, frame));
		dialog.setVisible(true);
		if(dialog.confirmed)
		{
			Hashtable table				= dialog.collectState();
			Globals.kernel.load(table);
			frame.refreshState();
			frame.mainPanel.updateView();
			frame.mainPanel.updateSideViews();
			frame.repaint();
		}
	}
	
	public void editBounds()
	{
		Hashtable table					= new Hashtable();
		double lower					= Globals.viewSettings.getMinValue();
		double upper					= Globals.viewSettings.getMaxValue();
		String units					= Globals.viewSettings.getLabel();
		if(units.equals(stringTable[31]))
		{
			table.put(stringTable[82], lower * 1000.0);
			table.put(stringTable[97], upper * 1000.0);
		}
		else
		{
			table.put(stringTable[82], lower);
			table.put(stringTable[97], upper);
		}
		PreferencesDialog dialog		= new PreferencesDialog(frame, units);
		dialog.populateRows(table);
		dialog.setVisible(true);
		if(dialog.accepted)
		{
			dialog.saveValues(table);
			double newLower				= SwingUtils.getDouble(table, stringTable[82], lower);
			double newUpper				= SwingUtils.getDouble(table, stringTable[97], upper);
			if(units.equals(stringTable[31]))
			{
				newLower /= 1000.0;
				newUpper /= 1000.0;
			}
			frame.mainPanel.clampAndSetRange(newLower, newUpper);
		}
	}
	
	public void editChannelColors()
	{
		SettingsDialog8 dialog			= new SettingsDialog8(frame);
		Hashtable table					= (Hashtable)SwingUtils.copyValue(Globals.pipeConfig.toHashtable());
		int scaleIndex					= SwingUtils.getInteger(table, stringTable[61], 0);
		String scale					= (String)Globals.pipeConfig.firstNames.get(scaleIndex);
		table.put(stringTable[87], scale);
		table.put(stringTable[157], Globals.pipeConfig.headerColor());
		table.put(stringTable[111], Globals.pipeConfig.bodyColor());
		table.put(stringTable[4], Globals.pipeConfig.bodyColor());
		table.put(stringTable[28], Globals.pipeConfig.footerColor());
		table.put(stringTable[88], Globals.pipeConfig.accentColor());
		table.put(stringTable[75], Globals.pipeConfig.highlightColor());
		double minValue					= SwingUtils.getDouble(table, stringTable[103], Globals.pipeConfig.minPressure);
		double maxValue					= SwingUtils.getDouble(table, stringTable[143], Globals.pipeConfig.maxPressure);
		table.put(stringTable[9], Globals.unitConverter.getConvertedValue(stringTable[7], minValue));
		table.put(stringTable[101], Globals.unitConverter.getConvertedValue(stringTable[21], maxValue));
		dialog.loadSettings(table);
		dialog.setVisible(true);
		if(!dialog.confirmed) return;
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		dialog.saveSettings(table);
		String s					= SwingUtils.getString(table, stringTable[94], (String)Globals.pipeConfig.firstNames.firstElement());
		int index						= Globals.pipeConfig.firstNames.indexOf(s);
		table.put(stringTable[1], index);
		table.put(stringTable[119], ColorPalette2.nearestIndex(SwingUtils.getColor(table, stringTable[131], Color.BLACK)));
		table.put(stringTable[146], ColorPalette2.nearestIndex(SwingUtils.getColor(table, stringTable[4], Color.GRAY)));
		table.put(stringTable[89], ColorPalette2.nearestIndex(SwingUtils.getColor(table, stringTable[26], Color.GREEN)));
		table.put(stringTable[158], ColorPalette2.nearestIndex(SwingUtils.getColor(table, stringTable[118], Color.GREEN)));
		table.put(stringTable[153], ColorPalette2.nearestIndex(SwingUtils.getColor(table, stringTable[46], Color.GREEN)));		
		minValue = SwingUtils.getDouble(table, stringTable[9], Globals.pipeConfig.minPressure);
		maxValue = SwingUtils.getDouble(table, stringTable[101], Globals.pipeConfig.maxPressure);		
		double x = Globals.units.convert(minValue, Globals.unitConverter.getUnitName(), stringTable[125]);
		double y = Globals.units.convert(maxValue, Globals.unitConverter.getUnitName(), stringTable[156]);
		table.put(stringTable[9], x);
		table.put(stringTable[101], y);
		Globals.pipeConfig.load(table);
		try
		{
			frame.refreshState();
		} catch(Exception e) { }
		if(ViewSettings.selectedKey.equals(stringTable[127]))
			frame.mainPanel.chartPanel.refreshAll();
		Globals.unsavedChanges = true;
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	public void editFormatParams()
	{
		Hashtable table					= (Hashtable)SwingUtils.copyValue(Globals.levelConfig.save());
		SettingsDialog5 dialog			= new SettingsDialog5(frame, stringTable[69], LevelConfig.stages, table, false);
		Hashtable table2				= (Hashtable)SwingUtils.copyValue(Globals.levelConfig.save());
		table2.put(stringTable[47], Globals.kernel.step);
		table2.put(stringTable[16], Globals.kernel.phase);
		dialog.layoutRows(table2, new int[] {128, 178});

		dialog.setVisible(true);
		if(dialog.changed)
		{
			dialog.saveValues(table2);
			Hashtable objects			= Globals.kernel.toTable();
			double x					= SwingUtils.getDouble(table2, stringTable[95], 0.001);
			double y					= SwingUtils.getDouble(table2, stringTable[55], 0.0);
			objects.put(stringTable[95], x);
			objects.put(stringTable[55], y);
			Globals.kernel.load(objects);
			Globals.kernel.toTable();
			Globals.levelConfig.load(table2);
			try
			{
				frame.refreshState();
			} catch(Exception e) { }
			if(ViewSettings.selectedKey.equals(stringTable[18]))
			{
				frame.mainPanel.sessionPanel.refreshAll();
				frame.mainPanel.sessionPanel.refreshTable();
			}
			Globals.unsavedChanges = true;
		}
	}
	
	public void editCustomInfo()
	{
		ChoiceDialog dialog2			= new ChoiceDialog(frame);
		dialog2.loadSelection();
		dialog2.setVisible(true);
		if(dialog2.confirmed) dialog2.saveSelection(); 
	}
	
	//check the preset menu item equal to the given size and resize the frame to it.
	private void selectSizeItem(String selected)
	{
		for(int i = 0; i < presetItems.length; i++)
		{
			boolean flag				= selected.equals(presetItems[i].getText());
			if(flag)
			{
				presetItems[i].setSelected(true);
			}
			else presetItems[i].setSelected(false);
		}
		if(selected.contains("")) frame.setSize(SwingUtils.parseDimension(selected));
	}
	
	//the user wishes to edit the window size and position.
	public void editWindowSize()
	{
		SettingsDialog7 dialog7			= new SettingsDialog7(frame, true, true);
		Dimension size					= SwingUtils.parseDimension(SwingUtils.sizeToString(frame));
		Hashtable table					= null;
		table 							= new Hashtable();
		{
			table.put(stringTable[13], size.width);
			table.put(stringTable[49], size.height);
			table.put(stringTable[96], frame.mainPanel.splitPane.getDividerLocation());
			if(ViewSettings.selectedKey.equals(stringTable[148])) 
			{
				table.put(stringTable[43], frame.mainPanel.chartPanel.splitPane.getDividerLocation());
			}
			else if(ViewSettings.selectedKey.equals(stringTable[0])) 
				table.put(stringTable[10], frame.mainPanel.sessionPanel.splitPane.getDividerLocation());
		}
		dialog7.loadValues(table);
		dialog7.setVisible(true);
		if(dialog7.confirmed)
		{
			Hashtable values			= dialog7.collectValues();
			int w						= SwingUtils.getInteger(values, stringTable[30], size.width);
			int h						= SwingUtils.getInteger(values, stringTable[38], size.height);
			int npx						= SwingUtils.getInteger(values, stringTable[74], frame.mainPanel.splitPane.getDividerLocation());
			int npx2					= SwingUtils.getInteger(values, stringTable[10], 400);
			Dimension maxSize 			= frame.getMaximumSize();
			Dimension minSize 			= frame.getMinimumSize();
			if(w < minSize.width) w		= minSize.width;
			if(w > maxSize.width) w		= maxSize.width;
			if(h < minSize.height) h	= minSize.height;
			if(h > maxSize.height) h	= maxSize.height;
			selectSizeItem(w + "" + h);
			if(npx < frame.mainPanel.splitPane.getMinimumDividerLocation()) 
			{ 
				npx						= frame.mainPanel.splitPane.getMinimumDividerLocation(); 
			}
			else if(npx > frame.mainPanel.splitPane.getMaximumDividerLocation()) npx = frame.mainPanel.splitPane.getMaximumDividerLocation();
			frame.mainPanel.splitPane.setDividerLocation(npx);			
			if(ViewSettings.selectedKey.equals(stringTable[127]))
			{
				if(npx2 < frame.mainPanel.chartPanel.splitPane.getMinimumDividerLocation()) 
				{ npx2 					= frame.mainPanel.chartPanel.splitPane.getMinimumDividerLocation(); }
				else if(npx2 > frame.mainPanel.chartPanel.splitPane.getMaximumDividerLocation()) npx2 = frame.mainPanel.chartPanel.splitPane.getMaximumDividerLocation();
				frame.mainPanel.chartPanel.splitPane.setDividerLocation(npx2);
				Globals.pipeConfig.height = npx2;
			}
			else if(ViewSettings.selectedKey.equals(stringTable[18]))
			{
				if(npx2 < frame.mainPanel.sessionPanel.splitPane.getMinimumDividerLocation()) 
				{ npx2 = frame.mainPanel.sessionPanel.splitPane.getMinimumDividerLocation(); }
				else if(npx2 > frame.mainPanel.sessionPanel.splitPane.getMaximumDividerLocation()) npx2 = frame.mainPanel.sessionPanel.splitPane.getMaximumDividerLocation();
				frame.mainPanel.sessionPanel.splitPane.setDividerLocation(npx2);
				Globals.levelConfig.height = npx2;
			}
			frame.updateStatusBar();
		}
	}
	
	//open the given URL in the browser.
	private void showAboutBox(String url) { BrowserLauncher.openUrl(url); }
	
	//the help menu's pages open the way the about box does.
	void showChangelog() { showAboutBox(Globals.sourceLabel); }
	void showFaq() { showAboutBox(Globals.sourceLabel); }
	void showFeedback() { showAboutBox(Globals.sourceLabel); }
	void showKeys() { showAboutBox(Globals.sourceLabel); }
	void showLog() { showAboutBox(Globals.sourceLabel); }
	void showPlugins() { showAboutBox(Globals.sourceLabel); }
	void showSupport() { showAboutBox(Globals.sourceLabel); }
	
	//show the help dialog.
	private void showHelp() 
	{				
		HelpDialog dialog = new HelpDialog(frame);
		dialog.setVisible(true);
	}
	
	//static accessors used by the menu actions.
	static boolean invokeSaveFileAs(MainMenuBar menuBar) {
		return menuBar.saveFileAs();
	}

	static boolean invokeOpenFile(MainMenuBar menuBar, String filePath) {
		return menuBar.openFile(filePath);
	}

	static void invokeToggleLeftPanel(MainMenuBar menuBar) {
		menuBar.toggleLeftPanel();
	}

	static void invokeToggleRightPanel(MainMenuBar menuBar) {
		menuBar.toggleRightPanel();
	}

	static void invokeEditTools(MainMenuBar menuBar) {
		menuBar.editTools();
	}

	static void invokeResetTools(MainMenuBar menuBar) {
		menuBar.resetTools();
	}

	static void invokeApplyResolutionSelection(MainMenuBar menuBar) {
		menuBar.applyResolutionSelection();
	}

	static void invokeEditLeftPanelSettings(MainMenuBar menuBar) {
		menuBar.editLeftPanelSettings();
	}

	static void invokeEditVectorList(MainMenuBar menuBar) {
		menuBar.editVectorList();
	}

	static void invokeEditRightPanelSettings(MainMenuBar menuBar) {
		menuBar.editRightPanelSettings();
	}

	static void invokeEditAnnotations(MainMenuBar menuBar) {
		menuBar.editAnnotations();
	}

	static void invokeShowChoiceDialog(MainMenuBar menuBar) {
		menuBar.showChoiceDialog();
	}

	static void invokeSelectSizeItem(MainMenuBar menuBar, String selected) {
		menuBar.selectSizeItem(selected);
	}

	static void invokeShowAboutBox(MainMenuBar menuBar, String url) {
		menuBar.showAboutBox(url);
	}

	static void invokeShowHelp(MainMenuBar menuBar) {
		menuBar.showHelp();
	}

	//static accessors used by the main frame's tasks.
	static void callLoadSession(MainFrame frame) {
		frame.menuBar.openFileDialog();
	}

	public static void setKeyTable(int[] keyTable) {
		MainMenuBar.keyTable = keyTable;
	}

	public static int[] getKeyTable() {
		return keyTable;
	}
}
