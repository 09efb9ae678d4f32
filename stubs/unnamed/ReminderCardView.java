// Stand-in: the countdown tool's card list (draft kept in prefs, cards redrawn by refreshCards). The tool screen itself is not in this tree; only branches that no
// code constructs name it.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.FrameLayout;

public class ReminderCardView extends FrameLayout {
    public SharedPreferences prefs;

    public ReminderCardView(Context context) {
        super(context);
    }

    public void refreshCards() {
    }
}
