/*
 * Detects whether a path node repeats one of its ancestors. It compares file keys when both sides
 * have one and falls back to Files.isSameFile otherwise.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Arrays;

public abstract class SymlinkCycleChecker {

    static final boolean createsCycle(PathNode node) {
        for (PathNode current = node.getParent(); current != null; current = current.getParent()) {
            Object currentFileKey = current.getKey();
            Object currentKey = node.getKey();

            // A null key on either side selects the path comparison; keyOf returns null on failure
            // or when the file system has no file key.
            if (currentFileKey != null && currentKey != null) {
                boolean same;
                same = EqualityUtils.areEqual(current.getKey(), node.getKey());
                if (same) return true;
            } else {
                // An I/O or security error here skips this ancestor, and the walk goes on to its
                // parent.
                try {
                    Path currentFile = current.getPath();
                    Path nodeFile = node.getPath();

                    if (Files.isSameFile(currentFile, nodeFile))
                        return true;

                } catch (IOException | SecurityException suppressed) {

                }
            }

        }
        return false;
    }

    static final Object keyOf(Path path, LinkOption[] options) {
        // fileKey may itself be null, and any exception while reading the attributes also yields
        // null.
        try {
            LinkOption[] optionsCopy = Arrays.copyOf(options, options.length);

            BasicFileAttributes attributes = Files.readAttributes(path, BasicFileAttributes.class, optionsCopy);
            return attributes.fileKey();
        } catch (Throwable e) {
            return null;
        }

    }

}
