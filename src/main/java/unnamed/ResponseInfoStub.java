/*
 * Acts as the client-side binder proxy for the remote interface named by the descriptor in the
 * constructor. Each read method sends a request built by obtainData with a fixed transaction code,
 * reads one value from the reply and recycles the reply. Codes 1 to 6 select the response id,
 * adapter class name, adapter list, loaded adapter, extras bundle and network name.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class ResponseInfoStub extends RemoteProxyBase implements ResponseInfoApi {


    public ResponseInfoStub(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IResponseInfo", (byte) 4);
    }

    @Override
    public final String readResponseId() {
        // The string must be read before recycle, because recycle hands the parcel back to the
        // pool for reuse.
        Parcel reply = transactAndReadReply(obtainData(), 1);
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final String readAdapterClassName() {
        Parcel reply = transactAndReadReply(obtainData(), 2);
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final AdapterResponseInfo readLoadedAdapter() {
        Parcel reply = transactAndReadReply(obtainData(), 4);
        AdapterResponseInfo result = (AdapterResponseInfo) ParcelHelper.readTypedObject(reply, AdapterResponseInfo.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final List readAdapters() {
        Parcel reply = transactAndReadReply(obtainData(), 3);
        // createTypedArrayList builds a new list from the parcel's contents, so the list stays
        // usable after the reply is recycled.
        ArrayList result = reply.createTypedArrayList(AdapterResponseInfo.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final String readNetworkName() {
        Parcel reply = transactAndReadReply(obtainData(), 6);
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final Bundle readExtras() {
        Parcel reply = transactAndReadReply(obtainData(), 5);
        Bundle result = (Bundle) ParcelHelper.readTypedObject(reply, Bundle.CREATOR);
        reply.recycle();
        return result;
    }
}
