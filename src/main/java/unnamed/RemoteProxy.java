package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** A binder proxy whose one-way calls fail unchecked when the remote side is gone. */
public class RemoteProxy extends ProxyHandle {
    public RemoteProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    @Override
    public void transact(Parcel data, int code) {
        try {
            super.transact(data, code);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
