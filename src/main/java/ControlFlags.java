/**
 * Control-flow flags of MathUtils, LinearSpline, SplineModel and StringSplitter:
 * each returns the value that keeps its callers on their plain path.
 */
public class ControlFlags {

    public static boolean shouldProceed() {
        return true;
    }

    public static boolean shouldHalt() {
        return false;
    }

    public static int getOffset() {
        return 1;
    }

    public static int getCoordinate() {
        return 0;
    }
}
