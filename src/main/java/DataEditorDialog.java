/*
 * Runs a modal three-step wizard over a text file: the constructor builds a fixed-position layout,
 * reads the file's non-empty lines into rows, and then shows the first step. The step field
 * selects which panels, buttons and title updateView presents. Step 0 shows the delimiter options
 * and records, step 1 shows only the records, and step 2 shows the graph. The graph is drawn from
 * vectors stored in the shared settings table. The panels and the button actions all receive this
 * dialog, so they can read and change its state.
 */
import java.awt.Dimension;
import java.awt.Insets;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DataEditorDialog extends JDialog {
  /**
   * Pixel geometry of the dialog; buildLayout later reduces height by 24 before placing the button
   * row.
   */
  int width = 600;
  int height = 400;
  int margin = 10;

  JFrame parentFrame;
  JDialog parentDialog;

  DelimiterOptionsPanel rowListPanel;
  RecordTablePanel detailPanel;
  GraphPanel4 graphPanel;
  JLabel statusLabel = new JLabel();
  public boolean active = true;
  String path;
  Vector rows;
  boolean tabDelimited = false;
  Integer firstRow = 1;
  String separatorChoice = "";
  String separator = "";

  Boolean collapseRepeats = false;

  public Hashtable settings;
  
  public int mode = 1;

  public Vector history;
  public Vector rowSets;

  /**
   * Index of the current wizard page; updateView only recognises 0, 1 and 2.
   */
  int step = 0;
  int maxSteps = 3;

  /**
   * Each action is built with this dialog so it can act on its step and panels.
   */
  Action cancelAction    = new CancelAction5(this);
  JButton cancelButton   = new JButton(cancelAction);
  Action backAction      = new BackAction2(this);
  JButton backButton     = new JButton(backAction);
  Action finishAction    = new FinishAction(this);
  JButton finishButton   = new JButton(finishAction);
  Action nextAction      = new NextAction(this);
  JButton nextButton     = new JButton(nextAction);
  
  /**
   * Looked up by fixed position for titles, button labels, status texts and settings keys.
   */
  private static final String[] texts;
  static {
    // Decodes the UI texts from length-prefixed, XOR-masked segments
    String[] ss = new String[34];
    java.util.Arrays.fill(ss, "");
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    char segmentLength = '\u0080';
    int offset = -1;
    int key = 19;
    boolean lastPart = false;
    while (packedLength > 0) {
      offset++;
      char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
      int pos = 0;
      do {
        int mask;
        switch (pos % 7) {
          case 0:
            mask = 62;
            break;
          case 1:
            mask = 45;
            break;
          case 2:
            mask = 114;
            break;
          case 3:
            mask = 105;
            break;
          case 4:
            mask = 53;
            break;
          case 5:
            mask = 21;
            break;
          default:
            mask = 124;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ (key ^ mask));
        pos++;
      } while (pos < chars.length);
      ss[count++] = new String(chars).intern();
      if ((offset += segmentLength) < packedLength) {
        segmentLength = packed.charAt(offset);
        continue;
      }
      if (lastPart) {
        break;
      }
      packed = "";
      packedLength = packed.length();
      segmentLength = '\t';
      offset = -1;
      key = 127;
      lastPart = true;
    }
    texts = ss;
  }

  /**
	 * @param parent opener
	 * @param file to edit
	 */
	public DataEditorDialog (JDialog parent, String file) {
		// Modal, so the opening dialog is blocked until this one closes.
		super(parent, texts[4], true);
		this.setResizable(false);
		this.setLocation(SwingUtils.centerOver(this,parent));
		this.parentFrame = null;
    path = file;
    // Any exception while building or loading is swallowed and leaves rows null.
    try {
      buildLayout();
    } catch(Exception e) {
      rows = null;
    }
	}

  private void buildLayout() {
    initRowSets();
    JPanel contentPane = (JPanel)this.getContentPane();
  
    // With no layout manager, every component is placed only by its setBounds call.
    contentPane.setLayout( null );
    this.setSize(new Dimension(width, height));

    rowListPanel = new DelimiterOptionsPanel(this);
    detailPanel = new RecordTablePanel(this);
    graphPanel = new GraphPanel4();
    
    statusLabel.setBounds(margin, margin, width - 2 * margin, 40);
    rowListPanel.setBounds(margin, 45, width - 2 * margin, 110);
    detailPanel.setBounds(margin, 155, width - 2 * margin, 170);
    // The graph panel covers the same area as the two record panels (y 45, height 260), so only
    // visibility separates them.
    graphPanel.setBounds(margin, 45, width - 2 * margin, height - 140);
    
    int w = 80;
    int h = 24;
    // Height becomes 376 here, so every button sits at y = 376 - 20 - 24 = 332.
    height -= 24;

    finishButton.setMargin(new Insets(2, 2, 2, 2));
    finishButton.setText(texts[20]);
    finishButton.setDefaultCapable(false);
    finishButton.setBounds(width - margin - w, height -2 * margin - h, w, h);

    nextButton.setMargin(new Insets(2, 2, 2, 2));
    nextButton.setText(texts[13]);
    nextButton.setDefaultCapable(false);
    // Buttons run right to left, 80 px wide with 5 px gaps: finish at x 510, next at 425, back at
    // 340, cancel at 255.
    int nextX = width - margin - 2 * w - 5;
    nextButton.setBounds(nextX, height - 2 * margin - h, w, h);
    
    backButton.setMargin(new Insets(2, 2, 2, 2));
    backButton.setText(texts[21]);
    backButton.setDefaultCapable(false);
    int backX = width - margin - 3 * w - 10;
    backButton.setBounds(backX, height - 2 * margin - h, w, h);

    cancelButton.setMargin(new Insets(2, 2, 2, 2));
    cancelButton.setText(texts[24]);
    cancelButton.setDefaultCapable(false);
    int cancelX = width - margin - 4 * w - 15;
    cancelButton.setBounds(cancelX, height - 2 * margin - h, w, h);
    
    contentPane.add(statusLabel, null);
    contentPane.add(rowListPanel, null);
    contentPane.add(detailPanel, null);
    contentPane.add(graphPanel, null);
    contentPane.add(cancelButton, null);
    contentPane.add(backButton, null);
    contentPane.add(nextButton, null);
    contentPane.add(finishButton, null);
  
    // Rows must be loaded after the panels exist and before updateView, which sizes the options
    // panel from rows.
    loadFile();
    updateView();
  }
  
  /**
   * Reads the file line by line, skipping empty lines, replacing each tab with texts[31] and
   * storing the SwingUtils.stripAll result in rows.
   */
  private void loadFile () {
    boolean h = Flags.notEnabled();
    String line;
    tabDelimited = false;
    FileReader fileReader;
    BufferedReader bufferedReader;
    boolean eof = false;
    
    boolean b = h;
    
    try {
      fileReader = new FileReader(path);
      bufferedReader = new BufferedReader(fileReader);
      rows = new Vector();
      
      while (!eof) {
        line = bufferedReader.readLine();
        
        if (line == null) {
          eof = true;
          
          if (b) {
            break;
          }
        }
        
        if (!line.equals("")) { // SKIP EMPTY LINES
          // Once any line holds a tab, tabDelimited stays true for the rest of the file.
          if (tabDelimited || line.contains("\t")) {
            tabDelimited = true;
          }
          
          String commaLine = line.replaceAll("\t", texts[31]);
          rows.add(SwingUtils.stripAll(commaLine));
        }
      }
      
      bufferedReader.close();
    } catch (Exception e) {
      rows = null;
    }
  }
  
	/**
	 * Sets the title, button states and panel visibility for the current step. Back is disabled
	 * only on step 0, while Next is disabled and Finish enabled only on step 2.
	 */
	public void updateView () {
    boolean f = Flags.isEnabled();
		if (step == 0) {

			setTitle(texts[11]);
      backButton.setEnabled(false);
      finishButton.setEnabled(false);
			nextButton.setEnabled(true);
			rowListPanel.setVisible(true);
			detailPanel.setVisible(true);
      graphPanel.setVisible(false);
		  statusLabel.setText(texts[26]);
		}
		
		if (step == 1) {
			
			setTitle(texts[28]);
      backButton.setEnabled(true);
      finishButton.setEnabled(false);
      nextButton.setEnabled(true);
			rowListPanel.setVisible(false);
			detailPanel.setVisible(true);
      graphPanel.setVisible(false);
			statusLabel.setText(texts[22]);
		}

		if (step == 2) {
			
			setTitle(texts[7]);
      backButton.setEnabled(true);
      finishButton.setEnabled(true);
      nextButton.setEnabled(false);
			rowListPanel.setVisible(false);
			detailPanel.setVisible(false);
      graphPanel.setVisible(true);
			statusLabel.setText(texts[0]);
		}
		
		// maxColumns is set to the number of rows, but becomes 0 when Flags.isEnabled() is true or
		// rows is null.
		if (rows != null) {
			rowListPanel.maxColumns = rows.size();
			if (f) {
				rowListPanel.maxColumns = 0;
			}
		} else {
			rowListPanel.maxColumns = 0;
		}
		
		// These calls run on every update, whatever the step.
		rowListPanel.loadSettings();
		detailPanel.relayout();

		if (graphPanel.isVisible()) {
			double[] xValues = null;
			Vector timeValues = SwingUtils.getVector(settings, texts[25], null);
			Vector amplitudeValues = SwingUtils.getVector(settings, texts[9], null);

			// For x values, the texts[25] vector is used as it is; failing that, the texts[9]
			// vector is divided by 1000 (2500.0 becomes 2.5); failing both, null is passed to
			// setData.
			if (timeValues != null) {
				xValues = new double[timeValues.size()];
        
        for (int i = 0; i < timeValues.size(); i++) {
          // Elements are cast to Double, so a vector holding any other type throws
          // ClassCastException.
          xValues[i] = ((Double)timeValues.get(i)).doubleValue();
        }
			} else if (amplitudeValues != null) {

        xValues = new double[amplitudeValues.size()];

        for (int i = 0; i < amplitudeValues.size(); i++) {
          xValues[i] = ((Double)amplitudeValues.get(i)).doubleValue() / 1000.0;
        }
			}
			
			// Y values come from the texts[17] vector, which settings is expected to hold by step
			// 2.
			Vector vdValues = SwingUtils.getVector(settings, texts[17], null);
			double[] yValues = new double[vdValues.size()];

      for (int i = 0; i < vdValues.size(); i++) {
        yValues[i] = ((Double)vdValues.get(i)).doubleValue();
      }
			
			graphPanel.setData(yValues, xValues);
		}
	}
	
	/**
	 * Writes the panels' edits back: options settings first, then record data.
	 */
	public void refreshAll () {
		rowListPanel.saveSettings();
		detailPanel.saveData();
	}
		  
  /**
   * Builds four preset tables in a fixed order. The first uses its own keys, while the other three
   * share the keys texts[30], texts[8], texts[6] and texts[27]. Only the third preset sets its
   * boolean to true.
   */
  private void initRowSets () {
    rowSets = new Vector();
    Hashtable t = new Hashtable();
    t.put(texts[10], texts[5]);
    t.put(texts[2], texts[15]);
    t.put(texts[23], texts[19]);
    t.put(texts[18], false);
    rowSets.add(t);

    t = new Hashtable();
    t.put(texts[30], texts[16]);
    t.put(texts[8], texts[29]);
    t.put(texts[6], texts[12]);
    t.put(texts[27], false);
    rowSets.add(t);

    t = new Hashtable();
    t.put(texts[30], texts[1]);
    t.put(texts[8], texts[29]);
    t.put(texts[6], texts[32]);
    t.put(texts[27], true);
    rowSets.add(t);

    t = new Hashtable();
    t.put(texts[30], texts[14]);
    t.put(texts[8], texts[3]);
    t.put(texts[6], texts[33]);
    t.put(texts[27], false);
    rowSets.add(t);
  }


}
