/*
 * Holds the launcher's shared constants, with no methods and no logic of its own. The int fields
 * are request codes matched against results from startActivityForResult and permission requests,
 * plus one widget host id. The String fields fall into three kinds: keys and tags compared by
 * text, user-facing labels, and endpoint URLs. The three String arrays list application package
 * names and are the only members that are not compile-time constants. They are the only shared
 * state here, so every user reads the same array objects.
 */
package unnamed;

/**
 * Every int and String field here is initialised from a literal, so each is a compile-time
 * constant that javac copies into each class that reads it. After changing a value, recompile
 * every class that uses it, or those classes keep the old literal; the arrays are not inlined this
 * way.
 */
public class LauncherConstants {

    // ------------------- Request Codes -------------------
    public static final int CHOOSE_ACTION_ACTIVITY = 0x32;
    /**
     * The hex codes 0x32 through 0x3a are 50 through 58 in decimal. The decimal codes in this
     * class run from 10 to 49 plus 200 and 300, so these never collide with them. All codes here
     * are well below 65536, which keeps them inside the lower 16 bits that androidx
     * FragmentActivity accepts for request codes.
     */
    public static final int RECOGNIZER_REQ_CODE = 0x33;
    public static final int REQUEST_BIND_APPWIDGET = 0x34;
    public static final int OPEN_DOCUMENT_TREE_USB_ACTIVITY_CODE = 0x35;
    public static final int OPEN_DOCUMENT_TREE_BACKUP_ACTIVITY_CODE = 0x36;
    public static final int OPEN_DOCUMENT_TREE_RESTORE_ACTIVITY_CODE = 0x37;
    public static final int POST_NOTIFICATIONS = 0x38;
    public static final int CAMERA_PERMISSION_REQUEST = 0x39;
    public static final int MUSIC_WIDGET_FOLDER_REQUEST_CODE = 0x3a;
    /**
     * The decimal request codes start here and are not in numeric order: 24 and 25 come before 10
     * to 13. Before adding a code, scan the whole class for the number, because ordering gives no
     * hint of which values are taken.
     */
    public static final int WEATHER_SETTINGS_CODE = 25;
    public static final int COMPUTER_LAUNCHER_APPS_ACTIVITY_CODE = 24;
    public static final int FULL_SCREEN_VIEW_ACTIVITY = 10;
    public static final int ACTION_DATE_SETTINGS = 11;
    public static final int APPS_LIST_ACTIVITY = 12;
    public static final int LAUNCHER_SETTINGS_ACTIVITY = 13;
    public static final int GALLERY_CODE = 200;
    public static final int USER_PIC_SELECTION_CODE = 300;

    /**
     * This is a widget host id, not a request code, though it sits among them. Android keeps each
     * allocated app-widget id under the host id that allocated it. If this value changes, widgets
     * already bound under the old id are no longer reachable through the new host.
     */
    public static final int APPWIDGET_HOST_ID = 15;
    public static final int HIDE_APP_PIN_ACTIVITY = 14;
    public static final int SELECT_APPWIDGET = 16;
    public static final int REQUEST_CREATE_APPWIDGET = 17;
    public static final int REQUEST_ALARM = 18;
    public static final int COLORS_ACTIVITY = 19;
    public static final int THEME_ACTIVITY_CODE = 20;
    public static final int OPEN_DOCUMENT_TREE_ACTIVITY_CODE = 21;
    public static final int BACKGROUND_ACTIVITY_CODE = 22;
    public static final int ENABLE_ADMIN = 23;
    public static final int EDIT_TEXT_TASK_ACTIVITY_CODE = 26;
    public static final int IMAGE_VIEWER_ACTIVITY_CODE = 27;
    public static final int LOCATION_PERMISSION_REQUEST = 28;

