package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * File filters chosen by kind. Kind 5: game sound files of an older version (".wav" files without
 * the current "v2_" prefix), which are deleted before the sounds are made again.
 */
public final class FileTypeFilter implements FileFilter {
    public final byte kind;

    public FileTypeFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(File file) {
        switch (this.kind) {
            default:
                String name = file.getName();
                return file.isFile() && name.endsWith(".wav") && !name.startsWith("v2_");
        }
    }
}
