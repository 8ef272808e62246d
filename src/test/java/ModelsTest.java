import static org.junit.Assert.*;

import java.util.Hashtable;
import java.util.Vector;
import org.junit.Test;

public class ModelsTest {

	// the band-pass kernel's response, summed over its symmetric taps around the centre
	private static double response(double[] taps, int length, double frequency, double step) {
		int centre = length / 2;
		double sum = 0.0;
		for (int i = 0; i < length; i++)
			sum += taps[i] * Math.cos(2.0 * Math.PI * frequency * (i - centre) * step);
		return sum;
	}

	@Test
	public void bandPassPassesItsBandAndStopsTheRest() {
		FilterDesign design = new FilterDesign();
		design.design(0.002, 0.0, 50.0, 60.0);
		assertEquals(1.0, response(design.numerator, design.order, 30.0, 0.002), 0.02);
		assertEquals(0.0, response(design.numerator, design.order, 0.0, 0.002), 0.02);
		assertEquals(0.0, response(design.numerator, design.order, 120.0, 0.002), 0.02);
	}

	@Test
	public void spectrumOfACosinePeaksAtItsFrequency() {
		double[] samples = new double[200];
		for (int i = 0; i < samples.length; i++)
			samples[i] = Math.cos(2.0 * Math.PI * 40.0 * i * 0.002);
		SpectrumAnalyzer analyzer = new SpectrumAnalyzer();
		analyzer.analyze(0.002, samples, true);
		assertEquals(250, analyzer.pointCount);
		assertEquals(40.0, analyzer.frequencies[argMax(analyzer.magnitudes)], 1e-9);
		assertEquals(1.0, analyzer.magnitudes[40], 1e-9);
	}

	@Test
	public void rickerKernelPeaksAtItsFrequency() {
		double[] ricker = FilterDesign2.hilbertKernelWindow(201, 30.0, 0.002);
		assertEquals(1.0, ricker[100], 1e-12);
		// (1 - 2 pi^2 f^2 t^2) exp(-pi^2 f^2 t^2) at t = 10 samples
		double a = Math.pow(Math.PI * 30.0 * 0.02, 2.0);
		assertEquals((1.0 - 2.0 * a) * Math.exp(-a), ricker[110], 1e-8);
		SpectrumAnalyzer analyzer = new SpectrumAnalyzer();
		analyzer.analyze(0.002, ricker, false);
		assertEquals(30.0, analyzer.frequencies[argMax(analyzer.magnitudes)], 1.0);
	}

	@Test
	public void kernelIsNormalizedAndCentredOnItsAxis() {
		Flags kernel = new Flags();
		kernel.computeCoefficients();
		assertEquals(101, kernel.count);
		assertEquals(1.0, kernel.coefficients[50], 1e-12);
		assertEquals(0.0, kernel.axis[50], 1e-12);
		assertEquals(-50 * 0.001, kernel.axis[0], 1e-12);
		assertEquals(kernel.coefficients[40], kernel.coefficients[60], 1e-12);
		// the peak that normalizes a kernel passes over missing values
		assertEquals(3.0, MathUtils.maxWithAbs(new double[] { MathUtils.sentinel, 2.0, -3.0 }, true), 0.0);
	}

	@Test
	public void phaseRotationBy180NegatesTheKernel() {
		double[] ricker = FilterDesign2.hilbertKernelWindow(51, 30.0, 0.002);
		double[] rotated = FilterDesign2.rotatePhase(ricker, 180.0);
		for (int i = 0; i < ricker.length; i++)
			assertEquals(-ricker[i], rotated[i], 1e-9);
	}

	@Test
	public void linearFitRecoversInterceptAndGradientOfExactData() {
		// R = A + B sin^2(theta), sin^2 = h^2 / (z^2 + h^2) with h half the offset and z the weight of the point
		double intercept = 0.08, gradient = -0.25;
		double[] depths = { 1000.0, 1500.0, 2000.0 };
		Object[] gathers = new Object[6];
		for (int k = 0; k < gathers.length; k++) {
			double half = 0.5 * (100.0 + k * 300.0);
			double[] trace = new double[depths.length];
			for (int i = 0; i < depths.length; i++)
				trace[i] = intercept + gradient * half * half / (depths[i] * depths[i] + half * half);
			gathers[k] = trace;
		}
		LinearFitter fitter = new LinearFitter();
		fitter.fit(gathers, depths, 100.0, 300.0, false, 0.0, 90.0, 0.0, 10000.0);
		for (int i = 0; i < depths.length; i++) {
			assertEquals(intercept, fitter.interceptB[i], 1e-9);
			assertEquals(gradient, fitter.scaledSlopes[i], 1e-9);
		}
	}