    /**
     * 29 and 30 are skipped in this run, so the block is not a dense range. Code that assumes
     * every number from 31 to 49 is assigned must not be written against it.
     */
    public static final int Rotate_PERMISSION_REQUEST_CODE = 31;
    public static final int Brightness_PERMISSION_REQUEST_CODE = 32;
    public static final int LOCATION_ACTIVITY_CODE = 33;
    public static final int DATA_ACTIVITY_CODE = 34;
    public static final int HOTSPOT_ACTIVITY_CODE = 35;
    public static final int STORAGE_PERMISSION_REQUEST = 36;
    public static final int STORAGE_MUSIC_WIDGET_PERMISSION_REQUEST = 37;
    public static final int EXPLORER_STORAGE_PERMISSION_REQUEST = 38;
    public static final int AUDIO_PERMISSION_REQUEST = 39;
    public static final int GALLERY_STORAGE_PERMISSION_REQUEST = 40;
    public static final int ADD_APPS_TO_FOLDER_LIST_ACTIVITY = 41;
    public static final int GALLERY_PIC_STORAGE_PERMISSION_REQUEST = 42;
    public static final int BACKUP_STORAGE_PERMISSION_REQUEST = 43;
    public static final int RESTORE_STORAGE_PERMISSION_REQUEST = 44;

    public static final int ADD_APP_TO_PLAY_EXPLORE = 45;
    public static final int ADD_APP_TO_APPS_SECTION = 46;
    public static final int REQ_CODE_VERSION_UPDATE = 47;
    public static final int BLUR_STORAGE_PERMISSION_REQUEST = 48;
    public static final int LOCK_LAUNCHER_BLUR_STORAGE_PERMISSION_REQUEST = 49;
    /**
     * Android returns permission request codes through onRequestPermissionsResult and activity
     * request codes through onActivityResult. A permission code like this one is therefore only
     * compared with other codes arriving in that callback, not with activity codes of the same
     * number.
     */
    public static final int BLUETOOTH_PERMISSION_REQUEST = 16;


    // ------------------- String Constants -------------------
    public static final String SEARCH_LAYOUT = "search_layout";
    /**
     * These market section keys are camelCase, while the layout keys below are snake_case. Any
     * comparison must use the exact spelling shown, since String.equals is case-sensitive.
     */
    public static final String LIFE_AT_GLANCE_Section = "lifeAtGlance";
    public static final String THEME_MARKET = "themeMarket";
    public static final String GAMES_MARKET = "gamesMarket";
    public static final String LOCK_MARKET = "lockMarket";
    public static final String CONTROL_CENTER_MARKET = "controlsMarket";
    public static final String APPS_MARKET = "appsMarket";

    /**
     * Tags naming the desktop or glance layouts. They are compared as plain strings, so a typo in
     * a caller silently matches nothing.
     */
    public static final String CLOCK_LAYOUT = "clock_layout";
    public static final String WEATHER_LAYOUT = "weather_layout";
    public static final String EVENT_LAYOUT = "event_layout";
    public static final String MUSIC_LAYOUT = "music_layout";
    public static final String MONITORING_LAYOUT = "monitoring_layout";
    public static final String SHORTCUT = "shortcut";

