package unnamed;

import android.graphics.drawable.Drawable;

/** A drawable that posts its own redraws (SwitchRunnable kind 2 invalidates it). */
public abstract class ScheduledDrawable extends Drawable {
}
