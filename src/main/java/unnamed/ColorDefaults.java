/*
 * Holds colour defaults as hex strings in #RRGGBB or #AARRGGBB form, plus two fixed lists of
 * application package names. The five plain static fields are mutable and shared across the
 * process, while the constants keep the starting values under several alias names.
 */
package unnamed;

public final class ColorDefaults {
    /**
     * The mutable fields start equal to their constants; panelColor is the taskbar colour with
     * alpha 77 in hex.
     */
    public static String taskbarColor = "#000206";
    public static String panelColor = "#77000206";
    public static String textColor = "#FFFFFF";
    public static String accentColor = "#1690FE";
    /**
     * This copies panelColor's value once at class load, so later changes to panelColor do not
     * carry over.
     */
    public static String startMenuColor = panelColor;
    /**
     * All these aliases hold the same string as defaultTaskbarColor.
     */
    public static final String defaultTaskbarColor = "#000206";
    public static final String DEFAULT_TASKBAR_COLOR = defaultTaskbarColor;
    public static final String TASKBAR = defaultTaskbarColor;
    public static final String TASKBAR_COLOR = defaultTaskbarColor;
    public static final String defaultDrawable = defaultTaskbarColor;
    public static final String defaultTextColor = "#FFFFFF";
    public static final String DEFAULT_TEXT_COLOR = defaultTextColor;
    public static final String defaultTimeColor = defaultTextColor;
    public static final String defaultColor = "#1690FE";
    public static final String defaultButtonColor = defaultColor;
    public static final String actionCenterButton = defaultColor;
    public static final String actionCenterButtonColor = defaultColor;
    /**
     * The array reference is final, but any code can still reassign its elements.
     */
    public static final String[] SUGGESTED_PACKAGES = {
            "com.whatsapp", "com.facebook.katana", "com.instagram.android", "com.google.android.youtube",
            "com.google.android.gm", "com.android.chrome", "com.google.android.apps.maps", "com.spotify.music",
            "com.zhiliaoapp.musically", "com.snapchat.android", "org.telegram.messenger", "com.twitter.android",
            "com.netflix.mediaclient", "com.amazon.mShop.android.shopping", "com.facebook.orca", "com.skype.raider",
            "com.google.android.apps.photos", "com.google.android.apps.docs", "com.microsoft.teams", "us.zoom.videomeetings",
            "com.linkedin.android", "com.pinterest", "com.google.android.keep", "com.microsoft.office.outlook",
            "com.google.android.calendar", "com.google.android.apps.translate", "com.dropbox.android", "com.viber.voip",
            "com.google.android.apps.messaging", "com.android.vending"
    };
    public static final String[] GAME_PACKAGES = {
            "com.king.candycrushsaga", "com.supercell.clashofclans", "com.kiloo.subwaysurf", "com.imangi.templerun2",
            "com.mojang.minecraftpe", "com.tencent.ig", "com.dts.freefireth", "com.roblox.client",
            "com.supercell.clashroyale", "com.outfit7.mytalkingtomfree"
    };
}
