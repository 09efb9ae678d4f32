/*
 * Holds a table of named int values as static fields of a class that has no instances, so other
 * code reads them by field name. The names run in alphabetical order and their values rise with
 * them, from 2131099648 at the top to 2131100716 at the end. There are gaps, so the values do not
 * form a dense range. Most names ending in _dark sit next to a _light twin whose value is one
 * higher. The fields are static but not final, so readers fetch them at run time rather than
 * having them inlined as compile-time constants.
 */
package unnamed;

public final class ColorRes {

    /**
     * The first and lowest value, 2131099648, pairs with its _light twin at 2131099649, which
     * shows the dark-then-light order used throughout the table.
     */
    public static int abc_background_cache_hint_selector_material_dark = 2131099648;

    public static int abc_background_cache_hint_selector_material_light = 2131099649;

    public static int abc_btn_colored_borderless_text_material = 2131099650;

    public static int abc_btn_colored_text_material = 2131099651;

    public static int abc_color_highlight_material = 2131099652;

    /**
     * The value jumps from 2131099652 above to 2131099655 here, so 2131099653 and 2131099654 have
     * no name in this class. Code must not reach the next entry by adding one to a value.
     */
    public static int abc_hint_foreground_material_dark = 2131099655;

    public static int abc_hint_foreground_material_light = 2131099656;

    public static int abc_primary_text_disable_only_material_dark = 2131099657;

    public static int abc_primary_text_disable_only_material_light = 2131099658;

    public static int abc_primary_text_material_dark = 2131099659;

    public static int abc_primary_text_material_light = 2131099660;

    /**
     * These four fields share one prefix and take the consecutive values 2131099661 to 2131099664,
     * with no dark/light split.
     */
    public static int abc_search_url_text = 2131099661;

    public static int abc_search_url_text_normal = 2131099662;

    public static int abc_search_url_text_pressed = 2131099663;

    public static int abc_search_url_text_selected = 2131099664;

    public static int abc_secondary_text_material_dark = 2131099665;

    public static int abc_secondary_text_material_light = 2131099666;

    /**
     * Six single tint entries follow, with consecutive values from 2131099667 to 2131099672; none
     * of them has a dark or light twin.
     */
    public static int abc_tint_btn_checkable = 2131099667;

    public static int abc_tint_default = 2131099668;

    public static int abc_tint_edittext = 2131099669;

    public static int abc_tint_seek_thumb = 2131099670;

    public static int abc_tint_spinner = 2131099671;

    public static int abc_tint_switch_track = 2131099672;

    public static int accent_material_dark = 2131099673;

    public static int accent_material_light = 2131099674;

    public static int background_floating_material_dark = 2131099679;

    public static int background_floating_material_light = 2131099680;

    public static int background_material_dark = 2131099682;

    public static int background_material_light = 2131099683;

    public static int bright_foreground_disabled_material_dark = 2131099692;

    public static int bright_foreground_disabled_material_light = 2131099693;

    public static int bright_foreground_inverse_material_dark = 2131099694;

    public static int bright_foreground_inverse_material_light = 2131099695;

    public static int bright_foreground_material_dark = 2131099696;

    public static int bright_foreground_material_light = 2131099697;

    public static int button_material_dark = 2131099704;

    public static int button_material_light = 2131099705;

    public static int dim_foreground_disabled_material_dark = 2131099768;

    public static int dim_foreground_disabled_material_light = 2131099769;

    public static int dim_foreground_material_dark = 2131099770;

    public static int dim_foreground_material_light = 2131099771;

    public static int error_color_material_dark = 2131099775;

    public static int error_color_material_light = 2131099776;

    public static int foreground_material_dark = 2131099777;

    public static int foreground_material_light = 2131099778;

    public static int highlighted_text_material_dark = 2131099784;

    public static int highlighted_text_material_light = 2131099785;

    /**
     * Values jump here from 2131099785 to 2131100412, the widest gap in the table, before the
     * numbered blue grey, teal and grey entries.
     */
    public static int material_blue_grey_800 = 2131100412;

    public static int material_blue_grey_900 = 2131100413;

    public static int material_blue_grey_950 = 2131100414;

