/**
 * The two units in which a size can be given: pixels or percent.
 */
public enum SizeUnit {
	PIXELS, PERCENT
}