    /**
     * Identifiers for built-in entries that sit where a package name would go. The values with no
     * dot, such as "launcher_widget_setting", are not valid Android application ids, so they
     * cannot match an installed app. The dotted ones use a "computer." prefix.
     */
    public static final String USER_PKG = "computer.user";
    public static final String THIS_PC_PKG = "computer.this.pc";
    public static final String LAUNCHER_SETTINGS_PKG = "launcher_widget_setting";
    public static final String BOOSTER_PKG = "launcher_booster";
    public static final String THEME_REMOVE_ADS = "computer.remove_ads";
    public static final String LOCKED_APPS_PKG = "launcher_app_locked";
    /**
     * The host part of this URL repeats API_BASE_URL as a literal rather than building on it.
     * Editing API_BASE_URL alone therefore leaves this endpoint pointing at the old host.
     */
    public static final String DAILY_REWARDS_API_URL = "https://api.launcher-backend.example/functions/v1/daily-rewards-api";
    public static final String NETWORK_PKG = "computer.network";
    public static final String RECYCLE_BIN_PKG = "computer.recycle.bin";
    /**
     * APPS_TAG and APPS differ only in letter case, "apps" versus "Apps". Under String.equals they
     * are two distinct values, so the two must not be swapped.
     */
    public static final String APPS_TAG = "apps";
    public static final String APPS = "Apps";
    public static final String LAUNCHER_SETTINGS = "Launcher Settings";
    public static final String THEME = "Theme";
    public static final String FONTS = "Fonts";
    public static final String WALLPAPERS = "Wallpapers";
    public static final String COLORS = "colors";
    /**
     * The two names differ only by the "Blur_" prefix and both end in ".jpg". Code that builds a
     * path from one name does not get the other by any rule, so each must be referenced directly.
     */
    public static final String WALLPAPER_NAME = "Wallpaper.jpg";
    public static final String BLUR_WALLPAPER_NAME = "Blur_wallpaper.jpg";
    public static final String APP = "app";
    public static final String FUNCTION = "function";
    /**
     * Four mutually distinct mode strings. Each one is a separate value to compare against, not
     * flags to combine.
     */
    public static final String INCLUDE_BOTH_FOLDERS = "include_both_folders";
    public static final String EXCLUDE_BOTH_FOLDERS = "exclude_both_folders";
    public static final String EXCLUDE_LOCKED_FOLDER = "exclude_locked_folder";
    public static final String EXCLUDE_HIDDEN_FOLDER = "exclude_hidden_folder";

    /**
     * Eight position keys: the four edges (top, right, bottom, left) and the four corners. Each is
     * a separate literal with no shared prefix beyond the "_rect" suffix.
     */
    public static final String TOP_LEFT_RECT = "top_left_rect";
    public static final String TOP_RIGHT_RECT = "top_right_rect";
    public static final String RIGHT_RECT = "right_rect";
    public static final String BOTTOM_RECT = "bottom_rect";
    public static final String LEFT_RECT = "left_rect";
    public static final String BOTTOM_RIGHT_RECT = "bottom_right_rect";
    public static final String BOTTOM_LEFT_RECT = "bottom_left_rect";
    public static final String TOP_RECT = "top_rect";

    /**
     * Gesture values are English phrases with spaces and parentheses, not snake_case keys. If they
     * are stored or compared, rewording a phrase also changes which saved value it matches.
     */
    public static final String GESTURE_DOUBLE_TAP = "Double tap";
    public static final String GESTURE_TWO_FINGERS_CLOCKWISE = "Rotate clockwise (two fingers)";
    public static final String GESTURE_TWO_FINGERS_ANTI_CLOCKWISE = "Rotate anti clockwise (two fingers)";
    public static final String GESTURE_SWIPE_UP = "Swipe up";
    public static final String GESTURE_SWIPE_DOWN = "Swipe down";
    public static final String GESTURE_TWO_FINGERS_SWIPE_UP = "Swipe up (two fingers)";
    public static final String GESTURE_TWO_FINGERS_SWIPE_DOWN = "Swipe down (two fingers)";
    public static final String GESTURE_PINCH_OUT = "Pinch out";
    public static final String GESTURE_PINCH_IN = "Pinch in";

    /**
     * Display names come paired with tag forms. For example, PLAY_AND_EXPLORE "Play and explore"
     * pairs with PLAY_AND_EXPLORE_TAG "play_and_explore". The text form has spaces and the tag
     * form has underscores, so the two cannot be compared with each other directly.
     */
    public static final String PLAY_AND_EXPLORE = "Play and explore";
    public static final String LIFE_AT_A_GLANCE = "Life at a glance";
    public static final String LIFE_AT_A_GLANCE_TAG = "life_at_a_glance";
    public static final String PLAY_AND_EXPLORE_TAG = "play_and_explore";
    public static final String LIFE_AT_GLANCE_APP = "life_at_glance_app";
    public static final String TASKBAR_APP = "taskbar_app";

