/*
 * Asks for the security PIN before a protected launcher action and, if the typed PIN matches the
 * stored app PIN, runs the action chosen by the screen key. Each constructor fills only the fields
 * its screen keys read: attributes for the open and file-manager screens, appDetail and the
 * listener for lock, unlock, uninstall and life-at-glance, and position for the taskbar.
 * showDialog picks the message from screen, and the Done handler switches on the same key and
 * calls back into MainActivity, so context must be a MainActivity. Either button hides the
 * keyboard and cancels the dialog, and the dismiss listener then calls MainActivity.setFlags.
 */
package unnamed;

import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.Attributes;
import com.real.launcher.wp.ten.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

public class PinConfirmDialog {

    private final Activity context;
    private final String screen;
    /**
     * Stays -1 when a constructor takes no position; only taskbar_app (launchItem) and unlock_app
     * (UnlockAppTask) read it.
     */
    private int position;
    /**
     * Read by app_pin_desktop, app_pin_start_menu and file_manager_pin; file_manager_pin is the
     * only screen that checks it for null.
     */
    private Attributes attributes;
    /**
     * Read by uninstall_app, lock_app, unlock_app and life_at_glance_app, which all dereference it
     * without a null check.
     */
    private AppDetail appDetail;
    /**
     * For unlock_app and uninstall_app this is cast to Cancellable, so the object passed in must
     * also implement that type.
     */
    private OnViewItemClickListener onViewItemClickListener;


    /**
     * For screens that need no item, such as unlock_all_apps, or file_manager_pin with attributes
     * left null.
     */
    public PinConfirmDialog(Activity context, String screen) {
        position = -1;
        this.context = context;
        this.screen = screen;
    }

    public PinConfirmDialog(Activity context, int position, String screen) {
        this.context = context;
        this.position = position;
        this.screen = screen;
    }

    /**
     * For screens that use both an item and a position; its fields are never null-checked except
     * by file_manager_pin.
     */
    public PinConfirmDialog(Activity context, Attributes attributes, int position, String screen) {
        this.context = context;
        this.attributes = attributes;
        this.screen = screen;
        this.position = position;
    }

    public PinConfirmDialog(Activity context, Attributes attributes, String screen) {
        position = -1;
        this.context = context;
        this.attributes = attributes;
        this.screen = screen;
    }

    /**
     * The only constructor that sets appDetail and the listener, so it is the one to use for lock,
     * unlock, uninstall and life-at-glance screens.
     */
    public PinConfirmDialog(Activity context, AppDetail appDetail, int position, String screen, OnViewItemClickListener onViewItemClickListener) {
        this.context = context;
        this.appDetail = appDetail;
        this.position = position;
        this.screen = screen;
        this.onViewItemClickListener = onViewItemClickListener;
    }

