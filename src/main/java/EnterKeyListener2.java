/*
 * Key listener that calls applyValue() on its SettingsPanel2 when the Enter key, code 10, is
 * pressed; it ignores all other keys.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyListener2 extends KeyAdapter {
    final SettingsPanel2 owner;

    EnterKeyListener2(SettingsPanel2 settingspanel) {
        super();
        owner = settingspanel;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == 10)    //Enter
            owner.applyValue();
    }
}
