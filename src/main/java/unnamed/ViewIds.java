/*
 * Holds a flat table of named integer identifiers, one public static int field per name, in a
 * final class that cannot be instantiated. Other code reads each value as ViewIds.name. Nothing
 * here computes, checks or looks anything up, so each field is just the number written beside it.
 * The fields are not final, so every read gets the current value, and any code can reassign a
 * field, after which all later readers see the new number. Names appear in character-code order
 * and the values climb with them, but with gaps, so names next to each other are not always one
 * apart.
 */
package unnamed;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated and acts purely as a namespace for its static fields. There is no static block.
 * Each field takes its value from its own initializer when the class is first initialized. Because
 * the fields are not constant variables, that happens on the first read or write of any of them.
 */
public final class ViewIds {
	/**
	 * These fields lack final, so none is a constant variable in Java's sense. They cannot serve
	 * as switch case labels, annotation values or anywhere else a constant expression is demanded,
	 * so code that dispatches on them must compare with == in an if chain. For the same reason a
	 * value is never copied into other classes at compile time: every use reads the field as it
	 * stands at that moment.
	 */
	public static int BatteryInfo = 2131361795;
	/**
	 * Names sort by raw character code, so the upper-case entries BatteryInfo and Titlebar_image
	 * come before every lower-case one. The numbers follow the same order: BatteryInfo is
	 * 2131361795, the smallest value here, and Titlebar_image is 12 higher at 2131361807.
	 */
	public static int Titlebar_image = 2131361807;
	public static int Titlebar_name = 2131361808;
	/**
	 * abcd is an ordinary field like its neighbours. At 2131361809 it sits one above
	 * Titlebar_name. No field holds 2131361810, because the next name, ac_tv_search_cortana, is
	 * 2131361811.
	 */
	public static int abcd = 2131361809;
	public static int ac_tv_search_cortana = 2131361811;
	public static int ac_tv_search_settings = 2131361812;
	public static int actionBtn = 2131361848;
	/**
	 * adContainer at 2131361871 is followed by the ad_ names from ad_advertiser to ad_view, which
	 * hold the unbroken run 2131361872 to 2131361884: thirteen values, one per name. A range test
	 * that reaches one past ad_view matches no field here. Reaching two past it takes in
	 * add_item_bottom_sheet_content at 2131361886.
	 */
	public static int adContainer = 2131361871;
	public static int ad_advertiser = 2131361872;
	public static int ad_app_icon = 2131361873;
	public static int ad_badge = 2131361874;
	public static int ad_body = 2131361875;
	public static int ad_call_to_action = 2131361876;
	public static int ad_choices_container = 2131361877;
	public static int ad_headline = 2131361878;
	public static int ad_media = 2131361879;
	public static int ad_price = 2131361880;
	public static int ad_stars = 2131361881;
	public static int ad_store = 2131361882;
	public static int ad_unit = 2131361883;
	public static int ad_view = 2131361884;
	public static int add_item_bottom_sheet_content = 2131361886;
	public static int add_item_drag_layer = 2131361887;
	public static int address = 2131361888;
	public static int albumName_tv = 2131361892;
	public static int analog_clock = 2131361900;
	public static int app_banner_theme = 2131361907;
	public static int app_icon = 2131361908;
	public static int app_icon_theme = 2131361909;
	public static int app_image = 2131361910;
	public static int app_menu = 2131361911;
	public static int app_name = 2131361912;
	public static int app_name_theme = 2131361913;
	public static int app_rating = 2131361914;
	public static int app_rating_theme = 2131361915;
	public static int arcProgressBar_battery = 2131361917;
	public static int arcProgressBar_ram = 2131361918;
	public static int arcProgressBar_storage = 2131361919;
	public static int arrow_iv = 2131361920;
	public static int auto = 2131361923;
	/**
	 * back_btn at 2131361932 is a separate field from btn_back (2131361957), iv_back (2131362252)
	 * and iv_back_btn (2131362253). The four similar names carry four different numbers, so
	 * comparing a value read from one against another gives false.
	 */
	public static int back_btn = 2131361932;
	public static int black_view_manager = 2131361939;
	public static int bottom_layer = 2131361942;
	/**
	 * The fifteen btn_ names from btn_apply to btn_watch_ad fill the unbroken run 2131361954 to
	 * 2131361968 in name order. buttons_layout follows at 2131361971, leaving 2131361969 and
	 * 2131361970 unmatched.
	 */
	public static int btn_apply = 2131361954;
	public static int btn_apply_font = 2131361955;
	public static int btn_apply_ringtone = 2131361956;
	public static int btn_back = 2131361957;
	public static int btn_claim = 2131361958;
	public static int btn_download_sticker = 2131361959;
	public static int btn_folder_opened = 2131361960;
	public static int btn_more_apps = 2131361961;
	public static int btn_next = 2131361962;
	public static int btn_pay_now = 2131361963;
	public static int btn_play_pause = 2131361964;
	public static int btn_prev = 2131361965;
	public static int btn_set_default = 2131361966;
	public static int btn_spin = 2131361967;
	public static int btn_watch_ad = 2131361968;
	public static int buttons_layout = 2131361971;
	public static int calendarView = 2131361973;
	/**
	 * cardView, cardViewBlack, cardViewWhite and card_view take 2131361977 to 2131361980 in that
	 * order. cardView and card_view are distinct fields three apart, since Java names are exact
	 * and the underscore form sorts after the camel-case ones.
	 */
	public static int cardView = 2131361977;
	public static int cardViewBlack = 2131361978;
	public static int cardViewWhite = 2131361979;
	public static int card_view = 2131361980;
	/**
	 * The 26 cb_ names, from cb_add_app_shortcut to cb_wallpaper, hold the unbroken run 2131361982
	 * to 2131362007. So x >= cb_add_app_shortcut && x <= cb_wallpaper is true for exactly those 26
	 * values, as long as none of the fields has been reassigned.
	 */
	public static int cb_add_app_shortcut = 2131361982;
	public static int cb_apps = 2131361983;
	public static int cb_blur_enabled = 2131361984;
	public static int cb_booster = 2131361985;
	public static int cb_cortana_enabled = 2131361986;
	public static int cb_daily_checkin = 2131361987;
	public static int cb_desktop_tile_bg = 2131361988;
	public static int cb_enable_not = 2131361989;
	public static int cb_flash = 2131361990;
	public static int cb_hide_apps = 2131361991;
	public static int cb_hide_taskbar_icons = 2131361992;
	public static int cb_lock_file_manager = 2131361993;
	public static int cb_lock_launcher_enabled = 2131361994;
	public static int cb_locked_apps = 2131361995;
	public static int cb_motion_effect = 2131361996;
	public static int cb_push_noti = 2131361997;
	public static int cb_recent_apps = 2131361998;
	public static int cb_recycle_bin = 2131361999;
	public static int cb_settings = 2131362000;
	public static int cb_spin_wheel = 2131362001;
	public static int cb_start_launcher = 2131362002;
	public static int cb_theme = 2131362003;
	public static int cb_this_pc = 2131362004;
	public static int cb_transparent_taskbar = 2131362005;
	public static int cb_user = 2131362006;
	public static int cb_wallpaper = 2131362007;
	/**
	 * chronometer at 2131362018 leaves the ten values 2131362008 to 2131362017 unmatched between
	 * cb_wallpaper and it.
	 */
	public static int chronometer = 2131362018;
	public static int civ_senderIcon = 2131362020;
	public static int cl_dialog_content = 2131362021;
	public static int clock = 2131362025;
	public static int color = 2131362029;
	public static int content_layout = 2131362039;
	public static int control_center_menu = 2131362042;
	public static int copy_btn = 2131362046;
	public static int copy_ftp_link_btn = 2131362047;
	public static int cortana_list = 2131362048;
	public static int cross_btn = 2131362052;
	public static int ctc_calendar_date = 2131362053;
	public static int cut_btn = 2131362058;
	public static int date = 2131362060;
	public static int delete_btn = 2131362068;
	public static int desktopView = 2131362076;
	public static int dialog_rating_rating_bar = 2131362078;
	public static int divider_line = 2131362087;
	public static int dock_icon_arrow = 2131362088;
	public static int dock_icon_chrome = 2131362089;
	public static int dock_icon_cortana = 2131362090;
	public static int dock_icon_menu = 2131362091;
	public static int dock_icon_message = 2131362092;
	public static int dock_icon_notification = 2131362093;
	public static int dock_icon_phone = 2131362094;
	public static int downloadsTxt = 2131362095;
	/**
	 * drive_c_progress, drive_d_progress and drive_e_progress are consecutive (2131362104 to
	 * 2131362106), as are list_c_drive to list_e_drive and tv_drive_c_detail to tv_drive_e_detail.
	 * The ll_ and tv_ title drive fields are not consecutive. For example, ll_c_drive + 1 is
	 * 2131362428, which is ll_calendar and not ll_d_drive (2131362432).
	 */
	public static int drive_c_progress = 2131362104;
	public static int drive_d_progress = 2131362105;
	public static int drive_e_progress = 2131362106;
	public static int drivesLayout = 2131362107;
	public static int drop = 2131362108;
	public static int ed_reply = 2131362114;
	public static int et_confirm_pin = 2131362128;
	public static int et_enter_old_pin = 2131362129;
	public static int et_enter_pin = 2131362130;
	public static int et_note = 2131362131;
	public static int et_search = 2131362132;
	public static int et_userName = 2131362133;
	public static int expandable_layout_cortana = 2131362136;
	public static int explorer_resIcon = 2131362138;
	public static int explorer_resMeta = 2131362139;
	public static int explorer_resName = 2131362140;
	public static int file_checkbox = 2131362142;
	public static int fill = 2131362143;
	public static int fl_native_ad_start_menu = 2131362153;
	public static int fl_preview_container = 2131362154;
	public static int fl_subsection = 2131362155;
	public static int fl_tabs = 2131362156;
	public static int folderView = 2131362159;
	public static int folderViewScroll = 2131362160;
	public static int font_menu = 2131362161;
	public static int fragment_layout = 2131362164;
	public static int fragment_one_layout = 2131362165;
	public static int fragment_two_layout = 2131362166;
	public static int ftp_server_link = 2131362169;
	public static int ftp_server_main_ll = 2131362170;
	/**
	 * gridView (2131362179) and grid_view (2131362180) are two different fields that differ only
	 * in case and underscore. Code that reads one does not see the other's number.
	 */
	public static int gridView = 2131362179;
	public static int grid_view = 2131362180;
	public static int group_icon = 2131362182;
	public static int group_message_parent = 2131362183;
	public static int gv_colors = 2131362187;
	public static int gv_long_press = 2131362188;
	public static int helpText = 2131362191;
	public static int hidden_start_menu_text = 2131362193;
	public static int horizontal = 2131362199;
	public static int ib_cortana = 2131362202;
	public static int icon_layout = 2131362206;
	public static int imageView1 = 2131362212;
	public static int imgItem = 2131362218;
	/**
	 * install_btn is 2131362224 and install_button is 2131362225. These are separate entries with
	 * adjacent values, not two names for one value.
	 */
	public static int install_btn = 2131362224;
	public static int install_button = 2131362225;
	public static int item_app_icon = 2131362230;
	public static int item_app_label = 2131362231;
	public static int item_divider = 2131362232;
	public static int item_image = 2131362233;
	public static int item_info = 2131362234;
	public static int item_lable = 2131362235;
	public static int item_text = 2131362236;
	public static int item_text_a = 2131362237;
	public static int item_text_b = 2131362238;
	public static int ivIcon = 2131362240;
	public static int iv_action_center = 2131362241;
	public static int iv_add_apps = 2131362242;
	public static int iv_analog_clock_widget = 2131362243;
	public static int iv_app_icon = 2131362244;
	public static int iv_applied_indicator = 2131362245;
	public static int iv_arrow_clock = 2131362246;
	public static int iv_arrow_events = 2131362247;
	public static int iv_arrow_monitoring = 2131362248;
	public static int iv_arrow_music = 2131362249;
	public static int iv_arrow_search = 2131362250;
	public static int iv_arrow_weather = 2131362251;
	public static int iv_back = 2131362252;
	public static int iv_back_btn = 2131362253;
	public static int iv_back_detail = 2131362254;
	public static int iv_background = 2131362255;
	public static int iv_battery = 2131362256;
	public static int iv_battery_level = 2131362257;
	public static int iv_bg = 2131362258;
	public static int iv_black_selected = 2131362259;
	public static int iv_bluetooth = 2131362260;
	public static int iv_booster = 2131362261;
	public static int iv_brightness = 2131362262;
	public static int iv_clock_widget = 2131362263;
	public static int iv_close = 2131362264;
	public static int iv_confirm_pass = 2131362265;
	public static int iv_daily_checkin = 2131362266;
	public static int iv_delete_text = 2131362267;
	public static int iv_file_explorer = 2131362268;
	public static int iv_flash = 2131362269;
	public static int iv_folder = 2131362270;
	public static int iv_font_preview = 2131362271;
	public static int iv_forward = 2131362272;
	public static int iv_gsmSignalInfo = 2131362273;
	public static int iv_hidden_icon = 2131362274;
	public static int iv_hidden_icons = 2131362275;
	public static int iv_icon = 2131362276;
	public static int iv_image = 2131362277;
	public static int iv_lense = 2131362278;
	public static int iv_locked_apps = 2131362279;
	public static int iv_locked_icon = 2131362280;
	public static int iv_logo = 2131362281;
	public static int iv_main_illustration = 2131362282;
	public static int iv_material_music_widget = 2131362283;
	public static int iv_material_notes_widget = 2131362284;
	public static int iv_max = 2131362285;
	public static int iv_menu = 2131362286;
	public static int iv_min = 2131362287;
	public static int iv_mock_background = 2131362288;
	public static int iv_mock_clock = 2131362289;
	public static int iv_music_widget = 2131362290;
	public static int iv_next = 2131362291;
	public static int iv_notes_widget = 2131362292;
	/**
	 * The iv_num_ names sort by the spelled word, not by the digit it names. iv_num_eight is
	 * lowest at 2131362293 and iv_num_zero highest at 2131362302. The ten values are consecutive,
	 * but iv_num_zero + 1 gives 2131362303, which is iv_pass_five, not iv_num_one (2131362297).
	 */
	public static int iv_num_eight = 2131362293;
	public static int iv_num_five = 2131362294;
	public static int iv_num_four = 2131362295;
	public static int iv_num_nine = 2131362296;
	public static int iv_num_one = 2131362297;
	public static int iv_num_seven = 2131362298;
	public static int iv_num_six = 2131362299;
	public static int iv_num_three = 2131362300;
	public static int iv_num_two = 2131362301;
	public static int iv_num_zero = 2131362302;
	/**
	 * The five iv_pass_ names hold 2131362303 to 2131362307 in the word order five, four, one,
	 * three, two. As with iv_num_, adding an offset to one of them does not step through the words
	 * in counting order.
	 */
	public static int iv_pass_five = 2131362303;
	public static int iv_pass_four = 2131362304;
	public static int iv_pass_one = 2131362305;
	public static int iv_pass_three = 2131362306;
	public static int iv_pass_two = 2131362307;
	public static int iv_play = 2131362308;
	public static int iv_playlist = 2131362309;
	public static int iv_power = 2131362310;
	public static int iv_prev = 2131362311;
	public static int iv_preview = 2131362312;
	/**
	 * The 22 iv_pro_ names, from iv_pro_backup to iv_pro_weather, take the unbroken run 2131362313
	 * to 2131362334. The very next value, 2131362335, is iv_ram, so a range that reaches one past
	 * iv_pro_weather takes in a field outside that prefix.
	 */
	public static int iv_pro_backup = 2131362313;
	public static int iv_pro_battery = 2131362314;
	public static int iv_pro_battery_mix_one = 2131362315;
	public static int iv_pro_battery_mix_three = 2131362316;
	public static int iv_pro_battery_mix_two = 2131362317;
	public static int iv_pro_chip = 2131362318;
	public static int iv_pro_gesture_settings = 2131362319;
	public static int iv_pro_material_battery = 2131362320;
	public static int iv_pro_material_battery_two = 2131362321;
	public static int iv_pro_material_music = 2131362322;
	public static int iv_pro_material_notes = 2131362323;
	public static int iv_pro_material_ram = 2131362324;
	public static int iv_pro_material_storage = 2131362325;
	public static int iv_pro_music = 2131362326;
	public static int iv_pro_notes = 2131362327;
	public static int iv_pro_page_animation = 2131362328;
	public static int iv_pro_particle_effect = 2131362329;
	public static int iv_pro_pin_hide_app = 2131362330;
	public static int iv_pro_ram = 2131362331;
	public static int iv_pro_restore = 2131362332;
	public static int iv_pro_storage = 2131362333;
	public static int iv_pro_weather = 2131362334;
	public static int iv_ram = 2131362335;
	public static int iv_ram_used = 2131362336;
	public static int iv_rate_us = 2131362337;
	public static int iv_recent_apps_mask = 2131362338;
	/**
	 * The iv_recent_thumb_ names again follow word order: four is 2131362339, one 2131362340,
	 * three 2131362341 and two 2131362342. So iv_recent_thumb_one is not the lowest of the group.
	 */
	public static int iv_recent_thumb_four = 2131362339;
	public static int iv_recent_thumb_one = 2131362340;
	public static int iv_recent_thumb_three = 2131362341;
	public static int iv_recent_thumb_two = 2131362342;
	public static int iv_recycle_bin = 2131362343;
	public static int iv_remove_ads = 2131362344;
	public static int iv_rewind = 2131362345;
	public static int iv_right_arrow = 2131362346;
	public static int iv_ringtone_thumbnail = 2131362347;
	public static int iv_search = 2131362348;
	public static int iv_search_ai = 2131362349;
	public static int iv_search_btn = 2131362350;
	public static int iv_search_widget = 2131362351;
	public static int iv_selected_color = 2131362352;
	public static int iv_send_reply = 2131362353;
	public static int iv_set_wallpaper = 2131362354;
	public static int iv_settings = 2131362355;
	public static int iv_share = 2131362356;
	public static int iv_sound = 2131362357;
	public static int iv_spin_wheel = 2131362358;
	public static int iv_sticker = 2131362359;
	public static int iv_storage = 2131362360;
	public static int iv_storage_occupied = 2131362361;
	public static int iv_theme = 2131362362;
	public static int iv_this_pc = 2131362363;
	public static int iv_user = 2131362364;
	public static int iv_userName = 2131362365;
	public static int iv_usernameInfo = 2131362366;
	public static int iv_voice_search = 2131362367;
	public static int iv_volume = 2131362368;
	public static int iv_wallpaper = 2131362369;
	public static int iv_wallpaper_preview = 2131362370;
	public static int iv_weather_icon = 2131362371;
	public static int iv_weather_widget = 2131362372;
	public static int iv_wheel_in = 2131362373;
	public static int iv_wheel_out = 2131362374;
	public static int iv_wheel_select_in = 2131362375;
	public static int iv_wheel_select_out = 2131362376;
	public static int iv_white_selected = 2131362377;
	public static int iv_wifi = 2131362378;
	public static int launcher_category = 2131362383;
	public static int launcher_icon = 2131362384;
	public static int launcher_list_layout = 2131362385;
	public static int launcher_name = 2131362386;
	public static int launcher_rating = 2131362387;
	public static int launcher_thumbnail = 2131362388;
	public static int lblListHeader = 2131362393;
	public static int linearLayout1 = 2131362401;
	public static int list_c_drive = 2131362403;
	public static int list_d_drive = 2131362404;
	public static int list_e_drive = 2131362405;
	public static int list_item_section_text = 2131362407;
	/**
	 * llDownloadWallpaper, llSetWallpaper and llShare (2131362408 to 2131362410) sort before every
	 * ll_ name, because capital letters precede the underscore. The 77 ll_ names then run unbroken
	 * from ll_action_center at 2131362411 to ll_wifi at 2131362487.
	 */
	public static int llDownloadWallpaper = 2131362408;
	public static int llSetWallpaper = 2131362409;
	public static int llShare = 2131362410;
	public static int ll_action_center = 2131362411;
	public static int ll_advance_feature = 2131362412;
	public static int ll_airplane = 2131362413;
	public static int ll_app_shortcut = 2131362414;
	public static int ll_apps = 2131362415;
	public static int ll_background = 2131362416;
	public static int ll_backup = 2131362417;
	public static int ll_backup_restore = 2131362418;
	public static int ll_bg = 2131362419;
	public static int ll_bluetooth = 2131362420;
	public static int ll_blur_enabled = 2131362421;
	public static int ll_blur_menu = 2131362422;
	public static int ll_bottom = 2131362423;
	public static int ll_bottom_layer_icons = 2131362424;
	public static int ll_brightness = 2131362425;
	public static int ll_brightness_seekbar = 2131362426;
	public static int ll_c_drive = 2131362427;
	public static int ll_calendar = 2131362428;
	public static int ll_checkin_discount_section = 2131362429;
	public static int ll_cortana_blur = 2131362430;
	public static int ll_cortana_main = 2131362431;
	public static int ll_d_drive = 2131362432;
	public static int ll_daily_checkin = 2131362433;
	public static int ll_data = 2131362434;
	public static int ll_date_time = 2131362435;
	public static int ll_desktop_menu_blur = 2131362436;
	public static int ll_e_drive = 2131362437;
	public static int ll_flash = 2131362438;
	public static int ll_gesture_settings = 2131362439;
	public static int ll_get_location = 2131362440;
	public static int ll_hidden_calendar = 2131362441;
	public static int ll_hidden_icons = 2131362442;
	public static int ll_hidden_icons_blur = 2131362443;
	public static int ll_hotspot = 2131362444;
	public static int ll_info = 2131362445;
	public static int ll_launcher_password = 2131362446;
	public static int ll_location = 2131362447;
	public static int ll_lock_screen = 2131362448;
	public static int ll_main = 2131362449;
	public static int ll_main_calendar = 2131362450;
	public static int ll_main_clock = 2131362451;
	public static int ll_main_hidden_icons = 2131362452;
	public static int ll_main_monitoring = 2131362453;
	public static int ll_mock_dock = 2131362454;
	public static int ll_mock_search = 2131362455;
	public static int ll_more = 2131362456;
	public static int ll_music_main = 2131362457;
	public static int ll_notes_main = 2131362458;
	public static int ll_page_animation = 2131362459;
	public static int ll_particle_effect = 2131362460;
	public static int ll_personalization = 2131362461;
	public static int ll_pin_hide_app = 2131362462;
	public static int ll_progress = 2131362463;
	public static int ll_progressbar = 2131362464;
	public static int ll_quick_access = 2131362465;
	public static int ll_recent = 2131362466;
	/**
	 * ll_reward_1 and ll_reward_2 carry numeric suffixes and take 2131362467 and 2131362468 in
	 * suffix order, unlike the word-numbered groups above.
	 */
	public static int ll_reward_1 = 2131362467;
	public static int ll_reward_2 = 2131362468;
	public static int ll_rewards = 2131362469;
	public static int ll_rotate = 2131362470;
	public static int ll_security = 2131362471;
	public static int ll_shortcuts = 2131362472;
	public static int ll_sound = 2131362473;
	public static int ll_sound_seekbar = 2131362474;
	public static int ll_spin_wheel = 2131362475;
	public static int ll_start_menu_blur = 2131362476;
	public static int ll_start_menu_main = 2131362477;
	public static int ll_streak = 2131362478;
	public static int ll_system = 2131362479;
	public static int ll_system_settings = 2131362480;
	public static int ll_tags = 2131362481;
	public static int ll_time = 2131362482;
	public static int ll_timer_section = 2131362483;
	public static int ll_title_bar = 2131362484;
	public static int ll_userName = 2131362485;
	public static int ll_wallpaper_toggle = 2131362486;
	public static int ll_wifi = 2131362487;
	public static int lock_screen_menu = 2131362489;
	/**
	 * lot_num_line1 to lot_num_line3 hold 2131362490 to 2131362492 in suffix order. They come
	 * before the lottie_ names because an underscore sorts below a lower-case t.
	 */
	public static int lot_num_line1 = 2131362490;
	public static int lot_num_line2 = 2131362491;
	public static int lot_num_line3 = 2131362492;
	public static int lottie_airplane = 2131362493;
	public static int lottie_animation = 2131362494;
	public static int lottie_background = 2131362495;
	public static int lottie_bluetooth = 2131362496;
	public static int lottie_brightness = 2131362497;
	public static int lottie_data = 2131362498;
	public static int lottie_flash = 2131362499;
	public static int lottie_hotspot = 2131362500;
	/**
	 * The fourteen lottie_ names span 2131362493 to 2131362507 with a single hole. No field holds
	 * 2131362501, between lottie_hotspot (2131362500) and lottie_location (2131362502), so
	 * counting entries by subtracting the end values gives fifteen, one too many.
	 */
	public static int lottie_location = 2131362502;
	public static int lottie_music = 2131362503;
	public static int lottie_rotate = 2131362504;
	public static int lottie_sound = 2131362505;
	public static int lottie_system_settings = 2131362506;
	public static int lottie_wifi = 2131362507;
	public static int lout_dot = 2131362508;
	public static int lv_quick_access = 2131362510;
	public static int lyt_book = 2131362513;
	public static int maskedEditText = 2131362517;
	public static int media_seekbar = 2131362543;
	public static int menu_container = 2131362545;
	public static int mock_battery_widget = 2131362551;
	public static int mock_icon_calendar = 2131362552;
	public static int mock_icon_chrome = 2131362553;
	public static int mock_icon_gmail = 2131362554;
	public static int mock_icon_google_drive = 2131362555;
	public static int mock_icon_google_photos = 2131362556;
	public static int mock_icon_maps = 2131362557;
	public static int mock_icon_play_store = 2131362558;
	public static int mock_icon_youtube = 2131362559;
	public static int more = 2131362568;
	public static int music_icon_iv = 2131362597;
	public static int music_tv = 2131362598;
	public static int native_ad_body = 2131362599;
	public static int native_ad_call_to_action = 2131362600;
	public static int native_ad_icon = 2131362601;
	public static int native_ad_media = 2131362602;
	public static int native_ad_social_context = 2131362603;
	public static int native_ad_sponsored_label = 2131362604;
	public static int native_ad_title = 2131362605;
	public static int nav_fonts = 2131362606;
	public static int nav_profile = 2131362607;
	public static int nav_ringtones = 2131362608;
	public static int nav_stickers = 2131362609;
	public static int nav_themes = 2131362610;
	public static int nav_wallpapers = 2131362611;
	public static int navigation = 2131362612;
	public static int nestedScrollView = 2131362623;
	public static int network_listview = 2131362624;
	public static int newfolder = 2131362628;
	public static int next_btn = 2131362629;
	/**
	 * none (2131362632), off (2131362644) and on (2131362648) are plain int fields like the rest.
	 * on minus off is 4, not 1, so the pair cannot be treated as adjacent values.
	 */
	public static int none = 2131362632;
	public static int note_label = 2131362635;
	public static int noti_main_bg = 2131362636;
	public static int notification_action_container = 2131362637;
	public static int notification_material_reply_container = 2131362641;
	public static int notification_picture = 2131362642;
	public static int notification_top_container = 2131362643;
	public static int off = 2131362644;
	public static int on = 2131362648;
	public static int pageIndicatorView = 2131362675;
	public static int pager = 2131362676;
	public static int parallax_view = 2131362678;
	public static int paste_btn = 2131362684;
	public static int pbLoader = 2131362687;
	public static int pb_downloading = 2131362688;
	public static int pb_preview_loading = 2131362689;
	public static int pb_ringtone_loading = 2131362690;
	public static int player_ll = 2131362696;
	public static int profile_icon = 2131362704;
	public static int profile_menu = 2131362705;
	public static int progress = 2131362706;
	/**
	 * progress (2131362706), progressBar (2131362707), progressBarDetail (2131362708),
	 * progress_indicator (2131362711) and progressbar (2131362712) are five distinct fields.
	 * progressBar and progressbar differ only in letter case, and Java keeps them apart.
	 */
	public static int progressBar = 2131362707;
	public static int progressBarDetail = 2131362708;
	public static int progress_indicator = 2131362711;
	public static int progressbar = 2131362712;
	public static int property_btn = 2131362713;
	public static int quick_link_listview = 2131362715;
	public static int rating_image = 2131362717;
	public static int recycler = 2131362720;
	public static int rename_btn = 2131362722;
	public static int ringtone_menu = 2131362732;
	/**
	 * The 39 rl_ names, from rl_action_center to rl_wheel, hold the unbroken run 2131362733 to
	 * 2131362771. root_layout comes right after at 2131362772.
	 */
	public static int rl_action_center = 2131362733;
	public static int rl_action_center_blur = 2131362734;
	public static int rl_audio_preview = 2131362735;
	public static int rl_booster = 2131362736;
	public static int rl_calendar_blur = 2131362737;
	public static int rl_clock_widget = 2131362738;
	public static int rl_daily_checkin = 2131362739;
	public static int rl_enable_noti = 2131362740;
	public static int rl_events_widget = 2131362741;
	public static int rl_flash = 2131362742;
	public static int rl_locked_apps = 2131362743;
	public static int rl_main = 2131362744;
	public static int rl_main_action_center = 2131362745;
	public static int rl_main_activity = 2131362746;
	public static int rl_main_task = 2131362747;
	public static int rl_mock_clock = 2131362748;
	public static int rl_mock_status_bar = 2131362749;
	public static int rl_monitoring_widget = 2131362750;
	public static int rl_music_widget = 2131362751;
	public static int rl_recent_thumbs = 2131362752;
	public static int rl_recycle_bin = 2131362753;
	public static int rl_recycler_view = 2131362754;
	public static int rl_root = 2131362755;
	public static int rl_root_main = 2131362756;
	public static int rl_search_widget = 2131362757;
	public static int rl_settings = 2131362758;
	public static int rl_spin_wheel = 2131362759;
	public static int rl_theme = 2131362760;
	public static int rl_this_pc = 2131362761;
	public static int rl_title = 2131362762;
	public static int rl_titleBar = 2131362763;
	public static int rl_toolbar = 2131362764;
	public static int rl_top = 2131362765;
	public static int rl_user = 2131362766;
	public static int rl_viewpager = 2131362767;
	public static int rl_wallpaper = 2131362768;
	public static int rl_weather_content = 2131362769;
	public static int rl_weather_widget = 2131362770;
	public static int rl_wheel = 2131362771;
	public static int root_layout = 2131362772;
	public static int roundProgressBar = 2131362774;
	public static int rowbg = 2131362777;
	/**
	 * The seventeen rv_ names, from rv_app_long_click_options to rv_wallpapers, fill 2131362779 to
	 * 2131362795 with no gaps. The sb_ pair resumes at 2131362800.
	 */
	public static int rv_app_long_click_options = 2131362779;
	public static int rv_app_shortcut = 2131362780;
	public static int rv_applied_items = 2131362781;
	public static int rv_apps = 2131362782;
	public static int rv_apps_list = 2131362783;
	public static int rv_categories = 2131362784;
	public static int rv_file_explorer = 2131362785;
	public static int rv_gestures = 2131362786;
	public static int rv_indicator = 2131362787;
	public static int rv_items = 2131362788;
	public static int rv_media_notifications = 2131362789;
	public static int rv_more_popup = 2131362790;
	public static int rv_music_playlist = 2131362791;
	public static int rv_notifications = 2131362792;
	public static int rv_sectioned = 2131362793;
	public static int rv_taskbar = 2131362794;
	public static int rv_wallpapers = 2131362795;
	public static int sb_brightness = 2131362800;
	public static int sb_sound = 2131362801;
	public static int scale = 2131362802;
	public static int scale_down = 2131362803;
	public static int search_container = 2131362816;
	public static int search_field = 2131362818;
	public static int search_text = 2131362823;
	public static int section = 2131362825;
	public static int shakelayout = 2131362831;
	public static int slide = 2131362841;
	public static int spring_layout = 2131362859;
	public static int start = 2131362865;
	public static int startMenu = 2131362867;
	public static int startServer = 2131362868;
	public static int start_menu_grid = 2131362872;
	public static int sub_progressbar = 2131362881;
	public static int sub_tv_text = 2131362882;
	/**
	 * The five sv_ names take 2131362887 to 2131362891, and swap follows at once with 2131362892.
	 * A test that reaches one value past sv_security therefore also matches swap.
	 */
	public static int sv_advance_feature = 2131362887;
	public static int sv_apps = 2131362888;
	public static int sv_infoDialog = 2131362889;
	public static int sv_personalization = 2131362890;
	public static int sv_security = 2131362891;
	public static int swap = 2131362892;
	/**
	 * tabLayout is 2131362894 and tab_layout is 2131362897, with tabSlidingIndicator at 2131362896
	 * between them. No field holds 2131362895.
	 */
	public static int tabLayout = 2131362894;
	public static int tabSlidingIndicator = 2131362896;
	public static int tab_layout = 2131362897;
	public static int tc_date = 2131362913;
	public static int textClock_calendar = 2131362916;
	public static int textView1 = 2131362922;
	public static int theme_menu = 2131362935;
	public static int thinWorm = 2131362936;
	/**
	 * thisPc (2131362937) and this_pc (2131362938) are separate fields. The prefixed forms
	 * cb_this_pc, iv_this_pc and rl_this_pc carry 2131362004, 2131362363 and 2131362761.
	 */
	public static int thisPc = 2131362937;
	public static int this_pc = 2131362938;
	public static int threed_wallpaper_view = 2131362939;
	public static int thumbnail = 2131362940;
	public static int tololo = 2131362947;
	public static int toolbar = 2131362948;
	public static int toolbar_disabled = 2131362949;
	public static int toolbar_enabled = 2131362950;
	public static int topViewDrawing = 2131362954;
	/**
	 * tvLabel (2131362969) and tvTitle (2131362970) precede the tv_ block because capital letters
	 * sort before the underscore. They are distinct from tv_label (2131363047) and tv_title
	 * (2131363108).
	 */
	public static int tvLabel = 2131362969;
	public static int tvTitle = 2131362970;
	/**
	 * The tv_ block is the largest here. Its 152 names, tv_abi to tv_wifi, fill the unbroken run
	 * 2131362971 to 2131363122, one value each.
	 */
	public static int tv_abi = 2131362971;
	public static int tv_action_center = 2131362972;
	public static int tv_airplane = 2131362973;
	public static int tv_album_title = 2131362974;
	public static int tv_android = 2131362975;
	public static int tv_api_level = 2131362976;
	public static int tv_app_name = 2131362977;
	public static int tv_app_title = 2131362978;
	public static int tv_apps = 2131362979;
	public static int tv_available_ram = 2131362980;
	public static int tv_available_storage = 2131362981;
	public static int tv_battery = 2131362982;
	public static int tv_battery_health = 2131362983;
	public static int tv_battery_hidden_layout = 2131362984;
	public static int tv_battery_info = 2131362985;
	public static int tv_battery_level = 2131362986;
	public static int tv_battery_mix_one_widget = 2131362987;
	public static int tv_battery_mix_three_widget = 2131362988;
	public static int tv_battery_mix_two_widget = 2131362989;
	public static int tv_battery_status = 2131362990;
	public static int tv_battery_widget = 2131362991;
	public static int tv_bluetooth = 2131362992;
	public static int tv_board = 2131362993;
	public static int tv_brand = 2131362994;
	public static int tv_brightness = 2131362995;
	public static int tv_build_id = 2131362996;
	public static int tv_c_drive_title = 2131362997;
	public static int tv_cancel = 2131362998;
	public static int tv_category_name = 2131362999;
	public static int tv_celsius = 2131363000;
	public static int tv_checkin_discount_label = 2131363001;
	public static int tv_city = 2131363002;
	public static int tv_clearAll = 2131363003;
	public static int tv_computer_launcher_apps = 2131363004;
	public static int tv_consent = 2131363005;
	public static int tv_cores = 2131363006;
	public static int tv_d_drive_title = 2131363007;
	public static int tv_data = 2131363008;
	public static int tv_date = 2131363009;
	public static int tv_date_format = 2131363010;
	public static int tv_day = 2131363011;
	public static int tv_default_color = 2131363012;
	public static int tv_default_launcher = 2131363013;
	public static int tv_default_launcher_settings = 2131363014;
	public static int tv_description = 2131363015;
	public static int tv_device = 2131363016;
	public static int tv_discount_reward = 2131363017;
	public static int tv_discounted_price = 2131363018;
	public static int tv_dock_date = 2131363019;
	public static int tv_dock_time = 2131363020;
	public static int tv_done = 2131363021;
	public static int tv_dpi = 2131363022;
	public static int tv_drive_c_detail = 2131363023;
	public static int tv_drive_d_detail = 2131363024;
	public static int tv_drive_e_detail = 2131363025;
	public static int tv_duration = 2131363026;
	public static int tv_e_drive_title = 2131363027;
	public static int tv_empty = 2131363028;
	public static int tv_enable_noti = 2131363029;
	public static int tv_fahrenheit = 2131363030;
	public static int tv_file_explorer = 2131363031;
	public static int tv_flash = 2131363032;
	public static int tv_font_downloads = 2131363033;
	public static int tv_font_name = 2131363034;
	public static int tv_free_space = 2131363035;
	public static int tv_gesture_name = 2131363036;
	public static int tv_gesture_value = 2131363037;
	public static int tv_gps = 2131363038;
	public static int tv_grid_view = 2131363039;
	public static int tv_high_temp = 2131363040;
	public static int tv_hotspot = 2131363041;
	public static int tv_infoMessage = 2131363042;
	public static int tv_internal_storage = 2131363043;
	public static int tv_internet_available = 2131363044;
	public static int tv_item = 2131363045;
	public static int tv_kernel = 2131363046;
	public static int tv_label = 2131363047;
	public static int tv_last_modified = 2131363048;
	public static int tv_location = 2131363049;
	public static int tv_lock_file_manager = 2131363050;
	public static int tv_low_temp = 2131363051;
	public static int tv_manufacturer = 2131363052;
	public static int tv_material_battery_two_widget = 2131363053;
	public static int tv_material_battery_widget = 2131363054;
	public static int tv_material_ram_widget = 2131363055;
	public static int tv_material_storage_widget = 2131363056;
	public static int tv_menu = 2131363057;
	public static int tv_model = 2131363058;
	public static int tv_more = 2131363059;
	public static int tv_name = 2131363060;
	public static int tv_nav_keys = 2131363061;
	public static int tv_nfc = 2131363062;
	public static int tv_noNotification = 2131363063;
	public static int tv_no_applied_items = 2131363064;
	public static int tv_no_items = 2131363065;
	public static int tv_note = 2131363066;
	public static int tv_notification_settings = 2131363067;
	public static int tv_ok = 2131363068;
	public static int tv_ok_google = 2131363069;
	public static int tv_option_fixed = 2131363070;
	public static int tv_option_scrollable = 2131363071;
	public static int tv_or = 2131363072;
	public static int tv_original_price = 2131363073;
	public static int tv_pin_hide_app = 2131363074;
	public static int tv_power = 2131363075;
	public static int tv_price = 2131363076;
	public static int tv_processor = 2131363077;
	public static int tv_progress = 2131363078;
	public static int tv_progress_message = 2131363079;
	public static int tv_ram = 2131363080;
	public static int tv_ram_used = 2131363081;
	public static int tv_ram_widget = 2131363082;
	public static int tv_refresh_rate = 2131363083;
	public static int tv_remove_ads = 2131363084;
	public static int tv_resolution = 2131363085;
	public static int tv_restore = 2131363086;
	public static int tv_ringtone_duration = 2131363087;
	public static int tv_ringtone_meta = 2131363088;
	public static int tv_ringtone_title = 2131363089;
	public static int tv_rotate = 2131363090;
	public static int tv_screen = 2131363091;
	public static int tv_search = 2131363092;
	public static int tv_security_patch = 2131363093;
	public static int tv_select_theme = 2131363094;
	public static int tv_sensors = 2131363095;
	public static int tv_settings = 2131363096;
	public static int tv_sound = 2131363097;
	public static int tv_spin_left = 2131363098;
	public static int tv_storage_occupied = 2131363099;
	public static int tv_storage_widget = 2131363100;
	public static int tv_system_settings = 2131363101;
	public static int tv_task = 2131363102;
	public static int tv_temp = 2131363103;
	public static int tv_text = 2131363104;
	public static int tv_theme_stats = 2131363105;
	public static int tv_theme_title = 2131363106;
	public static int tv_timer = 2131363107;
	public static int tv_title = 2131363108;
	public static int tv_totalRam = 2131363109;
	public static int tv_totalRam_unit = 2131363110;
	public static int tv_total_items = 2131363111;
	public static int tv_total_size = 2131363112;
	public static int tv_total_space = 2131363113;
	public static int tv_usedRam = 2131363114;
	public static int tv_usedRam_unit = 2131363115;
	public static int tv_userName = 2131363116;
	public static int tv_username_password = 2131363117;
	public static int tv_wallpaper_meta = 2131363118;
	public static int tv_wallpaper_name = 2131363119;
	public static int tv_wallpaper_title = 2131363120;
	public static int tv_wallpapers = 2131363121;
	public static int tv_wifi = 2131363122;
	/**
	 * up_btn at 2131363130 leaves the seven values 2131363123 to 2131363129 unmatched after
	 * tv_wifi.
	 */
	public static int up_btn = 2131363130;
	public static int vertical = 2131363132;
	/**
	 * vertical is 2131363132, then vertical_progressbar and its battery, ram and storage forms
	 * take 2131363134 to 2131363137. No field holds 2131363133.
	 */
	public static int vertical_progressbar = 2131363134;
	public static int vertical_progressbar_battery = 2131363135;
	public static int vertical_progressbar_ram = 2131363136;
	public static int vertical_progressbar_storage = 2131363137;
	public static int video_wallpaper_view = 2131363138;
	public static int view_pager_desktop = 2131363141;
	public static int visible_start_menu_icons = 2131363150;
	public static int vp_previews = 2131363151;
	public static int wallpaper_apps_grid = 2131363152;
	public static int wallpaper_menu = 2131363153;
	public static int week_text = 2131363156;
	/**
	 * The six widget_ names take 2131363159 to 2131363164, and the three widgets_ names continue
	 * straight on to 2131363167. An underscore sorts below s, so widget_root directly precedes
	 * widgets_cell_list.
	 */
	public static int widget_appName = 2131363159;
	public static int widget_cell = 2131363160;
	public static int widget_dims = 2131363161;
	public static int widget_name = 2131363162;
	public static int widget_preview = 2131363163;
	public static int widget_root = 2131363164;
	public static int widgets_cell_list = 2131363165;
	public static int widgets_cell_list_container = 2131363166;
	public static int widgets_scroll_container = 2131363167;
	/**
	 * worm, at 2131363171, is the largest value here, 16120476 below Integer.MAX_VALUE. int sums
	 * of two fields overflow: for example, BatteryInfo + worm wraps to -32242330. thinWorm is a
	 * separate field at 2131362936.
	 */
	public static int worm = 2131363171;

	/**
	 * This private, empty constructor is the only member besides the fields. Nothing in the class
	 * reads or changes them, so every value change comes from outside.
	 */
	private ViewIds() {}
}
