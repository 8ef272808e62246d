/**
 * Holds numeric limits as public static fields that any code can read or reassign at run time.
 */
public class Limits {

    public static double maxAmount = 5000.0;
    public static int maxCount = 15000;
    public static int capacity = 50000;
    public static int depth = 2;
    public static int pageSize = 36;
    /**
     * 10e-11 equals 1e-10, not 1e-11.
     */
    public static double epsilon = 10e-11;
    public static int maxIndex = 1001;
    public static int retryLimit = 4;
}
