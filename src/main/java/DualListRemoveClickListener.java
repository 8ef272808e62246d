/*
 * Runs DualListDialog.doRemove on a double click with any mouse button. Single clicks do nothing.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DualListRemoveClickListener extends MouseAdapter {

	final DualListDialog target;
	
	DualListRemoveClickListener( DualListDialog p )
	{
		target = p;
	}
	
	public void mouseClicked( MouseEvent e )
	{
		if (e.getClickCount() == 2)
		{
			DualListDialog.doRemove(target);
		}
	}
}
