import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JPanel;

public class OverviewPanel extends JPanel {
    MainFrame model;
    RangeFieldPanel firstRow;
    SettingsPanel2 secondRow;
    ToolBarPanel thirdRow;
    public ControlPanel2 fourthRow;

    public OverviewPanel(MainFrame model) {
        // Passed on to every row panel.
        this.model = model;
        try {
            init();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void init() throws Exception {
        // Use a vertical grid layout with 4 rows for the stacked panels.
        this.setLayout(new GridLayout(4, 1));
        this.setUI(new ToolbarUI(160));
        this.setBackground(Theme.panelBackground);
        // Four rows of 27 pixels each.
        setPreferredSize(new Dimension(2000, 108));
        firstRow = new RangeFieldPanel(model);
        firstRow.setPreferredSize(new Dimension(2000, 27));
        secondRow = new SettingsPanel2(model);
        secondRow.setPreferredSize(new Dimension(2000, 27));
        thirdRow = new ToolBarPanel(model);
        thirdRow.setPreferredSize(new Dimension(2000, 27));
        fourthRow = new ControlPanel2(model);
        fourthRow.setPreferredSize(new Dimension(2000, 27));
        // Add each row in the order they should be arranged visually.
        this.add(firstRow);
        this.add(secondRow);
        this.add(thirdRow);
        this.add(fourthRow);
    }
    
    public void refresh()
    {
        // Refresh each row so UI elements reflect current model state.
        firstRow.refresh();
        secondRow.refresh();
        thirdRow.refresh();
        fourthRow.refresh();
    }


}
