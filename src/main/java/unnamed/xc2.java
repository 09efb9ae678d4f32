/*
 * Holds integer view identifiers for preference screen layouts, such as the icon frame, seekbar
 * and spinner. The private constructor blocks instantiation.
 */
package unnamed;

public final class xc2 {
    /**
     * These fields are static but not final, so code elsewhere could reassign them at runtime.
     */
    public static int icon_frame = 2131362204;
    public static int preferences_detail = 2131362700;
    public static int preferences_header = 2131362701;
    public static int preferences_sliding_pane_layout = 2131362702;
    public static int recycler_view = 2131362721;
    public static int seekbar = 2131362826;
    public static int seekbar_value = 2131362827;
    public static int spinner = 2131362852;
    public static int switchWidget = 2131362893;

    private xc2() {
    }
}
