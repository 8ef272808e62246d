/*
 * Forwards each action event, without filtering, to onComboChanged on the PropertyPanel2 it holds.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WindowActionForwarder implements ActionListener {
    PropertyPanel2 target;
    WindowActionForwarder(PropertyPanel2 t) { target = t; return; }
    @Override
    public void actionPerformed(ActionEvent actionEvent) { target.onComboChanged(actionEvent); }
}
