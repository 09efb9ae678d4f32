/*
 * Serves many launcher menus, popups, adapters and settings screens from a single
 * View.OnClickListener. A target of type AuroraDesktopMenu is handled first, whatever the kind.
 * Otherwise the byte kind selects one branch, which casts target and payload and usually reads the
 * clicked position from a view holder. The branch then opens an activity for a result, shows a
 * dialog, changes preferences, or hands work to a new Thread or MainActivity.runInBackground.
 * Cases 3, 9 and 11 ignore a click whose position is -1 (or negative) or past the list end, and
 * cases 6 and 7 close their popup or dialog before acting.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import com.calroro.w10launcher.activity.AppsListActivity;
import com.calroro.w10launcher.activity.ColorsActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.gesture.ChooseActionActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.Attributes;
import com.calroro.w10launcher.model.Notification;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One listener for many views. The kind picks the branch and fixes what target and payload must
 * be, so a mismatched pair fails with a ClassCastException on click. Any unlisted kind does
 * nothing.
 */
public final class MenuClickListener implements View.OnClickListener {

    public final byte kind;
    /**
     * The object the branch acts on. Its type depends on kind, e.g. AppSectionedGridAdapter for 0,
     * ColorsActivity for 2 and GridItemAdapter for 1 and 8.
     */
    public final Object target;
    /**
     * The per-kind extra, usually the clicked view holder. Kind 1 never reads it, kind 2 needs a
     * SharedPreferences.Editor and kind 10 an AppDetail.
     */
    public final Object payload;
    public MenuClickListener(Object target,Object payload,byte kind_) {
        this.kind = kind_;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // The Aurora desktop menu's cells (kind 1) and Pro button (kind 0) run their action id through
        // the menu's model, as the classic grid's cells do, and the sheet goes away with it.
        if (target instanceof AuroraDesktopMenu) {
            ((AuroraDesktopMenu) target).menuModel.handleAction((Integer) payload);
            ((AuroraDesktopMenu) target).menuView.setVisibility(View.GONE);
            // Returning here keeps the switch below from running. The test above comes before any
            // kind check, so every kind with an AuroraDesktopMenu target ends here, and its
            // payload must be an Integer.
            return;
        }

        byte kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0:{
                AppSectionedGridAdapter appSectionedGridAdapter = (AppSectionedGridAdapter) target;
                String str = ((HeaderViewHolder) payload).titleView.getText().toString();
                Activity activity = appSectionedGridAdapter.activity;
                String name;
                boolean equals = "Life at a glance".equals(str);
                // Each title matches either the English literal or the localized string, so
                // headers in any language map to the same name. An unknown title is kept as it is.
                if (equals || activity.getString(R.string.life_at_a_glance).equals(str)) {
                    name = "Life at a glance";
                } else if ("Play and explore".equals(str) || activity.getString(R.string.play_and_explore).equals(str)) {
                    name = "Play and explore";
                } else {
                    name = ("Apps".equals(str) || activity.getString(R.string.apps).equals(str)) ? "Apps" : String.valueOf(str);
                }
                // Play and explore gives request code 45, Life at a glance gives 91, and Apps or
                // any other title gives 46. E.g. a localized Apps header maps to "Apps", fails
                // both tests and yields 46.
                int parseInt = name.equals("Play and explore") ? 45 : !name.equals("Life at a glance") ? 46 : 91;
                // The chosen app comes back through onActivityResult under that request code;
                // isTaskBar is always false from this branch.
                activity.startActivityForResult(new Intent(activity, AppsListActivity.class).putExtra("isTaskBar", false), parseInt);
                return;
            }
            case 1:
                GridItemAdapter gridItemAdapter = (GridItemAdapter) target;
                Activity activity2 = (Activity) gridItemAdapter.activity;
                if (activity2 != null) {
                    // ActionRunnable kind 16, which receives this listener, runs off the UI
                    // thread. Nothing happens when the adapter has no activity.
                    new Thread(new ActionRunnable(this, (byte) 16)).start();
                    return;
                }
                return;
            case 2:
                ColorsActivity colorsActivity = (ColorsActivity) target;
                // Resets the colour choice to defaults. The selected colour is cleared and
                // color_pos becomes -1, while the taskbar and start menu keys are set to null. The
                // action centre, taskbar and start menu colours take the ColorDefaults values.
                LauncherPrefs.setSelectedColor(colorsActivity.hostActivity, "");
                SharedPreferences.Editor editor = (SharedPreferences.Editor) payload;
                editor.putInt("color_pos", -1);
                editor.putString("taskbar_drawable_id", null);
                editor.putString("taskbar_color", null);
                editor.putString("startmenu_color", null);
                LauncherPrefs.setActionCenterButtonColor(colorsActivity.hostActivity, ColorDefaults.defaultColor);
                colorsActivity.colorChanged = true;
                LauncherPrefs.setTaskbarColor(colorsActivity.hostActivity, ColorDefaults.defaultDrawable);
                LauncherPrefs.setStartMenuColor(colorsActivity.hostActivity, ColorDefaults.defaultDrawable);
                ((ImageView) (colorsActivity.views.blackSelected)).setVisibility(View.GONE);
                ((ImageView) (colorsActivity.views.whiteSelected)).setVisibility(View.VISIBLE);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the new values are in place before finishWithResult runs last.
                editor.apply();
                colorsActivity.finishWithResult();
                return;
            case 3:
                NotificationAdapter mediaNotificationHolder = (NotificationAdapter) target;
                ArrayList arrayList = (ArrayList) mediaNotificationHolder.notifications;
                int notificationPosition = ((NotificationAdapter.NotificationViewHolder) payload).getPosition();
                // A position of -1, or one past the list end after the list shrank, ends the click
                // with no action.
                if (notificationPosition == -1 || notificationPosition >= arrayList.size()) {
                    return;
                }
                Notification notification = (Notification) arrayList.get(notificationPosition);
                try {
                    // If send throws, the catch logs it and the notification stays listed. Only a
                    // successful send of a clearable notification removes it and refreshes the
                    // adapter.
                    notification.pendingIntent.send(mediaNotificationHolder.context, 0, null);
                    if (notification.isClearable) {
                        arrayList.remove(notificationPosition);
                        mediaNotificationHolder.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    ErrorLogger.log("CustomMediaNotificationAdapter", e);
                }
                return;
            case 4:
                PopupMenuHolder popupMenuHolder = (PopupMenuHolder) payload;
                int menuPosition = popupMenuHolder.getPosition();
                PopupMenuAdapter popupMenuAdapter = (PopupMenuAdapter) target;
                Activity activity3 = popupMenuAdapter.mContext;
                // Positions 8 to 10 need popupHolder.accessGranted, or a PinDialog opens instead.
                // Once granted, and for every other position, the same DispatchRunnable kind 9
                // thread runs with the adapter and holder, provided mContext is non-null.
                switch (menuPosition) {
                    case 8:
                    case 9:
                    case 10:
                        DetailPopupHolder popupHolder = popupMenuAdapter.appDetailPopUpHolder;
                        if (!popupHolder.accessGranted) {
                            new PinDialog(activity3, popupHolder).show();
                            return;
                        } else {
                            if (activity3 != null) {
                                new Thread(new DispatchRunnable((byte) 9, (Object) popupMenuAdapter, (Object) popupMenuHolder, false)).start();
                                return;
                            }
                            return;
                        }
                    default:
                        if (activity3 != null) {
                            new Thread(new DispatchRunnable((byte) 9, (Object) popupMenuAdapter, (Object) popupMenuHolder, false)).start();
                            return;
                        }
                        return;
                }
            case 5:
                MediaNotificationHolder mediaNotificationHolder2 = (MediaNotificationHolder) target;
                Activity activity4 = (Activity) mediaNotificationHolder2.context;
                // The clicked row's position indexes gestureNames to pick the name sent to
                // ChooseActionActivity, whose result returns under request code 50. The left slide
                // animation replaces the default transition.
                activity4.startActivityForResult(new Intent(activity4, ChooseActionActivity.class).putExtra("gesture_name", ((String[]) mediaNotificationHolder2.gestureNames)[((GestureHolder) payload).getPosition()]), 50);
                activity4.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
                return;
            case 6:
                PopupMenuAdapter.PopupViewHolder popupViewHolder = (PopupMenuAdapter.PopupViewHolder) payload;
                PopupMenuAdapter actionHolder = (PopupMenuAdapter) target;
                int popupPosition = actionHolder.app_position;
                AppDetail appDetail = actionHolder.appDetail;
                Activity activity6 = actionHolder.mContext;
                // The popup closes before any option runs, so it is gone even when the option does
                // nothing.
                actionHolder.popupWindow.dismiss();
                String str2 = actionHolder.which_popup;
                String str3 = "";
                // Maps which_popup onto itself for the six known values and onto "" for anything
                // else, which reaches the default branch and returns. A null which_popup throws
                // NullPointerException, as any String switch on null does.
                switch (str2) {
                    case "change_app_life_at_glance_popup":
                        str3 = "change_app_life_at_glance_popup";
                        break;
                    case "Play and explore":
                        str3 = "Play and explore";
                        break;
                    case "recent_apps_taskbar_popup":
                        str3 = "recent_apps_taskbar_popup";
                        break;
                    case "change_app_taskbar_popup":
                        str3 = "change_app_taskbar_popup";
                        break;
                    case "Apps":
                        str3 = "Apps";
                        break;
                    case "more_popup":
                        str3 = "more_popup";
                        break;
                }
                switch (str3) {
                    // Both change-app popups call launchQuickApp with the clicked row and the
                    // app's slot. The last argument is false here and true for
                    // change_app_taskbar_popup.
                    case "change_app_life_at_glance_popup":
                        ((MainActivity) activity6).launchQuickApp(appDetail, popupViewHolder.getPosition(), popupPosition, false);
                        return;
                    case "recent_apps_taskbar_popup":
                        MainActivity mainActivity = (MainActivity) activity6;
                        // Position 0 shows RecentAppsDialog, and 1 stores recent apps as disabled
                        // and hides notificationsLayout. Position 2 runs MainActivityTask2 kind 25
                        // in the background, blanks the four thumbnail views with resource 0 and
                        // hides the layout. Other positions do nothing.
                        int recentOption = popupViewHolder.getPosition();
                        mainActivity.getClass();
                        if (recentOption == 0) {
                            if (str2.equals("recent_apps_taskbar_popup")) {
                                new RecentAppsDialog(mainActivity.activity, mainActivity.firstFolderFragment, mainActivity.contentHost, mainActivity.appInfos, mainActivity.activityInfoMap).showDialog();
                                return;
                            }
                            return;
                        }
                        if (recentOption == 1) {
                            if (str2.equals("recent_apps_taskbar_popup")) {
                                LauncherPrefs.setRecentAppsEnabled(mainActivity.activity, Boolean.FALSE);
                                mainActivity.notificationsLayout.setVisibility(View.GONE);
                                return;
                            }
                            return;
                        }
                        if (recentOption != 2) {
                            return;
                        }
                        mainActivity.runInBackground(new MainActivityTask2(mainActivity, (byte) 25));
                        mainActivity.recentThumbOne.setImageResource(0);
                        mainActivity.recentThumbTwo.setImageResource(0);
                        mainActivity.recentThumbThree.setImageResource(0);
                        mainActivity.recentThumbFour.setImageResource(0);
                        mainActivity.notificationsLayout.setVisibility(View.GONE);
                        return;
                    case "change_app_taskbar_popup":
                        ((MainActivity) activity6).launchQuickApp(appDetail, popupViewHolder.getPosition(), popupPosition, true);
                        return;
                    case "more_popup":
                        popupViewHolder.getPosition();
                        return;
                    case "Play and explore":
                    case "Apps":
                        MainActivity mainActivity2 = (MainActivity) activity6;
                        // Position 0 calls openAppDetail, or shows a PinConfirmDialog tagged
                        // life_at_glance_app when the app is locked. Position 1 opens
                        // AppsListActivity with the slot and section under request code 12.
                        // Position 2 starts a background task chosen by the section.
                        int sectionOption = popupViewHolder.getPosition();
                        mainActivity2.getClass();
                        if (sectionOption == 0) {
                            if (appDetail.isLocked) {
                                new PinConfirmDialog(mainActivity2.activity, appDetail, -1, "life_at_glance_app", null).showDialog();
                                return;
                            } else {
                                mainActivity2.openAppDetail(appDetail);
                                return;
                            }
                        }
                        if (sectionOption != 1) {
                            if (sectionOption != 2) {
                                return;
                            }
                            // When matchesString accepts the section against R.string.apps and
                            // "Apps", ResolveAppAction kind 1 runs; otherwise, as for Play and
                            // explore, MainActivityHolder kind 0 runs.
                            if (mainActivity2.matchesString(str2, R.string.apps, "Apps")) {
                                mainActivity2.runInBackground(new ResolveAppAction(mainActivity2, appDetail, (byte) 1));
                                return;
                            } else {
                                mainActivity2.runInBackground(new MainActivityHolder(mainActivity2, appDetail, (byte) 0));
                                return;
                            }
                        }
                        mainActivity2.startActivityForResult(new Intent(mainActivity2.activity, AppsListActivity.class).putExtra("position", popupPosition).putExtra("section", str2), 12);
                        return;
                    default:
                        return;
                }
            case 7:
                AppMenuHolder appMenuHolder = (AppMenuHolder) target;
                // The menu dialog closes first, then the row position picks one of six actions, 0
                // to 5. Any other position only closes the dialog.
                appMenuHolder.dialog.dismiss();
                MainActivity mainActivity3 = (MainActivity) appMenuHolder.context;
                AppDetail selectedApp = appMenuHolder.appDetail;
                AppMenuItemHolder itemHolder = (AppMenuItemHolder) payload;
                int option = itemHolder.getPosition();
                int appPosition = appMenuHolder.position;
                mainActivity3.getClass();
                // Option 0: a locked app first needs a PinConfirmDialog tagged uninstall_app. An
                // unlocked one is stored in pendingAppDetail before uninstallPackage is called.
                // Either way, the search box loses focus and the action centre hides.
                if (option == 0) {
                    if (!selectedApp.isLocked) {
                        mainActivity3.pendingAppDetail = selectedApp;
                        mainActivity3.uninstallPackage(selectedApp.pkg, null);
                    } else {
                        new PinConfirmDialog(mainActivity3.activity, selectedApp, -1, "uninstall_app", null).showDialog();
                    }
                    mainActivity3.searchBox.clearFocus();
                    mainActivity3.hideActionCenter();
                    return;
                }
                if (option == 1) {
                    mainActivity3.showAppInfo(selectedApp, new HierarchyHolder(mainActivity3));
                    return;
                }
                // Option 2: hidden apps run AppDetailAction kind 2 on a new thread. Visible apps
                // go through LockFeature.HIDE_APP.requestAction with a TaskDispatcher kind 19
                // callback.
                if (option == 2) {
                    if (selectedApp.isHidden) {
                        new Thread(new AppDetailAction(mainActivity3, selectedApp, (byte) 2)).start();
                        return;
                    }
                    TaskDispatcher hideCallback = new TaskDispatcher(mainActivity3, selectedApp, (byte) 19);
                    LockFeature.HIDE_APP.requestAction(mainActivity3, hideCallback);
                    return;
                }
                // Option 3: a locked app needs PIN confirmation tagged unlock_app with its
                // position. An unlocked one goes through LockFeature.LOCK_APP with a MenuIconReady
                // kind 25 callback.
                if (option == 3) {
                    if (selectedApp.isLocked) {
                        new PinConfirmDialog(mainActivity3.activity, selectedApp, appPosition, "unlock_app", null).showDialog();
                        return;
                    } else {
                        MenuIconReady lockCallback = new MenuIconReady(mainActivity3, selectedApp, appPosition, (byte) 25);
                        LockFeature.LOCK_APP.requestAction(mainActivity3, lockCallback);
                        return;
                    }
                }
                if (option == 4) {
                    // Option 4 tries the app's details screen through a package: URI and falls
                    // back to the general application list. It shows mobile_doesnt_allow only when
                    // both startActivity calls throw.
                    try {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.parse("package:" + selectedApp.pkg));
                        mainActivity3.startActivity(intent);
                        return;
                    } catch (Exception ex) {
                        try {
                            mainActivity3.startActivity(new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS"));
                            return;
                        } catch (Exception ex2) {
                            PrefsUtil.showMessage(mainActivity3, R.string.mobile_doesnt_allow, mainActivity3.activity, 1);
                            return;
                        }
                    }
                }
                // Option 5: a package that is not installed starts an ImageRequest. An installed
                // one runs MainActivityHolder kind 1 on a new thread only while appDetailItems
                // holds fewer than 15 entries. E.g. 14 entries pass, and 15 show taskbar_limit.
                if (option == 5) {
                    if (!LauncherUtils.isPackageInstalled(mainActivity3.activity, selectedApp.pkg)) {
                        new ImageRequest(mainActivity3, selectedApp.pkg, R.drawable.transparent, (byte) 9).start();
                        return;
                    } else if (mainActivity3.appDetailItems.size() < 15) {
                        new Thread(new MainActivityHolder(mainActivity3, selectedApp, (byte) 1)).start();
                        return;
                    } else {
                        PrefsUtil.showMessage(mainActivity3, R.string.taskbar_limit, mainActivity3.activity, 1);
                        return;
                    }
                }
                return;
            case 8:
                GridItemAdapter powerPopupAdapter = (GridItemAdapter) target;
                Activity activity7 = (Activity) powerPopupAdapter.activity;
                PowerItemHolder powerItemHolder = (PowerItemHolder) payload;
                // The popup is dismissed after whichever option runs, and also for positions other
                // than 0 to 2.
                int powerOption = powerItemHolder.getPosition();
                if (powerOption == 0) {
                    // When the control centre check fails, a confirmation dialog opens. Otherwise
                    // the power-dialog action is broadcast and a failed send is only logged;
                    // firstTimer starts whether or not the send worked.
                    if (!LauncherUtils.checkControlCenterInstalled(activity7, ((MainActivity) activity7).marketItem)) {
                        new ConfirmationDialog(activity7, "open_control_center_confirmation", 0).showDialog();
                    } else {
                        Intent intent2 = new Intent();
                        intent2.setAction("com.system.request.power.dialog");
                        intent2.addFlags(268435456);
                        try {
                            activity7.sendBroadcast(intent2);
                        } catch (Exception e3) {
                            ErrorLogger.log("PopupPowerRecyclerViewAdapter", e3);
                        }
                        ((MainActivity) activity7).firstTimer.start();
                    }
                } else if (powerOption == 1) {
                    // Option 1 asks before closing, and back presses and outside taps cannot
                    // cancel the dialog. Yes wraps closeAction in PositiveClickListener, and the
                    // dismiss listener, attached after DialogRegistry.show, also receives
                    // closeAction.
                    UninstallRunnable closeAction = new UninstallRunnable(activity7, (byte) 9);
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(activity7, R.style.AlertDialogCustom));
                    String closeTitle = activity7.getString(R.string.close_launcher);
                    dialogBuilder.setTitle(closeTitle);
                    dialogBuilder.setMessage(activity7.getString(R.string.confirm_close_launcher));
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.setPositiveButton(activity7.getString(R.string.yes), new PositiveClickListener(closeAction, (byte) 3));
                    dialogBuilder.setNegativeButton(activity7.getString(R.string.no), new NegativeClickListener((byte) 5));
                    Dialog dialog = dialogBuilder.create();
                    DialogRegistry.show(activity7, dialog);
                    dialog.setOnDismissListener(new DismissListener(closeAction, (byte) 5));
                } else if (powerOption == 2) {
                    Intent intent3 = new Intent(activity7, MainActivity.class);
                    intent3.addFlags(268468224);
                    activity7.startActivity(intent3);
                }
                ((PopupWindow) powerPopupAdapter.popupWindow).dismiss();
                return;
            case 9:
                FinishableActivity shortcutPopup = (FinishableActivity) target;
                List shortcuts = shortcutPopup.list;
                androidx.recyclerview.widget.RecyclerView.ViewHolder shortcutHolder = (androidx.recyclerview.widget.RecyclerView.ViewHolder) payload;
                int shortcutIndex = shortcutHolder.getPosition();
                // A stale or out-of-range position ends the click before the list is read.
                if (shortcutIndex == -1 || shortcutIndex >= shortcuts.size()) {
                    return;
                }
                ShortcutInfo shortcutInfo = (ShortcutInfo) shortcuts.get(shortcutIndex);
                PopupWindow popupWindow = shortcutPopup.popup;
                // With a popup present, the popup closes and the shortcut launches at once through
                // launcherApps, with "" as the last argument. Without one, the launch goes to
                // DispatchRunnable kind 19 on a new thread, with this listener and the
                // ShortcutInfo.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    LauncherUtils.launchShortcut(shortcutPopup.launcherApps, shortcutInfo.getPackage(), shortcutInfo.getId(), "");
                } else {
                    new Thread(new DispatchRunnable((byte) 19, (Object) this, (Object) shortcutInfo, false)).start();
                }
                return;
            case 10:
                AppDetail detail = (AppDetail) payload;
                // Copies the app's fields into Attributes, with the third argument set to true.
                // Locked apps need a PinConfirmDialog tagged app_pin_start_menu with the holder
                // position; others go straight to MainActivity.onAttributesClicked.
                Attributes attributes = new Attributes(detail.userId, detail.label, true, detail.pkg, detail.activityInfoName, detail.isHidden, detail.isLocked, detail.isCurrentUser);
                boolean isLocked = detail.isLocked;
                AppAttributesHolder attributesHolder = (AppAttributesHolder) target;
                StartMenuAdapter gridAdapter = attributesHolder.adapter;
                if (isLocked) {
                    new PinConfirmDialog(gridAdapter.context, attributes, attributesHolder.getPosition(), "app_pin_start_menu").showDialog();
                    return;
                }
                ((MainActivity) gridAdapter.context).onAttributesClicked(attributes);
                return;
            case 11:
                TaskbarViewHolder taskbarHolder = (TaskbarViewHolder) payload;
                View itemView = taskbarHolder.itemView;
                IconPickerAdapter iconPickerAdapter = (IconPickerAdapter) target;
                List list = iconPickerAdapter.items;
                // The click animation comes from the adapter's list field and starts before the
                // position check, so even a stale row animates.
                itemView.startAnimation((Animation) iconPickerAdapter.list);
                int taskbarPosition = taskbarHolder.getPosition();
                if (taskbarPosition < 0 || taskbarPosition >= list.size()) {
                    return;
                }
                DragTracker record = (DragTracker) list.get(taskbarPosition);
                Activity taskbarActivity = (Activity) iconPickerAdapter.context;
                // Locked apps open the PIN dialog. Apps are launched, and a launch failure is only logged.
                if (record.isLocked) {
                    new PinConfirmDialog(taskbarActivity, taskbarPosition, "taskbar_app").showDialog();
                    return;
                }
                try {
                    ((MainActivity) taskbarActivity).launchApp(record.pkg, record.infoName, record.userId, record.isCurrentUser);
                    return;
                } catch (Exception e4) {
                    ErrorLogger.log("TaskbarRecyclerViewAdapter", e4);
                    return;
                }
            default:
                return;
        }
    }
}
