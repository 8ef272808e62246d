/*
 * Routes each action event it receives to handleAction on the DelimiterOptionsPanel given at
 * construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionEventRelay implements ActionListener
{
   ActionEventRelay(DelimiterOptionsPanel target)
   {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event)
   {
      target.handleAction(event);
   }
   
   /**
    * Every event ends up on this panel, so it needs to be non-null.
    */
   DelimiterOptionsPanel target;
}//ActionEventRelay
