import static org.junit.Assert.*;

import org.junit.Test;

public class ModelsTest {

	@Test
	public void depthTimeSplineMapsBothWays() {
		// depth of each 0.002 s sample: 2 ft per sample, then 4 ft per sample
		double[] depths = { 0.0, 2.0, 4.0, 6.0, 10.0, 14.0 };
		LinearSpline spline = new LinearSpline(depths, 0.002);
		assertEquals(0.003, spline.valueAt(3.0), 1e-12);
		assertEquals(0.009, spline.valueAt(12.0), 1e-12);
		assertEquals(6.0, spline.interpolateAt(0.006), 1e-12);
		assertEquals(10.0, spline.interpolateAt(0.0085), 1e-12);
		// past the last sample the last segment is extended
		assertEquals(0.011, spline.valueAt(16.0), 1e-12);
	}
}
