/*
 * Builds and runs the application's main window: it fills the shared Globals state, reads stored
 * preferences, window geometry and a session table from the per-user directory, lays out the menu
 * bar, toolbar, chart panel and footer, then runs the schedule calculation and the spline fits
 * that the views draw from. The constructor calls initialize, which runs loadPaths, loadSettings
 * (which calls restoreWindow) and loadSession, creates the Globals objects and components, and
 * ends with applySettings and refreshState. The settings field carries the settings sub-table.
 * applySettings pushes it into the Globals objects and collectSettings pulls it back before
 * saveSettings or saveSettingsFile write it through TextDataStore. Every key and display text is
 * read by index from the static strings table, which the static initializer fills before any
 * instance exists.
 */
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.UIManager;

public class MainFrame extends JFrame
{

    /**
     * Any exception in the main sequence reaches the constructor, which shows an error dialog and
     * exits, so a half-built frame is never left running.
     */
    private void initialize() throws Exception
    {
        addWindowListener(new MainWindowListener(this));
        addComponentListener(new ResizeListener(this));
        // The separator comes from the default locale's DecimalFormat symbols; the cast assumes
        // getInstance returns a DecimalFormat.
        Globals.decimalSeparator = String.valueOf(((DecimalFormat)DecimalFormat.getInstance()).getDecimalFormatSymbols().getDecimalSeparator());
        setIconImage(getToolkit().getImage(getClass().getResource(strings[56])));
        // Zero is DO_NOTHING_ON_CLOSE, so the frame takes no action of its own when the user
        // closes it and leaves the response to the registered window listener.
        setDefaultCloseOperation(0);
        // 64 is the window-event mask, so window events reach processWindowEvent even without
        // listeners.
        enableEvents(64L);
        setLayout(new BorderLayout());
        try
        {
            // If the system look and feel cannot be set, the failure is ignored and the default
            // look and feel stays.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch(Exception exception1) { }
        try
        {
            // loadPaths must come first because loadSettings and loadSession build their file
            // names from Globals.directory.
            loadPaths();
            loadSettings();
            // These objects must exist before applySettings, which calls load or setSettings on
            // each of them.
            Globals.icons = new Icons();
            Globals.units = new UnitConverter2();
            Globals.translations = new Translations();
            Globals.unitConverter = new UnitConverter();
            Globals.documentStyles = new DocumentStyles();
            Globals.colorPalette = new ColorPalette();
            Globals.viewSettings = new ViewSettings();
            Globals.kernel = new Flags();
            Globals.settings = new Settings();
            Globals.pipeConfig = new PipeConfig();
            Globals.levelConfig = new LevelConfig();
            loadSession();
            menuBar = new MainMenuBar(this);
            setJMenuBar(menuBar);
            mainPanel = new ChartPanel5(this);
            toolBar = new ActionHub(this);
            toolBar.setPreferredSize(new Dimension(2000, 27));
            footerBar = new PlaceholderHost(this);
            footerBar.setPreferredSize(new Dimension(2000, 27));
            add(toolBar, BorderLayout.NORTH);
            add(mainPanel, BorderLayout.CENTER);
            add(footerBar, BorderLayout.SOUTH);
            // The calculator, splines, plot model and filter set are created after the panels but
            // before applySettings and refreshState, which refresh, calculate and fit them.
            Globals.scheduleCalculator = new ScheduleCalculator();
            Globals.primarySpline = new SplineModel(strings[19]);
            Globals.secondarySpline = new SplineModel(strings[5]);
            Globals.plotModel = new PlotModel();
            Globals.filterSet = new FilterSet();
            applySettings();
            refreshState();
            mainPanel.adjustZoom();
            updateTitle();
            updateStatusBar();
            setVisible(true);
            // The splash window is disposed only after the frame is visible, so one of the two
            // windows is always on screen.
            if(splashWindow != null)
                splashWindow.dispose();
        }
        catch(Exception exception)
        {
            throw exception;
        }
        Globals.unsavedChanges = true;
    }

    /**
     * Sets fileLabel to the canonical working directory with a trailing separator, and sets
     * sourceLabel to a subdirectory under it. A failure while resolving either sets both to null.
     * The user directory is built under the user.home property and created, and it becomes null if
     * creation fails.
     */
    private void loadPaths()
    {
        try
        {
            Globals.fileLabel = (new File("")).getCanonicalPath();
            Globals.fileLabel = SwingUtils.appendFileSeparator(Globals.fileLabel);
            String s = String.valueOf(Globals.fileLabel);
            Globals.sourceLabel = String.valueOf(SwingUtils.appendFileSeparator(String.valueOf((new StringBuilder(s)).append(strings[51]).toString()))) + strings[0];
        }
        catch(Exception exception)
        {
            Globals.fileLabel = null;
            Globals.sourceLabel = null;
        }
        String s1 = System.getProperty("user.home");
        s1 = SwingUtils.appendFileSeparator(s1);
        try
        {
            Globals.directory = String.valueOf(s1) + strings[39] + Globals.mainSubtitle + strings[20];
            StringUtil.createDirectory(Globals.directory);
        }
        catch(Exception exception1)
        {
            Globals.directory = null;
        }
    }

    /**
     * A read failure or a null result is replaced by an empty table, so every getter below falls
     * back to its default. With no stored value, userHome becomes the user.home property, and
     * footerText and statusText copy it before each of the three gets its own separator appended.
     */
    private void loadSettings()
    {
        Hashtable hashtable = null;
        try
        {
            hashtable = TextDataStore.readHashtable(String.valueOf(String.valueOf(SwingUtils.appendFileSeparator(Globals.directory))) + strings[15]);
        }
        catch(Exception exception1)
        {
            hashtable = new Hashtable();
        }
        if(hashtable == null)
            hashtable = new Hashtable();
        Globals.userHome = SwingUtils.getString(hashtable, strings[72], System.getProperty("user.home"));
        Globals.footerText = SwingUtils.getString(hashtable, strings[47], Globals.userHome);
        Globals.statusText = SwingUtils.getString(hashtable, strings[27], Globals.userHome);
        Globals.userHome = SwingUtils.appendFileSeparator(Globals.userHome);
        Globals.footerText = SwingUtils.appendFileSeparator(Globals.footerText);
        Globals.statusText = SwingUtils.appendFileSeparator(Globals.statusText);
        Globals.presets = SwingUtils.getVector(hashtable, strings[13], null);
        Globals.favorites = SwingUtils.getVector(hashtable, strings[79], null);
        Globals.tracks = SwingUtils.getVector(hashtable, strings[16], null);
        Globals.themeDirectory = String.valueOf(Globals.directory) + strings[24];
        Globals.themeDirectory = SwingUtils.appendFileSeparator(Globals.themeDirectory);
        // The theme directory under the user directory is created when it is missing, before
        // ThemeStore is built.
        File file = new File(Globals.themeDirectory);
        try
        {
            if(!file.exists())
                file.mkdir();
        }
        catch(Exception exception)
        {
            throw exception;
        }
        Globals.themeDirectory = SwingUtils.appendFileSeparator(Globals.themeDirectory);
        Globals.themeStore = new ThemeStore();
        Hashtable hashtable1 = SwingUtils.getTable(hashtable, strings[50], null);
        Theme.load(hashtable1);
        // restoreWindow runs before the settings sub-table is taken, and it also loads the theme
        // from the top-level table and filters the history.
        restoreWindow(hashtable);
        settings = SwingUtils.getTable(hashtable, strings[74], null);
    }

    /**
     * Size and position are stored as two integers separated by a space. With a size of "1024 768"
     * the space is at index 4, so the width is 1024 and the height is 768. A value without a space
     * or a value that is not a number throws, and the catch falls back to 1280 by 1024 at the
     * origin in the normal state.
     */
    private void restoreWindow(Hashtable hashtable)
    {
        GraphicsDevice agraphicsdevice[] = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        Globals.screenCount = agraphicsdevice.length;
        try
        {
            String s = SwingUtils.getString(hashtable, strings[22], strings[25]);
            int i = s.indexOf(" ");
            int j = Integer.parseInt(s.substring(0, i));
            int k = Integer.parseInt(s.substring(i + 1, s.length()));
            // The extended state defaults to 0, the normal state. When the state is 1, the
            // iconified state, no size or position is applied.
            int l = SwingUtils.getInteger(hashtable, strings[83], Integer.valueOf(0));
            setExtendedState(l);
            
            if(l != 1)
            {
                Dimension dimension = SwingUtils.screenSize();
                // The default position centres the window. On a 1920 by 1080 screen, a 1024 by 768
                // window gets a default of 448 156.
                int i1 = (dimension.width - j) / 2;
                int k1 = (dimension.height - k) / 2;
                String s1 = String.valueOf(String.valueOf(i1)) + " " + String.valueOf(k1);
                s1 = SwingUtils.getString(hashtable, strings[57], s1);
                int i2 = s1.indexOf(" ");
                int j2 = Integer.parseInt(s1.substring(0, i2));
                int k2 = Integer.parseInt(s1.substring(i2 + 1));
                try
                {
                    // negative positions are kept only when several screens are attached
                    if(Globals.screenCount == 1)
                    {
                        if(j2 < 0)
                            j2 = 0;
                        if(k2 < 0)
                            k2 = 0;
                    }
                }
                catch(Exception exception2)
                {
                    throw exception2;
                }
                Dimension dimension1 = Toolkit.getDefaultToolkit().getScreenSize();
                // A window that would run past the screen edge is moved to that axis's origin and
                // stretched to the screen size. With x 1200, width 1024 and a screen 1920 wide,
                // 2224 exceeds 1920, so x becomes 0 and the width becomes 1920.
                if(j2 + j > dimension1.width)
                {
                    j2 = 0;
                    j = dimension1.width;
                }
                if(k2 + k > dimension1.height)
                {
                    k2 = 0;
                    k = dimension1.height;
                }
                setSize(new Dimension(j, k));
                setLocation(j2, k2);
            }
        }
        catch(Exception exception)
        {
            setSize(new Dimension(1280, 1024));
            setExtendedState(0);
            setLocation(0, 0);
        }
        Theme.load(hashtable);
        Globals.history = SwingUtils.getVector(hashtable, strings[41], null);
        
        // Only history entries whose file still exists are kept. If none remain, history becomes
        // null rather than an empty vector.
        if(Globals.history != null)
        {
            Vector vector = null;
            for(int l1 = 0; l1 < Globals.history.size(); l1++)
            {
                String s2 = (String)Globals.history.get(l1);
                File file = new File(s2);
                try
                {
                    if(file.exists())
                    {
                        if(vector == null)
                            vector = new Vector();
                        vector.add(s2);
                    }
                }
                catch(Exception exception3)
                {
                    throw exception3;
                }
            }

            Globals.history = vector;
        }
    }

    /**
     * Reads the session table from a file in the user directory named by Globals.fileExtension.
     * Afterwards entries is either null or non-empty with no empty-string key: an empty table is
     * dropped, and so is a table that held only that key.
     */
    private void loadSession()
    {
        Globals.entries = null;
        try
        {
            Globals.entries = TextDataStore.readHashtable(String.valueOf(String.valueOf(SwingUtils.appendFileSeparator(Globals.directory))) + Globals.fileExtension);
            if(Globals.entries != null && Globals.entries.size() == 0)
                Globals.entries = null;
        }
        catch(Exception exception1)
        {
            Globals.entries = null;
        }
        try
        {
            if(Globals.entries == null)
                return;
            if(Globals.entries.containsKey(""))
            {
                Globals.entries.remove("");
                if(Globals.entries.size() == 0)
                    Globals.entries = null;
            }
        }
        catch(Exception exception)
        {
            throw exception;
        }
    }

    /**
     * The wait cursor (3) is shown while each Globals object reloads its sub-table, then the
     * default cursor (0) returns. The toolbar, menu bar and panel must already exist, so this runs
     * only after initialize has built them.
     */
    public void applySettings()
    {
        setCursor(Cursor.getPredefinedCursor(3));
        Globals.overrideMap = SwingUtils.getTable(settings, strings[58], null);
        Globals.unitConverter.setSettings(SwingUtils.getTable(settings, strings[63], null));
        Globals.viewSettings.load(SwingUtils.getTable(settings, strings[64], null));
        Globals.kernel.load(SwingUtils.getTable(settings, strings[73], null));
        Globals.settings.load(SwingUtils.getTable(settings, strings[54], null));
        Globals.pipeConfig.load(SwingUtils.getTable(settings, strings[60], null));
        Globals.levelConfig.load(SwingUtils.getTable(settings, strings[23], null));
        Globals.scheduleCalculator.refresh();
        toolBar.refresh();
        updateTitle();
        updateStatusBar();
        mainPanel.refresh();
        menuBar.syncMenuState();
        setCursor(Cursor.getPredefinedCursor(0));
    }

    /**
     * status becomes 2 when the calculation throws or reports flagged ranges, and it stays 0
     * otherwise. The footer shows it through setCount.
     */
    public void refreshState()
    {
        status = 0;
        Vector vector = null;
        try
        {
            Globals.scheduleCalculator.calculate();
            vector = Globals.scheduleCalculator.findFlaggedRanges();
        }
        catch(Exception exception1)
        {
            System.out.println(strings[17]);
            status = 2;
        }
        try
        {
            // enabled is true only while vector is null. That includes the case where calculate
            // threw before findFlaggedRanges ran.
            Globals.scheduleCalculator.enabled = vector == null;
        }
        catch(Exception exception)
        {
            throw exception;
        }
        if(vector != null)
        {
            String s = Globals.scheduleCalculator.describeRanges(vector, true);
            (new PromptDialog(this, strings[81], 400, 100)).showMessage(s);
            status = 2;
        }
        Globals.kernel.computeCoefficients();
        try
        {
            // Spline fit failures are only printed, so the view ranges below still use whatever
            // spline state remains.
            Globals.primarySpline.fit(Globals.scheduleCalculator.priceSnapshot, Globals.scheduleCalculator.rateSnapshot, Globals.scheduleCalculator.ratioSnapshot, Globals.scheduleCalculator.yields);
        }
        catch(Exception exception2)
        {
            System.out.println(strings[61]);
        }
        try
        {
            Globals.secondarySpline.fit(Globals.scheduleCalculator.exposureSnapshot, Globals.scheduleCalculator.yieldCopy2, Globals.scheduleCalculator.yieldSnapshotCopy, Globals.scheduleCalculator.yields);
        }
        catch(Exception exception3)
        {
            System.out.println(strings[48]);
        }
        // A non-positive bound or a maximum above the primary spline's scale resets the range. The
        // minimum becomes the spline value at upperBound minus 500, so 3000 gives valueAt(2500),
        // and the maximum becomes the value at startLevel.
        if(Globals.viewSettings.getMinValue() <= 0.0D || Globals.viewSettings.getMaxValue() <= 0.0D || Globals.viewSettings.getMaxValue() > Globals.primarySpline.scale)
        {
            double d = Globals.settings.upperBound - 500D;
            double d1 = Globals.scheduleCalculator.startLevel;
            Globals.viewSettings.setMinValue(Globals.primarySpline.spline.valueAt(d));
            Globals.viewSettings.setMaxValue(Globals.primarySpline.spline.valueAt(d1));
        }
        // A missing origin is rebuilt from the second-to-last layer, so layers must hold at least
        // two entries or get throws. The layer values default to upperBound and 100, giving
        // valueAt(upperBound + 100) for the vertical coordinate.
        if(Globals.viewSettings.getOriginX() == Globals.missingValue || Globals.viewSettings.getOriginY() == Globals.missingValue)
        {
            double d2 = Globals.primarySpline.spline.valueAt(Globals.settings.upperBound);
            int l1 = Globals.settings.layers.size() - 2;
            Hashtable hashtable = (Hashtable)Globals.settings.layers.get(l1);
            double d3 = SwingUtils.getDouble(hashtable, strings[62], Double.valueOf(Globals.settings.upperBound));
            double d4 = SwingUtils.getDouble(hashtable, strings[77], Double.valueOf(100D));
            double d5 = Globals.primarySpline.spline.valueAt(d3 + d4);
            Globals.viewSettings.setOrigin(d2, d5);
        }

        // Only the data behind the selected view is reloaded, and a failure there is printed
        // without stopping the title update.
        if(ViewSettings.selectedKey.equals(strings[31]))
        {
            try
            {
                Globals.plotModel.load();
            }
            catch(Exception exception4)
            {
                System.out.println(strings[84]);
            }
        } else
        if(ViewSettings.selectedKey.equals(strings[14]))
        {
            try
            {
                Globals.filterSet.rebuild();
            }
            catch(Exception exception5)
            {
                System.out.println(strings[11]);
            }
        }
        updateTitle();
        Globals.unsavedChanges = true;
    }

    /**
     * Builds the top-level preference table. Path strings are always stored, the four vectors only
     * when non-null, then come the window bounds and the collected settings sub-table. A header
     * line is written before the table, and an IOException is ignored, so a failed save gives no
     * message.
     */
    public void saveSettings()
    {
        Hashtable hashtable = new Hashtable();

        hashtable.put(strings[9], Globals.userHome);
        hashtable.put(strings[2], Globals.footerText);
        hashtable.put(strings[32], Globals.statusText);
        if(Globals.presets != null)
            hashtable.put(strings[76], Globals.presets);
        if(Globals.favorites != null)
            hashtable.put(strings[45], Globals.favorites);
        if(Globals.tracks != null)
            hashtable.put(strings[42], Globals.tracks);
        if(Globals.history != null)
            hashtable.put(strings[82], Globals.history);
        saveWindowBounds(hashtable);
        collectSettings();
        hashtable.put(strings[29], settings);
        try
        {
            SimpleDateFormat simpledateformat = new SimpleDateFormat(strings[43]);
            Date date = new Date();
            FileWriter filewriter = new FileWriter(String.valueOf(String.valueOf(SwingUtils.appendFileSeparator(Globals.directory))) + strings[86]);
            BufferedWriter bufferedwriter = new BufferedWriter(filewriter);
            bufferedwriter.write(strings[28] + Globals.logFileName + strings[80] + strings[3] + Globals.outputDirectory + strings[38] + simpledateformat.format(date));
            TextDataStore.writeHashtable(bufferedwriter, hashtable);
            bufferedwriter.close();
        }
        catch(IOException ioexception) { }
    }

    /**
     * Position and size are stored as two integers separated by a space, the same format that
     * restoreWindow parses back.
     */
    private void saveWindowBounds(Hashtable hashtable)
    {
        Rectangle rectangle = getBounds();
        try
        {
            hashtable.put(strings[1], String.valueOf(String.valueOf(rectangle.x)) + " " + rectangle.y);
            hashtable.put(strings[66], getExtendedState());
            hashtable.put(strings[49], String.valueOf(String.valueOf(rectangle.width)) + " " + rectangle.height);
        }
        catch(Exception exception) { }
    }

    /**
     * Replaces the settings sub-table and runs the same apply, recalculate and zoom sequence as
     * startup. Afterwards the document counts as unchanged.
     */
    public void reloadSettings(Hashtable hashtable)
    {
        settings = hashtable;
        applySettings();
        refreshState();
        mainPanel.adjustZoom();
        updateStatusBar();
        repaint();
        Globals.unsavedChanges = false;
    }

    /**
     * Divider locations are saved first, and settings is created if it is still null. The override
     * map and unit settings are written only when present, while the other five entries always
     * overwrite what was stored.
     */
    public void collectSettings()
    {
        mainPanel.saveDividerLocations();
        if(settings == null)
            settings = new Hashtable();
        if(Globals.overrideMap != null)
            settings.put(strings[78], Globals.overrideMap);
        if(Globals.unitConverter.settings != null)
            settings.put(strings[59], Globals.unitConverter.settings);

        settings.put(strings[33], Globals.viewSettings.toMap());
        settings.put(strings[55], Globals.settings.save());
        settings.put(strings[40], Globals.pipeConfig.toHashtable());
        settings.put(strings[69], Globals.levelConfig.save());
        settings.put(strings[53], Globals.kernel.toTable());
    }

    /**
     * Writes only the settings sub-table to the given path. unsavedChanges is cleared only after
     * the write and close succeed, because an IOException skips that line.
     */
    public void saveSettingsFile(String s)
    {
        collectSettings();
        try
        {
            SimpleDateFormat simpledateformat = new SimpleDateFormat(strings[68]);
            Date date = new Date();
            FileWriter filewriter = new FileWriter(s);
            BufferedWriter bufferedwriter = new BufferedWriter(filewriter);
            bufferedwriter.write(strings[75] + Globals.logFileName + strings[67] + strings[18] + Globals.outputDirectory + strings[10] + simpledateformat.format(date));
            TextDataStore.writeHashtable(bufferedwriter, settings);
            bufferedwriter.close();
            Globals.unsavedChanges = false;
        }
        catch(IOException ioexception) { }
    }

    /**
     * The title is the base title followed, when present, by the override entry, the alias of the
     * selected view and a non-empty current file path, each with its own separator.
     */
    public void updateTitle()
    {
        String s = Globals.mainTitle;
        String s1 = SwingUtils.getString(Globals.overrideMap, strings[26], null);
        if(s1 != null)
            s = String.valueOf(s) + strings[21] + s1;
        String s2 = SwingUtils.getString(Globals.aliases, ViewSettings.selectedKey, null);
        if(s2 != null)
            s = String.valueOf(s) + strings[71] + s2;
        if(Globals.currentFilePath != null && !Globals.currentFilePath.equals(""))
            s = String.valueOf(s) + strings[80] + Globals.currentFilePath;
        setTitle(s);
    }

    /**
     * The footer text joins the time, the window size, the split-pane divider location and, for
     * two of the views, the pipe or level height. The label depends on whether the filter view is
     * selected.
     */
    public void updateStatusBar()
    {
        SimpleDateFormat simpledateformat = new SimpleDateFormat(strings[43]);
        Date date = new Date();

        String s = SwingUtils.sizeToString(this);
        String s1 = strings[36] + mainPanel.splitPane.getDividerLocation() + "";
        String s2 = strings[52];
        if(ViewSettings.selectedKey.equals(strings[4]))
            s2 = String.valueOf(String.valueOf(s2)) + Globals.pipeConfig.height + "";
        else
        if(ViewSettings.selectedKey.equals(strings[6]))
            s2 = String.valueOf(String.valueOf(s2)) + Globals.levelConfig.height + "";
        String s3 = String.valueOf(String.valueOf(s)) + s1 + s2;
        footerBar.setText(String.valueOf(String.valueOf(simpledateformat.format(date))) + strings[80] + s3, null);
        footerBar.setText("");
        String s4 = strings[35];
        if(ViewSettings.selectedKey.equals(strings[14]))
            s4 = strings[44];
        footerBar.setLabel(s4);
        footerBar.setCount(status);
    }

    /**
     * Keeps the history most recent first, without duplicates and with at most 5 entries. Adding c
     * to [a,b,c,d,e] gives [c,a,b,d,e]. Adding f to a full list inserts it first and setSize drops
     * the sixth entry.
     */
    public void addRecentFile(String s)
    {
        if(Globals.history == null)
            Globals.history = new Vector();
        if(Globals.history.size() == 0)
        {
            Globals.history.add(s);
            menuBar.refreshRecentFiles();
            return;
        }
        if(Globals.history.contains(s))
            Globals.history.remove(s);
        Globals.history.insertElementAt(s, 0);
        if(Globals.history.size() > 5)
            Globals.history.setSize(5);
        menuBar.refreshRecentFiles();
    }

    public void exitApp()
    {
        menuBar.exitApp();
    }

    /**
     * Recalculates everything refreshState covers and repaints with the new state.
     */
    public void runAction()
    {
        refreshState();
        repaint();
    }

    public void stop()
    {
        // Reaches through the chart panel's nested tree panel, so each object along that chain
        // must already exist.
        mainPanel.chartPanel.treePanel.fourthRow.setStopped();
    }

    /**
     * Turns tracking off before clearing the selection in the main panel.
     */
    public void halt()
    {
        mainPanel.disableTracking();
        mainPanel.resetSelection();
    }

    /**
     * openDialog1 through openDialog20 each hand one menu command to the menu bar, so they work
     * only after initialize has set menuBar.
     */
    public void openDialog1()
    {
        menuBar.editUnits();
    }

    public void openDialog2()
    {
        menuBar.editDisplay();
    }

    public void openDialog18()
    {
        menuBar.editScale();
    }

    public void openDialog19()
    {
        menuBar.editBounds();
    }

    public void openDialog20()
    {
        menuBar.editWindowSize();
    }

    /**
     * Static entry points that let other classes in the package run the menu bar's file-open and
     * size-item handlers for a given frame.
     */
    static boolean callOpenPath(MainFrame frame, String path)
    {
        return MainMenuBar.invokeOpenFile(frame.menuBar, path);
    }

    static void callSelectResolution(MainFrame frame, String resolution)
    {
        MainMenuBar.invokeSelectSizeItem(frame.menuBar, resolution);
    }

    public static void main(String[] args)
    {
        // The frame is built on the Swing event dispatch thread, so initialize and every component
        // it creates run there.
        javax.swing.SwingUtilities.invokeLater(MainFrame::new);
    }

    /**
     * Filled once by the static initializer, and every key, title and message in the class is read
     * from it by fixed index.
     */
    private static final String[] strings;

    public MainFrame()
    {
        // The splash window is created before initialize, which disposes it once the frame is
        // shown. After a failure, the error dialog is shown and System.exit(0) ends the process.
        splashWindow = new SplashWindow(this, 40000);
        items = new Vector();
        status = 0;
        try
        {
            initialize();
        }
        catch(Exception exception)
        {
            PromptDialog promptdialog = new PromptDialog(this, strings[65], 300, 120);
            promptdialog.showMessage(String.valueOf(strings[34]) + Globals.mainTitle + strings[30]);
            System.exit(0);
        }
    }

    /**
     * splashWindow is set to the splash before initialize, and the menu, tool, panel and footer
     * fields are assigned during initialize.
     */
    SplashWindow splashWindow;
    public Vector items;
    public MainMenuBar menuBar;
    public ActionHub toolBar;
    public ChartPanel5 mainPanel;
    public PlaceholderHost footerBar;
    /**
     * settings holds the settings sub-table and stays null until loading or collectSettings
     * assigns it. status is 0 or 2, as set in refreshState.
     */
    Hashtable settings;
    int status;

    // Unmasks one segment of the packed string table
    private static String decode(String segment, int seed)
    {
        // Each character is XORed with the seed combined with a mask chosen by its position modulo
        // 7, so position 8 uses the same mask as position 1. The do-while body runs before the
        // test, so the segment must be non-empty. The result is interned.
        char[] chars = segment.toCharArray();
        int k = 0;
        do
        {
            int mask;
            switch(k % 7)
            {
            case 0:
                mask = 7;
                break;
            case 1:
                mask = 20;
                break;
            case 2:
                mask = 80;
                break;
            case 3:
                mask = 37;
                break;
            case 4:
                mask = 18;
                break;
            case 5:
                mask = 113;
                break;
            default:
                mask = 104;
                break;
            }
            chars[k] = (char)(chars[k] ^ (seed ^ mask));
            k++;
        } while(k < chars.length);
        return (new String(chars)).intern();
    }

    // The string table is stored as two packed blocks of length-prefixed segments,
    // each block masked with its own seed
    static 
    {
        // Slots start as the fill value, and slots no segment reaches keep it. Within a block, the
        // first segment has a fixed length (11 in the first block, 5 in the second). After each
        // segment, the character that follows gives the next length, and the pre-increment of pos
        // steps over it. When a block ends, the loop switches to the second block and its seed
        // once, then stops after that block.
        String[] decoded = new String[87];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int segmentLength = 11;
        int pos = -1;
        int seed = 22;
        boolean lastBlock = false;
        while(packedLength > 0)
        {
            pos++;
            String segment = packed.substring(pos, pos + segmentLength);
            decoded[count++] = decode(segment, seed);
            if((pos += segmentLength) < packedLength)
            {
                segmentLength = packed.charAt(pos);
                continue;
            }
            if(lastBlock)
                break;
            packed = "";
            packedLength = packed.length();
            segmentLength = 5;
            pos = -1;
            seed = 53;
            lastBlock = true;
        }
        strings = decoded;
    }
}
