public class FilterSet {

    public FilterBank primaryFilter, secondaryFilter;
    public double gain = AppState.missingValue;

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
        gain = (Math.max(AppState.primaryPanel.sampleCount, AppState.primaryPanel.sampleCount) * AppState.menuModel.sampleInterval);

        FilterDesign filterDesign = null;

        if (AppState.timeFormatter.filterEnabled == true) {
            filterDesign = new FilterDesign();
            filterDesign.design(AppState.menuModel.sampleInterval, AppState.timeFormatter.filterPhase, AppState.timeFormatter.filterCutOn, AppState.timeFormatter.filterCutOff);
        }

        primaryFilter = new FilterBank(filterDesign);
        secondaryFilter = new FilterBank(filterDesign);

        primaryFilter.computeResponses(AppState.toolbarModel.primaryResponses, AppState.primaryPanel, AppState.timeFormatter.filterEnabled);

        secondaryFilter.computeResponses(AppState.toolbarModel.secondaryResponses, AppState.secondaryPanel, AppState.timeFormatter.filterEnabled);
        return;
    }
}
