/*
 * Passes list selection events to onSelectionChanged on the ListHandler it holds, dropping those
 * still flagged as adjusting, so only settled selection changes reach the handler.
 */
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionForwarder2 implements ListSelectionListener {
    ListHandler target;
    SelectionForwarder2(ListHandler t) { target = t; return; }
    @Override
    public void valueChanged(ListSelectionEvent listSelectionEvent) {
        if (listSelectionEvent.getValueIsAdjusting()) { return; }
        target.onSelectionChanged(listSelectionEvent);
    }
}
