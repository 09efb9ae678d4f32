// Stand-in: adapter of a wallpaper grid (its context, items and click callback). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import java.util.List;

public final class WallpaperGridAdapter {
    public Object context;
    public List items;
    public Object callback;
}
