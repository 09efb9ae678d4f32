// Stand-in: list adapter of a theme's preview icons. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import java.io.File;

public final class PreviewIconAdapter {
    public File iconDir;

    public void reload() {
    }

    public void start() {
        reload();
    }
}
