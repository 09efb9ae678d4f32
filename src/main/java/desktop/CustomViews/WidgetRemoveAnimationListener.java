/*
 * Finishes removing one widget item, captured at construction, once its removal animation ends. It
 * turns off pager drag mode, queues detaching the widget's view on the UI thread, and drops the
 * MainActivity reference or saved state tied to the widget id. It then removes the item from
 * mViews and submits the database removal to the desktop's executor. Because the item is held in
 * currentViewItem, later posted or submitted steps act on it even if desktopView.currentView has
 * moved on.
 */
package desktop.CustomViews;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;

import unnamed.DesktopItem;
import unnamed.LauncherSettings;
import unnamed.MaterialMusicWidget;
import unnamed.MusicWidget;

public class WidgetRemoveAnimationListener implements Animation.AnimationListener {
    final DesktopView desktopView;
    final MainActivity mainActivity;
    /**
     * The item being removed; every step, including lambdas that run later, uses this reference.
     */
    final DesktopItem currentViewItem;
                public WidgetRemoveAnimationListener(final DesktopView desktopView,
                                              final MainActivity mainActivity,
                                              final DesktopItem currentViewItem
                                              ){
                    this.desktopView = desktopView;
                    this.mainActivity = mainActivity;
                    this.currentViewItem = currentViewItem;

                }
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ((MainActivity) desktopView.mContext).pager.setDragMode(false);
                    // The detach happens through invalidateAttachedWidget, which posts
                    // hideWidgetView with desktopView.post and does nothing when the view has no
                    // parent.
                    mainActivity.runOnUiThread(() -> invalidateAttachedWidget(currentViewItem));

                    // Each listed id clears the matching MainActivity field so the activity stops
                    // holding the removed widget. Ids with no case get no per-id cleanup and go
                    // straight on to the list removal.
                    switch (currentViewItem.widgetId) {
                        case 10002:
                            mainActivity.batteryWidget = null;
                            break;
                        case 10003:
                            mainActivity.storageWidget = null;
                            break;
                        case 10005:
                            mainActivity.ramWidget = null;
                            break;
                        case 10010:
                            mainActivity.materialRAMWidget = null;
                            break;
                        case 10009:
                            mainActivity.materialStorageWidget = null;
                            break;
                        case 100011:
                            mainActivity.materialBatteryWidget = null;
                            break;
                        case 100012:
                            // Clears the saved notes text keyed by the pager's current page, not
                            // by the item's pageNo; this is skipped when the pager is null.
                            if (mainActivity.pager != null) {
                                LauncherSettings.setNotesWidgetText(desktopView.mContext,
                                        String.valueOf(mainActivity.pager.getCurrentItem()), "");
                            }
                            break;
                        case 100018:
                            // The media player is released before the reference is dropped; if the
                            // field is already null, nothing happens.
                            MaterialMusicWidget mediaPlayerContainer = mainActivity.materialMusicWidget;
                            if (mediaPlayerContainer != null) {
                                mediaPlayerContainer.releaseMediaPlayer();
                                mainActivity.materialMusicWidget = null;
                            }
                            break;
                        case 10007:
                            // Same release-then-null order as the other music widget case.
                            MusicWidget musicPlayerContainer = mainActivity.mMusicWidget;
                            if (musicPlayerContainer != null) {
                                musicPlayerContainer.releaseMediaPlayer();
                                mainActivity.mMusicWidget = null;
                            }
                            break;
                        case 100013:
                            mainActivity.materialBatteryTwoWidget = null;
                            break;
                        case 100014:
                            mainActivity.batteryMixOneWidget = null;
                            break;
                        case 100015:
                            mainActivity.batteryMixTwoWidget = null;
                            break;
                        case 100016:
                            mainActivity.batteryMixThreeWidget = null;
                            break;

                        case 100017:
                            if (mainActivity.pager != null) {
                                // The key here also includes the id as a string, along with the
                                // current page.
                                LauncherSettings.setMaterialNotesWidgetText(
                                        desktopView.mContext,
                                        String.valueOf(100017),
                                        String.valueOf(mainActivity.pager.getCurrentItem()), ""
                                );
                            }
                            break;
                    }
                    // Remove the item from the list
                    desktopView.mViews.remove(currentViewItem);
                    // Database interaction on a background thread
                    if (desktopView.executor != null) {
                        desktopView.safeSubmit(() -> removeWidgetFromDatabase(currentViewItem, mainActivity));
                    }

                    // Only a resize-enabled system widget clears the desktop-wide resize flag.
                    if (currentViewItem.isResizeEnabled && currentViewItem.isSystemWidget) {
                        desktopView.isResizeEnabled = false;
                    }
                    desktopView.hideMenu();

                }


                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                /**
                 * Safely removes the widget view
                 */
                private void removeWidgetView(DesktopItem currentView) {
                    try {
                        // Runs 50 ms after a system widget was set to GONE. An
                        // IllegalArgumentException is logged as a warning and other exceptions are
                        // only printed, so a failure never escapes the posted runnable.
                        desktopView.safeRemoveView(currentView.view);
                        // Force a redraw
                        desktopView.invalidate();
                    } catch (IllegalArgumentException e) {
                        Log.w("DesktopView", "Widget cleanup error: " + e.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                /**
                 * Hides a system widget view and schedules its removal with delay, removes other views at once
                 */
                private void hideWidgetView(DesktopItem currentView) {
                    try {
                        // The catches mirror removeWidgetView, so a failed hide or detach is
                        // logged rather than thrown from the posted runnable.
                        if (currentView.isSystemWidget) {
                            currentView.view.setVisibility(View.GONE);
                            desktopView.postDelayed(() -> removeWidgetView(currentView), 50);
                        } else {
                            desktopView.safeRemoveView(currentView.view);
                            desktopView.invalidate();
                        }
                    } catch (IllegalArgumentException e) {
                        Log.w("DesktopView", "Widget cleanup error: " + e.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }



                /**
                 * Posts the removal of the widget view if it still has a parent
                 */
                private void invalidateAttachedWidget(DesktopItem currentView) {
                    // A null view, or one with no parent, is skipped, so an already detached
                    // widget is not removed twice.
                    if (currentView.view != null &&
                            currentView.view.getParent() != null) {
                        desktopView.post(() -> hideWidgetView(currentView));
                    }
                }

                /**
                 * Shows a toast message indicating deletion failure
                 */
                private void showDeleteFailedToast() {
                    Toast.makeText(desktopView.mContext, "Failed to delete widget.", Toast.LENGTH_SHORT).show();
                }

                /**
                 * Removes the widget from the database, shows a toast on failure
                 */
                private void removeWidgetFromDatabase(DesktopItem currentView, MainActivity mMainActivity) {
                    try {
                        // When the database or DAO is null, the method returns without removing
                        // the row and without a toast.
                        if (FileExplorerApp.getDatabase() != null &&
                                FileExplorerApp.getDatabase().viewItemDao() != null) {

                            // The row is matched by the parentFolder, widgetId and pageNo of the
                            // captured item.
                            FileExplorerApp.getDatabase().viewItemDao().removeWidget(currentView.parentFolder, currentView.widgetId,
                                    currentView.pageNo);
                            // Called only after removeWidget returned without throwing.
                            desktopView.checkAndUnregisterBatteryReceiver();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // This runs on the executor thread, so the toast is posted to the UI
                        // thread.
                        mMainActivity.runOnUiThread(() -> showDeleteFailedToast());
                    }
                }
            }
