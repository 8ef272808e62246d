/*
 * Fits a spline model to time data. fit asks the solver for base sample values and wraps them in a
 * LinearSpline. It then marks page tables from global settings with spline values at each page's
 * start and end offsets, and computes fitted, upper, lower and optional outer curves through the
 * solver. After a solver step, a non-null solver.error becomes an exception that ends the fit.
 * evaluate reuses the stored baseValues and start, so it depends on an earlier fit.
 */
import java.util.Hashtable;
import java.util.Vector;

public class SplineModel {
    public LinearSpline spline;
    /**
     * Page tables gathered during fit; null when the index list being read is absent.
     */
    public Vector entries;
    public SplineSolver solver = new SplineSolver();
    public double[] baseValues = null;
    public double[] fittedValues;
    public double[] upperValues;
    public double[] lowerValues;
    public double[] outerValues;
    public int pointCount = 0;
    public int start = 0;
    /**
     * Span covered by the samples, pointCount times the kernel step.
     */
    public double scale = 1.0;
    /**
     * Compared in fit against another key-table entry to choose which page lists are collected.
     */
    String label = SplineModel.keys[10];

    public SplineModel(String name) {
        this.label = name;
    }

    /**
     * For each page index in fixedIndexes, it reads a start offset and a length from that page's
     * settings (0 when missing). It maps both ends through spline.valueAt and stores the two
     * results in the page's nested table, which is appended to entries. Example: start 2 and
     * length 3 give offsets 2 and 5.
     */
    private void collectSeriesEntries() {
        entries = null;
        if (Globals.scheduleCalculator.fixedIndexes == null) {
            return;
        }

        entries = new Vector<>();

        // 收集每页的数据
        for (int idx = 0; idx < Globals.scheduleCalculator.fixedIndexes.size(); idx++) {
            Integer pageKey = (Integer) Globals.scheduleCalculator.fixedIndexes.get(idx);
            Hashtable pageInfo = (Hashtable) Globals.settings.layers.get(pageKey);
            double offsetStart = SwingUtils.getDouble(pageInfo, keys[3], Double.valueOf(0.0D));
            double offsetEnd = SwingUtils.getDouble(pageInfo, keys[0], Double.valueOf(0.0D)) + offsetStart;
            Hashtable nameData = SwingUtils.getTable(pageInfo, keys[11], new Hashtable());
            double startInterp = spline.valueAt(offsetStart);
            double endInterp = spline.valueAt(offsetEnd);
            nameData.put(keys[6], Double.valueOf(startInterp));
            nameData.put(keys[9], Double.valueOf(endInterp));
            entries.add(nameData);
        }
    }

    /**
     * Same walk as collectSeriesEntries but over floatIndexes, with a different set of keys for
     * reading offsets and writing results.
     */
    private void collectSeriesEntriesAlt() {
        // Resetting here means that when both collectors run, entries holds only the float-page
        // tables afterwards.
        entries = null;
        if (Globals.scheduleCalculator.floatIndexes == null) {
            return;
        }

        entries = new Vector<>();

        // 收集每页的数据
        for (int idx = 0; idx < Globals.scheduleCalculator.floatIndexes.size(); idx++) {
            Integer pageKey = (Integer) Globals.scheduleCalculator.floatIndexes.get(idx);
            Hashtable pageInfo = (Hashtable) Globals.settings.layers.get(pageKey);
            double offsetStart = SwingUtils.getDouble(pageInfo, keys[5], Double.valueOf(0.0D));
            double offsetEnd = SwingUtils.getDouble(pageInfo, keys[2], Double.valueOf(0.0D)) + offsetStart;
            Hashtable nameData = SwingUtils.getTable(pageInfo, keys[8], new Hashtable());
            double startInterp = spline.valueAt(offsetStart);
            double endInterp = spline.valueAt(offsetEnd);
            nameData.put(keys[1], Double.valueOf(startInterp));
            nameData.put(keys[4], Double.valueOf(endInterp));
            entries.add(nameData);
        }
    }

