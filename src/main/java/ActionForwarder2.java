/*
 * Forwards each action event, unchanged and unfiltered, to onVariantChanged on the ControlPanel2
 * given at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder2 implements ActionListener {
    ControlPanel2 target;
    ActionForwarder2(ControlPanel2 t) { target = t; return; }
    @Override
    public void actionPerformed(ActionEvent actionEvent) { target.onVariantChanged(actionEvent); }
}
