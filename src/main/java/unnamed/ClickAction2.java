/*
 * Routes each click by mode. A colours row builds a callback from its index and preferences editor
 * and runs it through ActionGate for the colours activity. A notification row instead posts an
 * ActionRunnable to the main thread. owner and payload are cast according to the mode.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.calroro.w10launcher.activity.ColorsActivity;
import com.calroro.w10launcher.model.Notification;

/**
 * One listener for two click sources, chosen by mode. Mode 0 comes from ColorsHolder with a prefs
 * editor. Mode 1 comes from NotificationAdapter with a notification.
 */
public final class ClickAction2 implements View.OnClickListener {
    /**
     * Only 0 selects the colours path. onClick treats every other value as the notification path.
     */
    public final byte mode;
    public final int index;
    public final Object owner;
    public final Object payload;

    public ClickAction2(NotificationAdapter iconCache, Notification notification, int index) {
        this.mode = 1;
        this.owner = iconCache;
        this.payload = notification;
        this.index = index;
    }

    public ClickAction2(ColorsHolder colorsHolder, int index, SharedPreferences.Editor editor) {
        this.mode = 0;
        this.owner = colorsHolder;
        this.index = index;
        this.payload = editor;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ColorsActivity activity = ((ColorsHolder) this.owner).activity;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) this.payload;
                MenuIconReady callback = new MenuIconReady(this, this.index, editor, (byte) 12);
                ActionGate.INSTANCE.run(activity, callback);
                return;
            }
            default:
                // Posting through a main-looper Handler defers the work to a later main-thread
                // turn, even when the click already runs on that thread.
                new Handler(Looper.getMainLooper()).post(new ActionRunnable(this, (byte) 19));
                return;
        }
    }
}
