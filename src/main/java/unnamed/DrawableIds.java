/*
 * Maps drawable names to int values so callers can refer to a drawable through a named static
 * field rather than a bare number. The class has no behaviour: nothing but field reads reaches it,
 * and the private constructor means no instance is ever made. Each value is assigned once, during
 * class initialization, and stays as written unless some other code assigns to the field, which
 * the missing final modifier allows. Values rise strictly from one field to the next in
 * declaration order, with gaps in places, so no two fields share a value.
 */
package unnamed;

/**
 * Utility class that declares integer references to drawables.
 */
public final class DrawableIds {

    /**
     * Empty and private, so code outside the class cannot call new DrawableIds(); every member is
     * static and is read as DrawableIds.name, so an instance would hold no state of its own.
     */
    private DrawableIds() {
        
    }

    /**
     * This is the lowest value in the class, and each later field holds a larger one. Because no
     * field is final, none is a constant expression, so these names cannot be used as case labels
     * in a switch statement; compare them with == in if/else chains instead. Reads are resolved at
     * run time through the class rather than copied into callers, so an assignment to any field is
     * seen by every later reader.
     */
    public static int access_icon = 2131230899;

    public static int action_center_icon = 2131230900;

    public static int add_apps = 2131230901;

    public static int add_page = 2131230902;

    /**
     * Neighbouring values are not always one apart: add_page is 2131230902 and advanced_feature is
     * 2131230906, so three numbers between them belong to no field. A bounds check such as
     * access_icon <= x <= youtube_icon therefore does not prove that x matches a field here.
     */
    public static int advanced_feature = 2131230906;

    public static int album_cover = 2131230907;

    public static int album_icon = 2131230908;

    public static int alert = 2131230909;

    public static int analog_clock = 2131230910;

    public static int android_icon = 2131230911;

    public static int animated_splash_icon = 2131230912;

    public static int app_drawer = 2131230913;

    public static int app_icon = 2131230914;

    public static int app_shortcut = 2131230915;

    public static int apps = 2131230916;

    public static int apps_active = 2131230917;

    public static int apps_normal = 2131230918;

    public static int arrow_black = 2131230919;

    public static int arrow_down = 2131230920;

    public static int arrow_right = 2131230921;

    /**
     * arrow_up (2131230922), up_arrow (2131231651) and up (2131231650) are three distinct fields
     * with different values, as are arrow_down and down_arrow. Picking the wrong spelling compiles
     * without error but yields a different drawable value.
     */
    public static int arrow_up = 2131230922;

    public static int back_white = 2131230925;

    public static int background = 2131230926;

    public static int background_wallpaper = 2131230927;

    public static int backup_icon = 2131230928;

    public static int backup_restore_icon = 2131230929;

    public static int backward = 2131230930;

    /**
     * The three battery_mix preview fields are ordered by their spelled names, not by the number
     * word in them. one is 2131230931, three is 2131230932 and two is 2131230933, so one + 2 gives
     * three, not two.
     */
    public static int battery_mix_widget_one_preview = 2131230931;

    public static int battery_mix_widget_three_preview = 2131230932;

    public static int battery_mix_widget_two_preview = 2131230933;

    public static int battery_widget = 2131230934;

    public static int bg_claim_button = 2131230935;

    public static int bg_dialog_progress = 2131230936;

    public static int bg_purple_note = 2131230937;

    public static int bg_purple_rounded = 2131230938;

    public static int bg_spin_button = 2131230939;

    public static int bg_wallpaper_toggle_container = 2131230940;

    public static int bg_wallpaper_toggle_selected = 2131230941;

    public static int bin = 2131230942;

    public static int black_dot = 2131230943;

    public static int black_rounded_bg_action_center = 2131230944;

    public static int black_rounded_stroke_bg = 2131230945;

    public static int blue_bg_selector = 2131230946;

    public static int blue_bottom_rounded_corner = 2131230947;

    public static int blue_rect_bg = 2131230948;

    public static int blue_rounded_rectangle = 2131230949;

    public static int blue_top_rounded_corner = 2131230950;

    public static int bluetooth = 2131230951;

    public static int blur_icon = 2131230952;

