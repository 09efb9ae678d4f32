/*
 * Moves a file and replaces any existing destination, reporting an I/O failure as false rather
 * than throwing.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class FileMover {
    public static final FileMover INSTANCE = new FileMover();

    private FileMover() {
    }

    public boolean move(final File source, final File dest) {
        // The getClass calls reject null arguments with NullPointerException before any move is
        // attempted.
        source.getClass();
        dest.getClass();
        try {
            Files.move(source.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
