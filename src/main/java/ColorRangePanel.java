/*
 * Draws a horizontal color scale from -100 to 100 as gradient bands between the numeric string
 * keys of a color Hashtable, with a triangular marker over each interior key, and lets the user
 * add, move, recolor and remove those keys with the mouse. updateColors normalizes and sorts the
 * keys and sizes the arrays. Each paint then recomputes the band geometry from the panel size and
 * draws bands, markers and an optional press line. Marker triangles are built during painting and
 * read back by getKeyAt, so hit-testing reflects the last paint. selectMarker must run before
 * moveMarker, because moveMarker rebuilds the colors from the snapshot and the position limits
 * that selectMarker stores.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

public class ColorRangePanel extends JPanel {
  /**
   * Owning dialog, used as the parent of the color and prompt dialogs and for access to its
   * toolbar.
   */
  EntryDialog    app;

  Hashtable      default_style     = null;

  /**
   * Maps numeric string keys (scale positions) to Colors; editColor, removeMarker and updateColors
   * change it in place, while moveMarker replaces it with a fresh copy.
   */
  Hashtable      bandColors       = null;
  /**
   * Keys of bandColors sorted numerically; key i owns label_styles[i], and band i-1 runs from key
   * i-1 to key i.
   */
  Vector         band_keys         = null;

  TextAnnotation label_styles[]    = null;
  Rectangle      band_rects[]      = null;
  GradientPaint  band_fills[]      = null;

  int            color_segments    = 1;
  int            marker_segments   = 1;
  /**
   * Recomputed by updateColors; the initial value only matters before the first call.
   */
  int            num_bands         = color_segments + marker_segments;
  /**
   * One outline per key other than the first and last, rebuilt on each paint and hit-tested by
   * getKeyAt; marker_keys holds the key at the same index.
   */
  GeneralPath    marker_outlines[] = null;
  String         marker_keys[]     = null;

  Rectangle      plotArea          = new Rectangle();
  /**
   * Compared against the prefixed keys that getKeyAt returns, to pick the cursor, tooltip and
   * highlighted label or marker.
   */
  String         hover_key         = null;
  /**
   * Read only by paintPressLine, so it must be set before the press-line mode is active.
   */
  Point          press_point       = null;
  boolean        active            = false;

  /**
   * Compared against entries of decodedStrings to choose cursor, tooltip and whether the press
   * line is drawn; setMode replaces it.
   */
  String         mode              = decodedStrings[5];
  boolean        is_empty          = false;

  int            border            = -99;
  /**
   * Marker drag state written by selectMarker: the colors without the selected key, the allowed
   * key range and the selected marker's color.
   */
  Hashtable      current_colors    = null;
  int            min_marker_pos    = -100;
  int            max_marker_pos    = 100;
  Color          current_color     = Color.WHITE;

  boolean        fill_bands        = true;
  /**
   * String table filled once by the static initializer and then read by fixed index throughout the
   * class.
   */
  private static final String decodedStrings[];
  static {
    String stringData = "";
    String[] strings = new String[49];
    java.util.Arrays.fill(strings, "");
    int index = 0;
    // the strings come in two runs, each split into chunks preceded by their length
    int position = stringData.length();
    char opcode = '.';
    int startIndex = -1;
    int key = 47;
    while (position > 0) {
      startIndex++;
      String chunk = stringData.substring(startIndex, startIndex + opcode);
      strings[index++] = decrypt(chunk, key);
      startIndex += opcode;
      if (startIndex < position) {
        opcode = stringData.charAt(startIndex);
        continue;
      }
      // After the first run is consumed the loop switches to the second run with key 65, and it
      // stops once that run is exhausted.
      if (key == 65)
        break;
      stringData = "";
      position = stringData.length();
      opcode = '\b';
      startIndex = -1;
      key = 65;
    }
    decodedStrings = strings;
  }

  /**
   * Decodes a chunk by XOR-ing each char with key ^ mask, where the mask cycles through seven
   * values by position; the result is interned so equal strings share one instance.
   */
  private static String decrypt( String chunk, int key) {
    char[] chars = chunk.toCharArray();
    int i = 0;
    do {
      int mask;
      switch (i % 7) {
        case 0:
          mask = 41;
          break;
        case 1:
          mask = 16;
          break;
        case 2:
          mask = 50;
          break;
        case 3:
          mask = 54;
          break;
        case 4:
          mask = 89;
          break;
        case 5:
          mask = 48;
          break;
        default:
          mask = 11;
          break;
      }
      chars[i] = (char) (chars[i] ^ (key ^ mask));
      i++;
    } while (i < chars.length);
    return new String(chars).intern();
  }

  /**
   * Any exception from jbInit is swallowed, which would leave the panel without default styles or
   * listeners.
   */
  public ColorRangePanel(EntryDialog inst) {
    app = inst;
    try {
      jbInit();
    }
    catch (Exception e) {
    }
  }

  /**
   * Defaults must exist before updateColors runs, because every new label style loads
   * default_style.
   */
  private void jbInit() {
    // set default styles
    initDefaults();

    addMouseListener( new MouseClickListener(this));
    addMouseMotionListener(new ColorRangeMotionListener(this));
  }

  /**
   * Returns a prefixed key for the band label or marker triangle under p, or null for no hit.
   * Label bounds and outlines come from the last paint, and any exception (for example, arrays not
   * yet built) also yields null.
   */
  private String getKeyAt( Point p) {
    try {
      // detect color bands
      for( int i=0; i<label_styles.length; i++) {
        if( label_styles[i].bounds.contains(p)) {
          // Labels are tested before triangles, so a label that overlaps a triangle wins.
          return decodedStrings[48] + (String)band_keys.get(i);
        }
      }

      // detect marker triangles
      for( int i=0; i<marker_outlines.length; i++) {
        if( marker_outlines[i].contains(p)) {
          return decodedStrings[38] + i;
        }
      }
    } catch (Exception exc) {
    }

    return null;
  }

  /**
   * Resets to the default cursor first, so any unmatched case leaves the default; checks of mode
   * run before checks of the hover prefix.
   */
  private void updateCursor() {
    setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    if( hover_key==null || hover_key.equals(""))
      return;

    if( mode != null && mode.equals(decodedStrings[6])) {
      setCursor( Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
      return;
    }

    if( mode != null && mode.equals(decodedStrings[27])) {
      setCursor( Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
      return;
    }

    if( hover_key.startsWith(decodedStrings[42])) {
      setCursor( Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      return;
    }

    if( hover_key.startsWith(decodedStrings[29])) {
      if( mode==null || mode.equals(decodedStrings[5]))
        setCursor( Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
      else if( mode.equals(decodedStrings[1]))
        setCursor( Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
      else if( mode.equals(decodedStrings[34]))
        setCursor( Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
      return;
    }
  }

  /**
   * Clears the tooltip first, so only a hover whose prefix matches gets a text.
   */
  private void updateTooltip() {
    this.setToolTipText( "");

    if( hover_key==null || hover_key.equals(""))
      return;

    if( hover_key.startsWith(decodedStrings[9])) {
      this.setToolTipText( decodedStrings[18]);
      return;
    }

    if( hover_key.startsWith( decodedStrings[26])) {
      if( mode==null  ||  mode.equals(decodedStrings[5]))
        this.setToolTipText(decodedStrings[32]);
      else if( mode.equals(decodedStrings[6]))
        this.setToolTipText(decodedStrings[37]);
      else if( mode.equals(decodedStrings[17]))
        this.setToolTipText(decodedStrings[12]);
    }
  }

  // accessors

  public void setMode( String m) {
    mode = m;
  }

  /**
   * Rebuilds keys, label styles and arrays from hash. If the first or last sorted key differs from
   * the expected end entry, that key's color is copied to "-100" or "100". For example, keys "-50"
   * and "20" become -100,-50,20,100, which gives two marker outlines.
   */
  public void updateColors( Hashtable hash) {
    // sort hash data
    if( hash==null)
      hash = Globals.themeStore.getDefaultColors();

    bandColors = hash;
    band_keys = SwingUtils.keysToVector( bandColors);
    // sortNumericStrings may return null, which is replaced with an empty Vector so the later size
    // checks still work.
    band_keys = SwingUtils.sortNumericStrings( band_keys, true);
    if( band_keys==null)
      band_keys = new Vector();

    // make sure extreme keys are defined appropriately
    boolean is_dirty = false;
    if( !band_keys.isEmpty() && !((String)band_keys.firstElement()).equals( decodedStrings[35])) {
      String str_value = (String)band_keys.get(0);
      Color interpolated = SwingUtils.getColor( bandColors, str_value, Color.WHITE);
      // Writes into the caller's hashtable, not a copy.
      bandColors.put( "-100", interpolated);
      is_dirty = true;
    }
    if( !band_keys.isEmpty() && !((String)band_keys.lastElement()).equals( decodedStrings[7])) {
      String str_value = (String)band_keys.get(band_keys.size()-1);
      Color interpolated = SwingUtils.getColor( bandColors, str_value, Color.WHITE);
      bandColors.put( "100", interpolated);
      is_dirty = true;
    }

    // if redefined, reconstruct key list
    if( is_dirty) {
      // Keys were added, so the sorted list must be rebuilt before labels and arrays are sized
      // from it.
      band_keys = SwingUtils.keysToVector( bandColors);
      band_keys = SwingUtils.sortNumericStrings( band_keys, true);
    }

    // construct/update label styles
    label_styles = new TextAnnotation[band_keys.size()];
    for( int i=0; i<label_styles.length; i++) {
      label_styles[i] = new TextAnnotation();
      label_styles[i].loadAttributes( default_style);
    }

    // reallocate existing segments
    color_segments = marker_segments = 0;
    String key;

    for( int i=0; i<band_keys.size(); i++) {
      key = (String)band_keys.get(i);
      if( !key.equals("")) {
        if( !key.startsWith(""))
          marker_segments++;
        else
          color_segments++;
      }
    }
    // allocate segments
    num_bands = color_segments + marker_segments;
    // layoutSegments fills index i-1 for each key after the first.
    band_fills = new GradientPaint[ num_bands];
    band_rects = new Rectangle[ num_bands];

    // prep marker outlines
    if( band_keys.size() > 2) {
      marker_outlines = new GeneralPath[band_keys.size()-2];
      marker_keys = new String[marker_outlines.length];
    }
  }

  public void setDrawBands( boolean setting) {
    fill_bands = setting;
  }

  /**
   * Spreads the -100..100 range over the panel width minus 40 px, from x=20, with bands starting
   * at y=60. A band's width is |key difference|/100 * width/2; with a 440 px panel (width 400),
   * keys -100 and -50 give 100 px. plotArea's width is the sum of the truncated band widths.
   */
  private void layoutSegments() {
    Dimension size = this.getSize();

    // build band color segments
    int start_y = 60;
    int reserved_x = 20;
    int width = size.width - reserved_x - 20;
    int height = size.height - start_y - 10;
    int p0_y = 10 + size.height/2;

    int band_width, next_x = reserved_x, total_width = 0;

    Color prev_color, c;
    String prev_key = band_keys.isEmpty() ? "" : (String)band_keys.firstElement();

    prev_color = SwingUtils.getColor(bandColors, prev_key, Color.WHITE);
    for( int i=1; i<band_keys.size(); i++) {
      String key = (String)band_keys.get( i);
      c = SwingUtils.getColor(bandColors, key, Color.WHITE);
      // Integer.valueOf throws on a non-numeric key, and since layoutSegments is called outside
      // any try, that exception leaves paint.
      band_width = (int)(Integer.valueOf(Math.abs(Integer.valueOf(key).intValue()-Integer.valueOf(prev_key).intValue())).intValue() / 100.0 * width / 2.0);

      band_rects[i-1] = new Rectangle( next_x, start_y, band_width, height);
      // The gradient runs horizontally across the band at mid-height, blending the previous key's
      // color into this key's color.
      band_fills[i-1] = new GradientPaint( next_x, p0_y, prev_color, next_x+band_width, p0_y, c);

      next_x = next_x + band_width;
      prev_color = c;
      prev_key = key;
      total_width += band_width;
    }

    plotArea = new Rectangle(reserved_x, start_y, total_width, height);
  }

  /**
   * Delegates to JPanel.paintComponent so the background is cleared before the custom layers are
   * drawn.
   */
  protected void paintBackground( Graphics g) {
    super.paintComponent( g);
  }

  /**
   * Layout is recomputed on every paint from the current size; each layer has its own try, so a
   * failure in one does not stop the others.
   */
  @Override
  public void paint( Graphics g) {
    paintBackground( g);
    layoutSegments();

    Graphics2D g2 = (Graphics2D)g;
    try {
      paintSegments( g2);
    } catch (Exception exc) {
    }

    try {
      paintMarkers( g2);
    } catch (Exception exc) {
    }

    try {
      paintPressLine( g2);
    } catch (Exception exc) {
    }
  }

  private void paintSegments( Graphics2D g2) {
    // paint band fills
    for( int i=0; i<band_rects.length; i++) {
      g2.setPaint( band_fills[i]);
      g2.fill( band_rects[i]);
    }
  }

  /**
   * Frames the plot and labels the first key at the left edge. Each later key whose value matches
   * one of the two end entries only gets a label; every other key gets a downward triangle on the
   * plot's top edge, stored for hit-testing, and a label above it.
   */
  private void paintMarkers( Graphics2D g2) {
    // frame plot area
    g2.setPaint( Color.BLACK);
    g2.setStroke( new BasicStroke( 1.0f));
    g2.draw( plotArea);

    int center_x = plotArea.x + plotArea.width/2;

    // prep dash lines
    float dash_pattern[] = {9.0f};
    g2.setStroke( new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0.0f, dash_pattern,0.0f));

    // paint solid lines
    g2.setStroke( new BasicStroke(1.0f));

    int LABEL_PAD = 10;
    int next_x = plotArea.x;
    int prev_x = 0;
    int label_y = plotArea.y - 1;

    int marker_num = 0;
    // Labels are highlighted when hover_key equals the label prefix plus the key.
    boolean is_selected =((hover_key == null)==false) && hover_key.equals(decodedStrings[47] + (String)band_keys.firstElement());
    if( is_selected) {
      label_styles[0].fontStyle = decodedStrings[3];
    } else {
      label_styles[0].fontStyle = decodedStrings[28];
    }

    label_styles[0].draw(
        "" + (String)band_keys.firstElement(),
        new Point(next_x, label_y), g2, false);

    for( int i=1; i<band_keys.size(); i++) {
      String key = (String)band_keys.get(i);
      next_x = band_rects[i-1].x + band_rects[i-1].width;
      label_y = plotArea.y - LABEL_PAD - 1;

      is_selected =((hover_key == null)==false) && hover_key.equals(decodedStrings[47] + key);

      if( key.equals(decodedStrings[35]) || key.equals(decodedStrings[7])) {
        if( is_selected) {
          label_styles[i].fontStyle = decodedStrings[44];
        } else {
          label_styles[i].fontStyle = decodedStrings[28];
        }

        label_styles[i].draw(
            "" + key,
            new Point(next_x, plotArea.y-1), g2, false);
        prev_x = next_x;
      } else {
        // Apex at (next_x, plotArea.y), with a 20 px wide base 10 px above it.
        marker_outlines[marker_num] = new GeneralPath();
        marker_keys[marker_num] = key;

        marker_outlines[marker_num].moveTo( next_x, plotArea.y);
        marker_outlines[marker_num].lineTo( next_x - LABEL_PAD, plotArea.y-LABEL_PAD);
        marker_outlines[marker_num].lineTo( next_x + LABEL_PAD, plotArea.y-LABEL_PAD);
        marker_outlines[marker_num].lineTo( next_x, plotArea.y);
        marker_outlines[marker_num].closePath();

        // The hovered marker is drawn orange and 2 px thick; paint and stroke are reset right
        // after so later drawing is unaffected.
        if( hover_key != null && hover_key.equals(decodedStrings[40] + marker_num)) {
          g2.setPaint(Color.ORANGE);
          g2.setStroke( new BasicStroke(2.0f));
        }

        g2.draw( marker_outlines[marker_num]);

        g2.setPaint( Color.BLACK);
        g2.setStroke( new BasicStroke(1.0f));

        if( is_selected) {
          label_styles[i].fontStyle = decodedStrings[44];
        } else
          label_styles[i].fontStyle = decodedStrings[28];

        // A label within 12 px of the previous one is raised a further 12 px; for example, labels
        // at x=100 and x=108 are 8 px apart, so the second one moves up.
        if( Math.abs(next_x - prev_x) < LABEL_PAD + 2)
          label_y = label_y - LABEL_PAD - 2;

        label_styles[i].draw(
            "" + key,
            new Point(next_x,label_y), g2, false);
        prev_x = next_x;
        marker_num++;
      }
    }
  }

  /**
   * Draws a vertical line through the plot at press_point.x, but only in one mode.
   */
  private void paintPressLine( Graphics2D g2) {
    if( mode!=null && mode.equals(decodedStrings[25])) {
      // show drag line
      g2.setPaint( Color.BLACK);
      int xx = press_point.x;
      g2.drawLine(xx, plotArea.y, xx, plotArea.y + plotArea.height);
    }
  }

  // callbacks

  private void editColor( String key) {
    // The color is read back after setVisible returns and stored under key; a new key adds a
    // marker, and updateColors rebuilds keys and labels before the repaint.
    Color c0 = SwingUtils.getColor(bandColors, key, Color.WHITE);
    ColorChooserDialog dl = new ColorChooserDialog(app);
    dl.setTitle( decodedStrings[21]+key+"");
    dl.setSelectedColor( c0);
    dl.setVisible(true);
    Color c = dl.getSelectedColor();

    bandColors.put( key, c);
    updateColors( bandColors);
    repaint();
  }

  /**
   * Turns an x position into a new marker key. For example, with plotArea x=20 and width 400,
   * mouse x 320 maps to 0.75*200-100 = 50. The value is clamped to [-95,95] and values in [-5,5]
   * are pushed out to -5 or 5, with 0 going to -5.
   */
  private void dragMarker( int mouse_x) {
    final int MIN_MARKER_ABOUT  = 5;

    int lowerValue = -100 + MIN_MARKER_ABOUT;
    double position = ((double)(mouse_x - plotArea.x)) / plotArea.width ;
    int value = -100 + (int)(position*200);
    if( value < -100 + MIN_MARKER_ABOUT)
      value = -100 + MIN_MARKER_ABOUT;
    if( value > 100 - MIN_MARKER_ABOUT)
      value = 100 - MIN_MARKER_ABOUT;
    if( value <= 0 && value >= -MIN_MARKER_ABOUT)
      value = -MIN_MARKER_ABOUT;
    if( value >= 0 && value <= MIN_MARKER_ABOUT)
      value = MIN_MARKER_ABOUT;

    // see if value collides with any other markers
    String key = null;
    // Finds the key interval containing value. If it is 10 or narrower, the value jumps 5 past the
    // upper key; otherwise it is kept 5 from both ends. With keys -100,20,100, the value 18
    // becomes 15.
    for( int i=1; i<band_keys.size(); i++) {
      key = (String)band_keys.get(i);

      int int_value = Integer.valueOf(key).intValue();
      int span = int_value - lowerValue;

      if( value<lowerValue || value>int_value) {
        lowerValue = int_value;
        continue;
      }

      if( span <= 2*MIN_MARKER_ABOUT)
        value = int_value + MIN_MARKER_ABOUT;
      else if( lowerValue+MIN_MARKER_ABOUT > value)
        value = lowerValue+MIN_MARKER_ABOUT;
      else if( int_value - MIN_MARKER_ABOUT < value)
        value = int_value - MIN_MARKER_ABOUT;

      break;
    }

    // update colors & gui
    app.toolbar.updateIcons(decodedStrings[5]);

    // editColor prompts for the color and inserts the new key.
    editColor(String.valueOf( value));
  }

  /**
   * Removal of two particular keys is refused with a message; any other key is removed only after
   * confirmation, and then keys are rebuilt and icons and display are refreshed.
   */
  private void removeMarker( String key) {
    if( key.equals(decodedStrings[15]) || key.equals(decodedStrings[46])) {
      new PromptDialog(app, decodedStrings[31], 240, 90).showMessage(decodedStrings[8]+key+"");
      return;
    }

    PromptDialog dialog = new PromptDialog(app, decodedStrings[20], 240, 120);
    dialog.showConfirm(decodedStrings[0]+key+decodedStrings[22], false);
    if( !dialog.isConfirmed)
      return;

    bandColors.remove( key);
    updateColors( bandColors);

    app.toolbar.updateIcons(decodedStrings[43]);
    repaint();
  }

  /**
   * index refers to marker_keys as filled by the last paint. The limits become the nearest keys
   * below and above the selected one, each moved 1 inward. With keys -100,-20,30,100 and -20
   * selected, the range is -99..29.
   */
  private void selectMarker( int index) {
    String selected_key = marker_keys[index];
    current_color = SwingUtils.getColor(bandColors, selected_key, Color.WHITE);
    int selected_val = Integer.valueOf(selected_key).intValue();

    // set marker cage
    current_colors = SwingUtils.copyHashtable( bandColors);
    min_marker_pos = -100;
    max_marker_pos = 100;
    for( int i=1; i<band_keys.size(); i++) {
      String key = (String)band_keys.get(i);
      if( key.equals( selected_key))
        continue;

      int band_value = Integer.valueOf(key).intValue();
      if( selected_val < band_value) {
        max_marker_pos = band_value;
        break;
      } else
        min_marker_pos = band_value;
    }

    min_marker_pos++;
    max_marker_pos--;

    // The snapshot lacks the selected key, so moveMarker can re-add the key at a new position
    // without leaving the old one.
    current_colors.remove( selected_key);
  }

  /**
   * Maps x to a value as dragMarker does, clamps it to the limits set by selectMarker, then
   * rebuilds bandColors from that snapshot with the selected color at the new key. Repeated moves
   * therefore never leave stale keys.
   */
  private void moveMarker( int mouse_x) {
    double position = ((double)(mouse_x - plotArea.x)) / plotArea.width ;
    int value = -100 + (int)(position*200);

    // limit by selection cage

    if( value < min_marker_pos)
      value = min_marker_pos;
    else if( value > max_marker_pos)
      value = max_marker_pos;

    // update colors & gui
    bandColors = SwingUtils.copyHashtable(current_colors);

    String key = String.valueOf( value);
    bandColors.put( key, current_color);

    updateColors( bandColors);
    repaint();
  }

  // helpers

  private void initDefaults() {
    // Label style attributes read by every TextAnnotation that updateColors creates; two are
    // numeric and two are Colors.
    default_style = new Hashtable();
    default_style.put( decodedStrings[41], decodedStrings[19]);
    default_style.put( decodedStrings[36], new Double(12));
    default_style.put( decodedStrings[10], decodedStrings[39]);
    default_style.put( decodedStrings[2], Color.BLACK);

    default_style.put( decodedStrings[23], decodedStrings[30]);
    default_style.put( decodedStrings[14], decodedStrings[33]);
    default_style.put( decodedStrings[11], new Double(0.0));

    default_style.put( decodedStrings[13], decodedStrings[16]);
    default_style.put( decodedStrings[24], decodedStrings[4]);
    default_style.put( decodedStrings[45], Color.WHITE);
  }
  /**
   * Give other classes in the package a way to call the private hit-test and edit methods of a
   * given panel.
   */
  static String keyAtFor(ColorRangePanel panel, Point p) { return panel.getKeyAt(p); }
  static void selectMarkerFor(ColorRangePanel panel, int index) { panel.selectMarker(index); }
  static void removeMarkerFor(ColorRangePanel panel, String key) { panel.removeMarker(key); }
  static void editColorFor(ColorRangePanel panel, String key) { panel.editColor(key); }
  static void dragMarkerFor(ColorRangePanel panel, int mouse_x) { panel.dragMarker(mouse_x); }
  static void moveMarkerFor(ColorRangePanel panel, int mouse_x) { panel.moveMarker(mouse_x); }
  static void updateCursorFor(ColorRangePanel panel) { panel.updateCursor(); }
  static void updateTooltipFor(ColorRangePanel panel) { panel.updateTooltip(); }
}