    public static int bright = 2131230953;

    public static int brightness_icon = 2131230954;

    public static int brightness_settings = 2131230955;

    public static int btn_bg_color_back = 2131230956;

    public static int btn_bg_color_white = 2131230957;

    public static int btn_progress_bg = 2131230962;

    public static int btn_rounded_corner = 2131230967;

    /**
     * button0 through button9 hold ten consecutive values, 2131230968 to 2131230977, so button0 +
     * k equals buttonk for k from 0 to 9. For example, button7 is 2131230968 + 7 = 2131230975.
     * button_delete follows at 2131230978, so button0 + 10 lands on it rather than on another
     * digit field.
     */
    public static int button0 = 2131230968;

    public static int button1 = 2131230969;

    public static int button2 = 2131230970;

    public static int button3 = 2131230971;

    public static int button4 = 2131230972;

    public static int button5 = 2131230973;

    public static int button6 = 2131230974;

    public static int button7 = 2131230975;

    public static int button8 = 2131230976;

    public static int button9 = 2131230977;

    public static int button_delete = 2131230978;

    public static int c_drive = 2131230979;

    public static int calendar_date_dark_text_color = 2131230980;

    public static int calendar_date_light_text_color = 2131230981;

    public static int calendar_date_text_color = 2131230982;

    public static int calendar_icon = 2131230983;

    public static int camera_icon = 2131230984;

    public static int camera_menu_icon = 2131230985;

    public static int change_app = 2131230986;

    public static int change_bg = 2131230987;

    public static int charging = 2131230988;

    public static int checkin_icon = 2131230989;

    public static int chip_selected_bg = 2131230990;

    public static int chip_unselected_bg = 2131230991;

    /**
     * chrome_icon (2131230992) and google_chrome (2131231121) are separate fields with unrelated
     * values. Code that switches between them must name each one; neither can be derived from the
     * other.
     */
    public static int chrome_icon = 2131230992;

    public static int circle_bg = 2131230993;

    public static int circle_green_bg = 2131230994;

    public static int circle_storage_dark_green_bg = 2131230995;

    public static int circular_progress_drawable = 2131230996;

    public static int clear_night_light_color = 2131230997;

    public static int clock_face = 2131230998;

    public static int clock_widget = 2131230999;

    /**
     * close_icon (2131231000), ic_close (2131231153) and ic_close_icon (2131231154) are three
     * different values despite their similar names. Only the last two are adjacent.
     */
    public static int close_icon = 2131231000;

    public static int cloudy = 2131231001;

    public static int cloudy_light_color = 2131231002;

    public static int colors_icon = 2131231006;

    public static int compress = 2131231028;

    public static int computer_theme = 2131231029;

    public static int contact_folder = 2131231030;

    /**
     * In every pair whose names end in _n and _s, the _s value is exactly one above the _n value:
     * copy_n is 2131231031 and copy_s is 2131231032. Where a _selector field shares the stem, as
     * with cross, max, min, restore and toggle, it sits one above _s, for example cross_selector
     * at 2131231038.
     */
    public static int copy_n = 2131231031;

    public static int copy_s = 2131231032;

    public static int cortana_blue = 2131231033;

    public static int cortana_settings = 2131231034;

    public static int cortana_white = 2131231035;

    public static int cross_n = 2131231036;

    public static int cross_s = 2131231037;

    public static int cross_selector = 2131231038;

    public static int customize = 2131231039;

    public static int cut_n = 2131231040;

    public static int cut_s = 2131231041;

    public static int d_drive = 2131231042;

    public static int data = 2131231043;

    public static int decompress = 2131231044;

    public static int default_blue = 2131231045;

    public static int delet_n = 2131231046;

    public static int delet_s = 2131231047;

    public static int desktop = 2131231053;

    public static int desktop_folder = 2131231054;

    public static int desktop_icon = 2131231055;

    public static int desktop_menu = 2131231056;

    public static int dir_icon = 2131231057;

    public static int disable_app = 2131231058;

    public static int discount_icon = 2131231059;

    public static int do_nothing = 2131231060;

    public static int document_folder = 2131231061;

