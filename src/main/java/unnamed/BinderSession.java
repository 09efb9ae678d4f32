package unnamed;

import android.os.IBinder;

/**
 * Adds nothing to RemoteProxyBase; the three arguments pass straight through.
 */
public final class BinderSession extends RemoteProxyBase {
    public BinderSession(IBinder data, String interfaceDesc, byte terminated) {
        super(data, interfaceDesc, terminated);
    }
}
