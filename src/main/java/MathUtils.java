/*
 * Provides static helpers for arrays of doubles, rounding to steps or decimals, and unit
 * conversion. Array helpers skip a marker value: either sentinel itself, or, in min and max,
 * anything within 0.001 of Globals.missingValue. Most of them return sentinel when no usable value
 * remains, so callers should test for sentinel. Each looping helper reads a ControlFlags flag once
 * before it starts and iterates only while that flag allows. The converters other than the barrel
 * pair multiply and divide by one shared constant, so those pairs invert each other.
 */
import java.math.BigDecimal;

public final class MathUtils {

	/**
	 * Returned when an array helper finds nothing usable. It is also skipped by exact comparison
	 * in minInRange, maxInRange, maxWithAbs, mean, sumOfSquares, scaleAll and naturalLogs, so real
	 * data equal to it is ignored there.
	 */
	public static double sentinel = -999.999;
	public static float sentinelFloat = -999.9999f;
	public static double epsilon = 0.00001;
	public static double smallEpsilon = 0.00000001;

	public static int roundToInt(double d) {
		boolean halt = ControlFlags.shouldHalt();
		double ceil = Math.ceil(d);
		double floor = Math.floor(d);
		// Chooses ceil only when d is strictly closer to it and the halt flag is off. Exact halves
		// tie and go to floor, so 2.5 gives 2 and -2.5 gives -3.
		return (Math.abs(d - ceil) < Math.abs(d - floor) && !halt) ? (int) ceil : (int) floor;
	}

	public static double roundToDecimals(double value, int digits) {
		double scale = Math.pow(10, digits);
		// Math.rint rounds halves to even, so 0.125 with 2 digits becomes rint(12.5) = 12, giving
		// 0.12. A negative digits value rounds to tens, hundreds and so on.
		return Math.rint(value * scale) / scale;
	}

	public static double min(double[] array) {
		double min = Double.MAX_VALUE;
		boolean halt = ControlFlags.shouldHalt();
		int a = 0;
		while (!halt && a < array.length) {
			// Keeps only strictly smaller values that are not near the missing-value marker. If
			// none pass, min stays at Double.MAX_VALUE and sentinel is returned.
			if (!(isWithinTolerance(array[a], Globals.missingValue, 0.001) || array[a] >= min))
				min = array[a];
			a++;
		}
		return min == Double.MAX_VALUE ? sentinel : min;
	}

	public static double minInRange(double[] array, int start, int stop) {
		double min = Double.MAX_VALUE;
		boolean proceed = ControlFlags.shouldProceed();
		// start and stop are both inclusive and are not checked against the array bounds. Unlike
		// min, this method skips only values exactly equal to sentinel.
		for (int a = start; proceed && a <= stop; a++) {
			if (array[a] == sentinel)
				continue;
			if (array[a] >= min)
				continue;
			min = array[a];
		}

		return min == Double.MAX_VALUE ? sentinel : min;
	}

	public static double max(double[] array) {
		double max = -Double.MAX_VALUE;
		boolean proceed = ControlFlags.shouldProceed();
		for (int a = 0; proceed && a < array.length; a++) {
			if (isWithinTolerance(array[a], Globals.missingValue, 0.001))
				continue;
			if (array[a] <= max)
				continue;
			max = array[a];
		}

		return max == -Double.MAX_VALUE ? sentinel : max;
	}

	public static double maxInRange(double[] array, int start, int stop) {
		double max = -Double.MAX_VALUE;
		boolean proceed = ControlFlags.shouldProceed();
		for (int a = start; proceed && a <= stop; a++) {
			if (array[a] == sentinel)
				continue;
			if (array[a] <= max)
				continue;
			max = array[a];
		}

		return max == -Double.MAX_VALUE ? sentinel : max;
	}

	public static double maxWithAbs(double[] array, boolean withAbsoluteValues) {
		double max = 0;
		boolean proceed = ControlFlags.shouldProceed();
		// Without absolute values this defers to max, which skips Globals.missingValue rather than
		// sentinel. With them the result starts at 0, so an array with nothing usable, such as
		// {sentinel}, returns 0.
		if (!withAbsoluteValues)
			return max(array);
		for (int a = 0; proceed && a < array.length; a++) {
			if (array[a] == sentinel)
				continue;
			if (Math.abs(array[a]) > max)
				max = Math.abs(array[a]);
		}

		return max;
	}

	public static double mean(double[] data) {
		boolean proceed = ControlFlags.shouldProceed();
		double sum = 0.0d;
		int c = 0;
		for (int a = 0; proceed && a < data.length; a++)
			if (data[a] != sentinel) {
				sum += data[a];
				c++;
			}

		// Averages only non-sentinel entries, so {2, sentinel, 4} gives 3. An empty or
		// all-sentinel array returns sentinel instead of dividing by zero.
		return c != 0 ? sum / (double) c : sentinel;
	}

	public static boolean isEven(int a) {
		// Any fractional half marks the number as odd: -3/2 = -1.5 floors to -2, which differs, so
		// -3 is odd.
		return Math.floor((double) a / 2D) - (double) a / 2D == 0.0d;
	}