    public static int documents = 2131231062;

    public static int double_swipe_down = 2131231063;

    public static int double_swipe_up = 2131231064;

    public static int double_tap = 2131231065;

    public static int down_arrow = 2131231066;

    public static int down_arrow_white = 2131231067;

    /**
     * downloaad (2131231068) and download (2131231069) are two fields with adjacent values.
     * download_folder (2131231070) and ic_download (2131231159) are further, separate values. The
     * names must be written exactly as declared to select the intended one.
     */
    public static int downloaad = 2131231068;

    public static int download = 2131231069;

    public static int download_folder = 2131231070;

    public static int drag_mode_bg = 2131231071;

    public static int drive = 2131231072;

    public static int edittext_bg = 2131231073;

    public static int empty_file_folder = 2131231074;

    public static int empty_folder = 2131231075;

    public static int et_settings_bg = 2131231076;

    public static int excel_icon = 2131231077;

    public static int expand_statusbar = 2131231078;

    public static int facebook = 2131231079;

    public static int file_explorer = 2131231080;

    public static int file_explorer_small = 2131231081;

    public static int filetype_apk = 2131231082;

    public static int filetype_dir = 2131231083;

    public static int filetype_generic = 2131231084;

    public static int filetype_image = 2131231085;

    public static int filetype_music = 2131231086;

    public static int filetype_sdcard = 2131231087;

    public static int filetype_sys_dir = 2131231088;

    public static int filetype_sys_file = 2131231089;

    public static int filetype_video = 2131231090;

    public static int filetype_zip = 2131231091;

    public static int flash = 2131231092;

    public static int flip_icon = 2131231093;

    public static int folder = 2131231094;

    /**
     * The folder_NN fields hold fourteen consecutive values, 2131231095 to 2131231108, but the
     * names skip 04 and 10, so the number in a name is not an offset. folder_05 is 2131231098,
     * only one above folder_03 at 2131231097, and folder_11 is 2131231103 rather than folder_01 +
     * 10.
     */
    public static int folder_01 = 2131231095;

    public static int folder_02 = 2131231096;

    public static int folder_03 = 2131231097;

    public static int folder_05 = 2131231098;

    public static int folder_06 = 2131231099;

    public static int folder_07 = 2131231100;

    public static int folder_08 = 2131231101;

    public static int folder_09 = 2131231102;

    public static int folder_11 = 2131231103;

    public static int folder_12 = 2131231104;

    public static int folder_13 = 2131231105;

    public static int folder_14 = 2131231106;

    public static int folder_15 = 2131231107;

    public static int folder_16 = 2131231108;

    /**
     * folder, folder_icon, ic_folder, dir_icon and filetype_dir are five distinct values:
     * 2131231094, 2131231109, 2131231162, 2131231057 and 2131231083.
     */
    public static int folder_icon = 2131231109;

    public static int folder_minimize = 2131231110;

    public static int folder_opened = 2131231111;

    public static int forward = 2131231112;

    public static int ftp = 2131231113;

    public static int full = 2131231114;

    public static int gallery_icon = 2131231115;

    public static int games_active = 2131231116;

    public static int games_normal = 2131231117;

    public static int general_management = 2131231118;

    public static int gesture = 2131231119;

    public static int gmail_icon = 2131231120;

    public static int google_chrome = 2131231121;

    public static int google_icon = 2131231122;

    public static int gps_icon = 2131231125;

    public static int gradient_overlay_bottom = 2131231126;

    public static int gray_bottom_rounded_corner = 2131231127;

    public static int gray_rounded_corner_bg = 2131231128;

    public static int gray_rounded_rectangle = 2131231129;

    public static int gray_rounded_rectangle2 = 2131231130;

    public static int gray_top_rounded_corner = 2131231131;

    public static int grid = 2131231132;

    public static int grid_icon = 2131231133;

    public static int group_indicator = 2131231134;

    public static int haze_fog_dust_smoke_light_color = 2131231135;

    public static int heavy_rain_light_color = 2131231136;

    public static int hidden_icon = 2131231137;

    public static int hide_icon = 2131231138;

    public static int hotspot = 2131231139;

