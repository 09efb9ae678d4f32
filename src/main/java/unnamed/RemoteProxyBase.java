package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/** A binder proxy: the remote object and its interface descriptor. */
public class RemoteProxyBase implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public RemoteProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
