/*
 * A Swing panel that lays out two header buttons and one input row per template held in
 * settings.frame.templatesC. loadValues copies entries from a Hashtable into the templates and
 * rows, and names each row's active control so key handling can recognize it. saveValues reads the
 * rows back into the templates and copies typed values into the map it is given. updateComputed
 * then derives an odd integer period from the map stored by loadValues and shows it in the
 * selected row. The suppressAction, dirty, values and selectedRow fields are shared across these
 * calls, and loadValues must run before saveValues or any action is honored.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SettingsPanel5 extends JPanel implements FocusListener, KeyListener {
   SettingsPanel10 settings;
   Hashtable values; 		// Values currently being edited
   /**
    * Starts true so control actions are ignored until the first loadValues finishes.
    */
   boolean suppressAction = true;
   /**
    * Set by any key press or typed character and cleared by markClean.
    */
   boolean dirty = false;
   int selectedRow = 0;		// Identifies the row to store calculated parameter value
   JButton firstButton= new JButton();
   JButton secondButton= new JButton();
   /**
    * One row per template, indexed in step with templatesC, so the template list must keep the
    * size it had when the panel was built.
    */
   SettingPanel rows[];
   
   public SettingsPanel5(SettingsPanel10 setting) {
      this.settings= setting;
      // A null layout means every child is placed only by its setBounds call.
      setLayout(null);
      // A failure while building is swallowed, which can leave the panel with only some of its
      // controls.
      try {
         buildControls();
      } catch (Exception exception) { }
   }

   private void buildControls() {
      firstButton.setBounds(
         settings.padding, 8,	// Align with panel 10
         settings.tabSizes[0]-1, 18);	// Size to match panel 10
      firstButton.setText(strings[13]);
      firstButton.setFocusable(false);
      firstButton.setDefaultCapable(false);
      firstButton.setContentAreaFilled(false);
      firstButton.setOpaque(true);
      firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
      firstButton.setBackground(Theme.buttonBackground);
      firstButton.setForeground(Theme.buttonForeground);
      add(firstButton, null);
      // Starts where the first button ends, so the two header cells sit edge to edge like the tab
      // columns.
      secondButton.setBounds(
         firstButton.getX()+firstButton.getWidth(), 8,	// Align with panel 10
         settings.tabSizes[1]-1, 18);	// Size to match panel 10
      secondButton.setText(strings[28]);
      secondButton.setFocusable(false);
      secondButton.setDefaultCapable(false);
      secondButton.setContentAreaFilled(false);
      secondButton.setOpaque(true);
      secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
      secondButton.setBackground(Theme.buttonBackground);
      secondButton.setForeground(Theme.buttonForeground);
      add(secondButton, null);
      rows= new SettingPanel[settings.frame.templatesC.size()];
      for (int i= 0; i < settings.frame.templatesC.size(); i++) {
         rows[i]= new SettingPanel(
            new JFrame(), 
            settings.tabSizes);
         rows[i].setVisible(true);
         // Rows step 17 pixels but are 18 tall, so neighbours overlap by one pixel; for example,
         // row 2 sits at y = 26 + 2*17 = 60.
         rows[i].setBounds(
            settings.padding,
            26+i*17,
            settings.totalSize,	// Match master list of setting for consistent width
            18);
         // Text fields report focus and keys to this panel, while combo and check boxes route
         // actions through helper objects built around it.
         rows[i].textField.addFocusListener(this);
         rows[i].textField.addKeyListener(this);
         rows[i].comboBox.addActionListener(new ActionEventForwarder(this));
         rows[i].checkBox.addActionListener(new ActionEventDelegate(this));
         add(rows[i], null);
      }
   }
   
   /**
    * For each template, the value under the control's name in the map wins; otherwise the
    * template's own default is kept.
    */
   public void loadValues (Hashtable values) {
      this.suppressAction= true;	// Disable action events while loading
      this.values= values;
      for (int i= 0; i < settings.frame.templatesC.size(); i++) {
         Hashtable ht= (Hashtable)settings.frame.templatesC.get(i);
         String controlKind= SwingUtils.getString(ht, strings[6], "");
         String controlType= SwingUtils.getString(ht, strings[16], ""); // Input control type
         String controlName= SwingUtils.getString(ht, strings[14], ""); // Name of property used for input control
         // Stays false unless the template's kind matches one of the four typed branches and
         // neither source yields a value.
         Boolean initializeControl= false; 
         if (controlKind.equals(strings[25])) {
            Double value= SwingUtils.getDouble(values, controlName, SwingUtils.getDouble(ht, strings[24], (Double)null));
            if (value != null) {
               ht.put(strings[29], value);
            }
            else
               initializeControl= true;
         }
         else if (controlKind.equals(strings[26])) {
            Integer value= SwingUtils.getInteger(values, controlName, SwingUtils.getInteger(ht, strings[29], (Integer)null));
            if (value != null) {
               ht.put(strings[29], value);
            }
            else
               initializeControl= true;
         }
         else if (controlKind.equals(strings[3])) {
            String value= SwingUtils.getString(values, controlName, SwingUtils.getString(ht, strings[29], (String)null));
            if (value != null)
               ht.put(strings[29], value);
            else
               initializeControl= true;
         }
         else if (controlKind.equals(strings[5])) {
            Boolean value= SwingUtils.getBoolean(values, controlName, SwingUtils.getBoolean(ht, strings[29], (Boolean)null));
            if (value != null) {
               ht.put(strings[29], value);
            }
            else
               initializeControl= true;
         }

         // Held true while the row is loaded and named, and cleared once it is set up.
         rows[i].updating= true;
         // A row with no value, an empty control name or the name in strings[20] is loaded from an
         // empty table instead of its template.
         if (initializeControl || controlName.equals(strings[20]) || controlName.equals("")) {
            rows[i].load(new Hashtable());
         }
         else {
            rows[i].load(ht);
         }
         // Only the control chosen by the template's type gets the name, and keyPressed matches on
         // that name.
         if (controlType.equals(strings[2])) {
            rows[i].textField.setName(controlName);
         } else if (controlType.equals(strings[10])) {
            rows[i].comboBox.setName(controlName);
         } else if (controlType.equals(strings[27])) {
            rows[i].checkBox.setName(controlName);
         }
         // If several rows match, the last one becomes selectedRow and receives the computed
         // period.
         if (controlName.equalsIgnoreCase(strings[9])) {
            rows[i].textField.setEnabled(false);	// Disable
            selectedRow= i;	// Note the selected row
         }
         rows[i].updating= false;
      }
      this.suppressAction= false;	// Enable action events
   }

   /**
    * A null argument is replaced by a local map, so the copied values are then lost to the caller.
    */
   public void saveValues (Hashtable values) {
      if (values == null)
         values= new Hashtable();
      for (int i= 0; i < rows.length; i++) {
         // The row writes its current control state into its template before the template is read
         // back.
         rows[i].save((Hashtable)settings.frame.templatesC.get(i));
         Hashtable ht= (Hashtable)settings.frame.templatesC.get(i);
         String controlKind= SwingUtils.getString(ht, strings[19], "");
         String controlName= SwingUtils.getString(ht, strings[1], ""); // Name of input control
         if (controlKind.equals(strings[22])) {
            Double value= SwingUtils.getDouble(ht, strings[29], (Double)null);
            // Templates with no stored value are skipped, leaving any existing entry in the map
            // untouched.
            if (value == null) continue;
            values.put(controlName, value);
         }
         else if (controlKind.equals(strings[11])) {
            Integer value= SwingUtils.getInteger(ht, strings[29], (Integer)null);
            if (value == null) continue;
            values.put(controlName, value);
         }
         else if (controlKind.equals(strings[30])) {
            String value= SwingUtils.getString(ht, strings[29], (String)null);
            if (value == null) continue;
            values.put(controlName, value);
         }
         else if (controlKind.equals(strings[18])) {
            Boolean value= SwingUtils.getBoolean(ht, strings[29], (Boolean)null);
            if (value == null) continue;
            values.put(controlName, value);
         }
      }
      // Recomputes from this.values, which is the map passed to loadValues, not necessarily the
      // one given here.
      updateComputed();
   }

   /**
    * Asks the frame to refresh, then records that no unsaved edits remain.
    */
   private void markClean() {
      settings.frame.refresh(false);
      dirty= false;
   }

   /**
    * The period is twice the integer half of minutes/factor*2*multiplier/divisor, plus one; for
    * example, a raw 61.7 truncates to 61, halves to 30, and gives 61, while a raw 60 gives 61 as
    * well.
    */
   private void updateComputed() {
      Integer period= null;
      try {
         Double factor= SwingUtils.getDouble(values, strings[21], (Double)null);
         Double minutes= SwingUtils.getDouble(values, strings[4], (Double)null);
         Double multiplier= SwingUtils.getDouble(values, strings[15], (Double)null);
         Double divisor= SwingUtils.getDouble(values, strings[7], (Double)null);
         // Rounded down to an odd number
         period= 2*((int)(minutes*(1.0/factor)*2.0*multiplier/divisor)/2)+1;
      } catch(Exception exception) {
         // Any missing input unboxes null and throws, so the model's count is used instead; a zero
         // factor or divisor does not throw in double arithmetic and never reaches this branch.
         period= settings.frame.model.count;
      }
      values.put(strings[0], period);
      rows[selectedRow].textField.setText(String.valueOf(period));
   }
   
   /**
    * Selects the whole text of an enabled field so typing replaces it; a source that is not a text
    * field is ignored.
    */
   public void focusGained (FocusEvent focusEvent) {
      try {
         JTextField textField= (JTextField)focusEvent.getSource();
         if (textField.isEnabled())
            textField.selectAll();
      } catch (Exception exception) { }
   }

   public void focusLost(FocusEvent focusEvent) {
   }

   public void keyPressed (java.awt.event.KeyEvent keyEvent) {
      dirty= true;
      // Only Enter validates the field; any other key just marks the panel dirty.
      if (keyEvent.getKeyCode() != KeyEvent.VK_ENTER) return;
      JTextField textField= null;
      try {
         textField= (JTextField)keyEvent.getSource();
      } catch (Exception exception) { }
      if (textField == null) return;
      String name= textField.getName();
      String text= textField.getText();
      Boolean invalid= false;
      // Named fields are clamped or reset rather than flagged; this one is kept in 1..301, so 0
      // becomes 1 and 400 becomes 301.
      if (name.equalsIgnoreCase(strings[8])) {
         try {
            Integer value= Integer.valueOf(text);
            if (value < 1) {
               textField.setText(String.valueOf(1));
            }
            else if (value > 301) {
               textField.setText(String.valueOf(301));
            }
         } catch (Exception exception) {
            // Unparseable text is replaced by the model's current value with no decimals.
            textField.setText(SwingUtils.formatDecimal(settings.frame.model.lowFreq, 0));
         }
      } else if (name.equalsIgnoreCase(strings[17])) {
         try {
            Double value= SwingUtils.parseDouble(text);
            if (value < 1)
               textField.setText(String.valueOf(1.0));
         } catch (Exception exception) {
            textField.setText(SwingUtils.formatDecimal(settings.frame.model.highFreq, 2));
         }
      } else if (name.equalsIgnoreCase(strings[12])) {
         try {
            Double value= SwingUtils.parseDouble(text);
            if (value < 1)
               textField.setText(String.valueOf(1.0));
         } catch (Exception exception) {
            textField.setText(SwingUtils.formatDecimal(settings.frame.model.rolloff, 2));
         }
      } else if (name.equalsIgnoreCase(strings[23])) {
         try {
            Integer value= Integer.valueOf(text);
            if (value < 0 || value >= 360) {
               textField.setText(String.valueOf(0));
            }
         } catch (Exception exception) {
            textField.setText(SwingUtils.formatDecimal(settings.frame.model.phase, 0));
         }
      } else if (!SwingUtils.isDecimal(text)) {
         invalid= true;
      }
      // A valid entry clears the yellow typing highlight and refreshes the frame through
      // markClean.
      if (!invalid) {
         textField.setBackground(Color.WHITE);
         textField.setToolTipText("");
         markClean();
      }
      else {
         // Invalid text stays in place with a red background, and the panel stays dirty.
         textField.setBackground(Color.RED);
      }
   }
      
   /**
    * After Enter the text is selected again, since validation may have replaced it.
    */
   public void keyReleased (java.awt.event.KeyEvent keyEvent) {
      if (keyEvent.getKeyCode() != KeyEvent.VK_ENTER) return;
      ((JTextField)keyEvent.getSource()).selectAll();
   }
      
   /**
    * Newlines are skipped so that pressing Enter does not turn the field yellow after validation.
    */
   public void keyTyped (java.awt.event.KeyEvent keyEvent) {
      if (String.valueOf(keyEvent.getKeyChar()).equals("\n")) return;
      dirty= true;
      ((JTextField)keyEvent.getSource()).setBackground(Color.YELLOW);
   }

   /**
    * Actions that arrive during loadValues, or before the first load, are dropped.
    */
   void handleAction(ActionEvent actionEvent) {
      if (this.suppressAction) return;
      markClean();
   }

   private final static int[] MASKS= {17, 25, 90, 66, 59, 47, 118};
   /**
    * Filled once in the static block below and indexed by fixed positions throughout the class.
    */
   private final static String[] strings= new String[31];

   static {
      // Entries that decoding does not reach keep this fill value rather than null.
      java.util.Arrays.fill(strings, "");
      // The returned index lets the second call append its strings after those of the first.
      int count= decodeStrings("", (char)11, 110, 0);
      decodeStrings("", (char)5, 126, count);
   }

   // Decodes consecutive segments of data into strings; each segment after the first is preceded by its length
   private static int decodeStrings(String data, char length, int key, int count) {
      int pos= 0;
      while (pos < data.length()) {
         char[] chars= data.substring(pos, pos+length).toCharArray();
         int j= 0;
         do {
            // Each character is XORed with the key combined with a mask chosen by its position
            // modulo 7.
            chars[j]= (char)(chars[j] ^ (key ^ MASKS[j % 7]));
            j++;
         } while (j < chars.length);
         strings[count++]= new String(chars).intern();
         pos+= length;
         // After each segment, the next character gives the length of the following segment.
         if (pos >= data.length()) return count;
         length= data.charAt(pos);
         pos++;
      }
      return count;
   }
}
