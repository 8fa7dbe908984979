/*
 * String constants used as screen keys. Because they are compile-time String constants they are
 * inlined into each user, so changing a value means recompiling all code that reads it. Keys
 * compare as exact strings, so a value must match character for character wherever it is looked
 * up.
 */
package id.caller.viewcaller.navigation;

/**
 * All possible screens as constants
 */
public class Screens {

    public final static String MAIN = "main";
    public final static String SPLASH = "splash";
    public final static String TUTORIAL = "tutorial";
    public final static String PREMIUM = "premium";
    public final static String SETTINGS = "settings";
    public final static String PLAYER = "player";
    public static final String SETTINGS_CUSTOMIZATION = "settings_customization";
    public final static String DIALPAD = "dialpad";
    public static final String SETTINGS_CALLER_ID = "settings_callerid";
    /**
     * This value contains a space, so any lookup by this key must use the exact string.
     */
    public static final String SETUP_REC = "setup record";
    public static final String SETTINGS_RECORDER = "settings_recorder";
    public static final String SETTINGS_NOTIFICATIONS = "settings_notifications";
    public final static String INFO = "info";
    public static final String SEARCH = "search";

}
