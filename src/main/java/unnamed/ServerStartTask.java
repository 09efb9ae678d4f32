/*
 * Runs one of many launcher UI actions on the main activity, picked by the byte `kind`, with
 * `payload` cast to the holder type that each kind expects. The wrong holder type for a kind fails
 * with a ClassCastException at the first cast. Kind 7 resets the launcher to its default theme.
 * Kind 12 applies a theme's wallpaper, colors and adapters, then hands itself to a `TaskRunnable2`
 * for icon-mask work. Kind 19 closes a drag or grid-refresh cycle under the activity's lock. Any
 * kind without its own case, including unlisted numbers, reaches the default branch, which shows a
 * reinstall toast and finishes the activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class ServerStartTask implements Runnable {
    /**
     * Selects the branch in `run`; it is fixed at construction, so one instance always performs
     * the same action.
     */
    public final byte kind;
    /**
     * Holder object whose concrete class depends on `kind`, for example `HomeHolder` for 7,
     * `ConfigTask` for 12 and `ListHolder` for 18.
     */
    public final Object payload;

    /**
     * The payload comes before the kind, the reverse of the field order, so callers must pass the
     * arguments in this order.
     */
    public ServerStartTask(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {

            // Only shows a long toast that the tile already exists; it changes no state.
            case 1: {
                DeferredTask task = (DeferredTask) payload;
                MainActivity activity = (MainActivity) task.target;
                MiscUtils.makeToast(activity.activity, R.string.tile_already_exists, Toast.LENGTH_LONG).show();
                return;
            }

            case 4: {
                MainActivityTask2 task = (MainActivityTask2) payload;
                MainActivity activity = task.activity;
                activity.updateCortanaIcon();
                return;
            }
            // Icon images are cleared only when recent apps are enabled in the launcher
            // preferences; otherwise this kind does nothing.
            case 5: {
                TaskRunnable2 task = (TaskRunnable2) payload;
                MainBroadcastReceiver receiver = (MainBroadcastReceiver) task.first;
                if (LauncherPrefs.isRecentAppsEnabled(receiver.activity.activity))
                    receiver.activity.clearIconImages();
                return;
            }
            case 6: {
                // `extra` holds the date text view and `target` the activity; the view receives
                // whatever `pendingDeepLink` holds when this runs.
                DispatchTask3 task = (DispatchTask3) payload;
                TextView coverDateText = (TextView) task.extra;
                MainActivity activity = (MainActivity) task.target;
                coverDateText.setText(activity.pendingDeepLink);
                return;
            }
            // Resets every themed part of the launcher to defaults. The `HomeHolder` supplies the
            // editor, the preferences and the activity, so preference writes and reads go through
            // the holder's objects.
            case 7: {
                HomeHolder homeHolder = (HomeHolder) payload;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) homeHolder.editor;
                MainActivity activity = (MainActivity) homeHolder.activity;
                // Cached bitmaps are dropped before the icon background is recomputed, so
                // `updateIconBackground` cannot reuse an image from the old theme.
                activity.recentItems.clear();
                activity.blurBitmap = null;
                activity.iconMaskBitmap = null;
                activity.cachedBitmap = null;
                activity.updateIconBackground();
                activity.setPanelVisible(false);
                activity.updateCortanaIcon();
                // Default colors are written to preferences before `applyThemeColors` runs, so
                // that call picks up the reset values rather than the theme's.
                LauncherPrefs.setStartMenuTextColor(activity.getApplicationContext(), ColorDefaults.defaultTextColor);
                LauncherPrefs.setTimeColor(activity.activity, ColorDefaults.defaultTextColor);

                LauncherPrefs.setActionCenterButtonColor(activity.activity, ColorDefaults.defaultButtonColor);
                LauncherPrefs.setLauncherParams(activity.getApplicationContext(), "");
                activity.applyThemeColors();
                // A missing `taskbar_color` key falls back to the default string; a stored string
                // that `Color.parseColor` cannot parse throws here, because this branch has no try
                // block.
                int taskbarColor = Color.parseColor(((SharedPreferences) homeHolder.prefs).getString("taskbar_color", ColorDefaults.defaultTaskbarColor));
                int startMenuColor = Color.parseColor(activity.getStartMenuColor());
                activity.applyThemeBackground(taskbarColor, startMenuColor, (Drawable) null);
                // Padding is zeroed before the default selector image is set, which drops any
                // inset a theme applied to the back button.
                activity.backButton.setPadding(0, 0, 0, 0);
                activity.backButton.setImageResource(R.drawable.window_selector);
                ((ImageView) activity.findViewById(R.id.iv_recent_apps_mask)).setImageResource(R.drawable.recent_apps_plate);
                ((ImageView) activity.findViewById(R.id.iv_hidden_icons)).setImageResource(R.drawable.up_arrow);
                activity.setHomeBackground((String) null);
                activity.applyTints();
                activity.updateTaskbarHeight();
                activity.refreshHomeScreenViews();
                // Clearing the stored theme folder and package name stops later lookups from
                // resolving resources from the old theme package.
                LauncherPrefs.setThemeFolderName(activity.activity, (String) null);
                LauncherPrefs.setPackageName(activity.activity, (String) null);
                activity.appliedFontPath2 = null;
                activity.clearHomeSelection();
                if (activity.blurBitmap != null) {
                    if (!activity.blurBitmap.isRecycled()) {
                        activity.blurBitmap.recycle();
                    }

                    activity.blurBitmap = null;
                }

                // Each font-color target may not exist yet, so each one is checked for null before
                // its text color is reapplied.
                if (activity.fontColorTargetA != null) {
                    activity.fontColorTargetA.applyTextColor();
                }

                if (activity.fontColorTargetB != null) {
                    activity.fontColorTargetB.applyTextColor();
                }

                if (activity.fontColorTargetC != null) {
                    activity.fontColorTargetC.applyTextColor();
                }

                // A single variable is reused for several adapters; each block runs only for an
                // adapter that exists.
                RecyclerView.Adapter adapter;
                if (activity.appListAdapter2 != null) {
                    adapter = activity.appListAdapter2;
                    adapter.notifyDataSetChanged();
                }

                if (activity.startMenuAdapter != null) {
                    // The start menu items are emptied before the notify, so the list redraws
                    // empty and is refilled by other code.
                    activity.startMenuAdapter.items.clear();
                    activity.startMenuAdapter.notifyDataSetChanged();
                }

                if (activity.appListAdapter != null) {
                    adapter = activity.appListAdapter;
                    adapter.notifyDataSetChanged();
                }

                if (activity.gridAdapter != null) {
                    adapter = activity.gridAdapter;
                    adapter.notifyDataSetChanged();
                }

                // Widgets are gathered by class from `colorHelper`, and each one resets its own
                // theme; with no widgets of a type the loop does nothing.
                ArrayList<NoteWidgetView> noteWidgets = activity.colorHelper.getAllOf(NoteWidgetView.class);
                for (NoteWidgetView widget : noteWidgets) {
                    widget.resetTheme(activity.activity);
                }
                ArrayList<ActivityWidgetView> activityWidgets = activity.colorHelper.getAllOf(ActivityWidgetView.class);
                for (ActivityWidgetView activityWidget : activityWidgets) {
                    activityWidget.resetTheme(activity.activity);
                }

                ArrayList<PhotoWidgetView> photoWidgets = activity.colorHelper.getAllOf(PhotoWidgetView.class);
                for (PhotoWidgetView photoWidget : photoWidgets) {
                    photoWidget.resetTheme(activity.activity);
                }

                ArrayList<MusicWidgetView> musicWidgets = activity.colorHelper.getAllOf(MusicWidgetView.class);
                for (MusicWidgetView musicWidget : musicWidgets) {
                    musicWidget.resetTheme(activity.activity);
                }

                // `isApplyDefaultTheme` is set to false so the reset is not applied again. A null
                // string removes the `taskbar_drawable_id` key. `apply` saves the changes
                // asynchronously.
                editor.putBoolean("isApplyDefaultTheme", false);
                editor.putString("taskbar_drawable_id", null);
                editor.apply();
                // With `showToast` false the reset runs silently.
                if (homeHolder.showToast) {
                    MiscUtils.makeToast(activity, R.string.default_theme_applied, Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 8: {
                // Only re-evaluates the ad state on the activity.
                MainActivityTask2 task = (MainActivityTask2) payload;
                MainActivity activity = task.activity;
                activity.updateAdsState();
                return;
            }
            case 9: {
                MainActivityTask2 task = (MainActivityTask2) payload;
                MainActivity activity = task.activity;
                activity.clearHomeScreenViews();
                return;
            }
            case 10: {
                // The confirm callback wraps the task that holds the activity.
                ConfirmCallback confirmCallback = (ConfirmCallback) payload;
                MainActivityTask2 task = (MainActivityTask2) confirmCallback.task;
                MainActivity activity = task.activity;

                // When search is showing, any queued background helper is cancelled before a new
                // one is posted, so at most one `ButtonState` of kind 5 stays queued for this
                // activity.
                if (activity.isSearchVisible()) {
                    FileExplorerApp.cancelTask(task.activity.backgroundHelper);
                    task.activity.backgroundHelper = new ButtonState(ServerStartTask.this,  (byte) 5);
                    FileExplorerApp.postTask(task.activity.backgroundHelper);
                }
                return;
            }
            // The payload is nested: a `TaskRunnable2` whose `first` is a `ServerStartTask`
            // carrying a `ConfigTask`. Kind 12 passes itself, with a `ConfigTask` payload, into a
            // `TaskRunnable2`, which gives this same shape.
            case 11: {
                TaskRunnable2 task = (TaskRunnable2) payload;
                ServerStartTask task2 = (ServerStartTask) task.first;
                ConfigTask cfgTask = (ConfigTask) task2.payload;
                MainActivity activity = (MainActivity) cfgTask.target;

                // A null, finishing or destroyed activity ends this kind with no UI work.
                if (activity.activity == null || activity.activity.isFinishing() || activity.activity.isDestroyed()) {
                    return;
                }

                activity.clearHomeSelection();
                return;
            }

            // Applies a chosen theme. The single-element int arrays act as mutable holders:
            // `source` carries the taskbar drawable id and `data` receives the wallpaper id found
            // here.
            case 12: {
                ConfigTask cfgTask = (ConfigTask) payload;
                int[] wallpaperIdHolder = (int[]) cfgTask.source;
                int[] wallpaperIdHolderFallBack = (int[]) cfgTask.data;
                Resources resources = (Resources) cfgTask.extra;
                MainActivity activity = (MainActivity) cfgTask.target;

                // The validity check comes before any view or preference work, so a closed
                // activity is never updated.
                if (activity.activity == null || activity.activity.isFinishing() || activity.activity.isDestroyed()) {
                    Log.w("MainActivity", "Activity no longer valid, aborting theme UI update");
                    return;
                }

                activity.updateTaskbarHeight();

                // A `color_pos` of -1 and an empty selected color mark that no preset accent is
                // chosen while a theme is in use.
                activity.prefsEditor.putInt("color_pos", -1);
                activity.prefsEditor.apply();
                LauncherPrefs.setSelectedColor(activity.activity, "");

                // The wallpaper step runs only when no configuration is pending; the color and
                // adapter work below runs in both cases.
                if (!activity.configPending) {
                    try {
                        // Screens up to 1920 px use wallpaper3
                        if (LauncherUtils.getHeightOrWidth(activity.activity, true) <= 1920) {
                            // `getIdentifier` returns 0 when the name is missing in the stored
                            // package. A 1080x1920 screen reports 1920, which is not above 1920,
                            // so `wallpaper3` is tried first.
                            wallpaperIdHolderFallBack[0] = resources.getIdentifier("wallpaper3", "drawable", LauncherPrefs.getStoredPackageName(activity.activity));
                        } else {
                            wallpaperIdHolderFallBack[0] = resources.getIdentifier("wallpaper2", "drawable", LauncherPrefs.getStoredPackageName(activity.activity));
                        }

                        // When `wallpaper3` is missing the id stays 0 and `wallpaper2` is tried
                        // instead, so small screens can still use the larger image.
                        if (wallpaperIdHolderFallBack[0] <= 0) {
                            wallpaperIdHolderFallBack[0] = resources.getIdentifier("wallpaper2", "drawable", LauncherPrefs.getStoredPackageName(activity.activity));
                        }

                        // The confirmation dialog opens only for a found id. With both wallpapers
                        // missing, `funbg` is the last name tried, and if that is also missing no
                        // dialog appears.
                        if (wallpaperIdHolderFallBack[0] > 0) {
                            PinDialog pinDialog = new PinDialog(activity.activity, "wallpaper_confirmation", wallpaperIdHolderFallBack[0]);
                            pinDialog.show();
                        } else {
                            // Fall back to funbg if neither wallpaper is found
                            wallpaperIdHolderFallBack[0] = resources.getIdentifier("funbg", "drawable", LauncherPrefs.getStoredPackageName(activity.activity));
                            if (wallpaperIdHolderFallBack[0] > 0) {
                                PinDialog pinDialog = new PinDialog(activity.activity, "wallpaper_confirmation", wallpaperIdHolderFallBack[0]);
                                pinDialog.show();
                            }
                        }
                    } catch (Exception e) {
                        // Resource or dialog failures are logged and the theme application
                        // continues with colors.
                        Log.e("MainActivity", "Error applying wallpaper in theme: " + e.getMessage(), e);
                    }
                }

                // The taskbar drawable id comes from `source`, not from the wallpaper lookup
                // above; an id of 0 or less applies colors with no drawable.
                try {
                    // Apply the taskbar drawable with colors
                    if (wallpaperIdHolder[0] > 0) {
                        // An unparseable stored color throws `IllegalArgumentException`, which the
                        // catch below logs, skipping the rest of this block.
                        int taskbarColor = Color.parseColor(activity.prefs.getString("taskbar_color", ColorDefaults.defaultTaskbarColor));
                        int startMenuColor = Color.parseColor(activity.getStartMenuColor());
                        activity.applyThemeBackground(taskbarColor, startMenuColor, resources.getDrawable(wallpaperIdHolder[0], null));
                    } else {
                        // If no drawable ID, just set colors without drawable
                        int taskbarColor = Color.parseColor(activity.prefs.getString("taskbar_color", ColorDefaults.defaultTaskbarColor));
                        int startMenuColor = Color.parseColor(activity.getStartMenuColor());
                        activity.applyThemeBackground(taskbarColor, startMenuColor, (Drawable) null);
                    }

                    // Load settings and update wallpaper
                    activity.loadSettingsValues();
                    activity.refreshToggleState(false);
                    activity.applyPanelTheme(false);
                    activity.loadNetworkState();

                    // Update text colors
                    int textColor = Color.parseColor(LauncherPrefs.getStartMenuColor(activity.activity, LauncherPrefs.getStartMenuTextColor(activity.activity)));
                    activity.statusLabel.setTextColor(textColor);
                    activity.applyThemeColors();

                    // Update any adapters
                    if (activity.fontColorTargetA != null) {
                        activity.fontColorTargetA.applyTextColor();
                    }

                    if (activity.fontColorTargetB != null) {
                        activity.fontColorTargetB.applyTextColor();
                    }

                    if (activity.fontColorTargetC != null) {
                        activity.fontColorTargetC.applyTextColor();
                    }

                    // Unlike the reset kind, this adapter is released here rather than only
                    // notified.
                    if (activity.appListAdapter2 != null) {
                        activity.appListAdapter2.release();
                    }

                    if (activity.startMenuAdapter != null) {
                        activity.startMenuAdapter.items.clear();
                        activity.startMenuAdapter.notifyDataSetChanged();
                    }

                    if (activity.appListAdapter != null) {
                        activity.appListAdapter.notifyChanged();
                    }

                    if (activity.gridAdapter != null) {
                        activity.gridAdapter.notifyDataSetChanged();
                    }

                    activity.setPanelVisible(false);
                } catch (Exception e) {
                    // Log any errors but don't crash
                    Log.e("MainActivity", "Error updating UI elements in theme: " + e.getMessage(), e);
                }

                // Icon-mask work for the listed icon types is handed to the activity's executor,
                // with this task passed along; a failure while scheduling is logged only.
                try {
                    ArrayList<String> iconTypes = new ArrayList<>();
                    iconTypes.add("SystemIcon");
                    iconTypes.add("LockedAppFolderIcon");

                    activity.runOnExecutor(new TaskRunnable2((byte) 13, this, iconTypes, false));
                } catch (Exception e) {
                    Log.e("MainActivity", "Error setting icon masks: " + e.getMessage(), e);
                }

                // This runs outside both try blocks, so the Cortana icon is refreshed even when
                // earlier steps failed.
                activity.updateCortanaIcon();
                return;
            }
            case 13: {
                ActivityRef task = (ActivityRef) payload;
                MainActivity activity = (MainActivity) task.activity;
                // Focus is cleared from the search field before it collapses, so the collapsed
                // field keeps no focus.
                activity.findViewById(R.id.ac_tv_search_cortana).clearFocus();
                activity.collapseSearch();
                return;
            }

            // Launches each app in the list in order, with a new `TaskWidgetHolder` callback for
            // each launch; an empty list launches nothing.
            case 18: {
                ListHolder listHolder = (ListHolder) payload;
                Iterator iterator = ((ArrayList) listHolder.items).iterator();

                while (iterator.hasNext()) {
                    AppDetail detail = (AppDetail) iterator.next();
                    MainActivity activity = (MainActivity) listHolder.activity;
                    TaskWidgetHolder callback = new TaskWidgetHolder(ServerStartTask.this);
                    activity.launchApp(detail, callback);
                }
                return;
            }
            // The helper task is created before the lock is taken, so a finishing or destroyed
            // activity still runs it once before returning.
            case 19: {
                MainActivityTask2 task = (MainActivityTask2) payload;
                MainActivity activity = task.activity;
                activity.helperTask = new ButtonState(this, (byte) 7);
                synchronized(activity) {
                    // Taking the helper task and nulling the field before running it keeps it from
                    // being run twice.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        if (activity.helperTask != null) {
                            ButtonState pendingTask = activity.helperTask;
                            activity.helperTask = null;
                            pendingTask.run();
                        }
                        return;
                    }

                    activity.isDragging = false;
                    Context appContext = activity.activity.getApplicationContext();
                    SharedPreferences prefs = PreferenceStore.get(appContext);
                    // With `refresh_grid` set, `dragState` becomes the current page count (0
                    // without an adapter) and the home screens are refreshed.
                    if (prefs.getBoolean("refresh_grid", false)) {
                        activity.dragState = activity.homeScreenAdapter != null ? activity.homeScreenAdapter.pages.size() : 0;
                        activity.refreshHomeScreens(new MainActivityTask(activity, (byte) 18));
                    }

                    int pendingCount = activity.dragState;
                    // The helper and pending UI updates run only when `dragState` is 0. The
                    // assignment then stores max(0, -1) = 0. With 3 pages, `dragState` stays 3,
                    // the `&&` stops early, and the helper stays queued.
                    if (pendingCount == 0 && (activity.dragState = Math.max(0, pendingCount - 1)) == 0) {
                        if (activity.helperTask != null) {
                            ButtonState pendingTask = activity.helperTask;
                            activity.helperTask = null;
                            pendingTask.run();
                        }
                        activity.runPendingUiUpdates();
                    }
                }
                return;
            }
            case 20: {
                // Only asks the activity to recheck the premium state.
                AppLaunchCallback2 launchCallback = (AppLaunchCallback2) payload;
                launchCallback.activity.checkPremiumState();
                return;
            }

            case 22: {
                // Same check as kind 5, reached through an `AppUpdateTask` holder.
                AppUpdateTask task = (AppUpdateTask) payload;
                MainActivity activity = (MainActivity) task.target;
                if (LauncherPrefs.isRecentAppsEnabled(activity.activity))
                    activity.clearIconImages();
                return;
            }
            case 23: {
                // Same check again, reached through a `MainActivityTask2` holder.
                MainActivityTask2 task = (MainActivityTask2) payload;
                MainActivity activity = task.activity;
                if (LauncherPrefs.isRecentAppsEnabled(activity.activity))
                    activity.clearIconImages();
                return;
            }

            case 27: {
                // Empties the activity's app info list; `break` leaves the switch with the same
                // effect as `return`.
                MainActivityTask2 task = (MainActivityTask2) payload;
                task.activity.appInfos.clear();
                break;
            }



            // Every unhandled kind lands here, so its payload must also be a `MainActivityTask2`.
            default: {
                MainActivityTask2 task = (MainActivityTask2) payload;
                MainActivity activity = task.activity;

                // Only show the toast while the activity is still usable
                if (activity.activity == null || activity.activity.isFinishing() || activity.activity.isDestroyed()) {
                    activity.finish();
                    return;
                }

                Toast toast = MiscUtils.makeToast(activity.activity, R.string.reinstall_app, Toast.LENGTH_LONG);
                // Gravity 17 is `Gravity.CENTER`, so the toast appears in the middle of the
                // screen.
                toast.setGravity(17, 0, 0);
                toast.show();
                activity.finish();
            }
        }
    }

}
