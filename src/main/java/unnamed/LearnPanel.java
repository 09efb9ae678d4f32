package unnamed;

import android.content.SharedPreferences;
import android.widget.ScrollView;

/**
 * The learn tool panel as ActionClickListener3 (kind 8) uses it: the chosen topic (pref "learn"),
 * its scroll view and its redraw. The panel's own view is not in the tree.
 */
public abstract class LearnPanel {
    public String topic;
    public SharedPreferences prefs;
    public ScrollView scrollView;

    public abstract void refresh();
}
