/*
 * Dismisses a swiped notification row: it cancels the matching system notification through the
 * running NotificationService, drops the entry from the activity's list, refreshes the adapter and
 * redraws the action center blur. OnCreateSetupRunnable attaches it to right swipes on the
 * notification list.
 */
package com.calroro.w10launcher.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.notifications.NotificationService;

import unnamed.SwipeListener;

/**
 * Swipe-to-dismiss callback for the notifications RecyclerView.
 */
public class NotificationSwipeCallback implements SwipeListener {

    final OnCreateSetupRunnable onCreateSetup;

    public NotificationSwipeCallback(OnCreateSetupRunnable onCreateSetup) {
        this.onCreateSetup = onCreateSetup;
    }

    @Override
    public void onSwiped(RecyclerView.c0 viewHolder, int direction, int position) {
        // An out-of-range position skips all removal work, but the icon update at the end still
        // runs.
        if (position >= 0 && position < onCreateSetup.mainActivity.notificationList.size()) {
            // When no service instance exists, only the local list entry is removed.
            if (NotificationService.getInstance() != null)
                NotificationService.getInstance().cancelNotificationById(onCreateSetup.mainActivity.notificationList.get(position).key);
            onCreateSetup.mainActivity.notificationList.remove(position);
            onCreateSetup.mainActivity.notificationAdapter.notifyDataSetChanged();
            onCreateSetup.mainActivity.setBlurBitmap(onCreateSetup.mainActivity.rl_action_center_blur);
        }
        // Runs on every swipe, valid or not, so the start menu and notification icons follow the
        // current list.
        onCreateSetup.mainActivity.changeNotiAndStartMenuIcon();
    }
}
