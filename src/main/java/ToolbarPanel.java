/*
 * A Swing toolbar row of icon buttons, plus a second button row in subPanel, for the
 * SettingsDialog2 passed to the constructor. Each button's Action receives this panel, and the
 * static trigger methods let package code reach the private import, removal, reset and icon
 * routines. The two export methods show an option dialog, load the frame's collected state into
 * frame.model, compute coefficients, and write them as a binary record file or as a text file.
 * Import reads a chosen file through DataEditorDialog, derives a zero index and a sampling
 * interval, asks for an unused name and registers the entry in Globals. All text comes from the
 * static strings table, which the class initializer fills before any instance is built.
 */
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;
import javax.swing.border.TitledBorder;

public class ToolbarPanel
	extends JPanel
{
	/**
	 * Owning dialog; every routine here reads or writes its state, model, listPanel and cursor.
	 */
	SettingsDialog2 frame;
	/**
	 * One FlowLayout instance is shared by this panel and subPanel, so the gap settings in buildUi
	 * apply to both rows.
	 */
	FlowLayout flowLayout = new FlowLayout(FlowLayout.LEFT);
	TitledBorder titledBorder;
	/**
	 * Row definitions built by initEntries and handed to DataEditorDialog as its rowSets during
	 * import.
	 */
	Vector entries;
	
	/**
	 * Field initializers run before the constructor body, so each Action gets this panel while
	 * frame is still null.
	 */
	Action editAction = new ExecuteBAction(this);
	JButton editButton = new JButton(editAction);
	Action importAction = new ExecuteCAction(this);
	JButton importButton = new JButton(importAction);
	Action runAction = new RunAAction(this);
	public JButton runButton = new JButton(runAction);
	Action settingsAction = new RunBAction(this);
	JButton settingsButton = new JButton(settingsAction);
	public JPanel subPanel;
	JButton extraButton = new JButton();
	Action deleteAction = new SendKeyOneAction(this);
	JButton deleteButton = new JButton(deleteAction);
	Action addAction = new SendKeyTwoAction(this);
	JButton addButton = new JButton(addAction);
	Action removeAction = new SendKeyThreeAction(this);
	JButton removeButton = new JButton(removeAction);
	Action resetAction = new RunCAction(this);
	JButton resetButton = new JButton(resetAction);
	
	public ToolbarPanel(SettingsDialog2 frame)
	{
		this.frame = frame;
		// Exceptions from buildUi are printed and swallowed, so construction always returns,
		// possibly with a partly built panel.
		try
		{
			buildUi();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void buildUi()
	{
		titledBorder = new TitledBorder("");
		setLayout(flowLayout);
		setUI(new ToolbarUI(160));
		setBackground(Theme.panelBackground);
		
		flowLayout.setHgap(2);
		flowLayout.setVgap(1);
		// The ToolTipManager is shared by the whole application, so this switches every tooltip to
		// heavyweight popups, not just this panel's.
		ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);

		// Each button is drawn only by its icons: an empty border, no content-area fill, and not
		// focusable, so clicking it does not take keyboard focus.
		editButton.setBorder(null);
		editButton.setIcon(Icons.editIcon);
		editButton.setRolloverIcon(Icons.editRolloverIcon);
		editButton.setPressedIcon(Icons.editPressedIcon);
		editButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		editButton.setToolTipText(strings[70]);
		editButton.setFocusable(false);
		editButton.setContentAreaFilled(false);
		importButton.setBorder(null);
		importButton.setIcon(Icons.importIcon);
		importButton.setRolloverIcon(Icons.importRolloverIcon);
		importButton.setPressedIcon(Icons.importPressedIcon);
		importButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		importButton.setToolTipText(strings[43]);
		importButton.setFocusable(false);
		importButton.setContentAreaFilled(false);
		runButton.setIcon(Icons.runIcon);
		runButton.setRolloverIcon(Icons.runRolloverIcon);
		runButton.setPressedIcon(Icons.runPressedIcon);
		runButton.setBorder(null);
		runButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		runButton.setToolTipText(strings[9]);
		runButton.setFocusable(false);
		runButton.setContentAreaFilled(false);
		settingsButton.setIcon(Icons.settingsIcon);
		settingsButton.setRolloverIcon(Icons.settingsRolloverIcon);
		settingsButton.setPressedIcon(Icons.settingsPressedIcon);
		settingsButton.setBorder(null);
		settingsButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		settingsButton.setToolTipText(strings[27]);
		settingsButton.setFocusable(false);
		settingsButton.setContentAreaFilled(false);
		// Adding in this order fixes the left-to-right order under the left-aligned layout: run,
		// settings, edit, import.
		add(runButton, null);
		add(settingsButton, null);
		add(editButton, null);
		add(importButton, null);

		// subPanel is never added to this panel here; it is public so the owner can place the
		// second row itself.
		subPanel = new JPanel();
		subPanel.setLayout(flowLayout);
		subPanel.setUI(new ToolbarUI(160));
		subPanel.setBackground(Theme.panelBackground);
		// extraButton has no Action or tooltip, so it shows an icon and does nothing when clicked.
		extraButton.setBorder(null);
		extraButton.setIcon(Icons.extraIcon);
		extraButton.setFocusable(false);
		extraButton.setContentAreaFilled(false);
		deleteButton.setBorder(null);
		deleteButton.setIcon(Icons.deleteIcon);
		// Delete starts with one icon for every state; updateButtonIcons later swaps its normal
		// and rollover icons.
		deleteButton.setRolloverIcon(Icons.deleteIcon);
		deleteButton.setPressedIcon(Icons.deleteIcon);
		deleteButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		deleteButton.setToolTipText(strings[69]);
		deleteButton.setFocusable(false);
		deleteButton.setContentAreaFilled(false);
		addButton.setBorder(null);
		addButton.setIcon(Icons.addIcon);
		addButton.setRolloverIcon(Icons.addRolloverIcon);
		addButton.setPressedIcon(Icons.addPressedIcon);
		addButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		addButton.setToolTipText(strings[76]);
		addButton.setFocusable(false);
		addButton.setContentAreaFilled(false);
		removeButton.setBorder(null);
		removeButton.setIcon(Icons.removeIcon);
		removeButton.setRolloverIcon(Icons.removeRolloverIcon);
		removeButton.setPressedIcon(Icons.removePressedIcon);
		removeButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		removeButton.setToolTipText(strings[49]);
		removeButton.setFocusable(false);
		removeButton.setContentAreaFilled(false);
		resetButton.setBorder(null);
		resetButton.setIcon(Icons.resetIcon);
		resetButton.setRolloverIcon(Icons.resetRolloverIcon);
		resetButton.setPressedIcon(Icons.resetPressedIcon);
		resetButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		resetButton.setToolTipText(strings[67]);
		resetButton.setFocusable(false);
		resetButton.setContentAreaFilled(false);
		subPanel.add(extraButton);
		subPanel.add(deleteButton);
		subPanel.add(addButton);
		subPanel.add(removeButton);
		subPanel.add(resetButton);
		initEntries();
	}
	
	/**
	 * Shows the coefficient export dialog, then writes a header and one record per requested
	 * interval to folder + name + extension. A cancelled dialog returns before the wait cursor is
	 * set.
	 */
	public void exportCoefficients()
	{
		SettingsDialog11 dialog = new SettingsDialog11(frame, true, false);
		// Both locals hold the same value; when it is true the method returns right after blanking
		// the labels and writes nothing.
		boolean flag = Flags.isEnabled();
		boolean flag1 = flag;
		
		Hashtable map = new Hashtable();
		// Defaults are seeded into the map before the dialog shows, and saveSettings writes the
		// user's edits back into the same map.
		map.put(strings[15], Globals.userHome);
		map.put(strings[73], strings[19]);
		map.put(strings[44], strings[8]);
		
		dialog.loadSettings(map);
		dialog.setVisible(true);
		
		if(!dialog.accepted)
		{
			return;
		}
		
		dialog.saveSettings(map);
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		String folder;
		folder = SwingUtils.getString(map, strings[17], Globals.userHome);
		
		String outputFile;
		outputFile = SwingUtils.getString(map, strings[5], strings[10]);
		
		String ext;
		ext = SwingUtils.getString(map, strings[4], strings[72]);
		
		int interval;
		// The interval defaults to 1 and becomes sweepMode, which is the number of records written
		// in the final loop.
		interval = SwingUtils.getInteger(map, strings[62], Integer.valueOf(1));
		
		Vector columns = SwingUtils.getVector(map, strings[16], new Vector());
		
		folder = SwingUtils.appendFileSeparator(folder);
		Hashtable valuesMain = frame.collectState();
		frame.model.load(valuesMain);
		// Coefficients must be recomputed from the current dialog state before their length and
		// values are read below.
		frame.model.computeCoefficients();

		outputFile = SwingUtils.appendFileSeparator(folder) + outputFile + "" + ext;
		
		SampleFileReader reader = new SampleFileReader(outputFile);
		reader.header = new BinaryDataWriter(outputFile);
		reader.header.windowType = 5;
		reader.header.sweepMode = (short)interval;
		double coefficients[] = frame.model.coefficients;
		// The header stores the coefficient count and the step in millionths, cast to short; for
		// example, a step of 0.00025 gives 250.
		reader.header.filterType = (short)coefficients.length;
		reader.header.sweepStop = (short)((double)frame.model.step * 1000000D);
		
		int idx = 0;
		// Forty label slots are blanked and then filled with the chosen column names in order; a
		// 41st column would throw ArrayIndexOutOfBoundsException.
		String labels[] = new String[40];
		idx = 0;
		do
		{
			if(flag1 || idx >= labels.length)
			{
				break;
			}
			labels[idx] = "";
			idx++;
		} while(true);
		
		if(flag)
		{
			return;
		}
		
		idx = 0;
		if(columns != null)
		{
			if(!flag1)
			do
			{
				if(flag1 || idx >= columns.size())
				{
					break;
				}
				labels[idx] = (String)columns.get(idx);
				idx++;
			} while(true);
		}

		if(flag)
		{
			return;
		}
		
		reader.header.labels = labels;
		// The header, labels included, is saved to the output file before the file is opened for
		// the record loop.
		reader.header.save(outputFile);
		reader.open();
		
		// Coefficients are narrowed from double to float so they can be passed to readFloats.
		float gridData[] = new float[coefficients.length];
		
		if(flag)
		{
			return;
		}
		
		idx = 0;
		do
		{
			if(flag1 || idx >= coefficients.length)
			{
				break;
			}
			gridData[idx] = (float)coefficients[idx];
			idx++;
		} while(true);
		
		if(flag)
		{
			return;
		}
		
		idx = 0;
		// For each record the DataRecord gets the one-based index idx + 1, while readBlock and
		// readFloats get the zero-based idx. Every record receives the same gridData, so an
		// interval of 3 gives indices 1, 2 and 3.
		do
		{
			if(flag1 || idx >= reader.header.sweepMode)
			{
				break;
			}
			DataRecord trace = new DataRecord();
			trace.index = idx + 1;
			reader.readBlock(idx, trace);
			reader.readFloats(idx, gridData);
			idx++;
		} while(true);
		
		reader.close();
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		new PromptDialog(frame, strings[56], 400, 90).showMessage(strings[60]);
	}
	
	/**
	 * Exports the computed coefficients as text, one line per coefficient, each pairing the axis
	 * value with the coefficient.
	 */
	public void exportData()
	{
		boolean g = Flags.isEnabled();
		boolean flag = g;
		SettingsDialog10 dialog = new SettingsDialog10(frame, true);
		
		Hashtable map = new Hashtable();
		map.put(strings[17], Globals.userHome);
		map.put(strings[5], strings[10]);
		map.put(strings[4], strings[74]);
		
		dialog.populateRows(map, false);
		dialog.setVisible(true);
		
		if(!dialog.accepted)
		{
			return;
		}
		
		dialog.collectValues(map);
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		String line;
		line = SwingUtils.getString(map, strings[17], Globals.userHome);
		
		String filePrefix;
		filePrefix = SwingUtils.getString(map, strings[5], strings[10]);
		
		String ext;
		ext = SwingUtils.getString(map, strings[4], strings[74]);
		
		String outputFile;
		// The variable line first holds the folder, and is reset later to build each output row.
		outputFile = SwingUtils.appendFileSeparator(line);
		outputFile = outputFile + filePrefix + "" + ext;
		
		Hashtable data;
		data = frame.collectState();
		double timeValues[];
		double xValues[];
		
		frame.model.load(data);
		frame.model.computeCoefficients();
		timeValues = frame.model.coefficients;
		xValues = frame.model.axis;
		
		Vector lines = new Vector();
		line = "";
		String spaces = "";
		int i = 0;
		do
		{
			if(flag || i >= timeValues.length)
			{
				break;
			}
			// Axis values get 3 decimals and coefficients 6; axis must have at least as many
			// entries as coefficients, since i runs over the coefficient count.
			line = SwingUtils.formatDecimal(xValues[i], 3) + spaces + SwingUtils.formatDecimal(timeValues[i], 6);
			lines.add(line);
			i++;
		} while(true);
		
		if(flag)
		{
			return;
		}
		
		// All lines are written in one call after the loop, so no partial file is produced by the
		// formatting step.
		TextDataStore.writeFile(lines, outputFile);
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		new PromptDialog(frame, strings[50], 400, 90).showMessage(strings[52]);
	}
	
	/**
	 * Imports a file the user picks, but only when it exists and the editor dialog ends active.
	 */
	private void loadData()
	{
		String filePath = SwingUtils.chooseFile(frame, strings[23], Globals.userHome, true, null);
		boolean flag = Flags.notEnabled();
		if(StringUtil.fileExists(filePath)) 
		{
			DataEditorDialog dialog = new DataEditorDialog(frame, filePath);
			dialog.rowSets = entries;
			dialog.setVisible(true);
			
			if(dialog.active)
			{
				Vector data = SwingUtils.getVector(dialog.settings, strings[46], (Vector)null);
				Vector xValues = SwingUtils.getVector(dialog.settings, strings[32], (Vector)null);
				Vector timeValues = SwingUtils.getVector(dialog.settings, strings[79], (Vector)null);
				// The zero index is taken from the editor's settings when present; findZeroIndex
				// is still evaluated first, because Java computes the default argument before the
				// call.
				int zeroIndex = SwingUtils.getInteger(dialog.settings, strings[20], Integer.valueOf(findZeroIndex(timeValues, xValues)));
				double samplingInterval = averageInterval(timeValues, xValues);
				
				// A blank name is dropped from the existing-name list before checking for
				// duplicates, and a null list becomes an empty one.
				Vector listEntries = Globals.listEntries();
				if(listEntries != null)
				{
					if(listEntries.contains(""))
					{
						listEntries.remove("");
					}
				}
				
				if(listEntries == null)
				{
					listEntries = new Vector();
				}
				
				int attempts = 0;
				String id = "";
				boolean valid = false;
				
				// asks for an unused name, at most three times
				do
				{
					PromptDialog inputDialog = new PromptDialog(frame, strings[55], 300, 120);
					inputDialog.showInput(strings[63], "");
					
					if(inputDialog.isAccepted)
					{
						id = inputDialog.getInputText();
						if(!listEntries.contains(id))
						{
							valid = true;
						}
						attempts++;
						if(flag)
						{
							continue;
						}
					}
					
					if(inputDialog.isCancelled)
					{
						// Cancelling sets the counter far above the limit of 3, so the loop ends
						// even though no name was chosen.
						attempts = 1000;
					}
				}
				while(flag && !valid && attempts < 3);
				
				// The entry is registered when the name is unused, or, when flag is false, after
				// at least one accepted prompt.
				if(valid || !flag && attempts != 0)
				{
					Hashtable map = new Hashtable();
					map.put(strings[14], data);
					// The interval is stored divided by 1000; for example, an average of 250
					// becomes 0.25.
					map.put(strings[40], samplingInterval / 1000.0);
					map.put(strings[58], zeroIndex);
					map.put(strings[47], id);
					
					Globals.addEntry(map);
					
					// After registering, the tabs are refreshed, the new name is selected in the
					// frame state, and the entry list is persisted.
					frame.listPanel.refreshTabEnabled();
					Hashtable state = frame.collectState();
					state.put(strings[59], strings[7]);

					state.put(strings[51], id);
					frame.loadState(state);
					
					Globals.saveEntries();
					
					if(flag)
					{
						return;
					}
				}
				
				// Reached when no entry was registered, or after registration when flag is false.
				new PromptDialog(frame, strings[53], 300, 90).showMessage(strings[11]);
			}
		}
	}
	
	/**
	 * Returns the first index whose time value divided by 1000 has magnitude at most 1e-5.
	 * Otherwise it returns the first index whose axis value has magnitude at most 1e-5, and -99 if
	 * none matches. For times -2.0, 0.005 and 1.0, the value 0.005/1000 = 5e-6 gives index 1.
	 */
	private int findZeroIndex(Vector timeValues, Vector xValues)
	{
		int returnIndex = -99;
		boolean flag = Flags.notEnabled();
		double threshold = 0.00001D;
		int j = 0;
		
		if(timeValues != null)
		{
			j = 0;
			do
			{
				if((flag || j > 0) && j >= timeValues.size())
				{
					break;
				}
				if(Math.abs(((Double)timeValues.get(j)).doubleValue() / 1000D) <= threshold)
				{
					return j;
				}
				j++;
			} while(true);
			
			// When flag is true, the axis list is not searched once a time list exists and has no
			// match.
			if(flag)
			{
				return returnIndex;
			}
		}
		
		if(xValues != null)
		{
			j = 0;
			do
			{
				if((flag || j > 0) && j >= xValues.size())
				{
					break;
				}
				if(Math.abs(((Double)xValues.get(j)).doubleValue()) <= threshold)
				{
					return j;
				}
				j++;
			} while(true);

			return returnIndex;
		}
		
		return returnIndex;
	}
	
	/**
	 * Returns the mean step between successive entries, which is (last - first) / (count - 1). For
	 * times 0, 2, 4 and 6 this is 2. Axis steps are multiplied by 1000, so 0, 0.001 and 0.002 give
	 * 1.0. A one-element list gives 0.0/0, which is NaN.
	 */
	private double averageInterval(Vector timeValues, Vector xValues)
	{
		boolean flag = Flags.notEnabled();
		
		if(timeValues != null)
		{
			double interval = 0.0D;
			int intervalCount = 0;
			int j = 1;
			do
			{
				if((flag || j > 1) && j >= timeValues.size())
				{
					break;
				}
				double d = ((Double)timeValues.get(j)).doubleValue() - ((Double)timeValues.get(j - 1)).doubleValue();
				interval += d;
				intervalCount++;
				j++;
			} while(true);
			
			if(flag)
			{
				return interval / (double)intervalCount;
			}
		}
		
		if(xValues != null)
		{
			double total = 0.0D;
			int count = 0;
			int k = 1;
			do
			{
				if((flag || k > 1) && k >= xValues.size())
				{
					break;
				}
				double difference = ((Double)xValues.get(k)).doubleValue() - ((Double)xValues.get(k - 1)).doubleValue();
				total += difference;
				count++;
				k++;
			} while(true);
			
			if(flag)
			{
				return (1000D * total) / (double)count;
			}
		}
		
		// no axis given: ask until a positive number is entered
		boolean valid = false;
		String inputValue = "";
		do
		{
			if(valid)
			{
				break;
			}
			PromptDialog inputDialog = new PromptDialog(frame, strings[18], 300, 120);
			inputDialog.showInput(strings[33], inputValue);
			
			// On cancel the previous text is kept and the prompt reopens with it, since the loop
			// ends only on valid input.
			if(inputDialog.isAccepted)
			{
				inputValue = inputDialog.getInputText();
			}
			
			// isDecimal guards Double.valueOf only when flag is true.
			valid = (SwingUtils.isDecimal(inputValue) || !flag) && Double.valueOf(inputValue).doubleValue() > 0.0D;
			
			if(!valid)
			{
				new PromptDialog(frame, strings[41], 300, 90).showMessage(strings[61]);
			}
		}
		while(true);
		
		return Double.valueOf(inputValue).doubleValue();
	}
	
	/**
	 * Removes the selected entry after confirmation, then selects the alphabetically first
	 * remaining name and saves. If there is no selection, or the user declines, nothing changes.
	 */
	private void removeSelectedEntry()
	{
		boolean flag = Flags.notEnabled();
		String entryValue = SwingUtils.getString(frame.listPanel.properties, strings[51], (String)null);
		if(entryValue == null)
		{
			return;
		}
		
		String queryString;
		queryString = strings[45] + entryValue + strings[68];
		
		PromptDialog inputDialog = new PromptDialog(frame, strings[24], 380, 120);
		inputDialog.showConfirm(queryString, false);
		
		if(!inputDialog.isConfirmed)
		{
			return;
		}
		
		Globals.removeEntry(entryValue);
		
		String nextValue = "";
		
		// With no entries left, the settings button and tab 4 are disabled and tab 0 is selected.
		// suppressEvents is raised only while setSelectedIndex runs.
		if(Globals.entries == null)
		{
			settingsButton.setEnabled(false);
			frame.listPanel.tabs.setEnabledAt(4, false);
			
			frame.listPanel.properties.put(strings[71], strings[30]);
			frame.listPanel.suppressEvents = true;
			frame.listPanel.tabs.setSelectedIndex(0);
			frame.listPanel.suppressEvents = false;
			frame.listPanel.selectedTab = 0;
			
			if(!flag)
			{
				settingsButton.setEnabled(true);
				// firstElement throws NoSuchElementException if the sorted list is empty.
				nextValue = (String)SwingUtils.sortedCopy(SwingUtils.sortedCopy(Globals.listEntries())).firstElement();
				frame.listPanel.properties.put(strings[51], nextValue);
			}
		}
		else
		{
			settingsButton.setEnabled(true);
			nextValue = (String)SwingUtils.sortedCopy(SwingUtils.sortedCopy(Globals.listEntries())).firstElement();
			frame.listPanel.properties.put(strings[51], nextValue);
		}
		
		// The edited properties are pushed back into the list panel before saving and redrawing.
		frame.listPanel.setProperties(frame.listPanel.properties);
		Globals.saveEntries();
		frame.refresh(false);
	}
	
	/**
	 * Resets the delete, add and remove icons to their defaults, then marks delete active together
	 * with add or remove, depending on the choice. Any other choice leaves the defaults. When flag
	 * is false, a first-branch match returns without testing the second.
	 */
	private void updateButtonIcons(String toChoice)
	{
		boolean g = Flags.isEnabled();
		boolean flag = g;
		deleteButton.setIcon(Icons.deleteIcon);
		deleteButton.setRolloverIcon(Icons.deleteIcon);
		addButton.setIcon(Icons.addIcon);
		addButton.setRolloverIcon(Icons.addRolloverIcon);
		removeButton.setIcon(Icons.removeIcon);
		removeButton.setRolloverIcon(Icons.removeRolloverIcon);
		
		if(toChoice.equals(strings[75]))
		{
			deleteButton.setIcon(Icons.deleteActiveIcon);
			deleteButton.setRolloverIcon(Icons.deleteActiveRolloverIcon);
			addButton.setIcon(Icons.addPressedIcon);
			addButton.setRolloverIcon(Icons.addPressedIcon);
			
			if(!flag)
			{
				return;
			}
		}
		
		if(toChoice.equals(strings[1]))
		{
			deleteButton.setIcon(Icons.deleteActiveIcon);
			deleteButton.setRolloverIcon(Icons.deleteActiveRolloverIcon);
			removeButton.setIcon(Icons.removePressedIcon);
			removeButton.setRolloverIcon(Icons.removePressedIcon);
		}
	}
	
	/**
	 * Writes two fixed choices into the frame state and resets the button icons before loading
	 * that state and redrawing.
	 */
	private void applyDefaults()
	{
		Hashtable state = frame.collectState();
		String insertChoice = strings[54];
		String addChoice = strings[38];
		
		state.put(strings[6], insertChoice);
		state.put(strings[48], addChoice);
		
		updateButtonIcons(strings[28]);
		
		frame.loadState(state);
		frame.refresh(false);
	}
	
	/**
	 * These static wrappers give package code, such as the Actions built with this panel, access
	 * to the private routines on a given owner.
	 */
	static void triggerLoadData(ToolbarPanel owner)
	{
		owner.loadData();
	}
	
	static void triggerRemoveSelectedEntry(ToolbarPanel owner)
	{
		owner.removeSelectedEntry();
	}
	
	static void triggerApplyDefaults(ToolbarPanel owner)
	{
		owner.applyDefaults();
	}
	
	static void triggerUpdateIcons(ToolbarPanel owner, String command)
	{
		owner.updateButtonIcons(command);
	}
	
	private void initEntries()
	{
		// Four row maps are built: the first uses its own keys, and the other three share keys and
		// differ in values and in the boolean flag.
		entries = new Vector();
		
		Hashtable map = new Hashtable();
		map.put(strings[21], strings[42]);
		map.put(strings[3], strings[2]);
		map.put(strings[65], strings[31]);
		map.put(strings[36], false);
		entries.add(map);
		
		Hashtable map2 = new Hashtable();
		map2.put(strings[66], strings[78]);
		map2.put(strings[64], strings[29]);
		map2.put(strings[57], strings[37]);
		map2.put(strings[12], false);
		entries.add(map2);

		Hashtable map3 = new Hashtable();
		map3.put(strings[66], strings[25]);
		map3.put(strings[64], strings[29]);
		map3.put(strings[57], strings[22]);
		map3.put(strings[12], true);
		entries.add(map3);

		Hashtable map4 = new Hashtable();
		map4.put(strings[66], strings[39]);
		map4.put(strings[64], strings[13]);
		map4.put(strings[57], strings[35]);
		map4.put(strings[12], false);
		entries.add(map4);
	}

	/**
	 * Eighty-entry text table shared by all instances and indexed by fixed positions throughout
	 * the class.
	 */
	private static final String strings[];
	
	// decodes the string table from two length-prefixed encoded blocks
	static 
	{
		// Every slot starts as an empty string, so an index the decoder does not reach reads as
		// empty, not null.
		String decoded[] = new String[80];
		java.util.Arrays.fill(decoded, "");
		int count = 0;
		String data = "";
		int dataLength = "".length();
		int chunkLength = '\003';
		int position = -1;
		int keyBase = 109;
		boolean secondBlock = false;
		// Each pass decodes one chunk; the character just after a chunk gives the next chunk's
		// length. The first block starts with length 3 and key base 109.
		while(dataLength > 0)
		{
			position++;
			char chars[] = data.substring(position, position + chunkLength).toCharArray();
			int j = 0;
			do
			{
				int key;
				switch(j % 7)
				{
				case 0:
					key = 77;
					break;
				case 1:
					key = 97;
					break;
				case 2:
					key = 38;
					break;
				case 3:
					key = 92;
					break;
				case 4:
					key = 106;
					break;
				case 5:
					key = 3;
					break;
				default:
					key = 30;
					break;
				}
				// Each character is XORed with the key base combined with a key chosen by its
				// position modulo 7.
				chars[j] = (char)(chars[j] ^ (keyBase ^ key));
				j++;
			} while(j < chars.length);
			decoded[count++] = new String(chars).intern();
			position += chunkLength;
			if(position < dataLength)
			{
				chunkLength = data.charAt(position);
				continue;
			}
			// When the first block is used up, the same loop continues over the second block with
			// length 6 and key base 95; the end of the second block stops the loop.
			if(secondBlock)
			{
				break;
			}
			data = "";
			dataLength = "".length();
			chunkLength = '\006';
			position = -1;
			keyBase = 95;
			secondBlock = true;
		}
		strings = decoded;
	}

}
