/*
 * Gives each string name a fixed int ID as a public static field that other code reads by name.
 * The class does no lookup and has no way to turn an ID back into a name. Read top to bottom, the
 * values rise strictly, in the same order as the field names sorted by character code, so no two
 * fields share an ID. Every value lies between 0x7f130000 and 0x7f130284, with gaps, so the IDs
 * are neither contiguous nor a count of the fields. The fields are not final, so each read fetches
 * the current value at run time once the class has been initialized.
 */
package unnamed;

/**
 * String resource IDs.
 */
public final class StringResources {
    /**
     * Comes first because the ordering compares character codes, and an uppercase letter such as S
     * sorts before any lowercase letter. It holds the lowest value in the class, 0x7f130000, and
     * the next field, access_denied, is 0x7f13001c, which is 28 higher, so code must not compute
     * one field's ID by adding one to its neighbor's.
     */
    public static int Shortcut_already_present = 0x7f130000;
    /**
     * None of these fields is final, so none is a compile-time constant. A field cannot serve as a
     * case label in a switch, so comparisons against it need if/else, and other classes read the
     * value at run time instead of having it copied in when they are compiled.
     */
    public static int access_denied = 0x7f13001c;
    public static int action_center = 0x7f13001e;
    public static int ad_attribution = 0x7f13001f;
    public static int add_apps = 0x7f130020;
    public static int add_page = 0x7f130021;
    public static int add_to_home_screen = 0x7f130022;
    public static int add_widgets = 0x7f130023;
    public static int admin = 0x7f130024;
    public static int admob_interstitial = 0x7f130025;
    public static int ads_already_removed = 0x7f130026;
    public static int advance_features = 0x7f130027;
    public static int airplane = 0x7f130028;
    public static int albumId = 0x7f130029;
    public static int alert = 0x7f13002a;
    public static int allow = 0x7f13002b;
    /**
     * app_name at 0x7f13002d follows allow at 0x7f13002b, skipping 0x7f13002c, which no field here
     * uses. The ascending order is kept only by how the literals are written. The class checks
     * nothing, so a value added out of place would go unnoticed.
     */
    public static int app_name = 0x7f13002d;
    public static int app_open_ad_id = 0x7f13002e;
    /**
     * A name that is a prefix of another sorts before it, and otherwise the first unequal
     * character decides. This gives apply at 0x7f130030, apply_theme_first at 0x7f130031, then
     * apps at 0x7f130032, since l precedes s.
     */
    public static int apply = 0x7f130030;
    public static int apply_theme_first = 0x7f130031;
    public static int apps = 0x7f130032;
    public static int background = 0x7f130033;
    public static int backup = 0x7f130034;
    public static int backup_data = 0x7f130035;
    public static int backup_restore = 0x7f130036;
    public static int banner_ad_unit_id = 0x7f130037;
    public static int battery = 0x7f130038;
    public static int bluetooth = 0x7f130039;
    public static int blur_disclaimer = 0x7f13003a;
    public static int blutooth_permission_txt = 0x7f13003b;
    public static int booster = 0x7f13003c;
    public static int brightness_alert_msg = 0x7f130048;
    public static int calibrate_brightness = 0x7f13004a;
    public static int camera = 0x7f130052;
    public static int camera_permission_rationale = 0x7f130053;
    public static int cancel = 0x7f130054;
    public static int cant_open_dir = 0x7f130055;
    public static int change_app = 0x7f130056;
    public static int change_foler_icon = 0x7f130057;
    public static int change_pin = 0x7f130058;
    public static int charging = 0x7f13005c;
    public static int check_internet_try_again = 0x7f13005d;
    public static int choose_action = 0x7f13005e;
    public static int choose_background_color = 0x7f13005f;
    public static int choose_text_color = 0x7f130060;
    public static int claim_button_text = 0x7f130061;
    public static int clock = 0x7f130063;
    public static int close_launcher = 0x7f130064;
    public static int color_opacity = 0x7f130065;
    public static int colors = 0x7f130066;
    /**
     * colors (0x7f130066) precedes this name because l sorts before m, and this name precedes
     * compress because underscore (0x5F) sorts before p. After the next field the sequence jumps
     * from 0x7f130068 to 0x7f13007b, a gap of 19.
     */
    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f130067;
    public static int com_google_firebase_crashlytics_version_control_info = 0x7f130068;
    public static int compress = 0x7f13007b;
    public static int confirm = 0x7f13007c;
    public static int confirm_all_delete = 0x7f13007d;
    public static int confirm_delete = 0x7f13007e;
    public static int confirm_paste_all = 0x7f13007f;
    public static int confirm_paste_text = 0x7f130080;
    public static int confirm_pin = 0x7f130081;
    public static int confirmation = 0x7f130082;
    public static int congratulations_you_won = 0x7f130083;
    public static int contact_folder = 0x7f130084;
    public static int control_center = 0x7f130085;
    public static int copied_toast = 0x7f130086;
    public static int copy = 0x7f130087;
    public static int copy_complete = 0x7f130088;
    public static int copying_path = 0x7f13008a;
    public static int create_folder = 0x7f13008b;
    public static int create_shortcut = 0x7f13008c;
    public static int create_shortcut_apps = 0x7f13008d;
    public static int customize = 0x7f13008e;
    public static int cut = 0x7f13008f;
    public static int cut_toast = 0x7f130090;
    public static int daily_checkin_title = 0x7f130091;
    public static int data = 0x7f130092;
    public static int data_protection_consent = 0x7f130093;
    public static int date_format = 0x7f130094;
    public static int day_text = 0x7f130095;
    public static int decompress = 0x7f130096;
    public static int decrease_height = 0x7f130097;
    public static int decrease_width = 0x7f130098;
    public static int default_launcher_settings = 0x7f130099;
    public static int default_web_client_id = 0x7f13009a;
    public static int delete = 0x7f13009b;
    public static int delete_all_files_dialog = 0x7f13009c;
    public static int delete_failed = 0x7f13009d;
    public static int deleting_path = 0x7f13009e;
    public static int deny = 0x7f13009f;
    /**
     * Uppercase M (0x4D) sorts before underscore (0x5F), so desktopMenu at 0x7f1300a0 comes just
     * ahead of desktop_grid_size at 0x7f1300a1, and the other desktop_ fields follow in turn.
     */
    public static int desktopMenu = 0x7f1300a0;
    public static int desktop_grid_size = 0x7f1300a1;
    public static int desktop_icons = 0x7f1300a2;
    public static int desktop_page_animation = 0x7f1300a3;
    public static int desktop_pages = 0x7f1300a4;
    public static int desktop_tile_bg = 0x7f1300a5;
    public static int detail = 0x7f1300a6;
    public static int device_name = 0x7f1300a7;
    public static int dir_icon = 0x7f1300a8;
    public static int disable_recents = 0x7f1300a9;
    public static int discount_reward_text = 0x7f1300aa;
    public static int discover_canceled = 0x7f1300ab;
    public static int do_you_want_to_disable_nav_keys = 0x7f1300ad;
    public static int do_you_want_to_enable_nav_keys = 0x7f1300ae;
    public static int do_you_want_to_enable_status_bar = 0x7f1300af;
    public static int done = 0x7f1300b0;
    public static int download_folder = 0x7f1300b1;
    public static int download_wallpaper = 0x7f1300b2;
    public static int downloads_count_format = 0x7f1300b3;
    public static int duration_format = 0x7f1300b4;
    public static int edit = 0x7f1300b5;
    public static int empty_folder = 0x7f1300b6;
    public static int empty_recycle_bin = 0x7f1300b7;
    public static int enable_accessibility = 0x7f1300b8;
    public static int enable_blur = 0x7f1300b9;
    public static int enable_cortana = 0x7f1300ba;
    public static int enable_launcher_lock = 0x7f1300bb;
    public static int enable_location = 0x7f1300bc;
    public static int enable_motion_effect = 0x7f1300bd;
    public static int enter_new_name = 0x7f1300be;
    public static int enter_old_pin = 0x7f1300bf;
    public static int enter_order_id = 0x7f1300c0;
    public static int enter_pin = 0x7f1300c1;
    public static int enter_the_following_address_in_your_computer_browser = 0x7f1300c2;
    public static int error = 0x7f1300c3;
    /**
     * events at 0x7f1300cc lies 9 above error at 0x7f1300c3, and fahrenheit lies 5 above events.
     * Because the gaps differ in size, a field's position in the listing cannot be turned into its
     * ID.
     */
    public static int events = 0x7f1300cc;
    public static int fahrenheit = 0x7f1300d1;
    public static int fb_banner_id = 0x7f1300d5;
    public static int fb_interstitial = 0x7f1300d6;
    public static int fb_native_id = 0x7f1300d7;
    public static int feature_not_supported = 0x7f1300d9;
    public static int file_decompressed = 0x7f1300da;
    public static int file_explorer = 0x7f1300db;
    public static int filemanager_disclaimer = 0x7f1300dc;
    public static int filepath_is = 0x7f1300dd;
    public static int filesystem = 0x7f1300de;
    public static int firebase_database_url = 0x7f1300df;
    public static int flash = 0x7f1300e0;
    public static int flashlight = 0x7f1300e1;
    /**
     * The suffixes skip 04 and 10, yet the IDs run without a gap from 0x7f1300e2 for folder_01 to
     * 0x7f1300ef for folder_16. A suffix is therefore no offset into the range: adding 15 to
     * folder_01's value gives 0x7f1300f1, not folder_16's 0x7f1300ef.
     */
    public static int folder_01 = 0x7f1300e2;
    public static int folder_02 = 0x7f1300e3;
    public static int folder_03 = 0x7f1300e4;
    public static int folder_05 = 0x7f1300e5;
    public static int folder_06 = 0x7f1300e6;
    public static int folder_07 = 0x7f1300e7;
    public static int folder_08 = 0x7f1300e8;
    public static int folder_09 = 0x7f1300e9;
    public static int folder_11 = 0x7f1300ea;
    public static int folder_12 = 0x7f1300eb;
    public static int folder_13 = 0x7f1300ec;
    public static int folder_14 = 0x7f1300ed;
    public static int folder_15 = 0x7f1300ee;
    public static int folder_16 = 0x7f1300ef;
    public static int fonts = 0x7f1300f0;
    public static int free_space = 0x7f1300f1;
    public static int full_version = 0x7f1300f2;
    public static int gallery = 0x7f1300f3;
    public static int gallery_not_found = 0x7f1300f4;
    public static int games = 0x7f1300f5;
    public static int gcm_defaultSenderId = 0x7f1300f6;
    public static int general = 0x7f1300f7;
    public static int generic_operation_failed = 0x7f1300f8;
    public static int gestures = 0x7f1300f9;
    public static int google_api_key = 0x7f1300fa;
    public static int google_app_id = 0x7f1300fb;
    public static int google_apps = 0x7f1300fc;
    public static int google_crash_reporting_api_key = 0x7f1300fd;
    public static int google_search = 0x7f1300fe;
    public static int google_storage_bucket = 0x7f1300ff;
    public static int goto_path = 0x7f130100;
    public static int grid_view = 0x7f130101;
    /**
     * Mixed case inside a name does not break the ordering, because only the first differing
     * character matters. haveToSetPassword, at 0x7f130102, differs from grid_view in its first
     * letter, h, so it follows it, and it precedes hide_app because a sorts before i.
     */
    public static int haveToSetPassword = 0x7f130102;
    public static int hide_app = 0x7f130103;
    public static int hide_taskbar_icons = 0x7f130105;
    public static int hotspot = 0x7f130106;
    public static int i_have_read_instructions = 0x7f130107;
    public static int increase_height = 0x7f13010a;
    public static int increase_width = 0x7f13010b;
    public static int initializing_apps = 0x7f13010c;
    public static int install = 0x7f13010d;
    public static int install_app = 0x7f13010e;
    public static int install_this_application = 0x7f13010f;
    public static int internet_is_unavailable = 0x7f130110;
    public static int kill_task = 0x7f130112;
    public static int launch_at_phone_startup = 0x7f130113;
    public static int launcher = 0x7f130114;
    public static int launcher_settings = 0x7f130115;
    public static int launcher_widget = 0x7f130116;
    public static int life_at_a_glance = 0x7f130117;
    public static int list_view = 0x7f130118;
    public static int live = 0x7f130119;
    public static int loading = 0x7f13011a;
    public static int local_disk_c = 0x7f13011b;
    public static int local_disk_d = 0x7f13011c;
    public static int local_disk_e = 0x7f13011d;
    public static int location = 0x7f13011e;
    public static int lock_app = 0x7f13011f;
    public static int lock_file_manager = 0x7f130120;
    public static int lock_screen = 0x7f130121;
    public static int locked_apps = 0x7f130122;
    /**
     * Jumps 20 past locked_apps (0x7f130122). The suffixed fields run five, four, three, two by
     * spelling, not by number, so material_battery_five (0x7f130137) is the lowest of them and
     * material_battery_two (0x7f13013a) the highest. Code choosing one by a count has to name the
     * field, not add to a base.
     */
    public static int material_battery = 0x7f130136;
    public static int material_battery_five = 0x7f130137;
    public static int material_battery_four = 0x7f130138;
    public static int material_battery_three = 0x7f130139;
    public static int material_battery_two = 0x7f13013a;
    public static int material_ram = 0x7f130147;
    public static int material_storage = 0x7f13014b;
    public static int media_rescan_started = 0x7f130158;
    public static int media_rescan_started_desc = 0x7f130159;
    public static int mobile_doesnt_allow = 0x7f13015a;
    public static int more = 0x7f13015b;
    public static int more_apps = 0x7f13015c;
    public static int move_complete = 0x7f13015d;
    public static int moving_path = 0x7f13015e;
    public static int msg_unknown_error = 0x7f13015f;
    public static int msg_wall_fetch_error = 0x7f130160;
    public static int mtime_is = 0x7f130161;
    /**
     * The widest gap in the class sits here: mtime_is is 0x7f130161 and this field is 0x7f1301aa,
     * 73 higher. Across the whole class the values span 0x284 plus one, that is 645 slots, for 376
     * fields. A table indexed by an ID minus 0x7f130000 would therefore need 645 entries, 269 of
     * them unused.
     */
    public static int multi_copied_toast = 0x7f1301aa;
    public static int multi_cut_toast = 0x7f1301ab;
    public static int music = 0x7f1301ac;
    public static int mute = 0x7f1301ad;
    public static int native_ad_unit_id = 0x7f1301ae;
    public static int navigation_drawer_close = 0x7f1301b4;
    public static int navigation_drawer_open = 0x7f1301b5;
    public static int net_ip = 0x7f1301b6;
    public static int net_mode = 0x7f1301b7;
    public static int net_mode_wifi = 0x7f1301b8;
    public static int net_ssid = 0x7f1301b9;
    public static int network = 0x7f1301ba;
    public static int new_folder = 0x7f1301bb;
    public static int no = 0x7f1301bd;
    public static int no_bluetooth_harware = 0x7f1301be;
    public static int no_bluetooth_permission = 0x7f1301bf;
    public static int no_storage_permission = 0x7f1301c0;
    public static int notes = 0x7f1301c2;
    public static int notification_alerts = 0x7f1301c3;
    public static int notification_permission_rationale = 0x7f1301c4;
    public static int notification_settings = 0x7f1301c5;
    public static int open = 0x7f1301d1;
    public static int open_using = 0x7f1301d2;
    public static int or_text = 0x7f1301d3;
    public static int parallax = 0x7f1301d4;
    public static int particle_effect = 0x7f1301d5;
    public static int paste = 0x7f1301d7;
    public static int path_not_exist = 0x7f1301d8;
    public static int personalization = 0x7f1301de;
    public static int pictures_folder = 0x7f1301df;
    public static int pin_start_app = 0x7f1301e0;
    public static int pin_taskbar_app = 0x7f1301e1;
    public static int play_and_explore = 0x7f1301e2;
    public static int please_wait = 0x7f1301e3;
    public static int power = 0x7f1301e4;
    public static int profile = 0x7f1301e7;
    public static int project_id = 0x7f1301e8;
    public static int properties = 0x7f1301e9;
    public static int properties_for = 0x7f1301ea;
    public static int ram = 0x7f1301eb;
    /**
     * rating_dialog_experience (0x7f1301ec) precedes the rationale_ group because, after the
     * shared rati, n sorts before o. The group then orders by spelling, with camera before
     * camera_storage before gallery_storage, up to rationale_storage_widget at 0x7f1301f9.
     */
    public static int rating_dialog_experience = 0x7f1301ec;
    public static int rationale_camera = 0x7f1301ef;
    public static int rationale_camera_storage = 0x7f1301f0;
    public static int rationale_gallery_storage = 0x7f1301f1;
    public static int rationale_location = 0x7f1301f2;
    public static int rationale_storage = 0x7f1301f3;
    public static int rationale_storage_backup = 0x7f1301f4;
    public static int rationale_storage_blur = 0x7f1301f5;
    public static int rationale_storage_launcher_lock = 0x7f1301f6;
    public static int rationale_storage_restore = 0x7f1301f7;
    public static int rationale_storage_save = 0x7f1301f8;
    public static int rationale_storage_widget = 0x7f1301f9;
    public static int recent_apps = 0x7f1301fa;
    public static int recycle_bin = 0x7f1301fb;
    public static int recycle_bin_already_empty = 0x7f1301fc;
    public static int refresh_desktop = 0x7f1301fd;
    public static int reinstall_app = 0x7f1301fe;
    public static int remove = 0x7f1301ff;
    public static int remove_ads = 0x7f130200;
    public static int remove_all = 0x7f130201;
    public static int remove_page = 0x7f130202;
    public static int rename = 0x7f130203;
    public static int rename_dialog_title = 0x7f130204;
    public static int rename_failed = 0x7f130205;
    public static int rename_toast = 0x7f130206;
    public static int reply = 0x7f130207;
    public static int restart = 0x7f130208;
    public static int restart_launcher = 0x7f130209;
    public static int restore = 0x7f13020a;
    public static int restore_data = 0x7f13020b;
    public static int rewarded_ad_id = 0x7f13020c;
    public static int rewards = 0x7f13020d;
    public static int ringtone = 0x7f13020e;
    public static int rotate = 0x7f13020f;
    public static int run_in_background = 0x7f130210;
    /**
     * Lies 8 above run_in_background (0x7f130210), and screen_brightness_msg, sd_card_permission
     * and search then follow it one apart. Runs of consecutive values sit between gaps of varying
     * size throughout the class.
     */
    public static int say_ok_google = 0x7f130218;
    public static int screen_brightness_msg = 0x7f130219;
    public static int sd_card_permission = 0x7f13021a;
    public static int search = 0x7f13021b;
    public static int security = 0x7f130220;
    public static int select_all = 0x7f130221;
    public static int set_default = 0x7f130222;
    public static int set_pin = 0x7f130223;
    public static int set_wallpaper = 0x7f130224;
    public static int settings_launcher = 0x7f130225;
    public static int settings_not_found = 0x7f130226;
    public static int share = 0x7f130227;
    public static int shortcut_created = 0x7f130228;
    public static int shortcut_limit = 0x7f130229;
    public static int shortcut_limit_reached = 0x7f13022a;
    public static int show_hidden_apps = 0x7f13022b;
    public static int show_status_bar_amp_nav_keys = 0x7f13022c;
    public static int size_is = 0x7f13022f;
    public static int social_media = 0x7f130230;
    public static int something_went_wrong = 0x7f130231;
    public static int sound = 0x7f130232;
    public static int spin_wheel = 0x7f130233;
    public static int start = 0x7f130234;
    public static int start_menu_items_loading_failed = 0x7f130235;
    public static int start_server_for_file_sharing = 0x7f130236;
    public static int stats_format = 0x7f130237;
    public static int storage = 0x7f130239;
    public static int system = 0x7f13023b;
    public static int systemMenu = 0x7f13023c;
    public static int system_monitoring = 0x7f13023d;
    public static int system_path = 0x7f13023e;
    public static int system_settings = 0x7f13023f;
    public static int system_widget = 0x7f130240;
    public static int taskbar_item_already_present = 0x7f130241;
    public static int taskbar_limit = 0x7f130242;
    public static int theme = 0x7f130243;
    /**
     * The digit 1 (0x31) sorts before underscore (0x5F), which sorts before s. This gives theme at
     * 0x7f130243, theme1 at 0x7f130244, theme_reward_text at 0x7f130245 and themes at 0x7f130246,
     * in that order.
     */
    public static int theme1 = 0x7f130244;
    public static int theme_reward_text = 0x7f130245;
    public static int themes = 0x7f130246;
    public static int this_pc = 0x7f130247;
    public static int toast_saved = 0x7f13024c;
    public static int toast_saved_failed = 0x7f13024d;
    public static int toast_wallpaper_set = 0x7f13024e;
    public static int toast_wallpaper_set_failed = 0x7f13024f;
    public static int toast_wallpaper_shared_failed = 0x7f130250;
    public static int total_capacity = 0x7f130251;
    public static int transparent_taskbar = 0x7f130252;
    public static int type_notes = 0x7f130253;
    public static int type_your_device_name = 0x7f130254;
    public static int unable_open_image = 0x7f13025d;
    public static int unable_to_rename = 0x7f13025e;
    public static int unhide_app = 0x7f13025f;
    public static int uninstall = 0x7f130260;
    public static int unlock_app = 0x7f130261;
    public static int unlock_apps = 0x7f130262;
    public static int unpin_app = 0x7f130263;
    public static int unselect_all = 0x7f130264;
    public static int unzipping_error = 0x7f130265;
    public static int unzipping_file = 0x7f130266;
    public static int update_downloaded = 0x7f130267;
    public static int user = 0x7f130268;
    public static int vibrate = 0x7f13026b;
    public static int videos_folder = 0x7f13026c;
    public static int wallpapers = 0x7f13026d;
    public static int weather = 0x7f13026f;
    public static int weather_settings = 0x7f130270;
    public static int widgetMenu = 0x7f130271;
    public static int widget_dimension_format = 0x7f130272;
    public static int widget_permission_toast = 0x7f130273;
    public static int widgets = 0x7f130274;
    /**
     * wifi alone precedes its wifi_ fields, which run associating, dhcp, disabled, disabling,
     * enabled, enabling, scanning, unknown by spelling, from 0x7f130276 to 0x7f13027d. Their order
     * here follows the names only, not any sequence among the states they name.
     */
    public static int wifi = 0x7f130275;
    public static int wifi_associating = 0x7f130276;
    public static int wifi_dhcp = 0x7f130277;
    public static int wifi_disabled = 0x7f130278;
    public static int wifi_disabling = 0x7f130279;
    public static int wifi_enabled = 0x7f13027a;
    public static int wifi_enabling = 0x7f13027b;
    public static int wifi_scanning = 0x7f13027c;
    public static int wifi_unknown = 0x7f13027d;
    public static int write_another_folder_name = 0x7f13027e;
    public static int yes = 0x7f13027f;
    public static int you_can_change_device_name = 0x7f130280;
    public static int you_can_remove_ads_later = 0x7f130281;
    public static int your_device_username_is = 0x7f130282;
    public static int zipping_error = 0x7f130283;
    /**
     * Holds the highest value, 0x7f130284. Each value is below 0x80000000, so its top bit is clear
     * and every value is a positive int. Ordinary signed comparison therefore gives the same order
     * as the listing.
     */
    public static int zipping_file = 0x7f130284;
    /**
     * As the only constructor, and a private one, it stops code outside the class from creating an
     * instance. With the class also final, the fields are reachable only as static members, such
     * as StringResources.cancel.
     */
    private StringResources() {}
}
