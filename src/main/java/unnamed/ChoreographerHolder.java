package unnamed;

import android.view.Choreographer;

/** The Choreographer of the thread the animation frame loop runs on. */
public final class ChoreographerHolder {
    public final Object choreographer = Choreographer.getInstance();
}
