/*
 * Forwards every action event unchanged to the panel's onFilterChanged handler, so the panel
 * decides what the event means.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondaryActionListener implements ActionListener
   {
   ControlPanel2 target;

   SecondaryActionListener(ControlPanel2 target)
      {
      this.target = target;
      }

   public void actionPerformed(ActionEvent e)
      {
      target.onFilterChanged(e);
      }
   }
