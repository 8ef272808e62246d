import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondaryActionListener2 implements ActionListener
{
   SecondaryActionListener2(SettingsPanel6 target)
   {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event)
   {
      target.onButtonClicked(event);
   }
   
   SettingsPanel6 target;
}//SecondaryActionListener2
