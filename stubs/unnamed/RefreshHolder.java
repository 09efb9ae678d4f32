// Stand-in: the holder a taskbar refresh reports back to (its activity). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.app.Activity;

public class RefreshHolder {
    public Activity activity;
}
