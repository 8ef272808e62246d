/*
 * Modal dialog with two lists: the left one shows otherItems and the right one shows chosenItems.
 * Every move between them first changes those vectors and then calls refreshLists to push both
 * back into the lists. A caller passes the starting items through setItems, shows the dialog, and
 * afterwards reads confirmed and getChosenItems. Save writes the chosen list through
 * TextDataStore. Load replaces the chosen list with the lines of a file and moves the formerly
 * chosen items that the file lacks to the left list. The static run helpers expose the private
 * steps to other classes.
 */
import java.awt.Color;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
  * Lets the user choose and order items: the chosen list on the right,
  * the items taken out of it on the left; the chosen list can be saved
  * to a file and loaded from one.
  */
public class ItemPickerDialog extends JDialog {

    JFrame frame;
    JPanel contentPane;
    /**
     * Shown in the right list in this order; moveUp reorders it, and save writes it.
     */
    Vector chosenItems = new Vector();
    Vector otherItems = new Vector();
    int listWidth = 200;
    int listHeight = 240;
    int width = 480;
    int height = 360;
    public boolean confirmed = false;

    JButton leftHeaderButton = new JButton();
    JButton rightHeaderButton = new JButton();
    JList leftList = new JList();
    JList rightList = new JList();
    Action addAction = new StepThreeAction(this);
    JButton addButton = new JButton(addAction);
    Action removeAction = new StepFourAction(this);
    JButton removeButton = new JButton(removeAction);
    Action upAction = new StepFiveAction(this);
    JButton upButton = new JButton(upAction);
    Action saveAction = new StepOneAction(this);
    JButton saveButton = new JButton(saveAction);
    Action loadAction = new StepTwoAction(this);
    JButton loadButton = new JButton(loadAction);
    Action okAction = new ConfirmWithFlagAction(this);
    JButton okButton = new JButton(okAction);
    Action cancelAction = new CloseAction(this);
    JButton cancelButton = new JButton(cancelAction);

    public ItemPickerDialog(JFrame frame) {
        super(frame, "", true);
        this.frame = frame;
        setResizable(false);
        setSize(width, height);
        setLocation(SwingUtils.centerOver(this, frame));
        // A title-bar close goes to processWindowEvent, which disposes the dialog without setting
        // confirmed, so the dialog ends unconfirmed.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        contentPane = (JPanel) getContentPane();
        contentPane.setLayout(null);

        addHeader(leftHeaderButton, 10);
        // The right column starts at x 480 - 20 - 200 = 260 and the left one at 10, leaving a 50
        // pixel gap between them.
        addHeader(rightHeaderButton, width - 20 - listWidth);
        addList(leftList, 10);
        addList(rightList, width - 20 - listWidth);

        // The middle buttons sit in that gap: x is 220, width is 480 - 40 - 400 = 40, and they
        // stack at y 38, 64 and 90, each 26 apart.
        int x = 20 + listWidth;
        int y = 38;
        JButton[] middleButtons = { addButton, removeButton, upButton };
        Icon[] middleIcons = { Icons.arrowRight, Icons.arrowLeft, Icons.arrowUp };
        for (int i = 0; i < middleButtons.length; i++) {
            middleButtons[i].setIcon(middleIcons[i]);
            addButton(middleButtons[i], x, y + i * 26, width - 40 - 2 * listWidth);
        }
        // The bottom row is at y 295: save spans 10 to 70, load 75 to 135, OK 360 to 410 and
        // cancel 415 to 465.
        y = height - 65;
        addButton(saveButton, 10, y, 60);
        addButton(loadButton, 75, y, 60);
        addButton(okButton, width - 120, y, 50);
        addButton(cancelButton, width - 65, y, 50);
    }

    private void addHeader(JButton button, int x) {
        button.setBounds(new Rectangle(x, 10, listWidth, 18));
        button.setFocusable(false);
        button.setContentAreaFilled(false);
        button.setOpaque(true);
        button.setBorder(BorderFactory.createRaisedBevelBorder());
        button.setBackground(Theme.headerBackground);
        button.setForeground(Theme.headerForeground);
        contentPane.add(button, null);
    }

