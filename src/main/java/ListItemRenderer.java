import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

// class to render the entries of a list
class ListItemRenderer extends JLabel implements ListCellRenderer {
	
	
	// perform rendering of item
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index,
													boolean isSelected, boolean cellHasFocus) {
		// set to not be transparent
    	this.setOpaque(true);
    	// get string
    	String option=(String) value;
		// show text
    	this.setText(option);
    	// set font
    	this.setFont(Theme.listFont);
    	// marked options are shown with another font
    	try {
    		if (Globals.themeStore.excludedThemes.contains(option)) {
    			this.setFont(Theme.highlightFont);
    		}
    	} catch (Exception e) {
    	}
    	if (isSelected) {
	        this.setBackground( Color.CYAN );
	        this.setForeground( Color.BLACK );
	    } else {
	        this.setBackground( Color.WHITE );
	        this.setForeground( Color.BLACK );
	    }
    	// return component
    	return(this);
	}
}
