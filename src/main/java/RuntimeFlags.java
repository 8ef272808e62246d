/**
 * Control-flow flags of ScheduleCalculator and SettingsDialog3.
 */
public class RuntimeFlags {

    private static int[] flags;

    public static int[] getFlags() {
        return flags;
    }

    public static int getOffset() {
        return flags == null ? 1 : 0;
    }
}