	public static double orderOfMagnitude(double d) {
		boolean halt = ControlFlags.shouldHalt();
		double base = 0;
		// Tries 1e-8 up to 1e8 and returns the first base with 1 <= |d|/base < 10, so 345 gives
		// 100. Zero, magnitudes outside that span, or a halt flag fall through to 1.
		for (int power = -8; !halt && power <= 8; power++) {
			base = Math.pow(10D, power);
			if (Math.abs(d) / base < 10D && Math.abs(d) / base >= 1.0d)
				return base;
		}

		return 1;
	}

	public static int significantDigits(double d) {
		int sigDigits = 0;
		try {
			// Counts places from the decimal point to the leading 1 of the magnitude's plain
			// string. For 0.0345 the magnitude prints as "0.01", which gives 2. Magnitudes of 1 or
			// more put the 1 before the point and give 0.
			String value = BigDecimal.valueOf(orderOfMagnitude(d)).toPlainString();
			int decimal = value.indexOf(".");
			int firstNonZero = value.indexOf("1");
			if (firstNonZero > decimal)
				sigDigits = firstNonZero - decimal;
		} catch (Exception e) {
		}
		return sigDigits;
	}

	public static double ceilToStep(double value, double step) {
		double round = value;
		try {
			// Rounds up to a multiple of step, so 7 with step 5 gives 10. A zero step returns
			// value unchanged.
			if (step != 0)
				round = Math.ceil(value / step) * step;
		} catch (Exception e) {
		}
		return round;
	}

	public static double floorToStep(double value, double step) {
		double round = value;
		try {
			// Rounds down to a multiple of step, so 7 with step 5 gives 5. A zero step returns
			// value unchanged.
			if (step != 0)
				round = Math.floor(value / step) * step;
		} catch (Exception e) {
		}
		return round;
	}

	public static double roundToStep(double value, double step, boolean quantizeUp) {
		double round = value;
		// quantizeUp selects the ceil form, otherwise floor, matching ceilToStep and floorToStep.
		if (step != 0)
			round = quantizeUp ? Math.ceil(value / step) * step : Math.floor(value / step) * step;
		return round;
	}

	public static double sumOfSquares(double[] data) {
		boolean proceed = ControlFlags.shouldProceed();
		double sos = 0.0d;
		for (int a = 0; proceed && a < data.length; a++)
			if (data[a] != sentinel)
				sos += Math.pow(data[a], 2D);

		return sos;
	}

	public static void scaleAll(double[] data, double scalar) {
		boolean proceed = ControlFlags.shouldProceed();
		// Changes the caller's array in place and leaves sentinel entries untouched, so the
		// markers remain recognisable afterwards.
		for (int a = 0; proceed && a < data.length; a++)
			if (data[a] != sentinel)
				data[a] *= scalar;

	}

	public static double[] naturalLogs(double[] data) {
		boolean halt = ControlFlags.shouldHalt();
		if (data == null)
			return null;
		double newData[] = new double[data.length];
		for (int a = 0; !halt && a < data.length; a++)
			if (data[a] > 0.0d && data[a] != sentinel) {
				newData[a] = Math.log(data[a]);
				if (halt)
					newData[a] = sentinel;
			} else {
				newData[a] = sentinel;
			}

		return newData;
	}

	public static double feetToMeters(double feet) {
		return feet * 0.3048D;
	}

	public static double metersToFeet(double meters) {
		return meters / 0.3048D;
	}

	public static double cmToInches(double cm) {
		return cm / 2.54D;
	}

	public static double inchesToCm(double inches) {
		return inches * 2.54D;
	}

	public static double kilometersToMeters(double kilometers) {
		return kilometers * 1000D;
	}

	public static double metersToKilometers(double meters) {
		return meters / 1000D;
	}

	public static double fahrenheitToCelsius(double fahrenheit) {
		return (fahrenheit - 32D) * 5D / 9D;
	}

	public static double celsiusToFahrenheit(double celsius) {
		return (celsius * 9.0D) / 5D + 32D;
	}

	public static double poundsPerGallonToKgPerCubicMeter(double poundsPerGallon) {
		return (poundsPerGallon * 0.45359237D) / 0.00378541178D;
	}

	public static double kgPerCubicMeterToPoundsPerGallon(double kgPerCubicMeter) {
		return (kgPerCubicMeter * 0.00378541178D) / 0.45359237D;
	}

	public static double cubicFeetToBarrels(double cubicFeet) {
		return cubicFeet * 0.17810793712693493D;
	}

	public static double barrelsToCubicFeet(double barrels) {
		return barrels * 5.614572916463092D;
	}

	public static float[] toFloatArray(double array[]) {
		float[] newFloatArray = new float[array.length];
		boolean proceed = ControlFlags.shouldProceed();
		// Narrowing to float keeps about seven significant digits. Values beyond the float range
		// become infinities.
		for (int b = 0; proceed && b < newFloatArray.length; b++)
			newFloatArray[b] = (float) array[b];

		return newFloatArray;
	}

	public static boolean isWithinTolerance(double expValue, double actualValue, double tolerance) {
		// Both bounds are inclusive. expValue 5 with tolerance 0.001 accepts 5.0005 but not 5.002,
		// and a NaN on either side never matches.
		return actualValue >= expValue - tolerance && actualValue <= expValue + tolerance;
	}

}
