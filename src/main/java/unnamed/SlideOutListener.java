package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.Notification;

/**
 * Ends the slide-out of one notification row during "clear all" (MainActivityTask2 kind 5): once
 * the row has left, its entry is removed, the list redrawn and the "no notifications" line
 * updated. The relayout that follows one removal clears the other rows' slide-outs and so ends
 * them inside that layout: the removal is posted to run after it, and it removes the row's own
 * entry, wherever the earlier removals have moved it.
 */
public final class SlideOutListener implements Animation.AnimationListener, Runnable {
    public final NotificationAdapterHelper adapter;
    public final Notification notification;

    public SlideOutListener(NotificationAdapterHelper adapter, int position) {
        this.adapter = adapter;
        this.notification = adapter.notifications.get(position);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public final void run() {
        if (this.adapter.notifications.remove(this.notification)) {
            this.adapter.notifyChanged();
            ((MainActivity) this.adapter.context).updateNotificationViews();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
