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
        gain = (Math.max(Globals.primaryPanel.sampleCount, Globals.primaryPanel.sampleCount) * Globals.menuModel.sampleInterval);

        FilterDesign filterDesign = null;

        if (Globals.timeFormatter.filterEnabled == true) {
            filterDesign = new FilterDesign();
            filterDesign.design(Globals.menuModel.sampleInterval, Globals.timeFormatter.filterPhase, Globals.timeFormatter.filterCutOn, Globals.timeFormatter.filterCutOff);
        }

        primaryFilter = new FilterBank(filterDesign);
        secondaryFilter = new FilterBank(filterDesign);

        primaryFilter.computeResponses(Globals.toolbarModel.primaryResponses, Globals.primaryPanel, Globals.timeFormatter.filterEnabled);

        secondaryFilter.computeResponses(Globals.toolbarModel.secondaryResponses, Globals.secondaryPanel, Globals.timeFormatter.filterEnabled);
        return;
    }
}
