/**
 * rebuild sets gain to the larger spline point count times Globals.kernel.step, designs a
 * FilterDesign only when Globals.levelConfig.enabled is true, and builds primary and secondary
 * FilterBanks that share it, each fed its own spline and scheduleCalculator table.
 */
public class FilterSet {

    public FilterBank primaryFilter, secondaryFilter;
    public double gain = Globals.missingValue;

    public FilterSet() {
        try {
            // Any Exception from initialize is discarded, so it cannot fail construction.
            initialize();
        } catch (Exception e) {
        }
        return;
    }

    private void initialize() {
        return;
    }

    public void rebuild() {
        gain = (Math.max(Globals.primarySpline.pointCount, Globals.secondarySpline.pointCount) * Globals.kernel.step);

        FilterDesign filterDesign = null;

        if (Globals.levelConfig.enabled == true) {
            filterDesign = new FilterDesign();
            filterDesign.design(Globals.kernel.step, Globals.levelConfig.rotation, Globals.levelConfig.startX, Globals.levelConfig.startY);
        }

        primaryFilter = new FilterBank(filterDesign);
        secondaryFilter = new FilterBank(filterDesign);

        primaryFilter.computeResponses(Globals.scheduleCalculator.results, Globals.primarySpline, Globals.levelConfig.enabled);

        secondaryFilter.computeResponses(Globals.scheduleCalculator.resultsAlt, Globals.secondarySpline, Globals.levelConfig.enabled);
        return;
    }
}
