/*
 * Unit tests for the static helpers in Globals and SwingUtils, plus the label outline of
 * TextAnnotation. They cover the entry list, range colours, typed table readers with defaults,
 * number parsing and formatting, path separators, deep copies and numeric key sorting. Expected
 * strings are built from the default locale's separators, so the tests hold in any locale.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.text.DecimalFormatSymbols;
import java.util.Hashtable;
import java.util.Vector;
import org.junit.Test;

public class GlobalsTest {

	/**
	 * The decimal and grouping characters come from the default locale, as the formatting under
	 * test does.
	 */
	private static final String point = String.valueOf(DecimalFormatSymbols.getInstance().getDecimalSeparator());
	private static final String grouping = String.valueOf(DecimalFormatSymbols.getInstance().getGroupingSeparator());
	private static final String separator = System.getProperty("file.separator");

	// an entry table is named by its name field (a blank key while the string tables are empty)
	private static Hashtable entry(String name) {
		Hashtable data = new Hashtable();
		data.put("", name);
		return data;
	}

	@Test
	public void entriesAreAddedListedSortedAndRemoved() {
		// Clearing the global first makes the test independent of any entries left over from other
		// tests.
		Globals.entries = null;
		assertFalse(Globals.hasEntries());
		assertNull(Globals.listEntries());
		Globals.addEntry(entry("beta"));
		Globals.addEntry(entry("alpha"));
		// Adding "beta" a second time does not list it twice, and the names come out sorted.
		Globals.addEntry(entry("beta"));
		assertEquals(java.util.Arrays.asList("alpha", "beta"), Globals.listEntries());
		Globals.removeEntry("beta");
		assertEquals(java.util.Arrays.asList("alpha"), Globals.listEntries());
		Globals.removeEntry("alpha");
		assertFalse(Globals.hasEntries());
	}

	@Test
	public void colourOfARangeFollowsItsCapacityAgainstTheThreshold() {
		Hashtable full = new Hashtable();
		full.put("", 0.9);
		Hashtable low = new Hashtable();
		low.put("", 0.1);
		// A capacity of 0.9 is above the threshold and gives magenta, 0.1 is below it and gives
		// red, and a table without the value also falls to red.
		assertEquals(Globals.colorMagenta, Globals.colorFor(full));
		assertEquals(Globals.colorRed, Globals.colorFor(low));
		assertEquals(Globals.colorRed, Globals.colorFor(new Hashtable()));
		Color[] pair = Globals.colorPairFor(full);
		assertEquals(Globals.colorMagenta, pair[0]);
		assertEquals(Globals.colorMagenta, pair[1]);
	}

	@Test
	public void tableReadersFallBackOnMissingWrongTypedOrNoTable() {
		Hashtable table = new Hashtable();
		table.put("d", 2.5);
		table.put("s", "text");
		assertEquals(2.5, SwingUtils.getDouble(table, "d", 1.0), 0.0);
		// A value of the wrong type or a null table gives the default instead of throwing.
		assertEquals(1.0, SwingUtils.getDouble(table, "s", 1.0), 0.0);
		assertEquals(1.0, SwingUtils.getDouble(null, "d", 1.0), 0.0);
		// 2.5 is stored as a Double, not an Integer, so the default 7 is returned.
		assertEquals(Integer.valueOf(7), SwingUtils.getInteger(table, "d", 7));
		assertEquals("text", SwingUtils.getString(table, "s", "none"));
		assertEquals("none", SwingUtils.getString(table, "missing", "none"));
	}

	@Test
	public void numbersAreParsedFormattedAndRecognised() {
		assertEquals(2.5, SwingUtils.parseDouble("2" + point + "5"), 1e-12);
		assertNull(SwingUtils.parseDouble("abc"));
		assertTrue(SwingUtils.isNumber("12"));
		assertTrue(SwingUtils.isNumber("-0" + point + "25"));
		assertFalse(SwingUtils.isNumber("x1"));
		assertFalse(SwingUtils.isNumber(null));
		// the pattern is blank: no leading zero, grouped thousands, fixed decimals
		assertEquals(point + "67", SwingUtils.formatDecimal(2.0 / 3.0, 2));
		assertEquals("1" + grouping + "234" + point + "50", SwingUtils.formatDecimal(1234.5, 2));
		assertEquals(Integer.valueOf(12), SwingUtils.parseAfterPrefix("abcd12"));
		// A string with nothing after its prefix parses as 0.
		assertEquals(Integer.valueOf(0), SwingUtils.parseAfterPrefix("ab"));
	}

	@Test
	public void pathsGetOneTrailingSeparator() {
		assertNull(SwingUtils.appendFileSeparator(null));
		assertEquals("dir" + separator, SwingUtils.appendFileSeparator("dir"));
		// A separator already at the end is not doubled.
		assertEquals("dir" + separator, SwingUtils.appendFileSeparator("dir" + separator));
		assertEquals("dir", SwingUtils.removeFileSeparator("dir" + separator));
	}

	@Test
	public void copiesAreDeepAndUnknownTypesAreNotCopied() {
		Vector inner = new Vector();
		inner.add(1.5);
		Hashtable table = new Hashtable();
		table.put("v", inner);
		table.put("c", new Color(10, 20, 30));
		Hashtable copy = (Hashtable) SwingUtils.copyValue(table);
		assertEquals(table, copy);
		((Vector) copy.get("v")).add(2.5);
		assertEquals(1, inner.size());
		// A type the copier does not know gives null instead of a shared reference.
		assertNull(SwingUtils.copyValue(new Object()));
	}

	@Test
	public void numericKeysSortAsNumbers() {
		Vector keys = new Vector(java.util.Arrays.asList("10", "9", "100"));
		// Compared as numbers, "9" comes before "10"; as strings it would come after "100".
		assertEquals(java.util.Arrays.asList("9", "10", "100"), SwingUtils.sortNumericStrings(keys, true));
		assertEquals(java.util.Arrays.asList("100", "10", "9"), SwingUtils.sortNumericStrings(keys, false));
		// A key that is not a number makes the whole sort return null, and an empty table gives
		// null keys.
		assertNull(SwingUtils.sortNumericStrings(new Vector(java.util.Arrays.asList("a")), true));
		assertNull(SwingUtils.keysToVector(new Hashtable()));
	}

	// an axis reuses one label for every tick: its outline is the box of the last tick only
	@Test
	public void labelOutlineHoldsOnlyTheLastDrawnBox() {
		// The label is drawn into an offscreen image, so no window is needed.
		java.awt.Graphics2D g = new java.awt.image.BufferedImage(300, 300, java.awt.image.BufferedImage.TYPE_INT_RGB).createGraphics();
		TextAnnotation label = new TextAnnotation();
		label.loadAttributes(new Hashtable());
		label.draw("12", new java.awt.Point(20, 20), g, false);
		label.draw("12", new java.awt.Point(200, 200), g, false);
		assertFalse(label.outline.getBounds().contains(20, 20));
		// After the second draw, at (200, 200), the outline covers only that box and no longer the
		// first one at (20, 20).
		assertTrue(label.outline.getBounds().contains(190, 195));
		// a label set below 8 points is drawn at its own size
		label.fontSize = 6;
		label.draw("12", new java.awt.Point(20, 20), g, false);
		assertTrue(label.drawn);
	}
}
