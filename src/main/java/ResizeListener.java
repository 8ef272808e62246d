/*
 * On each resize of the frame, refreshes its resolution menu items, then its title, then its
 * status bar; an exception in any step skips the steps after it.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener extends ComponentAdapter
   {
   final MainFrame panel;

   ResizeListener(MainFrame panel)
      {
      this.panel = panel; 
      }

   public void componentResized(ComponentEvent e)
      {
      try 
         {
         panel.menuBar.refreshResolutionItems();
         panel.updateTitle();
         panel.updateStatusBar();
         }
      catch (Exception ex) 
         {
         // failures while refreshing on resize are ignored
         }
      }
   }
