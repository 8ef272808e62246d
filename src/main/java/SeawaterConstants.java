/**
 * Holds public, mutable static limits, grid sizes and scale factors shared across the program,
 * plus a factory for a 5 by 4 coefficient table. Derived fields are computed once at class load,
 * so later changes to their inputs do not flow through to them.
 */
public class SeawaterConstants {

	public static double minScale = 1D;
	public static double maxScale = 1D;
	public static double shallowLimit = 5000D;
	public static double deepLimit = 30000D;
	/**
	 * 30000 steps with the defaults (30000 / 1); the int cast truncates any fraction.
	 */
	public static int deepLimitSteps = (int)(deepLimit / minScale);
	public static int stepCount = 15000;
    public static double gridSpacing = 25D;
    public static double tolerance = 0.1D;
    public static double midLimit = 5000D;
    public static double farLimit = 25000D;
	
	public static int zeroIndex = 0;
	public static int layerCount = 2;

    /**
     * 36 columns; centerRow is 15 / 2 = 7 under integer division.
     */
    public static int sheetWidth = 16 + 20;
    public static int sheetHeight = 15;
    public static int centerRow = sheetHeight/2;
    
	public static double epsilon = 1.0E-10D;

    public static double stepSize = 0.02;

    public static double halfLimit = 500D;
    public static double hundred = 100.0D;
    public static double thousand = 1000D;
    
	/**
	 * Returns a new array on each call, so callers may modify it. Rows are indexed 0 to 4, and
	 * each column 0 to 3 holds one set of five coefficients.
	 */
	public static double[][] coefficientTable() {

		double[][] table = new double[5][4];
		
		table[0][0] = 1.4028500000000001E+003D;
		table[1][0] = 4.8710000000000001E+000D;
		table[2][0] = -4.7830000000000001E-002D;
		table[3][0] = 1.4870000000000000E-004D;
		table[4][0] = -2.1970000000000000E-007D;
		
		table[0][1] = 1.5240000000000000E+000D;
		table[1][1] = -1.1100000000000000E-002D;
		table[2][1] = 2.7470000000000000E-004D;
		table[3][1] = -6.5029999999999995E-007D;
		table[4][1] = 7.9869999999999994E-010D;
		
		table[0][2] = 3.4370000000000001E-003D;
		table[1][2] = 1.7390000000000001E-004D;
		table[2][2] = -2.1349999999999999E-006D;
		table[3][2] = -1.4550000000000000E-008D;
		table[4][2] = 5.2299999999999995E-011D;

		table[0][3] = -1.1970000000000000E-005D;
		table[1][3] = -1.6280000000000001E-006D;
		table[2][3] = 1.2370000000000000E-008D;
		table[3][3] = 1.3270000000000000E-010D;
		table[4][3] = -4.6140000000000000E-013D;
		
		return table;
	}
	
	
}
