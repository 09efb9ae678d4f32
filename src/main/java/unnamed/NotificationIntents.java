package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/** Opens a notification: sends its content intent (nothing when it has none). */
public final class NotificationIntents {
    public static void launch(Context context, PendingIntent pendingIntent, Intent fillIn) throws PendingIntent.CanceledException {
        if (pendingIntent != null) {
            pendingIntent.send(context, 0, fillIn);
        }
    }
}