	@Test
	public void constantVelocityGivesEvenDepthSamplesAndTheirInverse() {
		double[] velocity = new double[400];
		java.util.Arrays.fill(velocity, 2000.0);
		SplineSolver solver = new SplineSolver();
		// two-way time over 1 ft at 2000 ft/s is 0.001 s: a 0.002 s sample every 2 ft
		double[] depths = solver.distributeSamples(velocity, 0.002, 0, 1.0);
		assertNull(solver.error);
		assertEquals(201, depths.length);
		for (int k = 0; k < depths.length; k++)
			assertEquals(2.0 * k, depths[k], 1e-9);
		// 0.00125 s every 1.25 ft, crossed halfway into a half-foot step
		depths = solver.distributeSamples(velocity, 0.00125, 0, 0.5);
		assertEquals(1.25, depths[1], 1e-9);
		assertEquals(2.5, depths[2], 1e-9);
		// at 1000 ft/s each foot holds two 0.001 s samples
		java.util.Arrays.fill(velocity, 1000.0);
		depths = solver.distributeSamples(velocity, 0.001, 0, 1.0);
		assertEquals(801, depths.length);
		assertEquals(400.0, depths[800], 1e-9);
	}

	@Test
	public void depthTimeSplineMapsBothWays() {
		// depth of each 0.002 s sample: 2 ft per sample, then 4 ft per sample
		double[] depths = { 0.0, 2.0, 4.0, 6.0, 10.0, 14.0 };
		LinearSpline spline = new LinearSpline(depths, 0.002);
		assertEquals(0.003, spline.valueAt(3.0), 1e-12);
		assertEquals(0.009, spline.valueAt(12.0), 1e-12);
		assertEquals(6.0, spline.interpolateAt(0.006), 1e-12);
		assertEquals(11.0, spline.interpolateAt(0.0085), 1e-12);
		// past the last sample the last segment is extended
		assertEquals(0.011, spline.valueAt(16.0), 1e-12);
	}

	@Test
	public void fluidSubstitutionWithTheSameFluidGivesBackTheRock() {
		Hashtable mineral = new Hashtable();
		mineral.put("", Double.valueOf(37.0));
		RowModel rock = new RowModel();
		// matrix density 2.65, fluid 1.0 g/cc, bulk density 2.32: porosity 0.2; brine modulus 2.25 GPa, full saturation
		rock.configure(mineral, mineral, 0.0, 2.32, 10000.0, 1.0, 2.65, 2.32, 1.0, 2.25, 1.0, 0.8, 1.0);
		rock.trialDepth = 10000.0;
		rock.trialValue = 5500.0;
		rock.refine();
		assertNull(rock.error);
		assertEquals(0.2, rock.solvedU, 1e-12);
		rock.computeOutputs();
		assertEquals(10000.0, rock.speedA, 1e-6);
		assertEquals(5500.0, rock.speedB, 1e-6);
		assertEquals(2.32, rock.densityZ, 1e-12);
		assertEquals(FallbackNames.computeIndex(10000.0, 5500.0), rock.ratioD, 1e-12);
	}

	@Test
	public void resamplingAveragesSlownessForVelocityAndValuesOtherwise() {
		double[] grid = new double[40], log = new double[40], positions = new double[10];
		for (int i = 0; i < grid.length; i++) {
			grid[i] = i;
			log[i] = i % 2 == 0 ? 1000.0 : 3000.0;
		}
		for (int k = 0; k < positions.length; k++)
			positions[k] = 2.0 * k;
		SplineSolver solver = new SplineSolver();
		// over each pair of cells: 2 / (1/1000 + 1/3000) = 1500, and (1000 + 3000) / 2 = 2000
		double[] slowness = solver.interpolateCurve(positions, grid, log, true, 0);
		double[] plain = solver.interpolateCurve(positions, grid, log, false, 0);
		for (int k = 1; k < positions.length; k++) {
			assertEquals(1500.0, slowness[k], 1e-9);
			assertEquals(2000.0, plain[k], 1e-9);
		}
	}

	@Test
	public void shearVelocityOfAMixIsTheVoigtReussAverage() {
		Hashtable first = new Hashtable();
		first.put("", Double.valueOf(0.5));
		Hashtable second = new Hashtable();
		second.put("", Double.valueOf(0.25));
		// at 1 km/s the quadratics give 1.5 and 0.75 km/s; half of each: (1.125 + 1 / (0.5/1.5 + 0.5/0.75)) / 2
		assertEquals(1.5 * 3280.0, ProfileMath.mixedSoundSpeed(3280.0, first, 0.0, second), 1e-9);
		assertEquals(2.125 / 2.0 * 3280.0, ProfileMath.mixedSoundSpeed(3280.0, first, 0.5, second), 1e-9);
		// with no second table the mix is the first alone
		assertEquals(1.5 * 3280.0, ProfileMath.mixedSoundSpeed(3280.0, first, 0.5, null), 1e-9);
	}

