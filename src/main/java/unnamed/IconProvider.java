package unnamed;

import android.graphics.drawable.Drawable;

/** Supplies the icon for an image view's tag (AppIconLoader for a start-menu tile). */
public interface IconProvider {
    Drawable getIcon();
}
