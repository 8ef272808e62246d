/*
 * Static helpers for a Swing desktop program. They read typed values out of raw Hashtable settings
 * with fallbacks, deep-copy nested settings values, and convert colors and sizes to and from
 * strings. They also parse and format numbers and place dialogs and file choosers on screen.
 * copyValue dispatches on the runtime class name and recurses through copyHashtable and
 * copyVector, so a whole settings tree can be duplicated. The centerOver overloads compute a
 * centered position and pass it to clampLocation, which falls back to centerLocation when the
 * window would not fit. A static initializer fills the shared strings table, and the public term
 * arrays are then built from it.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileNameExtensionFilter;

public class SwingUtils {
	
    /**
     * searchTerms and replacementTerms are parallel: applyReplacements pairs index i of one with
     * index i of the other, so replacementTerms must be at least as long as searchTerms or the
     * loop throws ArrayIndexOutOfBoundsException.
     */
    public static String[] searchTerms;
    public static String[] replacementTerms;
    public static String[] presets;
    /**
     * Shared array reset to null by the static initializer and replaced with a three-slot array by
     * defaultSettings when its flag comes back false.
     */
    private static SwingUtils[] instances;
    
    /**
     * Null and empty input come back unchanged. Otherwise every pair is applied in order, so later
     * pairs see the output of earlier ones: with pairs ("a","b") then ("b","c"), "a" ends up as
     * "c".
     */
    public static String applyReplacements(String string) {
        boolean b = Theme.flagSet();
        if (string == null || string.equals(""))
            return string;
        else {
            for (int i = 0; i < searchTerms.length; i++) {
                string = string.replace(searchTerms[i], replacementTerms[i]);
            }
            return string;
        }
    }
    
    public static Dimension screenSize() { return Toolkit.getDefaultToolkit().getScreenSize(); }
    
    /**
     * Hashtable rejects a null value with NullPointerException, and the catch then removes the
     * key, so passing null clears the entry instead of storing it; a null key still throws, from
     * remove.
     */
    public static void putString(Hashtable table, String key, String value) {
        try { table.put(key, value); } catch (Exception e) { table.remove(key); }
    }
    public static void putTable(Hashtable table, String key, Hashtable value) {
        try { table.put(key, value); } catch (Exception e) { table.remove(key); }
    }
    
    /**
     * Each typed getter returns the fallback when the key is missing, when the stored value has
     * another type (the cast throws ClassCastException) or when the table itself is null.
     */
    public static Double getDouble(Hashtable table, String key, Double fallback) {
        try { Double f = (Double) table.get(key); if (f != null) return f; return fallback; } catch (Exception e) { return fallback; }
    }
    public static Boolean getBoolean(Hashtable table, String key, Boolean fallback) {
        try { Boolean f = (Boolean) table.get(key); if (f != null) return f; return fallback; } catch (Exception e) { return fallback; }
    }
    public static Integer getInteger(Hashtable table, String key, Integer fallback) {
        try { Integer f = (Integer) table.get(key); if (f != null) return f; return fallback; } catch (Exception e) { return fallback; }
    }
    public static String getString(Hashtable table, String key, String fallback) {
        try { String f = (String) table.get(key); if (f != null) return f; return fallback; } catch (Exception e) { return fallback; }
    }
    public static Hashtable getTable(Hashtable table, String key, Hashtable fallback) {
        try { Hashtable f = (Hashtable) table.get(key); if (f != null) return f; return fallback; } catch (Exception e) { return fallback; }
    }
    public static Vector getVector(Hashtable table, String key, Vector fallback) {
        try { Vector f = (Vector) table.get(key); if (f != null) return f; return fallback; } catch (Exception e) { return fallback; }
    }
    /**
     * The stored array is returned as is, so writes by the caller change the value held in the
     * table.
     */
    public static double[] getDoubleArray(Hashtable table, String key, double[] fallback) {
        try { double[] f = (double[]) table.get(key); if (f != null) return f; return fallback; } catch (Exception e) { return fallback; }
    }
    
    /**
     * A stored string is split and its first three pieces parsed as red, green and blue fractions.
     * Each is clamped to [0,1], e.g. 1.5 becomes 1.0 and -0.2 becomes 0.0. If anything fails
     * (value not a String, too few pieces, bad number), the catch checks whether a Color object
     * was stored directly.
     */
    public static Color getColor(Hashtable table, String key, Color fallback) {
    	boolean b_ = Theme.flagSet();
        try {
        	// Checked before the catch is reachable, because the catch calls table.get again and
        	// would throw on a null table.
        	if (table == null)
	            return fallback;
	        String color = null;
	        color = (String) table.get(key);
	        if (color == null)
	            return fallback;
	        String[] rgb;
	        rgb = color.split("");
	        float r, g, b;
	        r = Float.valueOf(rgb[0]);
	        g = Float.valueOf(rgb[1]);
	        b = Float.valueOf(rgb[2]);
	        
	        if (r > 1.0f) r = 1.0f;
	        else if (r < 0.0f) r = 0.0f;
	        
	        if (g > 1.0f) g = 1.0f;
	        else if (g < 0.0f) g = 0.0f;
	        
	        if (b > 1.0f) b = 1.0f;
	        else if (b < 0.0f) b = 0.0f;
	        
	        return new Color(r, g, b); 
        } catch (Exception e) { 
        	Object f = table.get(key); if (f instanceof Color) return (Color) f; else return fallback;
        }
    }
	
    /**
     * Dispatch is on the exact runtime class name, so subclasses such as Properties or Stack do
     * not match and give null. "[D" is double[], "[Ljava.lang.Double;" is Double[] and "[I" is
     * int[]. Unsupported types give null, which copyHashtable treats as "skip this entry".
     */
    public static Object copyValue(Object value) {
        if (value != null) {
            String type = value.getClass().getName();
            if (type.equals("java.util.Hashtable"))
                return copyHashtable((Hashtable) value);
            else if (type.equals("java.util.Vector"))
                return copyVector((Vector) value);
            else if (type.equals("java.lang.Double"))
                return copyDouble((Double) value);
            else if (type.equals("[D"))
                return copyPrimitiveDoubles((double[]) value);
            else if (type.equals("[Ljava.lang.Double;"))
                return copyDoubleArray((Double[]) value);
            else if (type.equals("java.lang.Float"))
                return copyFloat((Float) value);
            else if (type.equals("java.lang.Integer"))
                return copyInteger((Integer) value);
            else if (type.equals("[I"))
                return copyInts((int[]) value);
            else if (type.equals("java.lang.Boolean"))
                return copyBoolean((Boolean) value);
            else if (type.equals("java.lang.String"))
                return copyString((String) value);
            else if (type.equals("java.awt.Color"))
                return copyColor((Color) value);
            else
                return null;
        } else
            return null;
    }
    
    private static Double copyDouble(Double value) {
        return new Double(value.doubleValue());
    }
    
    /**
     * Null slots stay null; other slots are re-boxed from their double value.
     */
    private static Double[] copyDoubleArray(Double[] array) {
        Double[] copy = new Double[array.length];
        boolean b;
        b = Theme.flagClear();
        for (int i = 0; i < array.length; i++) {
            if (array[i] != null)
                copy[i] = array[i].doubleValue();
            else copy[i] = null;
        }
        return copy;
    }
    
    public static double[] copyPrimitiveDoubles(double[] array) {
        return array.clone();
    }
    
    private static int[] copyInts(int[] array) {
    	return array.clone();
    }
    
    private static Float copyFloat(Float value) {
        return new Float(value.floatValue());
    }
    
    private static Integer copyInteger(Integer value) {
        return new Integer(value.intValue());
    }
    
    private static Boolean copyBoolean(Boolean value) {
        return new Boolean(value.booleanValue());
    }
    
    /**
     * Strings are immutable, so sharing the reference is enough for a copy.
     */
    private static String copyString(String value) {
        return value;
    }
    
    /**
     * Only red, green and blue are carried over, so the copy is opaque whatever the source alpha
     * was.
     */
    private static Color copyColor(Color color) {
        return new Color(color.getRed(), color.getGreen(), color.getBlue());
    }

    /**
     * The copy keeps the same size and the null positions. Elements of unsupported types become
     * null through copyValue rather than being dropped.
     */
    public static Vector copyVector(Vector vector) {
        Vector copy;
        copy = new Vector();
        boolean b;
        b = Theme.flagSet();
        Object el = null;
        for (int i = 0; i < vector.size(); i++) {
            el = vector.get(i);
            if (el != null) copy.add(copyValue(el));
            else copy.add(null);
        }
        return copy;
    }
   
    /**
     * Keys are cast to String, so a non-String key throws ClassCastException. Null values and
     * values copyValue cannot handle are left out of the copy.
     */
    public static Hashtable copyHashtable(Hashtable table) {
        Hashtable copy;
        copy = new Hashtable();
        boolean b;
        b = Theme.flagSet();
        Enumeration keys = table.keys();
        // Seeding the loop flag from size() means an empty table never calls nextElement, which
        // would throw NoSuchElementException.
        boolean hasMoreElements = table.size() > 0;
        while (hasMoreElements) {
            String key;
            key = (String) keys.nextElement();
            Object value = table.get(key);
            if (value != null) {
    	        // copyValue runs twice per entry, once as a test and once for the stored value, so
    	        // nested tables and vectors are deep-copied twice.
    	        if (copyValue(value) != null)
    	            copy.put(key, copyValue(value));
            }
            hasMoreElements = keys.hasMoreElements();
        }
        return copy;
    }
    
    /**
     * Compares RGB only and ignores alpha. A null on either side, including both, gives false.
     */
    public static boolean sameColor(Color a, Color b) {
        if (a == null || b == null)
            return false;
            
        if (a.getRed() != b.getRed())
            return false;
            
        if (a.getGreen() != b.getGreen())
            return false;
            
        if (a.getBlue() != b.getBlue())
            return false;
            
        return true;
    }
    
    /**
     * Each 0–255 channel is divided by 255, e.g. 255 gives 1.0 and 128 gives about 0.5019608. The
     * fractions therefore always lie in the [0,1] range that getColor clamps to.
     */
    public static String colorToString(Color color) {
        float r, g, b;
        r = ((float) color.getRed()) / 255.0f;
        g = ((float) color.getGreen()) / 255.0f;
        b = ((float) color.getBlue()) / 255.0f;
        return (r + "" + g + "" + b);
    }
    
    /**
     * Minimum and maximum fraction digits are both set, so the output always has exactly
     * decimalPlaces digits after the separator. With the default half-even rounding and 2 places,
     * 2.5 becomes "2.50" and 0.125 becomes "0.12".
     */
    public static String formatDecimal(double value, int decimalPlaces) {
    	DecimalFormat df = new DecimalFormat("");
    	df.setMaximumFractionDigits(decimalPlaces);
    	df.setMinimumFractionDigits(decimalPlaces);
    	return df.format(value);
    }
    
    /**
     * Compares the last character with the platform separator. Null returns null, and an empty
     * string throws StringIndexOutOfBoundsException from substring(-1, 0).
     */
    public static String appendFileSeparator(String path) {
        if (path == null)
            return null;
        String separator = System.getProperty("file.separator");
        if (path.substring(path.length() - 1, path.length()).equals(separator))
            return path;
        else
            return path + separator;
    }
    
    /**
     * Removes at most one trailing separator. Null or empty input throws, unlike
     * appendFileSeparator.
     */
    public static String removeFileSeparator(String path) {
        if (path.substring(path.length() - 1, path.length()).equals(System.getProperty("file.separator")))
            return path.substring(0, path.length() - 1);
        return path;
    }
    
    /**
     * Returns null rather than an empty vector for an empty table, and returns null on any
     * failure, such as a null table or a non-String key.
     */
    public static Vector keysToVector(Hashtable table) {
    	boolean b;
    	b = Theme.flagClear();
        try {
	        Vector v = new Vector();
	        Enumeration keys = table.keys();
	        if (table.size() == 0)
	            return null;
	        boolean hasMoreElements = table.size() > 0;
	        while (hasMoreElements) {
	            v.add((String) keys.nextElement());
	            hasMoreElements = keys.hasMoreElements();
	        }
	        if (v.size() == 0) return null;
	        return v;
        } catch (Exception e) { return null; }
    }
    
    /**
     * Sorts a copy by natural ordering, leaving the input untouched. Elements that are not
     * mutually Comparable throw ClassCastException, which is not caught here.
     */
    public static Vector sortedCopy(Vector v) {
        if (v == null) return null;
        ArrayList al = Collections.list(v.elements());
    	Collections.sort(al);
    	return new Vector(al);
    }
    
    @SuppressWarnings({"unchecked","rawtypes"})
    public static Vector sortNumericStrings(Vector v, boolean ascending) {
    	boolean b;
    	b = Theme.flagSet();
    	try {
	    	Integer[] ints = new Integer[v.size()];
	    	for (int i = 0; i < ints.length; i++) ints[i] = Integer.valueOf((String) v.get(i));
	    	if (ascending) Arrays.sort(ints); else Arrays.sort(ints, Collections.reverseOrder());
	    	Vector sorted = new Vector();
	    	for (int i = 0; i < ints.length; i++) sorted.add(String.valueOf(ints[i]));
	    	return sorted;
    	} catch (Exception e) { return null; }
    }
    
    /**
     * Deletes every match of the regular expression held in the strings table.
     */
    public static String stripChars(String value) {
        return value.replaceAll(strings[31], "");
    }

    public static String stripOtherChars(String value) {
        return value.replaceAll(strings[43], "");
    }
    
    /**
     * stripOtherChars runs first and its result is then passed to stripChars.
     */
    public static String stripAll(String value) {
        return stripChars(stripOtherChars(value));
    }
    
    /**
     * True when the value parses as an int or through parseDouble. A null value throws inside the
     * try and gives false.
     */
    public static boolean isNumber(String value) {
    	try {
	        stripAll(value);
	        
	        if (isInteger(value)) {
	            return true;
	        } else if (isDecimal(value)) {
	            return true;
	        } else
	        	return false;
    	} catch (Exception e) { return false; }
    }
    
    /**
     * A value equal to Globals.decimalSeparator counts as decimal even though it has no digits.
     * DecimalFormat.parse reads only a leading number, so text such as "3abc" also passes as 3.
     */
    public static boolean isDecimal(String value) {
        if (value.equals(Globals.decimalSeparator))
            return true;
        try {
	        if (parseDouble(value) == null)
	            return false;
	            
	        return true;
        } catch (Exception e) { return false; }
    }
    
    /**
     * Bounded by the int range: "2147483648" overflows, throws NumberFormatException and gives
     * false.
     */
    public static boolean isInteger(String value) {
        try { value = String.valueOf(Integer.parseInt(value)); return true; } catch (Exception e) { return false; }
    }
    
    /**
     * Centers the child on the parent by matching their midpoints. A frame at x=100 with width 800
     * and a dialog 300 wide give x = 100 + 400 - 150 = 350. The result is then checked by
     * clampLocation.
     */
    public static Point centerOver(JDialog dialog, JFrame frame) {
        int x, y;
        x = frame.getX() + frame.getWidth() / 2 - dialog.getWidth() / 2;
        y = frame.getY() + frame.getHeight() / 2 - dialog.getHeight() / 2;
        return clampLocation(dialog.getWidth(), dialog.getHeight(), x, y);
    }
    
    public static Point centerOver(JFileChooser chooser, JFrame frame) {
        int x, y;
        x = frame.getX() + frame.getWidth() / 2 - chooser.getWidth() / 2;
        y = frame.getY() + frame.getHeight() / 2 - chooser.getHeight() / 2;
        return clampLocation(chooser.getWidth(), chooser.getHeight(), x, y);
    }
    
    public static Point centerOver(JFileChooser chooser, JDialog dialog) {
        int x, y;
        x = dialog.getX() + dialog.getWidth() / 2 - chooser.getWidth() / 2;
        y = dialog.getY() + dialog.getHeight() / 2 - chooser.getHeight() / 2;
        return clampLocation(chooser.getWidth(), chooser.getHeight(), x, y);
    }
    
    public static Point centerOver(JDialog child, JDialog parent) {
        int x, y;
        x = parent.getX() + parent.getWidth() / 2 - child.getWidth() / 2;
        y = parent.getY() + parent.getHeight() / 2 - child.getHeight() / 2;
        return clampLocation(child.getWidth(), child.getHeight(), x, y);
    }

    /**
     * The position is kept only if the whole window fits. Horizontally the limit is the screen
     * width times Globals.screenCount, so monitors are assumed side by side; vertically it is one
     * screen height. With width 1920 and two screens, a 400-wide window at x=3600 ends at 4000 >
     * 3840 and is recentered. Failures such as HeadlessException also fall back to centering.
     */
    public static Point clampLocation(int width, int height, int x, int y) {
    	try {
	        Dimension screen_size = Toolkit.getDefaultToolkit().getScreenSize();
	        if (x >= 0 && y >= 0 && x + width <= screen_size.width * Globals.screenCount && y + height <= screen_size.height)
	            return new Point(x, y);
	        else return centerLocation(width, height);
    	} catch (Exception e) { return centerLocation(width, height); }
    }

    /**
     * Centers on the primary screen size. A window larger than the screen gets negative
     * coordinates, and any failure gives (0,0).
     */
    public static Point centerLocation(int width, int height) {
    	try {
	        Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
	        int x, y;
	        x = size.width / 2 - width / 2;
	        y = size.height / 2 - height / 2;
	        return new Point(x, y);
    	} catch (Exception e) { return new Point(0, 0); }
    }
    
    /**
     * The first two split pieces become width and height. Parse and index errors are not caught
     * and propagate to the caller.
     */
    public static Dimension parseDimension(String dimension) {
        String[] values = dimension.split("");
        Integer w;
        w = Integer.valueOf(values[0]);
        Integer h;
        h = Integer.valueOf(values[1]);
        return new Dimension(w, h);
    }

    /**
     * Joins width then height, the order parseDimension reads them back in.
     */
    public static String sizeToString(JFrame frame) {
        return (frame.getWidth() + "" + frame.getHeight());
    }
    
    /**
     * Zero gives the strings[19] label and any other value gets the strings[52] prefix plus the
     * number. A null argument throws NullPointerException, and the catch turns that into
     * strings[39].
     */
    public static String prefixedString(Integer value) {
        String label = strings[19];
        try {
            if (value.intValue() != 0)
                label = strings[52] + String.valueOf(value);
        } catch (Exception exception) {
            label = strings[39];
        }
        return label;
    }
    
    /**
     * Drops exactly four leading characters before parsing, so "abcd12" gives 12. Shorter input, a
     * null value or non-numeric text gives 0.
     */
    public static Integer parseAfterPrefix(String value) {
        try {
            value = value.substring(4);
            return Integer.valueOf(value);
        } catch (Exception e) { return 0; }
    }

    /**
     * Builds a fresh table on every call, with keys and values taken from the strings table. If
     * two key entries are equal, the later put overwrites the earlier one.
     */
    public static Hashtable defaultSettings() {
        Hashtable config = new Hashtable();
        config.put(strings[14], "");

        config.put(strings[72], strings[74]);

        config.put(strings[8], "");

        config.put(strings[55], strings[65]);

        boolean b_ = Theme.flagClear();

        config.put(strings[24], "");

        config.put(strings[38], "");
        config.put(strings[51], "");
        config.put(strings[49], "");
        config.put(strings[2], "");
        config.put(strings[63], "");
        config.put(strings[50], "");
        config.put(strings[15], "");
        config.put(strings[45], "");

        config.put(strings[53], "");

        config.put(strings[41], strings[3]);

        config.put(strings[27], strings[11]);

        config.put(strings[35], strings[59]);

        config.put(strings[5], "");

        config.put(strings[46], strings[20]);

        config.put(strings[56], "");
        config.put(strings[71], "");
        config.put(strings[26], "");
        config.put(strings[22], "");

        config.put(strings[58], strings[12]);

        config.put(strings[18], "");
        config.put(strings[10], "");

        config.put(strings[28], "");
        config.put(strings[33], "");
        config.put(strings[54], "");
        config.put(strings[64], "");
        config.put(strings[62], "");

        config.put(strings[47], "");
        config.put(strings[29], "");

        // Side effect of building the defaults: this replaces the shared instances array with a
        // new empty three-slot array.
        if (b_ == false)
            instances = new SwingUtils[3];

        return config;
    }

    /**
     * Four fixed decimals normally. Values strictly between 0 and 0.001 would lose their digits,
     * e.g. 0.00004 shows as "0.0000", so they use the strings[68] format instead. Negative tiny
     * values keep the four-decimal text.
     */
    public static String formatValue(double value) {
    	String text = formatDecimal(value, 4);
    	if (value > 0.0D && value < 0.001D) {
    		text = String.format(strings[68], value);
    	}
        return text;
    }

    /**
     * Starts in path if it exists and otherwise in the user's home folder. Returns the chosen
     * folder's path, or null when the dialog is cancelled or closed. The location is computed from
     * the chooser's size before it is shown.
     */
    public static String chooseFolder(JDialog dialog, String title, String path) {
        String folder = null;
        if (path == null || StringUtil.fileExists(path) == false)
            path = System.getProperty("user.home");
        JFileChooser fc = new JFileChooser(path);
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fc.setDialogTitle(title);
        fc.setApproveButtonText(strings[67]);
        fc.setMultiSelectionEnabled(false);
        fc.setLocation(SwingUtils.centerOver(fc, dialog));
        if (fc.showOpenDialog(dialog) == JFileChooser.APPROVE_OPTION)
            folder = fc.getSelectedFile().getPath();
        return folder;
    }

    /**
     * Same flow as the dialog overload, but parented and centered on a frame with a different
     * approve-button label.
     */
    public static String chooseFolder(JFrame frame, String title, String path) {
        String folder = null;
        if (path == null || StringUtil.fileExists(path) == false)
            path = System.getProperty("user.home");
        JFileChooser fc = new JFileChooser(path);
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fc.setDialogTitle(title);
        fc.setApproveButtonText(strings[21]);
        fc.setMultiSelectionEnabled(false);
        fc.setLocation(SwingUtils.centerOver(fc, frame));
        if (fc.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION)
            folder = fc.getSelectedFile().getPath();
        return folder;
    }

    /**
     * allow_default decides whether the all-files filter stays in the list next to the optional
     * filter. Returns the selected file's path, or null if not approved.
     */
    public static String chooseFile(JDialog dialog, String title, String path, boolean allow_default, FileNameExtensionFilter filter) {
        String file = null;
        if (path == null || StringUtil.fileExists(path) == false)
            path = System.getProperty("user.home");
        JFileChooser fc = new JFileChooser(path);
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setDialogTitle(title);
        fc.setApproveButtonText(strings[7]);
        fc.setMultiSelectionEnabled(false);
        fc.setLocation(SwingUtils.centerOver(fc, dialog));
        if (filter != null)
            fc.setFileFilter(filter);
        fc.setAcceptAllFileFilterUsed(allow_default);
		if (fc.showOpenDialog(dialog) == JFileChooser.APPROVE_OPTION)
		    file = fc.getSelectedFile().getPath();
        return file;
    }

    /**
     * Rounds one over twice the frequency: 0.25 gives 1 / 0.5 = 2, and 0.1 gives 5.
     */
    public static int toIndex(double freq) {
        return MathUtils.roundToInt(1.0D / (2.0D * freq));
    }
    
    /**
     * Uses the default-locale number format, so "1,5" reads as 1.5 where the comma is the decimal
     * separator. Only a leading number is read. Null input or unparsable text returns null.
     */
    public static Double parseDouble(String value) {
        double parsed;
        DecimalFormat df;
        try {
            df = (DecimalFormat) DecimalFormat.getInstance();
            parsed = df.parse(value).doubleValue();
        } catch (Exception exception) {
            return null;
        }
        return parsed;
    }
    
    /**
     * Filled with "" by the static initializer before the chunks are read, so slots no chunk
     * reaches hold "" instead of null.
     */
    private static final String[] strings = new String[75];

    // Decodes the string table: each bundle holds length-prefixed chunks xor-ed with a per-bundle key
    private static String decode(String chunk, int key) {
        // Each character is XOR-ed with the key and a mask chosen by its position modulo 7, so the
        // mask pattern repeats every seven characters. XOR undoes itself, so running the result
        // through again with the same key gives back the input. intern makes equal results share
        // one instance.
        char[] chars = chunk.toCharArray();
        for (int j = 0; j < chars.length; j++) {
            int mask;
            switch (j % 7) {
                case 0: mask = 93; break;
                case 1: mask = 66; break;
                case 2: mask = 99; break;
                case 3: mask = 114; break;
                case 4: mask = 57; break;
                case 5: mask = 115; break;
                default: mask = 31; break;
            }
            chars[j] = (char) (chars[j] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

    static {
        // Clears the shared instances array whenever the class is initialized.
        setInstances(null);
        int count = 0;
        java.util.Arrays.fill(strings, "");

        // pos starts at -1 so that pre-incrementing lands on the first chunk, and later increments
        // skip the length character. With chunkLength 9, characters 0–8 form a chunk, character 9
        // holds the next length and the next chunk starts at 10. The loop ends when no character
        // is left after a chunk.
        String bundle = "";
        int chunkLength = 9;
        int pos = -1;
        while (bundle.length() > 0) {
            pos++;
            strings[count++] = decode(bundle.substring(pos, pos + chunkLength), 88);
            if ((pos += chunkLength) < bundle.length()) {
                chunkLength = bundle.charAt(pos);
                continue;
            }
            break;
        }

        // count carries over from the first bundle, so these entries continue in the table after
        // the first bundle's entries.
        bundle = "";
        chunkLength = 11;
        pos = -1;
        while (bundle.length() > 0) {
            pos++;
            strings[count++] = decode(bundle.substring(pos, pos + chunkLength), 3);
            if ((pos += chunkLength) < bundle.length()) {
                chunkLength = bundle.charAt(pos);
                continue;
            }
            break;
        }
        
        // replacementTerms must line up index for index with searchTerms for applyReplacements.
        searchTerms = new String[] {"", "", "", "", "", "", "", "" };
	    replacementTerms = new String[] { strings[23], strings[73], strings[36], strings[48], strings[16], strings[42], strings[4],
			strings[37] };
        presets = new String[] {
            strings[61], "", strings[1],
            "", strings[25], "", "", ""
        };
    }

	/**
	 * Hands out the shared array itself, so callers see and can change the same slots.
	 */
	public static SwingUtils[] getInstances() { return instances; }

	public static void setInstances(SwingUtils[] instances) { SwingUtils.instances = instances; }
}