    public static int hour_face = 2131231140;

    public static int ic_about = 2131231141;

    public static int ic_arrow_back = 2131231142;

    public static int ic_close = 2131231153;

    public static int ic_close_icon = 2131231154;

    /**
     * Each active/normal pair has the active value below the normal one, but they are not always
     * adjacent. ic_control_center is 2131231155/2131231156, apps is 2131230917/2131230918 and
     * games is 2131231116/2131231117. lock, however, is 2131231241/2131231244, and theme is
     * 2131231604/2131231607.
     */
    public static int ic_control_center_active = 2131231155;

    public static int ic_control_center_normal = 2131231156;

    public static int ic_daily_checkin = 2131231157;

    public static int ic_daily_checkin_black = 2131231158;

    public static int ic_download = 2131231159;

    public static int ic_folder = 2131231162;

    public static int ic_fonts = 2131231163;

    public static int ic_lens = 2131231165;

    public static int ic_memory = 2131231169;

    public static int ic_memory_green = 2131231170;

    public static int ic_memory_white = 2131231171;

    public static int ic_mic = 2131231172;

    public static int ic_motion_effect = 2131231173;

    public static int ic_next = 2131231179;

    public static int ic_notif_sdcard_rescan = 2131231180;

    public static int ic_pause = 2131231181;

    public static int ic_phone_charging = 2131231182;

    public static int ic_phone_charging_green = 2131231183;

    public static int ic_phone_charging_white = 2131231184;

    public static int ic_play = 2131231187;

    public static int ic_playlist = 2131231188;

    public static int ic_previous = 2131231189;

    public static int ic_profile = 2131231190;

    public static int ic_rewards = 2131231191;

    public static int ic_ringtone = 2131231192;

    public static int ic_search_ai = 2131231193;

    public static int ic_set_wallpaper = 2131231195;

    public static int ic_share = 2131231196;

    public static int ic_signal_cellular = 2131231197;

    /**
     * The six ic_spin_wheel fields are consecutive, 2131231198 to 2131231203. ic_spin_wheel_in and
     * ic_spin_wheel_out differ by one, as do ic_spin_wheel_select_in and ic_spin_wheel_select_out.
     */
    public static int ic_spin_wheel = 2131231198;

    public static int ic_spin_wheel_black = 2131231199;

    public static int ic_spin_wheel_in = 2131231200;

    public static int ic_spin_wheel_out = 2131231201;

    public static int ic_spin_wheel_select_in = 2131231202;

    public static int ic_spin_wheel_select_out = 2131231203;

    public static int ic_stickers = 2131231204;

    public static int ic_storage = 2131231205;

    public static int ic_storage_green = 2131231206;

    public static int ic_storage_white = 2131231207;

    public static int ic_theme = 2131231208;

    public static int ic_theme_applied = 2131231209;

    public static int ic_wallpapers = 2131231210;

    public static int ic_wifi = 2131231211;

    public static int ico_apply = 2131231212;

    public static int icon_clock = 2131231214;

    public static int icon_event = 2131231215;

    public static int icon_music = 2131231216;

    public static int icon_remove_icon_aniamtion = 2131231217;

    public static int icon_share_round = 2131231218;

    public static int icon_spark_planet = 2131231219;

    public static int icon_system_monitoring = 2131231220;

    public static int icon_transition = 2131231221;

    public static int icon_weather = 2131231222;

    public static int info = 2131231223;

    public static int info_icon = 2131231224;

    public static int internet_exp = 2131231225;

    public static int kill_task = 2131231226;

    public static int lan = 2131231227;

    public static int launcher_icon = 2131231228;

    public static int launcher_lock = 2131231229;

    public static int launcher_phone = 2131231230;

    public static int launcher_settings = 2131231231;

    public static int launcher_settings_icon = 2131231232;

    public static int left = 2131231233;

    public static int list = 2131231234;

    public static int list_item_bg_light = 2131231235;

    public static int loading = 2131231236;

    public static int local_drive = 2131231237;

    public static int local_icon_mask = 2131231238;

    public static int location = 2131231239;

    public static int location_icon = 2131231240;

    public static int lock_active = 2131231241;

