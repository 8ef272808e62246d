public class FilterSet {

    public FilterBank primaryFilter, secondaryFilter;
    public double gain = Globals.missingValue;

    public FilterSet() {
        try {
            initialize();
        } catch (Exception e) {
        }
        return;
    }

    private void initialize() {
        return;
    }

    public void rebuild() {
        gain = (Math.max(Globals.primaryPanel.pointCount, Globals.primaryPanel.pointCount) * Globals.menuModel.step);

        FilterDesign filterDesign = null;

        if (Globals.timeFormatter.enabled == true) {
            filterDesign = new FilterDesign();
            filterDesign.design(Globals.menuModel.step, Globals.timeFormatter.rotation, Globals.timeFormatter.startX, Globals.timeFormatter.startY);
        }

        primaryFilter = new FilterBank(filterDesign);
        secondaryFilter = new FilterBank(filterDesign);

        primaryFilter.computeResponses(Globals.toolbarModel.results, Globals.primaryPanel, Globals.timeFormatter.enabled);

        secondaryFilter.computeResponses(Globals.toolbarModel.resultsAlt, Globals.secondaryPanel, Globals.timeFormatter.enabled);
        return;
    }
}
