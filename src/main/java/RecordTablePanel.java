/*
 * Shows rows of imported text so the user can pick the first data row, then shows the parsed
 * tokens as a grid with one drop-down per column for choosing what each column means. All of it is
 * read from and written to the shared DataEditorDialog: relayout picks row labels or the grid from
 * its step, and saveData turns the drop-down choices into typed value lists in its settings map.
 * saveData also sets its mode to the sampling interval, working it out from time values or asking
 * the user. relayout must run after the panel is sized, since every child is placed by absolute
 * bounds.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class RecordTablePanel extends JPanel {

  /**
   * Shared state owner; rows, rowSets, history, step, firstRow, settings and mode are all read or
   * replaced through it.
   */
  DataEditorDialog model;

  /**
   * Replaced by a fresh panel on every relayout, so components from the previous step are dropped
   * rather than added twice.
   */
  JPanel contentPanel = new JPanel();
  JScrollPane scrollPane = new JScrollPane();
  /**
   * One drop-down per grid column, built by buildComboBoxes; saveData requires populateGrid to
   * have run first, or it fails and leaves modified false.
   */
  JComboBox[] comboBoxes;

  /**
   * Per-column choices kept by saveData, so the drop-downs rebuilt on the next relayout show the
   * same selections.
   */
  Vector selectedValues;

  /**
   * True only after saveData stored at least one column and found Y values; any failure resets it
   * to false.
   */
  public boolean modified = false;

  private static final String[] stringTable = new String[17];
  static {
    java.util.Arrays.fill(stringTable, "");
    int i = 0;
    String str = "";
    int n = str.length();
    int j = -1;
    char c = '+';
    while (n > 0) {
      String str2 = str.substring(++j, j + c);
      char[] arr = str2.toCharArray();
      for (int k = 0; k < arr.length; k++) {
        char c2 = arr[k];
        int key;
        switch (k % 7) {
          case 0: key = 124; break;
          case 1: key = 85; break;
          case 2: key = 111; break;
          case 3: key = 59; break;
          case 4: key = 81; break;
          case 5: key = 68; break;
          default: key = 47; break;
        }
        arr[k] = (char) (c2 ^ key ^ 98);
      }
      stringTable[i++] = new String(arr).intern();
      if ((j += c) < n) {
        c = str.charAt(j);
      } else {
        break;
      }
    }
    str = "";
    n = str.length();
    j = -1;
    c = '/';
    while (n > 0) {
      String str2 = str.substring(++j, j + c);
      char[] arr = str2.toCharArray();
      for (int k = 0; k < arr.length; k++) {
        char c2 = arr[k];
        int key;
        switch (k % 7) {
          case 0: key = 124; break;
          case 1: key = 85; break;
          case 2: key = 111; break;
          case 3: key = 59; break;
          case 4: key = 81; break;
          case 5: key = 68; break;
          default: key = 47; break;
        }
        arr[k] = (char) (c2 ^ key ^ 27);
      }
      stringTable[i++] = new String(arr).intern();
      if ((j += c) < n) {
        c = str.charAt(j);
      } else {
        break;
      }
    }
  }

  public RecordTablePanel(DataEditorDialog model) {

    this.model = model;

    setOpaque(false);
    // No layout manager: the scroll pane and every label and drop-down are positioned by
    // setBounds, so sizes depend on the panel's current width and height.
    setLayout(null);

    try {
      initComponents();
    }
    catch (Exception e) {
    }
  }

  private void initComponents() {
    scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

    scrollPane.setBorder(BorderFactory.createLineBorder(Color.gray));
    scrollPane.getViewport().setBackground(Color.white);
    setBorder(
        BorderFactory.createTitledBorder(
            BorderFactory.createEtchedBorder(), stringTable[3]));

    add(scrollPane, null);
  }

  public void relayout() {
    // Leaves a 10-pixel margin at each side, 20 at the top for the titled border and 20 at the
    // bottom.
    scrollPane.setBounds(10, 20, getWidth() - 20, getHeight() - 40);

    contentPanel = new JPanel();
    contentPanel.setLayout(null);
    // Height allows 20 pixels per text row; model.rows must not be null here even at step 1.
    contentPanel.setPreferredSize(new Dimension(scrollPane.getWidth() - 60, 20 * model.rows.size()));

    // Adding to the viewport replaces its previous view with the new content panel.
    scrollPane.getViewport().add(contentPanel, null);

    if (model.step == 0) {
      buildRowLabels();
    }
    if (model.step == 1) {
      populateGrid(model.rowSets);
    }
  }

  public void saveData() {

    modified = false;

    // Determines what the user has chosen for each column.

    try {
      // Cleared so that only columns matched in this call end up in settings; loadColumn creates
      // the map again on the first match.
      model.settings = null;
      selectedValues = null;
      for (int i = 0; i < model.rowSets.size(); i++) {
        Hashtable row = null;
        row = (Hashtable) model.rowSets.get(i);

        String defaultString = SwingUtils.getString(row, stringTable[16], "");

        // Only the first column whose drop-down shows this definition's name is loaded; the break
        // below stops the search for that definition.
        for (int j = 0; j < comboBoxes.length; j++) {
          String selectedItem = (String) comboBoxes[j].getSelectedItem();

          if (selectedItem.equals(defaultString)) {
            // A match on this reserved entry is skipped, so such columns are never stored or
            // remembered.
            if (selectedItem.equals(stringTable[4]))
              continue;

            // kept per column, for the drop-downs that are built again
            if (selectedValues == null)
              selectedValues = new Vector(java.util.Collections.nCopies(comboBoxes.length, stringTable[2]));

            selectedValues.set(j, selectedItem);
            // Parses that column from every history row and stores the list in settings under the
            // definition's key.
            loadColumn(row, j);
            break;
          }

        }

      }

      Hashtable settings = null;
      settings = model.settings;
      if (settings != null) {
        Vector valuesX = SwingUtils.getVector(model.settings, stringTable[5], (Vector) null);
        Vector valuesXInMs = SwingUtils.getVector(model.settings, stringTable[8], (Vector) null);

        // If neither time list exists this can open a dialog that loops until the user enters a
        // positive integer.
        model.mode = computeInterval(valuesXInMs, valuesX);

        // If there are no x scale values, generate them from the interval.

        Vector valuesY = SwingUtils.getVector(model.settings, stringTable[14], (Vector) null);

        if (valuesY == null) {
          return;
        }

        // With no time values, X values are generated as index times interval, e.g. interval 250
        // and three Y values give 0.0, 250.0, 500.0.
        if ((valuesX == null) && (valuesXInMs == null)) {
          valuesX = new Vector();
          for (int i = 0; i < valuesY.size(); i++) {
            valuesX.add(Double.valueOf(i * model.mode));
          }

          model.settings.put(stringTable[6], valuesX);
        }

        modified = true;
      }
    }
    catch (Exception e) {
      modified = false;
    }
  }

  /**
   * Returns the interval between elements of the series found in the
   * record set.
   */
  private int computeInterval(Vector valuesMs, Vector valuesS) {

    double intervalMs = 0.0;
    int countInterval = 0;

    if (valuesMs != null) {
      for (int i = 1; i < valuesMs.size(); i++) {
        double delta = ((Double) valuesMs.get(i)).doubleValue() -
            ((Double) valuesMs.get(i - 1)).doubleValue();

        intervalMs += delta;
        countInterval++;
      }

      // The cast applies to intervalMs alone, so the sum is truncated before an integer division.
      return (int) intervalMs / countInterval;
    }
    else if (valuesS != null) {
      for (int i = 1; i < valuesS.size(); i++) {
        double delta = ((Double) valuesS.get(i)).doubleValue() -
            ((Double) valuesS.get(i - 1)).doubleValue();

        intervalMs += delta;
        countInterval++;
      }

      return (int) (1000d * intervalMs / countInterval);
    }

    // Otherwise present a dialog to the user, asking for the interval.

    String interval = "";
    boolean isValid = false;

    while (!isValid) {
      PromptDialog intervalDlg =
          new PromptDialog(model, stringTable[10], 240, 120);

      intervalDlg.showInput(stringTable[0], interval);

      if (intervalDlg.isAccepted) {
        // A rejected dialog keeps the previous text, so cancelling with no valid entry shows the
        // error and prompts again.
        interval = intervalDlg.getInputText();
      }

      isValid = SwingUtils.isInteger(interval) && Integer.valueOf(interval).intValue() > 0;

      if (!isValid) {
        PromptDialog d = new PromptDialog(model, stringTable[13], 300, 90);
        d.showMessage(stringTable[15]);
      }

    }

    // Reached only once isValid holds, so the text parses as a positive integer.
    return Integer.valueOf(interval).intValue();
  }

  /**
   * Builds one list with an element per history row, typed by the definition's target type; a
   * token that fails to parse is stored as the raw string instead of aborting the column.
   */
  private void loadColumn(Hashtable row, int columnIndex) {

    String key = SwingUtils.getString(row, stringTable[11], "");
    String targetType = SwingUtils.getString(row, stringTable[9], "");
    Vector values = new Vector();

    for (int i = 0; i < model.history.size(); i++) {
      String[] tokens = (String[]) model.history.get(i);
      String value = tokens[columnIndex].replace("", Globals.decimalSeparator);

      try {
        if (targetType.equals(stringTable[1])) {
          Double v = SwingUtils.parseDouble(value);
          values.add(v);
        }
        else if (targetType.equals(stringTable[7])) {
          Integer v = Integer.valueOf(value);
          values.add(v);
        }
        else {
          values.add(value);
        }
      }
      catch (Exception e) {
        values.add(value);
      }
    }

    if (model.settings == null)
      model.settings = new Hashtable();

    model.settings.put(key, values);
  }

  public void buildRowLabels() {
    if (model.rows != null) {
      JLabel[] rowNumbers = new JLabel[model.rows.size()];
      JLabel[] rowNames = new JLabel[model.rows.size()];
      int posY = 0;

      for (int i = 0; i < model.rows.size(); i++) {
        // Rows before firstRow (1-based) are listed only at step 0; relayout calls this only at
        // step 0, so every row gets a label there.
        if (i + 1 >= model.firstRow.intValue() || model.step == 0) {

          rowNumbers[i] = new JLabel(String.valueOf(i + 1));

          String rowName = (String) model.rows.get(i);
          rowName = SwingUtils.applyReplacements(rowName);
          rowNames[i] = new JLabel(rowName);

          rowNumbers[i].setBorder(BorderFactory.createLineBorder(Color.GRAY));
          rowNumbers[i].setVerticalAlignment(SwingConstants.BOTTOM);
          rowNumbers[i].setHorizontalAlignment(SwingConstants.CENTER);

          // posY counts only rows actually shown, so skipped rows leave no gap; the 17-pixel
          // stride with 18-pixel labels makes adjacent borders overlap by one pixel.
          rowNumbers[i].setBounds(0, posY * 17 + 1, 18, 18);
          rowNames[i].setBounds(20, posY * 17 + 1, scrollPane.getWidth() - 40, 18);

          rowNumbers[i].setOpaque(true);
          rowNames[i].setOpaque(true);

          if (model.step != 0) {
            rowNumbers[i].setBackground(Color.WHITE);
            rowNames[i].setBackground(Color.WHITE);
          }
          else if (i + 1 < model.firstRow.intValue()) {
            rowNumbers[i].setBackground(Color.LIGHT_GRAY);
            rowNames[i].setBackground(Color.LIGHT_GRAY);
          }
          else {
            rowNumbers[i].setBackground(Color.WHITE);
            rowNames[i].setBackground(Color.WHITE);
          }

          contentPanel.add(rowNumbers[i], null);
          contentPanel.add(rowNames[i], null);

          posY++;
        }
      }
    }
  }

  public void populateGrid(Vector rows) {
    if (model.history != null) {
      // The first history row fixes the column count, so history must be non-empty.
      int columnCount = ((String[]) model.history.get(0)).length;

      int[] columnWidths = computeColumnWidths(columnCount);

      // When column definitions are given, combo boxes for choosing each
      // column's meaning are placed above the grid.

      int yOffset = 0;

      if (rows != null) {
        buildComboBoxes(rows, columnWidths);
        // Data rows start 20 pixels down to leave room for the drop-down row.
        yOffset = 20;
      }

      for (int row = 0; row < model.history.size(); row++) {
        JLabel[] columns = new JLabel[columnCount];

        String[] rowData = (String[]) model.history.get(row);
        int xOffset = 0;

        for (int column = 0; column < columns.length; column++) {
          columns[column] = new JLabel(rowData[column]);
          columns[column].setBorder(BorderFactory.createLineBorder(Color.GRAY));

          columns[column].setBounds(xOffset, yOffset + row * 17, columnWidths[column], 18);
          columns[column].setOpaque(true);
          columns[column].setBackground(Color.WHITE);

          contentPanel.add(columns[column], null);

          xOffset += columnWidths[column];
        }
      }
    }
  }

  /**
   * Splits the scroll pane width minus 20 in proportion to each column's longest token: lengths 2
   * and 6 with 400 pixels available give 100 and 300. If every token is empty the 0/0 ratio is NaN
   * and each width becomes 0.
   */
  private int[] computeColumnWidths(int columnCount) {
    int[] columnWidths = new int[columnCount];

    int scrollpaneWidth = scrollPane.getWidth() - 20;

    // determine the maximum length of the strings placed in each column.

    try {
      for (int row = 0; row < model.history.size(); row++) {
        String[] rowData = (String[]) model.history.get(row);

        for (int column = 0; column < rowData.length; column++) {
          // A row with more tokens than the first row throws here, and the catch falls back to
          // equal widths.
          if (rowData[column].length() > columnWidths[column])
            columnWidths[column] = rowData[column].length();
        }
      }

      int scrollerWidth = 0;

      for (int i = 0; i < columnWidths.length; i++) {
        scrollerWidth += columnWidths[i];
      }

      for (int i = 0; i < columnWidths.length; i++) {
        columnWidths[i] = (int) ((double) columnWidths[i] / (double) scrollerWidth * (double) scrollpaneWidth);
      }
    }
    catch (Exception e) {
      for (int i = 0; i < columnWidths.length; i++) {
        // Equal split by integer division, so up to columnCount minus 1 pixels may be left unused.
        columnWidths[i] = scrollpaneWidth / columnCount;
      }
    }

    return columnWidths;
  }

  private void buildComboBoxes(Vector rows, int[] columnWidths) {

    comboBoxes = new JComboBox[columnWidths.length];

    Vector columnTitles = new Vector();

    for (int i = 0; i < rows.size(); i++) {
      Hashtable row = (Hashtable) rows.get(i);
      // Definitions without a title are skipped, so the drop-down list can be shorter than the
      // number of definitions.
      String title = SwingUtils.getString(row, stringTable[12], (String) null);
      if (title != null)
        columnTitles.add(title);
    }

    int xOffset = 0;

    for (int i = 0; i < comboBoxes.length; i++) {
      comboBoxes[i] = new JComboBox();

      for (int j = 0; j < columnTitles.size(); j++) {
        comboBoxes[i].addItem(columnTitles.get(j));
      }

      // Default selection until saveData has stored choices; after that each column shows its
      // remembered value.
      String selectedItem = stringTable[2];

      if (selectedValues != null) {
        selectedItem = (String) selectedValues.get(i);
      }

      comboBoxes[i].setSelectedItem(selectedItem);

      comboBoxes[i].setBounds(xOffset, 0, columnWidths[i], 18);

      xOffset += columnWidths[i];

      contentPanel.add(comboBoxes[i], null);
    }

  }

}
