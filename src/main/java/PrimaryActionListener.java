/*
 * Forwards every action event unchanged to the panel's onModeChanged handler, so the panel decides
 * what the event means.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrimaryActionListener implements ActionListener
   {
   ControlPanel2 target;

   PrimaryActionListener(ControlPanel2 target)
      { this.target = target; }

   public void actionPerformed(ActionEvent e)
      {
      target.onModeChanged(e);
      }
   }
