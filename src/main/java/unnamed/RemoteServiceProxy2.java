/*
 * Binder proxy whose calls each fill a parcel from the base class and send it as a transaction.
 * Code 2 carries a parcelable listener request; code 1 carries no payload.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RemoteServiceProxy2 extends RemoteProxyBase implements RemoteService {
    public RemoteServiceProxy2(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }

    @Override
    public final void setListener(RequestParcel requestParcel) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, requestParcel);
        transact(parcel, 2);
    }

    @Override
    public final void unregister() {
        transact(obtainParcel(), 1);
    }
}
