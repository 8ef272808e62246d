/*
 * Swing action that closes the ParamDialog it was built with by calling dispose each time it is
 * performed.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DisposeAction extends AbstractAction
{
   DisposeAction(ParamDialog parent)
   {
      this.parent = parent;
   }

   public void actionPerformed(ActionEvent event)
   {
      parent.dispose();
   }

   final ParamDialog parent;
}//DisposeAction
