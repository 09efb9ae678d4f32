/*
 * A root-directory view that also acts as a file factory, wrapping each File in a UserFile bound
 * to the session user given at construction.
 */
package unnamed;

import java.io.File;

public class UserFileStore extends RootDirectoryView implements FileFactory {

    public UserFileStore(File rootDir, SessionUser session) {
        super(rootDir);
        this.user = session;
    }

    @Override
    public UserFile createFile(File file) {
        return new UserFile(file, user);
    }

    /**
     * The user (owner) associated with this file system.
     */
    private final SessionUser user;
}