    public static int lock_black_icon = 2131231242;

    public static int lock_file_manager = 2131231243;

    public static int lock_normal = 2131231244;

    public static int lock_screen = 2131231245;

    public static int lock_screen_icon = 2131231246;

    public static int lock_white = 2131231247;

    public static int locked_app_folder = 2131231248;

    /**
     * locked_app_folder is 2131231248 and maps_icon is 2131231285, so the 36 numbers between them
     * match no field in this class. Any lookup that walks the fields will find nothing for a value
     * in that range.
     */
    public static int maps_icon = 2131231285;

    public static int mask = 2131231286;

    public static int material_battery_widget = 2131231287;

    public static int material_battery_widget_two_preview = 2131231288;

    public static int material_music_widget_preview = 2131231299;

    public static int material_notes_preview = 2131231300;

    public static int material_ram_widget = 2131231301;

    /**
     * material_ram_widget is 2131231301 and material_storage_widget is 2131231337, leaving 35
     * numbers with no field.
     */
    public static int material_storage_widget = 2131231337;

    public static int max_n = 2131231338;

    public static int max_s = 2131231339;

    public static int max_selector = 2131231340;

    public static int menu = 2131231343;

    public static int mic = 2131231344;

    public static int min_n = 2131231345;

    public static int min_s = 2131231346;

    public static int min_selector = 2131231347;

    public static int mint_rounded_corner_bg = 2131231348;

    public static int minute_face = 2131231349;

    public static int more_apps_icon = 2131231350;

    public static int mostly_cloudy_day_light_color = 2131231351;

    public static int mostly_cloudy_night_light_color = 2131231352;

    public static int mostly_sunny_light_color = 2131231353;

    /**
     * mostly_sunny_light_color is 2131231353 and music_play is 2131231392, leaving 38 numbers with
     * no field between the two.
     */
    public static int music_play = 2131231392;

    public static int music_player_bg = 2131231393;

    public static int music_widget_preview = 2131231394;

    public static int nav_keys_icon = 2131231395;

    public static int network = 2131231397;

    public static int next = 2131231398;

    public static int night = 2131231399;

    /**
     * normal_01 through normal_04 are consecutive, 2131231400 to 2131231403, and normal_back_btn
     * follows at 2131231404. So normal_01 + 4 gives normal_back_btn, not a normal_05.
     */
    public static int normal_01 = 2131231400;

    public static int normal_02 = 2131231401;

    public static int normal_03 = 2131231402;

    public static int normal_04 = 2131231403;

    public static int normal_back_btn = 2131231404;

    /**
     * normal_btn_00 to normal_btn_09 are consecutive, 2131231405 to 2131231414, so normal_btn_00 +
     * k equals normal_btn_0k. Each pressed_btn_0k is exactly 63 above its normal_btn_0k:
     * normal_btn_05 is 2131231410 and pressed_btn_05 is 2131231410 + 63 = 2131231473.
     */
    public static int normal_btn_00 = 2131231405;

    public static int normal_btn_01 = 2131231406;

    public static int normal_btn_02 = 2131231407;

    public static int normal_btn_03 = 2131231408;

    public static int normal_btn_04 = 2131231409;

    public static int normal_btn_05 = 2131231410;

    public static int normal_btn_06 = 2131231411;

    public static int normal_btn_07 = 2131231412;

    public static int normal_btn_08 = 2131231413;

    public static int normal_btn_09 = 2131231414;

    public static int notepad_icon = 2131231415;

    public static int noti_fill = 2131231416;

    public static int noti_item_rounded_bg = 2131231417;

    public static int noti_normal = 2131231418;

    public static int notification_alert = 2131231420;

    public static int notification_settings = 2131231429;

    public static int open_app = 2131231436;

    public static int overflow = 2131231437;

    public static int panel_bg_rounded = 2131231438;

    public static int panel_front_rounded = 2131231439;

    public static int partly_cloudy_light_color = 2131231440;

    public static int partly_cloudy_night_light_color = 2131231441;

    public static int past_n = 2131231442;

    public static int past_s = 2131231443;

    public static int pause = 2131231444;

    public static int pc = 2131231445;

