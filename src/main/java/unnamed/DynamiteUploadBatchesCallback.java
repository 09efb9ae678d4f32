/*
 * Binder stub for the upload-batches callback interface: transaction code 2 runs the wrapped h2b
 * callback, and any other code returns false; the owner argument is not kept.
 */
package unnamed;

import android.os.Parcel;

public final class DynamiteUploadBatchesCallback extends vw8 implements yh9 {
    public final h2b callback;

    public DynamiteUploadBatchesCallback(DeferredEventTask owner, h2b callback) {
        super("com.google.android.gms.measurement.api.internal.IDynamiteUploadBatchesCallback");
        this.callback = callback;
    }

    @Override
    public final boolean G(int code, Parcel data, Parcel reply) {
        if (code != 2) {
            return false;
        }
        a();
        return true;
    }

    @Override
    public final void a() {
        this.callback.run();
    }
}
