package unnamed;

import android.view.animation.Animation;

/**
 * Ends the slide-out of one notification row during "clear all" (MainActivityTask2 kind 5): once
 * the row has left, its entry is removed and the list redrawn. Rows are cleared from the bottom
 * up, so the positions still to be removed stay valid.
 */
public final class SlideOutListener implements Animation.AnimationListener {
    public final NotificationAdapterHelper adapter;
    public final int position;

    public SlideOutListener(NotificationAdapterHelper adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.adapter.notifications.remove(this.position);
        this.adapter.notifyChanged();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
