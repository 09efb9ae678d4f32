/*
 * Presents a file tree confined to a home directory, with a working directory that starts at home.
 * getFile and changeWorkingDirectory resolve relative paths against the working directory, then
 * check the result against home by canonical path before subclasses turn it into a VirtualFile
 * through createFile. Only changeWorkingDirectory replaces the stored working directory.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public abstract class FileSystemView {
    private VirtualFile workingDir;
    private final File homeDir;

    public FileSystemView(File f) {
        homeDir = f;
        workingDir = createHomeDirObj();
    }

    public abstract VirtualFile createFile(File f);

    private VirtualFile createHomeDirObj() {
        return createFile(homeDir);
    }

    public void dispose() {
    }

    public VirtualFile getFile(String file) {
        File f = new File(file);
        if (!f.isAbsolute()) {
            // A relative name is joined to the working directory, so "a.txt" with working
            // directory /srv/home/docs becomes /srv/home/docs/a.txt before the home check.
            String absolutePath = workingDir.getAbsolutePath() + File.separator + file;
            f = new File(absolutePath);
        }
        if (!isUnderHome(f)) {
            return null;
        }
        return createFile(f);
    }

    /**
     * Canonical paths collapse ".." segments before comparing. The trailing separator keeps
     * sibling names out: with home /srv/home, /srv/home/a passes but /srv/home2 fails. Any
     * IOException counts as outside home.
     */
    private boolean isUnderHome(File f) {
        try {
            String base = homeDir.getCanonicalPath();
            String path = f.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.equals(base) || path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Builds a new VirtualFile on every call instead of returning a stored one.
     */
    public VirtualFile getHomeDirectory() {
        return createHomeDirObj();
    }

    public VirtualFile getWorkingDirectory() {
        return workingDir;
    }

    public boolean isRandomAccessible() {
        return true;
    }

    public boolean changeWorkingDirectory(String dir) {
        File file = new File(dir);
        String curDir = workingDir.getAbsolutePath();
        if (!file.isAbsolute()) {
            dir = curDir + File.separator + dir;
        }
        file = new File(dir);
        // Only an existing directory inside home is accepted; otherwise the working directory
        // stays as it was and false is returned.
        if (!file.isDirectory() || !isUnderHome(file)) {
            return false;
        }
        String newDir = file.getAbsolutePath();
        if (curDir.length() * 2 == newDir.length() && (curDir + curDir).equals(newDir)) {
            return true;
        }
        file = new File(dir);
        workingDir = createFile(file);
        return true;
    }
}
