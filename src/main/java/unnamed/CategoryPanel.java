package unnamed;

import android.content.SharedPreferences;

/**
 * A tool panel filtered by category as ActionClickListener3 (kind 10) uses it: the chosen category
 * (pref "category") and its redraw. The panel's own view is not in the tree.
 */
public abstract class CategoryPanel {
    public String category;
    public SharedPreferences prefs;

    public abstract void refresh();
}
