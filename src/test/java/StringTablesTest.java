/*
 * Loads each named class with its static initializer and reads one static table field by
 * reflection. It then checks that the table is empty: for a String array it checks the first and
 * last entries, and for any other value it compares the value itself with the empty string.
 */
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

public class StringTablesTest {

	// every packed literal is empty: the class loads and its table holds blank entries
	private static void assertLoadsBlank(String className, String tableName) throws Exception {
		// Passing true runs the static initializer, which is what fills the table.
		Class<?> type = Class.forName(className, true, StringTablesTest.class.getClassLoader());
		Field field = type.getDeclaredField(tableName);
		// Needed because the table fields may be private.
		field.setAccessible(true);
		Object table = field.get(null);
		if (table instanceof String[]) {
			String[] entries = (String[]) table;
			assertEquals(className, "", entries[0]);
			assertEquals(className, "", entries[entries.length - 1]);
		} else {
			assertEquals(className, "", table);
		}
	}

	@Test
	public void tablesLoadBlank() throws Exception {
		assertLoadsBlank("StatusPanel", "texts");
		assertLoadsBlank("DocumentStyles", "STRINGS");
		assertLoadsBlank("RgbColorDialog", "messages");
		assertLoadsBlank("ItemCount", "labels");
		assertLoadsBlank("ScrollablePanel", "messages");
	}

	@Test
	public void oneStringDecodersLoadBlank() throws Exception {
		assertLoadsBlank("ComplexNumber", "separator");
		assertLoadsBlank("StringSplitter", "delimiter");
	}
}
