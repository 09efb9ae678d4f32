// Stand-in: a page's saved picks (key to value, kept as "key:value" under "picks"). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.content.SharedPreferences;

import java.util.HashMap;

public class PicksState {
    public final HashMap<String, String> picks = new HashMap<>();
    public SharedPreferences prefs;

    public void refresh() {
    }
}
