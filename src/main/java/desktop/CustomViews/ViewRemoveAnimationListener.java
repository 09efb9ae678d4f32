/*
 * Finishes removing desktopView.currentView once its removal animation ends. Drag mode is turned
 * off, the child view is detached on the UI thread, the entry leaves mViews, and its widget row is
 * removed from the database through the desktop's executor. It does not capture the item: every
 * step and posted lambda reads desktopView.currentView when it runs, so that field must keep
 * pointing at the removed item until the posted and submitted work has finished.
 */
package desktop.CustomViews;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;

public class ViewRemoveAnimationListener implements Animation.AnimationListener {
    final DesktopView desktopView;
    final MainActivity mainActivity;
            public ViewRemoveAnimationListener(final DesktopView desktopView,
                                        final MainActivity mainActivity){
                this.desktopView = desktopView;
                this.mainActivity = mainActivity;
            }
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // Run view cleanup on UI thread
                ((MainActivity) desktopView.mContext).pager.setDragMode(false);
                // The detach itself is posted again through desktopView.post from
                // invalidateAttachedWidget, and only when the view still has a parent.
                mainActivity.runOnUiThread(() -> invalidateAttachedWidget());
                // Remove the current item from the list
                desktopView.mViews.remove(desktopView.currentView);
                // Database interaction on a background thread
                if (desktopView.executor != null) {
                    // With no executor, the entry still leaves mViews but no database removal is
                    // queued.
                    desktopView.safeSubmit(() -> removeWidgetFromDatabase(mainActivity));
                }
                // The desktop-wide resize flag is cleared only when the removed item was a
                // resize-enabled system widget.
                if (desktopView.currentView != null && desktopView.currentView.isResizeEnabled && desktopView.currentView.isSystemWidget) {
                    desktopView.isResizeEnabled = false;
                }
                desktopView.hideMenu();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            /**
             * Safely removes the current widget view
             */
            private void removeCurrentWidgetView() {
                // Runs 50 ms after a system widget was hidden. An IllegalArgumentException from
                // the removal is logged as a warning; any other exception is only printed.
                try {
                    desktopView.safeRemoveView(desktopView.currentView.view);
                    // Force a redraw
                    desktopView.invalidate();
                } catch (IllegalArgumentException e) {
                    Log.w("DesktopView", "Widget cleanup error: " + e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * Hides a current system widget view and schedules its removal with delay, removes other views at once
             */
            private void hideCurrentWidgetView() {
                try {
                    if (desktopView.currentView.isSystemWidget) {
                        desktopView.currentView.view.setVisibility(View.GONE);
                        desktopView.postDelayed(() -> removeCurrentWidgetView(), 50);
                    } else {
                        desktopView.safeRemoveView(desktopView.currentView.view);
                        desktopView.invalidate();
                    }
                } catch (IllegalArgumentException e) {
                    Log.w("DesktopView", "Widget cleanup error: " + e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }



            /**
             * Posts the removal of the current widget view if it still has a parent
             */
            private void invalidateAttachedWidget() {
                // The null checks cover a cleared currentView or view, and a view without a parent
                // has nothing to detach.
                if (desktopView.currentView != null && desktopView.currentView.view != null &&
                        desktopView.currentView.view.getParent() != null) {
                    desktopView.post(() -> hideCurrentWidgetView());
                }
            }

            /**
             * Shows a toast message indicating deletion failure
             */
            private void showDeleteFailedToast() {
                Toast.makeText(desktopView.mContext, "Failed to delete widget.", Toast.LENGTH_SHORT).show();
            }

            /**
             * Removes the current widget from the database, shows a toast on failure
             */
            private void removeWidgetFromDatabase(MainActivity mMainActivity) {
                try {
                    // If the database or its DAO is null, nothing is removed and no toast is
                    // shown.
                    if (FileExplorerApp.getDatabase() != null &&
                            FileExplorerApp.getDatabase().viewItemDao() != null) {

                        FileExplorerApp.getDatabase().viewItemDao().removeWidget(
                                desktopView.currentView.parentFolder,
                                desktopView.currentView.widgetId,
                                desktopView.currentView.pageNo);
                        // Reached only when removeWidget did not throw.
                        desktopView.checkAndUnregisterBatteryReceiver();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // This runs on the executor thread, so the failure toast is posted to the UI
                    // thread.
                    mMainActivity.runOnUiThread(() -> showDeleteFailedToast());

                }
            }

}
