/*
 * Binder stub for the HTTP assets cache callback interface: transaction code 1 carries a file
 * descriptor, which is read from the parcel and passed to the callback.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;

public final class HttpAssetsCacheStub extends BinderStub {
    public final AssetsCacheCallback callback;
    
    public HttpAssetsCacheStub(ServiceHost serviceHost, AssetsCacheCallback assetsCacheCallback) {
        super("com.google.android.gms.ads.internal.httpcache.IHttpAssetsCacheCallback");
        this.callback = assetsCacheCallback;
    }
    
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        // Other codes report false, so they are not handled here.
        if (code != 1) {
            return false;
        }
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) ParcelHelper.readTypedObject(data, ParcelFileDescriptor.CREATOR);
        ParcelHelper.enforceNoDataAvail(data);
        callback.onFileReady(parcelFileDescriptor);
        return true;
    }
}
