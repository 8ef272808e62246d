/**
 * Control-flow flags of MathUtils, LinearSpline, SplineModel and StringSplitter.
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
