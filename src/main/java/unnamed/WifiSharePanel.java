package unnamed;

import android.content.SharedPreferences;
import android.widget.EditText;

/**
 * The Wi-Fi share tool panel as ActionClickListener3 (kinds 6, 7) uses it: its password field, its
 * preferences ("security") and its redraw. The panel's own view is not in the tree.
 */
public abstract class WifiSharePanel {
    public EditText passwordField;
    public SharedPreferences prefs;

    public abstract void refresh();
}
