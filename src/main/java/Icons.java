/*
 * Supplies every toolbar and menu icon as a public static field, each set at class initialization
 * to its own new 16 by 16 ARGB image from blank(). A new BufferedImage starts with every pixel
 * zero, so each icon is fully transparent but still reports a 16 by 16 size, which keeps buttons
 * and menu items laid out as if an image were drawn. The fields are not final, so other code can
 * assign a real image to any of them. A component that read a field before such an assignment
 * keeps the old icon. ItemPickerDialog's middle buttons are an example, since they call setIcon in
 * its constructor.
 */
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

// The toolbar and menu icons, 16 by 16 pixels.
public class Icons {

    /**
     * Many names come in threes, a base icon plus Pressed and Rollover forms. Each of the three is
     * a separate blank image, so replacing one field leaves the other two unchanged. blank() is a
     * static method rather than a field, so these initializers do not depend on declaration order
     * and can run top to bottom safely.
     */
    public static ImageIcon aboutIcon = blank(), addIcon = blank(), addPressedIcon = blank(), addRolloverIcon = blank(), arrowDown = blank(), arrowDownPressed = blank(), arrowDownRollover = blank();
    public static ImageIcon arrowLeft = blank(), arrowLeftPressed = blank(), arrowLeftRollover = blank(), arrowRight = blank(), arrowRightPressed = blank(), arrowRightRollover = blank();
    public static ImageIcon arrowUp = blank(), arrowUpPressed = blank(), arrowUpRollover = blank(), backIcon = blank(), backPressedIcon = blank(), backRolloverIcon = blank();
    public static ImageIcon blankIcon = blank(), clearIcon = blank(), decreaseIcon = blank(), decreasePressedIcon = blank(), decreaseRolloverIcon = blank(), deleteActiveIcon = blank();
    public static ImageIcon deleteActiveRolloverIcon = blank(), deleteIcon = blank(), deletePressedIcon = blank(), deleteRolloverIcon = blank(), downIcon = blank();
    public static ImageIcon downPressedIcon = blank(), downRolloverIcon = blank(), editIcon = blank(), editPressedIcon = blank(), editRolloverIcon = blank(), eighthIcon = blank();
    public static ImageIcon eighthPressedIcon = blank(), eighthRolloverIcon = blank(), endIcon = blank(), endPressedIcon = blank(), endRolloverIcon = blank(), exitIcon = blank();
    public static ImageIcon exportIcon = blank(), extraIcon = blank(), fifthIcon = blank(), firstIcon = blank(), firstPressedIcon = blank(), firstRolloverIcon = blank(), followIcon = blank();
    public static ImageIcon followRolloverIcon = blank(), followSelectedIcon = blank(), fourthIcon = blank(), fourthPressedIcon = blank(), fourthRolloverIcon = blank();
    public static ImageIcon helpIcon = blank(), importIcon = blank(), importPressedIcon = blank(), importRolloverIcon = blank(), increaseIcon = blank(), increasePressedIcon = blank();
    public static ImageIcon increaseRolloverIcon = blank(), lastIcon = blank(), lastPressedIcon = blank(), lastRolloverIcon = blank(), leftIcon = blank(), leftPressedIcon = blank();
    public static ImageIcon leftRolloverIcon = blank(), markerIcon = blank(), markerRolloverIcon = blank(), minusIcon = blank(), minusPressedIcon = blank(), minusRolloverIcon = blank();
    public static ImageIcon modeIcon = blank(), modePressedIcon = blank(), modeRolloverIcon = blank(), newIcon = blank(), newPressedIcon = blank(), newRolloverIcon = blank();
    public static ImageIcon nextIcon = blank(), nextPressedIcon = blank(), nextRolloverIcon = blank(), openIcon = blank(), placeholderIcon = blank(), playIcon = blank(), playPressedIcon = blank();
    public static ImageIcon playRolloverIcon = blank(), plusIcon = blank(), plusPressedIcon = blank(), plusRolloverIcon = blank(), previousIcon = blank(), previousPressedIcon = blank();
    public static ImageIcon previousRolloverIcon = blank(), refreshIcon = blank(), refreshPressedIcon = blank(), refreshRolloverIcon = blank(), removeIcon = blank();
    public static ImageIcon removePressedIcon = blank(), removeRolloverIcon = blank(), resetIcon = blank(), resetIdleIcon = blank(), resetPressedIcon = blank();
    public static ImageIcon resetRolloverIcon = blank(), resetToolIcon = blank(), resetToolPressedIcon = blank(), resetToolRolloverIcon = blank(), rightIcon = blank();
    public static ImageIcon rightPressedIcon = blank(), rightRolloverIcon = blank(), rotateLeftIcon = blank(), rotateLeftPressedIcon = blank(), rotateLeftRolloverIcon = blank();
    public static ImageIcon rotateRightIcon = blank(), rotateRightPressedIcon = blank(), rotateRightRolloverIcon = blank(), runIcon = blank(), runPressedIcon = blank();
    public static ImageIcon runRolloverIcon = blank(), saveIcon = blank(), secondIcon = blank(), secondPressedIcon = blank(), secondRolloverIcon = blank(), separatorIcon = blank();
    public static ImageIcon settingsIcon = blank(), settingsPressedIcon = blank(), settingsRolloverIcon = blank(), seventhIcon = blank(), seventhPressedIcon = blank();
    public static ImageIcon seventhRolloverIcon = blank(), sixthIcon = blank(), sixthPressedIcon = blank(), sixthRolloverIcon = blank(), skipIcon = blank(), skipPressedIcon = blank();
    public static ImageIcon skipRolloverIcon = blank(), spacerIcon = blank(), spinIcon = blank(), stopIcon = blank(), stopPressedIcon = blank(), stopRolloverIcon = blank();
    public static ImageIcon thirdIcon = blank(), thirdPressedIcon = blank(), thirdRolloverIcon = blank(), toggleIcon = blank(), togglePressedIcon = blank(), toggleRolloverIcon = blank();
    public static ImageIcon upIcon = blank(), upPressedIcon = blank(), upRolloverIcon = blank();

    /**
     * Builds a new icon on every call instead of sharing one instance, so no two fields hold the
     * same ImageIcon or image. Drawing on one field's image therefore never shows up in another.
     * The size 16 matches the toolbar and menu icons. TYPE_INT_ARGB carries an alpha channel, so
     * the untouched zero pixels are transparent rather than black.
     */
    private static ImageIcon blank() {
        return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    }
}
