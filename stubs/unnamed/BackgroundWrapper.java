// Stand-in: wraps a view's background in a tinted drawable (TaskRunner kind 14). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.graphics.drawable.Drawable;

public final class BackgroundWrapper {
    public Drawable wrap(Drawable background) {
        return background;
    }
}
