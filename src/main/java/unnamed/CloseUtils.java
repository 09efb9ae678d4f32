package unnamed;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

/** Closes quietly, logging a failure with the given message. */
public final class CloseUtils {
    public static void closeSafely(Closeable closeable, String message) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", message, e);
        }
    }
}
