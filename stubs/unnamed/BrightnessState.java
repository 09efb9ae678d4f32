// Stand-in: screen-brightness boost of a tool (flag saved under "bright"). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.content.SharedPreferences;
import android.widget.FrameLayout;

public final class BrightnessState {
    public boolean enabled;
    public SharedPreferences prefs;

    public void applyBrightness(FrameLayout frame) {
    }
}
