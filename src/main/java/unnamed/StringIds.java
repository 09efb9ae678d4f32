/*
 * Holds int string resource ids as public static fields in a class that cannot be instantiated;
 * code reads the fields directly by name.
 */
package unnamed;

public final class StringIds {

    private StringIds() {
    }

    public static int v7_preference_off = 2131952233;
    public static int preference_copied = 2131952101;
    public static int expand_button_title = 2131951821;
    public static int copy = 2131951751;
    public static int not_set = 2131952065;
    public static int v7_preference_on = 2131952234;
    public static int summary_collapsed_preference_list = 2131952186;
}