    /**
     * Keys for the total, used and free space of external memory, one per figure.
     */
    public static final String EXTERNAL_MEMORY_TOTAL_SPACE = "external_memory_total_space";
    public static final String EXTERNAL_MEMORY_USED_SPACE = "external_memory_used_space";
    public static final String EXTERNAL_MEMORY_FREE_SPACE = "external_memory_free_space";

    /**
     * The database file name carries no extension, unlike BACKUP_DB further down.
     */
    public static final String DB_NAME = "app_database";
    public static final String CREDENTIALS = "YOUR_USERNAME:YOUR_PASSWORD";
    /**
     * The URL ends with "lat=" and no value after it. A caller must append the latitude
     * immediately, then any further "&" parameters; used as-is, the query carries an empty
     * latitude.
     */
    public static final String WEATHER_API = "https://api.openweathermap.org/data/2.5/onecall?lat=";
    public static final String FROM_NOTIFICATION_SERVICE = "from_notification_service";
    public static final String FORMAT_CONFIRMATION = "format_confirmation";
    public static final String OK_BROADCAST = "xxx.yyy.zzz.ok";

    /**
     * Fragment tags, compared as strings when a fragment is looked up by tag.
     */
    public static final String FRAGMENT_ONE = "fragment1";
    public static final String FRAGMENT_TWO = "fragment2";
    /**
     * Task names that select a delete or paste operation by string value.
     */
    public static final String DELETE_TASK = "delete";
    public static final String PASTE_TASK = "paste";
    /**
     * These two values equal the "name" fields "Remove Ads" and "More Apps" in
     * LAUNCHER_SETTINGS_SEARCH_JSON. A settings-search hit can therefore be matched to them by
     * exact text, and renaming one side breaks that match.
     */
    public static final String REMOVE_ADS = "Remove Ads";
    public static final String MORE_APPS = "More Apps";

    /**
     * Popup identifiers; each names a distinct popup kind by string.
     */
    public static final String MORE_POPUP = "more_popup";
    public static final String CHANGE_APP_LIFE_AT_GLANCE_POPUP = "change_app_life_at_glance_popup";
    public static final String CHANGE_APP_TASKBAR_POPUP = "change_app_taskbar_popup";
    public static final String RECENT_APPS_TASKBAR_POPUP = "recent_apps_taskbar_popup";

    /**
     * String ids for the pin, hide, lock and uninstall operations. The three IS_ values read as
     * keys for flags, separate from the operation names above them.
     */
    public static final String APP_PIN_DESKTOP = "app_pin_desktop";
    public static final String APP_PIN_START_MENU = "app_pin_start_menu";
    public static final String SET_PIN = "set_pin";
    public static final String CHANGE_PIN = "change_pin";
    public static final String HIDE_APPS = "hide_apps";
    public static final String LOCK_APP = "lock_app";
    public static final String UNLOCK_APP = "unlock_app";
    public static final String UNLOCK_ALL_APPS = "unlock_all_apps";
    public static final String UNINSTALL_APP = "uninstall_app";
    public static final String LOCK_FILE_MANAGER = "lock_file_manager";
    public static final String LOCK_LAUNCHER = "lock_launcher";
    public static final String IS_APP_UNINSTALL = "is_app_uninstall";
    public static final String IS_HIDE_APP = "is_hide_app";
    public static final String IS_LOCK_APP = "is_lock_app";

