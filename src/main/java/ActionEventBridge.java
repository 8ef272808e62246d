/*
 * Passes every action event, unchanged, to handleAction on the DelimiterOptionsPanel it was
 * constructed with.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionEventBridge implements ActionListener
{
   ActionEventBridge(DelimiterOptionsPanel target)
   {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event)
   {
      target.handleAction(event);
   }
   
   /**
    * This panel receives every event, so it must be non-null before the first action fires.
    */
   DelimiterOptionsPanel target;
}//ActionEventBridge
