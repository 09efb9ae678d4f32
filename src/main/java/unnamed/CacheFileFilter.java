package unnamed;

import java.io.File;
import java.io.FileFilter;

/** Kind 7: the downloaded video wallpapers in the video cache (".mp4" files). */
public final class CacheFileFilter implements FileFilter {
    public final byte kind;

    public CacheFileFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(File file) {
        return file.isFile() && file.getName().endsWith(".mp4");
    }
}