    public void fit(double[] timeData, double[] leftArea, double[] rightArea, double[] totalArea) throws Exception {
        baseValues = null;
        // Read before any work; when the label matches, a non-zero value limits collection to the
        // fixed page list.
        int flag = ControlFlags.getOffset();

        spline = null;
        start = 0;

        // 生成基础数据
        try {
            // If this fails, baseValues and spline stay null and the exception propagates.
            baseValues = solver.distributeSamples(timeData, Globals.kernel.step, start, Globals.scheduleCalculator.scale);

            if (solver.error != null) {
                throw new Exception(solver.error);
            }
        } catch (Exception e) {
            throw wrapError(e);
        }

        // 创建样条并收集数据
        try {
            pointCount = baseValues.length;
            // Example: 50 samples with step 0.2 give scale 10.
            scale = pointCount * Globals.kernel.step;
            spline = new LinearSpline(baseValues, Globals.kernel.step);
            // Unless the label matches key 7, only the float page list is collected.
            if (label.equals(keys[7])) {
                collectSeriesEntries();
                // 标志为零时还会继续收集另一组数据
                if (flag == 0) {
                    collectSeriesEntriesAlt();
                }
            } else {
                collectSeriesEntriesAlt();
            }
        } catch (Exception e) {
            throw wrapError(e);
        }


        // 计算各种拟合值
        try {
            // All four curves share baseValues, positionsSnapshot and start; only the input array
            // and boolean differ.
            fittedValues = solver.interpolateCurve(baseValues, Globals.scheduleCalculator.positionsSnapshot, timeData, true, start);

            if (solver.error != null) {
                throw new Exception(solver.error);
            }
        } catch (Exception e) {
            throw wrapError(e);

        }

        try {
            upperValues = solver.interpolateCurve(baseValues, Globals.scheduleCalculator.positionsSnapshot, leftArea, false, start);
            if (solver.error != null) {
                throw new Exception(solver.error);
            }
        } catch (Exception e) {
            throw wrapError(e);
        }

        try {
            lowerValues = solver.interpolateCurve(baseValues, Globals.scheduleCalculator.positionsSnapshot, rightArea, true, start);
            // When totalArea is null, outerValues keeps whatever an earlier fit left there.
            if (totalArea != null) {
                outerValues = solver.interpolateCurve(baseValues, Globals.scheduleCalculator.positionsSnapshot, totalArea, false, start);
            }
        } catch (Exception e) {
            throw wrapError(e);
        }

        // 检查错误
        try {
            // The lower and outer curve calls have no check of their own, so any error they report
            // is caught here.
            if (solver.error != null) {
                throw new Exception(solver.error);
            }
        } catch (Exception e) {
            throw wrapError(e);
        }
    }


    /**
     * Before a successful fit, baseValues is null or stale.
     */
    public double[] evaluate(double[] xValues, boolean flag) {
        return solver.interpolateCurve(baseValues, Globals.scheduleCalculator.positionsSnapshot, xValues, flag, start);
    }

    /**
     * Returns the exception unchanged, so callers see its original type.
     */
    private static Exception wrapError(Exception ex) {
        return ex;
    }
    /**
     * Twelve lookup strings built once at class load and indexed by position everywhere.
     */
    private static final String[] keys;

    static {
        String[] staticKeys = new String[12];
        java.util.Arrays.fill(staticKeys, "");
        int initIndex = 0;
        String encoded = "";
        int encodedLength = encoded.length();
        int segmentLength = 9;
        int offset = -1;
        int xorKey = 114;
        int decodeState = -1;

        // 每段以一个长度字符开头，依次解码
        while (encodedLength > 0) {
            offset++;
            char[] dataArray = encoded.substring(offset, offset + segmentLength).toCharArray();
            int arrayLen = dataArray.length;
            int k = 0;
            // 长度不超过 1 时首字符不做边界检查直接解码
            boolean decodeFirst = arrayLen <= 1;
            while (decodeFirst || k < arrayLen) {
                int modValue = k % 7;
                int xorKeyPart = (modValue == 0) ? 33 :
                        (modValue == 1) ? 2 :
                                (modValue == 2) ? 103 :
                                        (modValue == 3) ? 111 :
                                                (modValue == 4) ? 10 :
                                                        (modValue == 5) ? 124 :
                                                                51;
                dataArray[k] = (char) (dataArray[k] ^ (xorKey ^ xorKeyPart));
                k++;
                decodeFirst = false;
            }
            staticKeys[initIndex++] = new String(dataArray).intern();

            if ((offset += segmentLength) < encodedLength) {
                segmentLength = encoded.charAt(offset);
                continue;
            }
            if (decodeState == 0) {
                break;
            }
            encoded = "";
            encodedLength = encoded.length();
            segmentLength = 6;
            offset = -1;
            xorKey = 96;
            decodeState = 0;
        }
        keys = staticKeys;
    }
}
