/*
 * Gathers named int values in one holder that is never instantiated, read by other code as
 * LayoutResources2.name. The values are distinct and climb in the order the fields are declared,
 * with jumps between some neighbours. Every field is static but not final, so any class that can
 * see one can assign it a new value at run time.
 */
package unnamed;

/**
 * Being final with a private constructor, the class can be neither subclassed nor instantiated and
 * serves only as a namespace for its static fields.
 */
public final class LayoutResources2 {
    /**
     * None of these fields is final, so none is a compile-time constant: readers fetch the current
     * value at run time instead of having it inlined, and no field can be a case label in a switch
     * statement, which needs constant expressions, so matching on them takes if/else or a lookup.
     */
    public static int action_center = 2131558428;
    public static int activity_daily_checkin = 2131558429;
    public static int activity_full_screen_view = 2131558430;
    public static int activity_theme_detail = 2131558431;
    public static int activity_wallpaper_detail = 2131558432;
    public static int activity_weather_settings = 2131558433;
    public static int ad_native_start_menu = 2131558434;
    public static int ad_unified = 2131558435;
    public static int add_item_confirmation_activity = 2131558436;
    /**
     * Values are not contiguous, so code must not derive one field from another by an offset:
     * add_item_confirmation_activity + 1 is 2131558437, which no field here holds, while
     * advance_features_layout is 2131558438.
     */
    public static int advance_features_layout = 2131558438;
    public static int analog_clock_white_layout = 2131558439;
    public static int app_status_dialog = 2131558440;
    public static int applist_activity = 2131558441;
    public static int apps_folder = 2131558442;
    public static int apps_layout = 2131558443;
    public static int apps_list_header = 2131558444;
    public static int apps_list_item_entry = 2131558445;
    public static int apps_list_start_menu_item = 2131558446;
    public static int backup_restore_layout = 2131558447;
    public static int battery_mix_widget_one_layout = 2131558448;
    public static int battery_mix_widget_three_layout = 2131558449;
    public static int battery_mix_widget_two_layout = 2131558450;
    public static int battery_widget = 2131558451;
    /**
     * Another jump: battery_widget is 2131558451 and calendar_item is 2131558454, a step of three.
     */
    public static int calendar_item = 2131558454;
    public static int calendar_layout = 2131558455;
    public static int choose_action_activity = 2131558456;
    public static int choose_action_recycler_view_item = 2131558457;
    public static int clock_widget = 2131558458;
    public static int color_list_items = 2131558459;
    public static int colors_activity_layout = 2131558462;
    public static int context_menu = 2131558463;
    public static int custom_alert_dialog_layout = 2131558464;
    public static int custom_info_alert_dialog_layout = 2131558466;
    /**
     * The step here runs from 2131558466 to 2131558482, a difference of 16.
     */
    public static int desktop_shortcuts_dialog_layout = 2131558482;
    public static int desktop_viewpager_item = 2131558483;
    public static int dialog_premium_features = 2131558485;
    public static int dialog_progress = 2131558486;
    public static int dialogsearch = 2131558487;
    public static int drives_layout = 2131558488;
    public static int edittext_notes_activity = 2131558489;
    public static int explorer_grid_item = 2131558491;
    public static int explorer_list_item = 2131558492;
    public static int first_white_desktop_menu_item = 2131558493;
    public static int fragment_profile = 2131558494;
    public static int fragment_stickers = 2131558495;
    public static int fragment_store = 2131558496;
    public static int ftp_server_layout = 2131558497;
    public static int gesture_recycler_view_item = 2131558498;
    public static int gesture_settings_layout = 2131558499;
    public static int grid_item_photo = 2131558500;
    public static int grid_theme_list = 2131558501;
    public static int hidden_icons_layout = 2131558502;
    public static int hide_app_set_pin_layout = 2131558503;
    public static int image_viewer_activity = 2131558507;
    public static int install_app_dialog_layout = 2131558510;
    public static int item_app_long_click = 2131558511;
    public static int item_category = 2131558512;
    public static int item_font = 2131558513;
    public static int item_launcher_grid = 2131558514;
    public static int item_mock_icon = 2131558515;
    public static int item_ringtone = 2131558516;
    public static int item_shortcut = 2131558517;
    public static int item_sticker = 2131558518;
    public static int item_tag = 2131558519;
    public static int item_theme_preview = 2131558520;
    public static int item_wallpaper_grid = 2131558521;
    public static int last_desktop_menu_item = 2131558522;
    public static int launcher_settings_layout = 2131558523;
    public static int list_group = 2131558524;
    public static int list_item = 2131558525;
    public static int long_press_grid_item = 2131558526;
    public static int long_press_menu = 2131558527;
    /**
     * Because the values strictly increase, a value between two neighbours, such as 2131558530
     * between long_press_menu at 2131558527 and main_activity at 2131558539, matches no field, so
     * a reverse lookup from value to name must handle a no-match result.
     */
    public static int main_activity = 2131558539;
    public static int material_battery_widget = 2131558540;
    public static int material_battery_widget_two_layout = 2131558541;
    public static int material_music_widget_layout = 2131558549;
    public static int material_notes_layout = 2131558550;
    public static int material_ram_widget = 2131558552;
    public static int material_storage_widget = 2131558553;
    public static int media_notification_list_items = 2131558560;
    public static int menu_item = 2131558561;
    public static int more_popup = 2131558562;
    public static int more_popup_item = 2131558563;
    /**
     * From more_popup_item at 2131558563 to music_playlist_layout at 2131558596 is a step of 33,
     * the largest between adjacent fields in this class.
     */
    public static int music_playlist_layout = 2131558596;
    public static int music_widget = 2131558597;
    public static int native_ad_layout = 2131558598;
    public static int notification_action_item = 2131558600;
    public static int notification_action_item_music = 2131558601;
    public static int notification_list_items = 2131558603;
    public static int notification_list_sub_item = 2131558604;
    public static int notification_min_row_item = 2131558607;
    public static int order_id_alert_dialog_layout = 2131558620;
    public static int passcode_layout = 2131558621;
    public static int personalisation_layout = 2131558622;
    public static int popup_shortcut = 2131558623;
    public static int quick_access_list_items = 2131558640;
    public static int ram_widget = 2131558641;
    public static int rating_dialog = 2131558642;
    public static int recent_apps_grid_items = 2131558643;
    public static int recycle_bin_properties_layout = 2131558644;
    public static int recycler_view_lock_screen_list_items = 2131558645;
    public static int rewards_layout = 2131558646;
    public static int rv_music_playlist_item = 2131558647;
    public static int search_widget = 2131558649;
    public static int sectioned_recyclerview_header = 2131558650;
    public static int sectioned_recyclerview_item = 2131558651;
    public static int security_layout = 2131558652;
    public static int shortcut_recycler_view_item = 2131558656;
    public static int start_layout = 2131558658;
    public static int start_menu_grid_items = 2131558659;
    public static int start_menu_left_icons_layout = 2131558660;
    public static int storage_widget = 2131558661;
    public static int system_layout = 2131558663;
    public static int task_widget = 2131558664;
    public static int taskbar_recyclerview_item = 2131558665;
    public static int theme_activity = 2131558666;
    public static int theme_fragment_layout = 2131558667;
    public static int theme_new_activity = 2131558668;
    public static int this_pc_grid_items = 2131558669;
    public static int this_pc_properties_layout = 2131558670;
    public static int view_theme_preview_desktop = 2131558678;
    public static int viewpager_item = 2131558679;
    public static int wallpaper_app_dialog_layout = 2131558680;
    public static int wallpaper_apps_item_dialog = 2131558681;
    public static int wallpapers_category_layout = 2131558682;
    public static int wallpapers_fragment_layout = 2131558683;
    public static int weather_square_light = 2131558684;
    public static int wheel_layout = 2131558685;
    public static int widget_cell = 2131558686;
    public static int widgets_dialog_layout = 2131558687;
    /**
     * Last and highest value: the span from 2131558428 is 260 while there are 131 fields, so an
     * array indexed by value minus 2131558428 would have holes.
     */
    public static int widgets_list_row_view = 2131558688;

    /**
     * Private and empty so no instance can be made from outside, and the class body never calls it
     * either.
     */
    private LayoutResources2() {
    }
}
