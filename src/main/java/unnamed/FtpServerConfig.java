package unnamed;

import java.io.File;

/**
 * What the file-sharing server shares: the folder it serves as the FTP root and the account that
 * logs in to it ("anonymous", no password, allowed to write).
 */
public final class FtpServerConfig {
    public final File homeDirectory;
    public final String userName;
    public final boolean writable;

    public FtpServerConfig(File homeDirectory, String userName, boolean writable) {
        this.homeDirectory = homeDirectory;
        this.userName = userName;
        this.writable = writable;
    }
}