    public static int pdf_icon = 2131231446;

    public static int personalization = 2131231447;

    public static int phone = 2131231448;

    public static int picture = 2131231449;

    public static int pictures_folder = 2131231450;

    public static int pin = 2131231451;

    public static int pin_app = 2131231452;

    public static int pinch_in = 2131231453;

    public static int pinch_out = 2131231454;

    public static int pink_music_btn_bg = 2131231455;

    public static int place_holder = 2131231456;

    public static int plane = 2131231457;

    /**
     * play (2131231458), ic_play (2131231187) and music_play (2131231392) are distinct. pause
     * (2131231444) and ic_pause (2131231181) are a separate pair, so play and pause fields with
     * the same prefix are not neighbours.
     */
    public static int play = 2131231458;

    public static int play_store = 2131231459;

    public static int pop_up_bg_drawable = 2131231460;

    public static int popup_bg = 2131231461;

    public static int popup_gray_rounded_rectangle = 2131231462;

    public static int power = 2131231463;

    public static int power_black_icon = 2131231464;

    public static int power_point = 2131231465;

    /**
     * pressed_back_btn (2131231467) is also 63 above normal_back_btn (2131231404), matching the
     * offset between the two button rows. pressed_btn_00 starts right after it at 2131231468.
     */
    public static int pressed_back_btn = 2131231467;

    public static int pressed_btn_00 = 2131231468;

    public static int pressed_btn_01 = 2131231469;

    public static int pressed_btn_02 = 2131231470;

    public static int pressed_btn_03 = 2131231471;

    public static int pressed_btn_04 = 2131231472;

    public static int pressed_btn_05 = 2131231473;

    public static int pressed_btn_06 = 2131231474;

    public static int pressed_btn_07 = 2131231475;

    public static int pressed_btn_08 = 2131231476;

    public static int pressed_btn_09 = 2131231477;

    public static int previous = 2131231478;

    public static int privacy = 2131231479;

    public static int pro_chip = 2131231480;

    public static int pro_mini = 2131231481;

    public static int profile_icon = 2131231482;

    public static int progess_bar_bg = 2131231483;

    public static int progress_limit = 2131231484;

    public static int progress_vertical_battery = 2131231485;

    public static int progress_vertical_green = 2131231486;

    public static int progress_vertical_ram = 2131231487;

    public static int progress_vertical_storage = 2131231488;

    public static int project_icon = 2131231489;

    public static int properties = 2131231490;

    public static int properties_n = 2131231491;

    public static int properties_s = 2131231492;

    public static int purple_music_btn_bg = 2131231493;

    public static int push_noti_icon = 2131231494;

    public static int quick_acces = 2131231495;

    public static int quick_access_bg = 2131231496;

    public static int ram = 2131231497;

    public static int ram_widget = 2131231498;

    public static int rate_us = 2131231499;

    public static int recent_apps = 2131231500;

    public static int rect_music = 2131231501;

    public static int rectangular_bg = 2131231502;

    public static int recycle_bin = 2131231503;

    public static int recycle_bin_filled = 2131231504;

    public static int refresh = 2131231505;

    public static int refresh_desktop = 2131231506;

    public static int remove = 2131231507;

    public static int remove_ads = 2131231508;

    public static int remove_ads_icon = 2131231509;

    public static int remove_ads_info = 2131231510;

    public static int remove_ads_settings = 2131231511;

    public static int remove_all = 2131231512;

    public static int remove_page = 2131231513;

    public static int rename_icon = 2131231514;

    public static int rename_n = 2131231515;

    public static int rename_s = 2131231516;

    public static int reply_bg = 2131231517;

    public static int restart_icon = 2131231518;

    public static int restore_icon = 2131231519;

    public static int restore_n = 2131231520;

    public static int restore_s = 2131231521;

    public static int restore_selector = 2131231522;

    public static int rewind = 2131231523;

    public static int right = 2131231524;

    public static int right_arrow_black = 2131231525;

    public static int right_arrow_white = 2131231526;

    public static int ripple_action_center_bg_off = 2131231527;

    public static int ripple_action_center_bg_on = 2131231528;

