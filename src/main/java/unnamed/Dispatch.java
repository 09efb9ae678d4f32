package unnamed;

import android.os.Handler;
import android.os.Looper;

/** The main-thread handler results of background requests are posted on. */
public final class Dispatch {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
