package unnamed;

import android.content.SharedPreferences;
import android.os.Environment;

/**
 * Builds the file-sharing server's config. The FTP page has no options of its own (only the link
 * and start/stop), so the share is always the device storage for an anonymous, writing user.
 */
public final class FtpServerConfigFactory {

    public static FtpServerConfig create(SharedPreferences settings) {
        return new FtpServerConfig(Environment.getExternalStorageDirectory(), "anonymous", true);
    }
}
