package unnamed;

import android.graphics.drawable.Drawable;

/** A drawable animating between states; SwitchRunnable kind 15 redraws it on each step. */
public abstract class AnimatedStateDrawable extends Drawable {
}
