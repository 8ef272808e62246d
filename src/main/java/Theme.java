/*
 * Shared static settings. Colours come from the platform's system colours, fonts from the logical
 * Dialog family, and the checks give fixed answers or one settable toggle. load records which look
 * and feel is current when it runs.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;
import java.util.Hashtable;

import javax.swing.UIManager;

// The look that the windows, bars and dialogs share: colours, fonts, the look and feel in effect,
// and the checks that steer their code.
public class Theme {

    /**
     * The fields are public and mutable, so assigning a new colour here changes it for every later
     * reader.
     */
    public static Color background = SystemColor.control;
    public static Color foreground = SystemColor.controlText;
    public static Color headerBackground = SystemColor.activeCaption;
    public static Color headerForeground = SystemColor.activeCaptionText;
    public static Color buttonBackground = SystemColor.control;
    public static Color buttonForeground = SystemColor.controlText;
    public static Color toolbarBackground = SystemColor.control;
    public static Color panelBackground = SystemColor.control;
    public static Color tabBackground = SystemColor.control;
    public static Color tabForeground = SystemColor.controlText;

    /**
     * Dialog is a logical family that Java maps to a platform font; the sizes are 11 or 12 points.
     */
    public static Font textFont = new Font(Font.DIALOG, Font.PLAIN, 12);
    public static Font cellFont = new Font(Font.DIALOG, Font.PLAIN, 11);
    public static Font listFont = new Font(Font.DIALOG, Font.PLAIN, 11);
    public static Font buttonFont = new Font(Font.DIALOG, Font.PLAIN, 11);
    public static Font labelFont = new Font(Font.DIALOG, Font.BOLD, 11);
    public static Font headerFont = new Font(Font.DIALOG, Font.BOLD, 11);
    public static Font highlightFont = new Font(Font.DIALOG, Font.BOLD, 11);
    public static Font titleFont = new Font(Font.DIALOG, Font.BOLD, 12);

    /**
     * Stays empty until load runs; after that it holds the fully qualified class name of the
     * current look and feel.
     */
    public static String lookAndFeel = "";

    private static boolean toggled = false;

    // MainFrame calls this once it has set the look and feel and read its settings.
    public static void load(Hashtable settings) {
        // The settings table is not read. Only the look and feel active at call time is recorded,
        // so load must run after it is set.
        lookAndFeel = UIManager.getLookAndFeel().getClass().getName();
    }

    /**
     * Each check returns a constant, so every caller guarded by one always takes the same branch.
     */
    public static boolean isEnabled() { return true; }
    public static boolean isDisabled() { return false; }
    public static boolean isActive() { return true; }
    public static boolean isWrapped() { return true; }
    public static boolean isBlocked() { return false; }
    public static boolean getFlag() { return false; }
    public static boolean flagSet() { return false; }
    public static boolean flagClear() { return true; }
    public static boolean isFlagSet() { return false; }
    public static boolean isFlagClear() { return true; }

    /**
     * The only check backed by state: toggled starts false, changes only through setToggled, and
     * is shared by all callers.
     */
    public static boolean isToggled() { return toggled; }
    public static void setToggled(boolean value) { toggled = value; }
}
