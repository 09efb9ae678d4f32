/*
 * Holds a flat table of named int ids as public static fields in a class that cannot be
 * instantiated. The fields are not final, so none of them is a compile-time constant. Callers read
 * each value at run time instead of having it inlined. An assignment to a field changes it for
 * every reader in the process. Within the runs traced below, values rise with the ASCII order of
 * the field names, not with the order of the lines in this file.
 */
package unnamed;

public final class ViewIds2 {

    /**
     * The private constructor leaves the class with no instances, and nothing but static state
     * remains to reach.
     */
    private ViewIds2() {
    }

    /**
     * These fields are not constant expressions, so they cannot serve as switch case labels. Code
     * that branches on them needs if/else comparisons instead.
     */
    public static int group_divider = 2131362181;
    public static int state_scale = 2131362875;
    public static int message = 2131362548;
    public static int edit_query = 2131362116;
    /**
     * The image_view_* fields form a run from image_view_crop at 2131362213, through
     * image_view_logo at 2131362214, to image_view_state_scale at 2131362217. The run follows the
     * name order.
     */
    public static int image_view_state_rotate = 2131362216;
    public static int layout_rotate_wheel = 2131362391;
    public static int wrapper_rotate_by_angle = 2131363177;
    public static int customPanel = 2131362056;
    public static int radio = 2131362716;
    public static int transition_position = 2131362964;
    /**
     * The wrapper_* fields run from wrapper_controls at 2131363175, through wrapper_reset_rotate
     * and wrapper_rotate_by_angle, to wrapper_states at 2131363178. wrap_content sorts before them
     * and holds 2131363173.
     */
    public static int wrapper_states = 2131363178;
    public static int chronometer = 2131362018;
    public static int scrollIndicatorUp = 2131362808;
    public static int unchecked = 2131363126;
    public static int layout_aspect_ratio = 2131362390;
    public static int state_aspect_ratio = 2131362873;
    public static int contentPanel = 2131362037;
    public static int ghost_view_holder = 2131362173;
    public static int search_mag_icon = 2131362820;
    public static int blocking = 2131361940;
    public static int custom = 2131362055;
    public static int scrollIndicatorDown = 2131362807;
    public static int tag_accessibility_pane_title = 2131362901;
    public static int shortcut = 2131362834;
    public static int tag_transition_group = 2131362909;
    /**
     * The text run follows ASCII order: text is 2131362914 and text2 is 2131362915. Then
     * textSpacerNoButtons is 2131362918 and textSpacerNoTitle is 2131362919, because the digit '2'
     * sorts before 'S'. text_view_crop comes later at 2131362926, because '_' sorts after letters.
     */
    public static int text = 2131362914;
    /**
     * The 32 accessibility_custom_action_* fields fill 2131361815 to 2131361846 with no gap. They
     * are ordered by the suffix as text, not as a number. So _1 is 2131361816, _10 is 2131361817,
     * _19 is 2131361826 and _2 is 2131361827. An id therefore cannot be computed as the _0 value
     * plus an index: _9 is 2131361846, not 2131361824.
     */
    public static int accessibility_custom_action_30 = 2131361839;
    public static int forever = 2131362162;
    public static int accessibility_custom_action_29 = 2131361837;
    public static int accessibility_custom_action_28 = 2131361836;
    public static int accessibility_custom_action_27 = 2131361835;
    public static int accessibility_custom_action_26 = 2131361834;
    public static int text_view_scale = 2131362928;
    public static int search_src_text = 2131362822;
    public static int accessibility_custom_action_25 = 2131361833;
    public static int accessibility_custom_action_24 = 2131361832;
    public static int accessibility_custom_action_23 = 2131361831;
    public static int content = 2131362036;
    public static int src_in = 2131362862;
    public static int list_item = 2131362406;
    public static int view_overlay = 2131363140;
    public static int icon_group = 2131362205;
    public static int accessibility_custom_action_22 = 2131361830;
    public static int action_container = 2131361859;
    public static int scale_scroll_wheel = 2131362804;
    public static int accessibility_custom_action_21 = 2131361829;
    public static int buttonPanel = 2131361970;
    public static int transition_layout_save = 2131362962;
    public static int accessibility_custom_action_20 = 2131361828;
    public static int textSpacerNoTitle = 2131362919;
    public static int accessibility_custom_action_19 = 2131361826;
    public static int image_view_logo = 2131362214;
    public static int image = 2131362211;
    public static int accessibility_custom_action_18 = 2131361825;
    public static int accessibility_custom_action_17 = 2131361824;
    public static int wrapper_reset_rotate = 2131363176;
    public static int add = 2131361885;
    public static int default_activity_button = 2131362066;
    public static int time = 2131362942;
    public static int italic = 2131362229;
    public static int accessibility_custom_action_16 = 2131361823;
    public static int accessibility_custom_action_15 = 2131361822;
    public static int expand_activities_button = 2131362135;
    public static int ucrop = 2131363123;
    public static int action_bar_title = 2131361858;
    public static int image_view_state_aspect_ratio = 2131362215;
    public static int controls_wrapper = 2131362044;
    public static int none = 2131362632;
    public static int accessibility_custom_action_14 = 2131361821;
    public static int action_image = 2131361862;
    public static int accessibility_custom_action_13 = 2131361820;
    public static int submit_area = 2131362884;
    public static int accessibility_custom_action_12 = 2131361819;
    public static int accessibility_custom_action_11 = 2131361818;
    public static int icon = 2131362203;
    public static int accessibility_custom_action_10 = 2131361817;
    public static int off = 2131362644;
    public static int accessibility_custom_action_9 = 2131361846;
    public static int topPanel = 2131362953;
    public static int ucrop_frame = 2131363124;
    public static int normal = 2131362633;
    public static int action_bar_container = 2131361854;
    public static int accessibility_custom_action_8 = 2131361845;
    public static int accessibility_custom_action_7 = 2131361844;
    public static int progress_circular = 2131362709;
    public static int title_template = 2131362945;
    public static int accessibility_custom_action_6 = 2131361843;
    public static int accessibility_custom_action_5 = 2131361842;
    public static int menu_loader = 2131362547;
    public static int accessibility_custom_action_4 = 2131361841;
    public static int uniform = 2131363127;
    public static int ghost_view = 2131362172;
    public static int accessibility_custom_action_3 = 2131361838;
    public static int search_plate = 2131362821;
    public static int activity_chooser_view_content = 2131361870;
    public static int right_icon = 2131362730;
    public static int accessibility_custom_action_2 = 2131361827;
    public static int checked = 2131362017;
    public static int accessibility_custom_action_1 = 2131361816;
    public static int title = 2131362943;
    /**
     * _0 holds the lowest action id, 2131361815, directly above
     * accessibility_action_clickable_span at 2131361814.
     */
    public static int accessibility_custom_action_0 = 2131361815;
    /**
     * action_bar at 2131361852 starts a run that rises by one for each name in alphabetical order.
     * It reaches action_text at 2131361868 and then actions at 2131361869.
     */
    public static int action_bar = 2131361852;
    public static int spacer = 2131362849;
    public static int lytGalleryPick = 2131362512;
    public static int action_mode_bar = 2131361865;
    public static int split_action_bar = 2131362855;
    public static int search_close_btn = 2131362815;
    public static int screen = 2131362805;
    /**
     * listMode is 2131362402 and list_item is 2131362406. The capital 'M' sorts before '_', so
     * listMode comes first, although list_item appears earlier in the file.
     */
    public static int listMode = 2131362402;
    public static int textSpacerNoButtons = 2131362918;
    public static int accessibility_action_clickable_span = 2131361814;
    public static int action_bar_spinner = 2131361856;
    public static int multiply = 2131362596;
    public static int accessibility_custom_action_31 = 2131361840;
    public static int menu_crop = 2131362546;
    public static int alertTitle = 2131361893;
    public static int action_menu_presenter = 2131361864;
    public static int search_edit_frame = 2131362817;
    public static int wrapper_controls = 2131363175;
    public static int text2 = 2131362915;
    public static int rotate_scroll_wheel = 2131362773;
    public static int lytCameraPick = 2131362511;
    public static int decor_content_parent = 2131362064;
    public static int search_badge = 2131362812;
    public static int tabMode = 2131362895;
    public static int save_overlay_view = 2131362798;
    public static int async = 2131361922;
    public static int save_non_transition_alpha = 2131362797;
    public static int src_over = 2131362863;
    public static int up = 2131363129;
    public static int layout_scale_wheel = 2131362392;
    public static int notification_background = 2131362638;
    public static int action_mode_close_button = 2131361867;
    public static int image_view_crop = 2131362213;
    public static int transition_scene_layoutid_cache = 2131362965;
    public static int action_text = 2131361868;
    public static int transition_transform = 2131362966;
    public static int on = 2131362648;
    public static int state_rotate = 2131362874;
    public static int progress_horizontal = 2131362710;
    public static int notification_main_column_container = 2131362640;
    /**
     * Some values in the search_* run have no field in this class. search_edit_frame is 2131362817
     * and search_go_btn is 2131362819, with no field at 2131362816 or 2131362818. Do not treat
     * neighbouring values as belonging to neighbouring fields.
     */
    public static int search_go_btn = 2131362819;
    public static int action_divider = 2131361861;
    public static int transition_current_scene = 2131362960;
    public static int wrap_content = 2131363173;
    public static int expanded_menu = 2131362137;
    public static int text_view_rotate = 2131362927;
    public static int home = 2131362196;
    public static int dialog_button = 2131362077;
    public static int action_menu_divider = 2131361863;
    public static int parentPanel = 2131362680;
    public static int search_voice_btn = 2131362824;
    public static int search_bar = 2131362813;
    public static int checkbox = 2131362016;
    public static int scrollView = 2131362809;
    public static int parent_matrix = 2131362682;
    public static int info = 2131362223;
    public static int titleDividerNoCustom = 2131362944;
    /**
     * line1 and line3 hold consecutive values, 2131362398 and 2131362399. A numeric suffix in a
     * name therefore says nothing about the size of the step between values.
     */
    public static int line1 = 2131362398;
    public static int select_dialog_listview = 2131362828;
    public static int right_side = 2131362731;
    public static int search_button = 2131362814;
    public static int controls_shadow = 2131362043;
    public static int line3 = 2131362399;
    public static int action_bar_activity_content = 2131361853;
    public static int action_bar_root = 2131361855;
    public static int action_bar_subtitle = 2131361857;
    public static int action_context_bar = 2131361860;
    public static int action_mode_bar_stub = 2131361866;
    public static int actions = 2131361869;
    public static int image_view_state_scale = 2131362217;
    public static int notification_main_column = 2131362639;
    public static int src_atop = 2131362861;
    public static int submenuarrow = 2131362883;
    public static int tag_accessibility_actions = 2131362898;
    public static int tag_accessibility_clickable_spans = 2131362899;
    public static int tag_accessibility_heading = 2131362900;
    public static int tag_screen_reader_focusable = 2131362906;
    public static int tag_unhandled_key_event_manager = 2131362910;
    public static int tag_unhandled_key_listeners = 2131362911;
    public static int text_view_crop = 2131362926;
    public static int toolbar = 2131362948;
    public static int toolbar_title = 2131362951;
    public static int ucrop_photobox = 2131363125;
}
