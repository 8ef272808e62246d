/**
 * Two constants, NONE then FIT, so NONE has ordinal 0 and FIT ordinal 1.
 */
public enum FitMode {
	NONE, FIT
}
