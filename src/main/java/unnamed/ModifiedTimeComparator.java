package unnamed;

import java.io.File;
import java.util.Comparator;

/** Kind 11: files by last-modified time, the most recently used first. */
public final class ModifiedTimeComparator implements Comparator<File> {
    public final byte kind;

    public ModifiedTimeComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(File a, File b) {
        return Long.compare(b.lastModified(), a.lastModified());
    }
}