    // Removes every app lock in the database and reloads the launcher's lists from it.
    private void unlockAllApps() {
        // The database work runs on a new thread, and MainActivity's lists are changed and the
        // start panel refreshed from that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Empties the folder named "Locked Apps" in the view-item table.
                FileExplorerApp.getDatabase().viewItemDao().deleteAllFolderItems("Locked Apps");
                FileExplorerApp.getDatabase().lockedAppPackageDAO().deleteAll();
                FileExplorerApp.getDatabase().taskBarAppDAO().unlockAll();
                FileExplorerApp.getDatabase().recentAppPackageDAO().unlockAll();
                FileExplorerApp.getDatabase().startMenuAppsSectionDAO().unlockAll();
                FileExplorerApp.getDatabase().startMenuLifeSectionDAO().unlockAll();
                FileExplorerApp.getDatabase().startMenuPlaySectionDAO().unlockAll();
                // Each queued entry is cast to LockedAppEntity and its desktop icon is set
                // unlocked (last argument false); this has to run before the queue is cleared
                // below, because it reads the old entries.
                for (int i = 0; i < ((MainActivity) context).bindingQueue.size(); i++) {
                    BitmapUtils.lockUnlockDesktopApp(((LockedAppEntity) ((MainActivity) context).bindingQueue.get(i)).getName(), ((LockedAppEntity) ((MainActivity) context).bindingQueue.get(i)).getPkg(),
                            ((LockedAppEntity) ((MainActivity) context).bindingQueue.get(i)).isCurrentUser(), false);
                }
                ((MainActivity) context).bindingQueue.clear();
                ((MainActivity) context).bindingQueue.addAll(FileExplorerApp.getDatabase().lockedAppPackageDAO().getAll());
                ((MainActivity) context).appDetailItems.clear();
                ((MainActivity) context).appDetailItems.addAll(FileExplorerApp.getDatabase().taskBarAppDAO().getAll());
                ((MainActivity) context).appInfos.clear();
                ((MainActivity) context).appInfos.addAll(FileExplorerApp.getDatabase().recentAppPackageDAO().getAll());
                // The start menu sections are reloaded from the database and redrawn (as after
                // the unlock of PinDialog's ActionTask 28).
                ((MainActivity) context).setStartPanelVisible(false);
                ((MainActivity) context).runInstallCallback(new MainSettingsCallback((MainActivity) context));
            }
        }).start();
    }

    public void showDialog() {
        // The ContextThemeWrapper applies the AlertDialogCustom style to the dialog.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        View inflate = context.getLayoutInflater().inflate(R.layout.custom_alert_dialog_layout, null);
        final EditText et_userName = inflate.findViewById(R.id.et_userName);
        et_userName.setHint("Enter Pin");
        et_userName.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Digits only, at most five characters, so the typed value can match only a stored PIN of
        // up to five characters.
        et_userName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        builder.setTitle("Enter Security Pin");
        builder.setIcon(R.drawable.pin);
        // With cancelling off, back and outside touches do not close the dialog; only Done or
        // Cancel does.
        builder.setCancelable(false);
        // A screen with no case here leaves the message empty but still shows the dialog.
        String p = "";
        switch (screen) {
            case "uninstall_app":
                p = "Security pin required to uninstall  \"" + appDetail.label + "\"";
                break;
            case "app_pin_desktop":
            case "app_pin_start_menu":
                p = "Security pin required to open " + "\"" + attributes.name + "\"";
                break;
            case "lock_app":
                p = "Security pin required to lock " + "\"" + appDetail.label + "\"";
                break;
            case "unlock_app":
                p = "Security pin required to unlock " + "\"" + appDetail.label + "\"";
                break;
            case "life_at_glance_app":
                p = "Security pin required to open app";
                break;
            case "taskbar_app":
                p = "Security pin required to open app";
                break;
            case "unlock_all_apps":
                p = "Security pin required to unlock all locked apps";
                break;
            case "file_manager_pin":
                p = "Security pin required to open file manager";
                break;
        }
        builder.setView(inflate);
        builder.setMessage(p).setCancelable(false)
                .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Plain string equality: stored "1234" against typed "01234" fails, so no
                        // action runs.
                        if ((LauncherSettings.getAppPin(context)).equals(et_userName.getText().toString())) {
                            switch (screen) {
                                case "app_pin_start_menu":
                                    if (LauncherSettings.getRecentAppsEnabled(context))
                                        ((MainActivity) context).applyAppAttributes(attributes);
                                    ((MainActivity) context).launchApp(attributes.pkg, attributes.infoName, attributes.userId, attributes.isCurrentUser);
                                    // Only the start-menu launch counts toward adCount, which is
                                    // saved through MainActivity's editor after each launch.
                                    MainActivity.adCount++;
                                    ((MainActivity) context).editor.putInt("adCount", MainActivity.adCount);
                                    ((MainActivity) context).editor.apply();
                                    break;
                                case "app_pin_desktop":
                                    // For these five names with a known activity class, an
                                    // explicit component Intent is started and no AppEntryTask is
                                    // queued; every other case goes through launchApp and queues
                                    // AppEntryTask.
                                    if (attributes.name.equals("Contacts") || attributes.name.equals("Dialler")
                                            || attributes.name.equals("Phone") || attributes.name.equals("Voice Search") || attributes.name.equals("Google")) {
                                        if (attributes.infoName != null && !attributes.infoName.isEmpty()) {
                                            Intent intent = new Intent();
                                            ComponentName component = new ComponentName(attributes.pkg, attributes.infoName);
                                            intent.setComponent(component);
                                            context.startActivity(intent);
                                        } else {
                                            ((MainActivity) context).launchApp(attributes.pkg, attributes.infoName, attributes.userId, attributes.isCurrentUser);
                                            ((MainActivity) context).runInBackground(new AppEntryTask((MainActivity) context, attributes.name, attributes.pkg, true, (byte) 1));
                                        }
                                    } else {
                                        ((MainActivity) context).launchApp(attributes.pkg, attributes.infoName, attributes.userId, attributes.isCurrentUser);
                                        ((MainActivity) context).runInBackground(new AppEntryTask((MainActivity) context, attributes.name, attributes.pkg, true, (byte) 1));
                                    }
                                    // When recent apps are on, the item's attributes are applied
                                    // after the launch.
                                    if (LauncherSettings.getRecentAppsEnabled(context))
                                        ((MainActivity) context).applyAppAttributes(attributes);
                                    break;
                                case "lock_app":
                                    // The flag is set on the shared AppDetail before LockAppTask
                                    // is queued, so the object reads as locked before the task
                                    // runs.
                                    appDetail.isLocked = true;
                                    ((MainActivity) context).runInBackground(new LockAppTask((MainActivity) context, appDetail, (byte) 3));
                                    break;
                                case "unlock_all_apps":
                                    unlockAllApps();
                                    break;
                                case "unlock_app":
                                    ((MainActivity) context).runInBackground(new UnlockAppTask((MainActivity) context, appDetail, (Cancellable) onViewItemClickListener, position, (byte) 0));
                                    break;
                                case "uninstall_app":
                                    ((MainActivity) context).appToUninstall = appDetail;
                                    ((MainActivity) context).uninstallPackage(appDetail.pkg, (Cancellable) onViewItemClickListener);
                                    break;
                                case "life_at_glance_app":
                                    ((MainActivity) context).openAppDetail(appDetail);
                                    break;
                                case "taskbar_app":
                                    ((MainActivity) context).launchItem(position);
                                    break;
                                case "file_manager_pin":
                                    // Without attributes the folder opens as "File Explorer" with
                                    // an empty package.
                                    if (attributes != null) {
                                        ((MainActivity) context).openFolder(attributes.name, attributes.pkg);
                                    } else {
                                        ((MainActivity) context).openFolder("File Explorer", "");
                                    }
                                    // Recent apps off: the folder button is shown and nothing is
                                    // applied. Recent apps on: attributes are applied only when
                                    // present, with no time set and a name other than "Theme".
                                    if (!LauncherSettings.getRecentAppsEnabled(context)) {
                                        ((MainActivity) context).folderButton.setVisibility(View.VISIBLE);
                                        break;
                                    } else {
                                        if (LauncherSettings.getRecentAppsEnabled(context)
                                                && attributes != null && attributes.time == null && !attributes.name.equals("Theme")) {
                                            ((MainActivity) context).applyAppAttributes(attributes);
                                        }
                                    }
                                    break;
                            }
                        } else {
                            // A wrong PIN gives no retry: the toast shows only while the activity
                            // is alive, and the dialog is still cancelled below.
                            if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                                Toast.makeText(context, "Security pin is incorrect", Toast.LENGTH_SHORT).show();
                            }
                        }
                        LauncherUtils.hideEditTextSoftKeyboard(context, et_userName);
                        // A failing cancel is caught and its stack trace printed, so the Done
                        // handler itself never throws here.
                        try {
                            dialog.cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        LauncherUtils.hideEditTextSoftKeyboard(context, et_userName);
                        dialog.cancel();
                    }
                });
        Dialog sync = builder.create();
        sync.show();
        // Set after show(); because both buttons call cancel(), which dismisses, setFlags runs
        // after Done or Cancel alike.
        sync.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ((MainActivity) context).setFlags();
            }
        });
    }
}
