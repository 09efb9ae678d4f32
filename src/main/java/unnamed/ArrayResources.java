/*
 * Holds named static int constants in one class that cannot be instantiated; the values run
 * consecutively upward from 2130903040, one per name, with names in ASCII order.
 */
package unnamed;

public final class ArrayResources {

    /**
     * Private, so the class serves only as a namespace for its static fields and cannot be
     * instantiated from outside.
     */
    private ArrayResources() {
    }

    /**
     * Fields are static but not final, so they are not compile-time constants: each read fetches
     * the current field value, and any code can reassign it.
     */
    public static int change_app_life_at_glance_options = 2130903040;
    public static int change_app_life_at_glance_popup_img_options = 2130903041;
    public static int change_app_popup_img_options = 2130903042;
    public static int change_app_taskbar_options = 2130903043;
    /**
     * Each value is the first value plus its position: colors is fifth, so 2130903040 + 4 =
     * 2130903044.
     */
    public static int colors = 2130903044;
    public static int com_google_android_gms_fonts_certs = 2130903045;
    public static int com_google_android_gms_fonts_certs_dev = 2130903046;
    public static int com_google_android_gms_fonts_certs_prod = 2130903047;
    public static int date_formats = 2130903048;
    public static int desktop_menu_img = 2130903049;
    public static int desktop_menu_title = 2130903050;
    public static int folder_imgs = 2130903051;
    public static int folder_imgs_name = 2130903052;
    public static int function_imgs = 2130903053;
    public static int functions_array = 2130903054;
    public static int gestures_array = 2130903055;
    public static int gestures_imgs = 2130903056;
    public static int goto_locations = 2130903057;
    public static int grid_size = 2130903058;
    public static int life_at_glance_colors = 2130903059;
    public static int life_at_glance_icons = 2130903060;
    public static int long_click_app_imgs = 2130903061;
    public static int long_click_app_options = 2130903062;
    public static int more_popup_all_img_options = 2130903063;
    public static int more_popup_all_options = 2130903064;
    public static int more_popup_hidden_img_grid_options = 2130903065;
    public static int more_popup_hidden_img_list_options = 2130903066;
    public static int more_popup_hidden_options = 2130903067;
    public static int page_transformer_options = 2130903068;
    public static int power_popup_img_options = 2130903069;
    public static int power_popup_options = 2130903070;
    public static int recent_apps_popup_img_options = 2130903071;
    public static int recent_apps_popup_options = 2130903072;
    public static int settings_main_options = 2130903073;
    /**
     * Last of 35 entries: 2130903040 + 34 = 2130903074, the highest value in the class.
     */
    public static int settings_main_options_normal_imgs = 2130903074;
}
