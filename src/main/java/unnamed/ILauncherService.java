/*
 * Binder interface for a launcher service that takes a token and can be closed.
 */
package unnamed;

import android.os.IInterface;

public interface ILauncherService extends IInterface {
    void close();

    void setToken(String str);
}
