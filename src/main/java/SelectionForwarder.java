/*
 * Forwards a list's settled selection to the owning dialog, which loads the selected string as an
 * entry.
 */
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionForwarder implements ListSelectionListener {

	EntryDialog owner;

	SelectionForwarder(EntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Skips events fired mid-adjustment, so a drag-select loads only once.
		if (!e.getValueIsAdjusting()) {
			String toLoad = (String) ((JList) e.getSource()).getSelectedValue();
			if (toLoad != null)
				owner.loadEntry(toLoad);
		}
	}
}
