/*
 * Hands each action event straight to handleAction on the SettingsPanel5 supplied at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionEventDelegate implements ActionListener
{
   ActionEventDelegate(SettingsPanel5 target)
   {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event)
   {
      target.handleAction(event);
   }
   
   /**
    * This panel must be set before any event arrives, or actionPerformed throws
    * NullPointerException.
    */
   SettingsPanel5 target;
}//ActionEventDelegate
