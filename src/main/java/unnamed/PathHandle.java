package unnamed;

import android.graphics.Path;

/**
 * A path of the outline drawing code, backed by an android.graphics.Path.
 */
public final class PathHandle {
    public final Path path = new Path();
}
