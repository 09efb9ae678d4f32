// Stand-in: a formula tool keeping its typed formula under "formula" (TaskRunner kind 22). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.content.SharedPreferences;

public final class FormulaHolder {
    public SharedPreferences prefs;
}