    public static int ripple_quick_access_item_bg = 2131231529;

    public static int ripple_settings_round_bg = 2131231530;

    public static int rounded_blue_rectangle = 2131231531;

    public static int rounded_border_text_view = 2131231532;

    public static int rounded_bottom_corners_background = 2131231533;

    public static int rounded_gray_rectangle = 2131231534;

    public static int rounded_gray_selector = 2131231535;

    public static int rounded_rectangle = 2131231536;

    public static int rounded_sky_blue_rectangle = 2131231537;

    public static int roundicon = 2131231538;

    public static int scattered_showers_day_light_color = 2131231539;

    public static int scattered_showers_night_light_color = 2131231540;

    public static int screenshot_icon = 2131231541;

    public static int sd_card = 2131231542;

    public static int sd_card_image = 2131231543;

    /**
     * search, search_black, search_google and search_icon are consecutive values, 2131231544 and
     * 2131231546 to 2131231548, with search_bar_background at 2131231545 between the first two.
     */
    public static int search = 2131231544;

    public static int search_bar_background = 2131231545;

    public static int search_black = 2131231546;

    public static int search_google = 2131231547;

    public static int search_icon = 2131231548;

    public static int search_settings_icon = 2131231549;

    public static int search_widget = 2131231550;

    public static int search_widget_bg = 2131231551;

    public static int second_face = 2131231552;

    public static int security = 2131231553;

    public static int select_all = 2131231554;

    public static int selected_color = 2131231555;

    public static int selected_rounded_bg_action_center = 2131231556;

    public static int send_reply_iv = 2131231557;

    public static int set_wallpaper_icon = 2131231558;

    /**
     * settings (2131231559), settings_icon (2131231560), launcher_settings (2131231231) and
     * system_settings (2131231596) are four separate values. Only the first two are adjacent.
     */
    public static int settings = 2131231559;

    public static int settings_icon = 2131231560;

    public static int settings_subcat_icon = 2131231561;

    public static int share = 2131231562;

    public static int share_icon = 2131231563;

    public static int shortcut = 2131231564;

    public static int show_icon = 2131231565;

    public static int show_icon_fm = 2131231566;

    /**
     * signal_0 to signal_4 are consecutive, 2131231567 to 2131231571, so signal_0 + k equals
     * signal_k for k from 0 to 4. signal_full is 2131231572, one step past signal_4, so signal_0 +
     * 5 gives signal_full.
     */
    public static int signal_0 = 2131231567;

    public static int signal_1 = 2131231568;

    public static int signal_2 = 2131231569;

    public static int signal_3 = 2131231570;

    public static int signal_4 = 2131231571;

    public static int signal_full = 2131231572;

    public static int simple_splash_icon = 2131231573;

    public static int skype = 2131231574;

    public static int sms = 2131231575;

    public static int snow = 2131231576;

    public static int snow_showers_snow_light_color = 2131231577;

    /**
     * sound0, sound_1, sound_2 and sound_3 are consecutive, 2131231578 to 2131231581. The first
     * has no underscore while the other three do, so each must be referenced exactly as declared.
     * sound_seekbar follows at 2131231582.
     */
    public static int sound0 = 2131231578;

    public static int sound_1 = 2131231579;

    public static int sound_2 = 2131231580;

    public static int sound_3 = 2131231581;

    public static int sound_seekbar = 2131231582;

    public static int square_edittext_bg = 2131231583;

    public static int star_black = 2131231584;

    public static int start_n = 2131231585;

    public static int start_s = 2131231586;

    public static int storage_widget = 2131231587;

    public static int store_icon = 2131231588;

    public static int streak_active = 2131231589;

    public static int streak_disable = 2131231590;

    public static int strong_tstorms_light_color = 2131231591;

    public static int sunny = 2131231592;

    public static int sunny_light_color = 2131231593;

    public static int swipe_down = 2131231594;

    public static int swipe_up = 2131231595;

    public static int system_settings = 2131231596;

    public static int tab_indicator = 2131231597;

    public static int tab_layout_bg = 2131231598;

    public static int task_bg = 2131231599;

    public static int task_widget = 2131231600;

