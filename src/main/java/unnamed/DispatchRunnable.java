/*
 * Runs one of several small jobs, chosen by a tag byte. Each job reads its context from target and
 * its data from payload, and casts both to the types that case expects. The jobs bind a loaded
 * drawable to an image view, save gesture actions, refill app lists, bump home screen badges,
 * request permissions, rebuild the start menu list, and update or insert desktop items. Several
 * jobs do database work on the calling thread and then post a UI follow-up through runOnUiThread.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.res.TypedArray;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.gesture.ChooseActionActivity;
import com.calroro.w10launcher.db.AppDatabase_Impl;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.StartMenuApp;
import com.real.launcher.wp.ten.R;

import androidx.room.util.DBUtil;


import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the branch in run; a tag with no case, such as 4, makes run return without doing
     * anything.
     */
    public final byte tag;
    /**
     * Job data whose type depends on tag, for example a Drawable, a List, an Intent, a permission
     * array, an entity, or an Activity for tag 23.
     */
    public Object payload;
    /**
     * The object the job acts on; for tag 23 it holds the toast text instead, and the Activity is
     * in payload.
     */
    public final Object target;

    public DispatchRunnable(Object payload, Object target, byte tag) {
        this.tag = tag;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Sets the same fields as the other constructor with a different parameter order; the boolean
     * only tells the two signatures apart.
     */
    public DispatchRunnable(byte tag, Object target, Object payload, boolean unused) {
        this.tag = tag;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.tag) {
            case 3: {
                BackgroundTask3 backgroundTask3 = (BackgroundTask3) this.target;
                ImageView imageView = (ImageView) backgroundTask3.third;
                String str = (String) backgroundTask3.second;
                // The drawable is applied only while the view's tag still equals the requested
                // key, so a reused view now showing another item is left untouched; a null view
                // skips the job.
                if (imageView != null && str.equals(imageView.getTag())) {
                    Drawable drawable = (Drawable) this.payload;
                    if (drawable != null) {
                        Drawable.ConstantState constantState = drawable.getConstantState();
                        if (constantState != null) {
                            // Mutating a drawable built from the constant state gives this view
                            // its own state, so later changes to it do not reach other drawables
                            // from the same source.
                            drawable = constantState.newDrawable().mutate();
                        }
                        imageView.setImageDrawable(drawable);
                    } else {
                        // A null payload means nothing was loaded, so the task's fallback runnable
                        // runs instead, if it is set.
                        Runnable runnable = (Runnable) backgroundTask3.owner;
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                }
                return;
            }
            case 9:
                PopupMenuAdapter actionHolder = (PopupMenuAdapter) this.target;
                Activity activity2 = actionHolder.mContext;
                ChooseActionActivity chooseActionActivity = (ChooseActionActivity) activity2;
                // Runs before the insert below, so the new entry is written only after
                // deleteItemByGesture has handled the gesture's existing data.
                chooseActionActivity.gestureHandler.deleteItemByGesture(chooseActionActivity.gestureName);
                GestureEntry[] appDetailItems = new GestureEntry[1];
                GestureEntry appDetailItem = new GestureEntry();
                String gestureName = ((ChooseActionActivity) activity2).gestureName;
                // The clicked holder's adapter position indexes popup_options to pick the function
                // name stored for the gesture.
                String functionName = actionHolder.popup_options[((PopupMenuHolder) this.payload).getPosition()];
                appDetailItem.setGestureName(gestureName);
                appDetailItem.setGestureActionType("function");
                appDetailItem.setAppName(functionName);
                appDetailItems[0] = appDetailItem;
                ((ChooseActionActivity) activity2).gestureHandler.insert(appDetailItems);
                // Posts the follow-up to the UI thread after the insert has returned.
                activity2.runOnUiThread(new ActionTask(this, (byte) 19));
                return;
            case 11:
                MainActivity mainActivity = (MainActivity) this.target;
                // Clears and refills the existing list instead of assigning a new one, so anything
                // holding a reference to appInfos sees the new contents.
                mainActivity.appInfos.clear();
                mainActivity.appInfos.addAll((List) this.payload);
                return;
            case 12:
                try {
                    ((MainBroadcastReceiver) this.target).activity.postNotification((Intent) this.payload);
                } catch (Exception e4) {
                    // The failure is logged, not rethrown, so run still returns normally.
                    Log.e("MainActivity", "Error updating notification list", e4);
                }
                return;
            case 13:
                DispatchTask3 dispatchTask3 = (DispatchTask3) this.target;
                ArrayList homeScreenViews = ((MainActivity) dispatchTask3.target).getHomeScreenViews();
                int viewCount = homeScreenViews.size();
                // Every home screen view is searched, so a matching shortcut on several pages gets
                // its badge raised on each page.
                for (int v = 0; v < viewCount; v++) {
                    HomeScreenView homeScreenView = (HomeScreenView) homeScreenViews.get(v);
                    ViewItemEntity itemEntity = (ViewItemEntity) this.payload;
                    String packageName = itemEntity.pkg;
                    // FolderItem.hidden holds the item's isCurrentUser flag.
                    boolean currentUser = itemEntity.isCurrentUser;
                    // The badge colour chosen in the badge settings (BadgeConfig).
                    int badgeColor = BadgeConfig.colors[BadgeConfig.colorIndex];
                    FolderItem desktopItem = homeScreenView.findShortcut(packageName, currentUser);
                    if (desktopItem != null) {
                        // Adds one per run and applies the configured colour; a view without a
                        // matching shortcut is skipped.
                        desktopItem.badgeCount++;
                        desktopItem.badgeColor = badgeColor;
                        homeScreenView.refreshItemView(desktopItem);
                    }
                }
                return;
            case 15:
                String[] permissions = (String[]) this.payload;
                MainActivity mainActivity3 = (MainActivity) this.target;
                try {
                    // When every permission is already held, nothing at all happens.
                    if (!PermissionUtils2.hasPermissions(mainActivity3.activity, permissions)) {
                        pub.devrel.easypermissions.helper.PermissionHelper requester = pub.devrel.easypermissions.helper.PermissionHelper.newInstance(mainActivity3);
                        String rationale = mainActivity3.getString(R.string.notification_permission_rationale);
                        String positive = mainActivity3.getString(R.string.allow);
                        String negative = mainActivity3.getString(R.string.deny);
                        // Null resource strings fall back to the library's rationale text or the
                        // platform's OK and Cancel labels.
                        String rationaleText = rationale == null ? requester.getContext().getString(R.string.rationale_ask) : rationale;
                        String positiveText = positive == null ? requester.getContext().getString(android.R.string.ok) : positive;
                        String negativeText = negative == null ? requester.getContext().getString(android.R.string.cancel) : negative;
                        String[] requested = (String[]) permissions.clone();
                        if (!PermissionUtils2.hasPermissions(requester.getContext(), (String[]) requested.clone())) {
                            String[] pending = (String[]) requested.clone();
                            // If any permission needs a rationale, the dialog is shown for all of
                            // pending and the job stops; otherwise all are requested directly.
                            // Both paths and the result below use request code 56.
                            for (String permission : pending) {
                                if (requester.shouldShowRequestPermissionRationale(permission)) {
                                    requester.showRequestPermissionRationale(rationaleText, positiveText, negativeText, R.style.AlertDialogCustom, 56, pending);
                                    return;
                                }
                            }
                            requester.directRequestPermissions(56, pending);
                            return;
                        }
                        // Everything is already granted: report success straight to the host.
                        Object host = requester.getHost();
                        String[] granted = (String[]) requested.clone();
                        // Each slot stays 0, which is PackageManager.PERMISSION_GRANTED, so every
                        // permission is reported as granted.
                        int[] results = new int[granted.length];
                        for (int r = 0; r < granted.length; r++) {
                            results[r] = 0;
                        }
                        PermissionUtils2.dispatchResult(56, granted, results, host);
                    }
                } catch (Exception e5) {
                    Log.e("MainActivity", "Failed to request permissions on retry", e5);
                }
                return;
            case 16:
                MainActivity mainActivity4 = (MainActivity) this.target;
                try {
                    // If loading fails, the exception is logged and appList2 keeps its previous
                    // value, which the code below then uses.
                    mainActivity4.appList2 = FileExplorerApp.getDatabase().startMenuLifeDao().getAll();
                } catch (Exception e6) {
                    Logger.logException("MainActivity", e6);
                }
                Iterator appIterator = mainActivity4.appList2.iterator();
                while (appIterator.hasNext()) {
                    StartMenuAppInfo appEntity = (StartMenuAppInfo) appIterator.next();
                    // An entry whose package is no longer installed is removed through the DAO's
                    // database, and the activity refreshes its apps for that package.
                    if (!LauncherUtils.isAppInstalled(mainActivity4.activity, appEntity.getPkg())) {
                        StartMenuLifeDao appEntryDao = FileExplorerApp.getDatabase().startMenuLifeDao();
                        String removedPackage = appEntity.getPkg();
                        // performBlocking runs StringQuery tag 19 for the removed package on this
                        // thread.
                        DBUtil.performBlocking((AppDatabase_Impl) appEntryDao.database, false, true, new StringQuery(removedPackage, (byte) 19));
                        mainActivity4.refreshAppsForPackage(appEntity.getPkg());
                    }
                }
                String[] stringArray = mainActivity4.getResources().getStringArray(R.array.life_at_glance_colors);
                TypedArray obtainTypedArray = mainActivity4.getResources().obtainTypedArray(R.array.life_at_glance_icons);
                ArrayList startMenuApps = new ArrayList(mainActivity4.appList2.size());
                for (int position = 0; position < mainActivity4.appList2.size(); position++) {
                    // Positions past the end of the colour array use the fixed fallback string;
                    // for example, with 4 colours, position 5 gets it. concat then prefixes it
                    // with #.
                    String color = position < stringArray.length ? stringArray[position] : "3B5998";
                    // An entry missing its package or info name becomes a lifeAtGlance tile. Named
                    // weather or calendar, it gets empty fields; otherwise it gets the icon at the
                    // same position (-1 if none) and the colour. An entry with both set becomes an
                    // app tile with a resolved label, lock and user flags, and no icon resource.
                    startMenuApps.add((((StartMenuAppInfo) mainActivity4.appList2.get(position)).getPkg().isEmpty() || ((StartMenuAppInfo) mainActivity4.appList2.get(position)).getInfoName().isEmpty()) ? (((StartMenuAppInfo) mainActivity4.appList2.get(position)).getName().equals("weather") || ((StartMenuAppInfo) mainActivity4.appList2.get(position)).getName().equals("calendar")) ? new StartMenuApp(((StartMenuAppInfo) mainActivity4.appList2.get(position)).getName(), "", "", "lifeAtGlance") : new StartMenuApp(((StartMenuAppInfo) mainActivity4.appList2.get(position)).getName(), ((StartMenuAppInfo) mainActivity4.appList2.get(position)).getPkg(), "", ((StartMenuAppInfo) mainActivity4.appList2.get(position)).getUserId(), obtainTypedArray.getResourceId(position, -1), ErrorUtils.concat("#", color), "lifeAtGlance") : new StartMenuApp(((StartMenuAppInfo) mainActivity4.appList2.get(position)).getInfoName(), mainActivity4.resolveLabel(((StartMenuAppInfo) mainActivity4.appList2.get(position)).getPkg(), ((StartMenuAppInfo) mainActivity4.appList2.get(position)).getName()), ((StartMenuAppInfo) mainActivity4.appList2.get(position)).getPkg(), ((StartMenuAppInfo) mainActivity4.appList2.get(position)).isCurrentUser(), ((StartMenuAppInfo) mainActivity4.appList2.get(position)).isLocked(), ((StartMenuAppInfo) mainActivity4.appList2.get(position)).getUserId(), -1, ErrorUtils.concat("#", color), "lifeAtGlance"));
                }
                if (obtainTypedArray != null) {
                    // Typed arrays must be recycled once read; this happens only after the loop
                    // has used every icon position.
                    obtainTypedArray.recycle();
                }
                // Hands the finished list and the payload's callback to UiRunnable tag 1 on the UI
                // thread.
                mainActivity4.runOnUiThread(new UiRunnable((InstallResultCallback) this.payload, startMenuApps, (byte) 1));
                return;
            case 17:
                ((TransitionRunnable) this.target).listener.onListUpdated((ArrayList) this.payload);
                return;
            case 18:
                MainActivity mainActivity5 = (MainActivity) this.target;
                ViewItemDAO_Impl viewItemDao = (ViewItemDAO_Impl) FileExplorerApp.getDatabase().viewItemDao();
                String query = (String) this.payload;
                // Finds items matching the payload string; an empty result ends the job with no
                // database change and no UI follow-up.
                List matches = (List) DBUtil.performBlocking((AppDatabase_Impl) viewItemDao.database, true, false, new StringQuery(query, (byte) 27));
                if (!matches.isEmpty()) {
                    // Only the first match's pkg is used as the key for the rest of the job.
                    String itemKey = ((ViewItemEntity) matches.get(0)).pkg;
                    ViewItemDAO_Impl viewItemDao2 = (ViewItemDAO_Impl) FileExplorerApp.getDatabase().viewItemDao();
                    int currentItem = mainActivity5.pager.getCurrentItem();
                    try {
                        // Fetches items by that key and the pager's current page index. Desktop
                        // items are overwritten as AppEmpty placeholders in place, and all others
                        // are deleted.
                        List placed = (List) DBUtil.performBlocking((AppDatabase_Impl) viewItemDao2.database, true, false, new KeyedQuery(itemKey, currentItem, (byte) 2));
                        if (!placed.isEmpty()) {
                            for (ViewItemEntity placedItem : (List<ViewItemEntity>) placed) {
                                if (placedItem.parentFolder.equals("Desktop")) {
                                    viewItemDao2.updateItemToEmpty(placedItem.id, "AppEmpty");
                                    continue;
                                }
                                viewItemDao2.delete(placedItem);
                            }
                        }
                    } catch (SQLException e) {
                        // Database errors are logged here, and the UI follow-up below still runs
                        // with the same key.
                        Log.e("ViewItemDAO", "SQLException - database connection is closed", e);
                    } catch (Exception e) {
                        Logger.logException("ViewItemDAO", e);
                    }
                    mainActivity5.runOnUiThread(new TaskDispatcher(this, itemKey, (byte) 28));
                    return;
                }
                return;
            case 19:
                ShortcutInfo shortcutInfo = (ShortcutInfo) this.payload;
                // The activity is reached through the menu listener's target; the same chain is
                // walked again below for insert and runOnUiThread.
                ChooseActionActivity chooseActionActivity2 = (ChooseActionActivity) ((FinishableActivity) ((MenuClickListener) this.target).target).activity;
                chooseActionActivity2.gestureHandler.deleteItemByGesture(chooseActionActivity2.gestureName);
                GestureEntry[] appDetailItems2 = new GestureEntry[1];
                GestureEntry appDetailItem2 = new GestureEntry();
                ChooseActionActivity chooseActionActivity3 = (ChooseActionActivity) ((FinishableActivity) ((MenuClickListener) this.target).target).activity;
                String gestureName2 = chooseActionActivity3.gestureName;
                // The shortcut's label, package and id are stored as the app name, pkg and info
                // name under action type shortcut.
                String shortcutLabel = shortcutInfo.getShortLabel().toString();
                String shortcutPackage = shortcutInfo.getPackage();
                String id = shortcutInfo.getId();
                appDetailItem2.setGestureName(gestureName2);
                appDetailItem2.setGestureActionType("shortcut");
                appDetailItem2.setAppName(shortcutLabel);
                appDetailItem2.setPkg(shortcutPackage);
                appDetailItem2.setInfoName(id);
                appDetailItems2[0] = appDetailItem2;
                ((ChooseActionActivity) ((FinishableActivity) ((MenuClickListener) this.target).target).activity).gestureHandler.insert(appDetailItems2);
                ((FinishableActivity) ((MenuClickListener) this.target).target).activity.runOnUiThread(new TaskRunner4(this, (byte) 22));
                return;
            case 23:
                // Here target carries the message and payload the Activity, the reverse of the
                // other tags; the 1 is passed as the length argument.
                MiscUtils.makeToastText((Activity) this.payload, (String) this.target, 1).show();
                return;
            case 25:
                try {
                    FileExplorerApp.getDatabase().viewItemDao().insert((ViewItemEntity) this.payload);
                } catch (Exception e7) {
                    // An insert failure is only logged, and the desktop is still refreshed below.
                    Logger.logException("Utils", e7);
                }
                DesktopUtils.refreshDesktop((MainActivity) this.target, new RefreshTask(this, (byte) 5));
                return;
        }
    }

    @Override
    public final String toString() {
        switch (this.tag) {
            default:
                // No tag has its own text, so every instance falls back to Object's default.
                return super.toString();
        }
    }
}
