/*
 * A modal Swing dialog for browsing and editing named color themes held in Globals.themeStore. A
 * list on the left shows the theme names; choosing one loads its color table into the
 * ColorRangePanel and updates the ProfileToolbar. A popup menu on the list offers rename and
 * remove, and OK and Cancel buttons sit along the bottom. selectEntry sets up the whole view and
 * rebuilds the list through refreshList, while renameEntry changes the store and then calls
 * selectEntry again. Static state holds the label strings built in the static initializer and a
 * pending-options array that refreshList reads.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class EntryDialog extends JDialog {
    /**
     * Static initialization runs before any instance exists, so labels is already filled when this
     * field initializer runs.
     */
    String selectedName = labels[20];
    public boolean changed = false;

    int width = 800;
    int height = 400;

    JPopupMenu popupMenu = new JPopupMenu();
    Action renameAction = new RunFirstAction(this);
    JMenuItem renameItem = new JMenuItem(renameAction);
    Action removeAction = new RunSecondAction(this);
    JMenuItem removeItem = new JMenuItem(removeAction);
    Action okAction = new SetBFlagCloseAction(this);
    JButton okButton = new JButton(okAction);
    Action cancelAction = new CloseDialogAction(this);
    JButton cancelButton = new JButton(cancelAction);
    ProfileToolbar toolbar = null;
    ColorRangePanel colorPanel = null;
    DefaultListModel listModel = new DefaultListModel();
    JList list = null;

    public EntryDialog(JFrame owner)
    {
        // Passing true makes the dialog modal, so the owner frame is blocked until the dialog is
        // disposed.
        super(owner, labels[8], true);
        this.setResizable(true);
        this.setModal(true);
        this.setSize(new Dimension(width, height));
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension windowSize = this.getSize();
        if (windowSize.height > screenSize.height)
            windowSize.height = screenSize.height;
        if (windowSize.width > screenSize.width)
            windowSize.width = screenSize.width;
        this.setLocation(SwingUtils.centerOver(this, owner));
        // buildLayout declares Exception, so a failure is only printed and the dialog is still
        // constructed, possibly with some components never created.
        try
        {
            buildLayout();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buildLayout()
        throws Exception
    {
        // The window is not closed automatically; processWindowEvent disposes it itself when the
        // close event arrives.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.setLayout(new BorderLayout());
        toolbar = new ProfileToolbar(this);
        toolbar.setPreferredSize(new Dimension(2000, 30));
        this.add(toolbar, BorderLayout.NORTH);
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        renameItem.setText(labels[14]);
        popupMenu.add(renameItem);
        removeItem.setText(labels[17]);
        popupMenu.add(removeItem);
        list = new JList();
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setModel(listModel);
        // Selection changes are handed to SelectionForwarder, which is given a reference to this
        // dialog.
        list.addListSelectionListener(new SelectionForwarder(this));
        ListItemRenderer renderer = new ListItemRenderer();
        list.setCellRenderer(renderer);
        // PopupTrigger receives this dialog so that mouse gestures on the list can show popupMenu
        // with the rename and remove items added above.
        list.addMouseListener(new PopupTrigger(this));
        JScrollPane scrollPane = new JScrollPane(list);
        scrollPane.setPreferredSize(new Dimension(200, 400));
        // colorPanel fills the center, and the fixed 200-pixel-wide list scroll pane sits to its
        // west.
        colorPanel = new ColorRangePanel(this);
        panel.add(colorPanel, BorderLayout.CENTER);
        panel.add(scrollPane, BorderLayout.WEST);
        this.add(panel, BorderLayout.CENTER);

        JPanel panel2 = new JPanel();
        FlowLayout layout = new FlowLayout(FlowLayout.RIGHT);
        layout.setHgap(6);
        layout.setVgap(4);
        panel2.setLayout(layout);
        panel2.setPreferredSize(new Dimension(2000, 32));
        okButton.setDefaultCapable(false);
        okButton.setMargin(new Insets(2, 2, 2, 2));
        okButton.setText(labels[11]);
        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setText(labels[21]);
        cancelButton.setDefaultCapable(false);
        panel2.add(okButton);
        panel2.add(cancelButton);
        this.add(panel2, BorderLayout.SOUTH);
    }

    protected void processWindowEvent(WindowEvent event)
    {
        super.processWindowEvent(event);
        // 201 is WindowEvent.WINDOW_CLOSING, so closing from the title bar disposes the dialog, as
        // DO_NOTHING_ON_CLOSE was set in buildLayout.
        if (event.getID() == 201)
            dispose();
        event.getID();
    }

    public void selectEntry(String name)
    {
        SwingUtils[] refs = getOptions();
        Vector settingNames = Globals.themeStore.getThemeNames();
        // A null or unknown name falls back to the first stored name; firstElement throws
        // NoSuchElementException if the store holds no names.
        if (name == null || !settingNames.contains(name))
            name = (String)settingNames.firstElement();
        Hashtable values = SwingUtils.getTable(Globals.themeStore.themes, name, (Hashtable)null);
        colorPanel.updateColors(values);
        toolbar.updateIcons(labels[10]);
        toolbar.selectRadio(Globals.pipeConfig.mode);
        // selectedName records the mode the toolbar reports after selectRadio applies
        // Globals.pipeConfig.mode.
        selectedName = toolbar.getMode();
        // The list is rebuilt before the name is selected so that a newly added or renamed entry
        // can be found and scrolled to.
        refreshList();
        list.setSelectedValue(name, true);
        toolbar.updateForName(name);
        // Bands are drawn only for themes that are not in excludedThemes.
        colorPanel.setDrawBands(!Globals.themeStore.excludedThemes.contains(name));
        if (SwingUtils.getInstances() != null)
            setOptions(new SwingUtils[1]);
    }

    public void refreshList()
    {
        SwingUtils[] refs = getOptions();
        // The model is cleared first, so a null name vector leaves the list empty.
        listModel.removeAllElements();
        Vector settingNames = Globals.themeStore.getThemeNames();
        if (settingNames == null)
            return;
        int i = 0;
        // When getOptions() returns null, the loop alternates between a bounds check and an add,
        // copying each name in order; for three names it adds indices 0, 1 and 2 and returns when
        // i reaches 3.
        boolean checkBound = refs == null;
        while (true) {
            if (checkBound) {
                if (i < settingNames.size()) {
                    checkBound = false;
                    continue;
                }
                if (refs == null)
                    return;
            } else {
                listModel.addElement((String)settingNames.get(i));
            }
            i++;
            checkBound = true;
        }
    }

    public Hashtable getValues()
    {
        // This returns the panel's live table, so renameEntry stores the very table currently
        // shown instead of a copy.
        return colorPanel.bandColors;
    }

    public String getSelectedName() {
        return (String)list.getSelectedValue();
    }

    public String getMode() {
        return toolbar.getMode();
    }

    private void clearName() {
        toolbar.duplicateProfile();
    }

    private void renameEntry()
    {
        String oldName = getSelectedName();
        // Excluded themes cannot be renamed; the user only sees a message.
        if (Globals.themeStore.excludedThemes.contains(oldName)) {
            PromptDialog promptDialog = new PromptDialog(this, labels[19], 300, 90);
            promptDialog.showMessage(labels[6]);
            return;
        }
        PromptDialog promptDialog = new PromptDialog(this, labels[2], 400, 120);
        promptDialog.showInput(labels[4], oldName);
        if (!promptDialog.isAccepted)
            return;
        String newName = promptDialog.getInputText();
        // The comparison ignores case, so renaming "Dusk" to "dusk" returns without any change.
        if (newName.equalsIgnoreCase(oldName))
            return;
        if (newName.equals("")) {
            promptDialog = new PromptDialog(this, labels[3], 300, 90);
            promptDialog.showMessage(labels[9]);
            return;
        }
        if (Globals.themeStore.excludedThemes.contains(newName)) {
            promptDialog = new PromptDialog(this, labels[3], 300, 90);
            promptDialog.showMessage(labels[1]);
            return;
        }
        // An existing theme with the new name is overwritten only after the user confirms.
        if (Globals.themeStore.getThemeNames().contains(newName)) {
            promptDialog = new PromptDialog(this, labels[7], 300, 90);
            promptDialog.showConfirm(labels[15], false);
            if (!promptDialog.isConfirmed)
                return;
        }
        Hashtable colors = getValues();
        // The old entry is deleted before the new key is put, so the colors move under the new
        // name and only that name appears when selectEntry rebuilds the list.
        Globals.themeStore.deleteTheme(oldName);
        Globals.themeStore.themes.put(newName, colors);
        selectEntry(newName);
        colorPanel.repaint();
    }

    void loadEntry(String name)
    {
        Hashtable colors = SwingUtils.getTable(Globals.themeStore.themes, name, (Hashtable)null);
        // If the lookup yields null, the panel and toolbar keep their current state.
        if (colors != null) {
            colorPanel.updateColors(colors);
            toolbar.updateIcons(labels[16]);
            toolbar.updateForName(name);
            colorPanel.setDrawBands(!Globals.themeStore.excludedThemes.contains(name));
            repaint();
        }
    }

    /**
     * These static helpers let other classes in the package reach the private rename and duplicate
     * operations through a dialog instance.
     */
    static void doRename(EntryDialog dialog) {
        dialog.renameEntry();
    }

    static void doClear(EntryDialog dialog) {
        dialog.clearName();
    }

    private static SwingUtils[] pendingOptions;

    private static final String[] labels;

    public static void setOptions(SwingUtils[] options) {
        pendingOptions = options;
    }

    public static SwingUtils[] getOptions() {
        return pendingOptions;
    }

    // Decodes the label table from the encoded data in fixed-length chunks
    static {
        // All 22 slots start as empty strings, so any slot not written by the loop below stays
        // empty.
        String[] values = new String[22];
        java.util.Arrays.fill(values, "");
        int counter = 0;
        String enc = "";
        int len = "".length();
        setOptions(null);
        // Each block's length is read from the character that follows the previous block; the
        // first block's length is fixed at 6.
        char chunkLen = 6;
        int pos = -1;
        outer: while (true) {
            if (len == 0) { labels = values; break; }
            int key = 37;
            pos++;
            String codedBlock = enc.substring(pos, pos + chunkLen);
            int stage = -1;
            while (true) {
                char[] data = codedBlock.toCharArray();
                int dataLen = data.length;
                int j = 0;
                do {
                    int mask;
                    // Each character is XORed with the current key combined with one of seven
                    // masks chosen by its position modulo 7.
                    switch (j % 7) {
                        case 0: mask = 117; break;
                        case 1: mask = 69; break;
                        case 2: mask = 28; break;
                        case 3: mask = 57; break;
                        case 4: mask = 9; break;
                        case 5: mask = 118; break;
                        default: mask = 30; break;
                    }
                    data[j] = (char)(data[j] ^ (key ^ mask));
                    j++;
                } while (j < dataLen);
                String decoded = new String(data).intern();
                // Stage -1 covers blocks decoded with key 37; when its data runs out, the state is
                // reset and the following blocks use key 49 under stage 0, which assigns labels
                // when its data is exhausted.
                switch (stage) {
                    case 0:
                        values[counter++] = decoded;
                        if ((pos += chunkLen) < len) {
                            chunkLen = enc.charAt(pos);
                            break;
                        }
                        labels = values;
                        break outer;
                    default:
                        values[counter++] = decoded;
                        if ((pos += chunkLen) < len) {
                            chunkLen = enc.charAt(pos);
                            continue outer;
                        }
                        enc = "";
                        len = "".length();
                        chunkLen = 4;
                        pos = -1;
                        break;
                }
                key = 49;
                pos++;
                codedBlock = enc.substring(pos, pos + chunkLen);
                stage = 0;
            }
        }
    }
}
