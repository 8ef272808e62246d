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

    private void initialize() throws Exception
    {
        addWindowListener(new MainWindowListener(this));
        addComponentListener(new ResizeListener(this));
        AppState.buffer = String.valueOf(((DecimalFormat)DecimalFormat.getInstance()).getDecimalFormatSymbols().getDecimalSeparator());
        setIconImage(getToolkit().getImage(getClass().getResource(strings[56])));
        setDefaultCloseOperation(0);
        enableEvents(64L);
        setLayout(new BorderLayout());
        System.setProperty(strings[7], strings[46]);
        try
        {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch(Exception exception1) { }
        try
        {
            loadPaths();
            loadSettings();
            AppState.contextMenu = new Icons();
            AppState.sessionManager = new UnitConverter2();
            AppState.layoutManager = new Translations();
            AppState.listModel = new UnitConverter();
            AppState.statusBar = new DocumentStyles();
            AppState.treeModel = new ColorPalette();
            AppState.colorScheme = new ViewSettings();
            AppState.menuModel = new Flags();
            AppState.pageRenderer = new Settings();
            AppState.eventBus = new PipeConfig();
            AppState.timeFormatter = new LevelConfig();
            loadSession();
            menuBar = new MainMenuBar(this);
            setJMenuBar(menuBar);
            mainPanel = new ChartPanel5(this);
            toolBar = new ActionHub(this);
            toolBar.setPreferredSize(new Dimension(2000, 27));
            footerBar = new PlaceholderHost(this);
            footerBar.setPreferredSize(new Dimension(2000, 27));
            add(toolBar, strings[12]);
            add(mainPanel, strings[8]);
            add(footerBar, strings[85]);
            AppState.toolbarModel = new ScheduleCalculator();
            AppState.primaryPanel = new SplineModel(strings[19]);
            AppState.secondaryPanel = new SplineModel(strings[5]);
            AppState.dialogFactory = new PlotModel();
            AppState.tableModel = new FilterSet();
            applySettings();
            refreshState();
            mainPanel.adjustZoom();
            updateTitle();
            updateStatusBar();
            setVisible(true);
            if(buffer != null)
                buffer.dispose();
        }
        catch(Exception exception)
        {
            throw exception;
        }
        AppState.debugMode = true;
    }

    private void loadPaths()
    {
        try
        {
            AppState.fileLabel = (new File("")).getCanonicalPath();
            AppState.fileLabel = Utils.appendFileSeparator(AppState.fileLabel);
            String s = String.valueOf(AppState.fileLabel);
            AppState.sourceLabel = String.valueOf(Utils.appendFileSeparator(String.valueOf((new StringBuilder(s)).append(strings[51]).toString()))) + strings[0];
        }
        catch(Exception exception)
        {
            AppState.fileLabel = null;
            AppState.sourceLabel = null;
        }
        String s1 = System.getProperty(strings[70]);
        s1 = Utils.appendFileSeparator(s1);
        try
        {
            AppState.directory = String.valueOf(s1) + strings[39] + AppState.mainSubtitle + strings[20];
            FileHelper.createDirectory(AppState.directory);
        }
        catch(Exception exception1)
        {
            AppState.directory = null;
        }
    }

    private void loadSettings()
    {
        Hashtable hashtable = null;
        try
        {
            hashtable = TextDataStore.readHashtable(String.valueOf(String.valueOf(Utils.appendFileSeparator(AppState.directory))) + strings[15]);
        }
        catch(Exception exception1)
        {
            hashtable = new Hashtable();
        }
        if(hashtable == null)
            hashtable = new Hashtable();
        AppState.userHome = Utils.getString(hashtable, strings[72], System.getProperty(strings[37]));
        AppState.footerText = Utils.getString(hashtable, strings[47], AppState.userHome);
        AppState.statusText = Utils.getString(hashtable, strings[27], AppState.userHome);
        AppState.userHome = Utils.appendFileSeparator(AppState.userHome);
        AppState.footerText = Utils.appendFileSeparator(AppState.footerText);
        AppState.statusText = Utils.appendFileSeparator(AppState.statusText);
        AppState.recentItems = Utils.getVector(hashtable, strings[13], null);
        AppState.favorites = Utils.getVector(hashtable, strings[79], null);
        AppState.searchResults = Utils.getVector(hashtable, strings[16], null);
        AppState.versionText = String.valueOf(AppState.directory) + strings[24];
        AppState.versionText = Utils.appendFileSeparator(AppState.versionText);
        File file = new File(AppState.versionText);
        try
        {
            if(!file.exists())
                file.mkdir();
        }
        catch(Exception exception)
        {
            throw exception;
        }
        AppState.versionText = Utils.appendFileSeparator(AppState.versionText);
        AppState.settingsStore = new ThemeStore();
        Hashtable hashtable1 = Utils.getTable(hashtable, strings[50], null);
        Theme.load(hashtable1);
        restoreWindow(hashtable);
        settings = Utils.getTable(hashtable, strings[74], null);
    }

    private void restoreWindow(Hashtable hashtable)
    {
        GraphicsDevice agraphicsdevice[] = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        AppState.scale = agraphicsdevice.length;
        try
        {
            String s = Utils.getString(hashtable, strings[22], strings[25]);
            int i = s.indexOf(" ");
            int j = Integer.parseInt(s.substring(0, i));
            int k = Integer.parseInt(s.substring(i + 1, s.length()));
            int l = Utils.getInteger(hashtable, strings[83], Integer.valueOf(0));
            setExtendedState(l);
            
            if(l != 1)
            {
                Dimension dimension = Utils.screenSize();
                int i1 = (dimension.width - j) / 2;
                int k1 = (dimension.height - k) / 2;
                String s1 = String.valueOf(String.valueOf(i1)) + " " + String.valueOf(k1);
                s1 = Utils.getString(hashtable, strings[57], s1);
                int i2 = s1.indexOf(" ");
                int j2 = Integer.parseInt(s1.substring(0, i2));
                int k2 = Integer.parseInt(s1.substring(i2 + 1));
                try
                {
                    // negative positions are kept only when several screens are attached
                    if(AppState.scale == 1)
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
        AppState.history = Utils.getVector(hashtable, strings[41], null);
        
        if(AppState.history != null)
        {
            Vector vector = null;
            for(int l1 = 0; l1 < AppState.history.size(); l1++)
            {
                String s2 = (String)AppState.history.get(l1);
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

            AppState.history = vector;
        }
    }

    private void loadSession()
    {
        AppState.entries = null;
        try
        {
            AppState.entries = TextDataStore.readHashtable(String.valueOf(String.valueOf(Utils.appendFileSeparator(AppState.directory))) + AppState.fileExtension);
            if(AppState.entries != null && AppState.entries.size() == 0)
                AppState.entries = null;
        }
        catch(Exception exception1)
        {
            AppState.entries = null;
        }
        try
        {
            if(AppState.entries == null)
                return;
            if(AppState.entries.containsKey(""))
            {
                AppState.entries.remove("");
                if(AppState.entries.size() == 0)
                    AppState.entries = null;
            }
        }
        catch(Exception exception)
        {
            throw exception;
        }
    }

    public void applySettings()
    {
        setCursor(Cursor.getPredefinedCursor(3));
        AppState.overrideMap = Utils.getTable(settings, strings[58], null);
        AppState.listModel.setSettings(Utils.getTable(settings, strings[63], null));
        AppState.colorScheme.load(Utils.getTable(settings, strings[64], null));
        AppState.menuModel.load(Utils.getTable(settings, strings[73], null));
        AppState.pageRenderer.load(Utils.getTable(settings, strings[54], null));
        AppState.eventBus.load(Utils.getTable(settings, strings[60], null));
        AppState.timeFormatter.load(Utils.getTable(settings, strings[23], null));
        AppState.toolbarModel.refresh();
        toolBar.refresh();
        updateTitle();
        updateStatusBar();
        mainPanel.refresh();
        menuBar.syncMenuState();
        setCursor(Cursor.getPredefinedCursor(0));
    }

    public void refreshState()
    {
        status = 0;
        Vector vector = null;
        try
        {
            AppState.toolbarModel.calculate();
            vector = AppState.toolbarModel.findFlaggedRanges();
        }
        catch(Exception exception1)
        {
            System.out.println(strings[17]);
            status = 2;
        }
        try
        {
            AppState.toolbarModel.enabled = vector == null;
        }
        catch(Exception exception)
        {
            throw exception;
        }
        if(vector != null)
        {
            String s = AppState.toolbarModel.describeRanges(vector, true);
            (new PromptDialog(this, strings[81], 400, 100)).showMessage(s);
            status = 2;
        }
        AppState.menuModel.refresh();
        try
        {
            AppState.primaryPanel.fit(AppState.toolbarModel.priceSnapshot, AppState.toolbarModel.rateSnapshot, AppState.toolbarModel.ratioSnapshot, AppState.toolbarModel.yields);
        }
        catch(Exception exception2)
        {
            System.out.println(strings[61]);
        }
        try
        {
            AppState.secondaryPanel.fit(AppState.toolbarModel.exposureSnapshot, AppState.toolbarModel.yieldCopy2, AppState.toolbarModel.yieldSnapshotCopy, AppState.toolbarModel.yields);
        }
        catch(Exception exception3)
        {
            System.out.println(strings[48]);
        }
        if(AppState.colorScheme.getMinValue() <= 0.0D || AppState.colorScheme.getMaxValue() <= 0.0D || AppState.colorScheme.getMaxValue() > AppState.primaryPanel.scale)
        {
            double d = AppState.pageRenderer.upperBound - 500D;
            double d1 = AppState.toolbarModel.startLevel;
            AppState.colorScheme.setMinValue(AppState.primaryPanel.spline.evaluate(d));
            AppState.colorScheme.setMaxValue(AppState.primaryPanel.spline.evaluate(d1));
        }
        if(AppState.colorScheme.getOriginX() == AppState.missingValue || AppState.colorScheme.getOriginY() == AppState.missingValue)
        {
            double d2 = AppState.primaryPanel.spline.evaluate(AppState.pageRenderer.upperBound);
            int l1 = AppState.pageRenderer.layers.size() - 2;
            Hashtable hashtable = (Hashtable)AppState.pageRenderer.layers.get(l1);
            double d3 = Utils.getDouble(hashtable, strings[62], Double.valueOf(AppState.pageRenderer.upperBound));
            double d4 = Utils.getDouble(hashtable, strings[77], Double.valueOf(100D));
            double d5 = AppState.primaryPanel.spline.evaluate(d3 + d4);
            AppState.colorScheme.setOrigin(d2, d5);
        }

        if(ViewSettings.selectedKey.equals(strings[31]))
        {
            try
            {
                AppState.dialogFactory.load();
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
                AppState.tableModel.rebuild();
            }
            catch(Exception exception5)
            {
                System.out.println(strings[11]);
            }
        }
        updateTitle();
        AppState.debugMode = true;
    }

    public void saveSettings()
    {
        Hashtable hashtable = new Hashtable();

        hashtable.put(strings[9], AppState.userHome);
        hashtable.put(strings[2], AppState.footerText);
        hashtable.put(strings[32], AppState.statusText);
        if(AppState.recentItems != null)
            hashtable.put(strings[76], AppState.recentItems);
        if(AppState.favorites != null)
            hashtable.put(strings[45], AppState.favorites);
        if(AppState.searchResults != null)
            hashtable.put(strings[42], AppState.searchResults);
        if(AppState.history != null)
            hashtable.put(strings[82], AppState.history);
        saveWindowBounds(hashtable);
        collectSettings();
        hashtable.put(strings[29], settings);
        try
        {
            SimpleDateFormat simpledateformat = new SimpleDateFormat(strings[43]);
            Date date = new Date();
            FileWriter filewriter = new FileWriter(String.valueOf(String.valueOf(Utils.appendFileSeparator(AppState.directory))) + strings[86]);
            BufferedWriter bufferedwriter = new BufferedWriter(filewriter);
            bufferedwriter.write(strings[28] + AppState.logFileName + strings[80] + strings[3] + AppState.outputDirectory + strings[38] + simpledateformat.format(date));
            TextDataStore.writeHashtable(bufferedwriter, hashtable);
            bufferedwriter.close();
        }
        catch(IOException ioexception) { }
    }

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

    public void reloadSettings(Hashtable hashtable)
    {
        settings = hashtable;
        applySettings();
        refreshState();
        mainPanel.adjustZoom();
        updateStatusBar();
        repaint();
        AppState.debugMode = false;
    }

    public void collectSettings()
    {
        mainPanel.saveDividerLocations();
        if(settings == null)
            settings = new Hashtable();
        if(AppState.overrideMap != null)
            settings.put(strings[78], AppState.overrideMap);
        if(AppState.listModel.settings != null)
            settings.put(strings[59], AppState.listModel.settings);

        settings.put(strings[33], AppState.colorScheme.toMap());
        settings.put(strings[55], AppState.pageRenderer.save());
        settings.put(strings[40], AppState.eventBus.toHashtable());
        settings.put(strings[69], AppState.timeFormatter.save());
        settings.put(strings[53], AppState.menuModel.save());
    }

    public void saveSettingsFile(String s)
    {
        collectSettings();
        try
        {
            SimpleDateFormat simpledateformat = new SimpleDateFormat(strings[68]);
            Date date = new Date();
            FileWriter filewriter = new FileWriter(s);
            BufferedWriter bufferedwriter = new BufferedWriter(filewriter);
            bufferedwriter.write(strings[75] + AppState.logFileName + strings[67] + strings[18] + AppState.outputDirectory + strings[10] + simpledateformat.format(date));
            TextDataStore.writeHashtable(bufferedwriter, settings);
            bufferedwriter.close();
        }
        catch(IOException ioexception) { }
        AppState.debugMode = false;
    }

    public void updateTitle()
    {
        String s = AppState.mainTitle;
        String s1 = Utils.getString(AppState.overrideMap, strings[26], null);
        if(s1 != null)
            s = String.valueOf(s) + strings[21] + s1;
        String s2 = Utils.getString(AppState.aliases, ViewSettings.selectedKey, null);
        if(s2 != null)
            s = String.valueOf(s) + strings[71] + s2;
        if(AppState.headerText != null && !AppState.headerText.equals(""))
            s = String.valueOf(s) + strings[80] + AppState.headerText;
        setTitle(s);
    }

    public void updateStatusBar()
    {
        SimpleDateFormat simpledateformat = new SimpleDateFormat(strings[43]);
        Date date = new Date();

        String s = Utils.sizeToString(this);
        String s1 = strings[36] + mainPanel.splitPane.getDividerLocation() + "";
        String s2 = strings[52];
        if(ViewSettings.selectedKey.equals(strings[4]))
            s2 = String.valueOf(String.valueOf(s2)) + AppState.eventBus.height + "";
        else
        if(ViewSettings.selectedKey.equals(strings[6]))
            s2 = String.valueOf(String.valueOf(s2)) + AppState.timeFormatter.height + "";
        String s3 = String.valueOf(String.valueOf(s)) + s1 + s2;
        footerBar.setText(String.valueOf(String.valueOf(simpledateformat.format(date))) + strings[80] + s3, null);
        footerBar.setText("");
        String s4 = strings[35];
        if(ViewSettings.selectedKey.equals(strings[14]))
            s4 = strings[44];
        footerBar.setLabel(s4);
        footerBar.setCount(status);
    }

    public void addRecentFile(String s)
    {
        if(AppState.history == null)
            AppState.history = new Vector();
        if(AppState.history.size() == 0)
        {
            AppState.history.add(s);
            menuBar.refreshRecentFiles();
            return;
        }
        if(AppState.history.contains(s))
            AppState.history.remove(s);
        AppState.history.insertElementAt(s, 0);
        if(AppState.history.size() > 5)
            AppState.history.setSize(5);
        menuBar.refreshRecentFiles();
    }

    public void refreshMenu()
    {
        menuBar.exitApp();
    }

    private static final String[] strings;

    public MainFrame()
    {
        buffer = new SplashWindow(this, 40000);
        items = new Vector();
        status = 0;
        try
        {
            initialize();
        }
        catch(Exception exception)
        {
            PromptDialog promptdialog = new PromptDialog(this, strings[65], 300, 120);
            promptdialog.showMessage(String.valueOf(strings[34]) + AppState.mainTitle + strings[30]);
            System.exit(0);
        }
    }

    SplashWindow buffer;
    public Vector items;
    public MainMenuBar menuBar;
    public ActionHub toolBar;
    public ChartPanel5 mainPanel;
    public PlaceholderHost footerBar;
    Hashtable settings;
    int status;

    // Unmasks one segment of the packed string table
    private static String decode(String segment, int seed)
    {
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
        String[] decoded = new String[87];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int segmentLength = 11;
        int pos = -1;
        int seed = 22;
        boolean lastBlock = false;
        while(true)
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
