/*
 * Turns each action event into a call to onToggle on the SettingsPanel4 it holds.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionEventHandler implements ActionListener
{
   ActionEventHandler(SettingsPanel4 target)
   {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event)
   {
      target.onToggle(event);
   }
   
   /**
    * This panel receives every event, and actionPerformed does not check it for null.
    */
   SettingsPanel4 target;
}//ActionEventHandler
