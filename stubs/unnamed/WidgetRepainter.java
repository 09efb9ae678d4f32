// Stand-in: home-screen widget repaint job. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.content.Context;

public final class WidgetRepainter {
    public void apply(Context context) {
    }
}
