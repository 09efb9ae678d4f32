/*
 * On any content change, reschedules ContentStore's shared refresh task on ContentStore's handler;
 * the Uri overload ignores the Uri and delegates here.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class SettingsChangeObserver extends ContentObserver {
    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        onChange(selfChange);
    }

    // Debounces refreshes by 250 ms
    @Override
    public final void onChange(boolean selfChange) {
        ContentStore contentStore = ContentStore.INSTANCE;
        Handler handler = ContentStore.handler;
        // Removing the pending task first means only the last change in a burst leads to a run.
        handler.removeCallbacks(ContentStore.refreshTask);
        handler.postDelayed(ContentStore.refreshTask, 250L);
    }

    public SettingsChangeObserver(Handler handler) {
        super(handler);
    }
}
