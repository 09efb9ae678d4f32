/*
 * Holds integer resource identifiers for string resources as public static fields, grouped by name
 * prefix: action bar, menu shortcut and search view texts, the app name, image picker errors and
 * titles, and crop screen labels. Code passes these ints wherever a string resource id is
 * expected. The class has no behavior and cannot be instantiated.
 */
package unnamed;

public final class StringIds2 {
    /**
     * The fields are static but not final, so each use reads the field's current value instead of
     * a constant inlined at compile time, and any code can reassign them.
     */
    public static int abc_action_bar_home_description = 2131951617;
    public static int abc_action_bar_up_description = 2131951618;
    public static int abc_action_menu_overflow_description = 2131951619;
    public static int abc_action_mode_done = 2131951620;
    public static int abc_activity_chooser_view_see_all = 2131951621;
    public static int abc_activitychooserview_choose_application = 2131951622;
    public static int abc_capital_off = 2131951623;
    public static int abc_capital_on = 2131951624;
    public static int abc_menu_alt_shortcut_label = 2131951625;
    public static int abc_menu_ctrl_shortcut_label = 2131951626;
    public static int abc_menu_delete_shortcut_label = 2131951627;
    public static int abc_menu_enter_shortcut_label = 2131951628;
    public static int abc_menu_function_shortcut_label = 2131951629;
    public static int abc_menu_meta_shortcut_label = 2131951630;
    public static int abc_menu_shift_shortcut_label = 2131951631;
    public static int abc_menu_space_shortcut_label = 2131951632;
    public static int abc_menu_sym_shortcut_label = 2131951633;
    public static int abc_prepend_shortcut_label = 2131951634;
    public static int abc_search_hint = 2131951635;
    public static int abc_searchview_description_clear = 2131951636;
    public static int abc_searchview_description_query = 2131951637;
    public static int abc_searchview_description_search = 2131951638;
    public static int abc_searchview_description_submit = 2131951639;
    public static int abc_searchview_description_voice = 2131951640;
    public static int abc_shareactionprovider_share_with = 2131951641;
    public static int abc_shareactionprovider_share_with_application = 2131951642;
    public static int abc_toolbar_collapse_description = 2131951643;
    /**
     * The values rise in the same order as the names, but they are not contiguous across groups,
     * so no id can be computed from its neighbor.
     */
    public static int action_cancel = 2131951645;
    public static int app_name = 2131951661;
    public static int error_camera_app_not_found = 2131951813;
    public static int error_failed_pick_gallery_image = 2131951814;
    public static int error_failed_to_compress_image = 2131951815;
    public static int error_failed_to_create_camera_image_file = 2131951816;
    public static int error_failed_to_crop_image = 2131951817;
    public static int error_task_cancelled = 2131951819;
    public static int image_picker_provider_authority_suffix = 2131951881;
    public static int permission_camera_denied = 2131952093;
    public static int search_menu_title = 2131952156;
    public static int status_bar_notification_info_overflow = 2131952184;
    public static int title_camera = 2131952200;
    public static int title_choose_image_provider = 2131952201;
    public static int title_gallery = 2131952202;
    public static int ucrop_crop = 2131952213;
    public static int ucrop_error_input_data_is_absent = 2131952214;
    public static int ucrop_label_edit_photo = 2131952215;
    public static int ucrop_label_original = 2131952216;
    public static int ucrop_menu_crop = 2131952217;
    public static int ucrop_mutate_exception_hint = 2131952218;
    public static int ucrop_rotate = 2131952219;
    public static int ucrop_scale = 2131952220;

    /**
     * The private constructor prevents instances; the class is only a namespace for the static
     * ids.
     */
    private StringIds2() {
    }
}