    private void addList(JList list, int x) {
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        JScrollPane scrollPane = new JScrollPane(list);
        scrollPane.setBounds(new Rectangle(x, 28, listWidth, listHeight));
        contentPane.add(scrollPane, null);
    }

    private void addButton(JButton button, int x, int y, int buttonWidth) {
        button.setDefaultCapable(false);
        button.setMargin(new Insets(2, 2, 2, 2));
        button.setBounds(x, y, buttonWidth, 21);
        contentPane.add(button, null);
    }

    @Override
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            dispose();
        }
    }

    public void setItems(Vector items) {
        // Keeps the caller's vector itself rather than a copy, so later moves edit it in place;
        // null becomes an empty list.
        chosenItems = items == null ? new Vector() : items;
        otherItems = new Vector();
        refreshLists();
    }

    public Vector getChosenItems() {
        return chosenItems;
    }

    private void refreshLists() {
        leftList.setListData(otherItems);
        rightList.setListData(chosenItems);
    }

    /**
     * Does nothing when no item is selected. Otherwise it drops the first equal item from the left
     * list, appends it to the chosen list, then selects it and scrolls it into view.
     */
    private void addSelected() {
        Object item = leftList.getSelectedValue();
        if (item == null) return;
        otherItems.remove(item);
        chosenItems.add(item);
        refreshLists();
        rightList.setSelectedValue(item, true);
    }

    private void removeSelected() {
        Object item = rightList.getSelectedValue();
        if (item == null) return;
        chosenItems.remove(item);
        otherItems.add(item);
        refreshLists();
    }

    /**
     * An index below 1 covers both no selection (-1) and the top item. For index 2 the item is
     * removed and put back at 1, and the selection moves with it.
     */
    private void moveUp() {
        int index = rightList.getSelectedIndex();
        if (index < 1) return;
        chosenItems.add(index - 1, chosenItems.remove(index));
        refreshLists();
        rightList.setSelectedIndex(index - 1);
    }

    private File chooseFile(boolean save) {
        JFileChooser chooser = new JFileChooser(Globals.userHome);
        int result = save ? chooser.showSaveDialog(this) : chooser.showOpenDialog(this);
        return result == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
    }

    void save(File file) {
        // writeFile reports failure by returning false, and the message then shows the path.
        if (!TextDataStore.writeFile(chosenItems, file.getPath())) {
            new PromptDialog(this, "", 300, 90).showMessage(file.getPath());
        }
    }

    void load(File file) {
        try {
            // The file is read first, so a failed read leaves both lists untouched; readAllLines
            // decodes UTF-8 and yields strings.
            Vector loaded = new Vector(Files.readAllLines(file.toPath()));
            // Old chosen items move left unless the file names them. With left [a], chosen [b, c]
            // and file [c, d], left becomes [a, b] and chosen becomes [c, d]. The loaded vector
            // replaces the caller's vector from setItems.
            otherItems.addAll(chosenItems);
            otherItems.removeAll(loaded);
            chosenItems = loaded;
            refreshLists();
        } catch (Exception ex) {
            new PromptDialog(this, "", 300, 90).showMessage(file.getPath());
        }
    }

    static void runAddSelected(ItemPickerDialog dialog) {
        dialog.addSelected();
    }

    static void runRemoveSelected(ItemPickerDialog dialog) {
        dialog.removeSelected();
    }

    static void runMoveUp(ItemPickerDialog dialog) {
        dialog.moveUp();
    }

    static void runSave(ItemPickerDialog dialog) {
        File file = dialog.chooseFile(true);
        if (file != null) dialog.save(file);
    }

    static void runLoad(ItemPickerDialog dialog) {
        File file = dialog.chooseFile(false);
        if (file != null) dialog.load(file);
    }
}
