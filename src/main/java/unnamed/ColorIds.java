/*
 * Holds int color resource ids as public static fields; the private constructor keeps the class
 * from being instantiated, so callers read them through the class name.
 */
package unnamed;

public final class ColorIds {

    private ColorIds() {
    }

    public static int call_notification_answer_color = 2131099706;
    public static int androidx_core_ripple_material_light = 2131099675;
    public static int notification_action_color_filter = 2131100634;
    public static int androidx_core_secondary_text_default_material_light = 2131099676;
    public static int notification_icon_bg_color = 2131100635;
    public static int call_notification_decline_color = 2131099707;
}