	// two wells of 1 ft cells: 8000 ft/s and 2.2 g/cc above 4000 ft, 10000 ft/s (9000 in the second) and 2.4 g/cc below
	private static double[] twoLayerWells() throws Exception {
		Globals.kernel = new Flags();
		Globals.kernel.step = 0.002;
		Globals.kernel.computeCoefficients();
		Globals.units = new UnitConverter2();
		Globals.unitConverter = new UnitConverter();
		Globals.settings = new Settings();
		Globals.settings.upperBound = 4000.0;
		Globals.pipeConfig = new PipeConfig();
		Globals.levelConfig = new LevelConfig();
		Globals.viewSettings = new ViewSettings();
		Globals.scheduleCalculator = new ScheduleCalculator();
		int cells = 6000;
		double[] depth = new double[cells], vp = new double[cells], vp2 = new double[cells], vs = new double[cells], rho = new double[cells], shale = new double[cells];
		for (int i = 0; i < cells; i++) {
			depth[i] = i;
			vp[i] = i < 4000 ? 8000.0 : 10000.0;
			vp2[i] = i < 4000 ? 8000.0 : 9000.0;
			vs[i] = vp[i] / 2.0;
			rho[i] = i < 4000 ? 2.2 : 2.4;
		}
		Globals.scheduleCalculator.positionsSnapshot = depth;
		Globals.scheduleCalculator.scale = 1.0;
		Globals.scheduleCalculator.endLevel = cells - 1;
		Globals.primarySpline = new SplineModel("");
		Globals.secondarySpline = new SplineModel("");
		Globals.primarySpline.fit(vp, rho, vs, shale);
		Globals.secondarySpline.fit(vp2, rho, vs, shale);
		return vp;
	}

	@Test
	public void zeroOffsetSyntheticShowsTheImpedanceContrastAtItsTwoWayTime() throws Exception {
		twoLayerWells();
		// 4000 ft at 8000 ft/s is 1.0 s two-way: sample 500 of 0.002 s
		assertEquals(1.0, Globals.primarySpline.spline.valueAt(4000.0), 1e-9);
		Globals.plotModel = new PlotModel();
		Globals.plotModel.load();
		assertNull(Globals.plotModel.primaryError);
		double[] first = (double[]) Globals.plotModel.firstSeries.stepStates[0];
		double[] second = (double[]) Globals.plotModel.secondSeries.stepStates[0];
		assertEquals(500, argMax(first));
		assertEquals(500, argMax(second));
		// normal incidence: (Z2 - Z1) / (Z2 + Z1) under a wavelet normalised to a unit peak
		assertEquals((10000 * 2.4 - 8000 * 2.2) / (10000 * 2.4 + 8000 * 2.2), first[500], 0.005);
		assertEquals((9000 * 2.4 - 8000 * 2.2) / (9000 * 2.4 + 8000 * 2.2), second[500], 0.005);
	}

	@Test
	public void filteredCurvesKeepTheirLevelsAwayFromTheInterface() throws Exception {
		double[] vp = twoLayerWells();
		Hashtable curves = new Hashtable();
		curves.put("", vp);
		Globals.scheduleCalculator.results = curves;
		Globals.scheduleCalculator.resultsAlt = curves;
		Globals.filterSet = new FilterSet();
		Globals.filterSet.rebuild();
		double[] filtered = (double[]) Globals.filterSet.primaryFilter.responses.get("");
		// the band keeps everything below the cut-off, the level included: 0.4 s and 1.2 s lie well inside each layer
		assertEquals(8000.0, filtered[200], 10.0);
		assertEquals(10000.0, filtered[600], 10.0);
	}

	// a profile with no cells fits a spline of one sample: both ways it answers that sample's place
	@Test
	public void oneSampleSplineAnswersItsOnlySample() {
		LinearSpline spline = new LinearSpline(new double[] { 0.0 }, 0.002);
		assertEquals(0.0, spline.interpolateAt(1.0), 0.0);
		assertEquals(0.0, spline.valueAt(500.0), 0.0);
	}

