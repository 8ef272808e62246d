/*
 * Routes each action event, unchanged, to the chooseCustomColor method of its owning
 * ColorChooserDialog.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditListener implements ActionListener {
    ColorChooserDialog owner;

    EditListener(ColorChooserDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.chooseCustomColor(event);
    }
}
