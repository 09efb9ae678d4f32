package unnamed;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashSet;

/**
 * A tool panel with a set of ticked entries as ActionClickListener3 (kinds 11, 12) uses it. The set
 * is stored as a JSON array under the key kind 11 writes. The panel's own view is not in the tree.
 */
public abstract class SelectionPanel {
    public SharedPreferences prefs;

    public final HashSet<String> loadSelection() {
        HashSet<String> selection = new HashSet<>();
        try {
            JSONArray array = new JSONArray(prefs.getString("", "[]"));
            for (int i = 0; i < array.length(); i++) {
                selection.add(array.getString(i));
            }
        } catch (JSONException e) {
            // A damaged value counts as nothing ticked.
        }
        return selection;
    }

    public abstract void refresh();

    public abstract void openAction(String action);
}
