// Stand-in: the main-thread handler a background server request's response is posted on (TaskRunner kind 19). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class JsonUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
