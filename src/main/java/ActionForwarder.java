/*
 * Forwards every action event it receives to the UnitDialog given at construction, by calling its
 * onUnitChanged handler.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder implements ActionListener
{

    UnitDialog target;

    ActionForwarder(UnitDialog _target)
    {
        target = _target;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        target.onUnitChanged(e);
    }
}
