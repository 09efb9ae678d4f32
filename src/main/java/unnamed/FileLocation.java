package unnamed;

import java.io.File;

/**
 * A folder shortcut of the search panel: its label's string resource and the folder.
 */
public final class FileLocation {
    public final int labelRes;
    public final File file;

    public FileLocation(int labelRes, File file) {
        this.labelRes = labelRes;
        this.file = file;
    }
}
