/*
 * Removes a swiped notification from the action center list, and also cancels it in the system
 * when the notification service instance exists.
 */
package com.welrovan.win11.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.win11.model.NotificationItem;
import com.welrovan.win11.notifications.NotificationService;
import com.welrovan.win11.util.SwipeCallback;

class MainActivity$SetupTask$NotificationSwipeListener
  implements SwipeCallback.OnSwipeListener
{
  final MainActivity$SetupTask setupTask;
  
  MainActivity$SetupTask$NotificationSwipeListener(MainActivity$SetupTask paramMainActivity$SetupTask)
  {
    setupTask = paramMainActivity$SetupTask;
  }
  
  public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position)
  {
    // The position is range-checked because an index outside notificationList would make get and
    // remove throw.
    if ((position >= 0) && (position < setupTask.mainActivity.notificationList.size()))
    {
      // getInstance returns null when there is no service instance; then only the local entry is
      // removed and the system notification stays.
      if (NotificationService.getInstance() != null) {
        NotificationService.getInstance().cancelNotificationById(((NotificationItem) setupTask.mainActivity.notificationList.get(position)).key);
      }
      setupTask.mainActivity.notificationList.remove(position);
      setupTask.mainActivity.notificationAdapter.notifyDataSetChanged();
    }
    // The icons are refreshed on every swipe, even when the position was out of range and nothing
    // was removed.
    setupTask.mainActivity.changeNotiAndStartMenuIcon();
  }
}
