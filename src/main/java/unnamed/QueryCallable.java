package unnamed;

import android.content.ContentResolver;
import android.provider.Settings;

import java.util.concurrent.Callable;

/**
 * Reads a system setting in the background; kind 7 is whether auto-rotation is on.
 */
public final class QueryCallable implements Callable {
    public final ContentResolver resolver;
    public final byte kind;

    public QueryCallable(ContentResolver resolver, byte kind) {
        this.resolver = resolver;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        return Settings.System.getInt(resolver, "accelerometer_rotation", 0) == 1;
    }
}
