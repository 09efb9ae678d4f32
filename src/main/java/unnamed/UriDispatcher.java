package unnamed;

import android.net.Uri;
import android.os.Bundle;

/** Holds the handler that AppUpdateTask mode 0 hands a uri result to. */
public final class UriDispatcher {
    public interface Handler {
        void handle(int uid, Uri uri, boolean saveToCloud, Bundle bundle);
    }

    public final Handler handler;

    public UriDispatcher(Handler handler) {
        this.handler = handler;
    }
}
