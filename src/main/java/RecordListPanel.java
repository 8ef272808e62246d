/*
 * Shows a fixed number of EntryRowPanel rows stacked in a scrollable panel, loading record
 * Hashtables into them in display units and collecting them back in stored units.
 */
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

public class RecordListPanel extends ScrollablePanel {

  ParameterPanel model;

  EntryRowPanel[] rows;

  int rowCount;

  int rowWidth;

  public RecordListPanel(ParameterPanel model, int rows, int width) {
    this.model = model;
    this.rowCount = rows;
    this.rowWidth = width;
    try {
      buildRows();
    } catch (Exception e) {
    }
  }

  private void buildRows() {
    setLayout(null);
    setBorder(null);
    rows = new EntryRowPanel[rowCount];
    int top = 0;
    for (int i = 0; i < rowCount; i++) {
      rows[i] = new EntryRowPanel(model.frame, model);
      // Rows are 18 pixels tall but placed 17 apart, so neighbouring rows overlap by one pixel.
      rows[i].setBounds(new Rectangle(0, top, rowWidth, 18));
      top += 17;
      add(rows[i], null);
    }

  }

  public void setRecords(Vector records) {
    for (int i = 0; i < rowCount; i++) {
      try {
        // With fewer records than rows, get throws and the catch blanks the row through
        // loadRow(null, -99).
        Hashtable rec = (Hashtable) records.get(i);
        rec = Globals.unitConverter.toDisplayUnits(rec);
        // With three records, row 0 is read-only, row 2 gets allowEdit, and row 1 gets neither.
        if (i == 0) {
          rows[i].readOnly = true;
        } else if (i == records.size() - 1) {
          rows[i].allowEdit = true;

        } else {
          rows[i].readOnly = false;
          rows[i].allowEdit = false;
        }
        rows[i].loadRow(rec, i);
      } catch (Exception e) {
        rows[i].loadRow(null, -99);
      }
    }
    validate();
  }



  public Vector collectRecords() {
    // Stays null when every row yields null, so callers get null rather than an empty Vector.
    Vector records = null;
    for (int i = 0; i < rowCount; i++) {
      try {
        Hashtable rec = rows[i].collectValues();
        if (rec == null) {
          continue;
        }
        if (records == null) {
          records = new Vector();
        }
        records.add(Globals.unitConverter.toStoredUnits(rec));
      } catch (Exception e) {
      }
    }
    return records;
  }

}