    /**
     * A JSON object holding one array, "settings_search", of 29 entries. Each entry has a display
     * "name" and a "pos" stored as a string, not a number. The entries are grouped by pos in
     * ascending order from "0" to "6"; for example, "Set Pin" through "Enable Launcher Lock" all
     * carry "1". A parser must convert pos itself, for example with Integer.parseInt("1") giving
     * 1. The embedded quotes are escaped Java string quotes, not part of the JSON.
     */
    public static final String LAUNCHER_SETTINGS_SEARCH_JSON = "{\"settings_search\":[{\"name\":\"Remove Ads\",\"pos\":\"0\"},{\"name\":\"Background\",\"pos\":\"0\"},{\"name\":\"Theme and Icon Pack\",\"pos\":\"0\"},{\"name\":\"Desktop Grid Size\",\"pos\":\"0\"},{\"name\":\"Hide Taskbar Icons\",\"pos\":\"0\"},{\"name\":\"Set Pin\",\"pos\":\"1\"},{\"name\":\"Lock Screen\",\"pos\":\"1\"},{\"name\":\"Show Hidden Apps\",\"pos\":\"1\"},{\"name\":\"Lock File Manager\",\"pos\":\"1\"},{\"name\":\"Enable Launcher Lock\",\"pos\":\"1\"},{\"name\":\"Set Default Launcher\",\"pos\":\"2\"},{\"name\":\"System Settings\",\"pos\":\"2\"},{\"name\":\"Notification Settings\",\"pos\":\"2\"},{\"name\":\"Show Status Bar & Nav Keys\",\"pos\":\"2\"},{\"name\":\"Date Format\",\"pos\":\"2\"},{\"name\":\"Enable Desktop Tile Color\",\"pos\":\"2\"},{\"name\":\"Notification Alerts\",\"pos\":\"2\"},{\"name\":\"Launch at Phone Startup\",\"pos\":\"2\"},{\"name\":\"More Apps\",\"pos\":\"3\"},{\"name\":\"Create New App Shortcut\",\"pos\":\"3\"},{\"name\":\"Show Recent Apps\",\"pos\":\"3\"},{\"name\":\"Gestures\",\"pos\":\"4\"},{\"name\":\"Enable Start Menu Blur\",\"pos\":\"4\"},{\"name\":\"Enable Cortana\",\"pos\":\"4\"},{\"name\":\"Transparent Taskbar\",\"pos\":\"4\"},{\"name\":\"Backup Data\",\"pos\":\"5\"},{\"name\":\"Restore Data\",\"pos\":\"5\"},{\"name\":\"Daily Checkin\",\"pos\":\"6\"},{\"name\":\"Spin Wheel\",\"pos\":\"6\"}]}";
        /**
         * API_BASE_URL is the host root with no trailing slash. The endpoint URLs around it spell
         * out the full path "/functions/v1/..." as separate literals instead of appending to it.
         */
        public static final String THEME_PKG = "computer.theme";
        public static final String API_BASE_URL = "https://api.launcher-backend.example";
        public static final String APP_STATUS_KEY = "app_status";
        /**
         * Like DAILY_REWARDS_API_URL, both endpoints repeat the host literally, so a host change
         * must be made in every URL field.
         */
        public static final String APP_CONFIGS_API_URL = "https://api.launcher-backend.example/functions/v1/app-configs-api";
        public static final String APP_ADS_API_URL = "https://api.launcher-backend.example/functions/v1/app-ads-api";
        /**
         * The key value carries its own suffix. Changing it means any data saved under the old key
         * is no longer found under the new one.
         */
        public static final String APP_MARKET_KEY = "appMarket3_v1";
        public static final String APP_ADS = "app_ads";

    /**
     * Confirmation ids that tell apart which action a shared confirm dialog is answering.
     */
    public static final String BACKUP_CONFIRMATION = "backup_confirmation";
    public static final String RESTORE_CONFIRMATION = "restore_confirmation";
    public static final String DELETE_PAGE_CONFIRMATION = "delete_page_confirmation";
    public static final String WALLPAPER_CONFIRMATION = "wallpaper_confirmation";
    public static final String OPEN_CONTROL_CENTER_CONFIRMATION = "open_control_center_confirmation";


    // ------------------- Apps -------------------
    public static final String BACKUP_PREF = "Win10Pref";
    /**
     * The backup names are a preference file name and a database file name. This database name
     * ends in ".db", unlike DB_NAME.
     */
    public static final String BACKUP_DB = "Win10.db";

