/*
 * Binder interface that delivers progress updates and final results, each as a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface BundleCallback extends IInterface {
    void onProgress(Bundle bundle);

    void onResult(Bundle bundle);
}
