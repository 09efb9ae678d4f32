package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * An ad web view's request to store a picture (DialogClickHandler kind 3 downloads it on OK). The
 * ads stand-ins load no ad, so nothing creates one; a failure is only logged.
 */
public final class PictureStoreRequest {
    public final Context context;

    public PictureStoreRequest(Context context) {
        this.context = context;
    }

    public final void notifyError(String message) {
        Log.w("PictureStoreRequest", message);
    }
}