    /**
     * More built-in pseudo-package ids with a "launcher_" prefix and no dot, so none of them can
     * equal an installed application id. FILE_MANAGER_PIN breaks the prefix pattern.
     */
    public static final String FLASH_PKG = "launcher_flash";
    public static final String DAILY_CHECKIN_PKG = "launcher_daily_checkin";
    public static final String WALLPAPER_PKG = "launcher_wallpaper";
    public static final String DAILY_BONUS_PKG = "launcher_daily_bonus";
    public static final String SPIN_WHEEL_PKG = "launcher_spin_wheel";
    public static final String FILE_MANAGER_PIN = "file_manager_pin";



    // ------------------- Action / Broadcast -------------------
    public static final String POWER_DIALOG_ACTION = "com.system.request.power.dialog";
    /**
     * These three use dotted intent-action form. An Intent action matches a receiver only on exact
     * string equality, so sender and receiver must use these same values.
     */
    public static final String LOCK_SCREEN_ACTION = "com.system.request.lock.screen";
    public static final String SCREEN_SHOT_ACTION = "com.system.request.screen.shot";
    /**
     * From here on the values are English labels rather than dotted actions. They are plain
     * display-style strings, so the same rewording caution as the gesture labels applies.
     */
    public static final String EXPAND_STATUS_BAR = "Expand status bar";
    public static final String OPEN_APP_DRAWER = "Open app drawer";
    public static final String OPEN_ACTION_CENTER = "Open action center";
    public static final String SHOW_NAV_KEYS = "Show Navigation Keys";
    public static final String SHOW_STATUS_BAR = "Show Status Bar";
    public static final String HIDE_NAV_BAR_STATUS_BAR = "Hide Nav Keys & Status Bar";
    public static final String LOCK_SCREEN = "Lock screen";
    public static final String POWER_OFF = "Power off";
    public static final String SCREENSHOT = "Screenshot";
    public static final String OPEN_SYSTEM_SETTINGS = "Open system settings";
    public static final String OPEN_LAUNCHER_SETTINGS = "Open launcher settings";
    public static final String GOOGLE_SEARCH = "Google search";
    public static final String GOOGLE_VOICE_SEARCH = "Google voice search";
    public static final String RINGTONE = "Ringtone";

    // ------------------- Permissions -------------------
    public static final String[] BLUETOOTH_PERMISSION = new String[]{android.Manifest.permission.BLUETOOTH_CONNECT};

    // ------------------- Game and App arrays -------------------
    public static final String[] games = new String[]{
            "com.miHoYo.GenshinImpact",
            "com.king.candycrushsaga",
            "com.dreamgames.royalmatch",
            "com.roblox.client",
            "com.playrix.gardenscapes",
            "com.nvsgames.snap",
            "com.moonactive.coinmaster",
            "com.nianticlabs.pokemongo",
            "com.playrix.township",
            "com.supercell.clashofclans",
            "com.playrix.homescapes",
            "com.activision.callofduty.shooter",
            "com.tencent.ig",
            "com.dts.freefiremax",
            "com.gameloft.android.ANMP.GloftM5HM",
            "com.gamedevltd.destinywarfare",
            "com.gamedevltd.modernstrike",
            "com.gamedevltd.wwh",
            "com.vng.g6.a.zombie",
            "com.my.warface.online.fps.pvp.action.shooter",
            "com.topgamesinc.evony",
            "com.williamsinteractive.jackpotparty",
            "com.playrix.fishdomdd.gplay",
            "air.com.buffalo_studios.newflashbingo",
            "com.king.candycrushsodasaga",
            "com.lilithgame.roc.gp",
            "com.global.ztmslg",
            "com.camelgames.aoz",
            "com.productmadness.lightninglink",
            "net.supertreat.solitaire",
            "net.peakgames.toonblast",
            "com.productmadness.cashmancasino",
            "com.supercell.clashroyale",
            "air.com.playtika.slotomania",
            "com.ddi",
            "com.bgg.jump",
            "com.topwar.gp",
            "com.scopely.startrek",
            "com.more.dayzsurvival.gp",
            "com.king.candycrushsodasaga",
            "com.king.candycrushjellysaga",
            "com.tencent.iglite"
    };

