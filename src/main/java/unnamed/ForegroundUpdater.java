/*
 * Asynchronously applies foreground notification info for a UUID, returning a future that signals
 * completion.
 */
package unnamed;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

public interface ForegroundUpdater {
    ListenableFuture<Void> setForegroundAsync(Context context, UUID uuid, ForegroundNotificationInfo foregroundInfo);
}
