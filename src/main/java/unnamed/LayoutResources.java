/*
 * Holds integer identifiers for layout resources, one public static field per layout. The fields
 * are not final, so callers can reassign them.
 */
package unnamed;

public final class LayoutResources {
    private LayoutResources() {
    }

    /**
     * Each value is only used as an identifier; nothing here computes or checks it.
     */
    public static int custom_dialog = 2131558465;
    public static int ime_base_split_test_activity = 2131558508;
    public static int ime_secondary_split_test_activity = 2131558509;
    public static int notification_action = 2131558599;
    public static int notification_action_tombstone = 2131558602;
    public static int notification_template_custom_big = 2131558612;
    public static int notification_template_icon_group = 2131558613;
    public static int notification_template_part_chronometer = 2131558617;
    public static int notification_template_part_time = 2131558618;
}
