import java.awt.Cursor;

public interface CursorTypes {
	/**
	 * Cursor shown while waiting, and the one restored afterwards.
	 */
	public static final Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	public static final Cursor defaultCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
}