    public static int temperature_icon = 2131231601;

    public static int theme = 2131231603;

    public static int theme_active = 2131231604;

    public static int theme_icon = 2131231605;

    public static int theme_icon_pack = 2131231606;

    public static int theme_normal = 2131231607;

    public static int themes_desktop_icon = 2131231608;

    public static int this_pc = 2131231609;

    public static int tickmark = 2131231610;

    public static int tiles_colors = 2131231611;

    public static int toggle_n = 2131231612;

    public static int toggle_s = 2131231613;

    public static int toggle_selector = 2131231614;

    public static int toggle_white = 2131231615;

    public static int trans_left_rounded_bg = 2131231618;

    public static int trans_right_rounded_bg = 2131231619;

    public static int trans_rounded_bg_action_center = 2131231620;

    public static int trans_rounded_rectangle = 2131231621;

    public static int trans_white_bottom_rounded_corner_bg = 2131231622;

    public static int trans_white_ripple_desktop_bg = 2131231623;

    public static int trans_white_rounded_corner_bg = 2131231624;

    public static int trans_white_top_ripple_desktop_bg = 2131231625;

    public static int transparent = 2131231626;

    public static int transparent_icon = 2131231627;

    public static int transparent_taskbar = 2131231628;

    /**
     * transparent_taskbar is 2131231628 and uninstall is 2131231648, leaving 19 numbers that no
     * field holds. Another gap appears between toggle_white (2131231615) and trans_left_rounded_bg
     * (2131231618).
     */
    public static int uninstall = 2131231648;

    public static int unlocked_icon = 2131231649;

    public static int up = 2131231650;

    public static int up_arrow = 2131231651;

    public static int up_arrow_black = 2131231652;

    public static int up_arrow_white = 2131231653;

    public static int usb_drive = 2131231654;

    public static int user = 2131231655;

    public static int user_pic = 2131231656;

    public static int user_small = 2131231657;

    public static int username_info = 2131231658;

    public static int videos_folder = 2131231659;

    public static int visio_icon = 2131231660;

    public static int voice_icon = 2131231661;

    public static int wallpaper = 2131231662;

    public static int warning = 2131231663;

    public static int weather_category = 2131231664;

    public static int weather_rounded_bg_action_center = 2131231665;

    public static int weather_widget = 2131231666;

    public static int whatsapps = 2131231667;

    public static int wheel_text = 2131231668;

    public static int white_bottom_rounded_corner_bg = 2131231669;

    public static int white_rounded_bg_action_center = 2131231670;

    public static int white_rounded_corner_bg = 2131231671;

    public static int white_rounded_corner_bg2 = 2131231672;

    public static int white_rounded_opaque_corner = 2131231673;

    public static int white_rounded_trans_corner = 2131231674;

    public static int white_top_rounded_corner_bg = 2131231675;

    public static int widget_bg = 2131231676;

    public static int widget_booster = 2131231677;

    public static int widget_flash = 2131231678;

    public static int widget_icon = 2131231679;

    public static int widget_setting = 2131231680;

    public static int widget_storage = 2131231681;

    public static int widget_wallpaper = 2131231682;

    public static int widgets = 2131231683;

    /**
     * wifi is 2131231684, directly below wifi_1, so wifi + k equals wifi_k for k from 1 to 3. Past
     * wifi_3 come wifi_disc (2131231688), wifi_full (2131231689) and wifi_off (2131231690), so
     * wifi + 4 is wifi_disc.
     */
    public static int wifi = 2131231684;

    public static int wifi_1 = 2131231685;

    public static int wifi_2 = 2131231686;

    public static int wifi_3 = 2131231687;

    public static int wifi_disc = 2131231688;

    public static int wifi_full = 2131231689;

    public static int wifi_off = 2131231690;

    public static int win_drive = 2131231691;

    public static int window_selector = 2131231692;

    public static int word_icon = 2131231693;

    /**
     * This is the highest value in the class, 2131231694, which is below Integer.MAX_VALUE
     * (2147483647). Every field therefore holds a positive int, and small offsets such as those
     * traced above stay within range.
     */
    public static int youtube_icon = 2131231694;
}
