package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stored under aurora_dresser on a view in the Aurora theme; setAcrylicBackground lets it dress
 * each new background with the glass layer: kind 0 the taskbar (corner 24), kind 1 an acrylic
 * panel (corner 18).
 */
public final class BackgroundDresser {
    public final View view;
    public final byte kind;
    public Drawable dressed;

    public BackgroundDresser(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    public final Drawable dress(Drawable drawable) {
        // A background this dresser made already is passed through, so it is never dressed twice.
        if (drawable != null && drawable == this.dressed) {
            return drawable;
        }
        this.dressed = DrawableFactory.wrap(drawable, this.view.getContext(), 1, this.kind == 0 ? 24f : 18f);
        return this.dressed;
    }
}