	// the default layers on a palette with one named curve give the cells above the first layer, and each one is copied
	@Test
	public void scheduleCopiesEveryCellItBuilds() throws Exception {
		twoLayerWells();
		Globals.settings = new Settings();
		Globals.colorPalette = new ColorPalette();
		Globals.colorPalette.plainNames = Globals.colorPalette.flaggedNames = new Vector(java.util.Arrays.asList("curve"));
		ScheduleCalculator schedule = new ScheduleCalculator();
		schedule.calculate();
		assertNull(schedule.errorMessage);
		assertTrue(schedule.cellCount > 0);
		assertEquals(schedule.cellCount, schedule.priceSnapshot.length);
		assertEquals(0.0, schedule.positionsSnapshot[0], 0.0);
		assertEquals(schedule.cellCount - 1, schedule.positionsSnapshot[schedule.cellCount - 1], 0.0);
	}

	@Test
	public void impedancesOfTheCellsFollowTheirAngles() {
		Globals.levelConfig = new LevelConfig();
		Globals.levelConfig.stepWidth = 0.0;
		Globals.levelConfig.stepHeight = 30.0;
		Globals.levelConfig.scale = 0.5;
		ScheduleCalculator schedule = new ScheduleCalculator();
		schedule.priceSnapshot = new double[] { 8000.0, 10000.0 };
		schedule.rateSnapshot = new double[] { 2.2, 2.4 };
		schedule.ratioSnapshot = new double[] { 4000.0, 5000.0 };
		schedule.exposureSnapshot = schedule.priceSnapshot;
		schedule.yieldCopy2 = schedule.rateSnapshot;
		schedule.yieldSnapshotCopy = schedule.ratioSnapshot;
		schedule.computeResults();
		double chi = Globals.levelConfig.getPresetValue(Globals.levelConfig.selectedKey).doubleValue();
		Hashtable curves = FallbackNames.buildResults(schedule.priceSnapshot, schedule.rateSnapshot, schedule.ratioSnapshot, 0.0, 30.0, 0.5, chi, "a", "b", "c");
		// at normal incidence the elastic impedance is the acoustic one
		assertEquals(8000.0 * 2.2, ((double[]) curves.get("a"))[0], 1e-6);
		assertEquals(10000.0 * 2.4, ((double[]) curves.get("a"))[1], 1e-6);
		// at 30 degrees with K = 0.25: p0 d0 (p/p0)^(4/3) (d/d0)^0.75 (s/s0)^(-0.5), p0 = 9000, d0 = 2.3, s0 = 4500
		double expected = 9000.0 * 2.3 * Math.pow(10000.0 / 9000.0, 4.0 / 3.0) * Math.pow(2.4 / 2.3, 0.75) * Math.pow(5000.0 / 4500.0, -0.5);
		assertEquals(expected, ((double[]) curves.get("b"))[1], 1e-6);
		// the schedule builds the same curves from its snapshots and the chosen chi
		double[] third = (double[]) schedule.results.get("");
		assertArrayEquals((double[]) curves.get("c"), third, 1e-9);
	}

	@Test
	public void minimumPhaseKernelKeepsItsSpectrumAndFrontLoadsItsEnergy() {
		double[] kernel = FilterDesign2.hilbertKernelWindow(101, 30.0, 0.002);
		SpectrumAnalyzer zeroPhase = new SpectrumAnalyzer();
		zeroPhase.analyze(0.002, kernel.clone(), false);
		LinearAlgebraUtil.solve(kernel);
		SpectrumAnalyzer minimumPhase = new SpectrumAnalyzer();
		minimumPhase.analyze(0.002, kernel, true);
		for (int f = 15; f <= 60; f += 15)
			assertEquals(zeroPhase.magnitudes[f], minimumPhase.magnitudes[f], 0.01);
		double total = 0.0, head = 0.0;
		for (int i = 0; i < kernel.length; i++) {
			total += kernel[i] * kernel[i];
			if (i < 25)
				head += kernel[i] * kernel[i];
		}
		assertEquals(0.0, kernel[0], 0.0);
		assertTrue(head / total > 0.99);
	}

	private static int argMax(double[] values) {
		int best = 0;
		for (int i = 1; i < values.length; i++)
			if (values[i] > values[best])
				best = i;
		return best;
	}

	// a data file's header, written alone, is as long as the header that the records are read after
	@Test
	public void dataFileHeaderFillsItsLength() throws Exception {
		java.io.File file = java.io.File.createTempFile("header", ".dat");
		file.deleteOnExit();
		BinaryDataWriter header = new BinaryDataWriter(file.getPath());
		header.labels = null;
		header.save(file.getPath());
		assertEquals(BinaryDataWriter.headerLength, file.length());
		// a writer whose labels are not all set writes them blank
		new BinaryDataWriter(file.getPath()).save(file.getPath());
		assertEquals(BinaryDataWriter.headerLength, file.length());
	}
}