    /**
     * "final" fixes only the array reference; its elements stay writable. Any class could change
     * an entry for every other user, so callers must only read these arrays. The same holds for
     * social_media and the other arrays in this class.
     */
    public static final String[] google_apps = {
            "com.google.android.apps.youtube.unplugged", // YouTube Tv
            "com.google.android.apps.translate", // Translate
            "com.google.android.apps.youtube.kids", // YouTubeKids
            "com.google.android.apps.dynamite", // Chat
            "com.google.android.apps.walletnfcrel", // Pay
            "com.google.android.apps.authenticator2", // Authenticator
            "com.google.android.apps.adm", // AndroidDevice
            "com.google.android.apps.nbu.paisa.user", // Tez
            "com.google.android.apps.chromecast.app", // Chromecast
            "com.google.earth", // Earth
            "com.google.android.apps.googlevoice", // Voice
            "com.google.android.apps.classroom", // Classroom
            "com.google.ar.lens", // ARLens
            "com.google.android.apps.docs.editors.docs", // GoogleDocs
            "com.google.android.apps.youtube.creator", // YouTubeStudio
            "com.google.android.apps.subscriptions.red", // GoogleOne
            "com.google.android.apps.photos", // GooglePhotos
            "com.google.android.contacts", // Contacts
            "com.google.android.youtube", // YouTube
            "com.google.android.apps.youtube.music", // YouTubeMusic
            "com.google.android.apps.docs.editors.sheets", // GoogleSheets
            "com.google.android.apps.kids.familylink", // Family
            "com.google.android.apps.fitness", // Fit
            "com.google.android.apps.nbu.files", // FilesGo
            "com.google.android.apps.tasks", // GoogleTasks
            "com.google.android.calendar", // Calendar
            "com.google.android.play.games", // PlayGames
            "com.google.android.youtube.tvunplugged", // YouTubeTv
            "com.google.android.inputmethod.latin", // GoogleKeyboard
            "com.google.android.apps.messaging", // Messages
            "com.google.android.apps.docs.editors.slides", // GoogleSlides
            "com.google.android.apps.paidtasks", // OpinionRewards
            "com.google.android.apps.healthdata", // HealthConnect
            "com.google.android.apps.googleassistant", // GoogleAssistant
            "com.google.android.apps.meetings", // Meet
            "com.google.android.keep", // GoogleKeep
            "com.google.android.apps.books", // PlayBooks
            "com.google.android.apps.photosgo", // GooglePhotosGo
            "com.google.android.dialer", // Dialer
            "com.niksoftware.snapseed" // Snapseed
    };

    /**
     * The package names are matched against installed application ids by exact string. An entry
     * only takes effect when a package with that exact id is present on the device.
     */
    public static final String[] social_media = {
            "com.facebook.katana", // Facebook
            "com.instagram.android", // Instagram
            "com.instagram.lite", // InstagramLite
            "com.twitter.android", // Twitter
            "com.linkedin.android", // LinkedIn
            "com.snapchat.android", // Snapchat
            "com.tumblr", // Tumblr
            "com.pinterest", // Pinterest
            "com.sina.weibo", // Weibo
            "com.reddit.frontpage", // Reddit
            "com.zhiliaoapp.musically", // TikTok
            "com.askfm", // Ask
            "com.instagram.barcelona", // InstagramThreads
            "com.flickr.android", // Flickr
            "com.meetup", // Meetup
            "com.xing.android", // Xing
            "com.nextdoor", // Nextdoor
            "com.tinder", // Tinder
            "com.myspace.cherief", // Myspace
            "com.facebook.lite", // FacebookLite
            "com.facebook.orca", // Messenger
            "com.facebook.home", // FacebookHome
            "com.twitter.android.lite", // TwitterLite
            "com.pinterest.twa", // PinterestLite
            "com.weico.international", // WeiboLite
            "com.sina.weibotab", // SinaLite
            "com.whatsapp" // Whatsapp
    };


}
