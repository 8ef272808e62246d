/*
 * Builds a left-flowing toolbar strip of eight icon buttons for an options panel and keeps their
 * icons and tooltips in step with shared settings and a chart state. Seven buttons wrap Action
 * objects built with this panel. Tooltips and mode names come from a static table that unpack
 * fills once when the class loads. refreshAll recomputes every button's look; applyState pushes a
 * chosen mode to the parent's image panel and main toolbar; the trigger methods forward to that
 * toolbar. updateRightButtons and updateIcons both read ChartPanel5.getState(), and only a zero
 * state lets a matched case stand instead of falling through.
 */
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;
import javax.swing.border.TitledBorder;

public class ControlPanel extends JPanel {
   /**
    * Starts true and stays true for the whole of refreshAll, dropping to false only when that
    * method ends, so it reads true before the first refresh.
    */
   boolean updating = true;
   OptionsPanel parent;
   FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
   TitledBorder titledBorder;
   int state = 1;
   /**
    * Field initializers run before the constructor body, so each Action here is built while parent
    * is still null.
    */
   Action firstAction = new ProcessCommandAction3(this);
   JButton firstButton = new JButton(firstAction);
   Action secondAction = new SecondAction(this);
   JButton secondButton = new JButton(secondAction);
   Action thirdAction = new ThirdAction(this);
   JButton thirdButton = new JButton(thirdAction);
   Action fourthAction = new FourthAction(this);
   JButton fourthButton = new JButton(fourthAction);
   /**
    * Built without an Action, and initLayout gives it only a plain icon, with no rollover icon,
    * pressed icon or tooltip.
    */
   JButton fifthButton = new JButton();
   Action sixthAction = new SixthAction(this);
   JButton sixthButton = new JButton(sixthAction);
   Action seventhAction = new SeventhAction(this);
   JButton seventhButton = new JButton(seventhAction);
   Action eighthAction = new EighthAction(this);
   JButton eighthButton = new JButton(eighthAction);
   
