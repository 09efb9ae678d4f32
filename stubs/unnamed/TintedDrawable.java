// Stand-in: a background already wrapped by BackgroundWrapper (TaskRunner kind 14). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class TintedDrawable extends Drawable {
}