    public static int material_deep_teal_200 = 2131100416;

    public static int material_deep_teal_500 = 2131100417;

    /**
     * The grey entries are ordered by name as text, not by number. So material_grey_50 gets
     * 2131100494, after material_grey_300 at 2131100493 and before material_grey_600 at
     * 2131100495.
     */
    public static int material_grey_100 = 2131100492;

    public static int material_grey_300 = 2131100493;

    public static int material_grey_50 = 2131100494;

    public static int material_grey_600 = 2131100495;

    public static int material_grey_800 = 2131100496;

    public static int material_grey_850 = 2131100497;

    public static int material_grey_900 = 2131100498;

    public static int notification_action_color_filter = 2131100634;

    public static int notification_icon_bg_color = 2131100635;

    public static int primary_dark_material_dark = 2131100649;

    public static int primary_dark_material_light = 2131100650;

    public static int primary_material_dark = 2131100651;

    public static int primary_material_light = 2131100652;

    public static int primary_text_default_material_dark = 2131100653;

    public static int primary_text_default_material_light = 2131100654;

    public static int primary_text_disabled_material_dark = 2131100655;

    public static int primary_text_disabled_material_light = 2131100656;

    public static int ripple_material_dark = 2131100663;

    public static int ripple_material_light = 2131100664;

    public static int secondary_text_default_material_dark = 2131100666;

    public static int secondary_text_default_material_light = 2131100667;

    public static int secondary_text_disabled_material_dark = 2131100668;

    public static int secondary_text_disabled_material_light = 2131100669;

    /**
     * Three switch_thumb pairs run from 2131100676 to 2131100681, and in each pair the light value
     * is one above the dark value.
     */
    public static int switch_thumb_disabled_material_dark = 2131100676;

    public static int switch_thumb_disabled_material_light = 2131100677;

    public static int switch_thumb_material_dark = 2131100678;

    public static int switch_thumb_material_light = 2131100679;

    public static int switch_thumb_normal_material_dark = 2131100680;

    public static int switch_thumb_normal_material_light = 2131100681;

    /**
     * The tooltip pair keeps the dark-then-light rule at 2131100687 and 2131100688. Values then
     * jump to 2131100692, leaving three values unnamed.
     */
    public static int tooltip_background_dark = 2131100687;

    public static int tooltip_background_light = 2131100688;

    /**
     * The remaining entries share one prefix and take consecutive values from 2131100692 through
     * 2131100716, with no gaps.
     */
    public static int ucrop_color_active_aspect_ratio = 2131100692;

    public static int ucrop_color_active_controls_color = 2131100693;

    public static int ucrop_color_black = 2131100694;

    public static int ucrop_color_blaze_orange = 2131100695;

    public static int ucrop_color_crop_background = 2131100696;

    public static int ucrop_color_default_crop_frame = 2131100697;

    public static int ucrop_color_default_crop_grid = 2131100698;

    public static int ucrop_color_default_dimmed = 2131100699;

    public static int ucrop_color_default_logo = 2131100700;

    public static int ucrop_color_ebony_clay = 2131100701;

    public static int ucrop_color_heather = 2131100702;

    public static int ucrop_color_inactive_aspect_ratio = 2131100703;

    public static int ucrop_color_inactive_controls_color = 2131100704;

    public static int ucrop_color_progress_wheel_line = 2131100705;

    public static int ucrop_color_statusbar = 2131100706;

    public static int ucrop_color_toolbar = 2131100707;

    public static int ucrop_color_toolbar_widget = 2131100708;

    public static int ucrop_color_white = 2131100709;

    public static int ucrop_color_widget = 2131100710;

    public static int ucrop_color_widget_active = 2131100711;

    public static int ucrop_color_widget_background = 2131100712;

    public static int ucrop_color_widget_rotate_angle = 2131100713;

    public static int ucrop_color_widget_rotate_mid_line = 2131100714;

    public static int ucrop_color_widget_text = 2131100715;

    public static int ucrop_scale_text_view_selector = 2131100716;

    /**
     * The private constructor keeps the class from being instantiated, so it is used only through
     * its static fields.
     */
    private ColorRes() {
    }
}
