// Stand-in: desktop menu view with a colour palette. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.content.Context;
import android.view.View;

public final class DesktopMenuView extends View {
    public int activeTag;
    public PaletteUpdate palette;

    public DesktopMenuView(Context context) {
        super(context);
    }

    public void refreshPalette() {
    }
}
