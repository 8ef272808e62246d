/*
 * Runs DualListDialog.doAdd on any double click, whatever the button, because only the click count
 * is checked.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DualListAddClickListener extends MouseAdapter {

	final DualListDialog target;
	
	DualListAddClickListener(DualListDialog d)
	{
		target = d;
	}
	
	public void mouseClicked( MouseEvent e )
	{
		if (e.getClickCount() == 2)
		{
			DualListDialog.doAdd(target);
		}
	}
}