   public ControlPanel(OptionsPanel parent) {
      this.parent = parent;

      // A failure in initLayout is only printed, and the panel is still returned, possibly with
      // some buttons styled or added and others not.
      try {
         this.initLayout();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   private void initLayout() throws Exception {
      this.titledBorder = new TitledBorder("");
      this.setLayout(this.layout);
      this.setUI(new ToolbarUI(160));
      this.setBackground(Theme.toolbarBackground);
      this.layout.setHgap(2);
      this.layout.setVgap(1);
      // Changes the shared ToolTipManager for the whole application, so every tooltip, not just
      // these, uses heavyweight popups.
      ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
      this.firstButton.setBorder(null);
      this.firstButton.setIcon(Icons.firstIcon);
      this.firstButton.setRolloverIcon(Icons.firstRolloverIcon);
      this.firstButton.setPressedIcon(Icons.firstPressedIcon);
      // The zero-width empty border replaces the null border set above, so the icon sits flush
      // with no padding; with the content area unfilled, only the icon is painted.
      this.firstButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      this.firstButton.setToolTipText(strings[4]);
      // Not focusable, so clicking a button leaves keyboard focus where it was.
      this.firstButton.setFocusable(false);
      this.firstButton.setContentAreaFilled(false);
      this.secondButton.setBorder(null);
      this.secondButton.setIcon(Icons.secondIcon);
      this.secondButton.setRolloverIcon(Icons.secondRolloverIcon);
      this.secondButton.setPressedIcon(Icons.secondPressedIcon);
      this.secondButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      this.secondButton.setToolTipText(strings[11]);
      this.secondButton.setFocusable(false);
      this.secondButton.setContentAreaFilled(false);
      this.thirdButton.setBorder(null);
      this.thirdButton.setIcon(Icons.thirdIcon);
      this.thirdButton.setRolloverIcon(Icons.thirdRolloverIcon);
      this.thirdButton.setPressedIcon(Icons.thirdPressedIcon);
      this.thirdButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      this.thirdButton.setToolTipText(strings[9]);
      this.thirdButton.setFocusable(false);
      this.thirdButton.setContentAreaFilled(false);
      this.fourthButton.setBorder(null);
      this.fourthButton.setIcon(Icons.fourthIcon);
      this.fourthButton.setRolloverIcon(Icons.fourthRolloverIcon);
      this.fourthButton.setPressedIcon(Icons.fourthPressedIcon);
      this.fourthButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      this.fourthButton.setToolTipText(strings[10]);
      this.fourthButton.setFocusable(false);
      this.fourthButton.setContentAreaFilled(false);
      this.fifthButton.setBorder(null);
      this.fifthButton.setIcon(Icons.fifthIcon);
      this.fifthButton.setFocusable(false);
      this.fifthButton.setContentAreaFilled(false);
      this.sixthButton.setBorder(null);
      this.sixthButton.setIcon(Icons.sixthIcon);
      this.sixthButton.setRolloverIcon(Icons.sixthRolloverIcon);
      this.sixthButton.setPressedIcon(Icons.sixthPressedIcon);
      this.sixthButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      this.sixthButton.setToolTipText(strings[13]);
      this.sixthButton.setFocusable(false);
      this.sixthButton.setContentAreaFilled(false);
      this.seventhButton.setBorder(null);
      this.seventhButton.setIcon(Icons.seventhIcon);
      this.seventhButton.setRolloverIcon(Icons.seventhRolloverIcon);
      this.seventhButton.setPressedIcon(Icons.seventhPressedIcon);
      this.seventhButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      this.seventhButton.setToolTipText(strings[7]);
      this.seventhButton.setFocusable(false);
      this.seventhButton.setContentAreaFilled(false);
      this.eighthButton.setBorder(null);
      this.eighthButton.setIcon(Icons.eighthIcon);
      this.eighthButton.setRolloverIcon(Icons.eighthRolloverIcon);
      this.eighthButton.setPressedIcon(Icons.eighthPressedIcon);
      this.eighthButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      this.eighthButton.setToolTipText(strings[7]);
      this.eighthButton.setFocusable(false);
      this.eighthButton.setContentAreaFilled(false);
      // The add order fixes the left-to-right order under the FlowLayout, which ignores the null
      // constraint.
      this.add(this.firstButton, null);
      this.add(this.secondButton, null);
      this.add(this.thirdButton, null);
      this.add(this.fourthButton, null);
      this.add(this.fifthButton, null);
      this.add(this.sixthButton, null);
      this.add(this.seventhButton, null);
      this.add(this.eighthButton, null);
   }

   /**
    * Refreshes the right-hand pair first, then the four mode buttons for the mode held in
    * strings[8].
    */
   public void refreshAll() {
      this.updating = true;
      this.updateRightButtons();
      this.updateIcons(strings[8]);
      this.updating = false;
   }

   /**
    * Shows the eighth and seventh buttons pressed only when their toggle in Globals.settings is on
    * and ChartPanel5.getState() returns 0; any other combination gives normal icons.
    */
   public void updateRightButtons() {
      int flag = ChartPanel5.getState();
      if (Globals.settings.eighthToggleOn) {
         this.eighthButton.setIcon(Icons.eighthPressedIcon);
         // Using the pressed icon as the rollover keeps the button looking pressed while hovered.
         this.eighthButton.setRolloverIcon(Icons.eighthPressedIcon);
         this.eighthButton.setToolTipText(strings[1]);
         if (flag != 0) {
            this.eighthButton.setIcon(Icons.eighthIcon);
            this.eighthButton.setRolloverIcon(Icons.eighthRolloverIcon);
            this.eighthButton.setToolTipText(strings[5]);
         }
      } else {
         this.eighthButton.setIcon(Icons.eighthIcon);
         this.eighthButton.setRolloverIcon(Icons.eighthRolloverIcon);
         this.eighthButton.setToolTipText(strings[5]);
      }

      if (Globals.settings.seventhToggleOn) {
         this.seventhButton.setIcon(Icons.seventhPressedIcon);
         this.seventhButton.setRolloverIcon(Icons.seventhPressedIcon);
         this.seventhButton.setToolTipText(strings[2]);
         // Returning here skips the reset below; with a nonzero state, execution falls through and
         // overwrites the pressed look just set.
         if (flag == 0) {
            return;
         }
      }

      this.seventhButton.setIcon(Icons.seventhIcon);
      this.seventhButton.setRolloverIcon(Icons.seventhRolloverIcon);
      this.seventhButton.setToolTipText(strings[0]);
   }


   /**
    * Leaves exactly one of the first four buttons pressed: strings[12] selects the second,
    * strings[6] the third, strings[3] the fourth, and anything else the first. mode must not be
    * null, because equals is called on it.
    */
   public void updateIcons(String mode) {
      int flag = ChartPanel5.getState();
      if (mode.equals(strings[12])) {
         this.firstButton.setIcon(Icons.firstIcon);
         this.firstButton.setRolloverIcon(Icons.firstRolloverIcon);
         this.secondButton.setIcon(Icons.secondPressedIcon);
         this.secondButton.setRolloverIcon(Icons.secondPressedIcon);
         this.thirdButton.setIcon(Icons.thirdIcon);
         this.thirdButton.setRolloverIcon(Icons.thirdRolloverIcon);
         this.fourthButton.setIcon(Icons.fourthIcon);
         this.fourthButton.setRolloverIcon(Icons.fourthRolloverIcon);
         // Only a zero state stops here. With any other state, each later check still runs and the
         // method always reaches the final block, so for example mode strings[6] with state 1 ends
         // with the first button pressed, not the third.
         if (flag == 0) {
            return;
         }
      }

      if (mode.equals(strings[6])) {
         this.firstButton.setIcon(Icons.firstIcon);
         this.firstButton.setRolloverIcon(Icons.firstRolloverIcon);
         this.secondButton.setIcon(Icons.secondIcon);
         this.secondButton.setRolloverIcon(Icons.secondRolloverIcon);
         this.thirdButton.setIcon(Icons.thirdPressedIcon);
         this.thirdButton.setRolloverIcon(Icons.thirdPressedIcon);
         this.fourthButton.setIcon(Icons.fourthIcon);
         this.fourthButton.setRolloverIcon(Icons.fourthRolloverIcon);
         if (flag == 0) {
            return;
         }
      }

      if (mode.equals(strings[3])) {
         this.firstButton.setIcon(Icons.firstIcon);
         this.firstButton.setRolloverIcon(Icons.firstRolloverIcon);
         this.secondButton.setIcon(Icons.secondIcon);
         this.secondButton.setRolloverIcon(Icons.secondRolloverIcon);
         this.thirdButton.setIcon(Icons.thirdIcon);
         this.thirdButton.setRolloverIcon(Icons.thirdRolloverIcon);
         this.fourthButton.setIcon(Icons.fourthPressedIcon);
         this.fourthButton.setRolloverIcon(Icons.fourthPressedIcon);
         if (flag == 0) {
            return;
         }
      }

      // The default look, also reached by every call made with a nonzero state.
      this.firstButton.setIcon(Icons.firstPressedIcon);
      this.firstButton.setRolloverIcon(Icons.firstPressedIcon);
      this.secondButton.setIcon(Icons.secondIcon);
      this.secondButton.setRolloverIcon(Icons.secondRolloverIcon);
      this.thirdButton.setIcon(Icons.thirdIcon);
      this.thirdButton.setRolloverIcon(Icons.thirdRolloverIcon);
      this.fourthButton.setIcon(Icons.fourthIcon);
      this.fourthButton.setRolloverIcon(Icons.fourthRolloverIcon);
   }

   /**
    * Icons are updated before the image panel gets the new mode, and the main toolbar is refreshed
    * last. repaint only queues a paint, so the panel draws later on the event thread. parent,
    * parent.imagePanel and parent.mf.toolBar must all be non-null.
    */
   public void applyState(String mode) {
      this.updateIcons(mode);
      this.parent.imagePanel.mode = mode;
      this.parent.imagePanel.repaint();
      this.parent.mf.toolBar.refresh();
   }

   /**
    * Forwards to the main toolbar reached through parent.mf; parent must be set.
    */
   public void triggerPrimary() {
      this.parent.mf.toolBar.runPrimary();
   }

   public void triggerSecondary() {
      this.parent.mf.toolBar.runSecondary();
   }

   private void triggerTertiary() {
      this.parent.mf.toolBar.runTertiary();
   }

   /**
    * A static, package-visible way for other classes to reach the private triggerTertiary, given a
    * panel instance.
    */
   static void invokeTertiary(ControlPanel panel) {
      panel.triggerTertiary();
   }

   /**
    * Fourteen entries, filled once in the static initializer; every index used above must stay
    * below 14.
    */
   private static final String[] strings;

   static {
      String[] decoded = new String[14];
      // Prefilling leaves any slot that unpack does not reach holding a string rather than null.
      java.util.Arrays.fill(decoded, "");
      // The first call returns the next free slot, so the second call appends its segments after
      // the first call's instead of overwriting them.
      int count = unpack("", '\u0011', 116, decoded, 0);
      unpack("", '\b', 95, decoded, count);
      strings = decoded;
   }

   // Splits a packed block into length-prefixed segments and XOR-decodes each one
   private static int unpack(String packed, int firstLength, int key, String[] out, int count) {
      int length = packed.length();
      // Only the first segment's length comes from firstLength; each later length is the single
      // char after a segment. With firstLength 3, chars 0 to 2 form the first segment, char 3
      // holds the next length, and decoding resumes at index 4.
      int segmentLength = firstLength;
      int index = 0;
      while (index < length) {
         // Each length must fit within what remains of packed, or substring throws. A length of
         // zero also throws, because the do-while body indexes chars[0] before testing the bound.
         char[] chars = packed.substring(index, index + segmentLength).toCharArray();
         int position = 0;
         do {
            int mask;
            // The mask cycles every seven characters and is combined with key before the XOR. For
            // example, position 9 uses 9 % 7 = 2 and so mask 26, so the same character decodes
            // differently at different positions and under the other call's key.
            switch (position % 7) {
               case 0:
                  mask = 58;
                  break;
               case 1:
                  mask = 42;
                  break;
               case 2:
                  mask = 26;
                  break;
               case 3:
                  mask = 50;
                  break;
               case 4:
                  mask = 61;
                  break;
               case 5:
                  mask = 90;
                  break;
               default:
                  mask = 98;
                  break;
            }
            chars[position] = (char) (chars[position] ^ (key ^ mask));
            position++;
         } while (position < chars.length);
         // intern makes equal decoded strings share one instance.
         out[count++] = new String(chars).intern();
         index += segmentLength;
         // Stops when a segment ends exactly at the end of the block, without reading a length
         // char past it.
         if (index >= length) {
            return count;
         }
         // The length is read as a char value, so a segment can be up to 65535 chars long.
         segmentLength = packed.charAt(index);
         index++;
      }
      return count;
   }

}
