import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrimaryActionListener2 implements ActionListener
{
   PrimaryActionListener2(SettingsPanel6 target)
   {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event)
   {
      target.onComboChanged(event);
   }
   
   SettingsPanel6 target;
}//PrimaryActionListener2
