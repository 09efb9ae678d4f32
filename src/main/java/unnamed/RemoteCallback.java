/*
 * Binder interface through which a remote side reports its start, stop, progress, status, raw data
 * and a final result.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteCallback extends IInterface {
    void onData(byte[] bytes);

    void onProgress(int i);

    void onResult(ObjectWrapperUtil objectWrapperUtil, String str);

    void onStart();

    void onStatusChanged(int i);

    void onStop();
}
